// Stand-in for the yd.saas ad SDK: a rewarded video request, always answered with no ad (so no reward).
package com.yd.saas.ydsdk;

import android.content.Context;

import com.yd.saas.base.interfaces.AdViewVideoCheckListener;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdVideo {
    private final Builder builder;
    private boolean destroyed;

    private YdVideo(Builder builder) {
        this.builder = builder;
    }

    public void requestRewardVideo() {
        YdConfig.answerNoAd(error -> {
            if (!destroyed && builder.listener != null) builder.listener.onAdFailed(error);
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Builder {
        final Context context;
        String key;
        String customData;
        String userId;
        AdViewVideoCheckListener checkListener;
        AdViewVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setAdViewVideoCheckListener(AdViewVideoCheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
