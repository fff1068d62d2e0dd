// Stand-in for the DouYin video SDK: the host's rules for locked episodes and unlock ads.
package com.bytedance.android.dy.sdk.api.series;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import org.json.JSONObject;

public interface AoSeriesPlayConfig {
    boolean isAutoShowSeriesPayDialog();

    Pair<Integer, Integer> getLockIndexAndUnLockNum(Long seriesId);

    View getPayDialogView(JSONObject info, AoSeriesPayResultCallback callback);

    String getHostUid();

    void showAd(Activity activity, AoSeriesAdListener listener);
}
