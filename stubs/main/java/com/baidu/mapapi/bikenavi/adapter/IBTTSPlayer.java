// Stand-in for the Baidu navigation SDK: the host's speech for guidance texts.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    void playTTSText(String text, int state);

    int getTTSState();

    int initTTs(String path);
}
