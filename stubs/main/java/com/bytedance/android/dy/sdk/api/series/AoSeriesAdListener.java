// Stand-in for the DouYin video SDK: how the host reports an unlock ad; only onRewardArrived unlocks.
package com.bytedance.android.dy.sdk.api.series;

import android.os.Bundle;

public interface AoSeriesAdListener {
    void onLoadRewardVideoError();

    void onAdShow();

    void onAdVideoBarClick();

    void onRewardArrived(boolean rewardVerify, int rewardType, int rewardAmount, int errorCode, Bundle extra);

    void onVideoComplete();
}
