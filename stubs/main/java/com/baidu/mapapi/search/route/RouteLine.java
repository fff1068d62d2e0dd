// Stand-in for the Baidu route search SDK: a planned route, as its steps.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class RouteLine {
    private final List<RouteStep> steps = new ArrayList<>();

    public RouteLine(List<RouteStep> steps) {
        this.steps.addAll(steps);
    }

    public List<RouteStep> getAllStep() {
        return steps;
    }
}
