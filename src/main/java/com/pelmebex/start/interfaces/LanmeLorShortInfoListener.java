package com.pelmebex.start.interfaces;

/**
 * Hears a page of short-play series asked for with reqeustShortInfo: the server's JSON answer,
 * or why there is none.
 */
public interface LanmeLorShortInfoListener {
    void onShortInfo(String json);

    void onError(String error);
}
