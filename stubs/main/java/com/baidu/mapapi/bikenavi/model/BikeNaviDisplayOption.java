// Stand-in for the Baidu navigation SDK: which parts of the cycling guide show (no guide UI is drawn).
package com.baidu.mapapi.bikenavi.model;

public class BikeNaviDisplayOption {
    public boolean speedLayout;
    public boolean topGuideLayout;
    public boolean locationImage;

    public BikeNaviDisplayOption showSpeedLayout(boolean show) {
        speedLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showTopGuideLayout(boolean show) {
        topGuideLayout = show;
        return this;
    }

    public BikeNaviDisplayOption showLocationImage(boolean show) {
        locationImage = show;
        return this;
    }
}
