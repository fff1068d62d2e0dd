/*
 * Tells the feed SDK whether to insert draw ads by returning the wrapped LanmeLorFeedVideoAD's
 * isDuanjuToVideoFeed flag, which is read anew on each getEnable call.
 */
package com.pelmebex.shortplay.ad.feed;

import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.pelmebex.start.LanmeLorFeedVideoAD;

public class MgVideoFeedConfig implements FeedDrawAdConfig {

    public LanmeLorFeedVideoAD lanmeLorFeedVideoAD;
    public MgVideoFeedConfig(LanmeLorFeedVideoAD lanmeLorFeedVideoAD){
        this.lanmeLorFeedVideoAD = lanmeLorFeedVideoAD;

    }

    @Override
    public boolean getEnable() {
        return lanmeLorFeedVideoAD.isDuanjuToVideoFeed();
    }

}
