/*
 * Draws walking routes in a fixed line colour; setData must run before RouteOverlay.addToMap,
 * which reads the route's steps.
 */
package com.daltenix.cg.baiduNav.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        // Opaque ARGB colour (alpha FF), passed up to the base overlay.
        super(baiduMap, 0xFF3385FF);
    }

    public void setData(WalkingRouteLine line) {
        routeLine = line;
    }
}
