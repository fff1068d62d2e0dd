/*
 * Receives live readings from the band, but acts only on step and heart-rate readings; the other
 * callbacks do nothing. Today's step readings are kept as one pending value, and a repeating timer
 * writes it to GoogleFitHistory. That timer starts on btConnected, first runs after 10 s and then
 * every 120 s. Step readings for other dates are written at once. Heart-rate readings are
 * debounced by a one-shot 2 s timer. The object's own monitor guards the pending steps, the update
 * flag and the timer fields.
 */
package com.ixrinex.running.service;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.googleFit.GoogleFitHistory;
import com.ixrinex.running.inteface.IRealTimeDataListener;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时参数与手机数据同步
 */
public class MyRealTimeDataListener implements IRealTimeDataListener {
    private static final String TAG = "MyRealTimeDataListener";
    private Steps steps;
    /**
     * Set when a new step reading for today arrives and cleared when the timer takes it, always
     * under the object lock.
     */
    private boolean isDataUpdate = false;
    private GoogleFitHistory googleFitHistory = GoogleFitHistory.getInstance();
    /**
     * Both values are in milliseconds: the first flush runs 10 s after connecting, then one runs
     * every 120 s.
     */
    private long delay = 10 * 1000;
    private long period = 120 * 1000;
    private Timer mTimer, mTimerHR;
    private TimerTask mTask, mTaskHR;

    private boolean getGoogleFitOpen() {
        return PreferencesHelper.getInstance().isGoogleFitOpen();
    }

    @Override
    public void receiveSteps(Steps steps) {
        if (getGoogleFitOpen()) {
            // Today's totals can change again, so only the latest is kept for the next timer run.
            // A reading for any other date is written straight through.
            if (steps.getDate().equals(BtPactUtil.getCurDateStr())) {
                // This pairs with the timer's read-and-clear block, so a reading can't land
                // between the timer reading the value and clearing the flag.
                synchronized (this) {
                    isDataUpdate = true;
                    this.steps = steps;
                }
            } else {
                googleFitHistory.updateStepsData(steps);
            }
        }
    }

    @Override
    public void receiveHeartRate(HeartRate heartRate) {
        // Each reading cancels any pending one. For example, readings at 0 s, 1 s and 1.5 s lead
        // to only the 1.5 s reading being written, at about 3.5 s.
        startTimerTaskHR(heartRate);
    }

    @Override
    public void receiveSport(Sport sport) {

    }

    @Override
    public void receiveOxygen(Oxygen oxygen) {

    }

    @Override
    public void receivePressure(Pressure pressure) {

    }

    @Override
    public void receiveSleep(Sleep sleep) {

    }

    @Override
    public void receiveTemperature(Temperature temperature) {

    }

    public void btConnected() {
        startTimerTask();
    }

    private synchronized void startTimerTask() {
        // Cancelling first keeps exactly one flush timer alive across repeated connects.
        stopTimerTask();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // The value is copied under the lock and written outside it, so a slow history
                // update does not block receiveSteps.
                Steps pending = null;
                synchronized (MyRealTimeDataListener.this) {
                    if (isDataUpdate) {
                        pending = steps;
                        isDataUpdate = false;
                    }
                }
                if (pending != null) {
                    googleFitHistory.updateStepsData(pending);
                }
                if (!Utils.isConnectBle()) {
                    synchronized (MyRealTimeDataListener.this) {
                        // The timer stops itself once the link is down. The identity check stops
                        // it from cancelling a newer timer that a reconnect started meanwhile.
                        if (mTask == this) stopTimerTask();
                    }
                }
            }
        };
        mTimer.schedule(mTask, delay, period);
    }

    /**
     * This method takes no lock itself; every caller already holds the object monitor.
     */
    private void stopTimerTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    private synchronized void startTimerTaskHR(final HeartRate heartRate) {
        stopTimerTaskHR();
        mTimerHR = new Timer();
        mTaskHR = new TimerTask() {
            @Override
            public void run() {
                if (getGoogleFitOpen()) {
                    googleFitHistory.updateBpmData(heartRate);
                }
                synchronized (MyRealTimeDataListener.this) {
                    if (mTaskHR == this) stopTimerTaskHR();
                }
            }
        };
        mTimerHR.schedule(mTaskHR, 2 * 1000);
    }

    private void stopTimerTaskHR() {
        if (mTimerHR != null) {
            mTimerHR.cancel();
            mTimerHR = null;
        }
        if (mTaskHR != null) {
            mTaskHR.cancel();
            mTaskHR = null;
        }
    }
}
