// Stand-in for the yd.saas ad SDK: a splash ad request, always answered with no ad.
package com.yd.saas.ydsdk;

import android.content.Context;

import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadEventListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdSpread {
    private final Builder builder;

    private YdSpread(Builder builder) {
        this.builder = builder;
    }

    public void requestSpread() {
        YdConfig.answerNoAd(error -> {
            if (builder.loadListener != null) builder.loadListener.onLoadFailed(error);
        });
    }

    public static class Builder {
        final Context context;
        String key;
        SpreadLoadEventListener loadListener;
        AdViewSpreadListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadEventListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
