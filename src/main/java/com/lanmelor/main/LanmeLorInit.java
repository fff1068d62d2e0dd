/*
 * Gives the app one shared entry point for starting the ad SDK. initSDK stores the application
 * context in AppContextHolder and then constructs the start-package LanmeLorSDK. setENABLE_LOGCAT
 * passes the logcat switch to LanmeLorLogUtil.
 */
package com.lanmelor.main;

import android.content.Context;
import android.util.Log;

import com.lanmelor.AppContextHolder;
import com.lanmelor.start.LanmeLorLogUtil;
import com.lanmelor.start.LanmeLorSDK;

public class LanmeLorInit {
    private static final String TAG = "LanmeLorInit";
    public static LanmeLorInit mcInit = null;

    /**
     * 单例获取
     */

    public static LanmeLorInit getInstance() {
        // The instance is created lazily on the first call, and later calls return that same
        // object.
        if (null == mcInit) {
            mcInit = new LanmeLorInit();
        }
        return mcInit;
    }

    public void initSDK(Context context, String appkey, String channel, boolean debug, boolean istestServer, LanmeLorNative.LanmeLorInitCallBack callBack) {
        Log.d(TAG, "initSDK:  start init");
        // Only the application context is stored, so the holder does not keep the caller's
        // Activity alive.
        AppContextHolder.getInstance().init(context.getApplicationContext());
        // The new object is not kept here, so all of its work has to happen in its constructor.
        new LanmeLorSDK(context, appkey, channel, debug, istestServer, callBack);
    }



    public void initSDK(Context context, String appid, LanmeLorNative.LanmeLorInitCallBack callBack) {

    }

    /**
     *
     * @param ENABLE_LOGCAT 是否允许在logcat输出日志
     */
    public void setENABLE_LOGCAT(boolean ENABLE_LOGCAT) {
        LanmeLorLogUtil.setENABLE_LOGCAT(ENABLE_LOGCAT);
    }


    /**
     * Get sdk version name
     */
    public String getSDKVersion() {

        return "2.4.19.59";
    }

}
