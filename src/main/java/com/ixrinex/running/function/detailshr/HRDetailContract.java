package com.ixrinex.running.function.detailshr;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView2;

public interface HRDetailContract {

    /**
     * Each onLoadData registers a device listener that only detachView removes, so the two calls
     * must be paired. measure(false) has an effect only when the config bit checked in the
     * presenter is set.
     */
    interface Presenter extends IPresenter {

        /**
         * 前一天
         */
        void setDatePrevious();

        /**
         * 后一天
         */
        void setDateNext();

        /**
         * 跳转到某一个位置，进行表格详情提示
         *
         * @param xposition
         */
        void setChartSelectedData(int xposition);

        /**
         * 测量心率
         *
         * @param block 是否开始测量
         */
        void measure(boolean block);

        /**
         * 更新心率
         */
        void updateHeartRate();

        /**
         * 卸载
         */
        void detachView();

        /**
         * 页面不可见时通知底层
         */
        void onInvisibleChange();
    }

    /**
     * stopCollect is called on the main thread when the device reports collection state 0.
     */
    interface View extends BaseView2<Presenter> {

        /**
         * 展示日期
         *
         * @param date
         */
        void showTvDate(String date);

        /**
         * 展示每日心率数据
         *
         * @param heartRate
         */
        void showListHeartRateValue(List<HeartRate> heartRate);

        /**
         * 展示每日心率最大值最小值，平均值
         *
         * @param heartRateMax
         * @param heartRateMin
         * @param heartRateMean
         */
        void showTvHeartRateValue(String heartRateMax, String heartRateMin, String heartRateMean);

        /**
         * 展示每日表格数据
         *
         * @param hrChartEntries
         */
        void showDayChartData(ArrayList<HRChartEntry> hrChartEntries);

        /**
         * 显示Toast提示信息
         *
         * @param content 信息
         */
        public void showToast(String content);

        /**
         * 停止采集
         */
        void stopCollect();

        /**
         * 展示某个位置下的数据，心率数据详情
         *
         * @param timeStr
         * @param value
         */
        void showTvValueAndDescribe(String timeStr, String value);
    }
}
