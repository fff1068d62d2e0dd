// Stand-in for the yd.saas ad SDK: splash load callbacks.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface SpreadLoadEventListener {
    void onLoadFailed(YdError ydError);

    void onADLoaded(SpreadLoadListener.SpreadAd spreadAd);
}
