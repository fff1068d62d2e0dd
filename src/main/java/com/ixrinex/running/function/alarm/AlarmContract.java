/*
 * Defines the contract between the alarm list screen and its presenter. The view shows the list,
 * toggles the list's visibility and shows toasts. The presenter reports the count and the record
 * id for each position, persists an enable switch, and takes detachView so it can release what it
 * registered when the screen goes away.
 */
package com.ixrinex.running.function.alarm;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.inteface.IPresenter;

import java.util.List;

import unnamed.BaseView2;

public interface AlarmContract {
    interface View extends BaseView2<Presenter> {
        /**
         * 展示闹钟列表
         *
         * @param remindList
         */
        void showAlarmList(List<Remind> remindList);

        /**
         * 是否展示recyclerView
         *
         * @param show
         */
        void showRecyclerView(boolean show);

        /**
         * toast提示
         *
         * @param s
         */
        void showToast(String s);
    }

    interface Presenter extends IPresenter {
        /**
         * 获取闹钟数量
         *
         * @return
         */
        int getAlarmCount();

        /**
         * 获取闹钟id
         *
         * @param position
         * @return
         */
        long getAlarmId(int position);

        /**
         * 设置闹钟开关
         *
         * @param which
         */
        void setAlarmClockEnable(int which, Remind remind);

        /**
         * 页面销毁
         */
        void detachView();
    }
}
