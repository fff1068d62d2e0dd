// Stand-in for the Baidu route search SDK: a planned biking route.
package com.baidu.mapapi.search.route;

import java.util.List;

public class BikingRouteLine extends RouteLine {
    public BikingRouteLine(List<RouteStep> steps) {
        super(steps);
    }
}
