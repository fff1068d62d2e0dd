/*
 * Drives a one-day view of blood-fat readings. It keeps the selected date as a string and loads
 * that day's records off the main thread through the model. It then pushes the date, a 48-slot
 * half-hour chart, max/min/average text for four measures and the raw list to the view. Every date
 * change and every new reading for today goes through setDateString and getDayData. The shared
 * observer passes non-empty days to setChartData, which first calls screeningIntervalData so that
 * chartMaxValue is set before the chart is shown. onLoadData must run before measure, because it
 * assigns preferencesHelper.
 */
package com.ixrinex.running.function.detailsBF;

import android.util.SparseArray;

import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.library.bean.HealthDetect;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;
import com.tool.library.DateTools;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BFDetailPresenter implements BFDetailContract.Presenter {
    private static final String TAG = "BFDetailPresenter";
    private BFDetailContract.View mView;
    /**
     * This field has the same name as its class, so BFDetailModel.getBloodFatDayList in getDayData
     * resolves to an instance call on this field, not a static call.
     */
    private BFDetailModel BFDetailModel;
    private PreferencesHelper preferencesHelper;
    /**
     * Holds the date in the format returned by BtPactUtil.getCurDateStr. setDateNext compares it
     * to today's string with equals, so whatever is stored here must use that same format.
     */
    private String currentDate;
    /**
     * Maps a half-hour slot index (0 to 47) to the entry drawn there. It is rebuilt only by
     * setChartData and read by setChartSelectedData. It is null until the first non-empty load,
     * and initData leaves it as it was.
     */
    private SparseArray<BFChartEntry> chartSparseArray;

    /**
     * Y-axis maximum passed to the chart. It starts at 6 and only screeningIntervalData changes
     * it, setting it to 12 or back to 6 for each day it processes.
     */
    private int chartMaxValue = 6;

    /**
     * The presenter registers itself with the view before the model exists, and nothing loads
     * until onLoadData is called.
     */
    public BFDetailPresenter(BFDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
        BFDetailModel = new BFDetailModel();
    }

    @Override
    public void onLoadData() {
        // Each call restarts at today, replacing any date picked earlier.
        currentDate = BtPactUtil.getCurDateStr();
        // measure reads this field, so onLoadData must have run before measure is called.
        preferencesHelper = PreferencesHelper.getInstance();
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        // Reports visibility on the default EventBus with code 64. onInvisibleChange posts the
        // same event type with 0.
        EventFrontSynch eventFrontSynch = new EventFrontSynch(64);
        EventBus.getDefault().post(eventFrontSynch);
    }

    @Override
    public void onInvisibleChange() {
        EventFrontSynch eventFrontSynch = new EventFrontSynch(0);
        EventBus.getDefault().post(eventFrontSynch);
    }

    @Override
    public void setDatePrevious() {
        // There is no lower bound, so the user can step back to any past day.
        currentDate = Utils.getSubtractDay(currentDate);
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void setDateNext() {
        String currentDay = BtPactUtil.getCurDateStr();
        // Moving forward stops at today: if the selected date equals today's string, the prompt is
        // shown and the date stays as it is.
        if (currentDate.equals(currentDay)) {
            mView.showToast(UIUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = Utils.getAddDay(currentDate);
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void pickData(String datastr) {
        // The picked date is stored as given, with no check against today as in setDateNext.
        currentDate = datastr;
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void setChartSelectedData(int position) {
        // Converts a slot to clock time: the hour is position/2 rounded down, and the minute is 30
        // for odd slots. Position 17 gives 8 and 30, and position 18 gives 9 and 0, so the label
        // runs from 8:30 to 9:00 after formatting. Slot 47 ends at hour 24, minute 0.
        int hour = (int) Math.floor(Arith.div(position, 2.0));
        int minute = position % 2 == 1 ? 30 : 0;
        String tvHourStr = Utils.formatTimeString(hour);//时
        String tvMinuteStr = Utils.formatTimeString(minute);//分

        int position_1 = position + 1;
        int minute_1 = position_1 % 2 == 1 ? 30 : 0;
        int hour_1 = (int) Math.floor(Arith.div(position_1, 2.0));
        String tvHourStr_1 = Utils.formatTimeString(hour_1);//时
        String tvMinuteStr_1 = Utils.formatTimeString(minute_1);//分

        String momentStr = tvHourStr + ":" + tvMinuteStr + "-" + tvHourStr_1 + ":" + tvMinuteStr_1;

        // Needs chartSparseArray from an earlier setChartData. A slot with no reading sends a null
        // reading and a fixed "00:00" label instead of the slot range.
        BFChartEntry chartEntry = chartSparseArray.get(position);
        if (chartEntry != null) {
            BloodFat bloodFat = chartEntry.getBloodFat();
            mView.showTvValueAndDescribe(bloodFat, momentStr);
        } else {
            mView.showTvValueAndDescribe(null, "00:00");

        }
    }

    @Override
    public void measure() {
        int funs = preferencesHelper.getFunctionConfig();
        if ((funs & 0x10000000) != 0) {
            HealthDetect detect = new HealthDetect();
            detect.setType(HealthDetect.Type.HEART_RATE);
            detect.setEnable(true);
        }
    }

    @Override
    public void updateBloodFat(BloodFat bloodFat) {
        // The new reading itself is not used. If the user is viewing today, the whole day is
        // reloaded so the chart and statistics include it; other days are left alone.
        String currentDay = BtPactUtil.getCurDateStr();
        if (currentDay.equals(currentDate)) {
            getDayData(currentDay);
        }
    }

    private void setDateString(String dateString) {
        Date date = BtPactUtil.str2Date(dateString);
        String year = "" + DateTools.getYear(date);
        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);
        // Month and day go through the same formatTimeString helper used for hours and minutes,
        // giving year/month/day.
        String tvDateStr = year + "/" + Utils.formatTimeString(month) + "/" + Utils.formatTimeString(day);
        mView.showTvDate(tvDateStr);
    }

    private void initData() {
        // Resets every part of the screen to empty or placeholder values. The chart keeps the
        // chartMaxValue set by the last non-empty day.
        mView.showDayChartData(new ArrayList<BFChartEntry>(), chartMaxValue);
        String defaultStr = UIUtils.getString(R.string.home_default_value);
        mView.showTvBloodFatCholesterol(defaultStr, defaultStr, defaultStr);
        mView.showTvBloodFatTriglyceride(defaultStr, defaultStr, defaultStr);
        mView.showTvBloodFatHighDensityCholesterol(defaultStr, defaultStr, defaultStr);
        mView.showTvBloodFatLowDensityCholesterol(defaultStr, defaultStr, defaultStr);
        mView.showListBloodFatValue(new ArrayList<BloodFat>());
        mView.showTvValueAndDescribe(null, "00:00");
    }

    private void getDayData(String date) {
        // The model query runs on an io thread and results arrive on the main thread, so the
        // observer can update the view directly.
        Observable.create((ObservableOnSubscribe<List<BloodFat>>) emitter -> {
            List<BloodFat> list = BFDetailModel.getBloodFatDayList(date);
            // A null list emits nothing, not even onComplete, so the screen keeps its earlier
            // content under the new date label. The next load's onSubscribe disposes this pending
            // subscription.
            if (list == null) {
                return;
            }
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Every load subscribes this same observer, and onSubscribe disposes any earlier load still
     * running and keeps only the latest Disposable. An error resets the screen to placeholders.
     */
    private final Observer<List<BloodFat>> observer = new Observer<List<BloodFat>>() {
        // Holds the Disposable of the most recent load. It lives in the observer because the same
        // observer is subscribed on every load.
        private Disposable d;

        @Override
        public void onSubscribe(Disposable d) {
            if (this.d != null && !this.d.isDisposed()) {
                this.d.dispose();
            }
            this.d = d;
        }

        @Override
        public void onNext(List<BloodFat> data) {
            // Only a non-empty day builds the chart and list; an empty day resets the screen
            // through initData.
            if (!data.isEmpty()) {
                setChartData(data);
                mView.showListBloodFatValue(data);
            } else {
                initData();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
            initData();
        }

        @Override
        public void onComplete() {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    };

    /**
     * Turns the day's readings into chart entries, one per half-hour slot, then selects the latest
     * filled slot.
     */
    private void setChartData(List<BloodFat> data) {

        if (data.isEmpty()) {
            return;
        }

        // This must run before showDayChartData. Besides choosing one reading per slot, it sends
        // the statistics text and sets the chartMaxValue used below.
        SparseArray<BloodFat> sparseArray = screeningIntervalData(data);

        // A new map is built on each load, so lookups in setChartSelectedData see only this day's
        // slots.
        chartSparseArray = new SparseArray<>();
        int maxValue = 48;
        int position = 0;
        ArrayList<BFChartEntry> chartEntries = new ArrayList<>();
        // Walks the 48 slots in order, so entries come out sorted by slot, and readings mapped
        // outside 0 to 47 never reach the chart.
        for (int i = 0; i < maxValue; i++) {
            BloodFat bloodFat = sparseArray.get(i);
            if (bloodFat != null) {
                // Stored values are in hundredths. Arith.divRoundDown by 100 to two places turns
                // 523 into 5.23.
                double cholesterol = Arith.divRoundDown(bloodFat.getCholesterol(), 100.0, 2);
                double triglyceride = Arith.divRoundDown(bloodFat.getTriglyceride(), 100.0, 2);
                double highCholesterol = Arith.divRoundDown(bloodFat.getHighCholesterol(), 100.0, 2);
                double lowCholesterol = Arith.divRoundDown(bloodFat.getLowCholesterol(), 100.0, 2);
                BFChartEntry bsChartEntry = new BFChartEntry();
                bsChartEntry.setPosition(i);
                bsChartEntry.setTimestamp(bloodFat.getTimestamp());
                bsChartEntry.setCholesterol(cholesterol);
                bsChartEntry.setTriglyceride(triglyceride);
                bsChartEntry.setHighCholesterol(highCholesterol);
                bsChartEntry.setLowCholesterol(lowCholesterol);
                bsChartEntry.setBloodFat(bloodFat);
                chartEntries.add(bsChartEntry);
                chartSparseArray.put(i, bsChartEntry);
                // Ends as the latest filled slot, which is selected below. If no slot in range was
                // filled, it stays 0.
                position = i;
            }
        }

        mView.showDayChartData(chartEntries, chartMaxValue);

        setChartSelectedData(position);
    }

    /**
     * Returns one reading per slot and, as a side effect, sends max/min/average text for all four
     * measures and picks the axis maximum.
     */
    private SparseArray<BloodFat> screeningIntervalData(List<BloodFat> data) {

        // Each day-wide max and min is first set from the first reading in the i == 0 branch, so
        // these zeros are only placeholders.
        int maxCholesterolValue = 0, minCholesterolValue = 0, averageCholesterolValue = 0, sumCholesterolValue = 0;
        int maxTriglycerideValue = 0, minTriglycerideValue = 0, averageTriglycerideValue = 0, sumTriglycerideValue = 0;
        int maxHighCholesterolValue = 0, minHighCholesterolValue = 0, averageHighCholesterolValue = 0, sumHighCholesterolValue = 0;
        int maxLowCholesterolValue = 0, minLowCholesterolValue = 0, averageLowCholesterolValue = 0, sumLowCholesterolValue = 0;
        int totalCount = 0;

        SparseArray<BloodFat> outArray = new SparseArray<>();

        int top = 0;
        int bloodFatValue = 0;
        int triglycValue = 0;
        int highCValue = 0;
        int lowCValue = 0;
        int timestamp = 0;
        for (int i = 0, size = data.size(); i < size; i++) {
            BloodFat bloodFat = data.get(i);
            bloodFatValue = bloodFat.getCholesterol();
            triglycValue = bloodFat.getTriglyceride();
            highCValue = bloodFat.getHighCholesterol();
            lowCValue = bloodFat.getLowCholesterol();

            timestamp = bloodFat.getTimestamp();
            // The slot index is the timestamp divided by 30, rounded down: 510 and 539 both give
            // 17, and 540 gives 18.
            double div = Arith.div(timestamp, 30.0);
            //如果散点出现在同一区间  找出该区间内的最高值/最低值      散点的下标是30分钟的时间区间
            int position_ = (int) Math.floor(div);/*30分钟间隔一个点  0 1；2 3；4 5…… 8点->16/8点半->17*/
            if (i == 0) {
                top = position_;
                maxCholesterolValue = bloodFatValue;
                minCholesterolValue = bloodFatValue;

                maxTriglycerideValue = triglycValue;
                minTriglycerideValue = triglycValue;

                maxHighCholesterolValue = highCValue;
                minHighCholesterolValue = highCValue;

                maxLowCholesterolValue = lowCValue;
                minLowCholesterolValue = lowCValue;

                outArray.put(position_, bloodFat);
            } else {
                // A reading is compared only with the previous reading's slot. A change of slot
                // always writes this reading, so a later reading that returns to an earlier slot
                // overwrites that slot's entry.
                if (top != position_) {/*不在同一区间*/
                    top = position_;
                    outArray.put(top, bloodFat);
                } else {/*在同一区间 判断是不是最高或最低*/
                    // Only cholesterol decides here, measured against the day-wide running max and
                    // min, not the slot's own. A later reading in the same slot replaces the kept
                    // one only when it sets a new day high or low. For slot readings 500, 520,
                    // 510, the slot keeps 520, and the other three measures come from whichever
                    // reading is kept.
                    if (maxCholesterolValue < bloodFatValue || minCholesterolValue > bloodFatValue) {
                        outArray.put(top, bloodFat);
                    }
                }
                // These updates run after the replacement test, so that test sees the extremes
                // from before this reading.
                maxCholesterolValue = Math.max(maxCholesterolValue, bloodFatValue);
                minCholesterolValue = Math.min(minCholesterolValue, bloodFatValue);

                maxTriglycerideValue = Math.max(maxTriglycerideValue, triglycValue);
                minTriglycerideValue = Math.min(minTriglycerideValue, triglycValue);

                maxHighCholesterolValue = Math.max(maxHighCholesterolValue, highCValue);
                minHighCholesterolValue = Math.min(minHighCholesterolValue, highCValue);

                maxLowCholesterolValue = Math.max(maxLowCholesterolValue, lowCValue);
                minLowCholesterolValue = Math.min(minLowCholesterolValue, lowCValue);
            }

            sumCholesterolValue = sumCholesterolValue + bloodFatValue;
            sumTriglycerideValue = sumTriglycerideValue + triglycValue;
            sumHighCholesterolValue = sumHighCholesterolValue + highCValue;
            sumLowCholesterolValue = sumLowCholesterolValue + lowCValue;
            totalCount++;
        }
        // Each average is the integer part of sum/count. totalCount is at least 1 because
        // setChartData returns early on an empty list. A sum of 1045 over 2 readings gives 522.
        averageCholesterolValue = (int) Arith.div(sumCholesterolValue, (double) totalCount);
        averageTriglycerideValue = (int) Arith.div(sumTriglycerideValue, (double) totalCount);
        averageHighCholesterolValue = (int) Arith.div(sumHighCholesterolValue, (double) totalCount);
        averageLowCholesterolValue = (int) Arith.div(sumLowCholesterolValue, (double) totalCount);

        // Each max, min and average is shown divided by 100 to two places, the same scaling as the
        // chart points.
        String maxCholesterol = String.valueOf(Arith.divRoundDown(maxCholesterolValue, 100.0, 2));
        String minCholesterol = String.valueOf(Arith.divRoundDown(minCholesterolValue, 100.0, 2));
        String averCholesterol = String.valueOf(Arith.divRoundDown(averageCholesterolValue, 100.0, 2));
        mView.showTvBloodFatCholesterol(maxCholesterol, minCholesterol, averCholesterol);

        String maxTriglyceride = String.valueOf(Arith.divRoundDown(maxTriglycerideValue, 100.0, 2));
        String minTriglyceride = String.valueOf(Arith.divRoundDown(minTriglycerideValue, 100.0, 2));
        String averTriglyceride = String.valueOf(Arith.divRoundDown(averageTriglycerideValue, 100.0, 2));
        mView.showTvBloodFatTriglyceride(maxTriglyceride, minTriglyceride, averTriglyceride);

        String maxHighCholesterol = String.valueOf(Arith.divRoundDown(maxHighCholesterolValue, 100.0, 2));
        String minHighCholesterol = String.valueOf(Arith.divRoundDown(minHighCholesterolValue, 100.0, 2));
        String averHighCholesterol = String.valueOf(Arith.divRoundDown(averageHighCholesterolValue, 100.0, 2));
        mView.showTvBloodFatHighDensityCholesterol(maxHighCholesterol, minHighCholesterol, averHighCholesterol);

        String maxLowCholesterol = String.valueOf(Arith.divRoundDown(maxLowCholesterolValue, 100.0, 2));
        String minLowCholesterol = String.valueOf(Arith.divRoundDown(minLowCholesterolValue, 100.0, 2));
        String averLowCholesterol = String.valueOf(Arith.divRoundDown(averageLowCholesterolValue, 100.0, 2));
        mView.showTvBloodFatLowDensityCholesterol(maxLowCholesterol, minLowCholesterol, averLowCholesterol);
        // Compares raw hundredths, before the division by 100. Any maximum above 600 (6.00)
        // switches the axis to 12; otherwise it is 6.
        if (maxCholesterolValue > 600 || maxTriglycerideValue > 600 || maxHighCholesterolValue > 600 || maxLowCholesterolValue > 600) {
            chartMaxValue = 12;
        } else {
            chartMaxValue = 6;
        }

        return outArray;
    }

}
