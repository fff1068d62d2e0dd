// Stand-in for the Baidu navigation SDK: the walking guidance's state.
package com.baidu.mapapi.walknavi.adapter;

public interface IWNaviStatusListener {
    void onNaviExit();

    void onBackToForeground();
}
