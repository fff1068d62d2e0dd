/*
 * Drives the blood-pressure detail screen. onLoadData sets the shown date from
 * BtPactUtil.getCurDateStr, registers a device listener and loads that day's Pressure records.
 * Paging and updateBPValue reload the records the same way. Each load queries the model on an io
 * thread and hands the list to one shared observer on the main thread, which fills the view from
 * the first record or resets it to defaults. A device report of collection state 0 reaches
 * stopCollect through a main-looper handler. onLoadData must run before paging or measure, and
 * detachView unregisters its listener.
 */
package com.ixrinex.running.function.bpdetails;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.data.bean.Pressure;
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

public class BPDetailPresenter implements BPDetailContract.Presenter {
    private final static String TAG = "BPDetailPresenter";
    private BPDetailContract.View mView;
    private BPDetailModel bpDetailModel;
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
     * Shared by every getDayData subscription; onSubscribe overwrites disposable, so it refers
     * only to the latest subscription.
     */
    private Observer<List<Pressure>> observer = new Observer<List<Pressure>>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(List<Pressure> list) {
            // An empty list resets the view, so a day without records does not keep the previous
            // day's values.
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
                // Only state 0 ends collection on the view; other states are just logged.
                if (dataCollectStateReturn.getState() == 0)
                    handler.sendEmptyMessage(WHAT_COLLECT_STATE);
                ALog.d(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
            }
        }
    };

    public BPDetailPresenter(BPDetailContract.View mView) {
        this.mView = mView;
        // The view receives this presenter at construction, but data waits for onLoadData.
        mView.setPresenter(this);
        bpDetailModel = new BPDetailModel();
    }

    @Override
    public void onLoadData() {
        currentDate = BtPactUtil.getCurDateStr();
        // Paired with the unregister call in detachView; the same listener instance must be used
        // for both.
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
        // Paging forward stops at the current date with a toast and no reload. Before onLoadData,
        // currentDate is null and this call would throw.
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
            healthDetect.setType(HealthDetect.Type.BLOOD_PRESSURE);
            healthDetect.setEnable(isStart);
            BTCommandManager.getInstance().command_a2d_healthDetect(healthDetect);
        } else if (isStart) {
            BTCommandManager.getInstance().command_a2d_healthDetect();
        }
    }

    @Override
    public void updateBPValue() {
        String date = BtPactUtil.getCurDateStr();
        // Reloads only while the current date is shown, so a past day being viewed is never
        // replaced.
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
        // The placeholder appears on both sides of the slash, matching the high/low layout of a
        // real reading.
        String bpValue = UIUtils.getString(R.string.home_default_value) + "/" + UIUtils.getString(R.string.home_default_value);
        mView.showLastProgressView(0, 0, bpValue);
        mView.showLastTime("00:00");
        mView.showListBPValue(new ArrayList<Pressure>());
    }

    private void getDayData(String date) {
        Observable.create((ObservableOnSubscribe<List<Pressure>>) emitter -> {
            List<Pressure> pressureList = bpDetailModel.getBPDayList(date);
            // A null result emits nothing, so the view keeps its previous content.
            if (pressureList != null) {
                emitter.onNext(pressureList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void showDayData(List<Pressure> list) {
        if (!list.isEmpty()) {
            // The first element of the list is the one shown as the latest reading.
            Pressure pressureLast = list.get(0);
            int dbp = pressureLast.getLowValue();
            int sbp = pressureLast.getHighValue();
            // Text puts the high value first, e.g. 120/80, while showLastProgressView receives the
            // low value first.
            String bpValue = sbp + "/" + dbp;
            int bpTimestamp = pressureLast.getTimestamp();
            // The timestamp is treated as minutes: 605 gives hour 10 and minute 5.
            int hour = (int) Math.floor(bpTimestamp / (float) 60);
            int minute = bpTimestamp % 60;
            String showTime = Utils.formatTimeString(hour) + ":" + Utils.formatTimeString(minute);

            mView.showLastProgressView(dbp, sbp, bpValue);
            mView.showLastTime(showTime);
            mView.showListBPValue(list);
        }
    }

    /**
     * Buckets records by timestamp/10. Because put replaces an entry, each bucket keeps the last
     * record that started a new run of that key or set a new high or low extreme.
     */
    private SparseArray<Pressure> screeningIntervalData(List<Pressure> lists) {
        SparseArray<Pressure> sparseArray = new SparseArray<>();
        int size = lists.size();
        int maxSBP = 0, minDBP = 0, key = -1;
        for (int i = 0; i < size; i++) {
            Pressure bp = lists.get(i);
            int sbp = bp.getHighValue();
            int dbp = bp.getLowValue();
            // The cast truncates, so Arith.div results of 12.3 and 12.7 share key 12.
            int key_ = (int) Arith.div(bp.getTimestamp(), 10.0);
            if (i == 0) {
                sparseArray.put(key_, bp);
                maxSBP = sbp;
                minDBP = dbp;
            } else {
                if (key != key_) {
                    sparseArray.put(key_, bp);
                } else {
                    // For a repeated key, the record is stored when its high value tops maxSBP or
                    // its low value falls below minDBP. For example, 120/80 followed by 118/78
                    // stores the second record because 78 is below 80.
                    if (maxSBP < sbp || minDBP > dbp) {
                        sparseArray.put(key_, bp);
                    }
                }
                // maxSBP and minDBP run over all records so far, not only the current bucket.
                maxSBP = Math.max(maxSBP, sbp);
                minDBP = Math.min(minDBP, dbp);
            }
            key = key_;
        }
        return sparseArray;
    }
}
