// Stand-in for the DouYin live SDK: start-up finishes at once, with no live service.
package com.bytedance.android.dy.sdk.live;

import com.bytedance.android.dy.sdk.api.SdkInitConfig;

public class LiveSdkWrapper {
    public void init(SdkInitConfig config, ILiveInitFinishCallback callback) {
        if (callback != null) callback.onLiveInitFinished();
    }

    public interface ILiveInitFinishCallback {
        void onLiveInitFinished();
    }
}
