/*
 * Callbacks of a native express ad through loading, rendering, showing, clicks and closing;
 * onRenderSuccess passes the view.
 */
package com.lanmelor.interfaces;

import android.view.View;

public interface OnNativeExpressAdListener {
    void onRenderSuccess(View view);

    void onRenderFail();

    void onPlayFinished();

    void onClick();

    void onLeftApplication();

    void onLoad();

    void onShow();

    void onError(String message);

    void onClose();
}
