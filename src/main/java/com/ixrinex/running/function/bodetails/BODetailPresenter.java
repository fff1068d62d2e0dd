/*
 * Drives the blood-oxygen detail screen. onLoadData sets the shown date from
 * BtPactUtil.getCurDateStr, registers a device listener and loads that day's Oxygen records. Date
 * paging and updateBOValue reload the records the same way. Each load reads the model on an io
 * thread and passes the list to one shared observer on the main thread, which fills the view or
 * resets it to defaults. A device report of collection state 0 goes through a main-looper handler
 * to stopCollect. onLoadData must run before paging or measure, and detachView removes the
 * listener it registered.
 */
package com.ixrinex.running.function.bodetails;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.library.bean.DataCollectStateReturn;
import com.ixrinex.library.bean.HealthDetect;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.utils.ALog;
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

public class BODetailPresenter implements BODetailContract.Presenter {
    private final static String TAG = "BODetailPresenter";
    private BODetailContract.View mView;
    private BODetailModel boDetailModel;
    private PreferencesHelper preferencesHelper;
    private String currentDate;
    private final int WHAT_COLLECT_STATE = 0;
    /**
     * Runs on the main looper, so stopCollect is always called on the main thread whichever thread
     * sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COLLECT_STATE) {
                mView.stopCollect();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by every getDayData subscription; onSubscribe overwrites disposable, so the field
     * holds only the most recent subscription.
     */
    private Observer<List<Oxygen>> observer = new Observer<List<Oxygen>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(List<Oxygen> list) {
            // An empty list resets the view to defaults, so a day without records does not keep
            // showing the previous day's values.
            if (!list.isEmpty()) {
                showDayData(list);
            } else {
                initData();
            }
        }

        @Override
        public void onError(Throwable e) {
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
    };
    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {

        @Override
        public void onResponse(byte cmd) {

        }

        @Override
        public void onReceive(byte cmd, Object dataSet) {
            // 42: data collection state report from the device
            if (cmd == 42) {
                DataCollectStateReturn dataCollectStateReturn = (DataCollectStateReturn) dataSet;
                // Only state 0 ends collection on the view; any other state is just logged.
                if (dataCollectStateReturn.getState() == 0)
                    handler.sendEmptyMessage(WHAT_COLLECT_STATE);
                ALog.d(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
            }
        }
    };

    public BODetailPresenter(BODetailContract.View mView) {
        this.mView = mView;
        // The view gets this presenter at construction, but no data is loaded until onLoadData.
        mView.setPresenter(this);
        boDetailModel = new BODetailModel();
    }

    @Override
    public void onLoadData() {
        currentDate = BtPactUtil.getCurDateStr();
        // Stays registered until detachView unregisters the same listener instance.
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
        preferencesHelper = PreferencesHelper.getInstance();
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        EventFrontSynch eventFrontSynch = new EventFrontSynch(28);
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
        // Paging forward stops at the current date: the toast is shown and currentDate is left
        // unchanged. Before onLoadData, currentDate is null and this call would throw.
        if (currentDate.equals(BtPactUtil.getCurDateStr())) {
            mView.showToast(UIUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = Utils.getAddDay(currentDate);
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void measure(boolean isStart) {
        // Function config bit for type-specific health detection
        if ((preferencesHelper.getFunctionConfig() & 0x10000000) != 0) {
            // With the bit set, both start and stop send a typed HealthDetect whose enable flag
            // carries isStart.
            HealthDetect healthDetect = new HealthDetect();
            healthDetect.setType(HealthDetect.Type.BLOOD_OXYGEN);
            healthDetect.setEnable(isStart);
            BTCommandManager.getInstance().command_a2d_healthDetect(healthDetect);
        } else if (isStart) {
            BTCommandManager.getInstance().command_a2d_healthDetect();
        }
    }

    @Override
    public void updateBOValue() {
        String date = BtPactUtil.getCurDateStr();
        // Reloads only while the screen shows the current date, so a new reading never replaces a
        // past day being viewed.
        if (date.equals(currentDate)) {
            getDayData(date);
        }
    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    private void setDateString(String currentDate) {
        // Builds year/month/day, passing the month and day parts through Utils.formatTimeString.
        Date date = BtPactUtil.str2Date(currentDate);
        String dateStr = DateTools.getYear(date) + "";
        int month = DateTools.getMonth(date);
        int day = DateTools.getDay(date);
        dateStr += "/" + Utils.formatTimeString(month);
        dateStr += "/" + Utils.formatTimeString(day);
        mView.showTvDate(dateStr);
    }

    private void initData() {
        mView.showLastProgressView(0, UIUtils.getString(R.string.home_default_value));
        mView.showLastTime("00:00");
        mView.showListBOValue(new ArrayList<Oxygen>());
    }

    private void getDayData(String date) {
        // If the model returns null, nothing is emitted and the view keeps whatever it showed
        // before.
        Observable.create((ObservableOnSubscribe<List<Oxygen>>) emitter -> {
            List<Oxygen> oxygenList = boDetailModel.getBODayList(date);
            if (oxygenList != null) {
                emitter.onNext(oxygenList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void showDayData(List<Oxygen> list) {
        if (!list.isEmpty()) {
            // The first element of the list is the one shown as the latest reading.
            Oxygen oxygenLast = list.get(0);
            int bv = oxygenLast.getValue();
            String showValue = bv + "%";
            int boTimestamp = oxygenLast.getTimestamp();
            // The timestamp is treated as minutes: hour is the floor of timestamp/60 and minute is
            // the remainder, so 605 gives hour 10 and minute 5.
            int hour = (int) Math.floor(boTimestamp / (float) 60);
            int minute = boTimestamp % 60;
            String showTime = Utils.formatTimeString(hour) + ":" + Utils.formatTimeString(minute);

            mView.showLastProgressView(bv, showValue);
            mView.showLastTime(showTime);
            mView.showListBOValue(list);
        }
    }

    /**
     * Groups records into buckets keyed by timestamp/10. SparseArray.put replaces an existing
     * entry, so each bucket keeps the last record that either started a new run of that key or set
     * a new extreme.
     */
    private SparseArray<Oxygen> screeningIntervalData(List<Oxygen> list) {
        SparseArray<Oxygen> sparseArray = new SparseArray<>();
        int size = list.size();
        int maxValue = 0;
        int minValue = 0;
        int key = -1;
        for (int i = 0; i < size; i++) {
            Oxygen bp = list.get(i);
            int value = bp.getValue();
            // The cast truncates the quotient, so Arith.div results of 12.3 and 12.7 both give key
            // 12.
            int key_ = (int) Arith.div(bp.getTimestamp(), 10.0);
            if (i == 0) {
                sparseArray.put(key_, bp);
                maxValue = value;
                minValue = value;
            } else {
                // A record whose key differs from the previous record's key is always stored. A
                // repeated key is stored only above the running max or below the running min.
                if (key != key_) {
                    sparseArray.put(key_, bp);
                } else {
                    if (maxValue < value || minValue > value) {
                        sparseArray.put(key_, bp);
                    }
                }
                // Max and min run over every record so far, not per bucket: values 95, 97, 96 in
                // one bucket store 95, then replace it with 97, and skip 96.
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
            key = key_;
        }
        return sparseArray;
    }
}
