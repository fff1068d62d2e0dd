/*
 * Presenter for a type-29 reminder that has an on/off switch and an interval in minutes. start
 * first builds a disabled default reminder and the interval options, then loads any stored
 * reminder off the main thread and shows its values. Picking an option or flipping the switch
 * changes only memory. saveRemind stores the reminder and then sends its enable flag and interval
 * as a Bluetooth command. Every other callback needs start to have run first, because before that
 * remind and intervalOptions are null.
 */
package unnamed;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SleepIntervalPresenter implements TempDetectPresenter {

    public static final String TAG = "ez3";
    public TempDetectView view;
    public HealthDataStore repository;
    public SettingsStore settings;

    public Remind remind;

    /**
     * Default of 60, also used when a stored reminder has interval 0.
     */
    public int interval = 60;
    public String[] intervalOptions;

    public SleepIntervalPresenter(TempDetectView view) {
        this.view = view;
        view.setPresenter(this);
        repository = HealthDataStore.getInstance();
        settings = SettingsStore.getInstance();
    }

    /**
     * Emits one reminder and then completes, unless the query throws, so loadRemind always gets a
     * value to show.
     */
    private void queryRemind(ObservableEmitter<Remind> e) throws Exception {
        Remind remind = repository.getRemindQuery()
                .equal(RemindEntityInfo.remindType, 29L)
                .build()
                .findFirst();
        // Fall back to the default reminder when none is stored
        if (remind == null) {
            e.onNext(this.remind);
        } else {
            e.onNext(remind);
        }
        e.onComplete();
    }

    public final void setRemindData(Remind remind) {
        this.remind = remind;
        this.interval = remind.getInterval();
        Logger.d(TAG, "setRemindData: interval = " + interval);
        // Only the displayed field is replaced with 60; the reminder keeps 0 until saveRemind
        // writes the interval back.
        if (interval == 0) {
            interval = 60;
        }
        view.showInterval(interval + " " + ResourceUtils.getString(R.string.detail_sleep_minute));
        view.setSwitch(remind.isEnable());
    }

    @Override
    public void start() {
        initDefaultRemind();
        loadRemind();
    }

    @Override
    public void onIntervalSelected(int selectedIndex) {
        // An index outside the list selects the first option, which is 10 or 60.
        if (selectedIndex < 0 || selectedIndex >= intervalOptions.length) {
            selectedIndex = 0;
        }
        // Changes the pending interval only; nothing is stored until saveRemind.
        interval = Integer.valueOf(intervalOptions[selectedIndex]);
        view.showInterval(interval + " " + ResourceUtils.getString(R.string.detail_sleep_minute));

    }

    @Override
    public void showIntervalPicker() {
        int current;
        if (TemperatureUtils.isSupported(settings.getBleFunctionConfig1())) {
            // The index is the MathUtil.divide result minus one, which matches lists whose entry i
            // holds (i+1)*10 or (i+1)*60.
            current = (int) MathUtil.divide(interval, 10.0) - 1;
        } else {
            current = (int) MathUtil.divide(interval, 60.0) - 1;
        }
        if (current < 0 || current >= intervalOptions.length) {
            current = 0;
        }
        view.showIntervalPicker(intervalOptions, current);
    }

    public final void loadRemind() {
        // The query runs on the IO scheduler and the result arrives on the main thread, so
        // setRemindData can update the view.
        Observable.<Remind>create(emitter -> queryRemind(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {

                    // Kept so the subscription can be disposed on completion or error.
                    public Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(Remind remind) {
                        setRemindData(remind);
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
                });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Needs remind from start; the new state is persisted and sent only by saveRemind.
        this.remind.setEnable(enabled);
    }

    public void saveRemind() {
        // Copies the picked interval into the reminder before it is stored and sent.
        remind.setInterval(interval);
        repository.getRemindBox().put(remind);
        postRemindUpdate();
    }

    public final void postRemindUpdate() {
        ReminderSettings setting = new ReminderSettings();
        setting.setEnabled(this.remind.isEnable());
        setting.setInterval(this.remind.getInterval());
        // Sends the values from the reminder just stored, not the raw fields.
        BluetoothCommandManager.getInstance().sendTempDetect(setting);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Runs before loadRemind so the fallback reminder and the options exist when the query result
     * arrives.
     */
    public final void initDefaultRemind() {
        remind = new Remind();
        remind.setRemindType(29);
        remind.setEnable(false);
        remind.setInterval(interval);
        buildIntervalOptions();
    }

    public final void buildIntervalOptions() {
        // Supported devices get 24 options from 10 to 240 in steps of 10; others get 4 options
        // from 60 to 240 in steps of 60.
        if (TemperatureUtils.isSupported(settings.getBleFunctionConfig1())) {
            intervalOptions = new String[24];
            for (int i = 1; i <= intervalOptions.length; i++) {
                intervalOptions[i - 1] = "" + (i * 10);
            }
        } else {
            intervalOptions = new String[4];
            for (int i = 1; i <= intervalOptions.length; i++) {
                intervalOptions[i - 1] = "" + (i * 60);
            }
        }
    }
}
