// Stand-in for the DouYin video SDK: an ad view the host puts between series videos.
package com.bytedance.android.dy.sdk.api.series.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public interface IHostSeriesInsertAd {
    View createView(Context context);

    void onBind(View view, JSONObject info);

    void onUnBind(View view);

    void onSelected();

    void onUnSelected();

    void setAdEventListener(AdListener adListener);

    /** Ad events the SDK would hear from the host. */
    interface AdListener {
    }
}
