/*
 * Declares the view and presenter pair for the band update screen: the presenter checks for,
 * downloads and sends an update, and the view shows the resulting dialogs, toasts and progress.
 * The presenter registers itself through setPresenter and checks isFinishing before each view
 * call.
 */
package com.ixrinex.running.function.updateJL;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface NewUpdateContract {

    interface View extends BaseView2<Presenter> {
        /**
         * 显示升级弹窗
         */
        void showStartUpdateDialog();

        /**
         * 升级失败
         */
        void showUpdateFailDialog();

        /**
         * 升级成功
         */
        void showUpdateSuccessDialog();

        /**
         * 显示升级进度
         */
        void showUpdateProgress(float updateProgress);

        void showToast(String text);

        void showTvDeviceInfo(String version, String address);

        void showDownloadDialog(String text);

        void showCheckDialog(String text);

        void dismissDownloadDialog();

        void dismissCheckDialog();

        boolean isFinishing();
    }

    interface Presenter extends IPresenter {
        /**
         * 检查升级
         */
        void startUpdateCheck();

        /**
         * 开始升级，下载文件
         */
        void startUpdateFirmware();

        int getUpgradeType();

        /**
         * Type 0 selects firmware and any other value selects UI. Passing start true makes
         * onLoadData run the check at once, so call this before onLoadData.
         */
        void setUpdateParameter(int type, boolean start);

        boolean isProdMode();

        void setProdMode(boolean prodMode);

        void detachView();
    }
}
