/*
 * Callbacks of a video feed ad, covering ad events and playback events; onADRenderSuccess passes
 * the rendered view.
 */
package com.lanmelor.interfaces;

import android.view.View;

public interface OnDrawVideoListener {
    void onADExposed();

    void onADClicked();

    void onADError();

    void onADRenderSuccess(View adView);

    void onVideoLoad();

    void onVideoError(String error);

    void onVideoStart();

    void onVideoResume();

    void onVideoPause();

    void onVideoCompleted();
}
