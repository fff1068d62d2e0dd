/*
 * Defines the two-way contract for the home screen. The presenter takes single readings (steps,
 * heart rate, pressure, oxygen, temperature, sport) through its update methods. The view shows
 * values through its show methods, each paired with a HomeItem or passed as already formatted
 * strings and ints. BaseView2 ties the view to this Presenter type.
 */
package com.ixrinex.running.function.main1;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;

import unnamed.BaseView2;

public interface HomeContract1 {
    interface View extends BaseView2<Presenter> {
        void showToast(String message);

        /**
         * Only the step count arrives as a number; goal, distance and calorie values are handed
         * over as display strings.
         */
        void showStepsView(int steps, String goal, String distance, String calory);

        void showSleepView(HomeItem sleep, int length);

        void showStepsGoal(int stepsGoal);

        void showTemperatureView(HomeItem item, int value);

        void showOxygenView(HomeItem item, int value);

        void showPressureView(HomeItem item, int value);

        void showHeartRateView(HomeItem item, int value);

        void showSportView(HomeItem item, int value);

        void showProgressView(int distance, int duration, int progress, int stepGoal);

        void showHomeList(ArrayList<HomeItem> homeItems);

        void showDistanceUnit(String unit);
    }

    /**
     * getDateStr supplies the date string, and the update methods accept one record each rather
     * than a list.
     */
    interface Presenter extends IPresenter {
        String getDateStr();

        void onInvisibleChange();

        void updateSteps(Steps steps);

        void updateHeartRate(HeartRate hr);

        void updatePressure(Pressure pressure);

        void updateOxygen(Oxygen oxygen);

        void updateTemperature(Temperature temperature);

        void updateSport(Sport sport);

        void detachView();
    }
}
