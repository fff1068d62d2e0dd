/*
 * Feeds the series player's draw-ad settings from the shared LanmeLorFeedVideoAD. Whether draw ads
 * are on comes from isDuanjuToVideoFeed(). The free, charge and ad-encourage series types all
 * share one interval, getUnFeedVideoNum(), read on every call.
 */
package com.pelmebex.shortplay.ad.config;

import com.bytedance.android.dy.sdk.api.series.ad.SeriesDrawAdConfig;
import com.pelmebex.start.LanmeLorFeedVideoAD;

public class SeriesDrawAdConfigImpl implements SeriesDrawAdConfig {
    private LanmeLorFeedVideoAD lanmeLorFeedVideoAD;

    public SeriesDrawAdConfigImpl(LanmeLorFeedVideoAD lanmeLorFeedVideoAD) {
        this.lanmeLorFeedVideoAD = lanmeLorFeedVideoAD;
    }

    @Override
    public boolean getEnable() {
        return lanmeLorFeedVideoAD.isDuanjuToVideoFeed();
    }

    @Override
    public int getFreeSeriesInterval() {
        return lanmeLorFeedVideoAD.getUnFeedVideoNum();
    }

    @Override
    public int getChargeSeriesInterval() {
        return lanmeLorFeedVideoAD.getUnFeedVideoNum();
    }

    @Override
    public int getAdEncourageSeriesInterval() {
        return lanmeLorFeedVideoAD.getUnFeedVideoNum();
    }
}
