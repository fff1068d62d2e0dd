package com.pelmebex.start;

/**
 * The host's answer to a reward ad request: the ad id to show, or why there is none.
 */
public interface ShowRewardListener {
    void ShowAdView(String pangleId);

    void onAdOtherError(String message);
}
