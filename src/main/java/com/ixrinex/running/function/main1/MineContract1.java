/*
 * Declares the contract between a settings-screen presenter and its view. The presenter takes user
 * choices such as dormant time, metric units, time mode, raise-hand and Google Fit switches,
 * restore and upgrade requests, and answers connection and upgrade-permission queries. The view
 * receives values to display, such as user name, gender icon, portrait bitmap and firmware and
 * hardware versions, along with boolean flags that show or hide individual rows and prompts.
 */
package com.ixrinex.running.function.main1;

import android.graphics.Bitmap;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface MineContract1 {

    interface Presenter extends IPresenter {

        void detachView();

        void setDormantTimeDialog();

        void setDormantTime(int dormantTime);

        void enterJLUpgradeState();

        void setMetricDialog();

        void setMetric(boolean isMetric);

        void setTimeModeDialog();

        void setTimeMode(boolean isTimeMode);

        void restoreDevice();

        void setRaiseHand(boolean isOpen);

        void setGoogleFitOpen(boolean isOpen);

        boolean isConnected();

        boolean allowUpgrade();
    }

    /**
     * The view side only accepts display data and visibility flags; it returns nothing to the
     * presenter.
     */
    interface View extends BaseView2<Presenter> {


        void showTimeMode(boolean timeMode);

        void showRaiseHandView(boolean visible);

        void showRaiseHandState(boolean isOpen);

        void showGoogleFitView(boolean visible);

        void showGoogleFitState(boolean isOpen);


        void showTvUserName(String userName);

        void showImgGender(int genderResId);

        void showVersion(String firmVersion, String hwVersion);

        void showPortrait(Bitmap imageBitmap);

        void showDormantTime(int scrolltime);

        void showQRCodeView(boolean visible);

        void showWeChatView(boolean visible);

        void showMetricView(boolean visible);

        void showMetricMode(boolean isMetric);

        void showDormantTimeView(boolean visible);

        /**
         * The boolean is passed through to the view and decides which update page it opens.
         */
        void openUpdatePage(boolean isInstallUpdate);

        void setDeviceNotScreen();

        void showTimeFormPrompt(boolean visible);

        void showMetricFormPrompt(boolean visible);

        void showDormantTimePrompt(int scrolltime);
    }
}
