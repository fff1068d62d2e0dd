package com.daltenix.cg.baiduNav.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned route on a map as one line through the way points of its steps.
 */
public class RouteOverlay {
    private final BaiduMap baiduMap;
    private final int color;
    protected RouteLine routeLine;

    public RouteOverlay(BaiduMap baiduMap, int color) {
        this.baiduMap = baiduMap;
        this.color = color;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        baiduMap.addOverlay(new PolylineOptions().points(points).color(color));
    }
}
