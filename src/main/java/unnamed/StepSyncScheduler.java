/*
 * Reacts to two kinds of health data and ignores the rest. Step records dated today set pending
 * and keep lastSteps while SettingsStore's isGooglefitOpen returns true; start launches a
 * repeating timer that clears pending. Each heart rate record restarts a one-shot two-second timer
 * whose task only cancels itself. Both start methods are synchronized on this object, and each
 * cancels its earlier timer before creating a new one.
 */
package unnamed;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;

import java.util.Timer;
import java.util.TimerTask;

public class StepSyncScheduler implements DataListener {

    public Timer stepTimer;
    public Timer heartRateTimer;
    public TimerTask stepTimerTask;
    public TimerTask heartRateTimerTask;

    public boolean pending;
    /**
     * The step timer first fires 10 s after start, then every 120000 ms, two minutes.
     */
    public long delayMs = 10000;
    public long periodMs = 2 * 60 * 1000;
    public Steps lastSteps;

    public StepSyncScheduler() {
        pending = false;
    }

    @Override
    public void onSport(Sport sport) {
    }

    @Override
    public void onSteps(Steps steps) {
        if (isLoggedIn()) {
            final String today = DateUtils2.today();
            // Records for other days are ignored; the match needs getDate to use the same string
            // form as DateUtils2.today.
            if (steps.getDate().equals(today)) {
                pending = true;
                lastSteps = steps;
            }
        }
    }

    @Override
    public void onHeartRate(HeartRate heartRate) {
        startHeartRateTimer(heartRate);
    }

    @Override
    public void onPressure(Pressure pressure) {

    }

    @Override
    public void onTemperature(Temperature temperature) {

    }

    @Override
    public void onSleep(Sleep sleep) {

    }

    @Override
    public void onOxygen(Oxygen oxygen) {

    }

    public void start() {
        startStepTimer();
    }

    public final boolean isLoggedIn() {
        return SettingsStore.getInstance().isGooglefitOpen();
    }

    public final synchronized void startStepTimer() {
        // Cancels any earlier step timer first, so repeated start calls leave only one running.
        cancelStepTimer();

        stepTimer = new Timer();
        stepTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (pending) {
                    pending = false;
                }
                // Stops the repeating timer once isDefaultUnitMode returns false; this runs on the
                // timer thread without holding this object's lock.
                if (!WeatherUtils.isDefaultUnitMode()) {
                    cancelStepTimer();
                }
            }
        };

        stepTimer.schedule(stepTimerTask, delayMs, periodMs);
    }

    public final synchronized void startHeartRateTimer(HeartRate hr) {
        // Each record restarts the countdown, so a burst of heart rate records fires the task
        // once, two seconds after the last.
        cancelHeartRateTimer();

        heartRateTimer = new Timer();
        heartRateTimerTask = new TimerTask() {

            @Override
            public void run() {
                boolean loggedIn = isLoggedIn();
                synchronized (StepSyncScheduler.this) {
                    // A task replaced by a newer one must not cancel the newer timer, so it
                    // cancels only while it is still the current task.
                    if (heartRateTimerTask == this) {
                        cancelHeartRateTimer();
                    }
                }
            }
        };

        heartRateTimer.schedule(heartRateTimerTask, 2000);
    }

    /**
     * Cancels both the Timer and its task and nulls them, so a second call does nothing.
     */
    public final void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer = null;
        }

        if (stepTimerTask != null) {
            stepTimerTask.cancel();
            stepTimerTask = null;
        }
    }

    public final void cancelHeartRateTimer() {
        if (heartRateTimer != null) {
            heartRateTimer.cancel();
            heartRateTimer = null;
        }

        if (heartRateTimerTask != null) {
            heartRateTimerTask.cancel();
            heartRateTimerTask = null;
        }
    }
}
