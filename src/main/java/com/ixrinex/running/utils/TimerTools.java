package com.ixrinex.running.utils;

import unnamed.CountDownTimer;

/**
 * Runs a task once after a delay; starting again replaces the pending run.
 */
public class TimerTools {

    private final CountDownTimer timer = new CountDownTimer();

    public void startTimerTask(long delayMillis, Runnable task) {
        timer.start(delayMillis, task::run);
    }

    public void stopTimerTask() {
        timer.cancel();
    }
}
