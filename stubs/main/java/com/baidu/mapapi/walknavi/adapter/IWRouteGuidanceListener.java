// Stand-in for the Baidu navigation SDK: guidance events along the route.
package com.baidu.mapapi.walknavi.adapter;

import android.graphics.drawable.Drawable;

/**
 * Guidance events; the helpers here call only onRouteNearBy and onArriveDest.
 */
public interface IWRouteGuidanceListener {
    void onRouteFarAway(String text, Drawable icon);

    void onRouteNearBy(String text, Drawable icon);

    void onRouteMatchRoad(String text, Drawable icon);

    void onRoutePassIntersection(Drawable icon);

    void onReRouteCalculateStart();

    void onReRouteCalculateSuccess();

    void onReRouteCalculateFail(int code);

    void onInitCallBack(int code, String message);

    void onPrepareRefreshWebView();

    void onFinishRefreshWebView();

    void onStartRefreshWebView();

    void onPrepareLoadData();

    void onArriveDest();
}
