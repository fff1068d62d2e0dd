package com.ixrinex.running.function.notify;

import com.ixrinex.running.inteface.IPresenter;
import com.ixrinex.running.inteface.IView;

import java.util.ArrayList;

public interface NotifyContract {
    interface View extends IView<Presenter> {
        void showOtherApp(boolean show);
        void showNotificationChecked(ArrayList<Boolean> mChecked);
    }

    interface Presenter extends IPresenter {
        void saveIgnore();
        void updataNitificationList(int position, boolean isChecked);
    }
}
