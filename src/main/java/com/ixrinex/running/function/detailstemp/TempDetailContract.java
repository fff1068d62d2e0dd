package com.ixrinex.running.function.detailstemp;

import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.inteface.IPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView2;

/**
 * 体温检测详情 接口
 */

public interface TempDetailContract {
    /**
     * The presenter's data results and collect-state notifications reach this view on the main
     * thread.
     */
    interface View extends BaseView2<Presenter> {

        /**
         * 显示最高、最低体温值
         * @param top 最高
         * @param low 最低
         */
        void showTvTemperatureValue(String top,String low);

        /**
         * 显示当前体温单位
         * @param unit 体温单位 如：℃
         */
        void showTvTemperatureUnit(String unit);

        /**
         * 显示当前日期
         * @param dateStr 日期
         */
        void showTvDate(String dateStr);

        /**
         * 显示日折线图数据
         * @param dataList 数据集合
         */
        void showDayChartData(ArrayList<TempChartEntry> dataList);

        /**
         * 显示体温列表value，及当前选中项描述
         * @param strDie
         * @param strValue
         */
        void showTvValueAndDescribe(String strDie,String strValue);

        /**
         * 显示Temperature集合
         * @param list 体温数据集合
         */
        void showListTemperatureValue(List<Temperature> list);

        /**停止测量*/
        void stopCollect();

        void showToast(String msg);
    }

    interface Presenter extends IPresenter {
        /**
         * 滑动不可见
         */
        void onInvisibleChange();
        /**
         * Both move one day and reload the chart and the list. setDateNext will not move past
         * today and shows a toast instead.
         */
        void setDatePrevious();

        void setDateNext();

        boolean isMetric();

        /**
         * 折线图设置选中
         * @param position
         */
        void setChartSelectedData(int position);

        void detachView();

        /**
         * cmd is passed unchanged to the device's temperature-test command.
         */
        void measure(boolean cmd);

        /**
         * Reloads only when the date on screen is today. Other dates are left as shown.
         */
        void updateTemp();
    }
}
