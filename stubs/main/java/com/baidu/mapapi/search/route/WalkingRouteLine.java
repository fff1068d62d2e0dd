// Stand-in for the Baidu route search SDK: a planned walking route.
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteLine extends RouteLine {
    public WalkingRouteLine(List<RouteStep> steps) {
        super(steps);
    }
}
