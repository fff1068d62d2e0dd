// Stand-in for the yd.saas ad SDK: rewarded video callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onVideoCompleted();

    void onAdClick(String price);

    void onAdClose();

    void onAdFailed(YdError ydError);

    void onAdShow();

    void onVideoReward(double current);

    void onSkipVideo();
}
