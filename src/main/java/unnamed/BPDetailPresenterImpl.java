/*
 * Keeps the shown day as a date string, starting at today, and loads that day's pressure readings
 * for the bound watch on an io thread. Results are drawn on the main thread. A listener registered
 * in start and removed in destroy reports failed measurements. Measuring sends either a
 * health-detect config or a plain detect command, chosen by a flag in the stored function config.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.PressureEntityInfo;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventFrontSynch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Blood-pressure day detail: the readings of the shown day from the store, newest first (the
 * newest fills the gauges), day stepping up to today, syncs and a measurement on the watch.
 */
public class BPDetailPresenterImpl implements BPDetailPresenter {
    public final BPDetailView view;
    /**
     * Same text form as DateUtils2.getToday, since nextDate and refreshData compare with it by
     * equals.
     */
    public String currentDate;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The load in flight, kept so the next showDay can dispose it.
     */
    public Disposable load;

    /** A data-collect state of 0 (command 42) ends a measurement without a reading. */
    public final CommandListener collectListener = new CommandListener() {
        @Override
        public void onResponse(byte command) {
        }

        @Override
        public void onReceive(byte command, Object data) {
            // The cast is only valid because the command code is checked first.
            if (command == CommandCode.COMMAND_SEND_HEALTH_DETECT && ((DataCollectState) data).getState() == 0) {
                // Posted to the main looper, so the view is changed there whatever thread reports.
                handler.post(view::onMeasureFailed);
            }
        }
    };

    public BPDetailPresenterImpl(BPDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Each start goes back to today.
        currentDate = DateUtils2.getToday();
        BleEventRegistry.getInstance().register(collectListener);
        showDay();
    }

    @Override
    public void destroy() {
        BleEventRegistry.getInstance().unregister(collectListener);
    }

    @Override
    public void resume() {
        EventDispatcher.getInstance().post(new EventFrontSynch(0));
    }

    @Override
    public void stop() {
        EventDispatcher.getInstance().post(new EventFrontSynch(28));
    }

    @Override
    public void previousDate() {
        // No lower bound: earlier days can be stepped to without limit.
        currentDate = WeatherUtils.solarToLunarDate(currentDate);
        showDay();
    }

    @Override
    public void nextDate() {
        // Today is the last day; a tap past it shows a prompt and keeps the date.
        if (currentDate.equals(DateUtils2.getToday())) {
            view.showToast(ResourceUtils.getString(R.string.date_switch_day_prompt));
            return;
        }
        currentDate = WeatherUtils.lunarToSolarDate(currentDate);
        showDay();
    }

    @Override
    public void refreshData() {
        // Only redraws when today is shown; other days are left as they are.
        if (DateUtils2.getToday().equals(currentDate)) {
            showDay();
        }
    }

    @Override
    public void setMeasuring(boolean measuring) {
        // With bit 0x10000000 set, a blood-pressure config with enabled = measuring is sent, so
        // false stops it. Without the bit, only a start is sent, and false does nothing.
        if ((SettingsStore.getInstance().getBleFunctionConfig() & 0x10000000) != 0) {
            HealthDetectConfig config = new HealthDetectConfig();
            config.setType(HealthDetectConfig.DetectType.BLOOD_PRESSURE);
            config.setEnabled(measuring);
            BluetoothCommandManager.getInstance().sendHealthDetectConfig(config);
        } else if (measuring) {
            BluetoothCommandManager.getInstance().sendHealthDetect();
        }
    }

    public final void showDay() {
        // Copied to a local so the query uses the date of this call even if currentDate changes
        // before the io thread runs.
        String date = currentDate;
        Date d = DateUtils2.parseDate(date);
        view.showDate(CalendarUtil.getYear(d) + "/" + WeatherUtils.formatTwoDigits(CalendarUtil.getMonth(d))
                + "/" + WeatherUtils.formatTwoDigits(CalendarUtil.getDay(d)));
        // A new load disposes the one before, so only the shown date's readings are drawn; an
        // error clears the screen to placeholders.
        if (load != null) {
            load.dispose();
        }
        // Filtered by the date and the bound watch's address, and ordered newest timestamp first,
        // so index 0 is the latest reading.
        load = Observable.fromCallable(() -> HealthDataStore.getInstance().getPressureQuery()
                        .equal(PressureEntityInfo.date, date)
                        .equal(PressureEntityInfo.bleAddress, SettingsStore.getInstance().getDeviceAddress())
                        .orderDesc(PressureEntityInfo.timestamp)
                        .build().find())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPressures, e -> showPressures(new ArrayList<>()));
    }

    public final void showPressures(List<Pressure> list) {
        // No readings, or a failed query, give zero gauges, placeholder text, 00:00 and an empty
        // list.
        if (list.isEmpty()) {
            String none = ResourceUtils.getString(R.string.home_default_value);
            view.showBloodPressure(0, 0, none + "/" + none);
            view.showTime("00:00");
            view.showPressureList(new ArrayList<>());
            return;
        }
        Pressure last = list.get(0);
        // The timestamp is taken as minutes of the day: 545 gives 9 and 5, shown through
        // formatTwoDigits as the time.
        int minute = last.getTimestamp();
        view.showBloodPressure(last.getLowValue(), last.getHighValue(), last.getHighValue() + "/" + last.getLowValue());
        view.showTime(WeatherUtils.formatTwoDigits(minute / 60) + ":" + WeatherUtils.formatTwoDigits(minute % 60));
        view.showPressureList(list);
    }
}
