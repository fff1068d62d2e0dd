package com.ixrinex.running.function.menstrualcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class Activity1_MenstsettingTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        StandInWatch.resetLink();
        // The command sender keeps the link it was made with.
        BluetoothCommandManager.mInstance = null;
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
    }

    @Test
    public void showsTheStoredCycleAndSendsItOnSave() {
        SettingsStore settings = SettingsStore.getInstance();
        settings.setMensDevDispSwitch(1);
        settings.setMensLength(6);
        settings.setMensCycle(30);

        Activity1_Menstsetting screen = Robolectric.buildActivity(Activity1_Menstsetting.class).setup().get();
        assertTrue(screen.periodSwitch.isChecked());
        assertEquals("6", screen.periodLengthText.getText().toString());
        assertEquals("30", screen.cycleLengthText.getText().toString());

        screen.saveButton.performClick();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == (byte) 0xD7);

        byte[] payload = watch.lastCommand().payload;
        assertEquals(1, payload[0]);
        assertEquals(6, payload[2]);
        assertEquals(30, payload[5]);
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
