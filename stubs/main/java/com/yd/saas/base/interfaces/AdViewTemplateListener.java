// Stand-in for the yd.saas ad SDK: template ad callbacks.
package com.yd.saas.base.interfaces;

import android.view.View;

import com.yd.saas.config.exception.YdError;

import java.util.List;

public interface AdViewTemplateListener {
    void onReceived(List<View> list);

    void onAdFailed(YdError ydError);

    void onAdClick(int index, String price);

    void onClosed(View view);

    void onAdShow(int index);
}
