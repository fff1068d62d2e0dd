/*
 * Loads the stored do-not-disturb Remind on an io thread and shows its switch and times on the
 * main thread, falling back to a fresh Remind built from the current fields when none is stored.
 * The time pickers read and write the four hour and minute fields, turning out-of-range positions
 * into 0, while the switch writes straight into remind. saveSettings copies the fields into
 * remind, puts it in the box and sends the same values to the watch, so start must run before the
 * switch or save is used.
 */
package unnamed;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Do-not-disturb window: one Remind of type 5 (default 22:00 to 06:00, off). Edited times stay in
 * the fields until saveSettings stores them and sends them to the watch.
 */
public class DisturbPresenterImpl implements DisturbPresenter {

    public DisturbView view;
    public HealthDataStore repository;
    public Remind remind;
    public int startHour = 22;
    public int startMinute = 0;
    public int endHour = 6;
    public int endMinute = 0;
    /**
     * Picker labels are filled in the constructor; a position equals its value, so hour position 7
     * is the label 07.
     */
    public String[] hourTexts = new String[24];
    public String[] minuteTexts = new String[60];

    public DisturbPresenterImpl(DisturbView view) {
        this.view = view;
        view.setPresenter(this);
        repository = HealthDataStore.getInstance();
        // One loop fills both arrays: it runs 60 times and the length check stops the hour labels
        // at index 23.
        for (int i = 0; i < minuteTexts.length; i++) {
            minuteTexts[i] = WeatherUtils.formatTwoDigits(i);
            if (i < hourTexts.length) {
                hourTexts[i] = WeatherUtils.formatTwoDigits(i);
            }
        }
    }

    @Override
    public void start() {
        // The fallback copies the current fields, so calling start again after edits, with nothing
        // stored, shows the edited times rather than 22:00 to 06:00.
        remind = new Remind();
        remind.setRemindType(5);
        remind.setEnable(false);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
        Observable.fromCallable(() -> {
                    // The first stored Remind of type 5 wins; the fallback is not put in the box
                    // until saveSettings.
                    Remind stored = repository.getRemindQuery().equal(RemindEntityInfo.remindType, 5L).build().findFirst();
                    return stored != null ? stored : remind;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setRemindData, e -> Logger.e("DisturbPresenter", "load: " + e));
    }

    public final void setRemindData(Remind stored) {
        // Replaces the fallback with the loaded object, so saveSettings later puts this same
        // object back.
        remind = stored;
        startHour = stored.getStartHour();
        startMinute = stored.getStartMinute();
        endHour = stored.getEndHour();
        endMinute = stored.getEndMinute();
        view.showSwitchState(stored.isEnable());
        view.showStartTime(formatTime(startHour, startMinute));
        view.showEndTime(formatTime(endHour, endMinute));
    }

    public static String formatTime(int hour, int minute) {
        return WeatherUtils.formatTwoDigits(hour) + ":" + WeatherUtils.formatTwoDigits(minute);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setDisturbEnabled(boolean enabled) {
        remind.setEnable(enabled);
    }

    @Override
    public void selectTimeType(boolean isStart) {
        int hour = isStart ? startHour : endHour;
        int minute = isStart ? startMinute : endMinute;
        // A stored hour outside 0 to 23 or minute outside 0 to 59 opens the picker at 0 instead of
        // pointing past the label arrays.
        if (hour < 0 || hour >= hourTexts.length) hour = 0;
        if (minute < 0 || minute >= minuteTexts.length) minute = 0;
        view.showTimePicker(hourTexts, minuteTexts, hour, minute);
    }

    @Override
    public void setStartTime(int hourPosition, int minutePosition) {
        // A position outside the arrays becomes 0, for example hour position 25 gives 00; valid
        // positions are taken as the hour itself.
        startHour = hourPosition < 0 || hourPosition >= hourTexts.length ? 0 : hourPosition;
        startMinute = minutePosition < 0 || minutePosition >= minuteTexts.length ? 0 : minutePosition;
        view.showStartTime(formatTime(startHour, startMinute));
    }

    @Override
    public void setEndTime(int hourPosition, int minutePosition) {
        endHour = hourPosition < 0 || hourPosition >= hourTexts.length ? 0 : hourPosition;
        endMinute = minutePosition < 0 || minutePosition >= minuteTexts.length ? 0 : minutePosition;
        view.showEndTime(formatTime(endHour, endMinute));
    }

    /**
     * Stores the window, then sends the stored values to the watch (command 0x05).
     */
    public void saveSettings() {
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
        // Stored before sending; the values sent are then read back from remind and match the
        // fields just copied, including the enabled flag.
        repository.getRemindBox().put(remind);
        AutoCheckConfig config = new AutoCheckConfig();
        config.enabled = remind.isEnable();
        config.startHour = remind.getStartHour();
        config.startMinute = remind.getStartMinute();
        config.endHour = remind.getEndHour();
        config.endMinute = remind.getEndMinute();
        BluetoothCommandManager.getInstance().sendDoNotDisturb(config);
    }
}
