package com.lanmelor.interfaces;

public interface OnSplashAdListener {
    void onLoad(MgSplash splash);

    void onError(String message);

    void onClick();

    void onClose();

    /** The loaded splash ad as the caller sees it. */
    interface MgSplash {
        boolean isAdReady();

        int getEcpm();
    }
}
