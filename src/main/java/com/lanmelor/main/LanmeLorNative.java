package com.lanmelor.main;

/**
 * Callbacks of the ad wrapper's start-up.
 */
public class LanmeLorNative {
    public interface LanmeLorInitCallBack {
        void onSuccess();

        void onError(String message);
    }
}
