/*
 * Edits and stores the heart-rate detection and alarm settings of the connected device. onLoadData
 * builds a default Remind of type 11, fills the picker lists and loads any stored Remind of that
 * type on an IO thread, then shows it on the main thread through setRemindData. The picker methods
 * stage interval, low and high in fields, while the enable flag goes straight into remind.
 * saveHRDetect writes the staged values into remind, stores it and sends the detect command; the
 * registered listener then sends the alarm command on response 11 and closes the view on response
 * 10.
 */
package com.ixrinex.running.function.detecthr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.HRAlarmReturn;
import com.ixrinex.library.bean.HRDetectReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.Arith;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HRDetectPresenter implements HRDetectContract.Presenter {

    private static final String TAG = HRDetectPresenter.class.getSimpleName();
    private HRDetectContract.View mView;
    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;

    /**
     * Record being edited: the default from initData until getDetectData replaces it with the
     * stored row, if any. The same object is stored and read by both device commands.
     */
    private Remind remind;
    /**
     * Staged values, shown and changed by the pickers but only copied into remind by saveHRDetect;
     * setRemindData overwrites them with the loaded record.
     */
    private int interval = 60;
    private int low = 60;
    private int high = 100;
    /**
     * Picker entries as decimal strings; a picker index maps straight to an entry, and
     * Integer.valueOf turns the chosen one back into a number.
     */
    private String[] intervalValues;
    private String[] lowValues;
    private String[] highValues;

    HRDetectPresenter(HRDetectContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        initData();
        getDetectData();
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    /**
     * Bound to the main looper so finishView runs on the main thread, whichever thread onResponse
     * is called on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mView.finishView();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registered in onLoadData and removed in detachView; the alarm command is only sent here,
     * after response 11 arrives, so its values come from the remind already saved.
     */
    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onResponse(byte cmd) {
            if (cmd == 11) {
                sendHRAlarmCommand();
            } else if (cmd == 10) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onReceive(byte cmd, Object object) {
        }

    };

    /**
     * Defaults used when no stored Remind of type 11 exists: disabled, interval 60, low 60, high
     * 100, with low and high kept through the start-hour and end-hour fields.
     */
    private void initData() {
        remind = new Remind();
        remind.setRemindType(11);
        remind.setEnable(false);
        remind.setInterval(interval);
        remind.setStartHour(low);
        remind.setEndHour(high);

        initPickerValue();
        // Function config bit that marks heart rate alarm support
        if ((preferencesHelper.getFunctionConfig() & 0x400000) != 0) {
            mView.supportHRAlarm();
        }
    }

    private void initPickerValue() {
        intervalValues = new String[24];
        lowValues = new String[5];
        highValues = new String[13];
        // When deviceNotIsRing returns false the interval list is 60, 120, 180, 240; otherwise it
        // is 10 to 240 in steps of 10, 24 entries.
        if (!DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1())) {
            intervalValues = new String[4];
            for (int i = 1; i <= intervalValues.length; i++) {
                intervalValues[i - 1] = (i * 60) + "";
            }
        } else {
            intervalValues = new String[24];
            for (int i = 1; i <= intervalValues.length; i++) {
                intervalValues[i - 1] = (i * 10) + "";
            }
        }
        // One loop fills both lists: highValues gets 100 to 160 in steps of 5 (13 entries), and
        // lowValues only its first 5 indices, 40 to 60.
        for (int i = 0; i < highValues.length; i++) {
            if (i < lowValues.length) {
                lowValues[i] = (40 + i * 5) + "";
            }
            highValues[i] = (100 + i * 5) + "";
        }
    }

    private void getDetectData() {
        Observable.create((ObservableOnSubscribe<Remind>) emitter -> {
            Remind remind = dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 11L)
                    .build().findFirst();
            // With no stored row the in-memory default is emitted, so setRemindData always gets a
            // non-null record.
            if (remind == null) {
                remind = HRDetectPresenter.this.remind;
            }
            emitter.onNext(remind);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        if (null != disposable && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != disposable && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    private void setRemindData(Remind remind) {
        this.remind = remind;
        interval = remind.getInterval();
        low = remind.getStartHour();
        high = remind.getEndHour();
        // Only the staged field falls back to 60; remind keeps its 0 until saveHRDetect writes the
        // field back. Low and high get no such fallback.
        if (interval == 0) {
            interval = 60;
        }
        String mins = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(mins);
        String alarmLow = low + " " + UIUtils.getString(R.string.home_hr_unit);
        String alarmHigh = high + " " + UIUtils.getString(R.string.home_hr_unit);
        mView.showTvAlarmLow(alarmLow);
        mView.showTvAlarmHigh(alarmHigh);
        mView.showHRDetectEnable(remind.isEnable());
    }


    @Override
    public void onVisibleChange() {

    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    @Override
    public void setHRDetectEnable(boolean isEnable) {
        // Unlike the pickers, this changes remind at once, so it reaches the database only through
        // saveHRDetect.
        remind.setEnable(isEnable);
    }

    @Override
    public void setIntervalPickerValue() {
        int value = 0;
        // Maps the staged minutes to a picker index with the same branch as initPickerValue, e.g.
        // 120 on the 60-step list gives 120/60 - 1 = 1, the entry "120".
        if (!DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1())) {
            value = (int) Arith.div(this.interval, 60) - 1;
        } else {
            value = (int) Arith.div(this.interval, 10) - 1;
        }
        // A value outside the list, such as 0 minutes giving -1, opens the picker at its first
        // entry.
        if (value < 0 || value >= intervalValues.length) {
            value = 0;
        }
        mView.showIntervalPicker(intervalValues, value);
    }

    @Override
    public void setIntervalValue(int index) {
        // An out-of-range index picks the first entry instead of throwing.
        if (index < 0 || index >= intervalValues.length) {
            index = 0;
        }
        String interval = intervalValues[index];
        this.interval = Integer.valueOf(interval);
        String msg = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(msg);
    }

    @Override
    public void setAlarmLowPickerValue() {
        // For example low 50 gives (50 - 40) / 5 = 2, the entry "50"; below 40 or above 60 falls
        // back to index 0.
        int value = (int) Arith.div(this.low - 40, 5);
        if (value < 0 || value >= lowValues.length) {
            value = 0;
        }
        mView.showAlarmPicker(lowValues, value, true);
    }

    @Override
    public void setAlarmLowValue(int index) {
        if (index < 0 || index >= lowValues.length) {
            index = 0;
        }
        String alarm = lowValues[index];
        low = Integer.valueOf(alarm);
        String msg = alarm + " " + UIUtils.getString(R.string.home_hr_unit);
        mView.showTvAlarmLow(msg);
    }

    @Override
    public void setAlarmHighPickerValue() {
        // For example high 120 gives (120 - 100) / 5 = 4, the entry "120"; the int cast drops any
        // fraction from values off the 5-step grid.
        int value = (int) Arith.div(this.high - 100, 5);
        if (value < 0 || value >= highValues.length) {
            value = 0;
        }
        mView.showAlarmPicker(highValues, value, false);
    }

    @Override
    public void setAlarmHighValue(int index) {
        if (index < 0 || index >= highValues.length) {
            index = 0;
        }
        String alarm = highValues[index];
        high = Integer.valueOf(alarm);
        String msg = alarm + " " + UIUtils.getString(R.string.home_hr_unit);
        mView.showTvAlarmHigh(msg);
    }

    @Override
    public void saveHRDetect() {
        // Values must be copied into remind before put and before the commands, because both
        // commands read remind, not the staged fields.
        remind.setInterval(interval);
        remind.setStartHour(low);
        remind.setEndHour(high);
        dbHelper.getRemindBox().put(remind);
        sendHRDetectCommand();
    }

    private void sendHRDetectCommand() {
        HRDetectReturn hrdr = new HRDetectReturn();
        hrdr.setEnable(remind.isEnable());
        hrdr.setInterval(remind.getInterval());
        BTCommandManager.getInstance().command_a2d_setHRDetect(hrdr);
    }

    /**
     * Sends the enable flag with the low and high values stored in the start-hour and end-hour
     * fields.
     */
    private void sendHRAlarmCommand() {
        HRAlarmReturn hrar = new HRAlarmReturn();
        hrar.setEnable(remind.isEnable());
        hrar.setLowValue(remind.getStartHour());
        hrar.setHighValue(remind.getEndHour());
        BTCommandManager.getInstance().command_a2d_setHRAlert(hrar);
    }


}
