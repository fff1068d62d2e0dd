package com.pelmebex.start;

/**
 * The host's side of reward ads: it picks the ad id (openAdView) and hears how the ad went.
 */
public interface MgShortPlayRewardListener {
    void openAdView(ShowRewardListener showRewardListener);

    void onAdError(String message);

    void onAdLoad();

    void onAdShow();

    void onAdVideoClick();

    void onAdVideoComplete();
}
