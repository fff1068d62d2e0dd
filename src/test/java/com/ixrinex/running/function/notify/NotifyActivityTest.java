/*
 * Checks that the notification switches screen shows the stored bit mask and, when left, stores
 * and sends the changed mask to the watch. The set-up rebuilds the link from scratch and runs the
 * main looper until the watch reports connected, so commands go to this test's watch.
 */
package com.ixrinex.running.function.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class NotifyActivityTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        StandInWatch.resetLink();
        // The command sender keeps the link it was made with.
        BluetoothCommandManager.mInstance = null;
        // The watch is installed before connect is called, so the link can find it by address.
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        // Advances the main looper in 100 ms steps, up to 100 times (about ten seconds), until the
        // unit mode reads 2.
        for (int i = 0; i < 100 && BleManager.getInstance().getUnitMode() != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, BleManager.getInstance().getUnitMode());
    }

    @Test
    public void showsTheStoredSwitchesAndSendsTheChangedOnesOnLeaving() {
        // Only bit 3 is set (value 8), which shows as the WeChat switch on and the QQ switch off.
        SettingsStore.getInstance().setNotifyState(1 << 3);
        ActivityController<NotifyActivity> controller = Robolectric.buildActivity(NotifyActivity.class).setup();
        NotifyFragment screen = controller.get().fragment;
        assertTrue(screen.tbWechat.isChecked());
        assertFalse(screen.tbQQ.isChecked());

        screen.tbQQ.performClick();
        // The changed switches are sent only when the screen is left, so the activity is taken
        // through pause, stop and destroy.
        controller.pause().stop().destroy();
        // Moves the main looper 500 ms ahead so queued sends and saves can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Turning QQ on adds bit 2: 8 | 4 = 12.
        assertEquals((1 << 3) | (1 << 2), SettingsStore.getInstance().getNotifyState());
        assertEquals(0x40, watch.lastCommand().opcode);
        // The mask is sent as four bytes, low byte first: 12, 0, 0, 0.
        assertArrayEquals(new byte[]{(1 << 3) | (1 << 2), 0, 0, 0}, watch.lastCommand().payload);
    }
}
