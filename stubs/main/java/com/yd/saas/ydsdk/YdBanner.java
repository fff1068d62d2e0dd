// Stand-in for the yd.saas ad SDK: a banner request, always answered with no ad.
package com.yd.saas.ydsdk;

import android.content.Context;

import com.yd.saas.base.interfaces.AdViewBannerListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdBanner {
    private final Builder builder;
    private boolean destroyed;

    private YdBanner(Builder builder) {
        this.builder = builder;
    }

    public void requestBanner() {
        YdConfig.answerNoAd(error -> {
            if (!destroyed && builder.listener != null) builder.listener.onAdFailed(error);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Builder {
        final Context context;
        String key;
        int width;
        int height;
        AdViewBannerListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setExpressWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setExpressHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBannerListener(AdViewBannerListener listener) {
            this.listener = listener;
            return this;
        }

        public YdBanner build() {
            return new YdBanner(this);
        }
    }
}
