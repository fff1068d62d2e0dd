/*
 * Defines the contract between the sleep detail screen and its presenter. The Presenter handles
 * date paging, switching between week and month, and picking a day index. It pushes chart arrays,
 * one day's DaySleepPool, and formatted date and duration strings back through View.
 */
package com.ixrinex.running.function.sleepdetails;

import com.ixrinex.running.inteface.IPresenter;
import com.ixrinex.running.inteface.IView;

public interface SleepDetailContract {

    interface View extends IView<SleepDetailContract.Presenter> {

        void showChartData(int items, float[] values);

        void showDayChartData(DaySleepPool daySleepPool);

        void showTvDate(String str);

        void showTvDayData(String date, String time);

        void showTvSleepTimes(String awake, String mode1, String mode2, String total);

        void showToast(String str);

    }

    interface Presenter extends IPresenter {

        void setDatePrevious();

        void setDateNext();

        void setDayChartData(int index);

        void setWeekData();

        void setMonthData();
    }
}
