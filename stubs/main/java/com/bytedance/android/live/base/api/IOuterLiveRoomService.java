// Stand-in for the DouYin live SDK: the outer live room service (the stand-in has none).
package com.bytedance.android.live.base.api;

public interface IOuterLiveRoomService {
}
