// Stand-in for the Baidu navigation SDK: cycling guidance along the route drawn on its map.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;

import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.map.NaviEngine;

public class BikeNavigateHelper extends NaviEngine {
    private static BikeNavigateHelper instance;
    private IBNaviStatusListener status;
    private IBTTSPlayer tts;
    private IBRouteGuidanceListener guidance;

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) instance = new BikeNavigateHelper();
        return instance;
    }

    public void setBikeNaviDisplayOption(BikeNaviDisplayOption option) {
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        status = listener;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        tts = player;
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        guidance = listener;
    }

    public boolean startBikeNavi(Activity activity) {
        return start();
    }

    public void unInitNaviEngine() {
        status = null;
        tts = null;
        guidance = null;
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
