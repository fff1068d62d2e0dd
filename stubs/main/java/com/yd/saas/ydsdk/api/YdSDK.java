// Stand-in for the yd.saas ad SDK: native ad loading, always answered with no ad.
package com.yd.saas.ydsdk.api;

import android.content.Context;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.ydsdk.manager.YdConfig;

public class YdSDK {
    public static void loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        YdConfig.answerNoAd(listener::onAdFailed);
    }
}
