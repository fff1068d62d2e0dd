/*
 * Declares the view and presenter pair for the step detail screen: the presenter switches between
 * day, week and month periods and moves through dates, while the view receives ready-formatted
 * strings and chart values.
 */
package com.ixrinex.running.function.stepdetails;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface StepDetailContract {
    interface View extends BaseView2<Presenter> {
        void showToast(String content);

        void showTvStepAndDescribe(String describe, String stepsData);

        void showTvDate(String stepsData);

        void showTvDis(String stepsData);

        void showTvTime(String stepsData);

        void showTvCal(String stepsData);

        void showTvTotalStep(String stepsData);

        /**
         * The array holds one value per bar, and its length equals numberOfPoints.
         */
        void showChartData(int numberOfPoints, float[] chartData);

        void setTvDisUnit(String content);

    }

    interface Presenter extends IPresenter {
        void setDatePrevious();

        void setDateNext();

        void setChartSelectedData(int x);

        void setDayData();

        void setWeekData();

        void setMonthData();

    }
}
