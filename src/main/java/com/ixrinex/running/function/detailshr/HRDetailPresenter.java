/*
 * Drives the heart-rate day screen. It tracks the shown day, loads that day's records off the main
 * thread and feeds the view a 48-slot chart, max, min and mean figures and the record list. By
 * default it selects the first slot with a nonzero value. It also sends measure commands to the
 * device and listens for collection state through CallbackDeviceCmd. onLoadData registers that
 * listener and detachView unregisters it. A collection state of 0 goes through a main-looper
 * Handler, which tells the view to stop collecting.
 */
package com.ixrinex.running.function.detailshr;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.data.bean.HeartRate;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HRDetailPresenter implements HRDetailContract.Presenter {

    private static final String TAG = "HRDetailPresenter";

    private HRDetailContract.View mView;

    private HRDetailModel hrDetailModel;

    /**
     * Maps slot index to chart entry for the last non-empty day. setChartData builds it and
     * setChartSelectedData reads it, so it is null until such a day has loaded.
     */
    private SparseArray<HRChartEntry> chartSparseArray;

    /**
     * 当前日期
     */
    private String currentDate;

    /**
     * Message code the listener sends to the handler when collection state 0 arrives.
     */
    private final int WHAT_COLLECT_STATE = 0;

    private final PreferencesHelper preferencesHelper;

    /**
     * preferencesHelper is fetched here, so measure can be called before onLoadData.
     */
    public HRDetailPresenter(HRDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
        hrDetailModel = new HRDetailModel();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    /**
     * Registers the collection-state listener that detachView removes, then shows today.
     */
    @Override
    public void onLoadData() {
        // 初始化日期
        currentDate = BtPactUtil.getCurDateStr();

        // 注册底层采集监听
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);

        // 设置日期,展示界面数据
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        // 通知底层
        EventFrontSynch bloodOxygenEvent = new EventFrontSynch(28);
        // Code 28 marks this screen as visible; onInvisibleChange sends 0.
        EventBus.getDefault().post(bloodOxygenEvent);
    }

    @Override
    public void onInvisibleChange() {
        // 通知底层
        EventFrontSynch bloodOxygenEvent = new EventFrontSynch(0);
        EventBus.getDefault().post(bloodOxygenEvent);
    }

    /**
     * 前一天
     */
    @Override
    public void setDatePrevious() {
        String day = Utils.getSubtractDay(currentDate);
        currentDate = day;
        // 设置日期
        setDateString(day);
        // 获取数据库对应日期数据
        getDayData(day);
    }

    /**
     * 后一天
     */
    @Override
    public void setDateNext() {
        // 判断是否日期是当前日期，如果当前日期则不能加一天
        if (currentDate.equals(BtPactUtil.getCurDateStr())) {
            // 弹框Toast提示用户
            mView.showToast(UIUtils.getString(R.string.date_switch_day_prompt));
            // Today is the upper bound: a toast is shown and nothing changes. setDatePrevious has
            // no lower bound.
            return;
        }

        String day = Utils.getAddDay(currentDate);
        currentDate = day;
        // 设置日期
        setDateString(day);
        // 获取数据库对应日期数据
        getDayData(day);
    }

    /**
     * Shows the slot's time range with its value, or with the placeholder when the slot is empty.
     * Index 5 gives 2:30 to 3:00 and index 47 ends at 24:00, each part passed through
     * Utils.formatTimeString. Requires chartSparseArray from setChartData.
     */
    @Override
    public void setChartSelectedData(int index) {
        // 获取本次对应的时间
        int min = (int) Math.floor(Arith.div(index, 2.0));
        int sec = 0;
        if (index % 2 == 1) {
            sec = 30;
        }

        String minStr = Utils.formatTimeString(min);
        String secStr = Utils.formatTimeString(sec);
        int entryMin = (int) Math.floor(Arith.div((index + 1), 2.0));
        int entrySec = 0;
        if ((index + 1) % 2 == 1) {
            entrySec = 30;
        }
        String entryMinStr = Utils.formatTimeString(entryMin);
        String entrySecStr = Utils.formatTimeString(entrySec);
        String timeStr = minStr + ":" + secStr + "-" + entryMinStr + ":" + entrySecStr;

        // 通过集合存储的数据来更新数据
        HRChartEntry hrChartEntry = chartSparseArray.get(index);
        if (hrChartEntry != null) {
            int value = hrChartEntry.getValue();
            mView.showTvValueAndDescribe(timeStr, value + "");
        } else {
            String s = UIUtils.getString(R.string.home_default_value);
            mView.showTvValueAndDescribe(timeStr, s);
        }
    }

    /**
     * 心率测量
     *
     * @param block 是否开始测量
     */
    @Override
    public void measure(boolean block) {
        // When that bit of the function configuration is set, one combined HealthDetect request
        // carries start or stop in its enable flag. Otherwise the standalone command is sent only
        // to start, and stopping sends nothing.
        if ((preferencesHelper.getFunctionConfig() & 0x10000000) != 0) {
            // 合并测量给手环发送的命令
            HealthDetect healthDetect = new HealthDetect();
            healthDetect.setType(HealthDetect.Type.HEART_RATE);
            healthDetect.setEnable(block);
            BTCommandManager.getInstance().command_a2d_healthDetect(healthDetect);
        } else {
            // 单独测量给手环发送的命令
            if (block) {
                BTCommandManager.getInstance().command_a2d_healthDetect();
            }
        }
    }

    /**
     * 收到更新心率数据的消息
     */
    @Override
    public void updateHeartRate() {
        // 获取当前日期
        String curDateStr = BtPactUtil.getCurDateStr();
        // 判断是否是当天的数据，只有当天的数据才进行消息处理
        if (curDateStr.equals(currentDate)) {
            // 获取数据库中对应的数据
            getDayData(curDateStr);
        }
    }

    /**
     * Pairs with onLoadData so that the listener, an inner object that holds this presenter and
     * its view, is released.
     */
    @Override
    public void detachView() {
        // 注销底层采集监听
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    /**
     * 设置日期
     */
    private void setDateString(String date) {
        // Parses the stored day string and rebuilds it as year/month/day, with month and day
        // padded by Utils.formatTimeString.
        Date dateVerify = BtPactUtil.str2Date(date);

        String year = DateTools.getYear(dateVerify) + "/";

        int month = DateTools.getMonth(dateVerify);

        int day = DateTools.getDay(dateVerify);

        String dateStr = year + Utils.formatTimeString(month) + "/" + Utils.formatTimeString(day);
        mView.showTvDate(dateStr);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 根据查询结果，更新数据
        mView.showDayChartData(new ArrayList<HRChartEntry>());
        // Empty-day reset: empty chart and list, placeholder figures, and a detail line labelled
        // with slot 0's range.
        String value = UIUtils.getString(R.string.home_default_value);
        mView.showTvHeartRateValue(value, value, value);
        mView.showListHeartRateValue(new ArrayList<HeartRate>());
        mView.showTvValueAndDescribe("00:00-00:30", value);
    }

    /**
     * 从数据库中获取数据
     */
    private void getDayData(String date) {
        // Queries on the io scheduler and delivers on the main thread through the shared observer.
        // A null list emits nothing and leaves the view unchanged, while an empty one resets it.
        Observable.create((ObservableEmitter<List<HeartRate>> emitter) -> {
            List<HeartRate> heartRateDayList = hrDetailModel.getHRDayList(date);
            if (heartRateDayList != null) {
                emitter.onNext(heartRateDayList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 数据库查询结果监听
    private Observer<List<HeartRate>> observer = new Observer<List<HeartRate>>() {

        // Subscription of the latest query. onSubscribe disposes the previous one first, so when
        // days are switched quickly an older, slower query cannot deliver after a newer one has
        // started.
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<HeartRate> heartRates) {
            // Non-empty lists build the chart, which also reports max, min and mean, before the
            // list is shown; empty lists go to initData.
            if (!heartRates.isEmpty()) {
                setChartData(heartRates);
                mView.showListHeartRateValue(heartRates);
            }else {
                initData();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors only release the subscription; the view keeps what it showed.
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
    };

    /**
     * 设置图表数据，并默认选中第一个有数的点
     *
     * @param heartRates
     */
    private void setChartData(List<HeartRate> heartRates) {
        // Reached only with a non-empty list, so screeningIntervalData never sees a zero count.
        if (!heartRates.isEmpty()) {
            // 对查询到的数据进行筛选
            SparseArray<HeartRate> heartRateSparseArray = screeningIntervalData(heartRates);

            chartSparseArray = new SparseArray<>();

            ArrayList<HRChartEntry> hrChartEntries = new ArrayList<>();
            int index = -1;
            // Slots outside 0 to 47 still count toward the figures but get no chart entry.
            for (int i = 0; i < 48; i++) {
                // 获取对应位置的数据，如果没有，则进行跳过
                HeartRate heartRate = heartRateSparseArray.get(i);

                if (heartRate == null) {
                    continue;
                }
                // A zero value is still charted but is passed over when the default selection is
                // chosen.
                int value = heartRate.getValue();

                // 获取第一个有数的点
                if (index == -1 && value != 0) {
                    // Takes the first slot with a nonzero reading; slot 0 is used when no slot has
                    // one.
                    index = i;
                }

                HRChartEntry hrChartEntry = new HRChartEntry();
                hrChartEntry.setPosition(i);
                hrChartEntry.setValue(value);
                hrChartEntry.setHeartRate(heartRate);
                hrChartEntries.add(hrChartEntry);

                chartSparseArray.put(i, hrChartEntry);
            }

            // 根据统计出来的数据，更新界面
            mView.showDayChartData(hrChartEntries);
            // 默认显示第一个有数的点
            setChartSelectedData(Math.max(index, 0));
        }
    }

    /**
     * Type 42 reports are cast to DataCollectStateReturn, and each one is logged. A state of 0 is
     * forwarded to the handler; other types and onResponse do nothing.
     */
    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {

        @Override
        public void onReceive(byte type, Object ret) {
            // 心率采集
            if (type == 42) {
                DataCollectStateReturn dataCollectStateReturn = (DataCollectStateReturn) ret;
                if (dataCollectStateReturn.getState() == 0) {
                    // The view call is posted through the main-looper handler instead of made
                    // here, so stopCollect runs on the main thread whatever thread onReceive
                    // arrives on.
                    handler.sendEmptyMessage(WHAT_COLLECT_STATE);
                }
                ALog.d(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
            }
        }

        @Override
        public void onResponse(byte type) {

        }
    };

    /**
     * Bound to the main looper, so handleMessage, and with it stopCollect, always runs on the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COLLECT_STATE) {
                mView.stopCollect();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 根据查询到的数据进行组织，每个区间的最大值，最小值，平均值
     *
     * @param heartRates
     */
    private SparseArray<HeartRate> screeningIntervalData(List<HeartRate> heartRates) {
        // Uses the same bucketing as the uric-acid screen: slot = floor(timestamp / 30). A record
        // is stored when its slot differs from the previous record's, or, within the same run,
        // when it sets a new day-wide max or min. For example, 60 at 5, 75 at 12 and 70 at 31
        // leave slot 0 with the 75 record and slot 1 with the 70 record.
        SparseArray<HeartRate> heartRateSparseArray = new SparseArray<>();
        int size = heartRates.size();
        int maxValue = 0;
        int minValue = 0;
        int sumValue = 0;
        int upIndex = -1;
        int sumNum = 0;
        for (int i = 0; i < size; i++) {
            HeartRate heartRate = heartRates.get(i);

            // 每个值
            int value = heartRate.getValue();
            // 转计算位置
            int arrayIndex = (int) Math.floor(Arith.div(heartRate.getTimestamp(), 30.0));

            // Seeding max and min with the first value keeps min from staying at 0 when every
            // reading is positive.
            if (i == 0) {
                maxValue = value;
                minValue = value;
                heartRateSparseArray.put(arrayIndex, heartRate);
                upIndex = arrayIndex;
            } else {
                // 判断现在存储的位置与上一个存储的位置不一样则需要进行对应的存储
                if (upIndex != arrayIndex) {
                    // Only the previous record's slot is compared, so revisiting a slot later
                    // overwrites its record.
                    heartRateSparseArray.put(arrayIndex, heartRate);
                } else {
                    if (maxValue < value || minValue > value) {
                        heartRateSparseArray.put(arrayIndex, heartRate);
                    }
                }
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
            upIndex = arrayIndex;
            sumValue = sumValue + value;
            sumNum++;
        }
        // The mean is the sum over the count, cast to int; 60, 75 and 70 sum to 205, and over 3
        // that gives 68.
        int mean = (int) Arith.div(sumValue, sumNum);
        mView.showTvHeartRateValue(maxValue + "", minValue + "", mean + "");

        return heartRateSparseArray;
    }

}
