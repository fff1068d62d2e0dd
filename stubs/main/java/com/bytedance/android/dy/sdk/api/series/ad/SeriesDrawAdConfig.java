// Stand-in for the DouYin video SDK: the host's rules for ads between series episodes.
package com.bytedance.android.dy.sdk.api.series.ad;

public interface SeriesDrawAdConfig {
    boolean getEnable();

    int getFreeSeriesInterval();

    int getChargeSeriesInterval();

    int getAdEncourageSeriesInterval();
}
