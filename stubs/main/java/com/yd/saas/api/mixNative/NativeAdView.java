// Stand-in for the yd.saas ad SDK: the frame a native ad is shown in.
package com.yd.saas.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
