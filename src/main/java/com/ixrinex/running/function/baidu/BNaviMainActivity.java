package com.ixrinex.running.function.baidu;

import androidx.activity.ComponentActivity;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Route planning: the guide screens read the planned routes and the phone's last place from here.
 */
public class BNaviMainActivity extends ComponentActivity {
    public static BikingRouteLine bikeRouteLine;
    public static WalkingRouteLine walkingRouteLine;
    public static LatLng lastLatLng;
    public static MyLocationData myLocationData;
}
