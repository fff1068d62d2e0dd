// Stand-in for the DouYin open-live broadcast SDK: broadcasting is not available, so start-up fails.
package com.bytedance.android.openlive.broadcast;

import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.openlive.broadcast.api.InitBroadcastListener;

import java.util.ArrayList;
import java.util.List;

public class DouyinBroadcastApi {
    private static final List<InitBroadcastListener> LISTENERS = new ArrayList<>();

    public static void addBroadcastInitListener(InitBroadcastListener listener) {
        LISTENERS.add(listener);
    }

    public static void init(SdkInitConfig config) {
        for (InitBroadcastListener l : new ArrayList<>(LISTENERS)) l.onInitializeFail("broadcast not available");
    }
}
