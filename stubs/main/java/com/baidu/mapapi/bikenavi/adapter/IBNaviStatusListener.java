// Stand-in for the Baidu navigation SDK: the cycling guidance's state.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();

    void onBackToForeground();

    void onOffRoute();
}
