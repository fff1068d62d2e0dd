/*
 * Drives a blood-oxygen screen for one selected day. start picks today, registers a Bluetooth
 * command listener and loads that day's records. The day switchers replace currentDate, redraw the
 * date and reload. Each load queries OxygenRepository on an io thread and hands the list to the
 * shared dataObserver on the main thread, which shows the first record or falls back to
 * placeholder values. start must run before setOxygenDetect or the day switchers, since it sets
 * deviceConfig and currentDate, and release undoes its registration.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventFrontSynch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OxygenPresenter implements BOPresenterContract {

    public static final String TAG = "rj";


    public BOViewContract view;

    public SettingsStore deviceConfig;
    public String currentDate;

    /**
     * Used as the message code posted by dataCollectListener; it matches the case 0 branch in
     * uiHandler.
     */
    public final int status = 0;
    /**
     * Bound to the main looper, so view.onMeasureFailed runs on the main thread whichever thread
     * posts the message.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    view.onMeasureFailed();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public OxygenRepository oxygenRepository;


    /**
     * Binds view and presenter to each other and creates the repository; deviceConfig and
     * currentDate stay null until start runs.
     */
    public OxygenPresenter(BOViewContract view) {

        this.view = view;
        view.setPresenter(this);
        this.oxygenRepository = new OxygenRepository();

    }


    @Override

    public void start() {

        currentDate = DateUtils2.getToday();

        BleEventRegistry.getInstance().register(dataCollectListener);
        deviceConfig = SettingsStore.getInstance();
        showDate(currentDate);

        loadData(currentDate);

    }


    @Override
    public void refreshToday() {
        String today = DateUtils2.getToday();
        // Reloads only while the screen still shows today; once another day is selected, a refresh
        // leaves that day's data on screen.
        if (today.equals(currentDate)) {
            loadData(today);
        }
    }


    /**
     * Each call starts a new subscription, and dataObserver disposes the earlier one in
     * onSubscribe. An exception thrown by the query reaches onError, which shows the default
     * values.
     */
    public final void loadData(String cDate) {

        Observable.create((ObservableEmitter<List<Oxygen>> e) -> {

                    loadOxygenData(cDate, e);

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(dataObserver);

    }


    private void loadOxygenData(String currentDate, ObservableEmitter<List<Oxygen>> e) throws Exception {

        List<Oxygen> list = oxygenRepository.queryByDate(currentDate);

        // On a null result nothing is emitted and the stream is not completed, so the view keeps
        // what it showed before. An empty list is emitted and ends in showDefaultValue.
        if (list != null) {
            e.onNext(list);
            e.onComplete();
        }
    }

    /**
     * One observer is shared by every loadData call; onSubscribe disposes any earlier running
     * subscription and overwrites disposable with the latest subscription.
     */
    public Observer<List<Oxygen>> dataObserver = new Observer<List<Oxygen>>() {
        Disposable disposable;

        @Override
        public void onNext(List<Oxygen> list) {
            if (!list.isEmpty()) {
                showOxygenList(list);
            } else
                showDefaultValue();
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
            LogUtils.log(TAG, "loadData onError: " + e);
            showDefaultValue();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            this.disposable = d;

        }
    };


    public final void showOxygenList(List<Oxygen> list) {

        if (!list.isEmpty()) {
            // Only the first record drives the gauge and the time label; the whole list goes to
            // showData.
            Oxygen oxygen = list.get(0);
            int oxy = oxygen.getValue();
            String oxyStr = oxy + "%";
            // The timestamp is split as a count of minutes: 545 gives hour 9 and minute 5, each
            // then passed through formatTwoDigits.
            int tt = oxygen.getTimestamp();
            double hour = Math.floor((float) tt / 60);
            int minute = tt % 60;
            String timeStr = WeatherUtils.formatTwoDigits((int) hour) + ":" + WeatherUtils.formatTwoDigits(minute);
            view.updateProgress(oxy, oxyStr);
            view.setTime(timeStr);
            view.showData(list);
        }
    }


    public void syncOxygenData() {
        EventFrontSynch event = new EventFrontSynch(28);
        EventDispatcher.getInstance().post(event);
    }

    public void syncData() {
        EventFrontSynch event = new EventFrontSynch(0);
        EventDispatcher.getInstance().post(event);
    }

    public void release() {
        // Undoes the registration made in start, so the two calls are meant to be paired.
        BleEventRegistry.getInstance().unregister(dataCollectListener);
    }

    @Override
    public void nextDay() {
        String today = DateUtils2.getToday();
        // Moving forward stops at today: the view shows a prompt and currentDate stays unchanged.
        if (currentDate.equals(today)) {
            view.showToast(ResourceUtils.getString(R.string.date_switch_day_prompt));
            return;
        }

        currentDate = WeatherUtils.lunarToSolarDate(currentDate);
        showDate(currentDate);
        //加载当前日期的数据
        loadData(currentDate);
    }

    @Override
    public void previousDay() {

        currentDate = WeatherUtils.solarToLunarDate(currentDate);
        showDate(currentDate);
        loadData(currentDate);
    }


    public final void showDate(String currentDate) {
        String date;
        // Joins year, month and day with slashes, passing month and day through formatTwoDigits,
        // and hands the string to view.setDate.
        Date date1 = DateUtils2.parse(currentDate);
        int y = CalendarUtil.getYear(date1);
        date = y + "";
        int h = CalendarUtil.getMonth(date1);
        int e = CalendarUtil.getDay(date1);
        date = date + "/" + WeatherUtils.formatTwoDigits(h) + "/" + WeatherUtils.formatTwoDigits(e);
        view.setDate(date);

    }


    /**
     * Needs start to have run first, since deviceConfig is only assigned there.
     */
    @Override
    public void setOxygenDetect(boolean enable) {
        // 0x10000000: device supports blood oxygen detection
        boolean oxygenEnable = (deviceConfig.getBleFunctionConfig() & 0x10000000) != 0;
        if (oxygenEnable) {
            // With the flag set, an explicit config is sent, and it carries both enable and
            // disable requests.
            HealthDetectConfig healthDetectConfig = new HealthDetectConfig();
            healthDetectConfig.setType(HealthDetectConfig.DetectType.BLOOD_OXYGEN);
            healthDetectConfig.setEnabled(enable);
            BluetoothCommandManager.getInstance().sendHealthDetectConfig(healthDetectConfig);
        } else {
            // On a device without the flag, only an enable request sends the plain health-detect
            // command; a disable request is ignored.
            if (enable) {
                BluetoothCommandManager.getInstance().sendHealthDetect();
            }
        }


    }


    public final void showDefaultValue() {
        // Placeholder state for an empty list and for load errors: progress 0 with the
        // home_default_value text, time 00:00 and an empty list.
        String defaultValue = ResourceUtils.getString(R.string.home_default_value);

        view.updateProgress( 0, defaultValue);
        view.setTime( "00" + ":" + "00");
        view.showData(new ArrayList<>());
    }


    public final CommandListener dataCollectListener = new CommandListener() {


        @Override
        public void onReceive(byte cmdId, Object extras) {
            // Only a health-detect reply whose collection state is 0 leads to
            // view.onMeasureFailed, reached by posting status to uiHandler; every health-detect
            // reply is logged.
            if (cmdId == CommandCode.COMMAND_SEND_HEALTH_DETECT) {
                DataCollectState dataCollectStateReturn = (DataCollectState) extras;
                if (dataCollectStateReturn.getState() == 0) {
                    uiHandler.sendEmptyMessage(status);
                }
                LogUtils.log(TAG, "onReceive: 接收到采集状态 dataCollectStateReturn = " + dataCollectStateReturn);
            }
        }


        @Override
        public void onResponse(byte cmdId) {

        }


    };

}
