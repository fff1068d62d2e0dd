// Stand-in for the DouYin live SDK: the live entrance (no live service behind it).
package com.bytedance.android.dy.sdk.internal.live;

import com.bytedance.android.live.base.api.IOuterLiveRoomService;

public class AwemeLiveEntrance {
    public IOuterLiveRoomService getLiveOuterRoomService() {
        return null;
    }
}
