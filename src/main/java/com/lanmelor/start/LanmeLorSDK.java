package com.lanmelor.start;

import android.content.Context;

import com.lanmelor.main.LanmeLorNative;
import com.yd.saas.ydsdk.manager.YdConfig;

/**
 * Starts the ad network under the wrapper with the host's key and channel; the test-server flag
 * has no server of its own here.
 */
public class LanmeLorSDK {
    private static final String TAG = "LanmeLorSDK";

    public LanmeLorSDK(Context context, String appkey, String channel, boolean debug, boolean isTestServer,
                       LanmeLorNative.LanmeLorInitCallBack callBack) {
        YdConfig.getInstance().init(context, appkey, channel, debug);
        LanmeLorLogUtil.d(TAG, "init: " + appkey + " testServer=" + isTestServer);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
