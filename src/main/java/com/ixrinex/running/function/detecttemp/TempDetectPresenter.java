/*
 * Edits and stores the temperature detection settings of the connected device: an enable flag and
 * a detection interval. onLoadData builds a default Remind of type 29, fills the interval list and
 * loads any stored Remind of that type on an IO thread, then shows it on the main thread through
 * setRemindData. The interval picker stages its choice in a field while the enable flag goes
 * straight into remind; saveTempDetect copies the interval into remind, stores it and sends the
 * detect command.
 */
package com.ixrinex.running.function.detecttemp;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.TempDetectReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.Arith;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TempDetectPresenter implements TempDetectContract.Presenter {

    private static final String TAG = TempDetectPresenter.class.getSimpleName();
    private TempDetectContract.View mView;
    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;
    /**
     * Record being edited: the default from initData until a stored row of type 29 replaces it;
     * saved and sent by saveTempDetect.
     */
    private Remind remind;
    /**
     * Staged interval in minutes, only written into remind by saveTempDetect.
     */
    private int interval = 60;
    private String[] intervalValue;

    TempDetectPresenter(TempDetectContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        initData();
        getDetectData();
    }

    private void initData() {
        remind = new Remind();
        remind.setRemindType(29);
        remind.setEnable(false);
        remind.setInterval(interval);
        initPickerValue();
    }

    private void initPickerValue() {
        // When deviceNotIsRing returns false the list is 60, 120, 180, 240; otherwise 10 to 240 in
        // steps of 10.
        if (!DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1())) {
            intervalValue = new String[4];
            for (int i = 1; i <= intervalValue.length; i++) {
                intervalValue[i - 1] = (i * 60) + "";
            }
        } else {
            intervalValue = new String[24];
            for (int i = 1; i <= intervalValue.length; i++) {
                intervalValue[i - 1] = (i * 10) + "";
            }
        }
    }

    private void getDetectData() {
        Observable.create((ObservableOnSubscribe<Remind>) emitter -> {
            Remind remind = dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 29L)
                    .build().findFirst();
            // With no stored row the in-memory default is emitted, so setRemindData always gets a
            // record.
            if (remind == null) {
                remind = TempDetectPresenter.this.remind;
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
        ALog.d(TAG, "setRemindData: interval = " + interval);
        // Only the staged field falls back to 60; remind keeps its 0 until the next save writes
        // the field back.
        if (interval == 0) {
            interval = 60;
        }
        String mins = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(mins);
        mView.showTempDetectEnable(remind.isEnable());
    }



    @Override
    public void onVisibleChange() {

    }

    @Override
    public void setTempDetectEnable(boolean isEnable) {
        remind.setEnable(isEnable);
    }

    @Override
    public void setIntervalPickerValue() {
        int value = 0;
        // E.g. 30 minutes on the 10-step list gives 30/10 - 1 = 2, the entry "30"; out-of-range
        // results open the picker at index 0.
        if (!DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1())) {
            value = (int) Arith.div(this.interval, 60) - 1;
        } else {
            value = (int) Arith.div(this.interval, 10) - 1;
        }
        if (value < 0 || value >= intervalValue.length) {
            value = 0;
        }
        mView.showIntervalPicker(intervalValue, value);
    }

    @Override
    public void setIntervalValue(int index) {
        // An out-of-range index picks the first entry instead of throwing.
        if (index < 0 || index >= intervalValue.length) {
            index = 0;
        }
        interval = Integer.valueOf(intervalValue[index]);
        String msg = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(msg);
    }

    @Override
    public void saveTempDetect() {
        // Copied before put and sendCommand, since the command reads remind rather than the staged
        // field.
        remind.setInterval(interval);
        dbHelper.getRemindBox().put(remind);
        sendCommand();
    }

    private void sendCommand() {
        TempDetectReturn tdr = new TempDetectReturn();
        tdr.setEnable(remind.isEnable());
        tdr.setInterval(remind.getInterval());
        BTCommandManager.getInstance().command_a2d_setTempDetect(tdr);
    }


}
