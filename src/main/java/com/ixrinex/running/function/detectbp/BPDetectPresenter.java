/*
 * Edits the blood pressure detection reminder: enabled flag and measuring interval. onLoadData
 * first builds a default Remind of type 18 and the picker choices, then loads the stored reminder
 * on an io thread and shows it. The picker and the interval text share the interval field. Saving
 * writes the Remind to the database box and sends the same enable and interval to the device.
 */
package com.ixrinex.running.function.detectbp;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.BloodPressureDetectReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.Arith;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 血压检测设置 Presenter
 */
public class BPDetectPresenter implements BPDetectContract.Presenter {

    private static final String TAG = "BPDetectPresenter";
    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;
    private BPDetectContract.View mView;
    private String[] intervalValue;
    private Remind remind;
    /**
     * Interval in minutes; 60 until a stored reminder or a picker choice replaces it.
     */
    private int interval;

    BPDetectPresenter(BPDetectContract.View iView) {
        this.interval = 60;
        this.mView = iView;
        iView.setPresenter(this);
        this.dbHelper = DBHelper.getInstance();
        this.preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        initData();
        getDetectData();
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void setTempDetectEnable(boolean temDetectEnable) {
        // Only changes the in-memory reminder; nothing is stored or sent until saveTempDetect.
        remind.setEnable(temDetectEnable);
    }

    @Override
    public void setIntervalPickerValue() {
        //获取 当前选中项
        int indexPos = (int) (!DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1()) ?
                Arith.div(interval, 60.0) :
                Arith.div(interval, 10.0)) - 1;

        if (indexPos < 0 || indexPos >= intervalValue.length)
            indexPos = 0;
        mView.showIntervalPicker(intervalValue, indexPos);
    }

    @Override
    public void setIntervalValue(int index) {
        // An out-of-range index selects the first entry rather than failing; the chosen string is
        // parsed back into minutes.
        if (index < 0 || index >= intervalValue.length)
            index = 0;
        interval = Integer.parseInt(intervalValue[index]);
        String showStr = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(showStr);
    }

    @Override
    public void saveTempDetect() {
        // The picker value reaches the reminder only here, so a changed picker without saving
        // leaves the stored reminder untouched.
        remind.setInterval(interval);
        dbHelper.getRemindBox().put(remind);
        sendCommand();
    }

    private void sendCommand() {
        // The device receives the enable flag and interval taken from the just-saved reminder.
        BloodPressureDetectReturn bloodPressureDetectReturnAdler = new BloodPressureDetectReturn();
        bloodPressureDetectReturnAdler.setEnable(remind.isEnable());
        bloodPressureDetectReturnAdler.setInterval(remind.getInterval());

        //发送至设备
        BTCommandManager.getInstance().command_a2d_setBloodPressureDetect(bloodPressureDetectReturnAdler);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // The default reminder must exist before getDetectData runs, because it is emitted when
        // the database has no reminder of this type.
        remind = new Remind();
        //血压检测间隔提醒类型
        remind.setRemindType(18);
        remind.setEnable(false);
        remind.setInterval(interval);
        //设置选择器
        initPickerValue();
    }

    /**
     * 初始化选择器值
     */
    private void initPickerValue() {
        // When deviceNotIsRing is true the choices are 10 to 240 in steps of 10 (24 entries);
        // otherwise 60 to 240 in steps of 60 (4 entries).
        if (DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1())) {
            intervalValue = new String[24];
            for (int i = 1; i <= intervalValue.length; i++)
                intervalValue[i - 1] = "" + i * 10;
        } else {
            intervalValue = new String[4];
            for (int i = 1; i <= intervalValue.length; i++)
                intervalValue[i - 1] = "" + i * 60;
        }
    }

    /**
     * 从数据库中获取数据
     */
    private void getDetectData() {
        Observable.create(new ObservableOnSubscribe<Remind>() {
            @Override
            public void subscribe(ObservableEmitter<Remind> emitter) throws Exception {
                Remind remindDb = dbHelper.getRemindQuery()
                        .equal(Remind_.remindType, 18L)
                        .build().findFirst();
                // A missing database row yields the unsaved default, so later saves insert a new
                // reminder instead of updating one.
                emitter.onNext(remindDb != null ? remindDb : remind);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Remind value) {
                        setRemindData(value);
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 设置 提醒数据至页面
     *
     * @param remindDb
     */
    private void setRemindData(Remind remindDb) {
        remind = remindDb;
        // A stored interval of 0 is shown and kept as 60 minutes.
        interval = remind.getInterval() == 0 ? 60 : remind.getInterval();
        String showStr = interval + " " + UIUtils.getString(R.string.detail_sleep_minute);
        mView.showTvInterval(showStr);
        mView.showTempDetectEnable(remind.isEnable());
    }

}
