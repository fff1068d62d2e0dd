/*
 * Presenter that loads repeating reminders from the local store into a view and pushes alarm lists
 * to the Bluetooth device. loadReminds queries on an IO thread, then updates reminds, remindCount
 * and the view on the main thread. An enable toggle replaces an entry in reminds, persists it and
 * schedules the full alarm list on a background executor. While the presenter is registered, an
 * alarm-clock command from the device starts a fresh load. reminds stays null until the first load
 * or unregister, so index-based calls need a completed load first.
 */
package unnamed;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;
import com.ixrinex.library.command.CommandCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RemindPresenter implements RemindItem {
    public static final String TAG = "db";
    public HealthDataStore boxStore;
    public SettingsStore settings;
    public RemindView view;
    public List<Remind> reminds;
    public int remindCount = 0;
    public BluetoothCommandManager notifier;

    /**
     * Only COMMAND_SET_ALARM_CLOCK is acted on, by reloading the list; other types are only
     * logged, and responses are ignored.
     */
    public final CommandListener reminderReceiver = new CommandListener() {
        @Override
        public void onReceive(final byte type, final Object obj) {
            Logger.log(TAG, "onReceive: type = " + HexUtils.toHexString(new byte[] {type}) + ",obj = " + obj);
            switch (type) {
                case CommandCode.COMMAND_SET_ALARM_CLOCK: {
                    loadReminds();
                    break;
                }
            }
        }

        @Override
        public void onResponse(final byte type) {
        }
    };

    public RemindPresenter(RemindView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.boxStore = HealthDataStore.getInstance();
        this.settings = SettingsStore.getInstance();
        this.notifier = BluetoothCommandManager.getInstance();
    }

    /**
     * Chains remindType 3, alarmType 0, or alarmType 2 into one query, then emits its result once
     * and completes. An exception thrown by find reaches the observer's onError through
     * Observable.create.
     */
    private void queryRepeatReminds(ObservableEmitter<List<Remind>> e) throws Exception {
        List<Remind> list = boxStore.getRemindQuery().equal(RemindEntityInfo.remindType, 3L).equal(RemindEntityInfo.alarmType, 0L).or().equal(RemindEntityInfo.alarmType, 2L).build().find();
        e.onNext(list);
        e.onComplete();
    }

    private void scheduleAlarms(List list) {
        // Bit 0x40 of the second function config is passed on as the nightMode argument.
        boolean nightMode = (settings.getBleFunctionConfig1() & 0x40) != 0;
        // Reminders with remindType 3 and alarmType 3 are fetched fresh here and come first, with
        // the given list appended after them, so both go out in one send.
        List<Remind> remindsList = boxStore.getRemindQuery().equal(RemindEntityInfo.remindType, 3L).equal(RemindEntityInfo.alarmType, 3L).build().find();
        remindsList.addAll(list);
        int nReminds = remindsList.size();
        ArrayList<AlarmInfo> alarmList = new ArrayList<>();
        for (int i = 0; i < nReminds; i++) {
            Remind remind = remindsList.get(i);
            AlarmInfo alarm = new AlarmInfo();
            alarm.setType(remind.getAlarmType());
            alarm.setEnable(remind.isEnable());
            alarm.setHour(remind.getStartHour());
            alarm.setMinute(remind.getStartMinute());
            alarm.setRepeat(remind.getRepeat());
            alarmList.add(alarm);
        }

        // Nothing is sent when both sources are empty.
        if (alarmList.isEmpty()) {
            return;
        }

        BluetoothCommandManager.getInstance().sendRecordList(alarmList, nightMode);
    }

    /**
     * Runs the store query and the Bluetooth send off the caller's thread; the lambda holds the
     * same list object it was given.
     */
    public final void postScheduleAlarms(List<Remind> list) {
        BackgroundExecutor.getInstance().execute(() -> scheduleAlarms(list));
    }

    @Override
    public void register() {
        BleEventRegistry.getInstance().register(reminderReceiver);
    }

    @Override
    public void unregister() {
        BleEventRegistry.getInstance().unregister(reminderReceiver);
        // Only the list is replaced with an empty one; remindCount keeps its last loaded value
        // until the next load.
        reminds = new ArrayList<>();
    }

    @Override
    public void onRemindEnableChanged(int index, Remind remind) {
        // index must fall within the loaded list. The entry is stored before scheduling, so the
        // send carries the new enable state together with every other loaded reminder.
        reminds.set(index, remind);
        boxStore.getRemindBox().put(remind);
        postScheduleAlarms(reminds);
    }

    @Override
    public int getRemindCount() {
        return remindCount;
    }

    @Override
    public void reload() {
        loadReminds();
        // If the device replies with COMMAND_SET_ALARM_CLOCK, reminderReceiver loads the list a
        // second time.
        notifier.requestAlarmClock();
    }

    @Override
    public long getRemindId(int index) {
        // Indices at or past the list size give -1 rather than throwing.
        long remindId = -1;
        if (index < reminds.size()) {
            remindId = reminds.get(index).getId();
        }

        return remindId;
    }

    public final void loadReminds() {
        Observable
                .<List<Remind>>create(e -> queryRepeatReminds(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Remind>>() {
                    public Disposable disposable;

                    @Override
                    public void onNext(List<Remind> list) {
                        // List state and view updates all happen here on the main thread, so
                        // reminds and remindCount change together.
                        reminds = list;
                        remindCount = list.size();
                        view.showRemindList(list);
                        view.setEmptyVisible(!list.isEmpty());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscription is disposed on either terminal event, using the
                        // disposable captured in onSubscribe, which runs first.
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

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }
}
