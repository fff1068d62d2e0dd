// Stand-in for the Baidu navigation SDK: the host's speech for guidance texts.
package com.baidu.mapapi.walknavi.adapter;

public interface IWTTSPlayer {
    void playTTSText(String text, int state);

    int getTTSState();

    int initTTs(String path);
}
