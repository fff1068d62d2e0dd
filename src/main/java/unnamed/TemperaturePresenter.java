/*
 * Drives a one-day body-temperature screen. It loads the stored readings for a date on an IO
 * thread, keeps one reading per half-hour slot, and sends the chart points, the day's max and min,
 * the selected slot and the date label to the view. init must run first, because it sets
 * currentDate and the unit fields and registers deviceListener; detach undoes the registration,
 * drops pending refresh messages and disposes the load. Day navigation and device notifications
 * both end in loadDay, whose results all pass through the shared temperatureObserver.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventFrontSynch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体温
 */

public class TemperaturePresenter implements TemperatureContract {
    public static final String TAG = "az3";
    public TemperatureView view;
    public TemperatureModel model;
    public String currentDate;
    /**
     * Keyed by slot 0..47 and rebuilt by each non-empty showTemperatures; showHalfHour reads it,
     * so it is null until the first non-empty load.
     */
    public SparseArray<TemperatureItem> hourlyItems;//半小时测量的体温集合
    public String unitSuffix = "";//温度单位
    public boolean celsius = true;//true-公制 false-英制
    public SettingsStore settings;
    /**
     * The only message code the handler acts on; detach removes queued messages by this code.
     */
    public final int refreshWhat = 0;
    /**
     * Data-collect notifications are turned into a message on the main looper, so
     * the reload of the shown day runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == refreshWhat) {
                refreshIfToday();
            }
            super.handleMessage(msg);
        }
    };

    public TemperaturePresenter(TemperatureView view) {
        this.view = view;
        view.setPresenter(this);
        this.model = new TemperatureModel();
        settings = SettingsStore.getInstance();
    }

    /**
     * One observer instance is shared by every loadDay subscription. A new subscription disposes
     * the earlier one; the disposable field holds only the most recent subscription, which is
     * released on completion, on error or at detach.
     */
    public Disposable disposable;
    public Observer<List<Temperature>> temperatureObserver = new Observer<List<Temperature>>() {

        @Override
        public void onNext(List<Temperature> data) {
            // An empty list resets the screen to placeholders rather than leaving the previous
            // day's chart shown.
            if (!data.isEmpty()) {
                showTemperatures(data);
                view.setTemperatureList(data);
            } else {
                showDefault();
            }
        }

        @Override
        public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // A failed query, including an exception thrown by queryByDate inside
            // Observable.create, ends here and resets the screen.
            showDefault();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = d;
        }
    };

    /**
     * Emits the query result once and then completes. A null result emits nothing and never
     * completes, so the subscription lasts until the next loadDay or detach disposes it.
     */
    private void loadFromModel(String date, ObservableEmitter<List<Temperature>> emitter) throws Exception {
        List<Temperature> data = model.queryByDate(date);
        if (data != null) {
            emitter.onNext(data);
            emitter.onComplete();
        }
    }

    @Override
    public void refreshIfToday() {
        String today = DateUtils2.getToday();
        // Reloads only when the displayed day is today, so a device notification never replaces a
        // past day being viewed.
        if (today.equals(currentDate)) {
            loadDay(today);
        }
    }

    /**
     * 构建半小时钟数据
     */
    public final SparseArray<Temperature> buildHourlyMap(List<Temperature> data) {
        // Puts each reading into a half-hour slot and keeps one reading per slot. As a side
        // effect, it sends the day's max and min to the view.
        SparseArray<Temperature> array = new SparseArray<>();
        int maxTemperature = 0;//高体温最大值
        int minTemperature = 0;//低体温最小值
        // Holds the slot of the previous reading only, not of any earlier one; it is -1 before the
        // first reading.
        int temp = -1;
        for (int i = 0, l = data.size(); i < l; i++) {
            Temperature t = data.get(i);
            int value = t.getValue();
            int minutes = (int) Math.floor(t.getTimestamp() / 60f);
            double duration = 30;
            // The timestamp is divided by 60 to get minutes, then by 30, and floored. Example:
            // 5460 gives 91 minutes and slot 3.
            int halfHours = (int) Math.floor(MathUtil.divide(minutes, duration));
            if (i == 0) {
                array.put(halfHours, t);
                maxTemperature = value;
                minTemperature = value;
            } else {
                // A reading in a new slot overwrites that slot. In the same slot, it replaces the
                // kept reading only if it sets a new day-wide max or min. Example: 365, 370, 368
                // in one slot keep 370.
                if (temp != halfHours) {
                    array.put(halfHours, t);
                } else {
                    //比较大小
                    if (maxTemperature < value || minTemperature > value) {
                        array.put(halfHours, t);
                    }
                }
                //再次比较最大最小值
                if (maxTemperature < value) {
                    maxTemperature = value;
                }
                if (minTemperature > value) {
                    minTemperature = value;
                }
            }
            temp = halfHours;
        }
        String maxHighTempTxt;
        String minLowTempTxt;
        // Values are converted only for the text; the returned map keeps the raw readings.
        if (celsius) {
            maxHighTempTxt = WeatherUtils.centimetersToMeters(maxTemperature) + unitSuffix;
            minLowTempTxt = WeatherUtils.centimetersToMeters(minTemperature) + unitSuffix;
        } else {
            maxHighTempTxt = WeatherUtils.celsiusToFahrenheit(maxTemperature) + unitSuffix;
            minLowTempTxt = WeatherUtils.celsiusToFahrenheit(minTemperature) + unitSuffix;
        }
        view.setMaxMin(maxHighTempTxt, minLowTempTxt);
        return array;
    }

    public final void showTemperatures(List<Temperature> data) {
        int index = 0;
        if (!data.isEmpty()) {
            SparseArray<Temperature> hourlyTemperatures = buildHourlyMap(data);
            hourlyItems = new SparseArray<>();
            ArrayList<TemperatureItem> items = new ArrayList<>();
            // 48 half-hour slots cover one day; any slot of 48 or above from buildHourlyMap is
            // ignored.
            for (int i = 0, count = 24 * 2; i < count; i++) {
                Temperature t = hourlyTemperatures.get(i);
                if (t != null) {
                    TemperatureItem item = new TemperatureItem();
                    int value = t.getValue();
                    // index ends at the lowest slot above 0 with a non-zero value, or at 0 when
                    // there is none. That slot is described first under the chart.
                    if (index == 0 && value != 0) {
                        index = i;
                    }
                    item.setIndex(i);//index
                    item.setValue(value);//数值
                    item.setTemperature(t);
                    items.add(item);
                    hourlyItems.put(i, item);
                }
            }
            view.showChart(items);
            showHalfHour(index);
        }
    }

    @Override
    public boolean isCelsius() {
        return celsius;
    }

    public final void showDate(String date) {
        // Builds the year/month/day label, passing month and day through formatTwoDigits.
        Date d = DateUtils2.parseDate(date);
        //日期格式 年/月/日
        String yTxt = "" + CalendarUtil.getYear(d);
        int monthNum = CalendarUtil.getMonth(d);
        int dateNum = CalendarUtil.getDayOfMonth(d);
        String text;
        String month = WeatherUtils.formatTwoDigits(monthNum);
        String dateStr = WeatherUtils.formatTwoDigits(dateNum);
        text = yTxt + "/" + month + "/" + dateStr;
        view.setDate(text);
    }

    @Override
    public void detach() {
        // Mirrors the registration in init. Removing refreshWhat messages stops a queued
        // notification from reloading after detach.
        BleEventRegistry.getInstance().unregister(deviceListener);
        handler.removeMessages(refreshWhat);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onNextDay() {
        //大于等于今天，提示不可选择
        String today = DateUtils2.getToday();
        // currentDate must already be set by init. Moving past today is refused with a toast.
        if (currentDate.equals(today)) {
            view.showToast(ResourceUtils.getString(R.string.date_switch_day_prompt));
        } else {
            // Updates the label first, then starts an asynchronous load for the date returned
            // here.
            currentDate = WeatherUtils.lunarToSolarDate(currentDate);
            showDate(currentDate);
            loadDay(currentDate);
        }
    }

    @Override
    public void onPreviousDay() {
        // There is no lower bound, so earlier days can always be chosen; it follows the same
        // label-then-load order as onNextDay.
        currentDate = WeatherUtils.solarToLunarDate(currentDate);
        showDate(currentDate);
        loadDay(currentDate);
    }

    @Override
    public void requestSync() {
        // Posts on the default EventBus with argument 0; requestSyncAll differs only by passing
        // 32.
        EventFrontSynch event = new EventFrontSynch(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showHalfHour(int index) {
        // Turns a slot index into a time range. Index 3 gives start 1:30, and end slot 4 gives
        // 2:00, shown as 01:30-02:00; index 47 ends at 24:00.
        int startHour = (int) Math.floor(MathUtil.divide(index, 2.0));
        int startMinute = index % 2 == 1 ? 30 : 0;
        String startHourText = WeatherUtils.formatTwoDigits(startHour);
        String startMinuteText = WeatherUtils.formatTwoDigits(startMinute);
        int endIndex = index + 1;
        int endHour = (int) Math.floor(MathUtil.divide(endIndex, 2.0));
        int endMinute = endIndex % 2 != 1 ? 0 : 30;
        String endHourText = WeatherUtils.formatTwoDigits(endHour);
        String endMinuteText = WeatherUtils.formatTwoDigits(endMinute);
        String time = startHourText + ":" + startMinuteText + "-" + endHourText + ":" + endMinuteText;
        // Relies on hourlyItems built by showTemperatures; a slot without a reading shows the
        // placeholder string.
        TemperatureItem item = hourlyItems.get(index);
        if (item != null) {
            float temperature;
            if (celsius) {
                temperature = WeatherUtils.centimetersToMeters(item.getValue());
            } else {
                temperature = WeatherUtils.celsiusToFahrenheit(item.getValue());
            }
            view.setValueDescribe(time, temperature + "");
        } else {
            //设置默认值
            String defaultVal = ResourceUtils.getString(R.string.home_default_value);
            view.setValueDescribe(time, defaultVal);
        }
        view.setUnit(unitSuffix);
    }

    @Override
    public void init() {
        currentDate = DateUtils2.getToday();
        BleEventRegistry.getInstance().register(deviceListener);
        // The unit setting is read only here, so a later change to it takes effect only after init
        // runs again.
        celsius = settings.isBleMetricSystem();
        if (celsius) {
            unitSuffix = ResourceUtils.getString(R.string.unit_celsius);
        } else {
            unitSuffix = ResourceUtils.getString(R.string.unit_fahrenheit);
        }
        showDate(currentDate);
        loadDay(currentDate);
    }

    @Override
    public void setMeasuring(boolean isCelsius) {
        // Starts a measurement on the watch; celsius and unitSuffix keep the values set in init.
        BluetoothCommandManager.getInstance().sendBooleanFlag(isCelsius);
    }

    @Override
    public void requestSyncAll() {
        EventFrontSynch event = new EventFrontSynch(32);
        EventBus.getDefault().post(event);
    }

    public final void loadDay(String date) {
        // Each call subscribes the shared observer again, and its onSubscribe disposes the earlier
        // load, so only the latest date's result reaches the view.
        Observable.<List<Temperature>>create(emitter -> loadFromModel(date, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatureObserver);
    }

    public final CommandListener deviceListener = new CommandListener() {

        @Override
        public void onReceive(byte key, Object obj) {
            // Only temperature-test notifications count, and obj is cast to DataCollectState for
            // this key. A state of 0 posts a reload through the handler, so it runs on the main
            // looper.
            if (key == CommandCode.COMMAND_REQ_TEMP_TEST) {
                DataCollectState dataCollectStateReturn = (DataCollectState) obj;
                //采集状态为0时刷新数据
                if (dataCollectStateReturn.getState() == 0) {
                    handler.sendEmptyMessage(refreshWhat);
                }
                Logger.log(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
            }
        }

        @Override
        public void onResponse(byte key) {
        }
    };

    public final void showDefault() {
        // Resets every part of the view to placeholders and fixes the described slot to the first
        // half hour.
        view.showChart(new ArrayList<>());
        String defaultVal = ResourceUtils.getString(R.string.home_default_value);
        view.setMaxMin(defaultVal, defaultVal);
        view.setTemperatureList(new ArrayList<>());
        String startHalfHour = "00:00-00:30";
        view.setValueDescribe(startHalfHour, defaultVal);
        view.setUnit(unitSuffix);
    }
}
