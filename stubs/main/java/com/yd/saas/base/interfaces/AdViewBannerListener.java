// Stand-in for the yd.saas ad SDK: banner callbacks.
package com.yd.saas.base.interfaces;

import android.view.View;

import com.yd.saas.config.exception.YdError;

public interface AdViewBannerListener {
    void onAdExposure();

    void onReceived(View adView);

    void onAdFailed(YdError ydError);

    void onAdClick(String price);

    void onClosed();
}
