/*
 * Drives the sleep detail screen. It keeps a week cursor and a month cursor, loads that period's
 * Sleep records from SleepDetailModel on an IO thread, and turns them into chart values, averages
 * and per-day detail pools for the view. onLoadData must run first, because it sets both cursors
 * to today and starts the first week load. Paging and tab methods move a cursor, set
 * numberOfPoints, redraw the period label, then query. The shared observer hands results to the
 * week or month renderer on the main thread, which rebuilds sparseArray and then shows the cursor
 * day. numberOfPoints also serves as the mode flag: 7 means week, and any other value is a month
 * length.
 */
package com.ixrinex.running.function.sleepdetails;

import android.util.Log;
import android.util.SparseArray;

import com.ixrinex.data.bean.Sleep;
import com.ixrinex.running.R;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.ixrinex.running.utils.UtilsDate;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds mutable paging state on one instance; query results reach it through
 * observeOn(mainThread), so the renderers update the view on the main thread.
 */
public class SleepDetailPresenter implements SleepDetailContract.Presenter {

    private static final String TAG = SleepDetailPresenter.class.getSimpleName();

    private SleepDetailContract.View mView;
    private SleepDetailModel sleepDetailModel;
    // 图表点数：7 为一周；否则为当月天数
    private int numberOfPoints = 7;
    // 当前页显示的某周、月 的日期(这里只保存某周、月的一天日期，如：当前页9月5日~9月11日，则保存9月5日的date)
    private String currentWeekDate;
    private String currentMonthDate;
    private PreferencesHelper preferencesHelper;
    // 一天的分钟数
    private final int CHART_TOTAL = 60 * 24;
    // 睡眠折线图详情 (某一天：0点开始，到24点结束)走势数据
    private SparseArray<DaySleepPool> sparseArray;

    /**
     * Unit suffixes are read once in the constructor and appended by formatTimes.
     */
    private  String str_h ;
    private  String str_m ;

    /**
     * The suffixes are loaded before anything can call formatTimes, and then the presenter
     * registers itself with the view; no data is loaded until onLoadData.
     */
    public SleepDetailPresenter(SleepDetailContract.View view) {
        str_h= UIUtils.getString(R.string.detail_sleep_hour);
        str_m = UIUtils.getString(R.string.detail_sleep_minute);
        mView = view;
        mView.setPresenter(this);
        this.sleepDetailModel = new SleepDetailModel();
    }

    @Override
    public void onLoadData() {
        // 获取当前日期并转换成 年-月-日
        String curDateStr = BtPactUtil.getCurDateStr();
        // Both cursors start at today, so switching to the month tab first shows the current
        // month.
        currentWeekDate = curDateStr;
        Log.d(TAG, "onLoadData: currentWeekDate = " + currentWeekDate);
        currentMonthDate = curDateStr;
        preferencesHelper = PreferencesHelper.getInstance();
        // 显示数据，默认显示1周的
        setWeekData();
    }

    // 已经进入页面，但是还未加载数据，此时默认显示初始化数据
    private void initData() {
        mView.showChartData(numberOfPoints, new float[numberOfPoints]);
        final String awake = formatTimes(0);
        final String o1 = formatTimes(0);
        final String o2 = formatTimes(0);
        final String total = formatTimes(0);
        mView.showTvSleepTimes(awake, o1, o2, total);
        // The day label comes from the week or month cursor, whichever numberOfPoints selects.
        Date date = BtPactUtil.str2Date(numberOfPoints == 7 ? currentWeekDate : currentMonthDate);

        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);
        String dateStr = month + UIUtils.getString(R.string.detail_tab_month) + day + UIUtils.getString(R.string.detail_tab_day);
        String time = "" + Arith.round(0.0, 1);
        mView.showTvDayData(dateStr, time);
    }

    /**
     * 减一周或一月的日期，如果其1~7天或所在月 已有数据，则取其数据更新到界面
     */
    @Override
    public void setDatePrevious() {
        // In week mode the cursor moves back with no lower bound, and year and week are taken from
        // the moved date. The label is redrawn before the asynchronous query, so it changes even
        // if no data arrives.
        if (numberOfPoints == 7) {
            Date newDate = BtPactUtil.str2Date(UtilsDate.getPreviousWeekStr(currentWeekDate));
            String newDateStr = BtPactUtil.date2Str(newDate);
            this.currentWeekDate = newDateStr;
            int year = DateTools.getYear(newDate);
            int week = BtPactUtil.getYearToWeek(newDateStr);
            setDateString(newDateStr);
            // 如果界面移动到之前的周(向前翻页)，则看数据中是否有那一周的数据，有就更新数据到图表，没有就不更新。
            getWeekData(year, week);
        } else {
            // In month mode numberOfPoints is recomputed from the new month before setDateString
            // and getMonthData, because the label format and the array sizes in showMonthChartData
            // both read it.
            String currentMonthDateStr = DateTools.getPreviousMonthStr(currentMonthDate);
            Date newDate = BtPactUtil.str2Date(currentMonthDateStr);
            this.currentMonthDate = BtPactUtil.date2Str(newDate);

            int year = DateTools.getYear(newDate);
            int month = DateTools.getMonth(newDate);
            //  某月总天数
            numberOfPoints = DateTools.getMonthLastDay(year, month);
            setDateString(this.currentMonthDate);
            // 重新拉取一月的数据，更新
            getMonthData(year, month);
        }
    }

    /**
     * 加一周或一月的日期，如果其1~7天数据 或所在月数据存在，则取其数据更新到界面；如果其1~7天数据或所在月数据不存在，则不更新
     *
     */
    @Override
    public void setDateNext() {
        if (numberOfPoints == 7) {
            Date dateFormat = BtPactUtil.str2Date(UtilsDate.getNextWeekStr(currentWeekDate));
            // If the next-week date is after today, a toast is shown and the cursor, label and
            // chart stay as they were.
            if (DateTools.isAfter(dateFormat, BtPactUtil.str2Date(BtPactUtil.getCurDateStr()))) {
                // 如果时间已经是最新的一周了，那就提示时间选择错误
                mView.showToast(UIUtils.getString(R.string.date_switch_week_prompt));
            } else {
                this.currentWeekDate = BtPactUtil.date2Str(dateFormat);

                int year = DateTools.getYear(dateFormat);
                int week = BtPactUtil.getYearToWeek(currentWeekDate);
                setDateString(this.currentWeekDate);

                getWeekData(year, week);
            }
        } else {
            Date dateFormat = BtPactUtil.str2Date(DateTools.getNextMonthStr(currentMonthDate));

            // Months use the same bound: the next-month date must not be after today.
            if (DateTools.isAfter(dateFormat, BtPactUtil.str2Date(BtPactUtil.getCurDateStr()))) {
                // 如果时间已经是最新的一个月了，那就提示时间选择错误
                mView.showToast(UIUtils.getString(R.string.date_switch_month_prompt));
            } else {
                this.currentMonthDate = BtPactUtil.date2Str(dateFormat);
                int year = DateTools.getYear(dateFormat);
                int month = DateTools.getMonth(dateFormat);

                // Months have 28 to 31 days, so numberOfPoints never equals 7 here and still works
                // as the week/month flag.
                numberOfPoints = DateTools.getMonthLastDay(year, month);
                setDateString(this.currentMonthDate);
                getMonthData(year, month);
            }
        }
    }

    /**
     * 从 sparseArray 中获取某日详情数据
     *
     * @param index
     */
    @Override
    public void setDayChartData(int index) {
        // 获取index时间对应的数据
        DaySleepPool pool = sparseArray.get(index);
        // sparseArray is built only by the last week or month render, so index must lie in
        // 0..numberOfPoints-1 of that render; before the first render it is null. The label uses
        // the pool's own date, while setDayChartData() uses the cursor date.
        String dateStr = pool.getDateStr();
        Date date = BtPactUtil.str2Date(dateStr);
        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);
        String str = month + UIUtils.getString(R.string.detail_tab_month) + day + UIUtils.getString(R.string.detail_tab_day);
        // 总睡眠时长 分钟数
        int totalSleep = pool.getTotalSleep();
        // Total minutes are divided by 60 to one decimal place; for example, 450 minutes shows as
        // 7.5.
        double time = Arith.divRoundDown(totalSleep, 60.0, 1);
        mView.showTvDayData(str, time + "");
        // 填充折线图数据
        mView.showDayChartData(pool);
    }

    /**
     * The label is built from the first two dash-separated fields (year and month) of the given
     * date and reads numberOfPoints, so callers must set the mode first. In week mode the start
     * and end day-of-month of the week are appended. Year and month come from the passed date, so
     * a week spanning two months shows its start day above its end day, such as .../29-4.
     */
    private void setDateString(String date) {
        String str = "";
        if (numberOfPoints == 7) {
            String startDate = UtilsDate.getWeekStartStr(date);
            String endDate = UtilsDate.getWeekEndStr(date);
            Date newStartDate = BtPactUtil.str2Date(startDate);
            Date newEndDate = BtPactUtil.str2Date(endDate);
            String startDay = "" + DateTools.getDay(newStartDate);
            String endDay = "" + DateTools.getDay(newEndDate);
            String mDate = startDay + "-" + endDay;
            // date = 年-月-日
            String[] split = date.split("-");
            // 年/月/起止日
            str = split[0] + "/" + split[1] + "/" + mDate;
        } else {
            String[] split = date.split("-");
            // 年/月
            str = split[0] + "/" + split[1];
        }
        mView.showTvDate(str);
    }

    @Override
    public void setWeekData() {
        // The cursor is normalised through a parse and format round trip before year and week are
        // derived from it.
        Date fDate = BtPactUtil.str2Date(currentWeekDate);
        String dateStr = BtPactUtil.date2Str(fDate);
        int year = DateTools.getYear(fDate);
        int week;
        week = BtPactUtil.getYearToWeek(dateStr);
        // numberOfPoints must be 7 before the label and the query, because setDateString and the
        // observer's dispatch both test it.
        this.numberOfPoints = 7;
        //更新显示的日期（周）
        setDateString(dateStr);
        getWeekData(year, week);
    }

    /**
     * 拉取某周的睡眠数据
     *
     * @param year
     * @param week
     */
    private void getWeekData(int year, int week) {
        // 在 IO 线程查询，主线程回调
        Observable.create(e -> {
            List<Sleep> sleepList;
            sleepList = sleepDetailModel.getSleepWeekList(year, week);
            if (sleepList != null) {
                e.onNext(sleepList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Walks seven consecutive dates from the week start, matching each one to Sleep.getDate by
     * exact string equality, so both must use the same format. It builds one DaySleepPool per day
     * into sparseArray at indexes 0..6 and fills datas with each day's sleep minutes. It then
     * shows the chart, the averages and the cursor day's details.
     */
    private void showWeekChartData(List<Sleep> sleepList) {
        // 转表，把 集合 转成 map， 便于通过日期取出某天的数据；因为这里日期就是主键
        HashMap<String, ArrayList<Sleep>> daySleepMap = sortDaySleep(sleepList);
        sparseArray = new SparseArray<>();
        // 获取对应X轴 Y的睡眠数据
        float[] datas = new float[numberOfPoints];
        Log.d(TAG, "showWeekChartData: currentWeekDate = " + currentWeekDate);
        String weekStartStr = UtilsDate.getWeekStartStr(currentWeekDate);
        // 睡眠时长
        int wake = 0;
        int o1 = 0;
        int o2 = 0;
        int total = 0;
        // 有数据的总天数，用于平均值
        int totalDay = 0;
        // 用于一周的日期，应该是7个;获取数据显示后更新sparseArray数据，以便实现具体到天的切换显示
        for (int i = 0; i < numberOfPoints; i++) {
            // 星期几的睡眠数据
            ArrayList<Sleep> sleeps = daySleepMap.get(weekStartStr);
            Log.d(TAG, "showWeekData1: weekDataStr = " + weekStartStr);
            DaySleepPool pool = new DaySleepPool();
            // 横坐标上的数据，即x 轴坐标系数据
            float[] sleepData;
            int[] typeData;
            if (sleeps != null && !sleeps.isEmpty()) {
//                 设-1是因为 根据相邻两个时间才能定义 睡眠类型
                int size = sleeps.size() - 1;
                // n records give n-1 segments. A day with a single record gets length 0 but still
                // counts as a day with data, adding 0 to datas and 1 to the averages' divisor.
                pool.setDataLength(size);
                sleepData = new float[size];
                typeData = new int[size];
                // 睡眠时间 分钟
                int awake = 0;
                int o1Time = 0;
                int o2Time = 0;
                int lastTime = 0;
                for (int j = 0, len = size; j < len; j++) {
                    // 第几段睡眠数据, 获取睡眠类型
                    Sleep daySleep = sleeps.get(j);
                    // 睡眠类型
                    int sType = daySleep.getMode();
                    // 睡眠开始
                    int tagDaySleep = daySleep.getTimestamp();
                    // 睡眠结束
                    Sleep daySleepEnd = sleeps.get(j + 1);
                    int tagDaySleepEnd = daySleepEnd.getTimestamp();
                    // An end earlier than its start is treated as crossing midnight and moved one
                    // day later; for example, start 1410 and end 30 becomes 1470, a 60-minute
                    // segment.
                    if (tagDaySleepEnd < tagDaySleep) {
                        tagDaySleepEnd += CHART_TOTAL;
                    }
                    int value = (tagDaySleepEnd - tagDaySleep);
                    // Mode 0 counts as awake, and modes 1 and 2 as the two sleep kinds; any other
                    // mode is still stored in sleepData and typeData but adds to no total.
                    if (sType == 0) {
                        wake += value;
                        awake += value;
                    } else if (sType == 1) {
                        o1 += value;
                        o1Time += value;
                    } else if (sType == 2) {
                        o2 += value;
                        o2Time += value;
                    }
                    sleepData[j] = value;
                    typeData[j] = sType;
                    // The pool's span runs from the first record's start to the last segment's
                    // end, which can exceed CHART_TOTAL when the night crosses midnight.
                    if (j == 0) {
                        pool.setStartTimestamp(tagDaySleep);
                    }
                    if (j == size - 1) {
                        lastTime = tagDaySleepEnd;
                        pool.setEndTimestamp(lastTime);
                    }
                }

                // A day's total sleep is mode 1 plus mode 2 minutes; awake time is kept in the
                // pool but left out of the chart value and the total.
                int sD = o1Time + o2Time;
                datas[i] = sD;
                pool.setTotalSleep(sD);
                pool.setAwake(awake);
                total += sD;
                totalDay++;
            } else {
                // 如果某一天的数据不存在，则判定为0
                pool.setDataLength(0);
                // A day with no records still gets a pool with empty arrays and its walked date,
                // so every index from 0 to numberOfPoints-1 holds a pool.
                sleepData = new float[0];
                typeData = new int[0];
                Log.d(TAG, "showWeekData1: sleeps is null");
            }
            pool.setSleepValue(sleepData);
            pool.setSleepMode(typeData);
            pool.setDateStr(weekStartStr);
            // Index i is the day's offset from the week start, which setDayChartData() relies on.
            sparseArray.put(i, pool);
            // 日期累加
            weekStartStr = Utils.getAddDay(weekStartStr);
        }
        mView.showChartData(numberOfPoints, datas);
        // Averages divide by totalDay, the days that had records, not by numberOfPoints; for
        // example, three days of 420, 480 and 360 minutes average 420 even with four empty days in
        // the week.
        if (totalDay != 0) {
            int wakeAvg = (int) Arith.div(wake, (double) totalDay, 0);
            int o1Avg = (int) Arith.div(o1, (double) totalDay, 0);
            int o2Avg = (int) Arith.div(o2, (double) totalDay, 0);
            int totalAvg = (int) Arith.div(total, (double) totalDay, 0);
            final String awake = formatTimes(wakeAvg);
            final String o1s = formatTimes(o1Avg);
            final String o2s = formatTimes(o2Avg);
            final String totals = formatTimes(totalAvg);
            mView.showTvSleepTimes(awake, o1s, o2s, totals);
        } else {
            final String awake = formatTimes(0);
            final String o1s = formatTimes(0);
            final String o2s = formatTimes(0);
            final String totals = formatTimes(0);
            mView.showTvSleepTimes(awake, o1s, o2s, totals);
        }
        // Runs last because it reads the sparseArray rebuilt above.
        setDayChartData();
    }

    // 转表
    private HashMap<String, ArrayList<Sleep>> sortDaySleep(List<Sleep> sleepDatas) {
        // Groups records by their getDate string, keeping each day's records in input list order;
        // the renderers pair consecutive entries, so that order decides the segments. The queries
        // emit only non-null lists, so the list passed here is never null.
        int size = sleepDatas.size();
        HashMap<String, ArrayList<Sleep>> sleepHashMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            Sleep sleepItem = sleepDatas.get(i);
            // 年-月-日
            String dateStr = sleepItem.getDate();
            ArrayList<Sleep> values = sleepHashMap.get(dateStr);
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(sleepItem);
            sleepHashMap.put(dateStr, values);
        }

        return sleepHashMap;
    }

    @Override
    public void setMonthData() {
        Date fDate = BtPactUtil.str2Date(currentMonthDate);
        String monthDateStr = BtPactUtil.date2Str(fDate);
        int year = DateTools.getYear(fDate);
        int month =DateTools.getMonth(fDate);
        int days = DateTools.getMonthLastDay(year, month);
        // Setting numberOfPoints to the month's day count before the label and the query switches
        // the observer to the month renderer.
        numberOfPoints = days;
        //更新显示的日期（月）
        setDateString(monthDateStr);
        getMonthData(year, month);
    }

    /**
     * 拉取某月的睡眠数据
     *
     * @param year
     * @param month
     */
    private void getMonthData(int year, int month) {
        // Threading and null handling match getWeekData, but with the month query.
        Observable.create(e -> {
            List<Sleep> sleepList;
            sleepList = sleepDetailModel.getSleepMonthList(year, month);
            if (sleepList != null) {
                e.onNext(sleepList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Does the same per-day work as showWeekChartData, but walks numberOfPoints days from the
     * month's first day; the loop counter starts at 1, so day i goes to index i-1 in datas and
     * sparseArray.
     */
    private void showMonthChartData(List<Sleep> sleepList) {
        // 转表，把 集合 转成 map， 便于通过日期取出某天的数据；因为这里日期就是主键
        HashMap<String, ArrayList<Sleep>> daySleepMap = sortDaySleep(sleepList);
        sparseArray = new SparseArray<>();
        // 获取对应X轴 Y的睡眠数据
        float[] datas = new float[numberOfPoints];
        // Starts from the first day of the cursor's month, whatever day the cursor holds.
        String weekDataStr = DateTools.getMonthStartDay(currentMonthDate);
        // 睡眠时长
        int wake = 0;
        int o1 = 0;
        int o2 = 0;
        int total = 0;
        // 有数据的总天数，用于平均值
        int totalDay = 0;
        for (int i = 1; i <= numberOfPoints; i++) {
            // 某一天的睡眠数据
            ArrayList<Sleep> sleeps = daySleepMap.get(weekDataStr);
            DaySleepPool pool = new DaySleepPool();
            float[] sleepData;
            int[] typeData;
            if (sleeps != null && !sleeps.isEmpty()) {
                // 设-1是因为 根据相邻两个时间才能定义 睡眠类型
                int size = sleeps.size() - 1;
                pool.setDataLength(size);
                sleepData = new float[size];
                typeData = new int[size];
                int awake = 0;
                int o1Time = 0;
                int o2Time = 0;
                int lastTime = 0;
                for (int j = 0, len = size; j < len; j++) {
                    // 第几段睡眠数据, 获取睡眠类型
                    Sleep daySleep = sleeps.get(j);
                    // 睡眠类型
                    int sType = daySleep.getMode();
                    // 睡眠开始
                    int tagDaySleep = daySleep.getTimestamp();
                    // 睡眠结束
                    Sleep daySleepEnd = sleeps.get(j + 1);
                    int tagDaySleepEnd = daySleepEnd.getTimestamp();
                    if (tagDaySleepEnd < tagDaySleep) {
                        tagDaySleepEnd += CHART_TOTAL;
                    }
                    int value = (tagDaySleepEnd - tagDaySleep);
                    if (sType == 0) {
                        wake += value;
                        awake += value;
                    } else if (sType == 1) {
                        o1 += value;
                        o1Time += value;
                    } else if (sType == 2) {
                        o2 += value;
                        o2Time += value;
                    }
                    sleepData[j] = value;
                    typeData[j] = sType;
                    if (j == 0) {
                        pool.setStartTimestamp(tagDaySleep);
                    }
                    if (j == size - 1) {
                        lastTime = tagDaySleepEnd;
                        pool.setEndTimestamp(lastTime);
                    }
                }
                int sD = o1Time + o2Time;
                datas[i - 1] = sD;
                pool.setTotalSleep(sD);
                pool.setAwake(awake);
                total += sD;
                totalDay++;
            } else {
                // 如果某一天的数据不存在，则判定为0
                pool.setDataLength(0);
                sleepData = new float[0];
                typeData = new int[0];
                Log.d(TAG, "showMonthChartData: sleeps is null");
            }
            pool.setSleepValue(sleepData);
            pool.setSleepMode(typeData);
            pool.setDateStr(weekDataStr);
            sparseArray.put(i - 1, pool);
            // 日期累加
            weekDataStr = Utils.getAddDay(weekDataStr);
        }
        mView.showChartData(numberOfPoints, datas);
        if (totalDay != 0) {
            int wakeAvg = (int) Arith.div(wake, (double) totalDay, 0);
            int o1Avg = (int) Arith.div(o1, (double) totalDay, 0);
            int o2Avg = (int) Arith.div(o2, (double) totalDay, 0);
            int totalAvg = (int) Arith.div(total, (double) totalDay, 0);
            final String awake = formatTimes(wakeAvg);
            final String o1s = formatTimes(o1Avg);
            final String o2s = formatTimes(o2Avg);
            final String totals = formatTimes(totalAvg);
            mView.showTvSleepTimes(awake, o1s, o2s, totals);
        } else {
            final String awake = formatTimes(0);
            final String o1s = formatTimes(0);
            final String o2s = formatTimes(0);
            final String totals = formatTimes(0);
            mView.showTvSleepTimes(awake, o1s, o2s, totals);
        }
        setDayChartData();
    }

    /**
     * item 睡眠地图详情数据
     */
    private void setDayChartData() {
        // Picks the pool for the cursor date itself: in week mode by its position in the week, in
        // month mode by day-of-month minus 1, so day 15 gives index 14.
        Date newDate;
        int currentIndex;
        if (numberOfPoints == 7) {
            newDate = BtPactUtil.str2Date(currentWeekDate);
            int currentDay = UtilsDate.getWeek(newDate);
            // getWeek values 2..7 map to indexes 0..5, and 1 is moved to 8 so it lands on index 6,
            // the last slot. This matches the renderer's indexes only if the week start has
            // getWeek value 2.
            if (currentDay ==1){
                currentDay =8;
            }
            currentIndex = (currentDay - 2);
        } else {
            newDate = BtPactUtil.str2Date(currentMonthDate);
            currentIndex = DateTools.getDay(newDate) - 1;
        }

        // The label uses the cursor date, the same day the index came from.
        int month = DateTools.getMonth(newDate);
        int day = DateTools.getDay(newDate);
        String str = month + UIUtils.getString(R.string.detail_tab_month) + day + UIUtils.getString(R.string.detail_tab_day);
        // 获取index时间对应的数据
        DaySleepPool pool = sparseArray.get(currentIndex);
        int totalSleep = pool.getTotalSleep();
        double time = Arith.divRoundDown(totalSleep, 60.0, 1);
        mView.showTvDayData(str, time + "");
        // 填充折线图数据
        mView.showDayChartData(pool);

    }

    /**
     * One observer serves both week and month queries, and onSubscribe disposes the earlier query
     * and replaces d each time, so onNext renders only the latest query, by numberOfPoints.
     */
    private Observer<List<Sleep>> observer = new Observer<List<Sleep>>() {
        private Disposable d;

        @Override
        public void onSubscribe(Disposable d) {
            if (this.d != null && !this.d.isDisposed()) {
                this.d.dispose();
            }
            // Replacing d here lets onError and onComplete dispose only the query that is still
            // current.
            this.d = d;
        }

        @Override
        public void onNext(List<Sleep> sleeps) {
            if (numberOfPoints == 7) {
                showWeekChartData(sleeps);
            } else {
                showMonthChartData(sleeps);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    };

    @Override
    public void onVisibleChange() {

    }

    /**
     * Splits minutes into whole hours and a two-digit minute field, formatted with a fixed locale;
     * for example, 125 gives 2 and "05", joined with the unit suffixes.
     */
    private String formatTimes(int time) {
        int hours = (int) Math.floor(time / (float) 60);
        String str_mintues= String.format(Locale.CHINESE,"%02d",time % 60);
        return hours +str_h+str_mintues+str_m ;
    }
}
