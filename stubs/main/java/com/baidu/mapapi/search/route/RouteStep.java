// Stand-in for the Baidu route search SDK: one step of a route, its instruction and points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    private final String instructions;
    private final List<LatLng> wayPoints;

    public RouteStep(String instructions, List<LatLng> wayPoints) {
        this.instructions = instructions;
        this.wayPoints = wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
