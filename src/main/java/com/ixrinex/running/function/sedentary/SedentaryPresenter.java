/*
 * Edits the sedentary reminder: it loads the stored record or a default, shows its settings, lets
 * the user change the interval, time window, on/off state and weekdays, then saves the record and
 * sends it to the device. onLoadData must run first, since initData builds the default record and
 * getSedentaryData queries the database on an io thread and hands the result to setRemindData on
 * the main thread. The weekday and time setters only change fields, and saveSedentary copies them
 * into the record, stores it and sends a SedentaryReturn built from it. The picker arrays are
 * filled by showIntervalPickerValue and showTimePickerValue, and setIntervalValue, setStartTime
 * and setEndTime index into them, so each show call must come before its matching set call.
 */
package com.ixrinex.running.function.sedentary;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.SedentaryReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SedentaryPresenter implements SedentaryContract.Presenter {

    private static final String TAG = "SedentaryPresenter";
    private SedentaryContract.View mView;
    private DBHelper dbHelper;

    /**
     * The record being edited; when one is found in the database, that same object is changed and
     * put back by saveSedentary.
     */
    private Remind remind;
    private boolean isRepeatMon = false;
    private boolean isRepeatTue = false;
    private boolean isRepeatWed = false;
    private boolean isRepeatThu = false;
    private boolean isRepeatFri = false;
    private boolean isRepeatSat = false;
    private boolean isRepeatSun = false;
    /**
     * These defaults seed the record built by initData; setRemindData overwrites all of them with
     * the loaded record's values.
     */
    private int interval = 30;
    private int startHour = 9;
    private int startMinute = 0;
    private int endHour = 18;
    private int endMinute = 0;
    /**
     * These stay null until the matching show method fills them; the set methods read them to turn
     * a picker index back into a number.
     */
    private String[] hourPickenValue;
    private String[] minutePickenValue;
    private String[] intervalPickenValue;

    public SedentaryPresenter(SedentaryContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        dbHelper = DBHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        initData();
        getSedentaryData();
    }

    @Override
    public void onVisibleChange() {

    }

    private void initData() {
        remind = new Remind();
        // remind type 4: sedentary reminder
        remind.setRemindType(4);
        remind.setEnable(false);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
    }

    private void getSedentaryData() {
        Observable.create((ObservableEmitter<Remind> observableEmitter) -> {
            // Takes the first stored record of type 4; when none exists, the default built by
            // initData is shown and later saved.
            Remind data = dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 4L).build().findFirst();
            if (data == null) data = remind;
            observableEmitter.onNext(data);
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Remind remind) {
                        setRemindData(remind);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscription is disposed on either terminal event, so the single
                        // query leaves nothing subscribed.
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed())
                            disposable.dispose();
                    }
                });
    }

    private void setRemindData(Remind remind) {
        this.remind = remind;

        // Each weekday is one bit of repeat; for example 0x15 sets Monday, Wednesday and Friday.
        // getRepeat rebuilds the mask from these flags when saving.
        int repeat = remind.getRepeat();
        this.isRepeatMon = (repeat & 0x01) != 0x00;
        this.isRepeatTue = (repeat & 0x02) != 0x00;
        this.isRepeatWed = (repeat & 0x04) != 0x00;
        this.isRepeatThu = (repeat & 0x08) != 0x00;
        this.isRepeatFri = (repeat & 0x10) != 0x00;
        this.isRepeatSat = (repeat & 0x20) != 0x00;
        this.isRepeatSun = (repeat & 0x40) != 0x00;

        this.startHour = remind.getStartHour();
        this.startMinute = remind.getStartMinute();
        this.endHour = remind.getEndHour();
        this.endMinute = remind.getEndMinute();

        String startStringHour = Utils.formatTimeString(startHour);
        String startStringMin = Utils.formatTimeString(startMinute);
        String endStringHour = Utils.formatTimeString(endHour);
        String endStringMin = Utils.formatTimeString(endMinute);
        String startTimeString = startStringHour + ":" + startStringMin;
        String endTimeString = endStringHour + ":" + endStringMin;


        this.interval = remind.getInterval();
        // For example, an interval of 30 shows as "30" followed by the localized minute unit.
        String intervalStr = this.interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showSedentaryEnable(remind.isEnable());
        mView.showSedentaryInterval(intervalStr);
        mView.showStartTime(startTimeString);
        mView.showEndTime(endTimeString);
        mView.showWeekRepeat(repeat);
    }

    @Override
    public void setSedentaryEnable(boolean isEnable) {
        remind.setEnable(isEnable);
    }

    @Override
    public void showIntervalPickerValue() {
        // The choices are "10" to "120" in steps of 10.
        intervalPickenValue = new String[12];
        final int length = intervalPickenValue.length;
        for (int i = 1; i <= length; i++)
            intervalPickenValue[i - 1] = i * 10 + "";

        // The index is interval/10 - 1, so 30 gives index 2 and 35 also gives 2 after truncation;
        // 0 would give -1, which the check below resets to the first entry.
        int position = (int) Arith.div(this.interval, 10.0) - 1;
        if (position < 0 || position >= length) position = 0;
        mView.showIntervalPicker(intervalPickenValue, position);
    }

    @Override
    public void showTimePickerValue(boolean isStartTime) {
        hourPickenValue = new String[24];
        minutePickenValue = new String[60];
        // One loop fills both arrays: the minutes use all 60 passes, and the hours use the first
        // 24.
        for (int i = 0;i < minutePickenValue.length;i++){
            minutePickenValue[i] = Utils.formatTimeString(i);
            if (i < 24) {
                hourPickenValue[i] = Utils.formatTimeString(i);
            }
        }

        int hour;
        int minute;
        if (isStartTime){
            hour = this.startHour;
            minute = this.startMinute;
        }else {
            hour = this.endHour;
            minute = this.endMinute;
        }
        // A stored hour or minute outside the picker range is shown as index 0 rather than causing
        // an out-of-range read.
        if (hour < 0 || hour >= hourPickenValue.length) hour = 0;
        if (minute < 0 || minute >= minutePickenValue.length) minute = 0;
        mView.showTimePicker(hourPickenValue, minutePickenValue, hour, minute);
    }

    @Override
    public void setIntervalValue(int position) {
        if (position < 0 || position >= intervalPickenValue.length)
            position = 0;
        // The interval is parsed back from the chosen label, so it is always one of the ten-minute
        // steps in the array.
        this.interval = Integer.valueOf(intervalPickenValue[position]);
        String str = this.interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showSedentaryInterval(str);
    }

    @Override
    public void setStartTime(int hour, int minute) {
        if (hour < 0 || hour >= hourPickenValue.length) hour = 0;
        if (minute < 0 || minute >= minutePickenValue.length) minute = 0;
        // The picker index maps back through its label, so the stored hour and minute are the
        // parsed label values; an out-of-range index falls back to 0.
        String hourStr = hourPickenValue[hour];
        String minuteStr = minutePickenValue[minute];
        this.startHour = Integer.valueOf(hourStr);
        this.startMinute = Integer.valueOf(minuteStr);
        String hourResult = Utils.formatTimeString(this.startHour);
        String minuteResult = Utils.formatTimeString(this.startMinute);
        String timeStr = hourResult + ":" + minuteResult;
        mView.showStartTime(timeStr);
    }

    @Override
    public void setEndTime(int hour, int minute) {
        if (hour < 0 || hour >= hourPickenValue.length) hour = 0;
        if (minute < 0 || minute >= minutePickenValue.length) minute = 0;
        // Same label round trip as setStartTime; no check is made that the end time comes after
        // the start time.
        String hourStr = hourPickenValue[hour];
        String minuteStr = minutePickenValue[minute];
        this.endHour = Integer.valueOf(hourStr);
        this.endMinute = Integer.valueOf(minuteStr);
        String hourResult = Utils.formatTimeString(this.endHour);
        String minuteResult = Utils.formatTimeString(this.endMinute);
        String timeStr = hourResult + ":" + minuteResult;
        mView.showEndTime(timeStr);
    }

    @Override
    public void setRepeatMon(boolean isChecked) {
        isRepeatMon = isChecked;
    }

    @Override
    public void setRepeatTue(boolean isChecked) {
        isRepeatTue = isChecked;
    }

    @Override
    public void setRepeatWed(boolean isChecked) {
        isRepeatWed = isChecked;
    }

    @Override
    public void setRepeatThu(boolean isChecked) {
        isRepeatThu = isChecked;
    }

    @Override
    public void setRepeatFri(boolean isChecked) {
        isRepeatFri = isChecked;
    }

    @Override
    public void setRepeatSat(boolean isChecked) {
        isRepeatSat = isChecked;
    }

    @Override
    public void setRepeatSun(boolean isChecked) {
        isRepeatSun = isChecked;
    }

    @Override
    public void saveSedentary() {
        // The repeat mask is rebuilt from the day flags; the enable state was already written into
        // the record by setSedentaryEnable.
        int repeat = getRepeat();
        remind.setInterval(interval);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
        remind.setRepeat(repeat);

        // The record is saved locally first, then sent from that saved record, so the device and
        // the database get the same values.
        dbHelper.getRemindBox().put(remind);
        sendCommand();
    }

    private void sendCommand() {
        SedentaryReturn sedentaryReturn = new SedentaryReturn();
        sedentaryReturn.setEnable(remind.isEnable());
        sedentaryReturn.setStartHour(remind.getStartHour());
        sedentaryReturn.setStartMinute(remind.getStartMinute());
        sedentaryReturn.setEndHour(remind.getEndHour());
        sedentaryReturn.setEndMinute(remind.getEndMinute());
        // The interval in minutes is sent in the time field of the command.
        sedentaryReturn.setTime(remind.getInterval());
        sedentaryReturn.setRepeat(remind.getRepeat());
        BTCommandManager.getInstance().command_a2d_setSedentary(sedentaryReturn);
    }

    // one bit per weekday, Monday = 0x01 up to Sunday = 0x40
    private int getRepeat() {
        // For example, Monday and Friday checked give 0x01 | 0x10 = 0x11, which setRemindData
        // decodes back to the same two flags.
        int repeat = 0x00;
        if (isRepeatMon) repeat |= 0x01;
        if (isRepeatTue) repeat |= 0x02;
        if (isRepeatWed) repeat |= 0x04;
        if (isRepeatThu) repeat |= 0x08;
        if (isRepeatFri) repeat |= 0x10;
        if (isRepeatSat) repeat |= 0x20;
        if (isRepeatSun) repeat |= 0x40;
        return repeat;
    }
}
