/*
 * Presents eight drink reminders and their shared option flags. start() fetches the
 * BluetoothCommandManager, registers commandListener and builds eight disabled defaults;
 * loadReminds then queries stored reminders on an io thread, and applyReminds installs them and
 * fills the view on the main thread. View edits change reminds and the flags in memory until
 * saveReminds packs the flags with getFnConfig into every reminder, stores the list and sends the
 * switch state. Device responses either resend stored reminders from a background executor or
 * close the page through the main-thread handler; unregister() removes the listener that start()
 * added.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;
import com.ixrinex.library.command.CommandCode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReminderPresenterImpl implements DrinkPresenter {

    public static final String TAG = "vq0";
    /**
     * Bound to the main looper, so message 0 sent from commandListener makes view.closePage run on
     * the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                view.closePage();
            }
            super.handleMessage(msg);
        }
    };

    public HealthDataStore database;
    public SettingsStore settings;

    public DrinkView view;
    public BluetoothCommandManager waterManager;
    public List<Remind> reminds;
    /**
     * Each of the seven option flags from soundOn to holidayOn maps to one bit in getFnConfig and
     * applyReminds: 1, 2, 4, 8, 16, 32 and 64 in declaration order. remindOn is the master switch,
     * kept through settings.setBleDrink.
     */
    public boolean soundOn = false;
    public boolean vibrateOn = false;
    public boolean lightOn = false;
    public boolean speakOn = false;
    public boolean repeatOn = false;
    public boolean weekendOn = false;
    public boolean holidayOn = false;
    public boolean remindOn = false;

    public ReminderPresenterImpl(DrinkView view) {
        this.view = view;
        this.view.setPresenter(this);
        database = HealthDataStore.getInstance();
        settings = SettingsStore.getInstance();
    }

    /**
     * Registered in start() and unregistered in unregister(). The byte codes are device command
     * numbers handled below.
     */
    public CommandListener commandListener = new CommandListener() {
        @Override
        public void onResponse(byte it) {
            // 20: the device asks for the drink reminders, 3: settings were applied
            if (it == CommandCode.COMMAND_SET_DRINK) {
                // sendCommand reads the reminders from the database, not from the list being
                // edited, so unsaved edits are not sent.
                sendCommandAsync();
            } else if (it == CommandCode.COMMAND_SET_ALARM_CLOCK) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onReceive(byte cmd, Object it) {
        }
    };

    @Override
    public void refresh() {

    }

    public String[] hours;
    public String[] minutes;
    @Override
    public void onTimeClick(int itemPosition) {
        // Builds hour labels for 0..23 and minute labels for 0..59 in one pass with
        // WeatherUtils.formatTwoDigits, then opens the picker at the reminder's stored time. A
        // stored hour or minute outside those ranges, e.g. hour 25, opens at index 0.
        hours = new String[24];
        minutes = new String[60];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = WeatherUtils.formatTwoDigits(i);
            if (i < 24) {
                hours[i] = WeatherUtils.formatTwoDigits(i);
            }
        }
        int hourPos = this.reminds.get(itemPosition).getStartHour();
        if (hourPos < 0 || hourPos >= this.hours.length) {
            hourPos = 0;
        }
        int minutePos = this.reminds.get(itemPosition).getStartMinute();
        if (minutePos < 0 || minutePos >= this.minutes.length) {
            minutePos = 0;
        }
        view.showTimePicker(hours,minutes,hourPos,minutePos,itemPosition);
    }

    @Override
    public void updateTime(int hourPos, int minutePos, int itemPosition) {
        // hours and minutes are built by onTimeClick, which must run first. Positions are clamped
        // the same way, the chosen labels are parsed back with Integer.valueOf, and the row is
        // redrawn with flag 0.
        if (hourPos < 0 || hourPos >= this.hours.length) {
            hourPos = 0;
        }
        if (minutePos < 0 || minutePos >= this.minutes.length) {
            minutePos = 0;
        }
        String hour = this.hours[hourPos];
        String minute = this.minutes[minutePos];
        int hour2 = Integer.valueOf(hour);
        int minute2 = Integer.valueOf(minute);

        List<Remind> reminds = this.reminds;
        Remind remind = reminds.get(itemPosition);
        remind.setStartHour(hour2);
        remind.setStartMinute(minute2);
        view.updateItem(itemPosition, reminds.get(itemPosition), 0);
    }

    /**
     * Static bridge the loadReminds observer uses to reach applyReminds; the raw List is passed
     * through unchecked.
     */
    public static void deliverReminds(ReminderPresenterImpl reminderPresenterImpl, List reminds) {
        reminderPresenterImpl.applyReminds(reminds);
    }

    @Override
    public void start() {
        waterManager = BluetoothCommandManager.getInstance();
        BleEventRegistry.getInstance().register(commandListener);
        // Order matters: the defaults are built before loadReminds, so applyReminds has a reminds
        // list to read its first item from, even when the stored rows are rejected.
        initDefaultReminds();
        loadReminds();
    }

    @Override
    public void unregister() {
        BleEventRegistry.getInstance().unregister(commandListener);
    }

    public void saveReminds() {
        settings.setBleDrink(remindOn);
        // Every reminder is stamped with the same packed value, the list is stored in the remind
        // box, and only the master switch is sent to the device here.
        int fnConfig = getFnConfig();
        for (int i = 0; i < reminds.size(); i++) {
            reminds.get(i).setRepeat(fnConfig);
        }
        database.getRemindBox().put(reminds);
        waterManager.sendDrinkRemind(remindOn);
    }

    private void sendCommand() {
        Log.e(TAG, "sendCommand: 发送喝水提醒");
        // Runs on BackgroundExecutor through sendCommandAsync. It reads stored reminders with
        // remindType 3 only, does nothing when none exist, and sends them as AlarmInfo records,
        // passing whether bit 0x40 of getBleFunctionConfig1 is set.
        List<Remind> reminds = database.getRemindQuery()
                .equal(RemindEntityInfo.remindType, 3L)
                .build().find();
        if (reminds.isEmpty()) {
            return;
        }
        boolean isOpenAlexa = (settings.getBleFunctionConfig1() & 0x40) != 0;
        int dataSize = reminds.size();
        ArrayList<AlarmInfo> alarmData = new ArrayList<>();
        for (int i = 0; i < dataSize; i++) {
            Remind remind = reminds.get(i);
            AlarmInfo entity = new AlarmInfo();
            entity.setType(remind.getAlarmType());
            entity.setEnable(remind.isEnable());
            entity.setHour(remind.getStartHour());
            entity.setMinute(remind.getStartMinute());
            entity.setRepeat(remind.getRepeat());
            alarmData.add(entity);
        }
        if (alarmData.isEmpty()) {
            return;
        }
        BluetoothCommandManager.getInstance().sendRecordList(alarmData, isOpenAlexa);
    }

    public final void sendCommandAsync(){
        // The query and send run on BackgroundExecutor, not on the thread that delivered the
        // device response.
        BackgroundExecutor.getInstance().execute(() -> sendCommand());
    }

    public final int getFnConfig() {
        // Builds the repeat bit mask from the seven flags; e.g. soundOn, weekendOn and holidayOn
        // alone give 1, then 33, then 97. applyReminds decodes the same bits.
        int i = soundOn ? 1 : 0;
        int config = vibrateOn ? i | 2 : i;
        if (lightOn) {
            i = 4;
            config = config | i;
        }
        if (speakOn) {
            i = 8;
            config = config | i;
        }
        if (repeatOn) {
            i = 16;
            config = config | i;
        }
        int i2;
        if (weekendOn) {
            i2 = 32;
        } else {
            i2 = 0;
        }
        config |= i2;
        return holidayOn ? config | 64 : config;
    }

    public final void initDefaultReminds() {
        // The eight defaults are disabled and have repeat 0 and type 3. For 690 the minute is 690
        // % 60 = 30 and the hour is the int cast of MathUtil.divide(690, 60.0). The count of eight
        // matches the size applyReminds accepts.
        remindOn = settings.isBleDrink();
        reminds = new ArrayList<>();
        // default reminder times in minutes of the day
        int[] minutes = new int[]{480, 540, 690, 780, 900, 1020, 1140, 1260};
        for (int i = 0; i < 8; i++) {
            Remind remind = new Remind();
            remind.setRemindType( 3);
            remind.setAlarmType(3);
            remind.setEnable( false);
            remind.setRepeat(0);
            int hour = (int) MathUtil.divide(minutes[i], 60.0d);
            int minute = minutes[i] % 60;
            remind.setStartHour( hour);
            remind.setStartMinute(minute);
            reminds.add(remind);
        }
    }

    public final void loadReminds() {
        // The query filters on both remindType and alarmType 3, runs on the io scheduler and
        // delivers on the main thread, so applyReminds can touch the view.
        Observable.create((ObservableOnSubscribe<List<Remind>>) observableEmitter -> {
            List<Remind> reminds = database.getRemindQuery()
                    .equal(RemindEntityInfo.remindType, 3L)
                    .equal(RemindEntityInfo.alarmType, 3L)
                    .build().find();
            observableEmitter.onNext(reminds);
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Remind>>() {
                    // Kept so the subscription is disposed after completion or an error. On error
                    // nothing is applied, so the defaults stay in reminds and the view is not
                    // filled.
                    public Disposable d;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        d = disposable;
                    }

                    @Override
                    public void onNext(List<Remind> reminds) {
                        ReminderPresenterImpl.deliverReminds(ReminderPresenterImpl.this, reminds);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (d != null && !d.isDisposed()) {
                            d.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (d != null && !d.isDisposed()) {
                            d.dispose();
                        }
                    }
                });
    }

    public final void applyReminds(List<Remind> reminds) {
        // Only exactly eight stored rows replace the defaults; any other count, including zero,
        // deletes those rows from the remind box and keeps the eight defaults from
        // initDefaultReminds.
        if (reminds.size() == 8) {
            this.reminds = reminds;
        } else {
            database.getRemindBox().remove(reminds);
        }
        Remind first = this.reminds.get(0);
        // Flags are decoded from the first reminder alone, matching saveReminds, which stamps one
        // value into all of them. The defaults give 0, so every flag ends off, while 97 turns on
        // sound, weekend and holiday.
        int fnConfig = first.getRepeat();
        soundOn = (fnConfig & 1) != 0;
        vibrateOn = (fnConfig & 2) != 0;
        lightOn = (fnConfig & 4) != 0;
        speakOn = (fnConfig & 8) != 0;
        repeatOn = (fnConfig & 16) != 0;
        weekendOn = (fnConfig & 32) != 0;
        holidayOn = (fnConfig & 64) != 0;
        // remindOn comes from settings through initDefaultReminds, not from the loaded rows.
        view.updateSwitchState(remindOn);
        view.setRepeatDays(fnConfig);
        view.setRemindList(this.reminds);
    }

    @Override
    public void setRemindSwitch(boolean enabled) {
        // Only changes the in-memory switch; settings and the device see it when saveReminds runs.
        remindOn = enabled;
    }

    @Override
    public void onRemindChanged(int itemPosition, Remind updatedRemind) {
        // The row is redrawn with flag 1, unlike the 0 that updateTime uses.
        reminds.set(itemPosition, updatedRemind);
        view.updateItem(itemPosition, updatedRemind, 1);
    }

    /**
     * Each day setter below changes one option flag in memory: Mon sets soundOn, Tue vibrateOn,
     * Wed lightOn, Thu speakOn, Fri repeatOn, Sat weekendOn and Sun holidayOn, i.e. bits 1 through
     * 64 of getFnConfig. Nothing persists until saveReminds runs.
     */
    @Override
    public void setMonRepeat(boolean enabled){
        soundOn = enabled;
    }

    @Override
    public void setTueRepeat(boolean enabled) {
        vibrateOn = enabled;
    }

    @Override
    public void setWedRepeat(boolean enabled) {
        lightOn = enabled;
    }

    @Override
    public void setThuRepeat(boolean enabled) {
        speakOn = enabled;
    }

    @Override
    public void setFriRepeat(boolean enabled) {
        repeatOn = enabled;
    }

    @Override
    public void setSatRepeat(boolean enabled){
        weekendOn = enabled;
    }

    @Override
    public void setSunRepeat(boolean enabled){
        holidayOn = enabled;
    }
}
