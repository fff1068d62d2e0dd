// Stand-in for the yd.saas ad SDK: a loaded splash ad.
package com.yd.saas.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    interface SpreadAd {
        boolean isAdReady();

        int getEcpm();

        void show(ViewGroup container);
    }
}
