// Stand-in for the yd.saas ad SDK: its start-up settings (no ad network behind it).
package com.yd.saas.ydsdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.saas.config.exception.YdError;

public class YdConfig {
    public static final int NO_AD = 1001;
    private static final YdConfig INSTANCE = new YdConfig();
    private Context context;
    private String appId;
    private String channel;
    private boolean debug;

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String channel, boolean debug) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.channel = channel;
        this.debug = debug;
    }

    /** Every request ends this way: there is no ad to serve. Delivered on the main thread. */
    public static void answerNoAd(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(new YdError(NO_AD, "no ad")));
    }

    public interface Callback {
        void onFailed(YdError error);
    }
}
