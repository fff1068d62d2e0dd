// Stand-in for the Baidu navigation SDK: which parts of the walking guide show (no guide UI is drawn).
package com.baidu.mapapi.walknavi.model;

public class WalkNaviDisplayOption {
    public boolean calorieLayout;
    public boolean locationImage;

    public WalkNaviDisplayOption showCalorieLayoutEnable(boolean show) {
        calorieLayout = show;
        return this;
    }

    public WalkNaviDisplayOption showLocationImage(boolean show) {
        locationImage = show;
        return this;
    }
}
