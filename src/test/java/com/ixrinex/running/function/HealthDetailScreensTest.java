/*
 * Checks the day-detail screens for steps, sleep, heart rate, blood pressure, oxygen, temperature,
 * blood sugar, blood fat and uric acid over readings synced from a StandInWatch. Before each test
 * the box store is emptied and the watch gets readings of each kind at a minute just before now.
 * sync() binds MainService to the watch and waits until the synced boxes fill. RxJava's io
 * scheduler is swapped for trampoline so screen queries finish on the calling thread. The After
 * method destroys any bound service and resets RxJava plugins for later tests.
 */
package com.ixrinex.running.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.bodetails.BODetailActivity;
import com.ixrinex.running.function.bpdetails.BPDetailActivity;
import com.ixrinex.running.function.detailsBF.BFDetailActivity;
import com.ixrinex.running.function.detailsBS.BSDetailActivity;
import com.ixrinex.running.function.detailsUA.UADetailActivity;
import com.ixrinex.running.function.detailshr.HRDetailActivity;
import com.ixrinex.running.function.detailstemp.TempDetailActivity;
import com.ixrinex.running.function.sleepdetails.SleepDetailActivity;
import com.ixrinex.running.function.stepdetails.StepDetailActivity;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.HealthDataStore;
import unnamed.SettingsStore;

/** The day-detail screens over one reading of each kind synced from the stand-in watch for today. */
@RunWith(ObjectBoxTestRunner.class)
public class HealthDetailScreensTest {
    /**
     * The day every reading is stored under and every screen opens on.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private StandInWatch watch;
    private ServiceController<MainService> service;
    /**
     * Minute of today at which the readings are placed; time is the same minute as HH:mm, the text
     * the blood pressure and oxygen screens are expected to show.
     */
    private int minute;
    private String time;

    @Before
    public void watchWithTodaysReadings() throws Exception {
        App.getInstance().getBoxStore().removeAllObjects();
        watch = StandInWatch.install();
        // At 10:30:20 this gives 37820 / 60 - 1 = 629, formatted as 10:29; the max keeps it at
        // least 1 just after midnight.
        minute = Math.max(1, LocalTime.now().toSecondOfDay() / 60 - 1); // the app drops readings from later today
        time = String.format("%02d:%02d", minute / 60, minute % 60);
        // Record 50 is given minute * 60 rather than minute; its 3650 is the value the temperature
        // screen is expected to show as 36.5°C.
        watch.addSteps(TODAY, minute, 4321, 3000, 120, 30).addHeartRate(TODAY, minute, 77)
                .addSleep(TODAY, 60, 1).addSleep(TODAY, 120, 2).addSleep(TODAY, 240, 0)
                .addRecord(37, TODAY, minute, 79, 121).addRecord(38, TODAY, minute, 97)
                .addRecord(50, TODAY, minute * 60, 3650, 3400).addRecord(54, TODAY, minute, 56)
                .addRecord(55, TODAY, minute, 333).addRecord(56, TODAY, minute, 52, 17, 13, 31);
        // Metric units, so temperature first shows in Celsius; the main test switches this off at
        // its end.
        SettingsStore.getInstance().setBleMetricSystem(true);
        // Runs io-scheduled RxJava work at once on the calling thread, so screens have loaded
        // their data when assertions read the views.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    private void sync() throws ReflectiveOperationException {
        HealthDataStore store = HealthDataStore.getInstance();
        // The ServiceController is kept in the field so stop() can destroy it after the test.
        service = WatchLink.bind(watch);
        // Filled blood fat, uric acid, blood sugar and steps boxes are taken as the sign that
        // syncing has finished.
        WatchLink.await(() -> store.getBloodFatBox().count() > 0 && store.getUricAcidBox().count() > 0
                && store.getBloodSugarBox().count() > 0 && store.getStepsBox().count() > 0);
    }

    @After
    public void stop() {
        // Null when a test never called sync(), as in measuringAsksTheWatch.
        if (service != null) {
            service.destroy();
        }
        RxJavaPlugins.reset();
    }

    @Test
    public void eachScreenShowsTheDaysReadingsAndStepsBetweenDaysAndTemperatureFollowsTheUnit() throws Exception {
        sync();
        // Blood pressure and oxygen are recognised by the reading time, the others by their value.
        Map<Class<? extends Activity>, String> shown = Map.of(StepDetailActivity.class, "|4321|",
                SleepDetailActivity.class, "|3.0|", HRDetailActivity.class, "|77|", BPDetailActivity.class, time,
                BODetailActivity.class, time, TempDetailActivity.class, "|36.5°C|", BSDetailActivity.class, "|5.6|",
                BFDetailActivity.class, "|0.52|", UADetailActivity.class, "|333|");
        shown.forEach((type, reading) -> {
            Activity screen = open(type);
            assertTrue(type.getSimpleName(), WatchLink.texts(screen).contains(reading));
            // One day back must hide today's reading and one day forward must bring it back, so
            // both date buttons are checked to reload data.
            screen.findViewById(R.id.img_date_previous).performClick();
            WatchLink.settle();
            assertFalse(type.getSimpleName(), WatchLink.texts(screen).contains(reading));
            screen.findViewById(R.id.img_date_next).performClick();
            WatchLink.settle();
            assertTrue(type.getSimpleName(), WatchLink.texts(screen).contains(reading));
        });
        SettingsStore.getInstance().setBleMetricSystem(false);
        // With imperial units the same reading must appear in Fahrenheit: 36.5 * 9 / 5 + 32 =
        // 97.7.
        assertTrue(WatchLink.texts(open(TempDetailActivity.class)).contains("|97.7°F|"));
    }

    @Test
    public void oxygenShowsTheDaysNewestReading() throws Exception {
        // A second oxygen reading one minute earlier; the screen must still show the later
        // reading's time.
        watch.addRecord(38, TODAY, minute - 1, 95); // the minute before the 97 (the app drops minute 0)
        sync();
        BODetailActivity screen = (BODetailActivity) open(BODetailActivity.class);
        assertEquals(time, screen.fragment.tvTime.getText().toString());
    }

    @Test
    public void stepsAndSleepSwitchBetweenDayWeekAndMonth() throws Exception {
        sync();
        // Week label pattern: four-digit year, two-digit month, then a day range joined by a
        // hyphen.
        String week = "\\d{4}/\\d{2}/\\d+-\\d+";
        String month = TODAY.format(DateTimeFormatter.ofPattern("yyyy/MM"));
        Activity steps = open(StepDetailActivity.class);
        // Each tap returns the label after switching tab: day gives yyyy/MM/dd, week a day range
        // and month yyyy/MM.
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), tap(steps, R.id.tab_detail_step_day));
        assertTrue(tap(steps, R.id.tab_detail_step_week).matches(week));
        assertEquals(month, tap(steps, R.id.tab_detail_step_month));

        // Sleep goes to month first and then week, so the week label is also reached from a tab
        // other than day.
        Activity sleep = open(SleepDetailActivity.class);
        assertEquals(month, tap(sleep, R.id.tab_detail_sleep_month));
        assertTrue(tap(sleep, R.id.tab_detail_sleep_week).matches(week));
    }

    @Test
    public void measuringAsksTheWatch() throws Exception {
        // Uses connect rather than sync(), so service stays null and stop() skips destroying it.
        WatchLink.connect(watch);
        // Each screen maps to its measure button and the opcode that tap must send: 42 for heart
        // rate, blood pressure and oxygen, 51 for temperature.
        Map<Class<? extends Activity>, int[]> measures = Map.of(HRDetailActivity.class, new int[]{R.id.tv_detail_hr_measure, 42},
                BPDetailActivity.class, new int[]{R.id.tv_detail_bp_measure, 42},
                BODetailActivity.class, new int[]{R.id.tv_detail_bo_measure, 42},
                TempDetailActivity.class, new int[]{R.id.tv_detail_temp_measure, 51});
        measures.forEach((type, buttonAndOpcode) -> {
            Activity screen = open(type);
            // Commands already sent are counted so the search looks only at those sent after this
            // tap.
            int sent = watch.commands().size();
            screen.findViewById(buttonAndOpcode[0]).performClick();
            WatchLink.await(() -> watch.commands().stream().skip(sent).anyMatch(f -> f.opcode == buttonAndOpcode[1]));
        });
    }

    @Test
    public void eachScreenKeepsOneWorkingFragmentWhenRecreated() throws Exception {
        sync();
        for (Class<? extends FragmentActivity> type : List.of(StepDetailActivity.class, SleepDetailActivity.class,
                HRDetailActivity.class, BPDetailActivity.class, BODetailActivity.class, TempDetailActivity.class,
                BSDetailActivity.class, BFDetailActivity.class, UADetailActivity.class)) {
            // Each screen is built, settled and recreated as on rotation; changing the date
            // afterwards must still leave exactly one fragment.
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type).setup().visible();
            WatchLink.settle();
            screen.recreate();
            screen.get().findViewById(R.id.img_date_previous).performClick();
            WatchLink.settle();
            assertEquals(type.getSimpleName(), 1, screen.get().getSupportFragmentManager().getFragments().size());
        }
    }

    /** Taps a tab and gives the date label it leads to. */
    private static String tap(Activity screen, int tab) {
        // settle() lets the tab's reload finish before the date label is read.
        screen.findViewById(tab).performClick();
        WatchLink.settle();
        return ((TextView) screen.findViewById(R.id.tv_date_content)).getText().toString();
    }

    private static Activity open(Class<? extends Activity> type) {
        Activity screen = Robolectric.buildActivity(type).setup().visible().get();
        WatchLink.settle();
        return screen;
    }
}
