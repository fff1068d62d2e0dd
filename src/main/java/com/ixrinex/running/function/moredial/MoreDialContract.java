/*
 * Declares the dial-list screen's contract: a view that shows dial items and a progress dialog,
 * and a presenter that loads data, applies a selection and detaches.
 */
package com.ixrinex.running.function.moredial;

import com.ixrinex.running.bean.ItemMoreDial;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;

import unnamed.BaseView2;

public interface MoreDialContract {
    interface View extends BaseView2<Presenter> {
        void showDialListView(ArrayList<ItemMoreDial> dialList);
        void showProgressDialog(int progress, String progressText);
        void dismissProgressDialog();
    }

    interface Presenter extends IPresenter {
        void detachView();
        void setDialSelected(int position);
    }
}
