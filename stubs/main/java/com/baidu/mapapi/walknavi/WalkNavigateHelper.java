// Stand-in for the Baidu navigation SDK: walking guidance along the route drawn on its map.
package com.baidu.mapapi.walknavi;

import android.app.Activity;

import com.baidu.mapapi.map.NaviEngine;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;

/**
 * Wires the walking listeners onto the shared engine's callbacks; of the guidance events only
 * onRouteNearBy, with a null icon, and onArriveDest are ever called.
 */
public class WalkNavigateHelper extends NaviEngine {
    private static WalkNavigateHelper instance;

    public static synchronized WalkNavigateHelper getInstance() {
        if (instance == null) instance = new WalkNavigateHelper();
        return instance;
    }

    public void setWalkNaviDisplayOption(WalkNaviDisplayOption option) {
    }

    public void setWalkNaviStatusListener(IWNaviStatusListener listener) {
        exit = listener == null ? null : listener::onNaviExit;
    }

    public void setTTsPlayer(IWTTSPlayer player) {
        speech = player == null ? null : text -> player.playTTSText(text, 0);
    }

    public void setRouteGuidanceListener(Activity activity, IWRouteGuidanceListener listener) {
        guide = listener == null ? null : text -> listener.onRouteNearBy(text, null);
        arrival = listener == null ? null : listener::onArriveDest;
    }

    public boolean startWalkNavi(Activity activity) {
        return start();
    }
}
