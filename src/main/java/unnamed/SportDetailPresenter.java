package unnamed;

import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.running.bean.ItemStepPool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Presenter for the sport detail chart. It works in two modes keyed by viewMode: week mode uses 7
 * slots, month mode one slot per day of the month. Each load reads records on an io thread and
 * summarizes them on the main thread.
 */
public class SportDetailPresenter implements ChartPresenter {

    public SportChartView view;
    public String weekDate;
    public String initDate;
    public String monthDate;
    public int toolbarIndex;
    public SportRepository dataSource;
    public SettingsStore settings;
    /**
     * Calendar.SATURDAY equals 7, and no month has 7 days, so this value doubles as the week-mode
     * flag every branch below compares against. Month loads overwrite it with the month's day
     * count.
     */
    public int viewMode = Calendar.SATURDAY; // 图表天数：周模式为 7，月模式为当月天数
    public boolean useMetric = true; // 公制或英制
    public SparseArray<ItemStepPool> stepPools;
    /**
     * One observer instance is subscribed by every load. A new subscription disposes the earlier
     * one, so disposable holds only the most recent subscription.
     */
    public Observer<List<Sport>> dataObserver = new Observer<List<Sport>>() {
        public Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<Sport> sports) {
            // viewMode is read when the result arrives, so the list goes to whichever summarizer
            // matches the mode at that moment.
            if (viewMode == Calendar.SATURDAY) {
                summarizeWeek(sports);
            } else {
                summarizeMonth(sports);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            onNext(new ArrayList<>());
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    };

    /**
     * @param initDate 初始显示的日期
     */
    public SportDetailPresenter(SportChartView view, String initDate, int toolbarIndex) {
        this.view = view;
        this.initDate = initDate;
        this.toolbarIndex = toolbarIndex;
        view.setPresenter(this);

        dataSource = new SportRepository();
        settings = SettingsStore.getInstance();
    }

    /**
     * Emits only when the repository returns a list. A null result sends neither onNext nor
     * onComplete, so the chart keeps what it showed before.
     */
    private void loadWeekSports(int year, int week, ObservableEmitter emitter) throws Exception {
        List<Sport> sports = dataSource.getWeekSports(year, week, toolbarIndex);
        if (sports != null) {
            emitter.onNext(sports);
            emitter.onComplete();
        }
    }

    /**
     * Same contract as loadWeekSports, for a whole month.
     */
    private void loadMonthSports(int year, int month, ObservableEmitter emitter) throws Exception {
        List<Sport> sports = dataSource.getMonthSports(year, month, toolbarIndex);
        if (sports != null) {
            emitter.onNext(sports);
            emitter.onComplete();
        }
    }

    /**
     * Builds "year/month/from-to" for a week or "year/month" for a month. A week's year and month
     * come from its first day, so a week spanning two months shows the start month with a range
     * such as 29-4.
     */
    public final void updateDateTitle(String date) {
        String title;
        if (viewMode == Calendar.SATURDAY) {
            String fromDate = WeekDateUtil.getWeekStartDate(date);
            String toDate = WeekDateUtil.getWeekEndDate(date);
            Date fromD = DateUtils2.parseDate(fromDate);
            Date toD = DateUtils2.parseDate(toDate);
            int fromDay = CalendarUtil.getDayOfMonth(fromD);
            int toDay = CalendarUtil.getDayOfMonth(toD);
            String year = CalendarUtil.getYear(fromD) + "";
            String month = WeatherUtils.formatTwoDigits(CalendarUtil.getMonth(fromD));
            String day = fromDay + "-" + toDay;
            title = year + "/" + month + "/" + day;
        } else {
            Date monthD = DateUtils2.parseDate(date);
            String yearM = CalendarUtil.getYear(monthD) + "";
            String monthM = WeatherUtils.formatTwoDigits(CalendarUtil.getMonth(monthD));
            title = yearM + "/" + monthM;
        }

        view.setDateText(title);
    }

    /**
     * Fills one chart slot and one stepPools entry per day of the month, starting at the first
     * day. Totals add only records whose date matches a slot, so records dated outside the month
     * are ignored. Each day scans the whole list.
     */
    public final void summarizeMonth(List<Sport> sports) {
        float[] chartData = new float[viewMode];
        // This local shadows the field; the field keeps the selected date that showSummary reads.
        String monthDate = CalendarUtil.getFirstDayOfMonth(this.monthDate);
        stepPools = new SparseArray<>();
        int steps = 0;
        int duration = 0;
        int distance = 0;
        int calories = 0;
        final int size = sports.size();

        for (int i = 0; i < viewMode; i++) {
            ItemStepPool pool = new ItemStepPool();
            pool.setDateStr(monthDate);
            int stepI = 0;
            int durationI = 0;
            int distanceI = 0;
            int caloriesI = 0;

            for (int j = 0; j < size; j++) {
                Sport sport = sports.get(j);
                if (monthDate.equals(sport.getDateStr())) {
                    int step = sport.getStep();
                    int dis = sport.getDistance();
                    int dur = sport.getDuration();
                    int cal = sport.getCalories();
                    steps += step;
                    distance += dis;
                    calories += cal;
                    duration += dur;
                    stepI += step;
                    distanceI += dis;
                    caloriesI += cal;
                    durationI += dur;
                }
            }

            pool.setSteps(stepI);
            pool.setTime(durationI);
            pool.setDis(distanceI);
            pool.setCal(caloriesI);

            // 保存每天的数据值到直方图数组中
            if (WeatherUtils.isSportSupported(toolbarIndex)) {
                // The chart shows calories when the toolbar type supports them, otherwise distance
                // in the active unit; showSummary and showItemDetail format values the same way.
                int cal = (int) MathUtil.round(caloriesI, 1000d, 0);
                chartData[i] = cal;
            } else {
                float data = useMetric ? (float) MathUtil.round(distanceI, 1000d, 2) :
                        (float) WeatherUtils.metersToMiles(distanceI);
                chartData[i] = data;
            }

            // Keys run from 0 to viewMode - 1; showSummary and showItemDetail look slots up by
            // these indexes.
            stepPools.put(i, pool);

            // The next slot's date is the result of lunarToSolarDate on this one.
            monthDate = WeatherUtils.lunarToSolarDate(monthDate);

        }

        // The chart is filled before showSummary, which reads the stepPools rebuilt above.
        view.showBarChart(viewMode, chartData);

        ItemStepPool pool = new ItemStepPool();
        pool.setSteps(steps);
        pool.setTime(duration);
        pool.setDis(distance);
        pool.setCal(calories);

        showSummary(pool);

    }

    public void changeToolbarIndex(int index) {
        toolbarIndex = index;
        // 更新单位
        if (WeatherUtils.isSportSupported(toolbarIndex)) {
            view.setDetailVisible(true);
            view.setEntryUnit(ResourceUtils.getString(R.string.sport_detail_kcal));
        } else {
            view.setDetailVisible(false);
            String label = useMetric ?
                    ResourceUtils.getString(R.string.kilometer) : ResourceUtils.getString(R.string.mile);
            view.setUnitText(label);
        }

        // 更新图表数据
        if (viewMode == Calendar.SATURDAY) {
            loadWeek();
        } else {
            loadMonth();
        }
    }

    /**
     * Week counterpart of summarizeMonth: seven slots starting from the week's first day, with the
     * same totals and slot rules.
     */
    public final void summarizeWeek(List<Sport> sports) {
        float[] chartData = new float[viewMode];
        stepPools = new SparseArray<>();

        int size = sports.size();
        // This local shadows the field as well; the weekDate field stays the selected day.
        String weekDate = WeekDateUtil.getWeekStartDate(this.weekDate);
        int steps = 0;
        int duration = 0;
        int distance = 0;
        int calories = 0;
        for (int i = 0; i < viewMode; i++) {
            ItemStepPool pool = new ItemStepPool();
            pool.setDateStr(weekDate);
            int stepI = 0;
            int durationI = 0;
            int distanceI = 0;
            int caloriesI = 0;

            for (int j = 0; j < size; j++) {
                Sport sport = sports.get(j);
                if (weekDate.equals(sport.getDateStr())) {
                    int step = sport.getStep();
                    int dis = sport.getDistance();
                    int dur = sport.getDuration();
                    int cal = sport.getCalories();
                    steps += step;
                    distance += dis;
                    calories += cal;
                    duration += dur;
                    stepI += step;
                    distanceI += dis;
                    caloriesI += cal;
                    durationI += dur;
                }
            }

            pool.setSteps(stepI);
            pool.setTime(durationI);
            pool.setDis(distanceI);
            pool.setCal(caloriesI);

            // 保存每天的数据值到直方图数组中
            if (WeatherUtils.isSportSupported(toolbarIndex)) {
                int cal = (int) MathUtil.round(caloriesI, 1000d, 0);
                chartData[i] = cal;
            } else {
                float data = useMetric ? (float) MathUtil.round(distanceI, 1000d, 2) :
                        (float) WeatherUtils.metersToMiles(distanceI);
                chartData[i] = data;
            }

            stepPools.put(i, pool);

            weekDate = WeatherUtils.lunarToSolarDate(weekDate);
        }

        view.showBarChart(viewMode, chartData);

        ItemStepPool pool = new ItemStepPool();
        pool.setSteps(steps);
        pool.setTime(duration);
        pool.setDis(distance);
        pool.setCal(calories);

        showSummary(pool);
    }

    /**
     * 展示汇总数据，并显示当前日期的柱状详情
     */
    public final void showSummary(ItemStepPool pool) {
        int steps = pool.getSteps();
        int calories = (int) MathUtil.round(pool.getCal(), 1000d, 0);
        float distance = useMetric ? (float) MathUtil.round(pool.getDis(), 1000d, 2) :
                (float) WeatherUtils.metersToMiles(pool.getDis());
        int duration = pool.getTime();
        // Splits duration into quotient and remainder by 60: 135 gives 2 and 15, each padded and
        // joined with a colon.
        String durationStr = WeatherUtils.formatTwoDigits((int) Math.floor(duration / 60f)) + ":" + WeatherUtils.formatTwoDigits(duration % 60);
        view.setCalText(calories + "");
        view.setStepText(steps + "");
        view.setTimesText(durationStr);
        view.setDistanceText(distance + "");
        int weekday;
        Date monthD;
        if (viewMode == Calendar.SATURDAY) {
            monthD = DateUtils2.parseDate(weekDate);
            // With Calendar day constants, Monday 2 gives slot 0, Saturday 7 gives 5, and Sunday 1
            // becomes 8 and gives 6, so week slots run Monday to Sunday.
            weekday = WeekDateUtil.getDayOfWeek(monthD);
            weekday = weekday == Calendar.SUNDAY ? 8 : weekday; // 将星期日的值变为 8，方便与其他星期的一致，下一步可直接减 2，就可以得到相应的数组元素了
            weekday -= 2;
        } else {
            monthD = DateUtils2.parseDate(monthDate);
            // Day of month is 1-based and slots are 0-based, so day 1 maps to slot 0.
            weekday = CalendarUtil.getDayOfMonth(monthD) - 1;
        }

        int month = CalendarUtil.getMonth(monthD);
        int day = CalendarUtil.getDayOfMonth(monthD);

        // The index must name a slot the last summarize call filled for the selected period.
        ItemStepPool selPool = stepPools.get(weekday);
        String detail = null;
        if (WeatherUtils.isSportSupported(toolbarIndex)) {
            int cal = (int) MathUtil.round(selPool.getCal(), 1000d, 0);
            detail = cal + "";
        } else {
            detail = useMetric ? (float) MathUtil.round(selPool.getDis(), 1000d, 2) + "" :
                    (float) WeatherUtils.metersToMiles(selPool.getDis()) + "";
        }

        String dateStr = month + ResourceUtils.getString(R.string.detail_tab_month)
                + day + ResourceUtils.getString(R.string.detail_tab_day);
        view.showSummary(dateStr, detail);
    }

    /**
     * Forward navigation stops at the current period: if the next week's or month's date is after
     * today, only a prompt is shown and nothing reloads.
     */
    @Override
    public void goNextDate() {
        if (viewMode == Calendar.SATURDAY) {
            Date date = DateUtils2.parseDate(WeekDateUtil.getNextWeekDate(weekDate));

            Date today = DateUtils2.parseDate(DateUtils2.getToday());

            if (CalendarUtil.isAfter(date, today)) {
                view.showToast(ResourceUtils.getString(R.string.date_switch_week_prompt));
            } else {
                weekDate = DateUtils2.formatDate(date);
                int year = CalendarUtil.getYear(date);
                int week = DateUtils2.getWeekOfYear(weekDate);
                updateDateTitle(weekDate);
                loadWeekAsync(year, week);
            }
        } else {
            Date date = DateUtils2.parseDate(CalendarUtil.getNextMonth(monthDate));
            Date today = DateUtils2.parseDate(DateUtils2.getToday());
            if (CalendarUtil.isAfter(date, today)) {
                view.showToast(ResourceUtils.getString(R.string.date_switch_month_prompt));
            } else {
                monthDate = DateUtils2.formatDate(date);
                int year = CalendarUtil.getYear(date);
                int month = CalendarUtil.getMonth(date);
                // viewMode changes before updateDateTitle and before the result arrives, since
                // both branch on it.
                viewMode = CalendarUtil.getDaysInMonth(year, month);
                updateDateTitle(monthDate);
                loadMonthAsync(year, month);
            }
        }
    }

    /**
     * Backward navigation has no lower bound.
     */
    @Override
    public void goPreviousDate() {
        if (viewMode == Calendar.SATURDAY) {
            Date date = DateUtils2.parseDate(WeekDateUtil.getPreviousWeekDate(weekDate));
            weekDate = DateUtils2.formatDate(date);
            int year = CalendarUtil.getYear(date);
            int week = DateUtils2.getWeekOfYear(weekDate);
            updateDateTitle(weekDate);
            loadWeekAsync(year, week);
        } else {
            // This local Date shadows the monthDate field, which is reassigned through this.
            Date monthDate = DateUtils2.parseDate(CalendarUtil.getPreviousMonth(this.monthDate));
            this.monthDate = DateUtils2.formatDate(monthDate);
            int monthYear = CalendarUtil.getYear(monthDate);
            int month = CalendarUtil.getMonth(monthDate);
            viewMode = CalendarUtil.getDaysInMonth(monthYear, month);
            updateDateTitle(this.monthDate);
            loadMonthAsync(monthYear, month);
        }
    }

    @Override
    public void showItemDetail(int index) {
        // Indexes with no slot, such as before the first load completes, are ignored.
        ItemStepPool data = stepPools.get(index);
        if (data != null) {
            int month;
            int day;
            Date date = DateUtils2.parseDate(data.getDateStr());
            // 根据当前类型显示卡路里或距离
            String detail = null;
            if (WeatherUtils.isSportSupported(toolbarIndex)) {
                int cal = (int) MathUtil.round(data.getCal(), 1000d, 0);
                detail = cal + "";
            } else {
                detail = useMetric ? (float) MathUtil.round(data.getDis(), 1000d, 2) + "" :
                        (float) WeatherUtils.metersToMiles(data.getDis()) + "";
            }
            month = CalendarUtil.getMonth(date);
            day = CalendarUtil.getDayOfMonth(date);
            String dateStr = month + ResourceUtils.getString(R.string.detail_tab_month)
                    + day + ResourceUtils.getString(R.string.detail_tab_day);
            view.showSummary(dateStr, detail);
        }
    }

    @Override
    public void onDetach() {
    }

    /**
     * Sets up dates, units and labels, then opens in week mode.
     */
    @Override
    public void initialize() {
        String[] types = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);
        // An index outside the toolbar type array falls back to 1.
        toolbarIndex = toolbarIndex < 0 || toolbarIndex >= types.length ? 1 : toolbarIndex;
        Date d = DateUtils2.parseDate(initDate);
        // Parsing and reformatting normalizes initDate, so weekDate and monthDate start from the
        // same string.
        this.initDate = DateUtils2.formatDate(d);
        weekDate = initDate;
        monthDate = initDate;

        useMetric = settings.isBleMetricSystem();
        if (WeatherUtils.isSportSupported(toolbarIndex)) {
            view.setDetailVisible(true);
            view.setEntryUnit(ResourceUtils.getString(com.ixrinex.bmwear.R.string.sport_detail_kcal));
        } else {
            view.setDetailVisible(false);
            String label = useMetric ?
                    ResourceUtils.getString(R.string.kilometer) : ResourceUtils.getString(R.string.mile);
            view.setUnitText(label);
        }
        loadWeek();
    }

    /**
     * Switches to month mode: viewMode becomes the month's day count before the title and the
     * load.
     */
    @Override
    public void loadMonth() {
        Date date = DateUtils2.parseDate(monthDate);
        String dateStr = DateUtils2.formatDate(date);
        int monthYear = CalendarUtil.getYear(date);
        int month = CalendarUtil.getMonth(date);
        viewMode = CalendarUtil.getDaysInMonth(monthYear, month);
        updateDateTitle(dateStr);
        loadMonthAsync(monthYear, month);
    }

    @Override
    public void loadWeek() {
        Date curDate = DateUtils2.parseDate(weekDate);
        String dateStr = DateUtils2.formatDate(curDate);
        int weekYear = CalendarUtil.getYear(curDate);
        int weekNum = DateUtils2.getWeekOfYear(dateStr);
        // Setting 7 switches the presenter into week mode before the title and the load.
        viewMode = Calendar.SATURDAY;
        updateDateTitle(dateStr);
        loadWeekAsync(weekYear, weekNum);
    }

    /**
     * Reads on the io scheduler and delivers to dataObserver on the Android main thread, where the
     * view calls happen.
     */
    public final void loadMonthAsync(int year, int month) {
        Observable.<List<Sport>>create(emitter -> loadMonthSports(year, month, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }

    public final void loadWeekAsync(int year, int week) {
        Observable.<List<Sport>>create(emitter -> loadWeekSports(year, week, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }
}
