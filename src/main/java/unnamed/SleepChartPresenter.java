/*
 * Loads sleep records for one week or one calendar month, turns each day's records into chart
 * segments and totals, and pushes them to a SleepChartView. chartDayCount doubles as the mode: 7
 * means week, and any other value is the day count of the shown month. Navigation methods move
 * currentWeekDate or currentMonthDate, set the mode, update the title and start a load. loadWeek
 * and loadMonth query the model on an IO thread and deliver to the shared sleepObserver on the
 * main thread, which calls showWeekData or showMonthData. Those rebuild chartDataMap, which
 * selectDay and showSelectedDay read by day index.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Sleep;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SleepChartPresenter implements BasePresenter {
    public static final String TAG = "ko3";

    public SleepChartView view;

    /**
     * Anchor date for week mode, kept apart from currentMonthDate, so refreshWeek and refreshMonth
     * each return to their own mode's last position.
     */
    public String currentWeekDate;

    public String currentMonthDate;

    /**
     * Also the mode switch. Every branch tests for 7, so the month paths set it to the month's
     * length before updateTitle, the load or delivery read it.
     */
    public int chartDayCount = 7;

    public SleepDataModel model;

    /**
     * Added to a segment end that reads earlier than its start, so the segment is treated as
     * crossing midnight.
     */
    public final int MINUTES_PER_DAY = 1440;

    /**
     * Unit labels resolved once, when the presenter is built, and appended by formatMinutes.
     */
    public String hourUnit = ResourceUtils.getString(R.string.detail_sleep_hour);

    public String minuteUnit = ResourceUtils.getString(R.string.detail_sleep_minute);

    /**
     * Per-day chart data keyed 0 to chartDayCount - 1, replaced on each delivered load. It is null
     * until the first delivery, so selectDay and showSelectedDay need a completed load.
     */
    public SparseArray<DayChartData> chartDataMap;

    public SettingsStore dataManager;

    public SleepChartPresenter(SleepChartView view) {
        this.view = view;
        view.setPresenter(this);

        model = new SleepDataModel();
    }

    @Override
    public void loadData() {
        // Both anchors start at today, and week mode is shown first.
        String today = currentWeekDate = DateUtils2.getToday();
        Log.d(TAG, "onLoadData: currentWeekDate = " + currentWeekDate);

        currentMonthDate = today;

        dataManager = SettingsStore.getInstance();
        refreshWeek();
    }

    @Override
    public void nextPeriod() {
        if (chartDayCount == 7) {
            //周
            Date date = DateUtils2.parseDate(WeekDateUtil.getNextWeek(currentWeekDate));
            // Refuses to step into a week after today. The anchor stays unchanged and only a
            // prompt is shown.
            if (CalendarUtil.isAfter(date, DateUtils2.parseDate(DateUtils2.getToday()))) {
                view.showLog(ResourceUtils.getString(R.string.date_switch_week_prompt));
                return;
            }

            String dateStr = DateUtils2.formatDate(date);
            currentWeekDate = dateStr;

            int year = CalendarUtil.getYear(date);
            int week = DateUtils2.getWeekOfYear(dateStr);

            updateTitle(dateStr);
            loadWeek(year, week);
        } else {
            //月
            Date date = DateUtils2.parseDate(CalendarUtil.getNextMonth(currentMonthDate));
            // Same guard for months: a month after today is refused with a prompt.
            if (CalendarUtil.isAfter(date, DateUtils2.parseDate(DateUtils2.getToday()))) {
                view.showLog(ResourceUtils.getString(R.string.date_switch_month_prompt));
                return;
            }

            String dateStr = DateUtils2.formatDate(date);
            currentMonthDate = dateStr;

            int year = CalendarUtil.getYear(date);
            int month = CalendarUtil.getMonth(date);

            // Recomputed because the new month may have a different length. The title and the
            // delivered data both depend on it.
            chartDayCount = CalendarUtil.getDaysInMonth(year, month);
            updateTitle(dateStr);
            loadMonth(year, month);
        }
    }

    @Override
    public void previousPeriod() {
        if (chartDayCount == 7) {
            // Unlike nextPeriod, stepping back has no lower bound.
            Date date = DateUtils2.parseDate(WeekDateUtil.getPreviousWeek(currentWeekDate));
            String dateStr = DateUtils2.formatDate(date);
            currentWeekDate = dateStr;

            int year = CalendarUtil.getYear(date);
            int week = DateUtils2.getWeekOfYear(dateStr);

            updateTitle(dateStr);
            loadWeek(year, week);
        } else {
            Date date = DateUtils2.parseDate(CalendarUtil.getPreviousMonth(currentMonthDate));
            String dateStr = DateUtils2.formatDate(date);
            currentMonthDate = dateStr;

            int year = CalendarUtil.getYear(date);
            int month = CalendarUtil.getMonth(date);

            chartDayCount = CalendarUtil.getDaysInMonth(year, month);
            updateTitle(dateStr);
            loadMonth(year, month);
        }
    }

    @Override
    public void refreshMonth() {
        //刷新后默认为当前日期的月
        Date date = DateUtils2.parseDate(currentMonthDate);
        String dateStr = DateUtils2.formatDate(date);
        int year = CalendarUtil.getYear(date);
        int month = CalendarUtil.getMonth(date);

        // Setting the day count switches to month mode even if called from week mode. The month
        // shown is the one last stored in currentMonthDate.
        chartDayCount = CalendarUtil.getDaysInMonth(year, month);
        updateTitle(dateStr);
        loadMonth(year, month);
    }

    @Override
    public void refreshWeek() {
        //刷新后默认为当前日期所在周
        Date date = DateUtils2.parseDate(currentWeekDate);
        String dateStr = DateUtils2.formatDate(date);
        int year = CalendarUtil.getYear(date);
        int week = DateUtils2.getWeekOfYear(dateStr);

        // Forces week mode before updateTitle and the load, since both read chartDayCount.
        chartDayCount = 7;
        updateTitle(dateStr);
        loadWeek(year, week);
    }

    @Override
    public void selectDay(int pos) {
        // pos must be a key of the current chartDataMap. A missing key gives null, and the next
        // line then throws.
        DayChartData ldData = chartDataMap.get(pos);
        Date date = DateUtils2.parseDate(ldData.getDate());
        int month = CalendarUtil.getMonth(date);
        int day = CalendarUtil.getDay(date);
        String time = month + ResourceUtils.getString(R.string.detail_tab_month) + day + ResourceUtils.getString(R.string.detail_tab_day);

        // Converts minutes to hours with one decimal: 450 minutes gives 7.5.
        String sleepTotal = "" + MathUtil.divideRounded(ldData.getTotalSleep(), 60.0, 1);
        view.showDateInfo(time, sleepTotal);

        view.showDayChart(ldData);
    }

    public final void updateTitle(String date) {
        String time;

        // The week title joins the first two dash-separated fields of date with the day numbers of
        // the week's start and end, as field0/field1/start-end. date needs at least two
        // dash-separated fields or the indexing throws.
        if (chartDayCount == 7) {
            //周
            String startDate = WeekDateUtil.getWeekStart(date);
            String endDate = WeekDateUtil.getWeekEnd(date);
            Date sDate = DateUtils2.parseDate(startDate);
            Date eDate = DateUtils2.parseDate(endDate);
            String startDay = CalendarUtil.getDay(sDate) + "";
            String endDay = CalendarUtil.getDay(eDate) + "";
            String week = startDay + "-" + endDay;

            String[] dataArr = date.split("-");
            time = dataArr[0] + "/" + dataArr[1] + "/" + week;
        } else {
            //月
            String[] dataArr = date.split("-");
            time = dataArr[0] + "/" + dataArr[1];
        }

        view.setDate(time);
    }

    public final void showSelectedDay() {
        int curIndex;
        Date date;

        // Turns getDayOfWeek's value into a chart index with Sunday last: 1 goes to 8 and then 6,
        // 2 gives 0, and 7 gives 5.
        if (chartDayCount == 7) {
            date = DateUtils2.parseDate(currentWeekDate);
            curIndex = WeekDateUtil.getDayOfWeek(date);
            // 周日排在最后
            if (curIndex == 1) {
                curIndex = 8;
            }
            curIndex = curIndex - 2;
        } else {
            date = DateUtils2.parseDate(currentMonthDate);
            // The month index is the day of month minus one. This matches showMonthData's loop,
            // which starts at the month's first day.
            curIndex = CalendarUtil.getDay(date) - 1;
        }

        int month = CalendarUtil.getMonth(date);
        int day = CalendarUtil.getDay(date);
        String time = month + ResourceUtils.getString(R.string.detail_tab_month) + day + ResourceUtils.getString(R.string.detail_tab_day);

        // The index exists when chartDataMap was just built from the same anchor, which is the
        // case when called from showWeekData or showMonthData.
        DayChartData sleepLdData = chartDataMap.get(curIndex);
        String totalSleep = "" + MathUtil.divideRounded(sleepLdData.getTotalSleep(), 60.0, 1);
        view.showDateInfo(time, totalSleep);

        view.showDayChart(sleepLdData);
    }

    public final void loadWeek(final int year, final int week) {
        // Subscribing hands a new Disposable to sleepObserver, which disposes any load still
        // pending, so only the latest request is drawn.
        Observable.create(new ObservableOnSubscribe<List<Sleep>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sleep>> e) throws Exception {
                fetchWeekSleeps(year, week, e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    public final void loadMonth(final int year, final int month) {
        Observable.create(new ObservableOnSubscribe<List<Sleep>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Sleep>> e) throws Exception {
                fetchMonthSleeps(year, month, e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sleepObserver);
    }

    private void fetchWeekSleeps(int year, int week, ObservableEmitter<List<Sleep>> e) throws Exception {
        // A null list emits nothing and does not complete, so the chart keeps its previous
        // contents. An exception from the model reaches sleepObserver.onError.
        List<Sleep> sleeps = model.getWeekSleeps(year, week);
        if (sleeps != null) {
            e.onNext(sleeps);
            e.onComplete();
        }
    }

    private void fetchMonthSleeps(int year, int month, ObservableEmitter<List<Sleep>> e) throws Exception {
        // Same null and exception handling as fetchWeekSleeps.
        List<Sleep> sleeps = model.getMonthSleeps(year, month);
        if (sleeps != null) {
            e.onNext(sleeps);
            e.onComplete();
        }
    }


    /**
     * Shared by week and month loads; a new load disposes the earlier one. It decides how to draw
     * from chartDayCount when data is delivered.
     */
    public Observer<List<Sleep>> sleepObserver = new Observer<List<Sleep>>() {
        public Disposable d;

        @Override
        public void onSubscribe(Disposable d) {
            // Dropping the older subscription keeps a slow earlier load from overwriting the newer
            // period.
            if (this.d != null && !this.d.isDisposed()) {
                this.d.dispose();
            }
            this.d = d;
        }

        @Override
        public void onNext(List<Sleep> sleeps) {
            // The mode is read when data arrives, not when it was requested.
            if (chartDayCount == 7) {
                showWeekData(sleeps);
            } else {
                showMonthData(sleeps);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors end the subscription and show the period as empty.
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
            // An empty list draws every day as empty, with zero averages.
            onNext(new ArrayList<>());
        }

        @Override
        public void onComplete() {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    };

    /**
     * Walks the week day by day from getWeekStart(currentWeekDate), building one DayChartData per
     * index and summing the totals used for the averages.
     */
    public final void showWeekData(List<Sleep> items) {
        HashMap<String, ArrayList<Sleep>> weekWiseSorted = groupSleepsByDate(items);
        chartDataMap = new SparseArray<>();

        //周柱状图数组
        float[] monthBarData = new float[chartDayCount];
        Log.d(TAG, "showWeekChartData: currentWeekDate = " + currentWeekDate);
        String weekDataStr = WeekDateUtil.getWeekStart(currentWeekDate);

        int count = 0;
        int awake = 0;
        int light = 0;
        int deep = 0;
        int totalSleep = 0;
        for (int i = 0; i < chartDayCount; i++) {
            // The day key must equal Sleep.getDate() exactly, as grouped by groupSleepsByDate.
            ArrayList<Sleep> sleeps = weekWiseSorted.get(weekDataStr);
            Log.d(TAG, "showWeekData1: weekDataStr = " + weekDataStr);
            DayChartData dayChartData = new DayChartData();
            float[] percents;
            int[] states;
            if (sleeps == null || sleeps.isEmpty()) {
                dayChartData.setSegmentCount(0);
                percents = new float[0];
                states = new int[0];

                Log.d(TAG, "showWeekData1: sleeps is null");
            } else {
                //片段数为记录数减一
                int size = sleeps.size() - 1;
                dayChartData.setSegmentCount(size);
                percents = new float[size];
                states = new int[size];

                int dayAwake = 0;
                int dayLight = 0;
                int dayDeep = 0;
                for (int j = 0; j < size; j++) {
                    // Each record starts a segment that takes this record's mode and ends at the
                    // next record's timestamp. Records are used in the order the model returned
                    // them.
                    Sleep sleep = sleeps.get(j);
                    //睡眠片段为j的下一条纪录
                    Sleep nextSleep = sleeps.get(j + 1);
                    int state = sleep.getMode();
                    int startMinute = sleep.getTimestamp();
                    int endMinute = nextSleep.getTimestamp();
                    // Timestamps are minutes of the day. An end below its start wraps past
                    // midnight: 1380 to 60 gives 60 + 1440 - 1380 = 120 minutes.
                    if (endMinute < startMinute) {
                        endMinute += MINUTES_PER_DAY;
                    }
                    int duration = endMinute - startMinute;
                    // Modes 0, 1 and 2 add to awake, light and deep. Any other mode is still drawn
                    // but is counted in no total.
                    if (state == 0) {
                        dayAwake += duration;
                    } else if (state == 1) {
                        dayLight += duration;
                    } else if (state == 2) {
                        dayDeep += duration;
                    }
                    states[j] = state;
                    percents[j] = duration;
                    // The first segment sets the start minute and the last the end minute; a single
                    // segment sets both.
                    if (j == 0) {
                        //起始睡眠节点
                        dayChartData.setStartMinute(startMinute);
                    }
                    if (j == size - 1) {
                        //结束睡眠节点
                        dayChartData.setEndMinute(endMinute);
                    }
                }

                //真正的一天的睡眠总时长 深睡+浅睡
                int realSleepTime = dayLight + dayDeep;
                // Bar height is light plus deep minutes only; awake time is left out.
                monthBarData[i] = realSleepTime;

                dayChartData.setTotalSleep(realSleepTime);
                dayChartData.setAwakeTime(dayAwake);

                awake += dayAwake;
                light += dayLight;
                deep += dayDeep;
                totalSleep += realSleepTime;
                // count includes any day with at least one record. A single record yields no
                // segments and zero sleep, yet it still counts, which lowers the averages.
                count++;
            }

            dayChartData.setDurations(percents);
            dayChartData.setStates(states);
            dayChartData.setDate(weekDataStr);

            chartDataMap.put(i, dayChartData);

            // The returned string becomes the lookup key and stored date for the next index.
            weekDataStr = WeatherUtils.lunarToSolarDate(weekDataStr);
        }

        view.showWeekChart(chartDayCount, monthBarData);

        // Averages divide by days with records, not by chartDayCount. Three such days summing 1350
        // sleep minutes give 450, shown as 7 hours and 30 minutes.
        if (count != 0) {
            double days = count;
            int avgAwake = (int) MathUtil.divide(awake, days, 0);
            int avgLightSleep = (int) MathUtil.divide(light, days, 0);
            int avgDeepSleep = (int) MathUtil.divide(deep, days, 0);
            int avgSleep = (int) MathUtil.divide(totalSleep, days, 0);

            String sAwake = formatMinutes(avgAwake);
            String sLightSleep = formatMinutes(avgLightSleep);
            String sDeepSleep = formatMinutes(avgDeepSleep);
            String sSleep = formatMinutes(avgSleep);

            view.showSleepStats(sAwake, sLightSleep, sDeepSleep, sSleep);
        } else {
            // With no records at all, every figure is shown as zero.
            String sAwake = formatMinutes(0);
            String sLightSleep = formatMinutes(0);
            String sDeepSleep = formatMinutes(0);
            String sSleep = formatMinutes(0);
            view.showSleepStats(sAwake, sLightSleep, sDeepSleep, sSleep);
        }

        // 默认选中的刷新item
        showSelectedDay();
    }


    /**
     * Same per-day build as showWeekData, but it starts from the month's first day and covers
     * chartDayCount days. It still draws through showWeekChart.
     */
    public final void showMonthData(List<Sleep> items) {
        HashMap<String, ArrayList<Sleep>> monthWiseSorted = groupSleepsByDate(items);
        chartDataMap = new SparseArray<>();

        //月柱状图数组
        float[] monthBarData = new float[chartDayCount];
        // Day index 0 is this start date, which is what showSelectedDay assumes with day-of-month
        // minus one.
        String dayMonth = CalendarUtil.getMonthStart(currentMonthDate);

        int count = 0;
        int awake = 0;
        int light = 0;
        int deep = 0;
        int totalSleep = 0;
        for (int i = 0; i < chartDayCount; i++) {
            ArrayList<Sleep> sleeps = monthWiseSorted.get(dayMonth);

            DayChartData dayChartData = new DayChartData();
            float[] percents;
            int[] states;
            if (sleeps == null || sleeps.isEmpty()) {
                dayChartData.setSegmentCount(0);
                percents = new float[0];
                states = new int[0];

                Log.d(TAG, "showMonthChartData: sleeps is null");
            } else {
                //片段数为记录数减一
                int size = sleeps.size() - 1;
                dayChartData.setSegmentCount(size);
                percents = new float[size];
                states = new int[size];

                int dayAwake = 0;
                int dayLight = 0;
                int dayDeep = 0;
                for (int j = 0; j < size; j++) {
                    Sleep sleep = sleeps.get(j);
                    //睡眠片段为j的下一条纪录
                    Sleep nextSleep = sleeps.get(j + 1);
                    int state = sleep.getMode();
                    int startMinute = sleep.getTimestamp();
                    int endMinute = nextSleep.getTimestamp();
                    if (endMinute < startMinute) {
                        endMinute += MINUTES_PER_DAY;
                    }
                    int duration = endMinute - startMinute;
                    if (state == 0) {
                        dayAwake += duration;
                    } else if (state == 1) {
                        dayLight += duration;
                    } else if (state == 2) {
                        dayDeep += duration;
                    }
                    states[j] = state;
                    percents[j] = duration;
                    if (j == 0) {
                        //起始睡眠节点
                        dayChartData.setStartMinute(startMinute);
                    }
                    if (j == size - 1) {
                        //结束睡眠节点
                        dayChartData.setEndMinute(endMinute);
                    }
                }

                //真正的一天的睡眠总时长 深睡+浅睡
                int realSleepTime = dayLight + dayDeep;
                monthBarData[i] = realSleepTime;

                dayChartData.setTotalSleep(realSleepTime);
                dayChartData.setAwakeTime(dayAwake);

                awake += dayAwake;
                light += dayLight;
                deep += dayDeep;
                totalSleep += realSleepTime;
                count++;
            }

            dayChartData.setDurations(percents);
            dayChartData.setStates(states);
            dayChartData.setDate(dayMonth);

            chartDataMap.put(i, dayChartData);

            // Advances the key exactly as showWeekData does.
            dayMonth = WeatherUtils.lunarToSolarDate(dayMonth);
        }

        view.showWeekChart(chartDayCount, monthBarData);

        // Same averaging rule as the week: only days with records are counted.
        if (count != 0) {
            double days = count;
            int avgAwake = (int) MathUtil.divide(awake, days, 0);
            int avgLightSleep = (int) MathUtil.divide(light, days, 0);
            int avgDeepSleep = (int) MathUtil.divide(deep, days, 0);
            int avgSleep = (int) MathUtil.divide(totalSleep, days, 0);

            String sAwake = formatMinutes(avgAwake);
            String sLightSleep = formatMinutes(avgLightSleep);
            String sDeepSleep = formatMinutes(avgDeepSleep);
            String sSleep = formatMinutes(avgSleep);

            view.showSleepStats(sAwake, sLightSleep, sDeepSleep, sSleep);
        } else {
            String sAwake = formatMinutes(0);
            String sLightSleep = formatMinutes(0);
            String sDeepSleep = formatMinutes(0);
            String sSleep = formatMinutes(0);
            view.showSleepStats(sAwake, sLightSleep, sDeepSleep, sSleep);
        }

        // 默认选中的刷新item
        showSelectedDay();
    }

    /**
     * Buckets records by getDate(), keeping their input order inside each bucket. An empty list
     * gives an empty map, so every day renders empty; a null list throws on size().
     */
    public final HashMap<String, ArrayList<Sleep>> groupSleepsByDate(List<Sleep> items) {
        int size = items.size();
        HashMap<String, ArrayList<Sleep>> contactsMap = new HashMap<>();
        for (int i = 0; i < size; i++) {
            Sleep item = items.get(i);
            String dateKey = item.getDate();
            ArrayList<Sleep> list = contactsMap.get(dateKey);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(item);
            contactsMap.put(dateKey, list);
        }
        return contactsMap;
    }

    public final String formatMinutes(int minute) {
        // Splits minutes into whole hours and zero-padded minutes: 125 gives 2 + hourUnit + 05 +
        // minuteUnit.
        int hour = (int) Math.floor(minute / 60.0F);
        String sMinute = String.format(Locale.CHINESE, "%02d", minute % 60);
        return hour + hourUnit + sMinute + minuteUnit;
    }

    @Override
    public void onDestroy() {

    }
}
