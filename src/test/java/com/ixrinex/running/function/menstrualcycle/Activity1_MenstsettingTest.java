/*
 * Tests the cycle settings screen against a connected watch. Stored values must show in the switch
 * and the two length fields, and saving must send them in a 0xD7 frame. The screen's reply
 * listener must also leave BleEventRegistry when the activity is destroyed.
 */
package com.ixrinex.running.function.menstrualcycle;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.BleEventRegistry;
import unnamed.CommandListener;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class Activity1_MenstsettingTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.connected();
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
        // Casting 0xD7 to byte gives its signed value, -41, which is how a byte holding 0xD7
        // compares.
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == (byte) 0xD7);

        byte[] payload = watch.lastCommand().payload;
        // The display switch is in byte 0, the period length in byte 2 and the cycle length in
        // byte 5 of the payload.
        assertEquals(1, payload[0]);
        assertEquals(6, payload[2]);
        assertEquals(30, payload[5]);
    }

    @Test
    public void closingTheScreenLetsGoOfItsReplyListener() {
        ActivityController<Activity1_Menstsetting> opened = Robolectric.buildActivity(Activity1_Menstsetting.class).setup();
        // The listener is read from the open screen, so the same object can be looked up in the
        // registry before and after destruction.
        CommandListener listener = opened.get().responseListener;
        assertTrue(BleEventRegistry.getInstance().listeners.contains(listener));

        // The full pause, stop and destroy sequence is run so whichever of these callbacks
        // unregisters the listener is reached.
        opened.pause().stop().destroy();
        assertFalse(BleEventRegistry.getInstance().listeners.contains(listener));
    }
}
