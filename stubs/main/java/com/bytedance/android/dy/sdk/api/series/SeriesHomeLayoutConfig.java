// Stand-in for the DouYin video SDK: what the series home page shows (the channels' series ids).
package com.bytedance.android.dy.sdk.api.series;

import org.json.JSONObject;

public class SeriesHomeLayoutConfig {
    public final JSONObject series;
    public final boolean hideTitle;

    private SeriesHomeLayoutConfig(Builder b) {
        series = b.series;
        hideTitle = b.hideTitle;
    }

    public static class Builder {
        JSONObject series;
        boolean hideTitle;

        public Builder setSeries(JSONObject series) {
            this.series = series;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public SeriesHomeLayoutConfig build() {
            return new SeriesHomeLayoutConfig(this);
        }
    }
}
