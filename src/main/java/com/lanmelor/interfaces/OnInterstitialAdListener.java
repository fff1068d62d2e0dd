/*
 * Callbacks of an interstitial ad: error, shown, clicked, closed.
 */
package com.lanmelor.interfaces;

public interface OnInterstitialAdListener {
    void onError(String message);

    void onShow();

    void onClick();

    void onClose();
}
