/*
 * Draws cycling routes in a fixed line colour; setData must run before RouteOverlay.addToMap,
 * which reads the route's steps.
 */
package com.daltenix.cg.baiduNav.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * A cycling route on the map.
 */
public class BikingRouteOverlay extends RouteOverlay {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        // Opaque ARGB colour (alpha FF), passed up to the base overlay.
        super(baiduMap, 0xFF00B050);
    }

    public void setData(BikingRouteLine line) {
        routeLine = line;
    }
}
