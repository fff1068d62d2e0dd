/*
 * Backs the alarm list screen. On each visibility change it reloads alarm reminders from the
 * database off the main thread and shows them, and it asks the watch for its alarm data. A
 * registered Bluetooth listener reloads the list when an alarm-clock command arrives. Toggling an
 * alarm replaces the entry in the shown list, persists it, and sends the combined alarm set to the
 * device from the thread pool. onLoadData must run before the list is used, and detachView undoes
 * its registration.
 */
package com.ixrinex.running.function.alarm;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.ALog;
import com.tool.library.ByteConversion;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmInfo;
import unnamed.BleEventRegistry;
import unnamed.BluetoothCommandManager;
import unnamed.CommandListener;

public class AlarmPresenter implements AlarmContract.Presenter {

    private static final String TAG = "AlarmPresenter";

    private AlarmContract.View mView;
    /**
     * Holds the rows currently shown; it is replaced wholesale on each reload, and positions from
     * the view index into it.
     */
    private List<Remind> list;
    /**
     * Cached size of the last loaded list; it stays 0 until the first load delivers.
     */
    private int alarmCount;
    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;
    private BluetoothCommandManager btCommandManager;

    public AlarmPresenter(AlarmContract.View view) {
        alarmCount = 0;
        mView = view;
        mView.setPresenter(this);
        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
        btCommandManager = BluetoothCommandManager.getInstance();
    }

    @Override
    public void onLoadData() {
        // Registered here and unregistered in detachView, so the two calls must stay paired.
        BleEventRegistry.getInstance().register(iDeviceCommandListener);
        // An empty list keeps getAlarmId, which then returns -1, working before the first query
        // delivers.
        list = new ArrayList<>();
    }

    @Override
    public void onVisibleChange() {
        // Shows the local records first; the device request may later trigger another reload
        // through the listener.
        getAlarmClockData();
        btCommandManager.requestAlarmClock();        //获取手表闹钟数据
    }

    /**
     * 获取数据库
     */
    private void getAlarmClockData() {
        // The query runs on an io thread; the result is applied on the main thread because it
        // updates the view.
        Observable.create((ObservableEmitter<List<Remind>> e) -> {
            e.onNext(dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 3L)
                    .equal(Remind_.alarmType, 0L)
                    .or()
                    .equal(Remind_.alarmType, 2L)
                    .build()
                    .find());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Remind>>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<Remind> reminderList) {
                        list = reminderList;
                        // The count and the list are set together so getAlarmCount always matches
                        // the rows passed to showAlarmList.
                        alarmCount = list.size();
                        mView.showAlarmList(list);          //展示闹钟列表
                        mView.showRecyclerView(!list.isEmpty());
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
    public int getAlarmCount() {
        return alarmCount;
    }

    @Override
    public long getAlarmId(int which) {
        // A position at or past the end returns -1 rather than an id.
        if (which < list.size()) {
            return list.get(which).getId();
        }
        return -1;
    }

    @Override
    public void setAlarmClockEnable(int which, Remind remind) {
        // The shown list is updated, the record is stored, and that same list is then sent, so the
        // device gets the toggled state.
        list.set(which, remind);
        dbHelper.getRemindBox().put(remind);
        sendCommand(list);              //发送闹钟数据
    }

    /**
     * 页面回收
     */
    @Override
    public void detachView() {
        BleEventRegistry.getInstance().unregister(iDeviceCommandListener);
    }


    /**
     * 发送数据给蓝牙设备
     */
    private void sendCommand(List<Remind> reminderList) {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            // Bit 6 of the function config is sent as the global ring flag.
            int funcConfig = preferencesHelper.getFunctionConfig1();
            boolean ringEnable = (funcConfig & (1 << 6)) != 0;

            // Records with alarmType 3 are not in the shown list, so they are fetched here and
            // placed ahead of the shown reminders in the list sent to the device.
            List<Remind> list = dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 3L)
                    .equal(Remind_.alarmType, 3L)
                    .build()
                    .find();

            list.addAll(reminderList);

            int size = list.size();

            ArrayList<AlarmInfo> alarmClockArrayList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                Remind remind = list.get(i);
                AlarmInfo alarmClockReturn = new AlarmInfo();
                alarmClockReturn.setType(remind.getAlarmType());
                alarmClockReturn.setEnable(remind.isEnable());
                alarmClockReturn.setHour(remind.getStartHour());
                alarmClockReturn.setMinute(remind.getStartMinute());
                alarmClockReturn.setRepeat(remind.getRepeat());
                alarmClockReturn.setRingEnable(remind.isRingEnable());
                alarmClockReturn.setRingNumber(remind.getRingIndex());
                alarmClockArrayList.add(alarmClockReturn);
            }

            // Unlike the add screen's resend, an empty combined list sends nothing.
            if (alarmClockArrayList.isEmpty()) {
                return;
            }

            BluetoothCommandManager.getInstance().sendRecordList(alarmClockArrayList, ringEnable);
        });
    }

    /**
     * Only COMMAND_SET_ALARM_CLOCK has an effect, and it reloads the database list; other command
     * types are just logged.
     */
    private final CommandListener iDeviceCommandListener = new CommandListener() {
        @Override
        public void onReceive(byte types, Object obj) {
            ALog.d(TAG, "onReceive: type = " + ByteConversion.bin2HexStr(new byte[]{types}) + ",obj = " + obj);
            switch (types) {
                case CommandCode.COMMAND_SET_ALARM_CLOCK:
                    getAlarmClockData();
                    break;
            }
        }

        @Override
        public void onResponse(byte types) {

        }
    };
}
