// Stand-in for the yd.saas ad SDK: events of a shown native ad.
package com.yd.saas.api.mixNative;

import com.yd.saas.config.exception.YdError;

public interface NativeEventListener {
    void onAdClicked(NativeAdView adView);

    void onAdImpressed(NativeAdView adView);

    void onAdVideoStart(NativeAdView adView);

    void onAdVideoProgress(NativeAdView adView, long current);

    void onAdVideoEnd(NativeAdView adView);

    void onAdFailed(NativeAdView adView, YdError ydError);

    void onAdClose(NativeAdView adView);
}
