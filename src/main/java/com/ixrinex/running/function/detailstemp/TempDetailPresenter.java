/*
 * Drives the temperature detail screen for one day at a time: it loads the day's readings off the
 * main thread, condenses them into 48 half-hour chart points, reports the day's highest and lowest
 * value, and formats the selected slot's time range and reading. The date moves back freely but
 * never past today, and every change reloads through one shared observer. The observer disposes
 * the previous query on each new subscription. A device listener registered in onLoadData watches
 * collection-state notifications and tells the view to stop measuring. detachView undoes the
 * listener, any pending stop message and the running query.
 */
package com.ixrinex.running.function.detailstemp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.data.bean.Temperature;
import com.ixrinex.library.bean.DataCollectStateReturn;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TempDetailPresenter implements TempDetailContract.Presenter {
    private static final String TAG = "TempDetailPresenter";
    private TempDetailContract.View mView;
    private TempDetailModel tempDetailModel;
    private PreferencesHelper preferencesHelper;

    /** 当前日期 */
    private String currentDate;
    /** 折线图 坐标集合 */
    private SparseArray<TempChartEntry> chartSparseArray;
    /**
     * Unit suffix chosen in onLoadData; it must be set before any data arrives, because
     * screeningIntervalData and initData append it to displayed values.
     */
    private String unitStr = "";
    /** true：公制、摄氏度   false：英制、华氏度 */
    private boolean metric = true;

    private final int WHAT_COLLECT_STATE = 0;
    /**
     * Moves the stop-collect callback onto the main looper, so mView.stopCollect runs on the UI
     * thread whatever thread delivers the device notification.
     */
    private final Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COLLECT_STATE)
                mView.stopCollect();
            super.handleMessage(msg);
        }
    };
    /**
     * Every getDayData call subscribes this same observer, and each subscription disposes and
     * replaces the stored disposable.
     */
    private Disposable disposable;
    /**
     * Shared by every getDayData call. Because onSubscribe disposes the earlier subscription, the
     * result of a slower query for a previously shown date is dropped when the date changes again.
     */
    private Observer<List<Temperature>> observer = new Observer<List<Temperature>>() {

        @Override
        public void onSubscribe(Disposable d) {
            if (disposable != null&&!disposable.isDisposed())
                disposable.dispose();
            disposable = d;
        }

        @Override
        public void onNext(List<Temperature> list) {
            // An empty day resets the chart, extremes, list and selection text to placeholders
            // instead of leaving the previous day's data on screen.
            if (!list.isEmpty()) {
                setChartData(list);
                mView.showListTemperatureValue(list);
            }else
                initData();
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null&&!disposable.isDisposed())
                disposable.dispose();
        }

        @Override
        public void onComplete() {
            if (disposable != null&&!disposable.isDisposed())
                disposable.dispose();
        }
    };
    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte cmdType, Object obj) {
            //采集状态
            if (cmdType == 51) {
                // Only command type 51 carries a DataCollectStateReturn, so the cast is limited to
                // that branch.
                DataCollectStateReturn dataCollectStateReturn = (DataCollectStateReturn) obj;
                int collectState = dataCollectStateReturn.getState();
                // State 0 triggers stopCollect; any other state is only logged.
                if (collectState == 0)
                    handler.sendEmptyMessage(WHAT_COLLECT_STATE);
                ALog.d(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = "+dataCollectStateReturn);
            }
        }

        @Override
        public void onResponse(byte cmdType) {

        }
    };


    public TempDetailPresenter(TempDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);
        tempDetailModel = new TempDetailModel();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        // The date is initialised before the listener and unit are set up, and the first load runs
        // only after metric and unitStr are known.
        currentDate = BtPactUtil.getCurDateStr();
        //设备通知接口注册
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
        metric = preferencesHelper.isMetricSystem();
        if (metric) {
            unitStr = UIUtils.getString(R.string.unit_celsius);
        } else
            unitStr = UIUtils.getString(R.string.unit_fahrenheit);

        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public void onVisibleChange() {
        //设备通知同步相关
        EventFrontSynch eventFrontSynch = new EventFrontSynch(32);
        EventBus.getDefault().post(eventFrontSynch);
    }

    @Override
    public void onInvisibleChange() {
        //设备通知同步相关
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
        // Blocks moving past today: the next-day request is refused with a toast while the current
        // date string equals today's.
        if (currentDate.equals(BtPactUtil.getCurDateStr())) {
            mView.showToast(UIUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = Utils.getAddDay(currentDate);
        setDateString(currentDate);
        getDayData(currentDate);
    }

    @Override
    public boolean isMetric() {
        return metric;
    }

    @Override
    public void setChartSelectedData(int position) {
        //0 -> 47
        int hourMod = (int) Math.floor(Arith.div(position, 2.0));
        // Slot p starts at hour floor(p/2), on the half hour when p is odd, and ends at slot p+1.
        // For p = 3 the range is hour 1 minute 30 to hour 2 minute 0. For p = 47 the end hour is
        // floor(48/2) = 24.
        String hourStr = Utils.formatTimeString(hourMod);
        int format = (position % 2) == 1 ? 30 : 00;
        String formatStr = Utils.formatTimeString(format);
        String dimStr = hourStr + ":" + formatStr;

        int hourModEnd = (int) Math.floor(Arith.div(position + 1, 2.0));
        String hourStrEnd = Utils.formatTimeString(hourModEnd);
        int formatEnd = (position + 1) % 2 == 1 ? 30 : 00;
        String formatEndStr = Utils.formatTimeString(formatEnd);
        String dimStrEnd = hourStrEnd + ":" + formatEndStr;

        String showStr = dimStr + "-" + dimStrEnd;
        //设置列表选中
        TempChartEntry chartEntry = chartSparseArray.get(position); //position ：时间段序号

        // chartSparseArray holds only slots that had a reading; an empty slot shows the default
        // placeholder text, but the time range is still displayed.
        if (chartEntry != null) {
            float value;
            if (metric) {
                value = Utils.celsiusForm(chartEntry.getValue());
            } else {
                value = Utils.celsius2Fahrenheit(chartEntry.getValue());
            }
            mView.showTvValueAndDescribe(showStr, value + "");
        } else {
            String strDefault = UIUtils.getString(R.string.home_default_value);
            mView.showTvValueAndDescribe(showStr, strDefault);
        }
        //单位更改
        mView.showTvTemperatureUnit(unitStr);
    }

    @Override
    public void measure(boolean cmd) {
        // The flag is passed straight to the device command; the stop notification comes back
        // later through iDeviceCommandListener.
        BTCommandManager.getInstance().command_a2d_startTempTest(cmd);
    }

    @Override
    public void updateTemp() {
        String curDate = BtPactUtil.getCurDateStr();
        // A refresh only reloads when the screen is showing today; on an older date, new readings
        // cannot belong to it.
        if (curDate.equals(currentDate))
            getDayData(curDate);
    }

    @Override
    public void detachView() {
        // Removing the pending message keeps stopCollect from reaching a detached view, and
        // disposing stops the observer from updating it after a late query finishes.
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
        handler.removeMessages(WHAT_COLLECT_STATE);
        if (disposable != null&&!disposable.isDisposed())
            disposable.dispose();
    }

    /**
     * 设置日期文本
     *
     * @param date 日期
     */
    private void setDateString(String date) {
        // Parses the stored date string and rebuilds it as year/month/day for the view.
        Date date1 = BtPactUtil.str2Date(date);
        String year = DateTools.getYear(date1) + "";
        int month = DateTools.getMonth(date1);
        int day = DateTools.getDay(date1);
        //yyyy/MM/dd
        String strDate = year + "/" + Utils.formatTimeString(month) + "/" + Utils.formatTimeString(day);
        mView.showTvDate(strDate);
    }

    /**
     * 初始化折线图、最高、最低、 体温列表、当前选中项描述
     */
    private void initData() {
        //初始化最高、最低、折线图
        mView.showDayChartData(new ArrayList<TempChartEntry>());
        String strDefault = UIUtils.getString(R.string.home_default_value);
        mView.showTvTemperatureValue(strDefault, strDefault);
        //初始化体温列表
        mView.showListTemperatureValue(new ArrayList<Temperature>());
        //初始化选中项描述
        mView.showTvValueAndDescribe("00:00-00:30", strDefault);
        //初始化单位
        mView.showTvTemperatureUnit(unitStr);
    }

    /**
     * 获取一天数据
     *
     * @param date 日期
     */
    private void getDayData(String date) {
        // The query runs on the io scheduler and results arrive on the main thread. A null list
        // emits nothing, so the view keeps whatever it showed before.
        Observable.create(new ObservableOnSubscribe<List<Temperature>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Temperature>> emitter) throws Exception {
                List<Temperature> list = tempDetailModel.getTemperatureDayList(date);
                if (list != null) {
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 设置折线图数据
     *
     * @param list List<Temperature>
     */
    private void setChartData(final List<Temperature> list) {
        if (!list.isEmpty()) {
            //筛选数据
            SparseArray<Temperature> sparseArray = screeningIntervalData(list);
            //存放时间段序号，与当前value
            chartSparseArray = new SparseArray<>();
            //折线图数据list
            ArrayList<TempChartEntry> chartEntryList = new ArrayList<>();
            //折线图数据设置  以30分钟为一个时间段
            int tempFirst = -1;
            // Walks all 48 half-hour slots in order, so the chart list comes out sorted by slot
            // and skips empty slots.
            for (int i = 0; i < 48; i++) {
                Temperature temperature = sparseArray.get(i);
                if (temperature != null) {
                    int value = temperature.getValue();
                    // tempFirst is the first slot with a non-zero value; it becomes the initial
                    // selection, falling back to slot 0 when every value is zero.
                    if (tempFirst == -1&&value!=0)
                        tempFirst = i;
                    TempChartEntry chartEntry = new TempChartEntry();
                    chartEntry.setPosition(i);
                    chartEntry.setValue(value);
                    chartEntry.setTemperature(temperature);
                    chartEntryList.add(chartEntry);
                    //将value存放至chartSparseArray
                    chartSparseArray.put(i, chartEntry);
                }

            }

            //折线图数据设置
            mView.showDayChartData(chartEntryList);
            //设置折线图选中项
            setChartSelectedData(tempFirst < 0 ? 0 : tempFirst);
        }
    }

    /**
     * 筛选数据
     *
     * @param list
     * @return
     */
    private SparseArray<Temperature> screeningIntervalData(List<Temperature> list) {
        //存放筛选体温
        SparseArray<Temperature> sparseArray = new SparseArray<>();
        //记录该时间段中最高体温
        int maxTemperature = 0;
        //记录该时间段中最低温度
        int minTemperature = 0;
        //上一条数据的时间段序号
        int beforePosition = -1;
        //list 循环
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Temperature temperature = list.get(i);
            int value = temperature.getValue();
            // Timestamp is divided by 60, then by 30, to get the slot. For example 5400 gives
            // minute 90 and slot 3.
            int minuteValue = (int) Math.floor(temperature.getTimestamp() / 60f);
            int position = (int) Math.floor(Arith.div(minuteValue, 30.0));
            //该条数据的最大、最小 处理
            if (i == 0) {
                // The first record seeds both the slot and the running max and min, so a zero
                // first value lowers the min to zero.
                sparseArray.put(position, temperature);
                maxTemperature = minTemperature = value;
            } else {
                // Entering a different slot than the previous record always stores the record,
                // replacing any earlier one for that slot number. Within the same slot, a record
                // replaces the stored one only when it beats the running max or min.
                if (beforePosition != position) {
                    sparseArray.put(position, temperature);
                } else {
                    //若：value > maxTemperature || value < minTemperature   直接修改
                    if (maxTemperature < value || minTemperature > value)
                        sparseArray.put(position, temperature);
                }
                // maxTemperature and minTemperature are never reset per slot, so they end as the
                // extremes of the whole list and also decide replacement in later slots.
                if (maxTemperature < value)
                    maxTemperature = value;
                if (minTemperature > value)
                    minTemperature = value;
            }
            beforePosition = position;
        }
        //计算出最大、最低值
        String maxStr;
        String minStr;
        // The extremes are converted with the same unit choice as the selected-slot value and sent
        // to the view as a side effect, before the slot map is returned.
        if (metric) {
            maxStr = Utils.celsiusForm(maxTemperature)+unitStr;
            minStr = Utils.celsiusForm(minTemperature)+unitStr;
        } else {
            maxStr = Utils.celsius2Fahrenheit(maxTemperature)+unitStr;
            minStr = Utils.celsius2Fahrenheit(minTemperature)+unitStr;
        }
        //显示最大最小值
        mView.showTvTemperatureValue(maxStr, minStr);
        return sparseArray;
    }
}
