// Stand-in for the DouYin video SDK: the series settings (the host's unlock and ad rules).
package com.bytedance.android.dy.sdk.internal.awemeopen.series;

import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.bytedance.android.dy.sdk.api.series.ad.SeriesDrawAdConfig;

public class SeriesInitConfig {
    public final AoSeriesPlayConfig seriesPlayInject;
    public final SeriesDrawAdConfig seriesDrawAdConfig;
    public final boolean onlySeries;
    public final IHostSeriesInsertAdProvider hostSeriesInsertAdProvider;

    private SeriesInitConfig(Builder b) {
        seriesPlayInject = b.seriesPlayInject;
        seriesDrawAdConfig = b.seriesDrawAdConfig;
        onlySeries = b.onlySeries;
        hostSeriesInsertAdProvider = b.hostSeriesInsertAdProvider;
    }

    public static class Builder {
        AoSeriesPlayConfig seriesPlayInject;
        SeriesDrawAdConfig seriesDrawAdConfig;
        boolean onlySeries;
        IHostSeriesInsertAdProvider hostSeriesInsertAdProvider;

        public Builder setSeriesPlayInject(AoSeriesPlayConfig seriesPlayInject) {
            this.seriesPlayInject = seriesPlayInject;
            return this;
        }

        public Builder setSeriesDrawAdConfig(SeriesDrawAdConfig seriesDrawAdConfig) {
            this.seriesDrawAdConfig = seriesDrawAdConfig;
            return this;
        }

        public Builder setOnlySeries(boolean onlySeries) {
            this.onlySeries = onlySeries;
            return this;
        }

        public Builder setHostSeriesInsertAdProvider(IHostSeriesInsertAdProvider provider) {
            this.hostSeriesInsertAdProvider = provider;
            return this;
        }

        public SeriesInitConfig build() {
            return new SeriesInitConfig(this);
        }
    }
}
