/*
 * Manages eight drink reminders: loading them, editing their times and a shared weekday repeat
 * mask, saving, and syncing to a device. onLoadData registers a device-command listener, builds
 * eight defaults and queries the stored type-3 reminders off the main thread. The overall enable
 * flag lives in PreferencesHelper. saveRemind stores everything but sends only that flag; the
 * reminder list goes out in sendCommand when the listener sees basic command 20, and command 3
 * closes the view.
 */
package com.ixrinex.running.function.drink;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.AlarmClockReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.thread.ThreadPoolProxyFactory;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrinkPresenter implements DrinkContract.Presenter {
    private static final String TAG = "DrinkPresenter";

    private DrinkContract.View mView;
    /**
     * Assigned only in onLoadData, so saveRemind requires onLoadData to have run first.
     */
    private BTCommandManager commandManager;

    /**
     * Holds eight entries, because it is assigned only from initData's eight defaults or from a
     * stored list whose size is exactly eight.
     */
    private List<Remind> reminds;

    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;

    /**
     * Bound to the main looper, so finishView runs on the main thread whichever thread delivers
     * the device response.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mView.finishView();
            }
            super.handleMessage(msg);
        }
    };

    private String[] hourPickenValue;
    private String[] minutePickenValue;

    /**
     * Per-day flags, seeded from the first reminder's repeat bits and folded back into one mask by
     * getRepeat.
     */
    private boolean isRepeatMon = false;
    private boolean isRepeatTue = false;
    private boolean isRepeatWed = false;
    private boolean isRepeatThu = false;
    private boolean isRepeatFri = false;
    private boolean isRepeatSat = false;
    private boolean isRepeatSun = false;
    /**
     * Read from preferences rather than from the reminders, and written back there only by
     * saveRemind.
     */
    private boolean drinkEnable = false;


    public DrinkPresenter(DrinkContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);

        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        commandManager = BTCommandManager.getInstance();
        // Must be paired with detachView, which unregisters the same listener object.
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);

        initData();
        getDrinkData();
    }

    private void initData() {
        drinkEnable = preferencesHelper.isDrinkEnable();

        reminds = new ArrayList<>();

        // Default reminder times in minutes since midnight
        int[] drinkReminds = {480, 540, 690, 780, 900, 1020, 1140, 1260};
        // Each default is disabled with repeat 0, so every day flag starts false.
        for (int i = 0; i < drinkReminds.length; i++) {
            Remind remind = new Remind();
            remind.setRemindType(3);
            remind.setAlarmType(3);
            remind.setEnable(false);
            remind.setRepeat(0);

            // Splits minutes since midnight into hour and minute. For example, for 690 the minute
            // is 690 % 60 = 30, and the int cast keeps the whole part of the quotient.
            int hour = (int) Arith.div(drinkReminds[i], 60.0);
            int minute = drinkReminds[i] % 60;
            remind.setStartHour(hour);
            remind.setStartMinute(minute);

            reminds.add(remind);
        }
    }

    private void getDrinkData() {
        Observable.create((ObservableOnSubscribe<List<Remind>>) emitter -> {

            // Filters on both the remind type and the alarm type.
            List<Remind> remindDrinks = dbHelper
                    .getRemindQuery()
                    .equal(Remind_.remindType, 3L)
                    .equal(Remind_.alarmType, 3L)
                    .build()
                    .find();

            emitter.onNext(remindDrinks);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Remind>>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<Remind> remindList) {
                        setRemindData(remindList);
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

    private void setRemindData(List<Remind> remindList) {
        // A stored set of any other size is deleted from the box and the in-memory defaults are
        // kept; these are written back only when saveRemind runs.
        if (remindList.size() == 8) {
            this.reminds = remindList;
        } else {
            dbHelper.getRemindBox().remove(remindList);
        }

        // Reading only entry 0 works because saveRemind writes the same mask to every reminder.
        // For example, 21 = 1|4|16 sets Mon, Wed and Fri.
        int repeat = reminds.get(0).getRepeat();
        isRepeatMon = (repeat & 1) != 0;
        isRepeatTue = (repeat & 2) != 0;
        isRepeatWed = (repeat & 4) != 0;
        isRepeatThu = (repeat & 8) != 0;
        isRepeatFri = (repeat & 16) != 0;
        isRepeatSat = (repeat & 32) != 0;
        isRepeatSun = (repeat & 64) != 0;

        mView.showDrinkEnable(drinkEnable);
        mView.showWeekRepeat(repeat);
        mView.showDrinkList(reminds);
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    @Override
    public void setDrinkEnable(boolean isDrinkEnable) {
        this.drinkEnable = isDrinkEnable;
    }

    @Override
    public void setItemDrinkEnable(int position, Remind remind) {
        // Replaces the list entry with the caller's object rather than copying fields, so later
        // edits act on that object.
        reminds.set(position, remind);
        mView.updateDrinkList(position, remind, 1);
    }

    @Override
    public void showPickerValue(int position) {
        // Rebuilt on every call: 60 minute labels, and hour labels only for indexes below 24.
        hourPickenValue = new String[24];
        minutePickenValue = new String[60];
        for (int i = 0; i < minutePickenValue.length; i++) {
            minutePickenValue[i] = Utils.formatTimeString(i);
            if (i < 24) {
                hourPickenValue[i] = Utils.formatTimeString(i);
            }
        }

        int startHour = reminds.get(position).getStartHour();
        int startMinute = reminds.get(position).getStartMinute();

        int selectedHour = 0;
        int selectedMinute = 0;
        // A stored time outside the label ranges opens the picker at index 0.
        if (startHour >= 0 && startHour < hourPickenValue.length) {
            selectedHour = startHour;
        }
        if (startMinute >= 0 && startMinute < minutePickenValue.length) {
            selectedMinute = startMinute;
        }

        mView.showTimePicker(hourPickenValue, minutePickenValue, selectedHour, selectedMinute, position);
    }

    @Override
    public void setDrinkTime(int selectedHour, int selectedMinute, int selectedIndex) {
        // Indexes the label arrays, so showPickerValue must have run first. Out-of-range positions
        // are clamped to 0.
        if (selectedHour < 0 || selectedHour >= hourPickenValue.length)
            selectedHour = 0;

        if (selectedMinute < 0 || selectedMinute >= minutePickenValue.length)
            selectedMinute = 0;

        String hourString = hourPickenValue[selectedHour];
        String minuteSting = minutePickenValue[selectedMinute];
        int hour = Integer.valueOf(hourString);
        int minute = Integer.valueOf(minuteSting);

        // Edits the reminder in place. selectedIndex must be a valid list position from 0 to 7.
        Remind remind = this.reminds.get(selectedIndex);
        remind.setStartHour(hour);
        remind.setStartMinute(minute);
        mView.updateDrinkList(selectedIndex, remind, 0);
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
    public void saveRemind() {
        preferencesHelper.setDrinkEnable(drinkEnable);

        // The current day flags become one mask that is applied to all eight reminders before they
        // are stored.
        int repeat = getRepeat();

        for (int i = 0; i < reminds.size(); i++) {
            reminds.get(i).setRepeat(repeat);
        }

        dbHelper.getRemindBox().put(reminds);

        // Only the enable flag is sent here. The reminders themselves are sent by sendCommand once
        // the listener receives command 20.
        commandManager.command_a2d_setDrinkEnable(drinkEnable);
    }

    private void sendCommand() {
        // Runs on a pooled thread and reads the reminders back from the database, so it sends what
        // was last stored rather than the in-memory list.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(() -> {
            Log.e(TAG, "sendCommand: 发送喝水提醒");
            List<Remind> reminds = dbHelper
                    .getRemindQuery()
                    .equal(Remind_.remindType, 3L)
                    .build()
                    .find();

            if (reminds.isEmpty())
                return;

            // The drink flag passed with the list is bit 0x40 of the stored function config, not
            // drinkEnable.
            boolean drink = (preferencesHelper.getFunctionConfig1() & 0x40) != 0;

            int size = reminds.size();
            ArrayList<AlarmClockReturn> all = new ArrayList<>();
            // Maps each stored reminder one-to-one onto an AlarmClockReturn, carrying its type,
            // enable flag, start time and repeat mask.
            for (int i = 0; i < size; i++) {

                Remind remind = reminds.get(i);
                AlarmClockReturn acr = new AlarmClockReturn();
                acr.setType(remind.getAlarmType());
                acr.setEnable(remind.isEnable());
                acr.setHour(remind.getStartHour());
                acr.setMinute(remind.getStartMinute());
                acr.setRepeat(remind.getRepeat());

                all.add(acr);
            }
            if (all.isEmpty())
                return;

            BTCommandManager.getInstance().command_a2d_setAlarmClock(all, drink);
        });
    }

    /**
     * Inverse of the decoding in setRemindData. For example, Mon + Sat + Sun gives 1|32|64 = 97.
     */
    private int getRepeat() {
        int repeat = 0;
        if (isRepeatMon)
            repeat |= 1;
        if (isRepeatTue)
            repeat |= 2;
        if (isRepeatWed)
            repeat |= 4;
        if (isRepeatThu)
            repeat |= 8;
        if (isRepeatFri)
            repeat |= 16;
        if (isRepeatSat)
            repeat |= 32;
        if (isRepeatSun)
            repeat |= 64;
        return repeat;
    }

    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onResponse(byte basicCmd) {
            // Command 20 triggers the reminder upload. Command 3 posts message 0, which the
            // handler turns into finishView.
            if (basicCmd == 20) {
                sendCommand();
            } else if (basicCmd == 3) {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onReceive(byte basicCmd, Object obj) {

        }
    };
}
