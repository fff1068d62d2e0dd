// Stand-in for the yd.saas ad SDK: interstitial callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewInterstitialListener {
    void onAdReady();

    void onAdFailed(YdError ydError);

    void onAdDisplay();

    void onAdClick(String price);

    void onAdClosed();
}
