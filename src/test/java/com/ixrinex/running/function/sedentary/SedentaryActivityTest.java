/*
 * Checks that the sedentary reminder screen shows a stored reminder and that a changed reminder is
 * sent to the watch and saved. The reminder box is emptied, one type-4 reminder is stored, the
 * switch and day 6 are changed, and the sent frame and the stored repeat mask are compared.
 */
package com.ixrinex.running.function.sedentary;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.HealthDataStore;

@RunWith(ObjectBoxTestRunner.class)
public class SedentaryActivityTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.connected();
    }

    @Test
    public void showsTheStoredReminderAndSendsTheChangedOne() {
        // Emptying the box leaves the stored reminder as the only one the screen can load.
        HealthDataStore.getInstance().getRemindBox().removeAll();
        Remind stored = new Remind();
        stored.setRemindType(4);
        stored.setInterval(60);
        stored.setStartHour(8);
        stored.setEndHour(20);
        // 0x1F sets bits 0 to 4, the repeat days 0 to 4.
        stored.setRepeat(0x1F);
        HealthDataStore.getInstance().getRemindBox().put(stored);

        SedentaryActivity screen = Robolectric.buildActivity(SedentaryActivity.class).setup().get();
        // The reminder loads asynchronously, so this waits for the start time before reading the
        // other fields.
        await(() -> "08:00".equals(screen.tvStart.getText().toString()));
        assertEquals("20:00", screen.tvEnd.getText().toString());
        assertTrue(screen.tvInterval.getText().toString().startsWith("60 "));
        // Day 4 is inside the 0x1F mask and day 6 is not.
        assertTrue(screen.days[4] && !screen.days[6]);

        screen.tbSwitch.performClick();
        screen.tvDays[6].performClick();
        screen.toolbarMenu.performClick();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x04);

        // Switch 1, start 8:00 and end 20:00 as hour and minute, repeat 0x1F plus bit 6 making
        // 0x5F, then interval 60 and a 0.
        assertArrayEquals(new byte[]{1, 8, 0, 20, 0, 0x5F, 60, 0}, watch.lastCommand().payload);
        // The saved reminder, looked up by the same id, must carry the new repeat mask.
        assertEquals(0x5F, HealthDataStore.getInstance().getRemindBox().get(stored.getId()).getRepeat());
    }
}
