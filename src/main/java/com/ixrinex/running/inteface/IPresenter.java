package com.ixrinex.running.inteface;

/**
 * A screen's presenter: onLoadData when the screen is made, onVisibleChange when it shows again.
 */
public interface IPresenter {
    void onLoadData();

    void onVisibleChange();
}
