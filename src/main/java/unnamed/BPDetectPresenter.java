/*
 * Builds a default Remind of type 18 (off, 60 minutes), then swaps in the stored one once the
 * background load lands on the main thread, and lets the screen change its switch and interval.
 * start must run first, because it builds the interval options that every other call reads. Edits
 * stay in memory until saveDetect stores the remind and sends its switch and interval to the
 * watch. stop only cancels a pending load.
 */
package unnamed;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Blood-pressure auto-detect settings: a Remind of type 18 (switch + interval), stored and sent to
 * the watch on save.
 */
public class BPDetectPresenter implements BPDetectFragmentPresenter {

    public BPDetectView view;
    public HealthDataStore repository;
    public SettingsStore settings;
    public Remind remind;
    public int interval = 60;
    public String[] intervalOptions;
    private Disposable loadDisposable;

    public BPDetectPresenter(BPDetectView view) {
        this.view = view;
        view.setPresenter(this);
        repository = HealthDataStore.getInstance();
        settings = SettingsStore.getInstance();
    }

    @Override
    public void start() {
        remind = new Remind();
        remind.setRemindType(18);
        remind.setEnable(false);
        remind.setInterval(interval);
        // When TemperatureUtils.isSupported accepts the config, there are 24 options, 10 to 240
        // minutes in steps of 10; otherwise there are 4 options: 60, 120, 180 and 240.
        if (TemperatureUtils.isSupported(settings.getBleFunctionConfig1())) {
            intervalOptions = new String[24];
            for (int i = 1; i <= intervalOptions.length; i++) {
                intervalOptions[i - 1] = "" + i * 10;
            }
        } else {
            intervalOptions = new String[4];
            for (int i = 1; i <= intervalOptions.length; i++) {
                intervalOptions[i - 1] = "" + i * 60;
            }
        }
        // The first stored remind of type 18 is used; with none, the default built above goes to
        // setRemindData.
        loadDisposable = Observable.fromCallable(() -> {
                    Remind stored = repository.getRemindQuery().equal(RemindEntityInfo.remindType, 18L).build().findFirst();
                    return stored != null ? stored : remind;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setRemindData, e -> Logger.e("BPDetectPresenter", "load: " + e));
    }

    public final void setRemindData(Remind stored) {
        remind = stored;
        // A stored interval of 0 is shown as 60 minutes.
        interval = remind.getInterval() == 0 ? 60 : remind.getInterval();
        view.setIntervalText(interval + " " + ResourceUtils.getString(R.string.detail_sleep_minute));
        view.setSwitchChecked(remind.isEnable());
    }

    @Override
    public void stop() {
        if (loadDisposable != null) {
            // Disposing keeps a late load from replacing remind and writing to the view after the
            // screen has stopped.
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    @Override
    public void onIntervalSelected(int index) {
        // An index outside the options falls back to the first one.
        if (index < 0 || index >= intervalOptions.length) {
            index = 0;
        }
        // Only the field changes here; remind gets the value when saveDetect runs.
        interval = Integer.parseInt(intervalOptions[index]);
        view.setIntervalText(interval + " " + ResourceUtils.getString(R.string.detail_sleep_minute));
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // The switch goes straight into remind, but it is kept only when saveDetect runs.
        remind.setEnable(enabled);
    }

    @Override
    public void showIntervalPicker() {
        // Preselects the option for the current interval by dividing it by the step, truncating
        // and subtracting one: 120 with 10-minute steps gives 11 ("120"), and 90 with 60-minute
        // steps gives 0 ("60").
        int index = (int) (TemperatureUtils.isSupported(settings.getBleFunctionConfig1())
                ? MathUtil.divide(interval, 10.0) : MathUtil.divide(interval, 60.0)) - 1;
        if (index < 0 || index >= intervalOptions.length) {
            index = 0;
        }
        view.showIntervalPicker(intervalOptions, index);
    }

    /**
     * Stores the remind with the picked interval, then sends the same values to the watch.
     */
    public void saveDetect() {
        // Copying interval in first keeps the stored row and the watch command equal.
        remind.setInterval(interval);
        repository.getRemindBox().put(remind);
        BloodPressureDetectReturn detect = new BloodPressureDetectReturn();
        detect.setEnable(remind.isEnable());
        detect.setInterval(remind.getInterval());
        BluetoothCommandManager.getInstance().sendBloodPressureDetect(detect);
    }
}
