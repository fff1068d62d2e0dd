/*
 * Loads one do-not-disturb time window into a view, lets the user edit it, then stores it and
 * sends it to the device. onLoadData first builds a default Remind (22:00 to 06:00, disabled). It
 * then queries the database on an io thread for the first Remind of type 5 and, back on the main
 * thread, adopts that row or the default and pushes the enable flag and the start and end strings
 * to the view. Edited times live in the four int fields and reach the shared remind only in
 * saveDisturb, which stores it and then sends the same values through BTCommandManager.
 */
package com.ixrinex.running.function.disturb;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.library.bean.DisturbReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DisturbPresenter implements DisturbContract.Presenter {

    private static final String TAG = "DisturbPresenter";

    private DisturbContract.View mView;
    /**
     * The record being edited: setRemindData replaces it with the loaded object, so saveDisturb
     * puts back the stored row when one was found, otherwise the default built in initData.
     */
    private Remind remind;

    /**
     * Working start time. The defaults apply until setRemindData overwrites them, and the time is
     * copied into remind only when saveDisturb runs.
     */
    private int startHour = 22;
    private int startMinute = 0;

    private int endHour = 6;
    private int endMinute = 0;

    /**
     * Filled by setTimePickerValue. setStartTime and setEndTime index these arrays, so a picker
     * must have been shown before either is called.
     */
    private String[] hourPickenValue;
    private String[] minutePickenValue;

    private DBHelper dbHelper;

    /**
     * Registers itself with the view, so the view can call back as soon as it is constructed.
     */
    DisturbPresenter(DisturbContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);

        dbHelper = DBHelper.getInstance();
    }

    @Override
    public void onLoadData() {
        initData();
        getDisturbData();
    }

    private void initData() {
        // Default record, used whenever the query finds no row of type 5.
        remind = new Remind();
        remind.setRemindType(5);
        remind.setEnable(false);
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);
    }

    private void getDisturbData() {
        Observable.create((ObservableOnSubscribe<Remind>) emitter -> {
            Remind dbRemind = dbHelper
                    .getRemindQuery()
                    .equal(Remind_.remindType, 5L)
                    .build()
                    .findFirst();
            // Emitting the default when nothing is stored keeps the view filled on first use. A
            // query exception goes to onError instead, which only disposes, so the view is then
            // left unfilled.
            emitter.onNext(dbRemind != null ? dbRemind : remind);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Remind>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Remind dbRemind) {
                        setRemindData(dbRemind);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes on either terminal event so the subscription holds nothing
                        // after the single emission.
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
     * Runs on the main thread, so the view calls are made there. It syncs the editable fields to
     * the loaded record before formatting, so later pickers open at the stored times.
     */
    private void setRemindData(Remind dbRemind) {
        this.remind = dbRemind;

        this.startHour = dbRemind.getStartHour();
        this.startMinute = dbRemind.getStartMinute();
        this.endHour = dbRemind.getEndHour();
        this.endMinute = dbRemind.getEndMinute();

        String startHourString = Utils.formatTimeString(startHour);
        String startMinuteString = Utils.formatTimeString(startMinute);
        String endHourString = Utils.formatTimeString(endHour);
        String endMinuteSting = Utils.formatTimeString(endMinute);

        String startTime = startHourString + ":" + startMinuteString;
        String endTime = endHourString + ":" + endMinuteSting;
        mView.showDisturbEnable(dbRemind.isEnable());
        mView.showStartTime(startTime);
        mView.showEndTime(endTime);
    }

    @Override
    public void onVisibleChange() {

    }

    @Override
    public void setDisturbEnable(boolean isDisturbEnable) {
        // Unlike the times, the flag is written onto remind at once and is saved with whatever
        // remind holds when saveDisturb runs.
        remind.setEnable(isDisturbEnable);
    }

    @Override
    public void setTimePickerValue(boolean isStart) {
        // One loop fills both arrays: 60 minute labels, and hour labels only while i is below 24.
        hourPickenValue = new String[24];
        minutePickenValue = new String[60];

        for (int i = 0; i < minutePickenValue.length; i++) {
            minutePickenValue[i] = Utils.formatTimeString(i);
            if (i < 24) {
                hourPickenValue[i] = Utils.formatTimeString(i);
            }
        }

        int moveToHour = 0;
        int moveToHourMinute = 0;
        if (isStart) {
            moveToHour = startHour;
            moveToHourMinute = startMinute;
        } else {
            moveToHour = endHour;
            moveToHourMinute = endMinute;
        }

        // Out-of-range stored values open the picker at index 0. For example, a stored hour of 25
        // shows the first hour label.
        if (moveToHour < 0 || moveToHour >= hourPickenValue.length)
            moveToHour = 0;

        if (moveToHourMinute < 0 || moveToHourMinute >= minutePickenValue.length)
            moveToHourMinute = 0;

        mView.showTimePicker(hourPickenValue, minutePickenValue, moveToHour, moveToHourMinute);
    }

    @Override
    public void setStartTime(int hourPosition, int minutePosition) {
        // Clamps the picker positions, then parses the chosen label back to an int, so the stored
        // time is whatever the label reads.
        if (hourPosition < 0 || hourPosition >= hourPickenValue.length)
            hourPosition = 0;

        if (minutePosition < 0 || minutePosition >= minutePickenValue.length)
            minutePosition = 0;

        String hourString = hourPickenValue[hourPosition];
        String minuteString = minutePickenValue[minutePosition];

        // Integer.valueOf throws NumberFormatException if a label is not a plain integer.
        startHour = Integer.valueOf(hourString);
        startMinute = Integer.valueOf(minuteString);

        String startTime = Utils.formatTimeString(startHour) + ":" + Utils.formatTimeString(startMinute);
        mView.showStartTime(startTime);
    }

    @Override
    public void setEndTime(int hourPosition, int minutePosition) {
        if (hourPosition < 0 || hourPosition >= hourPickenValue.length)
            hourPosition = 0;
        if (minutePosition < 0 || minutePosition >= minutePickenValue.length)
            minutePosition = 0;

        String hourString = hourPickenValue[hourPosition];
        String minuteString = minutePickenValue[minutePosition];

        endHour = Integer.valueOf(hourString);
        endMinute = Integer.valueOf(minuteString);

        String endTime = Utils.formatTimeString(endHour) + ":" + Utils.formatTimeString(endMinute);
        mView.showEndTime(endTime);
    }

    @Override
    public void saveDisturb() {
        // Copies the working fields in first, so both the stored row and the command carry the
        // edited times.
        remind.setStartHour(startHour);
        remind.setStartMinute(startMinute);
        remind.setEndHour(endHour);
        remind.setEndMinute(endMinute);

        // Persists before sending, so the database already matches what the device is told.
        dbHelper.getRemindBox().put(remind);

        sendCommand();
    }

    private void sendCommand() {
        DisturbReturn dr = new DisturbReturn();
        dr.setEnable(remind.isEnable());
        dr.setStartHour(remind.getStartHour());
        dr.setStartMinute(remind.getStartMinute());
        dr.setEndHour(remind.getEndHour());
        dr.setEndMinute(remind.getEndMinute());
        BTCommandManager.getInstance().command_a2d_setDisturb(dr);
    }
}
