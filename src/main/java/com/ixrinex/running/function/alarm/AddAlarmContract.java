package com.ixrinex.running.function.alarm;

import com.ixrinex.running.bean.AlarmRing;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;

import unnamed.BaseView2;

/**
 * Contract for the screen that creates, edits or deletes one alarm. Weekdays travel as a bit mask:
 * 0x01 is Monday through 0x40 Sunday.
 */
public interface AddAlarmContract {

    /**
     * The type picker position is 0 or 1, and the presenter saves position 1 as alarm type 2. Ring
     * positions index the list passed to showRingList.
     */
    interface View extends BaseView2<Presenter> {

        /**
         * 得到时间选择框的小时值
         *
         * @return
         */
        int getPickerHourValue();

        /**
         * 获取时间选择框的分钟值
         *
         * @return
         */
        int getPickerMinuteValue();

        /**
         * 获取提醒类型选择框的position
         *
         * @return
         */
        int getPickerTypeValue();

        /**
         * 展示铃声设置
         *
         * @param showRing
         */
        void showRingView(boolean showRing);

        /**
         * 展示提醒类型选择
         *
         * @param showMedical
         */
        void showViewTypeEnable(boolean showMedical);

        /**
         * 显示时间选择器
         *
         * @param hourValue   小时的值
         * @param minuteValue 分钟的值
         * @param hour        默认小时
         * @param min         默认分钟
         */
        void showAlarmClockPicker(String[] hourValue, String[] minuteValue, int hour, int min);

        /**
         * 显示提醒类型选择器
         *
         * @param typeValue
         * @param position  默认值
         */
        void showAlarmClockTypePicker(String[] typeValue, int position);

        /**
         * 显示选择框的位置
         *
         * @param hour      选择框小时坐标
         * @param minute    选择框分钟坐标
         * @param typeIndex 提醒类型选择框坐标
         */
        void showPickerPosition(int hour, int minute, int typeIndex);

        /**
         * 显示星期选择
         *
         * @param repeat
         */
        void showWeekRepeat(int repeat);

        /**
         * 设置铃声开关view状态
         *
         * @param ringEnable
         */
        void setRingEnableView(boolean ringEnable);

        /**
         * 展示铃声列表
         *
         * @param ringArrayList
         */
        void showRingList(ArrayList<AlarmRing> ringArrayList);
    }

    /**
     * Edits are held in memory until saveReminder writes them to the database and resends every
     * alarm to the device.
     */
    interface Presenter extends IPresenter {

        /**
         * Each weekday setter only stores a flag. The mask is built from the flags when saving.
         */
        void setRepeatMon(boolean isRepeatMon);

        void setRepeatTue(boolean isRepeatTue);

        void setRepeatWed(boolean isRepeatWed);

        void setRepeatThu(boolean isRepeatThu);

        void setRepeatFri(boolean isRepeatFri);

        void setRepeatSat(boolean isRepeatSat);

        void setRepeatSun(boolean isRepeatSun);

        /**
         * 设置铃声开关状态
         *
         * @param ringEnable
         */
        void setRingEnable(boolean ringEnable);

        /**
         * 设置铃声状态
         *
         * @param position
         */
        void setItemEnable(int position);

        /**
         * 保存用户设置
         */
        void saveReminder();

        /**
         * 删除提醒
         */
        void deleteReminder();
    }
}
