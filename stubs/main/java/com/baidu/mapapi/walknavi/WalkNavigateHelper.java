// Stand-in for the Baidu navigation SDK: walking guidance along the route drawn on its map.
package com.baidu.mapapi.walknavi;

import android.app.Activity;

import com.baidu.mapapi.map.NaviEngine;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;

public class WalkNavigateHelper extends NaviEngine {
    private static WalkNavigateHelper instance;
    private IWNaviStatusListener status;
    private IWTTSPlayer tts;
    private IWRouteGuidanceListener guidance;

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) instance = new WalkNavigateHelper();
        return instance;
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        status = listener;
    }

    public void setTTsPlayer(IWTTSPlayer player) {
        tts = player;
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        guidance = listener;
    }

    public boolean startWalkNavi(Activity activity) {
        return start();
    }

    @Override
    protected void onStep(String text) {
        if (tts != null) tts.playTTSText(text, 0);
        if (guidance != null) guidance.onRouteNearBy(text, null);
    }

    @Override
    protected void onArrive() {
        if (guidance != null) guidance.onArriveDest();
    }

    @Override
    protected void onExit() {
        if (status != null) status.onNaviExit();
    }
}
