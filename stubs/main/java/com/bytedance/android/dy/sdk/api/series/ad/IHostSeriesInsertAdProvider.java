// Stand-in for the DouYin video SDK: the host's source of series insert ads.
package com.bytedance.android.dy.sdk.api.series.ad;

public interface IHostSeriesInsertAdProvider {
    IHostSeriesInsertAd getHostSeriesDrawAd();
}
