/*
 * Drives a one-day view of blood-sugar readings, each with a single value stored in tenths. The
 * selected date is kept as a string, and that day's records are loaded on an io thread and
 * delivered to one shared observer on the main thread. For a non-empty day, setChartData calls
 * screeningIntervalData to choose one reading per half-hour slot and send max/min/average text. It
 * then shows up to 48 chart points and selects the latest one. onLoadData must run before measure,
 * and setChartSelectedData needs chartSparseArray from a non-empty load.
 */
package com.ixrinex.running.function.detailsBS;

import android.util.SparseArray;

import com.ixrinex.data.bean.BloodSugar;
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

public class BSDetailPresenter implements BSDetailContract.Presenter {
    private static final String TAG = "BSDetailPresenter";
    private BSDetailContract.View mView;
    /**
     * This field has the same name as its class, so BSDetailModel.getBloodSugarDayList in
     * getDayData is an instance call on this field.
     */
    private BSDetailModel BSDetailModel;
    private PreferencesHelper preferencesHelper;
    /**
     * Must keep the format returned by BtPactUtil.getCurDateStr, because setDateNext compares it
     * to today with equals.
     */
    private String currentDate;
    /**
     * Maps a slot index (0 to 47) to its chart entry. It is null until the first non-empty load,
     * and initData leaves it as it was.
     */
    private SparseArray<BSChartEntry> chartSparseArray;

    public BSDetailPresenter(BSDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
        BSDetailModel = new BSDetailModel();
    }

    @Override
    public void onLoadData() {
        currentDate = BtPactUtil.getCurDateStr();
        // measure reads this field, so it is unset until onLoadData has run.
        preferencesHelper = PreferencesHelper.getInstance();
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        // Posts code 64 on the default EventBus when the screen becomes visible; onInvisibleChange
        // posts 0.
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
        currentDate = Utils.getSubtractDay(currentDate);
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void setDateNext() {
        String currentDay = BtPactUtil.getCurDateStr();
        // Moving forward stops at today: a date equal to today's string shows the prompt instead
        // of advancing.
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
        // The picked date is stored with no check against today.
        currentDate = datastr;
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void setChartSelectedData(int position) {
        // The hour is position/2 rounded down, and the minute is 30 for odd slots. Slot 17 spans
        // 8:30 to 9:00, and slot 47 ends at hour 24.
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

        // A chart entry must exist from an earlier setChartData before this lookup finds a value.
        BSChartEntry chartEntry = chartSparseArray.get(position);
        if (chartEntry != null) {
            double bloodSugar = chartEntry.getValue();
            // With a reading, the label is the reading's own time, not the slot range. The
            // timestamp is rounded down, divided by 60 for the hour and taken mod 60 for the
            // minute, so 515 gives 8 and 35.
            int timeInt = (int) Math.floor(chartEntry.getTimestamp());
            //时
            int minIntValue = (int) Math.floor(timeInt / 60f);
            String minStrValue = Utils.formatTimeString(minIntValue);
            //分
            int secIntValue = timeInt % 60;
            String secStrValue = Utils.formatTimeString(secIntValue);
            String time = minStrValue + ":" + secStrValue;
            mView.showTvValueAndDescribe(time, String.valueOf(bloodSugar));
        } else {
            // Without a reading, the slot range is shown with the placeholder value. The time text
            // is the first argument in both branches.
            String defaultStr = UIUtils.getString(R.string.home_default_value);
            mView.showTvValueAndDescribe(momentStr, defaultStr);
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
    public void updateBloodSugar(BloodSugar bloodSugar) {
        // The new reading is not used directly; the day is reloaded only when the user is viewing
        // today.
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
        String tvDateStr = year + "/" + Utils.formatTimeString(month) + "/" + Utils.formatTimeString(day);
        mView.showTvDate(tvDateStr);
    }

    private void initData() {
        // Resets the chart, statistics, list and selection to empty or placeholder values.
        mView.showDayChartData(new ArrayList<BSChartEntry>());
        String defaultStr = UIUtils.getString(R.string.home_default_value);
        mView.showTvBloodSugarValue(defaultStr, defaultStr, defaultStr);
        mView.showListBloodSugarValue(new ArrayList<BloodSugar>());
        mView.showTvValueAndDescribe("00:00", defaultStr);
    }

    private void getDayData(String date) {
        // The model query runs on an io thread and the observer runs on the main thread.
        Observable.create((ObservableOnSubscribe<List<BloodSugar>>) emitter -> {
            List<BloodSugar> list = BSDetailModel.getBloodSugarDayList(date);
            // A null list emits nothing, so the earlier content stays on screen under the new date
            // label.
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
     * Every load subscribes this same observer; an earlier load still running is disposed, and
     * only the latest Disposable is kept. An error is dropped and leaves the screen unchanged.
     */
    private final Observer<List<BloodSugar>> observer = new Observer<List<BloodSugar>>() {
        // Holds the latest load's Disposable; the previous one is disposed when a new load
        // subscribes.
        private Disposable d;

        @Override
        public void onSubscribe(Disposable d) {
            if (this.d != null && !this.d.isDisposed()) {
                this.d.dispose();
            }
            this.d = d;
        }

        @Override
        public void onNext(List<BloodSugar> data) {
            if (!data.isEmpty()) {
                setChartData(data);
                mView.showListBloodSugarValue(data);
            } else {
                initData();
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error only releases the subscription. Unlike an empty day, the screen keeps
            // whatever it showed before.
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

    private void setChartData(List<BloodSugar> data) {

        if (data.isEmpty()) {
            return;
        }
        // Also sends the max/min/average text, so the statistics are updated before the chart.
        SparseArray<BloodSugar> sparseArray = screeningIntervalData(data);

        chartSparseArray = new SparseArray<>();
        int maxValue = 48;
        int position = 0;
        ArrayList<BSChartEntry> chartEntries = new ArrayList<>();
        // Walks the 48 slots in order, so entries are sorted and slots outside 0 to 47 are
        // skipped.
        for (int i = 0; i < maxValue; i++) {
            BloodSugar bloodSugar = sparseArray.get(i);
            if (bloodSugar != null) {
                // Stored values are in tenths; dividing by 10 to one place turns 56 into 5.6.
                double divValue = Arith.divRoundDown(bloodSugar.getValue(), 10.0, 1);

                BSChartEntry bsChartEntry = new BSChartEntry();
                bsChartEntry.setPosition(i);
                bsChartEntry.setTimestamp(bloodSugar.getTimestamp());
                bsChartEntry.setValue(divValue);
                bsChartEntry.setBloodSugar(bloodSugar);
                chartEntries.add(bsChartEntry);
                chartSparseArray.put(i, bsChartEntry);
                // The latest filled slot, which is selected below; it stays 0 if no slot in range
                // had a reading.
                position = i;
            }
        }

        mView.showDayChartData(chartEntries);

        setChartSelectedData(position);
    }

    private SparseArray<BloodSugar> screeningIntervalData(List<BloodSugar> data) {

        // The max and min are first set from the first reading, so these zeros are only
        // placeholders.
        int maxValue = 0, minValue = 0, averageValue = 0, sumValue = 0;
        int totalCount = 0;

        SparseArray<BloodSugar> outArray = new SparseArray<>();

        int top = 0;
        int bloodValue = 0;
        for (int i = 0, size = data.size(); i < size; i++) {
            BloodSugar bloodSugar = data.get(i);
            bloodValue = bloodSugar.getValue();
            //如果散点出现在同一区间  找出该区间内的最高值/最低值      散点的下标是30分钟的时间区间
            int position_ = (int) Math.floor(Arith.div(bloodSugar.getTimestamp(), 30.0));/*30分钟间隔一个点  0 1；2 3；4 5…… 8点->16/8点半->17*/

            if (i == 0) {
                top = position_;
                maxValue = bloodValue;
                minValue = bloodValue;
                outArray.put(position_, bloodSugar);
            } else {
                // Compared only with the previous reading's slot, so entering a slot again
                // overwrites whatever it held.
                if (top != position_) {/*不在同一区间*/
                    top = position_;
                    outArray.put(top, bloodSugar);
                } else {/*在同一区间 判断是不是最高或最低*/
                    // Judged against the day-wide max and min, not the slot's own. For slot
                    // readings 60, 72, 65, the slot keeps 72.
                    if (maxValue < bloodValue || minValue > bloodValue) {
                        outArray.put(top, bloodSugar);
                    }
                }
                maxValue = Math.max(maxValue, bloodValue);
                minValue = Math.min(minValue, bloodValue);
            }

            sumValue = sumValue + bloodValue;
            totalCount++;
        }
        // The cast keeps only the integer part: 56 + 73 = 129 over 2 readings gives 64.
        averageValue = (int) Arith.div(sumValue, totalCount);

        // Shown divided by 10 to one place, the same scaling as the chart points.
        String tVmax = String.valueOf(Arith.divRoundDown(maxValue, 10.0, 1));
        String tVmin = String.valueOf(Arith.divRoundDown(minValue, 10.0, 1));
        String tVaver = String.valueOf(Arith.divRoundDown(averageValue, 10.0, 1));
        mView.showTvBloodSugarValue(tVmax, tVmin, tVaver);

        return outArray;
    }

}
