/*
 * Drives a one-day heart-rate screen. It keeps the shown date, loads that day's readings off the
 * main thread, and turns them into a day-wide max, min and average plus one reading per half-hour
 * slot. startAndLoadToday must run first, because it sets currentDate and registers
 * collectListener, which stopListening later removes. Each load ends in heartRateObserver, which
 * either buckets the list through showHeartRates and summarizeRates or, on an empty list or an
 * error, puts placeholders back with resetToDefaults. hourlyEntries is the state that
 * showHeartRates fills and showHalfHourSlot reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventFrontSynch;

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

public class HeartRatePresenter2 implements HeartRatePresenter {
    public static final String TAG = "k81";
    public HeartRateView view;
    public HeartRateRepository dataSource;
    public final int initialCount = 0;
    // 当前显示的日期
    public String currentDate;
    // 显示的每半个小时的数据
    public SparseArray<HeartRateItem> hourlyEntries;
    /**
     * Bound to the main looper, so view.showEmpty runs on the UI thread whichever thread delivers
     * collectListener's callback; message 0 is sent only from that callback.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                HeartRatePresenter2.getView(HeartRatePresenter2.this).showEmpty();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * A single observer is shared by every loadRatesFor call. onSubscribe disposes the earlier
     * subscription and overwrites the stored disposable, so only the latest load is shown.
     */
    public Observer<List<HeartRate>> heartRateObserver = new Observer<List<HeartRate>>() {
        public Disposable disposable;

        @Override
        public void onNext(List<HeartRate> rates) {
            // A non-empty list is bucketed first, which also fills hourlyEntries and the summary,
            // and is then passed whole to the view; an empty list resets the screen to
            // placeholders.
            if (!rates.isEmpty()) {
                HeartRatePresenter2.applyHeartRates(HeartRatePresenter2.this, rates);
                HeartRatePresenter2.getView(HeartRatePresenter2.this).showHeartRates(rates);
            } else {
                HeartRatePresenter2.showEmptyState(HeartRatePresenter2.this);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable =d;
        }

        @Override
        public void onError(Throwable e) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            Logger.info(HeartRatePresenter2.getTag(), "onError: " + e);
            // An error ends in the same placeholder state as an empty result.
            HeartRatePresenter2.showEmptyState(HeartRatePresenter2.this);
        }

        @Override
        public void onComplete() {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }

        }
    };
    /**
     * 手表端数据采集回调
     */
    public final CommandListener collectListener = new CommandListener() {
        @Override
        public void onResponse(byte command) {
        }

        @Override
        public void onReceive(byte command, Object data) {
            switch (command) {
                // 采集状态返回
                case CommandCode.COMMAND_SEND_HEALTH_DETECT:
                    DataCollectState dataCollectStateReturn = (DataCollectState) data;
                    // State 0 reaches view.showEmpty through mainHandler; every state, 0 or not,
                    // is logged.
                    if (dataCollectStateReturn.getState() == 0) {
                        HeartRatePresenter2.getHandler(HeartRatePresenter2.this).sendEmptyMessage(0);
                    }
                    Logger.info(HeartRatePresenter2.getTag(), "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
                    break;
            }
        }
    };
    /**
     * Supplies the function-config bits that toggleCollection tests.
     */
    public final SettingsStore deviceManager;

    /**
     * Only wires up the view and the data sources; no listener is registered and nothing loads
     * until startAndLoadToday.
     */
    public HeartRatePresenter2(HeartRateView view) {
        this.view = view;
        view.setPresenter(this);
        dataSource = new HeartRateRepository();
        deviceManager = SettingsStore.getInstance();
    }

    /**
     * Runs on the io scheduler from loadRatesFor; a null result emits nothing and never completes,
     * so the screen keeps what it showed before.
     */
    private void loadRates(String date, ObservableEmitter subscriber) throws Exception {
        List<HeartRate> rates = dataSource.findHeartRatesByDate(date);
        if (rates != null) {
            subscriber.onNext(rates);
            subscriber.onComplete();
        }
    }

    public final SparseArray<HeartRate> summarizeRates(List<HeartRate> rates) {
        SparseArray<HeartRate> items = new SparseArray<>();
        int max = 0;
        int min = 0;
        int sum = 0;
        int count = 0;
        int lastSegmentIndex = -1;
        // Each reading goes to slot floor(timestamp / 30). A change of slot always stores the
        // reading, and a slot that comes up again later is overwritten. Within one run of the same
        // slot, a reading replaces the stored one only if it sets a new day-wide maximum or
        // minimum, checked before max and min are updated. Example: values 70, 80 and 75 at times
        // 0, 10 and 20 all fall in slot 0; 80 beats the max of 70 and replaces it, 75 does not, so
        // slot 0 keeps 80.
        for (int i = 0, size = rates.size(); i < size; i++) {
            HeartRate item = rates.get(i);
            int value = item.getValue();
            double minuteOfDay = item.getTimestamp();
            int halfHourIndex = (int) Math.floor(MathUtil.divide(minuteOfDay, 30));
            // The first reading seeds max and min, so an all-positive list never reports a minimum
            // of 0.
            if (i == 0) {
                max = value;
                min = value;
                items.put(halfHourIndex, item);
            } else {
                if (lastSegmentIndex == halfHourIndex) {
                    if (max < value || min > value) {
                        items.put(halfHourIndex, item);
                    }
                } else {
                    items.put(halfHourIndex, item);
                }
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            sum += value;
            ++count;
            lastSegmentIndex = halfHourIndex;
        }
        // 显示最大最小平均心率
        int avg = (int) MathUtil.divide(sum, count);
        view.showSummary(max + "",
            min + "",
            avg + "");
        return items;
    }

    /**
     * 显示每半个小时对应的心率
     */
    public final void showHeartRates(List<HeartRate> rates) {
        if (!rates.isEmpty()) {
            SparseArray<HeartRate> items = summarizeRates(rates);
            hourlyEntries = new SparseArray<>();
            int firstNonEmptyValueIndex = -1;
            // 每半个小时最高心率
            ArrayList<HeartRateItem> maxItems = new ArrayList<>();
            // Only slots 0 to 47 are read, so readings with timestamps of 1440 or more count in
            // the summary but get no slot.
            for (int i = 0; i < 24 * 2; ++i) {
                HeartRate rate = items.get(i);
                if (null != rate) {
                    int rateValue = rate.getValue();
                    // The result is the first non-zero slot, or 0 when there is none.
                    if (firstNonEmptyValueIndex == -1 && rateValue != 0) {
                        // 找到第一个有效心率的位置
                        firstNonEmptyValueIndex = i;
                    }
                    HeartRateItem rateItem = new HeartRateItem();
                    rateItem.setIndex(i);
                    rateItem.setValue(rateValue);
                    rateItem.setRate(rate);
                    maxItems.add(rateItem);
                    hourlyEntries.put(i, rateItem);
                }
            }
            // Holds only the filled slots, in ascending slot order.
            view.showItems(maxItems);
            // 显示每半个小时记录的心率
            showHalfHourSlot(Math.max(firstNonEmptyValueIndex, 0));
        }
    }

    /**
     * Shows the date as year, month and day joined by slashes, with month and day passed through
     * formatTwoDigits.
     */
    public final void showDate(String date) {
        Date dateTime = DateUtils2.parseDate(date);
        int year = CalendarUtil.getYear(dateTime);
        int month = CalendarUtil.getMonth(dateTime);
        int day = CalendarUtil.getDay(dateTime);
        String formatDate = year + "/"
            + WeatherUtils.formatTwoDigits(month)
            + "/"
            + WeatherUtils.formatTwoDigits(day);
        view.showSubtitle(formatDate);
    }

    @Override
    public void stopListening() {
        // Undoes the register call in startAndLoadToday.
        BleEventRegistry.getInstance().unregister(collectListener);
    }

    /**
     * 当前显示的是今天则重新加载数据
     */
    @Override
    public void refreshIfToday() {
        String today = DateUtils2.getTodayString();
        // Calling equals on today keeps a null currentDate, as before startAndLoadToday, from
        // throwing; the reload is simply skipped.
        if (today.equals(currentDate)) {
            loadRatesFor(today);
        }
    }

    /**
     * 查看下一天的数据
     */
    @Override
    public void showNextDay() {
        String today = DateUtils2.getTodayString();
        // Today is the upper bound: from today only a prompt title is shown, and currentDate and
        // the loaded data stay as they were. currentDate must already be set.
        if (currentDate.equals(today)) {
            view.showTitle(ResourceUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = WeatherUtils.lunarToSolarDate(currentDate);
        showDate(currentDate);
        loadRatesFor(currentDate);
    }

    @Override
    public void showPreviousDay() {
        // No lower bound is checked here, unlike the today check in showNextDay.
        currentDate = WeatherUtils.solarToLunarDate(currentDate);
        showDate(currentDate);
        loadRatesFor(currentDate);
    }

    /**
     * 请求同步数据
     */
    @Override
    public void requestSync() {
        // Differs from requestBackgroundSync only in the argument passed to the event's
        // constructor.
        EventFrontSynch event = new EventFrontSynch(0);
        EventDispatcher.getInstance().post(event);
    }

    @Override
    public void showHalfHourSlot(int slot) {
        // Converts a slot to a time range. Slot 5 gives hour 2 and minutes 30, and the next slot 6
        // gives 3:00, so the label is 02:30-03:00; slot 47 ends at 24:00.
        int hour = (int) Math.floor(MathUtil.divide(slot, 2));
        int minutes = slot % 2 == 1 ? 30 : 0;
        String h = WeatherUtils.formatTwoDigits(hour);
        String m = WeatherUtils.formatTwoDigits(minutes);
        int nextSlot = slot + 1;
        // 下一个半小时的起点
        int nextHour = (int) Math.floor(MathUtil.divide(nextSlot, 2));
        int nextMinutes = nextSlot % 2 == 1 ? 30 : 0;
        String next = h + ":" + m + "-" + WeatherUtils.formatTwoDigits(nextHour) + ":" + WeatherUtils.formatTwoDigits(nextMinutes);
        // 该时间段的心率数据
        HeartRateItem item = hourlyEntries.get(slot);
        if (null != item) {
            int value = item.getValue();
            view.showValuePair(next, value + "");
        } else {
            String defaultPrompt = ResourceUtils.getString(R.string.home_default_value);
            view.showValuePair(next, defaultPrompt);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startAndLoadToday() {
        // Sets currentDate before anything else, since the navigation methods and refreshIfToday
        // compare against it.
        currentDate = DateUtils2.getTodayString();
        // 注册事件通知
        BleEventRegistry.getInstance().register(collectListener);
        showDate(currentDate);
        loadRatesFor(currentDate);
    }

    /**
     * 切换自动记录功能
     *
     * @param checked 是否采集
     */
    @Override
    public void toggleCollection(boolean checked) {
        // Bit 0x10000000 of the function config picks the path. When it is set, the enabled flag
        // is sent either way. When it is clear, only checking sends the plain health-detect
        // command, and unchecking sends nothing.
        if ((deviceManager.getBleFunctionConfig() & 0x10000000) != 0) {
            // 采集
            HealthDetectConfig healthDetectConfig = new HealthDetectConfig();
            healthDetectConfig.setType(HealthDetectConfig.DetectType.HEART_RATE);
            healthDetectConfig.setEnabled(checked);
            BluetoothCommandManager.getInstance().sendHealthDetectConfig(healthDetectConfig);
        } else {
            if (checked) {
                BluetoothCommandManager.getInstance().sendHealthDetect();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestBackgroundSync() {
        EventFrontSynch backgroundSync = new EventFrontSynch(28);
        EventDispatcher.getInstance().post(backgroundSync);
    }

    /**
     * The repository query runs on Schedulers.io and the results arrive on the Android main
     * thread; every call reuses heartRateObserver rather than a new observer.
     */
    public final void loadRatesFor(final String date) {
        	      Observable.create((ObservableOnSubscribe<List<HeartRate>>) subscriber -> {
                loadRates(date,subscriber);
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(heartRateObserver);
    }

    /**
     * Puts placeholders in the list, the chart, the summary and the 00:00-00:30 label;
     * hourlyEntries is left as it was.
     */
    public final void resetToDefaults() {
        view.showItems(new ArrayList<HeartRateItem>());
        String defaultValues = ResourceUtils.getString(R.string.home_default_value);
        view.showSummary(defaultValues, defaultValues, defaultValues);
        view.showHeartRates(new ArrayList<HeartRate>());
        view.showValuePair("00:00-00:30", defaultValues);
    }

    /**
     * Static accessors through which the anonymous handler, observer and listener reach this
     * presenter.
     */
    public static Handler getHandler(HeartRatePresenter2 instance) {
        return instance.mainHandler;
    }

    public static void showEmptyState(HeartRatePresenter2 instance) {
        instance.resetToDefaults();
    }

    public static void applyHeartRates(HeartRatePresenter2 instance, List rates) {
        instance.showHeartRates(rates);
    }

    public static String getTag() {
        return TAG;
    }

    public static HeartRateView getView(HeartRatePresenter2 instance) {
        return instance.view;
    }
}
