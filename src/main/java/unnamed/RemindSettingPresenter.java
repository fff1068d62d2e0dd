/*
 * Presenter for a reminder screen (remind type 4). It keeps working copies of the weekday flags,
 * the interval and the start/end times. loadData first builds a default Remind from those fields,
 * then queries the stored type-4 record on an io thread, falling back to the default. On the main
 * thread, showRemind copies the result into the fields and the view. The picker methods build the
 * string arrays that the change callbacks index. saveRemind writes the fields back into remind,
 * stores it, and sends the same values over Bluetooth.
 */
package unnamed;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RemindSettingPresenter implements RemindPresenter2 {

    /**
     * Each flag maps to one repeat bit: Monday 0x01 through Sunday 0x40.
     */
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;

    public int sleepMinutes;

    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * These arrays stay null until showDurationPicker or showTimePicker builds them. The matching
     * change callbacks index into them, so a picker must be shown before its callback runs.
     */
    public String[] durationItems;
    public String[] minuteItems;
    public String[] hourItems;
    public HealthDataStore dataStore;

    public Remind remind;
    public RemindSettingView view;

    public RemindSettingPresenter(RemindSettingView view) {
        this.monday = false;
        this.tuesday = false;
        this.wednesday = false;
        this.thursday = false;
        this.friday = false;
        this.saturday = false;
        this.sunday = false;
        // Defaults are a 30-minute interval and a 09:00 to 18:00 window. createDefaultRemind
        // copies the interval and time fields, so they must be set before loadData runs.
        this.sleepMinutes = 30;
        this.startHour = 9;
        this.startMinute = 0;
        this.endHour = 18;
        this.endMinute = 0;
        this.view = view;
        // Registers with the view so its events call back into this presenter.
        this.view.setPresenter(this);
        this.dataStore = HealthDataStore.getInstance();

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDurationChanged(int position) {
        // An out-of-range position falls back to the first item, 10 minutes.
        if (position < 0 || position >= durationItems.length) {
            position = 0;
        }
        // Items are the decimal strings "10" to "120", so parsing one gives the minute count.
        sleepMinutes = Integer.valueOf(durationItems[position]);
        String text = sleepMinutes + " " + ResourceUtils.getString(R.string.detail_sleep_minute);
        view.showInterval(text);
    }

    @Override
    public void showDurationPicker() {
        // Twelve choices in steps of ten: item i - 1 holds i * 10 minutes.
        durationItems = new String[12];
        for (int i = 1; i <= durationItems.length; i++) {
            durationItems[i - 1] = "" + (i * 10);
        }
        // Converts minutes back to an index. If divide returns 3.0 for 30 minutes, the index is 2,
        // the "30" item. A value of 35 truncates to the same index. A value below 10 or above 120
        // falls back to 0.
        int selected = (int) MathUtil.divide(sleepMinutes, 10.0) - 1;
        if (selected < 0 || selected >= durationItems.length) {
            selected = 0;
        }

        view.showDurationDialog(durationItems, selected);
    }

    @Override
    public void showTimePicker(boolean isStartTime) {

        hourItems = new String[24];
        minuteItems = new String[60];
        // One loop fills both arrays. The hour items reuse the minute strings for 0 to 23, so item
        // i always stands for value i.
        for (int i = 0; i < minuteItems.length; i++) {
            String number = WeatherUtils.formatTwoDigits(i);
            minuteItems[i] = number;
            if (i < hourItems.length) {
                hourItems[i] = number;
            }
        }
        int hour, minute;
        if (isStartTime) {
            hour = startHour;
            minute = startMinute;
        } else {
            hour = endHour;
            minute = endMinute;
        }
        // Because item i stands for value i, the stored hour and minute serve directly as picker
        // indexes. An invalid value selects index 0.
        if (hour < 0 || hour >= hourItems.length) {
            hour = 0;
        }
        if (minute < 0 || minute >= minuteItems.length) {
            minute = 0;
        }

        view.showTimeDialog(hourItems, minuteItems, hour, minute);
    }

    @Override
    public void onEndTimeChanged(int hourIndex, int minuteIndex) {
        // Clamps a bad index to 0, then parses the chosen item so the stored value matches what
        // the picker showed.
        if (hourIndex < 0 || hourIndex >= hourItems.length) {
            hourIndex = 0;
        }
        if (minuteIndex < 0 || minuteIndex >= minuteItems.length) {
            minuteIndex = 0;
        }
        String hour = hourItems[hourIndex];
        String minute = minuteItems[minuteIndex];
        endHour = Integer.valueOf(hour);
        endMinute = Integer.valueOf(minute);
        String text = WeatherUtils.formatTwoDigits(endHour) + ":" + WeatherUtils.formatTwoDigits(endMinute);
        view.showEndTime(text);
    }

    @Override
    public void onStartTimeChanged(int hourIndex, int minuteIndex) {
        if (hourIndex < 0 || hourIndex >= hourItems.length) {
            hourIndex = 0;
        }
        if (minuteIndex < 0 || minuteIndex >= minuteItems.length) {
            minuteIndex = 0;
        }
        String hour = hourItems[hourIndex];
        String minute = minuteItems[minuteIndex];
        startHour = Integer.valueOf(hour);
        startMinute = Integer.valueOf(minute);
        String text = WeatherUtils.formatTwoDigits(startHour) + ":" + WeatherUtils.formatTwoDigits(startMinute);
        view.showStartTime(text);
    }

    @Override
    public void onEnableChanged(boolean isEnable) {
        // Acts on the remind object directly. It needs loadData to have set remind, and it changes
        // the enable state without waiting for saveRemind.
        remind.setEnable(isEnable);
    }

    @Override
    public void loadData() {
        // The default is created first so queryRemind has a fallback. The default takes the
        // constructor's interval and time values.
        createDefaultRemind();
        loadRemind();
    }

    private void queryRemind(final ObservableEmitter<Remind> emitter) throws Exception {
        // Looks up the first stored record with remind type 4.
        Remind remind = dataStore.getRemindQuery().equal(RemindEntityInfo.remindType, 4L).build().findFirst();
        if (remind == null) {
            // The fallback default is shown but is only stored if saveRemind runs.
            remind = this.remind;
        }
        emitter.onNext(remind);
        emitter.onComplete();
    }

    public final void showRemind(Remind resultRemind) {
        this.remind = resultRemind;
        // Repeat bits decode into the weekday flags. For example, 0x1F sets Monday through Friday.
        int days = resultRemind.getRepeat();
        monday = (days & 0x01) != 0;
        tuesday = (days & 0x02) != 0;
        wednesday = (days & 0x04) != 0;
        thursday = (days & 0x08) != 0;
        friday = (days & 0x10) != 0;
        saturday = (days & 0x20) != 0;
        sunday = (days & 0x40) != 0;

        startHour = resultRemind.getStartHour();
        startMinute = resultRemind.getStartMinute();
        endHour = resultRemind.getEndHour();
        endMinute = resultRemind.getEndMinute();

        String startString = WeatherUtils.formatTwoDigits(startHour);
        String startMinuteString = WeatherUtils.formatTwoDigits(startMinute);
        String endString = WeatherUtils.formatTwoDigits(endHour);
        String endMinuteString = WeatherUtils.formatTwoDigits(endMinute);

        String startTimeString = startString + ":" + startMinuteString;
        String endTimeString = endString + ":" + endMinuteString;

        sleepMinutes = resultRemind.getInterval();
        String sleepDuration = sleepMinutes + " " + ResourceUtils.getString(R.string.detail_sleep_minute);

        view.showEnabled(resultRemind.isEnable());
        view.showInterval(sleepDuration);
        view.showStartTime(startTimeString);
        view.showEndTime(endTimeString);

        view.showWeekDays(days);
    }

    public final void loadRemind() {
        // The query runs on the io scheduler, and results are delivered on the Android main
        // thread, where showRemind updates the view.
        Observable.create(new ObservableOnSubscribe<Remind>() {
            @Override
            public void subscribe(ObservableEmitter<Remind> emitter) throws Exception {
                queryRemind(emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Remind value) {
                showRemind(value);
            }

            @Override
            public void onError(Throwable throwable) {
                // An error only disposes the subscription. remind remains the default built in
                // loadData, and the view is not updated.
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
        });
    }

    public final void createDefaultRemind() {
        remind = new Remind();
        remind.setRemindType(4);
        remind.setEnable(false);
        // Copies the current field values, which are the constructor defaults when called from
        // loadData.
        remind.setInterval(sleepMinutes);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
    }

    /**
     * Inverse of the decoding in showRemind. For example, Monday and Sunday give 0x41.
     */
    public final int buildWeekDays() {
        int days = 0;
        days |= monday ? 0x01 : 0x00;
        days |= tuesday ? 0x02 : 0x00;
        days |= wednesday ? 0x04 : 0x00;
        days |= thursday ? 0x08 : 0x00;
        days |= friday ? 0x10 : 0x00;
        days |= saturday ? 0x20 : 0x00;
        days |= sunday ? 0x40 : 0x00;
        return days;
    }

    public void saveRemind() {
        int days = buildWeekDays();

        // Copies the edited fields into remind. Enable is not copied because onEnableChanged
        // already sets it on remind.
        remind.setInterval(sleepMinutes);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
        remind.setRepeat(days);

        dataStore.getRemindBox().put(remind);

        // Reads the values back from remind, so the device receives exactly what was just stored.
        uploadRemind();
    }

    public final void uploadRemind() {
        RemindRecord data = new RemindRecord();
        data.setEnabled(remind.isEnable());
        data.setStartHour(remind.getStartHour());
        data.setStartMinute(remind.getStartMinute());
        data.setEndHour(remind.getEndHour());
        data.setEndMinute(remind.getEndMinute());
        data.setInterval(remind.getInterval());
        data.setRepeat(remind.getRepeat());
        BluetoothCommandManager.getInstance().sendSedentary(data);
    }

    /**
     * The day setters only change the fields. The stored repeat mask changes only when saveRemind
     * runs.
     */
    @Override
    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    @Override
    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    @Override
    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    @Override
    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    @Override
    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    @Override
    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }
}
