// Stand-in for the yd.saas ad SDK: the server-side reward check of a rewarded video.
package com.yd.saas.base.interfaces;

public interface AdViewVideoCheckListener {
    void onVideoCheckReward(String orderId);
}
