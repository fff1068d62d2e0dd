// Stand-in for the DouYin video SDK: the short-video settings (the host's feed ad rules).
package com.bytedance.android.dy.sdk.internal.awemeopen;

import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;

public class VideoInitConfig {
    public final FeedDrawAdConfig feedDrawAdConfig;
    public final IHostFeedInsertAdProvider hostFeedInsertAdProvider;

    private VideoInitConfig(Builder b) {
        feedDrawAdConfig = b.feedDrawAdConfig;
        hostFeedInsertAdProvider = b.hostFeedInsertAdProvider;
    }

    public static class Builder {
        FeedDrawAdConfig feedDrawAdConfig;
        IHostFeedInsertAdProvider hostFeedInsertAdProvider;

        public Builder setFeedDrawAdConfig(FeedDrawAdConfig feedDrawAdConfig) {
            this.feedDrawAdConfig = feedDrawAdConfig;
            return this;
        }

        public Builder setHostFeedInsertAdProvider(IHostFeedInsertAdProvider provider) {
            this.hostFeedInsertAdProvider = provider;
            return this;
        }

        public VideoInitConfig build() {
            return new VideoInitConfig(this);
        }
    }
}
