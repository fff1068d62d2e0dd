/*
 * Checks the automatic measurement screens for heart rate, blood pressure and temperature against
 * a connected StandInWatch. Each test seeds one Remind with an interval and opens the activity
 * through Robolectric. It waits until the interval label shows that value, toggles the switch and
 * checks the payload that tapping the toolbar menu sends. The Remind box is emptied before each
 * test, so the seeded row is the only one a screen can read.
 */
package com.ixrinex.running.function;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.pick;
import static com.ixrinex.running.WatchLink.sent;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.detectbp.BPDetectActivity;
import com.ixrinex.running.function.detecthr.HRDetectActivity;
import com.ixrinex.running.function.detecttemp.TempDetectActivity;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.HealthDataStore;

/** The automatic measurement screens: each shows the stored interval, and sends the switched-on setting on save. */
@RunWith(ObjectBoxTestRunner.class)
public class DetectScreensTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.connected();
        // Cleared so that a Remind left by an earlier test cannot supply the interval a screen
        // shows.
        HealthDataStore.getInstance().getRemindBox().removeAll();
    }

    /**
     * Seeds the row a screen reads: remindType decides which screen's setting it is, and interval
     * is the number expected at the start of that screen's label.
     */
    private static void store(int remindType, int interval) {
        Remind remind = new Remind();
        remind.setRemindType(remindType);
        remind.setInterval(interval);
        HealthDataStore.getInstance().getRemindBox().put(remind);
    }

    @Test
    public void heartRate() {
        store(11, 120);
        HRDetectActivity screen = Robolectric.buildActivity(HRDetectActivity.class).setup().get();
        // The label is filled asynchronously, so the test polls until it starts with the stored
        // 120 followed by a space and unit.
        await(() -> screen.fragment.tvInterval.getText().toString().startsWith("120 "));
        assertFalse(screen.fragment.tbSwitch.isChecked());

        tap(screen.fragment.tbSwitch);
        // Payload is the switch turned on (1) followed by the stored interval 120, sent under
        // opcode 0x0B.
        assertArrayEquals(new byte[]{1, 120}, sent(watch, 0x0B, screen.toolbarMenu).payload);
    }

    @Test
    public void bloodPressure() {
        store(18, 30);
        BPDetectActivity screen = Robolectric.buildActivity(BPDetectActivity.class).setup().get();
        await(() -> screen.fragment.tvInterval.getText().toString().startsWith("30 "));

        tap(screen.fragment.tbSwitch);
        tap(screen.fragment.tbDetect);
        // Watches that are no ring offer 10-minute steps: the second one is 20 minutes.
        pick(R.id.picker_dialog_single, 1);
        // Switch on, the picked 20, then a trailing 0; the stored 30 is replaced by the picker's
        // choice.
        assertArrayEquals(new byte[]{1, 20, 0}, sent(watch, 0x12, screen.toolbarMenu).payload);
    }

    @Test
    public void bloodPressureAfterRotation() {
        store(18, 30);
        // recreate() rebuilds the activity as a rotation would; the new instance must still load
        // and show the stored interval.
        BPDetectActivity screen = Robolectric.buildActivity(BPDetectActivity.class).setup().recreate().get();
        await(() -> screen.fragment.tvInterval.getText().toString().startsWith("30 "));
    }

    @Test
    public void temperature() {
        store(29, 40);
        TempDetectActivity screen = Robolectric.buildActivity(TempDetectActivity.class).setup().get();
        await(() -> screen.fragment.tvInterval.getText().toString().startsWith("40 "));

        tap(screen.fragment.tbSwitch);
        // The opcode is written in decimal here; the payload again pairs the switch with the
        // stored interval 40.
        assertArrayEquals(new byte[]{1, 40}, sent(watch, 29, screen.toolbarMenu).payload);
    }
}
