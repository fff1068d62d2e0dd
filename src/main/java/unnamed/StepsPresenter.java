/*
 * Presenter that loads step records for a day, week or month from a StepsRepository and pushes
 * chart values, totals and a per-slot detail to a StepsView. Navigation methods move one of three
 * date anchors, set viewMode, draw the title and start a query. Each query runs on the IO
 * scheduler and reports on the main thread to the single shared stepsObserver. That observer picks
 * an apply method by viewMode; the apply method rebuilds stepPools and the chart array and then
 * shows a summary. init must run before any navigation.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.running.bean.ItemStepPool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepsPresenter implements PresenterContract {

    public StepsView view;
    public StepsRepository repository;
    public SettingsStore settings;

    /**
     * Anchor date strings for the day, week and month views. init seeds all three from
     * initialDate, and they are read back through DateUtils2.parseDate.
     */
    public String currentDate;
    public String initialDate;
    public String weekStart;
    public String monthStart;

    /**
     * Selects the view: 24 means day with one slot per hour, 7 means week, and any other value
     * means month. In month mode it holds the number of days in that month, so it also serves as
     * the chart length. No month has 7 or 24 days, so the cases never collide.
     */
    public int viewMode = 24;
    /**
     * Read from settings in init; false switches distances to metersToMiles and the unit label to
     * miles.
     */
    public boolean isMetric = true;

    /**
     * Detail entries keyed by chart slot, either the hour or the day offset. Each apply method
     * rebuilds it, and showItemDetail and showPeriodSummary read it.
     */
    public SparseArray<ItemStepPool> stepPools;

    /**
     * One observer serves every query. A new subscription disposes the earlier one, so the
     * disposable field holds only the most recent subscription.
     */
    public Observer<List<Steps>> stepsObserver = new Observer<List<Steps>>() {
        public Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            // Disposing the older subscription drops the result of a query that later navigation
            // has replaced.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<Steps> steps) {
            // viewMode is read when the list is delivered, so it must match the query that
            // produced it. Each navigation method leaves it at the matching value before
            // subscribing.
            if (viewMode == 24) {
                applyDaySteps(steps);
            } else if (viewMode == 7) {
                applyWeekSteps(steps);
            } else {
                applyMonthSteps(steps);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // A failed query is rendered as an empty list, so the chart is redrawn with zeros
            // instead of keeping the previous period.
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
     * Registers itself with the view and takes the shared SettingsStore; nothing is loaded until
     * init runs.
     */
    public StepsPresenter(StepsView view, String initialDate) {
        this.view = view;
        this.initialDate = initialDate;
        this.view.setPresenter(this);
        this.repository = new StepsRepository();
        this.settings = SettingsStore.getInstance();
    }

    /**
     * Moves forward one period in the current mode. It refuses with a prompt when the target lies
     * past today: a day view already on today, or a week or month whose start would be after
     * today.
     */
    @Override
    public void onNextPeriod() {
        if (viewMode == 24) {
            if (currentDate.equals(DateUtils2.getToday())) {
                view.showMessage(ResourceUtils.getString(R.string.date_switch_day_prompt));
                return;
            }

            // Advances currentDate with lunarToSolarDate, the same function the week and month
            // loops use between slots.
            currentDate = WeatherUtils.lunarToSolarDate(currentDate);
            showDateTitle(currentDate);
            subscribeDay(currentDate);

        } else if (viewMode == 7) {
            Date nextWeekDate = DateUtils2.parseDate(WeekDateUtil.getNextWeek(weekStart));
            Date todayDate = DateUtils2.parseDate(DateUtils2.getToday());

            if (CalendarUtil.isAfter(nextWeekDate, todayDate)) {
                view.showMessage(ResourceUtils.getString(R.string.date_switch_week_prompt));
                return;
            }

            weekStart = DateUtils2.formatDate(nextWeekDate);
            int year = CalendarUtil.getYear(nextWeekDate);
            // The week number comes from the formatted string and the year from the Date; both
            // describe nextWeekDate.
            int week = DateUtils2.getWeekOfYear(weekStart);

            showDateTitle(weekStart);
            subscribeWeek(year, week);

        } else {
            Date nextMonthStartDate = DateUtils2.parseDate(CalendarUtil.getNextMonth(monthStart));
            Date todayDate = DateUtils2.parseDate(DateUtils2.getToday());

            if (CalendarUtil.isAfter(nextMonthStartDate, todayDate)) {
                view.showMessage(ResourceUtils.getString(R.string.date_switch_month_prompt));
                return;
            }

            monthStart = DateUtils2.formatDate(nextMonthStartDate);
            int year = CalendarUtil.getYear(nextMonthStartDate);
            int month = CalendarUtil.getMonth(nextMonthStartDate);

            // The new month's length becomes viewMode, so the chart array and the slot range match
            // that month.
            viewMode = CalendarUtil.getDaysInMonth(year, month);
            showDateTitle(monthStart);
            subscribeMonth(year, month);
        }
    }

    /**
     * Moves back one period with no lower bound; only the forward direction is checked against
     * today.
     */
    @Override
    public void onPreviousPeriod() {
        if (viewMode == 24) {
            currentDate = WeatherUtils.solarToLunarDate(currentDate);
            showDateTitle(currentDate);
            subscribeDay(currentDate);

        } else if (viewMode == 7) {
            Date lastWeekDate = DateUtils2.parseDate(WeekDateUtil.getPreviousWeek(weekStart));

            weekStart = DateUtils2.formatDate(lastWeekDate);
            int year = CalendarUtil.getYear(lastWeekDate);
            int week = DateUtils2.getWeekOfYear(weekStart);

            showDateTitle(weekStart);
            subscribeWeek(year, week);

        } else {
            Date lastMonthStartDate = DateUtils2.parseDate(CalendarUtil.getPreviousMonth(monthStart));

            monthStart = DateUtils2.formatDate(lastMonthStartDate);
            int year = CalendarUtil.getYear(lastMonthStartDate);
            int month = CalendarUtil.getMonth(lastMonthStartDate);

            viewMode = CalendarUtil.getDaysInMonth(year, month);
            showDateTitle(monthStart);
            subscribeMonth(year, month);
        }
    }

    /**
     * Switches to day mode for currentDate after a parse and format round trip, leaving
     * currentDate itself as it was. viewMode is set before the title because showDateTitle
     * branches on it.
     */
    @Override
    public void goToToday() {
        String today = DateUtils2.formatDate(DateUtils2.parseDate(currentDate));
        viewMode = 24;
        showDateTitle(today);
        subscribeDay(today);
    }

    /**
     * Writes the title and step count of one chart slot to the view; a slot with no entry is
     * ignored.
     */
    @Override
    public void showItemDetail(int position) {
        ItemStepPool stepPool = stepPools.get(position);
        if (stepPool == null) return;

        if (viewMode == 24) {
            int steps = stepPool.getSteps();
            // In day mode the position is the hour, so position 9 titles the slot from hour 9 to
            // hour 10.
            String ti = WeatherUtils.formatTwoDigits(position) + ":00-" + WeatherUtils.formatTwoDigits(position + 1) + ":00";
            view.setDescription(ti, steps 
            + "");
        } else {
            // Week and month slots carry their own date string, set by the apply methods, which
            // gives a month-and-day title.
            Date itemDate = DateUtils2.parseDate(stepPool.getDateStr());
            int steps = stepPool.getSteps();
            int month = CalendarUtil.getMonth(itemDate);
            int date = CalendarUtil.getDay(itemDate);
            String title = month + ResourceUtils.getString(R.string.detail_tab_month) + date + ResourceUtils.getString(R.string.detail_tab_day);
            view.setDescription(title, steps + "");
        }
    }

    /**
     * Seeds all three anchors, falling back to today when no initial date was given. It then reads
     * the unit setting and loads the day view.
     */
    @Override
    public void init() {
        if (TextUtils.isEmpty(initialDate)) {
            initialDate = DateUtils2.getToday();
        }

        currentDate = initialDate;
        weekStart = initialDate;
        monthStart = initialDate;

        isMetric = settings.isBleMetricSystem();
        if (!isMetric) {
            // Only the non-metric case changes the label; otherwise the view keeps its own.
            view.setDistanceUnit(ResourceUtils.getString(R.string.unit_mile));
        }

        goToToday();
    }

    @Override
    public void stop() {

    }

    /**
     * Switches to month mode on monthStart. viewMode is set to that month's length before the
     * title is drawn, because showDateTitle branches on it.
     */
    @Override
    public void showMonth() {
        Date startDate = DateUtils2.parseDate(monthStart);
        String monthStartStr = DateUtils2.formatDate(startDate);
        int year = CalendarUtil.getYear(startDate);
        int month = CalendarUtil.getMonth(startDate);

        viewMode = CalendarUtil.getDaysInMonth(year, month);
        showDateTitle(monthStartStr);
        subscribeMonth(year, month);
    }

    /**
     * Switches to week mode on weekStart; viewMode is set first for the same reason as in
     * showMonth.
     */
    @Override
    public void showWeek() {
        Date startDate = DateUtils2.parseDate(weekStart);
        String weekStr = DateUtils2.formatDate(startDate);
        int year = CalendarUtil.getYear(startDate);
        int week = DateUtils2.getWeekOfYear(weekStr);

        viewMode = 7;
        showDateTitle(weekStr);
        subscribeWeek(year, week);
    }

    /**
     * Runs the day query on the IO scheduler and delivers the result on the main thread to
     * stepsObserver, which disposes any earlier subscription.
     */
    public final void subscribeDay(String date) {
        Observable.create((ObservableOnSubscribe<List<Steps>>) subscriber -> loadDaySteps(date, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * Same pipeline as subscribeDay, keyed by year and week number.
     */
    public final void subscribeWeek(int year, int week) {
        Observable.create((ObservableOnSubscribe<List<Steps>>) subscriber -> loadWeekSteps(year, week, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    public final void subscribeMonth(int year, int month) {
        Observable.create((ObservableOnSubscribe<List<Steps>>) subscriber -> loadMonthSteps(year, month, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stepsObserver);
    }

    /**
     * Emits the list and completes. A null result emits nothing and leaves the current display in
     * place. An exception thrown by the query reaches stepsObserver.onError through
     * Observable.create.
     */
    private void loadDaySteps(String date, ObservableEmitter<List<Steps>> subscriber) throws Exception {
        List<Steps> stepsList = repository.queryDaySteps(date);
        if (stepsList != null) {
            subscriber.onNext(stepsList);
            subscriber.onComplete();
        }
    }

    private void loadWeekSteps(int year, int week, ObservableEmitter<List<Steps>> subscriber) throws Exception {
        List<Steps> stepsList = repository.queryWeekSteps(year, week);
        if (stepsList != null) {
            subscriber.onNext(stepsList);
            subscriber.onComplete();
        }
    }

    private void loadMonthSteps(int year, int month, ObservableEmitter<List<Steps>> subscriber) throws Exception {
        List<Steps> stepsList = repository.queryMonthSteps(year, month);
        if (stepsList != null) {
            subscriber.onNext(stepsList);
            subscriber.onComplete();
        }
    }

    /**
     * Builds the header from viewMode. Day gives year/month/day, week gives the year and month of
     * the week's first day plus "startDay-endDay", and month gives year/month. The local
     * currentDate shadows the field.
     */
    public final void showDateTitle(String date) {
        String title;
        String dateItemPrefix;
        String currentDay;

        if (viewMode == 24) {
            Date currentDate = DateUtils2.parseDate(date);
            title = "" + CalendarUtil.getYear(currentDate);

            int month = CalendarUtil.getMonth(currentDate);
            dateItemPrefix = WeatherUtils.formatTwoDigits(month);
            int day = CalendarUtil.getDay(currentDate);
            currentDay = WeatherUtils.formatTwoDigits(day);
            title = title + "/" + dateItemPrefix + "/" + currentDay;

        } else if (viewMode == 7) {
            // A week that crosses a month boundary still shows the start month; start day 30 and
            // end day 5 give "30-5".
            String startDate = WeekDateUtil.getWeekStart(date);
            String endDate = WeekDateUtil.getWeekEnd(date);

            Date sd = DateUtils2.parseDate(startDate);
            Date ed = DateUtils2.parseDate(endDate);

            int stDay = CalendarUtil.getDay(sd);
            int edDay = CalendarUtil.getDay(ed);

            title = "" + CalendarUtil.getYear(sd);

            int month = CalendarUtil.getMonth(sd);
            dateItemPrefix = WeatherUtils.formatTwoDigits(month);

            currentDay = stDay + "-" + edDay;
            title = title + "/" + dateItemPrefix + "/" + currentDay;

        } else {
            Date currentDate = DateUtils2.parseDate(date);

            title = "" + CalendarUtil.getYear(currentDate);
            int month = CalendarUtil.getMonth(currentDate);
            dateItemPrefix = WeatherUtils.formatTwoDigits(month);

            title = title + "/" + dateItemPrefix;
        }

        view.setDate(title);
    }

    /**
     * Splits records into hourly entries keyed by getDateHour and one whole-day record whose
     * values feed the summary. A later record for the same hour, or a later day record, replaces
     * the earlier one.
     */
    public final void applyDaySteps(List<Steps> steps) {
        int max = steps.size();
        stepPools = new SparseArray<>();
        ItemStepPool dayStepData = new ItemStepPool();

        for (int i = 0; i < max; i++) {
            Steps data = steps.get(i);
            int index = data.getDateHour();

            if (!data.isDayData()) {
                ItemStepPool stepPool = new ItemStepPool();

                stepPool.setDateStr(data.getDate());
                stepPool.setSteps(data.getSteps());
                stepPool.setTime(data.getTime());
                stepPool.setDis(data.getDistance());
                stepPool.setCal(data.getCalorie());

                stepPools.put(index, stepPool);

            } else {
                dayStepData.setSteps(data.getSteps());
                dayStepData.setTime(data.getTime());
                dayStepData.setDis(data.getDistance());
                dayStepData.setCal(data.getCalorie());
            }
        }

        int lastStep = 0;
        // Points the detail at the first hour with recorded steps. Hour 0 is shown when no hour
        // has any.
        int firstStartIndex = -1;
        float[] stepsArray = new float[viewMode];

        // Hourly values are cumulative; convert them to per-hour increments
        for (int j = 0; j < viewMode; j++) {
            ItemStepPool stepPool = stepPools.get(j);
            if (stepPool != null) {
                int stepScan = stepPool.getSteps();
                if (firstStartIndex == -1 && stepScan != 0) {
                    firstStartIndex = j;
                }

                // For example, cumulative 100 at hour 8 and 250 at hour 9 give 100 and 150. A
                // value below the previous total clamps to 0, and hours without a record leave
                // lastStep unchanged.
                int currentStep = Math.max(stepScan - lastStep, 0);
                lastStep = stepScan;
                stepPool.setSteps(currentStep);
                stepsArray[j] = currentStep;

            } else {
                // Empty hours get a blank entry, so every slot from 0 to viewMode-1 exists for
                // showItemDetail.
                stepPool = new ItemStepPool();
                stepsArray[j] = 0;
            }

            stepPools.put(j, stepPool);
        }

        view.setChartData(viewMode, stepsArray);
        showItemDetail(Math.max(firstStartIndex, 0));
        showDaySummary(dayStepData);
    }

    /**
     * Builds one slot per day of the month. A record matches when getDateDay equals the slot index
     * plus one, and only the first match counts; days without a record stay at zero.
     */
    public final void applyMonthSteps(List<Steps> steps) {
        int step;
        int dis = 0;
        int cal = 0;
        int min = 0;
        int time = 0;

        float[] stepsArray = new float[viewMode];
        stepPools = new SparseArray<>();
        // Slot dates start at the first day of monthStart's month and advance with
        // lunarToSolarDate after each slot.
        String monthItemDate = CalendarUtil.getMonthFirstDay(monthStart);
        int max = steps.size();
        int dayIndex = 0;

        while (dayIndex < viewMode) {
            ItemStepPool stepPool = new ItemStepPool();

            stepPool.setDateStr(monthItemDate);

            for (int j = 0; j < max; j++) {
                Steps data = steps.get(j);
                int date = data.getDateDay();

                if (dayIndex + 1 == date) {
                    step = data.getSteps();

                    // Totals are kept in dis for steps, cal for distance, min for calorie and time
                    // for time. They are mapped back to the matching setters when monthStepData is
                    // built.
                    dis = dis + step;
                    cal = cal + data.getDistance();
                    min = min + data.getCalorie();
                    time = time + data.getTime();

                    stepPool.setSteps(step);
                    stepPool.setTime(data.getTime());
                    stepPool.setDis(data.getDistance());
                    stepPool.setCal(data.getCalorie());

                    stepsArray[dayIndex] = step;
                    break;
                }
            }

            stepPools.put(dayIndex, stepPool);
            monthItemDate = WeatherUtils.lunarToSolarDate(monthItemDate);
            ++dayIndex;
        }

        view.setChartData(viewMode, stepsArray);
        ItemStepPool monthStepData = new ItemStepPool();
        monthStepData.setSteps(dis);
        monthStepData.setTime(time);
        monthStepData.setDis(cal);
        monthStepData.setCal(min);
        showPeriodSummary(monthStepData);
    }

    /**
     * Same slot scheme as the month view, over 7 days from the week start, but records are matched
     * by exact date string.
     */
    public final void applyWeekSteps(List<Steps> steps) {
        int maxLength;
        int index;
        int distance = 0;
        int dis = 0;
        int calorie = 0;
        int time = 0;

        float[] stepsArray = new float[viewMode];
        stepPools = new SparseArray<>();

        int maxStepsSize = steps.size();
        String weekItemDate = WeekDateUtil.getWeekStart(weekStart);

        for (index = 0; index < viewMode; index++) {
            ItemStepPool stepPool = new ItemStepPool();

            stepPool.setDateStr(weekItemDate);

            for (maxLength = 0; maxLength < maxStepsSize; maxLength++) {
                Steps data = steps.get(maxLength);
                String date = data.getDate();

                // Matching is by exact string, so record dates must use the same format that
                // lunarToSolarDate produces.
                if (weekItemDate.equals(date)) {
                    // maxLength is reused here to hold the step count; the break that follows ends
                    // the scan, so the loop index is not read again.
                    maxLength = data.getSteps();

                    // Steps accumulate in distance and distance accumulates in dis; weekStepData
                    // puts each back into its proper field.
                    distance = distance + maxLength;
                    dis = dis + data.getDistance();
                    calorie = calorie + data.getCalorie();
                    time = time + data.getTime();

                    stepPool.setSteps(maxLength);
                    stepPool.setTime(data.getTime());
                    stepPool.setDis(data.getDistance());
                    stepPool.setCal(data.getCalorie());

                    stepsArray[index] = maxLength;
                    break;
                }
            }

            stepPools.put(index, stepPool);

            weekItemDate = WeatherUtils.lunarToSolarDate(weekItemDate);
        }

        view.setChartData(viewMode, stepsArray);

        ItemStepPool weekStepData = new ItemStepPool();
        weekStepData.setSteps(distance);
        weekStepData.setTime(time);
        weekStepData.setDis(dis);
        weekStepData.setCal(calorie);
        showPeriodSummary(weekStepData);
    }

    /**
     * Formats the totals for the view. Calories are divided by 1000 with no decimals, and distance
     * goes through metersToMiles or is divided by 1000 to two decimals. Minutes are split into
     * hours and minutes, so 125 gives 2 and 5.
     */
    public final void showDaySummary(ItemStepPool data) {
        int steps = data.getSteps();
        int cals = (int) MathUtil.divide(data.getCal(), 1000.0, 0);
        float distance;

        if (!isMetric) {
            distance = (float) WeatherUtils.metersToMiles(data.getDis());
        } else {
            distance = (float) MathUtil.divide(data.getDis(), 1000.0, 2);
        }

        int time = data.getTime();
        String hourStr = WeatherUtils.formatTwoDigits((int) Math.floor(time / 60f));
        String minuteStr = WeatherUtils.formatTwoDigits(time % 60);
        String timeStr = hourStr + ":" + minuteStr;

        view.setCalories(cals + "");
        view.setDistance(distance + "");
        view.setTime(timeStr);
        view.setTotalSteps(steps + "");

        ItemStepPool prePool = stepPools.get(0);
    }

    /**
     * Formats the totals as showDaySummary does, then shows the detail of the slot for the anchor
     * date.
     */
    public final void showPeriodSummary(ItemStepPool data) {
        int steps = data.getSteps();
        int cals = (int) MathUtil.divide(data.getCal(), 1000.0, 0);
        float distance;

        if (!isMetric) {
            distance = (float) WeatherUtils.metersToMiles(data.getDis());
        } else {
            distance = (float) MathUtil.divide(data.getDis(), 1000.0, 2);
        }

        int time = data.getTime();
        String hourStr = WeatherUtils.formatTwoDigits((int) Math.floor(time / 60f));
        String minuteStr = WeatherUtils.formatTwoDigits(time % 60);
        String timeStr = hourStr + ":" + minuteStr;

        view.setCalories(cals + "");
        view.setDistance(distance + "");
        view.setTime(timeStr);
        view.setTotalSteps(steps + "");

        String dateStr;
        int detailDate;
        Date date;

        if (viewMode == 7) {
            date = DateUtils2.parseDate(weekStart);
            int week = WeekDateUtil.getDayOfWeek(date);
            // Maps the day-of-week value to a slot: 1 becomes 8, and then 2 is subtracted, so 2
            // gives slot 0 and 1 gives slot 6.
            if (week == 1) {
                week = 8;
            }
            detailDate = week - 2;
        } else{
            date = DateUtils2.parseDate(monthStart);
            // Month slots are zero-based, so the 15th is slot 14.
            detailDate = CalendarUtil.getDay(date) - 1;
        }

        int month = CalendarUtil.getMonth(date);
        int day = CalendarUtil.getDay(date);
        // detailDate must lie between 0 and viewMode-1; the apply methods fill every such slot, so
        // the lookup finds an entry in that range.
        ItemStepPool detailPool = stepPools.get(detailDate);
        int detailSteps = detailPool.getSteps();
        String title =  month + ResourceUtils.getString(R.string.detail_tab_month) + day + ResourceUtils.getString(R.string.detail_tab_day);

        view.setDescription(title, detailSteps + "");
    }
}
