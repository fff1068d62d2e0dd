// Stand-in for the yd.saas ad SDK: the parameters of a native ad request.
package com.yd.saas.api;

public class AdParams {
    public final String key;
    public final int expressWidth;
    public final int expressHeight;
    public final boolean autoHeight;
    public final boolean fullWidth;

    private AdParams(Builder b) {
        key = b.key;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        autoHeight = b.autoHeight;
        fullWidth = b.fullWidth;
    }

    public static class Builder {
        final String key;
        int expressWidth;
        int expressHeight;
        boolean autoHeight;
        boolean fullWidth;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setExpressWidth(int width) {
            expressWidth = width;
            return this;
        }

        public Builder setExpressHeight(int height) {
            expressHeight = height;
            return this;
        }

        public Builder setExpressAutoHeight() {
            autoHeight = true;
            return this;
        }

        public Builder setExpressFullWidth() {
            fullWidth = true;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
