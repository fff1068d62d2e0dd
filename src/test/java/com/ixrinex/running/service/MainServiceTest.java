/*
 * Starts MainService through WatchLink.bind against a StandInWatch stored as bound, then checks
 * what the link does. It checks the version request and the stored firmware version, and that
 * synced records land in HealthDataStore and reach DataManager listeners without repeats on later
 * syncs. It also checks that watch events reach audio, media keys and the camera screen, that the
 * sync queue moves on without answers, and that unbinding clears the settings. newLink gives each
 * test a fresh watch, and the service is destroyed afterwards.
 */
package com.ixrinex.running.service;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.function.about.AboutActivity;
import com.ixrinex.running.function.camera.CameraActivity1;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import unnamed.DataListener;
import unnamed.DataManager;
import unnamed.DeviceBindOperat;
import unnamed.HealthDataStore;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class MainServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInWatch watch;
    private ServiceController<MainService> controller;

    @Before
    public void newLink() throws Exception {
        watch = StandInWatch.install();
        // Clearing the version first means a matching value later can only have come from the
        // watch.
        SettingsStore.getInstance().setBleFirmwaVersion("");
    }

    @After
    public void stopService() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Starts the service with the watch stored as bound and waits until the bind is confirmed and its queue runs. */
    private MainService bound() throws ReflectiveOperationException {
        controller = WatchLink.bind(watch);
        return controller.get();
    }

    @Test
    public void connectsTheBoundWatchAndKeepsItsVersions() throws Exception {
        bound();
        assertTrue(watch.isConnected());
        // 0x60 fits in a positive byte, so this comparison needs no cast.
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == 0x60));
        assertEquals(watch.firmwareVersion, SettingsStore.getInstance().getBleFirmwaVersion());
    }

    @Test
    public void recordsTheWatchHoldsLandInTheStoreAndReachTheListeners() throws Exception {
        LocalDate today = LocalDate.now();
        int minute = Math.max(1, LocalTime.now().toSecondOfDay() / 60 - 1); // the app drops readings from later today
        watch.addSteps(today, minute, 1234, 900, 55, 12).addHeartRate(today, minute, 72).addRecord(50, today, minute * 60, 3650, 3400);
        List<Object> heard = new ArrayList<>();
        // The listener is registered before the bind, so records from the first sync are heard
        // too.
        DataManager.getInstance().register(new Heard(heard));
        MainService service = bound();
        HealthDataStore store = HealthDataStore.getInstance();
        // All three boxes are awaited because each record type is stored separately.
        await(() -> !store.getHeartRateBox().getAll().isEmpty() && !store.getStepsBox().getAll().isEmpty()
                && store.getTemperatureBox().count() == 1);
        // The isDayData filter picks the day's total out of the step rows.
        assertEquals(1234, store.getStepsBox().getAll().stream().filter(Steps::isDayData).findFirst().get().getSteps());
        assertEquals(72, store.getHeartRateBox().getAll().get(0).getValue());
        assertEquals(watch.address, store.getHeartRateBox().getAll().get(0).getBleAddress());
        assertTrue(heard.stream().anyMatch(r -> r instanceof Steps));
        assertTrue(heard.stream().anyMatch(r -> r instanceof HeartRate));

        // Two more syncs store nothing twice.
        long steps = store.getStepsBox().count();
        for (int i = 0; i < 2; i++) {
            // Requests are counted before each sync, so the wait knows when the watch has been
            // asked again.
            long syncs = watch.commands().stream().filter(f -> f.opcode == 0x29).count();
            service.sendRealSynchCommand(new EventFrontSynch(0, true));
            await(() -> watch.commands().stream().filter(f -> f.opcode == 0x29).count() > syncs);
            // settle lets the sync's answers be handled before the counts are compared.
            WatchLink.settle();
        }
        // After two more syncs the temperature box still holds one record and the step count has
        // not changed.
        assertEquals(1, store.getTemperatureBox().count());
        assertEquals(steps, store.getStepsBox().count());
    }

    @Test
    public void aDaysStepTotalIsNoHourlyRow() throws Exception {
        // A single reading at minute 1 of today must give a day-total row and exactly one other
        // step row.
        watch.addSteps(LocalDate.now(), 1, 1234, 900, 55, 12);
        bound();
        HealthDataStore store = HealthDataStore.getInstance();
        await(() -> store.getStepsBox().getAll().stream().anyMatch(Steps::isDayData));
        assertEquals(1, store.getStepsBox().getAll().stream().filter(s -> !s.isDayData()).count());
    }

    @Test
    public void watchEventsReachTheirHandlers() throws Exception {
        // Every media source gets a length of 1000 ms and no preparation delay, so any sound the
        // app plays can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainService service = bound();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        watch.findPhone();
        await(() -> shadowOf(audio).getLastAudioFocusRequest() != null);
        // The request must ask for transient focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audio).getLastAudioFocusRequest().durationHint);

        watch.music(2);
        await(() -> !shadowOf(audio).getDispatchedMediaKeyEvents().isEmpty());
        // music(2) must come out as the media-next key.
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());

        watch.endCall();
        // The end of the call shows only in the sync manager's delayActive flag, so that flag is
        // polled.
        await(() -> service.getSyncManager().delayActive);

        Robolectric.buildActivity(AboutActivity.class).setup(); // the shutter is heard while the app is in front
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, AboutActivity.class);
        // Making AboutActivity the top task lets the app count as in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        watch.camera(0);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CameraActivity1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSyncCommandTheWatchLeavesUnansweredDoesNotStopTheSync() throws Exception {
        DeviceBindOperat sync = bound().getDeviceState();
        WatchLink.bindQueueDone(watch);
        // The timeout left over from the bind is cancelled before a new queue is built.
        sync.cancelTimeout();
        sync.buildTaskQueue(); // the main looper is not run, so no answer reaches the app
        int left = sync.taskQueue.size();
        // The test sleeps past five seconds without idling the looper; with no answers the queue
        // must still shrink, so an unanswered command times out and the next one runs.
        Thread.sleep(5500);
        int after = sync.taskQueue.size();
        // The queue and its timeout are cleared so no command keeps running into later tests.
        sync.taskQueue.clear();
        sync.cancelTimeout();
        assertTrue(after < left);
    }

    @Test
    public void unbindClearsTheBinding() throws Exception {
        MainService service = bound();
        // cancelBind is called directly, and its effect on the settings is checked at once.
        service.getDeviceState().cancelBind();
        assertFalse(SettingsStore.getInstance().isDeviceBind());
        assertEquals("", SettingsStore.getInstance().getDeviceAddress());
        assertEquals("", SettingsStore.getInstance().getBleFirmwaVersion());
    }

    /**
     * Collects every record DataManager hands to listeners into one shared list, in the order
     * received.
     */
    private static final class Heard implements DataListener {
        private final List<Object> records;

        Heard(List<Object> records) {
            this.records = records;
        }

        @Override public void onSport(Sport sport) { records.add(sport); }
        @Override public void onSteps(Steps steps) { records.add(steps); }
        @Override public void onHeartRate(HeartRate heartRate) { records.add(heartRate); }
        @Override public void onPressure(Pressure pressure) { records.add(pressure); }
        @Override public void onTemperature(Temperature temperature) { records.add(temperature); }
        @Override public void onSleep(Sleep sleep) { records.add(sleep); }
        @Override public void onOxygen(Oxygen oxygen) { records.add(oxygen); }
    }
}
