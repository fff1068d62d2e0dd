/*
 * Pairs a notification settings view, which shows per-entry checked states and an other-apps
 * option, with a presenter that toggles entries and saves them.
 */
package com.ixrinex.running.function.notify;

import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;

import unnamed.BaseView2;

public interface NotifyContract {
    interface View extends BaseView2<Presenter> {
        void showOtherApp(boolean show);
        void showNotificationChecked(ArrayList<Boolean> mChecked);
    }

    interface Presenter extends IPresenter {
        void saveIgnore();
        void updataNitificationList(int position, boolean isChecked);
    }
}
