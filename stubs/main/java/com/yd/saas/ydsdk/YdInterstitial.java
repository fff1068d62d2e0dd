// Stand-in for the yd.saas ad SDK: an interstitial request, always answered with no ad.
package com.yd.saas.ydsdk;

import android.content.Context;

import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdInterstitial {
    private final Builder builder;

    private YdInterstitial(Builder builder) {
        this.builder = builder;
    }

    public void requestInterstitial() {
        YdConfig.answerNoAd(error -> {
            if (builder.listener != null) builder.listener.onAdFailed(error);
        });
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public static class Builder {
        final Context context;
        String key;
        int width;
        int height;
        AdViewInterstitialListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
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

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
