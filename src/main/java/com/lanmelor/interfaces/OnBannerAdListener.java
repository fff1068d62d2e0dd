/*
 * Callbacks of a banner ad; onReceived passes the ad view.
 */
package com.lanmelor.interfaces;

import android.view.View;

public interface OnBannerAdListener {
    void onShow();

    void onReceived(View adView);

    void onError(String message);

    void onClick();

    void onClose();
}
