// Stand-in for the yd.saas ad SDK: a template ad request, always answered with no ad.
package com.yd.saas.ydsdk;

import android.content.Context;

import com.yd.saas.base.interfaces.AdViewTemplateListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdTemplate {
    private final Builder builder;

    private YdTemplate(Builder builder) {
        this.builder = builder;
    }

    public void requestAD() {
        YdConfig.answerNoAd(error -> {
            if (builder.listener != null) builder.listener.onAdFailed(error);
        });
    }

    public static class Builder {
        final Context context;
        String key;
        int adCount;
        int width;
        int height;
        AdViewTemplateListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTemplateListener(AdViewTemplateListener listener) {
            this.listener = listener;
            return this;
        }

        public YdTemplate build() {
            return new YdTemplate(this);
        }
    }
}
