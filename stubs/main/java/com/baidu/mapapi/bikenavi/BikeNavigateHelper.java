// Stand-in for the Baidu navigation SDK: cycling guidance along the route drawn on its map.
package com.baidu.mapapi.bikenavi;

import android.app.Activity;

import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.map.NaviEngine;

/**
 * Wires the cycling listeners onto the shared engine's callbacks; of the guidance events only
 * onRouteNearBy, with a null icon, and onArriveDest are ever called, and the display option is
 * ignored.
 */
public class BikeNavigateHelper extends NaviEngine {
    private static BikeNavigateHelper instance;

    public static synchronized BikeNavigateHelper getInstance() {
        if (instance == null) instance = new BikeNavigateHelper();
        return instance;
    }

    public void setBikeNaviDisplayOption(BikeNaviDisplayOption option) {
    }

    public void setBikeNaviStatusListener(IBNaviStatusListener listener) {
        exit = listener == null ? null : listener::onNaviExit;
    }

    public void setTTsPlayer(IBTTSPlayer player) {
        speech = player == null ? null : text -> player.playTTSText(text, 0);
    }

    public void setRouteGuidanceListener(Activity activity, IBRouteGuidanceListener listener) {
        guide = listener == null ? null : text -> listener.onRouteNearBy(text, null);
        arrival = listener == null ? null : listener::onArriveDest;
    }

    public boolean startBikeNavi(Activity activity) {
        return start();
    }

    public void unInitNaviEngine() {
        speech = guide = null;
        arrival = exit = null;
    }
}
