/*
 * Drives the add/edit alarm screen: it fills the view's pickers and ring list with defaults, then
 * loads the stored Remind for remindId off the main thread and pushes its values back to the view.
 * The view reports day toggles, ring choices and picker positions back through the setters, which
 * only update fields here. saveReminder folds these fields into a Remind, stores it through
 * DBHelper and then resends every reminder with remindType 3 to the device over Bluetooth.
 * deleteReminder removes the record and resends the same way.
 */
package com.ixrinex.running.function.alarm;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.AlarmRing;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmInfo;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

public class AddAlarmPresenter implements AddAlarmContract.Presenter {

    private static final String TAG = "AddAlarmPresenter";
    private AddAlarmContract.View mView;

    /**
     * Picker labels, rebuilt by setPickerValue on each onLoadData; the view gets the same arrays
     * it later reports positions into.
     */
    private String[] hourValue;
    private String[] minValue;
    private String[] typeValue;
    /**
     * Per-day repeat flags. getRepeat packs them into a bit mask and setRemindData unpacks a mask
     * back into them.
     */
    private boolean isRepeatMon = false;
    private boolean isRepeatTue = false;
    private boolean isRepeatWed = false;
    private boolean isRepeatThu = false;
    private boolean isRepeatFri = false;
    private boolean isRepeatSat = false;
    private boolean isRepeatSun = false;
    /**
     * Starts true so a new alarm has its ring on. A loaded Remind overwrites it in setRemindData.
     */
    private boolean ringEnable = true;

    /**
     * Stays null for a new alarm until saveReminder creates one; once loaded it is the same record
     * that is updated and put back.
     */
    private Remind remind;
    /**
     * Position in ringArrayList of the single ring marked enabled; it is stored on the Remind as
     * its ring index.
     */
    private int ringIndex = 0;
    private long remindId;
    private int alarmRingNumber; //铃声个数
    private ArrayList<AlarmRing> ringArrayList = new ArrayList<>();
    private DBHelper dbHelper;
    private SettingsStore preferencesHelper;

    public AddAlarmPresenter(AddAlarmContract.View view, long id) {
        mView = view;
        mView.setPresenter(this);
        remindId = id;
        dbHelper = DBHelper.getInstance();
        preferencesHelper = SettingsStore.getInstance();
    }

    /**
     * initData runs first so the view shows defaults at once; the asynchronous load may replace
     * them later on the main thread.
     */
    @Override
    public void onLoadData() {
        initData();
        getAlarmClockData();
    }

    @Override
    public void onVisibleChange() {

    }

    private void initData() {
        setPickerValue();                       //设置选择框数据
        // Bit 25 of the first config decides whether the reminder type picker is offered, and bit
        // 6 of the second decides whether ring settings are shown.
        int funcConfig = preferencesHelper.getBleFunctionConfig();
        int funcConfig1 = preferencesHelper.getBleFunctionConfig1();
        boolean showViewType = (funcConfig & (1 << 25)) != 0;
        boolean showRing = (funcConfig1 & (1 << 6)) != 0;
        // The ring count must be read before setAlarmRingList, which builds one entry per ring.
        alarmRingNumber = preferencesHelper.getAlarmRingNumber();
        setAlarmRingList();
        mView.showViewTypeEnable(showViewType);             //设置用户是否可以选择提醒类型 true :展示类型选择控件
        // A mask of 0 means no day is ticked until a stored repeat mask arrives.
        mView.showWeekRepeat(0);                //设置重复星期
        mView.showRingView(showRing);                       //展示铃声设置,true:铃声设置
        mView.setRingEnableView(ringEnable);                //设置铃声开关
        mView.showRingList(ringArrayList);                      //展示铃声列表
    }

    //设置铃声列表
    private void setAlarmRingList() {
        ringArrayList.clear();
        // Each entry's name is the alarm_ring string plus a 1-based number. With 3 rings and
        // ringIndex 0 this gives entries numbered 1, 2 and 3, with only the first enabled. A count
        // of 0 leaves the list empty.
        for (int i = 0; i < alarmRingNumber; i++) {
            AlarmRing alarmRing = new AlarmRing();
            String name = UIUtils.getString(R.string.alarm_ring) + (i + 1);
            alarmRing.setRingName(name);
            alarmRing.setRingEnable(ringIndex == i);
            ringArrayList.add(alarmRing);
        }
    }

    //设置选择框数据
    private void setPickerValue() {
        hourValue = new String[24];
        minValue = new String[60];
        // One pass fills both arrays: all 60 minute labels, plus hour labels while i is below 24.
        for (int i = 0; i < minValue.length; i++) {
            minValue[i] = WeatherUtils.formatTwoDigits(i);
            if (i < 24) {
                hourValue[i] = WeatherUtils.formatTwoDigits(i);
            }
        }
        typeValue = new String[2];
        typeValue[0] = UIUtils.getString(R.string.alarm_type_general);
        typeValue[1] = UIUtils.getString(R.string.alarm_type_medicine);
        // New alarms open at 09:00 with the first reminder type selected.
        mView.showAlarmClockPicker(hourValue, minValue, 9, 0);
        mView.showAlarmClockTypePicker(typeValue, 0);
    }

    /**
     * Reads the record on an io thread and applies it on the main thread, because setRemindData
     * touches the view.
     */
    private void getAlarmClockData() {
        Observable.create((ObservableEmitter<Remind> emitter) -> {
            Remind remind = dbHelper.getRemindBox().get(remindId);

            // With no record for remindId nothing is emitted and the stream does not complete, so
            // the defaults from initData stay on screen.
            if (remind != null) {
                emitter.onNext(remind);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Remind o) {
                        setRemindData(o);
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

    /**
     * 设置提醒数据
     *
     * @param o
     */
    private void setRemindData(Remind o) {
        remind = o;
        int repeat = remind.getRepeat();
        int hour = remind.getStartHour();
        int minute = remind.getStartMinute();
        int type = remind.getAlarmType();
        ringEnable = remind.isRingEnable();
        ringIndex = remind.getRingIndex();
        setAlarmRingList();
        // A stored alarm type of 0 selects picker position 0. Any other value selects position 1,
        // which is the reverse of the mapping in saveReminder.
        int typeIpos = (type == 0) ? 0 : 1;

        // Unpacks one bit per day. For example, a mask of 0x45 (69) sets Monday (0x01), Wednesday
        // (0x04) and Sunday (0x40).
        isRepeatMon = (repeat & 0x01) != 0;
        isRepeatTue = (repeat & 0x02) != 0;
        isRepeatWed = (repeat & 0x04) != 0;
        isRepeatThu = (repeat & 0x08) != 0;
        isRepeatFri = (repeat & 0x10) != 0;
        isRepeatSat = (repeat & 0x20) != 0;
        isRepeatSun = (repeat & 0x40) != 0;

        // The raw mask goes to the view unchanged, so the view must decode it with the same bit
        // layout.
        mView.showWeekRepeat(repeat);
        mView.showPickerPosition(hour, minute, typeIpos);
        mView.setRingEnableView(ringEnable);
        mView.showRingList(ringArrayList);
    }

    @Override
    public void setRepeatMon(boolean isRepeatMon) {
        this.isRepeatMon = isRepeatMon;
    }

    @Override
    public void setRepeatTue(boolean isRepeatTue) {
        this.isRepeatTue = isRepeatTue;
    }

    @Override
    public void setRepeatWed(boolean isRepeatWed) {
        this.isRepeatWed = isRepeatWed;
    }

    @Override
    public void setRepeatThu(boolean isRepeatThu) {
        this.isRepeatThu = isRepeatThu;
    }

    @Override
    public void setRepeatFri(boolean isRepeatFri) {
        this.isRepeatFri = isRepeatFri;
    }

    @Override
    public void setRepeatSat(boolean isRepeatSat) {
        this.isRepeatSat = isRepeatSat;
    }

    @Override
    public void setRepeatSun(boolean isRepeatSun) {
        this.isRepeatSun = isRepeatSun;
    }

    @Override
    public void setRingEnable(boolean ringEnable) {
        // The field and the switch view are updated together so both show the same state.
        this.ringEnable = ringEnable;
        mView.setRingEnableView(ringEnable);
    }

    @Override
    public void setItemEnable(int position) {
        // Marks only the item at position as enabled. A position outside the list leaves every
        // item disabled, but ringIndex still takes that value.
        this.ringIndex = position;
        for (int i = 0; i < ringArrayList.size(); i++) {
            AlarmRing alarmRing = ringArrayList.get(i);
            alarmRing.setRingEnable(position == i);
        }
        mView.showRingList(ringArrayList);
    }

    @Override
    public void saveReminder() {
        int type;
        int repeat;

        // A new record gets remindType 3 so that sendCommand's query picks it up, and it starts
        // enabled.
        if (remind == null) {
            remind = new Remind();
            remind.setRemindType(3);
            remind.setEnable(true);
        }

        int hour = mView.getPickerHourValue();
        int min = mView.getPickerMinuteValue();
        int typePosition = mView.getPickerTypeValue();

        // Picker position 1 is stored as alarm type 2, and every other position as 0.
        type = (typePosition == 1) ? 2 : 0;
        repeat = getRepeat();
        remind.setStartHour(hour);
        remind.setStartMinute(min);
        remind.setRepeat(repeat);
        remind.setAlarmType(type);
        remind.setRingEnable(ringEnable);
        remind.setRingIndex(ringIndex);

        // The put finishes on the calling thread before sendCommand queues its query, so the
        // resend includes this record.
        dbHelper.getRemindBox().put(remind);            //保存数据

        sendCommand();
    }

    //获取全部星期
    private int getRepeat() {
        // ORs in one bit per ticked day. Monday, Wednesday and Sunday give 0x01 | 0x04 | 0x40 =
        // 0x45.
        int repeat = 0;

        if (isRepeatMon) {
            repeat |= 0x01;
        }

        if (isRepeatTue) {
            repeat |= 0x02;
        }

        if (isRepeatWed) {
            repeat |= 0x04;
        }

        if (isRepeatThu) {
            repeat |= 0x08;
        }

        if (isRepeatFri) {
            repeat |= 0x10;
        }

        if (isRepeatSat) {
            repeat |= 0x20;
        }

        if (isRepeatSun) {
            repeat |= 0x40;
        }
        return repeat;
    }


    /**
     * 发送蓝牙指令(闹钟提醒指令)
     */
    private void sendCommand() {
        // Runs on the shared normal thread pool. It rebuilds the full list from the database, not
        // just the edited alarm, so the device gets every remindType 3 record in a single send.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            //获取提醒列表
            List<Remind> list = dbHelper.getRemindQuery()
                    .equal(Remind_.remindType, 3L)
                    .build()
                    .find();

            // The global ring flag sent with the list comes from bit 6 of the second config; each
            // entry also carries its own ring setting.
            int funcConfig1 = preferencesHelper.getBleFunctionConfig1();
            boolean ringEnable = (funcConfig1 & (1 << 6)) != 0;

            // When no records are left, an empty list is still sent, so deleting the last alarm is
            // also reported to the device.
            if (list.isEmpty()) {
                ArrayList<AlarmInfo> alarmClockArrayList = new ArrayList<>();
                BluetoothCommandManager.getInstance().sendRecordList(alarmClockArrayList, ringEnable);
                return;
            }

            int size = list.size();

            ArrayList<AlarmInfo> alarmClockArrayList = new ArrayList<>();
            // Copies type, enable flag, time, repeat mask and ring settings from each Remind into
            // an AlarmInfo, keeping the query's order.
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
            BluetoothCommandManager.getInstance().sendRecordList(alarmClockArrayList,ringEnable);
        });
    }


    @Override
    public void deleteReminder() {
        // An id of 0 skips both the removal and the resend.
        if (remindId != 0) {
            dbHelper.getRemindBox().remove(remindId);
            sendCommand();
        }
    }
}
