/*
 * Declares the view and presenter pair for a screen of one day's blood-pressure readings. The
 * presenter pages dates, starts or stops a measurement and refreshes the data.
 * showLastProgressView takes the low and high values plus their display text.
 */
package com.ixrinex.running.function.bpdetails;

import com.ixrinex.data.bean.Pressure;
import com.ixrinex.running.inteface.IPresenter;

import java.util.List;

import unnamed.BaseView2;

public interface BPDetailContract {
    interface View extends BaseView2<Presenter> {
        void showTvDate(String dateStr);

        void showToast(String msg);

        void showLastProgressView(int dbp, int sbp, String bpValue);

        void showLastTime(String date);

        void showListBPValue(List<Pressure> list);

        void stopCollect();
    }

    interface Presenter extends IPresenter{
        void setDatePrevious();

        void setDateNext();

        void measure(boolean isStart);

        void updateBPValue();

        void onInvisibleChange();

        void detachView();
    }
}
