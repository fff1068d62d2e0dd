/*
 * Declares the view and presenter pair for the profile and settings screen. The view shows the
 * user, the version, the setting states and which setting rows are visible, plus prompts. The
 * presenter changes settings, opens those prompts, restores the device and reports connection and
 * upgrade eligibility.
 */
package com.ixrinex.running.function.main;

import android.graphics.Bitmap;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface MineContract {
    interface View extends BaseView2<Presenter>{
        void showTvUserName(String userName);

        void showImgGender(int gender);

        void showPortrait(Bitmap portrait);

        /**
         * MinePresenter passes the firmware version first and the UI version second.
         */
        void showVersion(String firm,String updateVersion);

        void showRaiseHandState(boolean enabel);

        void showGoogleFitView(boolean enable);

        void showDormantTimeView(boolean show);

        void showWeChatView(boolean show);

        void showMetricView(boolean show);

        void showQRCodeView(boolean show);

        void showRaiseHandView(boolean show);

        void showGoogleFitState(boolean enable);

        void showDormantTime(int time);

        void showTimeMode(boolean ampm);

        void showMetricMode(boolean metric);

        void showDormantTimePrompt(int time);

        void showTimeFormPrompt(boolean ampm);

        void showMetricFormPrompt(boolean metric);

        void setDeviceNotScreen();
    }

    /**
     * Besides the IPresenter lifecycle, detachView must be called to unregister the presenter's
     * device command listener.
     */
    interface Presenter extends IPresenter{
        void setGoogleFitOpen(boolean eanble);

        void setRaiseHand(boolean enable);

        void setDormantTime(int dormant);

        void setTimeMode(boolean ampm);

        void setMetric(boolean metric);

        void setTimeModeDialog();

        void setDormantTimeDialog();

        void setMetricDialog();

        void restoreDevice();

        /**
         * MinePresenter answers true only when the stored battery is above 30.
         */
        boolean allowUpgrade();

        boolean isConnected();

        void detachView();
    }
}
