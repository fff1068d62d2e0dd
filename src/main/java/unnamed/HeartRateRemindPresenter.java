/*
 * Drives the heart-rate reminder screen. start() builds a default Remind of type 11, fills the
 * picker option lists, loads any stored type-11 Remind on an IO thread and shows it on the main
 * thread. It also registers a BLE command listener, which stop() removes. The pickers update the
 * interval, low and high fields, and saveRemind stores the Remind and sends the interval command.
 * The device's acknowledgement of that command triggers the low/high alarm command, and the
 * acknowledgement of the alarm command closes the page.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;
import com.ixrinex.library.command.CommandCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HeartRateRemindPresenter implements HeartRatePresenterContract {

    public HeartRateRemindView view;
    public HealthDataStore dataStore;
    public SettingsStore deviceInfo;
    /**
     * Default interval in minutes; it is kept in the Remind's interval field.
     */
    public int sleepMinutes = 60;
    public String[] sleepMinuteOptions;
    /**
     * The low and high heart-rate bounds are kept in the Remind's startHour and endHour fields.
     */
    public int lowHeartRate = 60;
    public String[] lowHeartRateOptions;
    public int highHeartRate = 100;
    public String[] highHeartRateOptions;
    public Remind remind;

    public HeartRateRemindPresenter(HeartRateRemindView view) {
        super();
        this.view = view;
        // Registers with the view first so that view callbacks reach this presenter.
        this.view.setPresenter(this);
        this.dataStore = HealthDataStore.getInstance();
        this.deviceInfo = SettingsStore.getInstance();
    }

    @Override
    public void start() {
        // Must run before the query, because queryRemind emits this.remind when nothing is stored.
        initRemind();
        subscribeRemindQuery();
        BleEventRegistry.getInstance().register(eventListener);
    }

    @Override
    public void stop() {
        BleEventRegistry.getInstance().unregister(eventListener);
    }


    private void queryRemind(ObservableEmitter<Remind> e) throws Exception {
        Remind remind = dataStore.getRemindQuery().equal(RemindEntityInfo.remindType, 11L)
                .build().findFirst();
        // RxJava 2 rejects null items, so the default built by initRemind is emitted instead of a
        // missing record.
        e.onNext(remind == null ? this.remind : remind);
        e.onComplete();
    }

    public final void initRemind() {
        remind = new Remind();
        remind.setRemindType(11);
        remind.setEnable(false);
        remind.setInterval(sleepMinutes);
        remind.setStartHour(lowHeartRate);
        remind.setEndHour(highHeartRate);
        initOptions();
        // The low/high range fields are only shown when bit 0x400000 of the device function config
        // is set.
        if ((deviceInfo.getBleFunctionConfig() & 0x400000) != 0) {
            view.showRangeFields();
        }
    }

    public final void subscribeRemindQuery() {
        // The database lookup runs on the IO scheduler, and showRemind receives the result on the
        // Android main thread.
        Observable.<Remind>create(e -> queryRemind(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {

                    public Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Remind v) {
                        showRemind(v);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks dispose the stored subscription, because each
                        // query emits at most once.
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

    public final void initOptions() {
        sleepMinuteOptions = new String[24];
        lowHeartRateOptions = new String[5];
        highHeartRateOptions = new String[13];
        // Without TemperatureUtils support there are four interval options: 60, 120, 180 and 240.
        // With support there are 24 options: 10, 20, up to 240.
        if (!TemperatureUtils.isSupported(deviceInfo.getBleFunctionConfig1())) {
            sleepMinuteOptions = new String[4];
            for (int i = 1; i <= sleepMinuteOptions.length; i++) {
                sleepMinuteOptions[i - 1] = (60 * i) + "";
            }
        } else {
            sleepMinuteOptions = new String[24];
            for (int i = 1; i <= sleepMinuteOptions.length; i++) {
                sleepMinuteOptions[i - 1] = (10 * i) + "";
            }
        }
        // One loop fills both lists. The low list gets 40, 45, 50, 55, 60 (only i 0..4), and the
        // high list gets 100 through 160 in steps of 5.
        for (int i = 0; i < highHeartRateOptions.length; i++) {
            if (i < lowHeartRateOptions.length) {
                lowHeartRateOptions[i] = (40 + 5 * i) + "";
            }
            highHeartRateOptions[i] = (100 + 5 * i) + "";
        }
    }

    @Override
    public void onSleepSelected(int index) {
        // An index outside the list selects the first option instead of throwing.
        if (index < 0 || index >= sleepMinuteOptions.length) {
            index = 0;
        }
        String min = sleepMinuteOptions[index];
        sleepMinutes = Integer.valueOf(min);
        min = min + " " + ResourceUtils.getString(R.string.detail_sleep_minute);
        view.setIntervalText(min);
    }

    @Override
    public void onLowRateSelected(int index) {
        if (index < 0 || index >= lowHeartRateOptions.length) {
            index = 0;
        }
        String heartRate = lowHeartRateOptions[index];
        lowHeartRate = Integer.valueOf(heartRate);
        heartRate = heartRate + " " + ResourceUtils.getString(R.string.home_hr_unit);
        view.setLowText(heartRate);
    }

    @Override
    public void onHighRateSelected(int index) {
        if (index < 0 || index >= highHeartRateOptions.length) {
            index = 0;
        }
        String heartRate = highHeartRateOptions[index];
        highHeartRate = Integer.valueOf(heartRate);
        heartRate = heartRate + " " + ResourceUtils.getString(R.string.home_hr_unit);
        view.setHighText(heartRate);

    }

    @Override
    public void onEnabledChanged(boolean b) {
        // Changes only the Remind held in memory; nothing is stored or sent until saveRemind.
        remind.setEnable(b);
    }

    public void saveRemind() {
        // Copies the picker values into the Remind, stores it, then sends only the interval
        // command. The low/high alarm is sent later, when the listener sees COMMAND_SET_HR_DETECT
        // acknowledged.
        remind.setInterval(sleepMinutes);
        remind.setStartHour(lowHeartRate);
        remind.setEndHour(highHeartRate);
        dataStore.getRemindBox().put(remind);
        sendHeartRemind();
    }


    public final void sendSleepRemind() {
        HeartRateAlarmSetting setting = new HeartRateAlarmSetting();
        setting.setEnabled(remind.isEnable());
        // startHour and endHour carry the low and high heart rates, not hours.
        setting.setLowHeartRate(remind.getStartHour());
        setting.setHighHeartRate(remind.getEndHour());
        BluetoothCommandManager.getInstance().sendHeartRateAlarmSetting(setting);
    }

    public final void sendHeartRemind() {
        IntervalRemindSetting setting = new IntervalRemindSetting();
        setting.setEnabled(remind.isEnable());
        setting.setSleepMinutes(remind.getInterval());
        BluetoothCommandManager.getInstance().sendHeartRateDetect(setting);
    }

    public final void showRemind(Remind remind) {
        this.remind = remind;
        sleepMinutes = remind.getInterval();
        lowHeartRate = remind.getStartHour();
        highHeartRate = remind.getEndHour();
        // An interval of 0 becomes 60 for display and for the next save. The low and high values
        // get no such default.
        sleepMinutes = sleepMinutes == 0 ? 60 : sleepMinutes;
        String sleepText = sleepMinutes + " " + ResourceUtils.getString(R.string.detail_sleep_minute);
        view.setIntervalText(sleepText);
        String lowRateText = lowHeartRate + " " + ResourceUtils.getString(R.string.home_hr_unit);
        String highRateText = highHeartRate + " " + ResourceUtils.getString(R.string.home_hr_unit);
        view.setLowText(lowRateText);
        view.setHighText(highRateText);
        view.setSwitchChecked(remind.isEnable());
    }

    @Override
    public void showIntervalPicker() {
        int index;
        if (!TemperatureUtils.isSupported(deviceInfo.getBleFunctionConfig1())) {
            // Turns the minutes back into a list position: 120 minutes in the 60-step list gives
            // 120/60-1 = 1, which is "120". 30 minutes in the 10-step list gives 2, which is "30".
            index = (int) MathUtil.divide(sleepMinutes, 60.0) - 1;
        } else {
            index = (int) MathUtil.divide(sleepMinutes, 10.0) - 1;
        }
        if (index < 0 || index >= sleepMinuteOptions.length) {
            index = 0;
        }
        view.showIntervalPicker(sleepMinuteOptions, index);
    }

    @Override
    public void showLowRatePicker() {
        // Reverses 40 + 5*i, so 50 bpm gives (50-40)/5 = 2. A value below 40 or above 60 falls
        // back to index 0.
        int index = (int) MathUtil.divide(lowHeartRate - 40, 5.0);
        if (index < 0 || index >= lowHeartRateOptions.length) {
            index = 0;
        }
        view.showRangePicker(lowHeartRateOptions, index, true);
    }

    @Override
    public void showHighRatePicker() {
        // Reverses 100 + 5*i, so 120 bpm gives index 4. Values outside 100..160 fall back to index
        // 0.
        int index = (int) MathUtil.divide(highHeartRate - 100, 5.0);
        if (index < 0 || index >= highHeartRateOptions.length) {
            index = 0;
        }
        view.showRangePicker(highHeartRateOptions, index, false);
    }


    /**
     * These static accessors let the anonymous handler and listener below reach the presenter's
     * members.
     */
    public static Handler handlerOf(HeartRateRemindPresenter presenter) {
        return presenter.uiHandler;
    }

    public static HeartRateRemindView viewOf(HeartRateRemindPresenter presenter) {
        return presenter.view;
    }

    public static void syncSleepRemind(HeartRateRemindPresenter presenter) {
        presenter.sendSleepRemind();
    }

    public static void applyRemind(HeartRateRemindPresenter presenter, Remind v) {
        presenter.showRemind(v);
    }

    /**
     * Bound to the main looper, so closePage runs on the UI thread whichever thread posts message
     * 0.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    viewOf(HeartRateRemindPresenter.this).closePage();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public CommandListener eventListener = new CommandListener() {
        @Override
        public void onResponse(byte b) {
            // Acknowledgements are handled in sequence. The interval command's ack sends the
            // low/high alarm setting, and the alarm's ack posts message 0 to close the page.
            if (b == CommandCode.COMMAND_SET_HR_DETECT) {
                syncSleepRemind(HeartRateRemindPresenter.this);
            } else if (b == CommandCode.COMMAND_SET_HR_ALERT) {
                handlerOf(HeartRateRemindPresenter.this).sendEmptyMessage(0);
            }
        }

        @Override
        public void onReceive(byte b, Object o) {

        }
    };
}
