/*
 * Callbacks of a reward video; onReward carries an amount, onVideoCheckReward an order id.
 */
package com.lanmelor.interfaces;

public interface OnRewardVideoListener {
    void onError(String message);

    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onReward(int amount);

    void onPlayFinished();

    void onVideoCheckReward(String orderId);
}
