/*
 * Defines the contract for the dial editing screen: the presenter supplies the dial size, takes a
 * cropped image path and saves or resets the dial, while the view shows the image, reset button
 * and progress.
 */
package com.ixrinex.running.function.dial;

import android.graphics.Bitmap;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface DialEditContract {
    interface View extends BaseView2<Presenter> {
        void showImageDial(Bitmap mDrawable);//显示表盘
        void showBtRest(boolean show);
        void showProgressDialog(int progress, String message);//显示进度条
        void dismissProgressDialog();
    }

    interface Presenter extends IPresenter {
        int getDialWidth();//获取表盘宽度
        int getDialHeight();//获取表盘高度
        void cutPhotoResult(String uriPath);
        void dialRestImage();//重置表盘原图
        boolean saveDial();//保存表盘并且同步
        void detachView();
    }
}
