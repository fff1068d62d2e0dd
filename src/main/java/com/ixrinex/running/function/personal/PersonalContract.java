/*
 * Declares how the personal-info screen and its presenter talk: the view shows the profile values
 * and opens picker dialogs, and the presenter prepares those dialogs, applies the picked positions
 * and saves.
 */
package com.ixrinex.running.function.personal;

import android.graphics.Bitmap;

import com.ixrinex.running.inteface.IPresenter;

import unnamed.BaseView2;

public interface PersonalContract {

    interface View extends BaseView2<Presenter> {
        void showTvName(String name);

        void showPortrait(Bitmap bitmap);

        void showGender(int gender);

        void showTvAge(String age);

        void showTvHeight(String height);

        void showTvWeight(String s1);

        /**
         * pickerValue holds the labels to list, and position is the preselected index into them.
         */
        void showAgeDialog(String[] pickerValue, int position);

        /**
         * metric tells the view whether the labels are centimetres or feet and inches.
         */
        void showHeightDialog(String[] pickerValue, int position, boolean metric);

        void showWeightDialog(String[] pickerValue, int position, boolean metric);

        /**
         * Read by the presenter at save time to get the typed name.
         */
        String getName();

        void hideSoftInput();
    }

    interface Presenter extends IPresenter {

        void setPickerAgeValue();

        void setPickerHeightValue();

        void setPickerWeightValue();

        void updateGender(int gender);

        void updateAge(int position);

        void updateHeight(int position);

        void updateWeight(int position);

        void save();
    }
}
