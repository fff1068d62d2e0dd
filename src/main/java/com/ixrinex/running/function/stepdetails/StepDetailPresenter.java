/*
 * Drives the step detail screen by keeping a day, week and month date cursor, loading step records
 * for the chosen period off the main thread, and turning them into chart bars, totals and a
 * selected-bar label on the view. The mode is carried only by numberOfPoints, which is 24 for day,
 * 7 for week and the month's day count otherwise. Every branch and the shared observer read it to
 * decide how to build or show data. Navigation moves the current mode's cursor, redraws the header
 * and starts a new query whose result replaces stepsSparseArray, which bar selection later reads.
 */
package com.ixrinex.running.function.stepdetails;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixrinex.data.bean.Steps;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class StepDetailPresenter implements StepDetailContract.Presenter {
    private StepDetailContract.View mView;
    private StepDetailModel stepDetailModel;
    private PreferencesHelper preferencesHelper;
    /**
     * Date passed in by the caller; an empty or null value is replaced with today's date string in
     * onLoadData.
     */
    private String initDateStr;
    /**
     * Separate cursors for day, week and month mode, so each tab keeps its own position; all three
     * start at initDateStr in onLoadData and stay null until it runs, so it must be called before
     * any navigation.
     */
    private String currentDate;
    private String currentWeekDate;
    private String currentMonthDate;
    /**
     * Current mode and bar count: 24 hourly bars for day, 7 for week, otherwise the value from
     * DateTools.getMonthLastDay; month mode is recognised only by this value differing from 24 and
     * 7.
     */
    private int numberOfPoints = 24;
    /**
     * Bar index to data for the last loaded period, read when a bar is selected; each load
     * replaces it, and it stays null until the first result arrives.
     */
    private SparseArray<ItemStepPool> stepsSparseArray;

    /**
     * Read from preferences in onLoadData; false switches the distance values and unit label to
     * miles.
     */
    private boolean metric = true;

    private static final String TAG = "StepDetailPresenter";


    /**
     * 实例化Presenter
     *
     * @param mView 合同中定义的子类View
     * @param str   传入的日期
     */
    public StepDetailPresenter(StepDetailContract.View mView, String str) {
        this.mView = mView;
        this.initDateStr = str;
        // Registers with the view before any data loads; loading starts only in onLoadData.
        this.mView.setPresenter(this);
        stepDetailModel = new StepDetailModel();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    /**
     * 调用Presenter立刻执行的方法，用于初始化
     */
    @Override
    public void onLoadData() {
        if (TextUtils.isEmpty(initDateStr)) {
            initDateStr = BtPactUtil.getCurDateStr();
        }

        currentDate = initDateStr;
        currentWeekDate = initDateStr;
        currentMonthDate = initDateStr;

        metric = preferencesHelper.isMetricSystem();

        // Only the imperial case changes the unit label, so the metric case keeps the view's own
        // label.
        if (!metric) {
            mView.setTvDisUnit(UIUtils.getString(R.string.unit_mile));
        }

        setDayData();
    }

    /**
     * Resets the chart to numberOfPoints zero bars and all totals to zero. The selected-bar label
     * is the first hour range in day mode, otherwise the month and day of the week or month
     * cursor.
     */
    private void initViewData() {
        mView.showChartData(numberOfPoints, new float[numberOfPoints]);
        String time = Utils.formatTimeString(0) + ":" + Utils.formatTimeString(0);
        mView.showTvCal("0");
        mView.showTvDis("0");
        mView.showTvTime(time);
        mView.showTvTotalStep("0");

        String date;
        if (numberOfPoints == 7) {
            date = currentWeekDate;
        } else {
            date = currentMonthDate;
        }
        Date d = BtPactUtil.str2Date(date);
        int month = DateTools.getMonth(d);
        int day = DateTools.getDay(d);
        String tabUnit = month + UIUtils.getString(R.string.detail_tab_month) + day
                + UIUtils.getString(R.string.detail_tab_day);
        String text = numberOfPoints == 24
                ? "00:00-01:00"
                : tabUnit;
        mView.showTvStepAndDescribe(text, "0");
    }

    /**
     * 上一天、上一周、上一月
     */
    @Override
    public void setDatePrevious() {
        // Each branch moves only the cursor of the current mode, then redraws the header and
        // requests that period; moving back has no lower limit.
        if (numberOfPoints == 24) {
            //天
            currentDate = Utils.getSubtractDay(currentDate);
            setDateString(currentDate);
            getDayData(currentDate);
        } else if (numberOfPoints == 7) {
            //周
            Date d = BtPactUtil.str2Date(UtilsDate.getPreviousWeekStr(currentWeekDate));
            currentWeekDate = BtPactUtil.date2Str(d);
            int year = DateTools.getYear(d);
            int week = BtPactUtil.getYearToWeek(currentWeekDate);

            setDateString(currentWeekDate);
            getWeekData(year, week);
        } else {
            //月
            Date d = BtPactUtil.str2Date(DateTools.getPreviousMonthStr(currentMonthDate));
            currentMonthDate = BtPactUtil.date2Str(d);
            int year = DateTools.getYear(d);
            int month = DateTools.getMonth(d);
            // The new month's length becomes the bar count before the header and the query,
            // because both read numberOfPoints.
            numberOfPoints = DateTools.getMonthLastDay(year, month);

            setDateString(currentMonthDate);
            getMonthData(year, month);
        }

    }

    /**
     * 下一天、下一周、下一月
     */
    @Override
    public void setDateNext() {
        if (numberOfPoints == 24) {
            // Day mode stops at today by comparing date strings, so the cursor and getCurDateStr
            // must use the same format for the check to match.
            if (currentDate.equals(BtPactUtil.getCurDateStr())) {
                mView.showToast(UIUtils.getString(R.string.date_switch_day_prompt));
                return;
            }
            //天
            currentDate = Utils.getAddDay(currentDate);
            setDateString(currentDate);
            getDayData(currentDate);
        } else if (numberOfPoints == 7) {
            //周
            Date d = BtPactUtil.str2Date(UtilsDate.getNextWeekStr(currentWeekDate));
            Date today = BtPactUtil.str2Date(BtPactUtil.getCurDateStr());
            // The step is refused when the resulting date falls after today; the cursor is left
            // unchanged and only a prompt is shown.
            if (DateTools.isAfter(d, today)) {
                mView.showToast(UIUtils.getString(R.string.date_switch_week_prompt));
                return;
            }

            currentWeekDate = BtPactUtil.date2Str(d);
            int year = DateTools.getYear(d);
            int week = BtPactUtil.getYearToWeek(currentWeekDate);

            setDateString(currentWeekDate);
            getWeekData(year, week);
        } else {
            //月
            Date d = BtPactUtil.str2Date(DateTools.getNextMonthStr(currentMonthDate));
            Date today = BtPactUtil.str2Date(BtPactUtil.getCurDateStr());
            if (DateTools.isAfter(d, today)) {
                mView.showToast(UIUtils.getString(R.string.date_switch_month_prompt));
                return;
            }

            currentMonthDate = BtPactUtil.date2Str(d);
            int year = DateTools.getYear(d);
            int month = DateTools.getMonth(d);
            numberOfPoints = DateTools.getMonthLastDay(year, month);

            setDateString(currentMonthDate);
            getMonthData(year, month);
        }
    }

    /**
     * 图表数据被选中的时候
     * 设置详情描述和 值
     *
     * @param x 被选中的位置
     */
    @Override
    public void setChartSelectedData(int x) {
        // A position with no entry shows nothing and leaves the previous label in place.
        ItemStepPool pool = stepsSparseArray.get(x);
        if (pool == null) return;
        if (numberOfPoints == 24) {
            //以时为单位
            int steps = pool.getSteps();
            // For x = 9 the label spans hour 9 to hour 10; the value is the per-hour difference
            // stored by showDayChartData, not the running total.
            String time = Utils.formatTimeString(x) + ":00-" + Utils.formatTimeString((x + 1)) + ":00";
            mView.showTvStepAndDescribe(time, "" + steps);
        } else {
            //以天为单位
            Date d = BtPactUtil.str2Date(pool.getDateStr());
            int steps = pool.getSteps();
            int month = DateTools.getMonth(d);
            int day = DateTools.getDay(d);
            String tabUnit = month + UIUtils.getString(R.string.detail_tab_month) + day
                    + UIUtils.getString(R.string.detail_tab_day);
            mView.showTvStepAndDescribe(tabUnit, "" + steps);
        }
    }

    /**
     * 顶部设置日期时间
     *
     * @param str 日期字符串
     */
    private void setDateString(String str) {
        String text = "";
        if (numberOfPoints == 24) {
            //显示天
            Date d = BtPactUtil.str2Date(str);
            text += DateTools.getYear(d);
            int month = DateTools.getMonth(d);
            int day = DateTools.getDay(d);
            text += "/" + Utils.formatTimeString(month);
            text += "/" + Utils.formatTimeString(day);
        } else if (numberOfPoints == 7) {
            //显示周
            String weekStart = UtilsDate.getWeekStartStr(str);
            String weekEnd = UtilsDate.getWeekEndStr(str);
            Date s = BtPactUtil.str2Date(weekStart);
            Date e = BtPactUtil.str2Date(weekEnd);
            int day1 = DateTools.getDay(s);
            int day2 = DateTools.getDay(e);
            text += DateTools.getYear(s);
            text += "/" + Utils.formatTimeString(DateTools.getMonth(s));
            text += "/" + (day1 + "-" + day2);
        } else {
            //显示月
            Date d = BtPactUtil.str2Date(str);
            text += DateTools.getYear(d);
            text += "/" + Utils.formatTimeString(DateTools.getMonth(d));
        }
        mView.showTvDate(text);
    }

    /**
     * 初始化、实例调用
     * 天详情
     */
    @Override
    public void setDayData() {
        // Sets day mode before setDateString, which picks its format from numberOfPoints.
        Date d = BtPactUtil.str2Date(currentDate);
        String date = BtPactUtil.date2Str(d);
        numberOfPoints = 24;
        setDateString(date);
        getDayData(date);
    }

    private void getDayData(String date) {
        // Loads on the io scheduler and delivers on the main thread to the shared observer. A null
        // list emits nothing and never completes, so the view keeps the previous period's data.
        Observable.create((ObservableOnSubscribe<List<Steps>>) emitter -> {
            List<Steps> stepsList = stepDetailModel.getStepsDayList(date);
            if (stepsList != null) {
                emitter.onNext(stepsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * 展示天折线图
     *
     * @param list
     */
    private void showDayChartData(List<Steps> list) {
        // First pass: per-hour records are stored by their hour, and the record flagged as
        // whole-day data supplies the day's totals; if several share an hour or the flag, the
        // later one in the list wins.
        int length = list.size();
        stepsSparseArray = new SparseArray<>();
        ItemStepPool totalSteps = new ItemStepPool();
        for (int i = 0; i < length; i++) {
            Steps steps = list.get(i);
            int hour = steps.getDateHour();

            if (!steps.isDayData()) {
                //计步以小时为单位
                ItemStepPool pool = new ItemStepPool();
                pool.setDateStr(steps.getDate());
                pool.setSteps(steps.getSteps());
                pool.setTime(steps.getTime());
                pool.setDis(steps.getDistance());
                pool.setCal(steps.getCalorie());
                stepsSparseArray.put(hour, pool);
            } else {
                //当天的总数
                totalSteps.setSteps(steps.getSteps());
                totalSteps.setTime(steps.getTime());
                totalSteps.setDis(steps.getDistance());
                totalSteps.setCal(steps.getCalorie());
            }
        }

        // Hourly records hold running totals, so each bar is the rise since the last hour that had
        // a record: with 500 at hour 8, none at hour 9 and 1200 at hour 10, hour 9 is 0 and hour
        // 10 is 700.
        float[] values = new float[numberOfPoints];
        int lastStep = 0, currentStep;
        int selected = -1;
        for (int i = 0; i < numberOfPoints; i++) {
            ItemStepPool pool = stepsSparseArray.get(i);
            if (pool != null) {
                //每小时的值为累计值，取与上一小时累计值的差
                currentStep = pool.getSteps();
                // Remembers the first hour whose running total is nonzero, so the first selection
                // lands where activity starts; with none, hour 0 is selected.
                if (selected == -1 && currentStep != 0) {
                    selected = i;
                }
                int hourStep = currentStep - lastStep;
                // A drop in the running total would give a negative bar, so it is clamped to zero;
                // lastStep still takes the lower value.
                hourStep = hourStep >= 0 ? hourStep : 0;
                // Overwrites the pool with the hourly difference, so later selections show
                // per-hour steps.
                pool.setSteps(hourStep);
                lastStep = currentStep;
                values[i] = hourStep;
            } else {
                pool = new ItemStepPool();
            }
            // Every hour gets a pool, empty ones included, so selecting any hour from 0 to 23
            // finds an entry.
            stepsSparseArray.put(i, pool);
        }
        mView.showChartData(numberOfPoints, values);
        setChartSelectedData(selected < 0 ? 0 : selected);
        // The header totals come from the whole-day record, not from summing the bars, and stay
        // zero when no such record exists.
        showDayStepsData(totalSteps);
    }

    /**
     * 初始化、实例调用
     * 周详情
     */
    @Override
    public void setWeekData() {
        Date d = BtPactUtil.str2Date(currentWeekDate);
        String date = BtPactUtil.date2Str(d);
        int year = DateTools.getYear(d);
        int week = BtPactUtil.getYearToWeek(date);
        numberOfPoints = 7;
        setDateString(date);
        getWeekData(year, week);
    }

    private void getWeekData(int year, int week) {
        Observable.create((ObservableOnSubscribe<List<Steps>>) emitter -> {
            List<Steps> stepsList = stepDetailModel.getStepsWeekList(year, week);
            if (stepsList != null) {
                emitter.onNext(stepsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * 展示周折线图
     */
    private void showWeekStepsData(List<Steps> list) {
        float[] values = new float[numberOfPoints];

        stepsSparseArray = new SparseArray<>();
        int length = list.size();
        int weekBarCount = numberOfPoints;
        // Walks the seven days from the week start, one day per bar, matching records by exact
        // date string; for each day only the first matching record is charted and added to the
        // totals, and days with no record stay zero with only their date set.
        String dateStr = UtilsDate.getWeekStartStr(currentWeekDate);
        int totalSteps = 0, totalTime = 0, totalDis = 0, totalCal = 0;
        for (int i = 0; i < weekBarCount; i++) {
            ItemStepPool pool = new ItemStepPool();
            pool.setDateStr(dateStr);
            for (int j = 0; j < length; j++) {
                Steps steps = list.get(j);
                if (!dateStr.equals(steps.getDate())) {
                    continue;
                }
                int step = steps.getSteps();
                totalSteps += step;
                totalDis += steps.getDistance();
                totalCal += steps.getCalorie();
                totalTime += steps.getTime();
                pool.setSteps(step);
                pool.setTime(steps.getTime());
                pool.setDis(steps.getDistance());
                pool.setCal(steps.getCalorie());
                values[i] = step;
                break;
            }
            stepsSparseArray.put(i, pool);
            dateStr = Utils.getAddDay(dateStr);
        }
        mView.showChartData(numberOfPoints, values);

        ItemStepPool totalStepData = new ItemStepPool();
        totalStepData.setSteps(totalSteps);
        totalStepData.setTime(totalTime);
        totalStepData.setDis(totalDis);
        totalStepData.setCal(totalCal);
        showWeekViewTotalData(totalStepData);
    }

    /**
     * 初始化、实例调用
     * 月详情
     */
    @Override
    public void setMonthData() {
        Date d = BtPactUtil.str2Date(currentMonthDate);
        String date = BtPactUtil.date2Str(d);
        int year = DateTools.getYear(d);
        int month = DateTools.getMonth(d);
        numberOfPoints = DateTools.getMonthLastDay(year, month);
        setDateString(date);
        getMonthData(year, month);
    }

    private void getMonthData(int year, int month) {
        Observable.create((ObservableOnSubscribe<List<Steps>>) emitter -> {
            List<Steps> stepsList = stepDetailModel.getStepsMonthList(year, month);
            if (stepsList != null) {
                emitter.onNext(stepsList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * One observer is shared by the day, week and month queries. A new query disposes the one
     * before, so results arrive only for the latest query and its mode.
     */
    private Observer<List<Steps>> stepsObserver = new Observer<List<Steps>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<Steps> stepsList) {
            // Picks the builder from numberOfPoints at delivery time, so the mode must already be
            // set when the query starts, as the set and navigation methods do.
            if (numberOfPoints == 24) {
                showDayChartData(stepsList);
            } else if (numberOfPoints == 7) {
                showWeekStepsData(stepsList);
            } else {
                showMonthStepsData(stepsList);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Ends the current subscription; the next onSubscribe sees it as disposed and just
            // replaces the field.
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

    /**
     * 展示月折线图
     */
    private void showMonthStepsData(List<Steps> list) {
        float[] values = new float[numberOfPoints];
        stepsSparseArray = new SparseArray<>();
        // Starts from the month's first day and matches records by day-of-month number rather than
        // by date string; day i goes to index i - 1, so the 1st is bar 0 and the 31st is bar 30.
        String dateStr = DateTools.getMonthStartDay(currentMonthDate);
        int length = list.size();
        int totalSteps = 0, totalTime = 0, totalDis = 0, totalCal = 0;
        for (int i = 1; i <= numberOfPoints; i++) {
            ItemStepPool pool = new ItemStepPool();
            pool.setDateStr(dateStr);
            for (int j = 0; j < length; j++) {
                Steps steps = list.get(j);
                if (i != steps.getDateDay()) {
                    continue;
                }
                int step = steps.getSteps();
                totalSteps += step;
                totalDis += steps.getDistance();
                totalCal += steps.getCalorie();
                totalTime += steps.getTime();
                pool.setSteps(step);
                pool.setTime(steps.getTime());
                pool.setDis(steps.getDistance());
                pool.setCal(steps.getCalorie());
                values[i - 1] = step;
                break;
            }
            stepsSparseArray.put(i - 1, pool);
            dateStr = Utils.getAddDay(dateStr);
        }
        mView.showChartData(numberOfPoints, values);

        ItemStepPool totalStepData = new ItemStepPool();
        totalStepData.setSteps(totalSteps);
        totalStepData.setTime(totalTime);
        totalStepData.setDis(totalDis);
        totalStepData.setCal(totalCal);
        showWeekViewTotalData(totalStepData);
    }

    /**
     * 详情页面 总步数，总公里，总卡路里，总时间
     */
    private void showDayStepsData(ItemStepPool totalStepData) {

        int totalSteps;
        int totalCal;
        float totalDis;
        int totalTime, totalHour, totalMin;
        String time;

        totalSteps = totalStepData.getSteps();
        //转化千卡
        totalCal = (int) Arith.divRoundDown(totalStepData.getCal(), 1000, 0);

        // Metric distance is the raw value divided by 1000 to two decimals; otherwise Utils.m2mile
        // converts the same raw value.
        totalDis = (float) (metric ? Arith.divRoundDown(totalStepData.getDis(), 1000, 2) : Utils.m2mile(totalStepData.getDis()));

        totalTime = totalStepData.getTime();
        // Splits the time total into hours and minutes, so 135 gives hour 2 and minute 15.
        totalHour = (int) Math.floor(totalTime / 60f);
        totalMin = totalTime % 60;
        time = Utils.formatTimeString(totalHour) + ":" + Utils.formatTimeString(totalMin);
        mView.showTvCal(totalCal + "");
        mView.showTvDis(totalDis + "");
        mView.showTvTime(time);
        mView.showTvTotalStep(totalSteps + "");

        ItemStepPool pool = stepsSparseArray.get(0);

    }

    /**
     * 显示周或者月的总数据
     */
    private void showWeekViewTotalData(ItemStepPool totalStepData) {

        int totalSteps;
        int totalCal;
        float totalDis;
        int totalTime, totalHour, totalMin;
        String time;

        //总步数
        totalSteps = totalStepData.getSteps();
        //转化千卡
        totalCal = (int) Arith.divRoundDown(totalStepData.getCal(), 1000, 0);
        //转化距离
        totalDis = (float) (metric ? Arith.divRoundDown(totalStepData.getDis(), 1000, 2) : Utils.m2mile(totalStepData.getDis()));
        //转化 分
        totalTime = totalStepData.getTime();
        totalHour = (int) Math.floor(totalTime / 60f);
        totalMin = totalTime % 60;
        time = Utils.formatTimeString(totalHour) + ":" + Utils.formatTimeString(totalMin);
        mView.showTvCal(totalCal + "");
        mView.showTvDis(totalDis + "");
        mView.showTvTime(time);
        mView.showTvTotalStep(totalSteps + "");

        //设置详情页面默认选中当前日期的数据
        Date date;
        int index;
        // Selects the bar for the cursor's own date rather than the first or most active bar.
        if (numberOfPoints == 7) {
            date = BtPactUtil.str2Date(currentWeekDate);
            int week = UtilsDate.getWeek(date);
            // Maps getWeek's value to a bar index: 2 becomes bar 0 and 7 becomes bar 5, while 1 is
            // raised to 8 so it becomes bar 6, the last.
            week = week == 1 ? 8 : week;
            index = week - 2;
        } else {
            date = BtPactUtil.str2Date(currentMonthDate);
            // Month bars start at index 0 for the 1st, so the 15th selects bar 14.
            index = DateTools.getDay(date) - 1;
        }

        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);
        // Both builders fill every index from 0 to numberOfPoints - 1, so this lookup finds a pool
        // when index is in that range.
        int weekSteps = stepsSparseArray.get(index).getSteps();

        String tabUnit = month + UIUtils.getString(R.string.detail_tab_month) + day
                + UIUtils.getString(R.string.detail_tab_day);
        mView.showTvStepAndDescribe(tabUnit, "" + weekSteps);
    }

    @Override
    public void onVisibleChange() {

    }
}
