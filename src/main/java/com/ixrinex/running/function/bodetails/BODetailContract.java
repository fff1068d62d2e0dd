/*
 * Declares the view and presenter pair for a screen of one day's blood-oxygen readings. The
 * presenter pages dates, starts or stops a measurement and refreshes the data. The view shows the
 * date, the latest reading, the reading list and prompts.
 */
package com.ixrinex.running.function.bodetails;

import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.running.inteface.IPresenter;

import java.util.List;

import unnamed.BaseView2;

public interface BODetailContract {
    interface View extends BaseView2<Presenter> {

        void showTvDate(String date);

        void showToast(String msg);

        void showLastProgressView(int bva, String showValue);

        void showLastTime(String date);

        void showListBOValue(List<Oxygen> list);

        void stopCollect();
    }

    interface Presenter extends IPresenter{

        void setDatePrevious();

        void setDateNext();

        void measure(boolean isStart);

        void updateBOValue();

        void onInvisibleChange();

        void detachView();
    }
}
