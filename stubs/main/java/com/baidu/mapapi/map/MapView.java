// Stand-in for the Baidu map SDK: the view showing a map (no tiles are drawn).
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }
}
