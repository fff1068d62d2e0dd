/*
 * Drives a bar chart of per-day sport totals over either a week or a month, plus summary totals
 * and a selected-day readout. The field numberOfPoints is the mode flag. It is 7 for week mode;
 * otherwise it holds the month's day count, 28 to 31, so the two never collide. Navigation and
 * reload methods move currentWeekDate or currentMonthDate, set numberOfPoints, update the date
 * label and then query the model on an IO thread. The shared stepsObserver receives the list on
 * the main thread and rebuilds the bar values and sportSparseArray from it. setChartSelectedData
 * reads that array, so it depends on a load having already completed.
 */
package com.ixrinex.running.function.sportchart;

import android.util.SparseArray;

import com.ixrinex.data.bean.Sport;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.ItemStepPool;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.ixrinex.running.utils.UtilsDate;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SportChartPresenter implements SportChartContract.Presenter {

    private static final String TAG = "SportChartPresenter";
    private SportChartContract.View mView;
    private String currentWeekDate;
    private String currentMonthDate;
    /**
     * Starts in week mode. The month branches overwrite it with the number of days in the month,
     * and setWeekData resets it to 7.
     */
    private int numberOfPoints = 7;
    private int sportType;
    /**
     * Date string passed in by the caller. It seeds both currentWeekDate and currentMonthDate in
     * onLoadData, so week and month navigation start from the same day.
     */
    private String initDateStr;
    private SportChartModel sportChartModel;
    private PreferencesHelper preferencesHelper;
    /**
     * Read from preferences in onLoadData. When false, distances go through m2mile and carry the
     * mile label; otherwise they are divided by 1000 and carry the kilometer label.
     */
    private boolean metric = true;
    /**
     * Keyed by bar index 0..numberOfPoints-1. Each entry holds one day's summed values and its
     * date string. A fresh array is built for every load result.
     */
    private SparseArray<ItemStepPool> sportSparseArray;

    public SportChartPresenter(SportChartContract.View view, String dateStr, int type) {
        mView = view;
        initDateStr = dateStr;
        sportType = type;
        // Registers this presenter with the view before the model and preferences are created, so
        // the view must not call back into loading from setPresenter.
        view.setPresenter(this);
        sportChartModel = new SportChartModel();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        String[] sportTabToolbarArray = UIUtils.getStringArray(R.array.sport_toolbar_arr);
        // Any type outside the bounds of the toolbar string array falls back to type 1.
        if (sportType < 0 || sportType >= sportTabToolbarArray.length) {
            sportType = 1;
        }
        // Parses and re-formats the date so that later comparisons with record date strings use
        // BtPactUtil's format.
        initDateStr = BtPactUtil.date2Str(BtPactUtil.str2Date(initDateStr));
        currentWeekDate = initDateStr;
        currentMonthDate = initDateStr;

        metric = preferencesHelper.isMetricSystem();



        // Types for which modeNoDistance is true show calories with a kcal unit. Every other type
        // shows a distance unit that follows the metric setting.
        if (Utils.modeNoDistance(sportType)){
            mView.showNoDistanceStateView(true);
            mView.setTvEntryUnit(UIUtils.getString(R.string.sport_detail_kcal));
        } else {
            mView.showNoDistanceStateView(false);
            String disStr ;
            if (!metric) {
                disStr = UIUtils.getString(R.string.mile);
            } else {
                disStr = UIUtils.getString(R.string.kilometer);
            }
            mView.setTvDistanceUnit(disStr);
        }

        // Loading always begins in week mode, whatever mode was shown before.
        setWeekData();
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void setDatePrevious() {
        // The week branch steps back one week, with no lower bound. The month branch recomputes
        // numberOfPoints before setDateString and the load, because both the label and the result
        // handler size their output from it.
        if (numberOfPoints == 7) {
            String previousDateStr = UtilsDate.getPreviousWeekStr(currentWeekDate);
            Date date = BtPactUtil.str2Date(previousDateStr);
            currentWeekDate = BtPactUtil.date2Str(date);
            int year = DateTools.getYear(date);
            int week = BtPactUtil.getYearToWeek(currentWeekDate);
            setDateString(currentWeekDate);
            getWeekData(year, week);
        } else {
            String previousDateStr = DateTools.getPreviousMonthStr(currentMonthDate);
            Date date = BtPactUtil.str2Date(previousDateStr);
            currentMonthDate = BtPactUtil.date2Str(date);
            int year = DateTools.getYear(date);
            int month = DateTools.getMonth(date);
            numberOfPoints = DateTools.getMonthLastDay(year, month);
            setDateString(currentMonthDate);
            getMonthData(year, month);
        }
    }

    @Override
    public void setDateNext() {
        if (numberOfPoints == 7) {
            String nextDateStr = UtilsDate.getNextWeekStr(currentWeekDate);
            Date date = BtPactUtil.str2Date(nextDateStr);

            Date curDate = BtPactUtil.str2Date(BtPactUtil.getCurDateStr());

            // A week whose date would fall after today is refused with a toast. In that case
            // currentWeekDate is left unchanged and nothing is reloaded.
            if (DateTools.isAfter(date, curDate)) {
                String msgStr = UIUtils.getString(R.string.date_switch_week_prompt);
                mView.showToast(msgStr);
                return;
            }
            currentWeekDate = BtPactUtil.date2Str(date);
            int year = DateTools.getYear(date);
            int week = BtPactUtil.getYearToWeek(currentWeekDate);
            setDateString(currentWeekDate);
            getWeekData(year, week);
        } else {
            String nextDateStr = DateTools.getNextMonthStr(currentMonthDate);
            Date date = BtPactUtil.str2Date(nextDateStr);

            Date curDate = BtPactUtil.str2Date(BtPactUtil.getCurDateStr());
            // Same guard as the week branch: moving past the current month shows a toast and keeps
            // the current month.
            if (DateTools.isAfter(date, curDate)) {
                String msgStr = UIUtils.getString(R.string.date_switch_month_prompt);
                mView.showToast(msgStr);
                return;
            }
            currentMonthDate = BtPactUtil.date2Str(date);
            int year = DateTools.getYear(date);
            int month = DateTools.getMonth(date);
            numberOfPoints = DateTools.getMonthLastDay(year, month);
            setDateString(currentMonthDate);
            getMonthData(year, month);
        }
    }

    @Override
    public void setChartSelectedData(int position) {
        // The position is the bar index, the same key that setWeekChartData and setMonthChartData
        // used when filling the array.
        ItemStepPool sportEntity = sportSparseArray.get(position);

        if (sportEntity != null) {
            String dateStr = sportEntity.getDateStr();
            Date date = BtPactUtil.str2Date(dateStr);
            int dist = sportEntity.getDis();
            int cal = sportEntity.getCal();

            String disStr;
            if (Utils.modeNoDistance(sportType)) {
                // Calorie types show calories divided by 1000 to zero decimals, cast to int.
                // Distance types show miles from m2mile, or the distance divided by 1000 to two
                // decimals.
                disStr = ((int)Arith.divRoundDown(cal, 1000, 0)) + "";
            } else {
                if (!metric) {
                    disStr = ((float) Utils.m2mile(dist)) + "";
                } else {
                    disStr = ((float)Arith.divRoundDown(dist, 1000, 2)) + "";
                }
            }
            int month = DateTools.getMonth(date);
            int day = DateTools.getDay(date);

            //%d月 %d日
            String monthStr = month + UIUtils.getString(R.string.detail_tab_month);
            String dayStr = day + UIUtils.getString(R.string.detail_tab_day);

            // The month and day numbers are each followed by their localized suffix and joined
            // with no separator.
            String textDateStr = monthStr + dayStr;
            mView.showTvEntryAndDescribe(textDateStr, disStr);
        }

    }

    @Override
    public void setSportData(int type) {
        // Switching type keeps the current week or month dates, refreshes the unit views, and
        // reloads whichever mode numberOfPoints indicates.
        sportType = type;

        if (Utils.modeNoDistance(sportType)){
            mView.showNoDistanceStateView(true);
            mView.setTvEntryUnit(UIUtils.getString(R.string.sport_detail_kcal));
        } else {
            mView.showNoDistanceStateView(false);
            String disStr ;
            if (!metric) {
                disStr = UIUtils.getString(R.string.mile);
            } else {
                disStr = UIUtils.getString(R.string.kilometer);
            }
            mView.setTvDistanceUnit(disStr);
        }

        if (numberOfPoints == 7) {
            setWeekData();
        } else {
            setMonthData();
        }
    }

    /**
     * 日期 显示
     *
     * @param dateStr 日期
     */
    private void setDateString(String dateStr) {
        String textDateStr = "";
        // The week label takes its year and month from the first day only. A week from the 29th to
        // the 4th therefore shows the start month with "29-4".
        if (numberOfPoints == 7) {
            String firstDayStr = UtilsDate.getWeekStartStr(dateStr);
            String lastDayStr = UtilsDate.getWeekEndStr(dateStr);
            Date firstDayDate = BtPactUtil.str2Date(firstDayStr);
            Date lastDayDate = BtPactUtil.str2Date(lastDayStr);



            int firstDay = DateTools.getDay(firstDayDate);
            int lastDay = DateTools.getDay(lastDayDate);
            String year = DateTools.getYear(firstDayDate) + "";
            String month = Utils.formatTimeString(DateTools.getMonth(firstDayDate));


            //"%s/%s/%d-%d"
            String formatStr = firstDay + "-" + lastDay;
            textDateStr = year + "/" + month + "/" + formatStr;
        } else {
            // Month mode shows only year and month, both taken from the given date.
            Date date = BtPactUtil.str2Date(dateStr);
            String year = DateTools.getYear(date) + "";
            String month = Utils.formatTimeString(DateTools.getMonth(date));

            //"%s/%s"
            textDateStr = year + "/" + month;
        }
        mView.showTvDate(textDateStr);

    }
    @Override
    public void setWeekData() {
        Date date = BtPactUtil.str2Date(currentWeekDate);
        String weekStr = BtPactUtil.date2Str(date);
        int year = DateTools.getYear(date);
        int week = BtPactUtil.getYearToWeek(weekStr);
        // Must be set before setDateString and before results arrive, since both branch on
        // numberOfPoints == 7.
        numberOfPoints = 7;
        setDateString(weekStr);
        getWeekData(year, week);
    }

    /**
     * 获取7天数据
     *
     * @param year
     * @param week
     */
    private void getWeekData(int year, int week) {

        // A null list from the model emits nothing and never completes, so the chart keeps its
        // previous contents. year, week and sportType are read when the query runs on the IO
        // thread.
        Observable.create(new ObservableOnSubscribe<List<Sport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sport>> e) throws Exception {
                List<Sport> sportList = sportChartModel.getSportWeekList(year, week, sportType);
                if (sportList != null) {
                    e.onNext(sportList);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * 显示七天图表
     *
     * @param beanList
     */
    private void setWeekChartData(List<Sport> beanList) {
        // Sized from numberOfPoints when the result arrives, not when the request was made.
        float[] dataNums = new float[numberOfPoints];
        sportSparseArray = new SparseArray<>();
        int totalSteps = 0, totalDis = 0, totalTime = 0, totalCal = 0;
        int length = beanList.size();
        //获取周开始日期
        String firstDayStr = UtilsDate.getWeekStartStr(currentWeekDate);
        for (int i = 0; i < numberOfPoints; i++) {

            int daySteps = 0, dayDis = 0, dayTime = 0, dayCal = 0;


            ItemStepPool stepPool = new ItemStepPool();
            stepPool.setDateStr(firstDayStr);

            // Scans the whole list for each day, so several records with the same date are summed
            // into one bar. Records whose date matches none of the seven days add to no total.
            for (int j = 0; j < length; j++) {
                Sport bean = beanList.get(j);
                String curDateStr = bean.getDateStr();

                if (firstDayStr.equals(curDateStr)) {
                    int step = bean.getStep();
                    int dis = bean.getDistance();
                    int time = bean.getDuration();
                    int cal = bean.getCalories();

                    totalSteps = totalSteps + step;
                    totalDis = totalDis + dis;
                    totalCal = totalCal + cal;
                    totalTime = totalTime + time;

                    daySteps = daySteps + step;
                    dayDis = dayDis + dis;
                    dayCal = dayCal + cal;
                    dayTime = dayTime + time;
                }
            }

            stepPool.setSteps(daySteps);
            stepPool.setTime(dayTime);
            stepPool.setDis(dayDis);
            stepPool.setCal(dayCal);


            float disFloat = 0f;
            if (Utils.modeNoDistance(sportType)) {
                // Bars in calorie mode use the same division by 1000 to an integer that the
                // selected-day readout uses.
                disFloat = (int)Arith.divRoundDown(dayCal, 1000, 0);
            } else {
                if (!metric) {
                    disFloat = (float)Utils.m2mile(dayDis);
                } else {
                    disFloat = (float)Arith.divRoundDown(dayDis, 1000, 2);
                }
            }

            // The bar value index and the sparse-array key are both i, so tapping bar i finds the
            // same day's ItemStepPool.
            dataNums[i] = disFloat;

            sportSparseArray.put(i, stepPool);
            //"yyyy-MM-dd"
            firstDayStr = Utils.getAddDay(firstDayStr);
        }

        //柱状图
        mView.showChartData(numberOfPoints, dataNums);

        ItemStepPool stepPool = new ItemStepPool();
        stepPool.setSteps(totalSteps);
        stepPool.setTime(totalTime);
        stepPool.setDis(totalDis);
        stepPool.setCal(totalCal);
        // The totals cover only the matched records of the seven days and are handed to
        // showViewTotalData as one pooled item.
        showViewTotalData(stepPool);
    }

    @Override
    public void setMonthData() {
        Date date = BtPactUtil.str2Date(currentMonthDate);
        String monthStr = BtPactUtil.date2Str(date);
        int year = DateTools.getYear(date);
        int month = DateTools.getMonth(date);
        // Month mode draws one bar per calendar day, e.g. 29 bars for a 29-day month.
        numberOfPoints = DateTools.getMonthLastDay(year, month);
        setDateString(monthStr);
        getMonthData(year, month);
    }

    /**
     * 获取当月数据
     *
     * @param year
     * @param month
     */
    private void getMonthData(int year, int month) {
        Observable.create(new ObservableOnSubscribe<List<Sport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sport>> e) throws Exception {
                List<Sport> sportList = sportChartModel.getSportMonthList(year, month, sportType);
                if (sportList != null) {
                    e.onNext(sportList);
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }


    /**
     * 显示月图表
     *
     * @param beanList
     */
    private void setMonthChartData(List<Sport> beanList) {
        float[] dataNums = new float[numberOfPoints];
        sportSparseArray = new SparseArray<>();
        //获取月 第一天
        String firstDayStr = DateTools.getMonthStartDay(currentMonthDate);

        int length = beanList.size();
        int totalSteps = 0, totalDis = 0, totalTime = 0, totalCal = 0;
        // Counts from 1 to the day count, so bars and keys use i-1 to stay zero-based.
        for (int i = 1; i <= numberOfPoints; i++) {
            //当天数据
            int daySteps = 0, dayDis = 0, dayTime = 0, dayCal = 0;
            ItemStepPool stepPool = new ItemStepPool();
            stepPool.setDateStr(firstDayStr);
            for (int j = 0; j < length; j++) {
                Sport bean = beanList.get(j);
                String curDateStr = bean.getDateStr();

                if (firstDayStr.equals(curDateStr)) {
                    int step = bean.getStep();
                    int dis = bean.getDistance();
                    int time = bean.getDuration();
                    int cal = bean.getCalories();

                    totalSteps = totalSteps + step;
                    totalDis = totalDis + dis;
                    totalTime = totalTime + time;
                    totalCal = totalCal + cal;

                    daySteps = daySteps + step;
                    dayDis = dayDis + dis;
                    dayCal = dayCal + cal;
                    dayTime = dayTime + time;
                }
            }
            float disFloat = 0f;
            stepPool.setSteps(daySteps);
            stepPool.setTime(dayTime);
            stepPool.setDis(dayDis);
            stepPool.setCal(dayCal);


            if (Utils.modeNoDistance(sportType)) {
                disFloat = (int)Arith.divRoundDown(dayCal, 1000, 0);
            } else {
                if (!metric) {
                    disFloat = (float)Utils.m2mile(dayDis);
                } else {
                    disFloat = (float)Arith.divRoundDown(dayDis, 1000, 2);
                }
            }

            dataNums[i-1] = disFloat;
            sportSparseArray.put(i-1, stepPool);
            //"yyyy-MM-dd"
            firstDayStr = Utils.getAddDay(firstDayStr);
        }


        //柱状图
        mView.showChartData(numberOfPoints, dataNums);

        ItemStepPool stepPool = new ItemStepPool();

        stepPool.setSteps(totalSteps);
        stepPool.setTime(totalTime);
        stepPool.setDis(totalDis);
        stepPool.setCal(totalCal);
        showViewTotalData(stepPool);
    }


    /**
     * 展示汇总数据
     */
    private void showViewTotalData(ItemStepPool total) {
        int totalSteps = total.getSteps();
        // Despite its name, totalDis holds total calories divided by 1000 to zero decimals, and it
        // is shown through showTvCallories.
        int totalDis = (int)Arith.divRoundDown(total.getCal(), 1000, 0);

        float totalDisFloat;
        // The total distance is computed and shown even for calorie-only types.
        if (!metric) {
            totalDisFloat = (float) Utils.m2mile(total.getDis());
        } else {
            totalDisFloat = ((float)Arith.divRoundDown(total.getDis(), 1000, 2));
        }

        int totalTime = total.getTime();
        String timeStr;

        // Treats the summed time as minutes. For example, 135 gives hour 2 and minute 15, joined
        // as hour:minute through formatTimeString.
        int hour = (int) Math.floor(totalTime / 60f);
        int minuteCur = totalTime % 60;
        timeStr = Utils.formatTimeString(hour) + ":" + Utils.formatTimeString(minuteCur);

        mView.showTvCallories(totalDis + "");

        mView.showTvStep(totalSteps + "");
        mView.showTvTime(timeStr);

        mView.showTvDistance(totalDisFloat + "");

        Date date;
        int position = 0;
        // Picks the bar that matches the current week date. A getWeek value of 1 is treated as 8,
        // so values 2..8 map to positions 0..6; for example, 1 gives position 6.
        if (numberOfPoints == 7) {
            date = BtPactUtil.str2Date(currentWeekDate);
            int week = UtilsDate.getWeek(date) == 1 ? 8 : UtilsDate.getWeek(date);
            position = week - 2;
        } else {
            // In month mode the selected bar is the day of the month minus one, e.g. the 15th
            // gives position 14.
            date = BtPactUtil.str2Date(currentMonthDate);
            int day = DateTools.getDay(date);
            position = day - 1;
        }
        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);

        // Relies on the array just built by the caller. Its size is numberOfPoints, and that size
        // covers the computed position.
        ItemStepPool sportEntity = sportSparseArray.get(position);
        String disStr;
        if (Utils.modeNoDistance(sportType)) {
            disStr = ((int)Arith.divRoundDown(sportEntity.getCal(), 1000, 0)) + "";
        } else {
            if (!metric) {
                disStr = ((float) Utils.m2mile(sportEntity.getDis())) + "";
            } else {
                disStr = (float)Arith.divRoundDown(sportEntity.getDis(), 1000, 2) + "";
            }
        }

        //%d月 %d日
        String monthStr = month + UIUtils.getString(R.string.detail_tab_month);
        String dayStr = day + UIUtils.getString(R.string.detail_tab_day);

        String textDateStr = monthStr + dayStr;
        mView.showTvEntryAndDescribe(textDateStr, disStr);
    }


    /**
     * One observer serves both week and month loads, and onNext picks the builder from
     * numberOfPoints when the result arrives. A mode change between request and response therefore
     * changes which builder runs.
     */
    private Observer<List<Sport>> stepsObserver = new Observer<List<Sport>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            // Only the latest subscription is kept. An earlier one still running is disposed, and
            // the latest is disposed once it completes or fails.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<Sport> value) {

            if (numberOfPoints == 7) {
                setWeekChartData(value);
            } else {
                setMonthChartData(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure the subscription is disposed and the view is not told. The chart keeps
            // whatever it showed before.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

}
