// Stand-in for the yd.saas ad SDK: a loaded native ad (the stand-in never loads one).
package com.yd.saas.api.mixNative;

import android.view.View;

import java.util.List;

public interface NativeAd {
    void setNativeEventListener(NativeEventListener listener);

    boolean isNativeExpress();

    Material getAdMaterial();

    void renderAdContainer(NativeAdView adView, List<View> clickViews);

    void prepare(NativePrepareInfo info);

    interface Material {
        View getAdMediaView();
    }
}
