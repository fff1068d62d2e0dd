/*
 * Declares the calls between a presenter and a view. The presenter covers device lookup, the goal
 * picker, step-goal updates, connection and bind queries, and unbinding. The view shows a list,
 * device name, address, state, battery image and a goal dialog.
 */
package com.ixrinex.running.function.main1;

import com.ixrinex.running.bean.InstallItem;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;

import unnamed.BaseView2;

public interface InstallContract1 {
    interface Presenter extends IPresenter {
        void findDevice();

        void setPickerGoalValue();

        void updateGoalSteps(int value);

        boolean isConnected();

        boolean isBind();

        void unbindDevice();

        void detachView();
    }

    interface View extends BaseView2<Presenter> {
        void showToast(String msg);

        void showInstallList(ArrayList<InstallItem> installItems);

        void showDeviceName(String name);

        void showDeviceAddress(String address);

        void showDeviceState(String state);

        void showBtUnbind(boolean unbind);

        void showImgBattery(int batteryImgResId, String isChargingStr);

        /**
         * Receives the picker options as strings together with an index into that array.
         */
        void showGoalDialog(String[] valueArr, int index);

        void onBatteryVisibleChange(boolean visible);

        void setDeviceNotScreen();

    }
}
