// Stand-in for the DouYin video SDK: whether the host wants ads in the video feed.
package com.bytedance.android.dy.sdk.api.feed.ad;

public interface FeedDrawAdConfig {
    boolean getEnable();
}
