// Stand-in for the DouYin video SDK: the host's source of feed insert ads.
package com.bytedance.android.dy.sdk.api.feed.ad;

public interface IHostFeedInsertAdProvider {
    IHostFeedInsertAd getHostFeedDrawAd();
}
