// Stand-in for the yd.saas ad SDK: splash display callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdClose();

    void onAdDisplay();

    void onAdClick(String price);

    void onAdFailed(YdError ydError);
}
