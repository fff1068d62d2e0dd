/*
 * Drives the uric-acid day screen. It keeps the shown day in currentDate and lets the user step
 * back or forward a day or pick one. For each day it loads that day's records off the main thread,
 * and the shared observer takes the result on the main thread. The observer either builds the
 * chart and figures or resets the view to placeholders. screeningIntervalData buckets records into
 * slots by timestamp divided by 30 and reports max, min and mean. setChartData turns slots 0 to 47
 * into chart entries, stores them in chartSparseArray and selects the last filled slot, which
 * setChartSelectedData reads back.
 */
package com.ixrinex.running.function.detailsUA;

import android.util.SparseArray;

import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.library.bean.HealthDetect;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.data.PreferencesHelper;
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

public class UADetailPresenter implements UADetailContract.Presenter {

    private static final String TAG = "UADetailPresenter";

    private UADetailContract.View mView;

    private UADetailModel UADetailModel;

    /**
     * Maps slot index to chart entry for the last day loaded with records. Only setChartData
     * rebuilds it and setChartSelectedData reads it, so it is null until a non-empty day has been
     * shown.
     */
    private SparseArray<UAChartEntry> chartSparseArray;

    /**
     * The shown day, in the string form BtPactUtil.getCurDateStr returns. It is compared with
     * today's string to block stepping forward and to decide whether updateUricAcid reloads.
     */
    private String currentDate;

    private PreferencesHelper preferencesHelper;


    /**
     * Registers itself with the view first so the view can call back into it; the date and
     * preferences wait for onLoadData.
     */
    public UADetailPresenter(UADetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
        UADetailModel = new UADetailModel();
    }

    @Override
    public void onLoadData() {
        // 初始化日期
        currentDate = BtPactUtil.getCurDateStr();
        // preferencesHelper is assigned only here, so onLoadData must run before measure, which
        // reads it.
        preferencesHelper = PreferencesHelper.getInstance();
        // 设置日期,展示界面数据
        setDateString(currentDate);
        // The date label is set at once, while getDayData fills the chart and figures later on the
        // main thread.
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        // 通知底层
        EventFrontSynch bloodOxygenEvent = new EventFrontSynch(64);
        // Visible and hidden states differ only by event code: 64 here, 0 in onInvisibleChange.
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
            // Today is the upper bound: stepping forward from today shows a toast and leaves the
            // date and data unchanged. setDatePrevious has no lower bound.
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
     * 日期组件的返回数据
     *
     * @param datastr
     */
    @Override
    public void pickData(String datastr) {
        currentDate = datastr;
        // 设置日期
        setDateString(datastr);
        // 获取数据库对应日期数据
        getDayData(datastr);
    }

    /**
     * Builds a range label for the slot. Index 5 gives 2 and 30 through 3 and 0, each part passed
     * through Utils.formatTimeString. Requires chartSparseArray to have been built by
     * setChartData.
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

        // The range ends where slot index + 1 starts, worked out the same way, so index 47 ends at
        // 24 and 0.
        int entryMin = (int) Math.floor(Arith.div((index + 1), 2.0));
        int entrySec = 0;
        if ((index + 1) % 2 == 1) {
            entrySec = 30;
        }
        String entryMinStr = Utils.formatTimeString(entryMin);
        String entrySecStr = Utils.formatTimeString(entrySec);
        String timeStr = minStr + ":" + secStr + "-" + entryMinStr + ":" + entrySecStr;

        // 通过集合存储的数据来更新数据
        UAChartEntry uaChartEntry = chartSparseArray.get(index);
        if (uaChartEntry != null) {
            int value = uaChartEntry.getValue();
            int timestamp = (int) Math.floor((float) uaChartEntry.getTimestamp());

            // An occupied slot shows its entry's own timestamp instead of the range: it is split
            // by 60 into a whole part and a remainder, so 135 becomes 2 and 15.
            int secPow = (int) Math.floor(timestamp / 60.0f);
            int minPow = timestamp % 60;

            String describeStr = Utils.formatTimeString(secPow) + ":" +Utils.formatTimeString(minPow);
            mView.showTvValueAndDescribe(describeStr, String.valueOf(value));
        } else {
            String value = UIUtils.getString(R.string.home_default_value);
            // Empty slots keep the range label and show the placeholder value.
            mView.showTvValueAndDescribe(timeStr, value);
        }
    }

    /**
     * 尿酸测量
     */
    @Override
    public void measure() {
        if ((preferencesHelper.getFunctionConfig() & 0x10000000) != 0) {
            // 构建合并测量参数
            HealthDetect healthDetect = new HealthDetect();
            healthDetect.setType(HealthDetect.Type.HEART_RATE);
            healthDetect.setEnable(true);
        }
    }

    /**
     * 收到更新尿酸数据的消息
     *
     * @param uricAcid
     */
    @Override
    public void updateUricAcid(UricAcid uricAcid) {
        // 获取当前日期
        String curDateStr = BtPactUtil.getCurDateStr();
        // 判断是否是当天的数据，只有当天的数据才进行消息处理
        if (curDateStr.equals(currentDate)) {
            // 获取数据库中对应的数据
            getDayData(curDateStr);
        }
    }

    /**
     * 设置日期
     */
    private void setDateString(String date) {
        // Parses the stored day string and rebuilds it as year/month/day, with month and day
        // passed through Utils.formatTimeString.
        Date dateVerify = BtPactUtil.str2Date(date);

        String year = DateTools.getYear(dateVerify) + "/";

        int month = DateTools.getMonth(dateVerify);

        int day = DateTools.getDay(dateVerify);

        String dateStr = year + Utils.formatTimeString(month) + "/" + Utils.formatTimeString(day);
        mView.showTvDate(dateStr);
    }

    /**
     * 初始化数据，主要是在没有数据进行调用
     */
    private void initData() {
        // 根据查询结果，更新数据
        mView.showDayChartData(new ArrayList<UAChartEntry>());
        // Used when the query returns an empty list: the chart and list are emptied and every
        // figure shows the placeholder string.
        String value = UIUtils.getString(R.string.home_default_value);
        mView.showTvUricAcidValue(value, value, value);
        mView.showListUricAcidValue(new ArrayList<UricAcid>());
        mView.showTvValueAndDescribe("00:00", value);
    }

    /**
     * 从数据库中获取数据
     */
    private void getDayData(String date) {
        // Runs the model query on the io scheduler and delivers on the main thread. A null list
        // emits nothing, so the view keeps what it showed; an empty list still reaches onNext and
        // resets the view.
        Observable.create((ObservableEmitter<List<UricAcid>> emitter) -> {
            List<UricAcid> uricAcidDayList = UADetailModel.getUricAcidDayList(date);
            if (uricAcidDayList != null) {
                emitter.onNext(uricAcidDayList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One observer is reused for every query; each subscribe disposes the previous subscription
     * and replaces disposable with the newest one.
     */
    private final Observer<List<UricAcid>> observer = new Observer<List<UricAcid>>() {

        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }

        @Override
        public void onNext(List<UricAcid> uricAcids) {
            // Non-empty results build the chart, which also reports max, min and mean, before the
            // list is shown.
            if (!uricAcids.isEmpty()) {
                setChartData(uricAcids);
                mView.showListUricAcidValue(uricAcids);
            }else {
                initData();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors and completion only release the current subscription; after an error the view
            // keeps what it showed.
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
     * 设置图表数据，并默认选中最后一个有数据的点
     *
     * @param uricAcids
     */
    private void setChartData(List<UricAcid> uricAcids) {
        // Reached only from onNext with a non-empty list, so screeningIntervalData never divides
        // by a zero count.
        if (!uricAcids.isEmpty()) {
            // 对查询到的数据进行筛选
            SparseArray<UricAcid> uricAcidSparseArray = screeningIntervalData(uricAcids);

            chartSparseArray = new SparseArray<>();
            ArrayList<UAChartEntry> uaChartEntries = new ArrayList<>();
            int setI = 0;
            // Only slots 0 to 47 are charted. Records whose slot falls outside that range still
            // count toward max, min and mean but get no chart entry.
            for (int i = 0; i < 48; i++) {
                // 获取对应位置的数据，如果没有，则进行跳过
                UricAcid uricAcid = uricAcidSparseArray.get(i);

                if (uricAcid == null) {
                    continue;
                }
                int value = uricAcid.getValue();

                UAChartEntry uaChartEntry = new UAChartEntry();
                uaChartEntry.setPosition(i);
                uaChartEntry.setTimestamp(uricAcid.getTimestamp());
                uaChartEntry.setValue(value);
                uaChartEntry.setUricAcid(uricAcid);
                uaChartEntries.add(uaChartEntry);
                chartSparseArray.put(i, uaChartEntry);
                // setI ends as the highest filled slot; it stays 0 if no slot in range was filled,
                // and slot 0 is then selected.
                setI = i;
            }
            // 根据统计出来的数据，更新界面
            mView.showDayChartData(uaChartEntries);
            // 默认显示最后一个有数据的点
            setChartSelectedData(setI);
        }
    }

    /**
     * 根据查询到的数据进行组织，每个区间的最大值，最小值，平均值
     *
     * @param uricAcids
     */
    private SparseArray<UricAcid> screeningIntervalData(List<UricAcid> uricAcids) {
        // Walks the records in list order, taking slot = floor(timestamp / 30). A record is stored
        // when its slot differs from the previous record's, or, within the same run, when its
        // value beats the running day-wide max or min. For example, 80 at 10, 90 at 20 and 85 at
        // 40 leave slot 0 holding the 90 record and slot 1 the 85 record.
        SparseArray<UricAcid> uricAcidSparseArray = new SparseArray<>();

        int size = uricAcids.size();
        // 当前最大值
        int maxValue = 0;
        // 当前最小值
        int minValue = 0;
        // 所有数据累加之和 为计算平均值使用
        int sumValue = 0;
        // 数据个数 为计算平均值使用
        int sumNum = 0;
        // 上一个数据的位置
        int upIndex = -1;
        for (int i = 0; i < size; i++) {
            UricAcid uricAcid = uricAcids.get(i);

            // 每个值
            int value = uricAcid.getValue();
            // 转计算位置
            int arrayIndex = (int) Math.floor(Arith.div(uricAcid.getTimestamp(), 30.0));

            // Seeding max and min with the first value, not 0, keeps min from sticking at 0 when
            // every reading is positive.
            if (i == 0) {
                maxValue = value;
                minValue = value;
                uricAcidSparseArray.put(arrayIndex, uricAcid);
                upIndex = arrayIndex;
            } else {
                // 判断现在存储的位置与上一个存储的位置不一样则需要进行对应的存储
                if (upIndex != arrayIndex) {
                    // Only the previous record's slot is compared, so a slot met again after a
                    // different one is overwritten.
                    uricAcidSparseArray.put(arrayIndex, uricAcid);
                } else {
                    if (maxValue < value || minValue > value) {
                        uricAcidSparseArray.put(arrayIndex, uricAcid);
                    }
                }
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
            upIndex = arrayIndex;
            sumValue = sumValue + value;
            sumNum++;
        }

        // The mean is the sum over the count, cast to int; 80, 90 and 85 give 255 over 3, so 85.
        // The view gets the three figures here, before the chart is drawn.
        int mean = (int) Arith.div(sumValue, sumNum);
        String maxString = String.valueOf(maxValue);
        String minString = String.valueOf(minValue);
        String meanString = String.valueOf(mean);
        mView.showTvUricAcidValue(maxString, minString, meanString);

        return uricAcidSparseArray;
    }
}
