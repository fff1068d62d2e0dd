/*
 * Checks the do-not-disturb, drink reminder, watch page and profile screens against a connected
 * StandInWatch. Each test seeds SettingsStore or the Remind box and opens the activity. It checks
 * the values shown, edits them with WatchLink's tap and pick helpers and reads the payload that
 * tapping the toolbar menu sends under one opcode. The drink tests also check which reminders are
 * stored and that the presenter's CommandListener leaves BleEventRegistry on destroy.
 */
package com.ixrinex.running.function;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.pick;
import static com.ixrinex.running.WatchLink.sent;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.disturb.DisturbActivity;
import com.ixrinex.running.function.drink.DrinkActivity;
import com.ixrinex.running.function.page.PageActivity;
import com.ixrinex.running.function.personal.PersonalActivity;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import unnamed.BleEventRegistry;
import unnamed.CommandListener;
import unnamed.HealthDataStore;
import unnamed.SettingsStore;

/** Do not disturb, drink reminders, watch pages and the profile: each shows the kept setting and sends the changed one. */
@RunWith(ObjectBoxTestRunner.class)
public class SettingsScreensTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.connected();
        // Cleared so reminders stored by other tests cannot change what the screens load.
        HealthDataStore.getInstance().getRemindBox().removeAll();
    }

    @Test
    public void disturbStartsFromTheNightWindowAndSendsTheEditedOne() {
        DisturbActivity screen = Robolectric.buildActivity(DisturbActivity.class).setup().get();
        // With no stored setting the screen is expected to fall back to 22:00 to 06:00 with the
        // switch off.
        await(() -> "06:00".equals(screen.fragment.tvEnd.getText().toString()));
        assertEquals("22:00", screen.fragment.tvStart.getText().toString());
        assertFalse(screen.fragment.tbSwitch.isChecked());

        tap(screen.fragment.tbSwitch);
        tap(screen.fragment.llStart);
        pick(R.id.picker_dialog_hour, 23, R.id.picker_dialog_minute, 30);
        // Payload: switch on, the picked start 23:30, then the untouched end 06:00.
        assertArrayEquals(new byte[]{1, 23, 30, 6, 0}, sent(watch, 0x05, screen.toolbarMenu).payload);
    }

    @Test
    public void drinkDropsAnIncompleteSetAndStoresTheWeekDaysInEveryReminder() throws Exception {
        SettingsStore.getInstance().setBleDrink(true);
        // A watch with drink reminders: the bind asks it for its switch (20), which is off.
        watch = StandInWatch.install(StandInWatch.DEFAULT_NAME, "C0:FF:EE:00:00:02");
        // Bit 128 of functionConfig makes this the watch with drink reminders that the comment
        // above describes.
        watch.functionConfig |= 128;
        WatchLink.bind(watch);
        WatchLink.bindQueueDone(watch); // the reminders it kept are cleared after it
        // The watch's off answer must overwrite the true set at the start, showing the bind's
        // reply was applied.
        await(() -> !SettingsStore.getInstance().isBleDrink());
        HealthDataStore.getInstance().getRemindBox().removeAll();
        // Three reminders that have only their remind and alarm types set; the screen must drop
        // them and start from eight fresh rows.
        for (int i = 0; i < 3; i++) {
            Remind partial = new Remind();
            partial.setRemindType(3);
            partial.setAlarmType(3);
            HealthDataStore.getInstance().getRemindBox().put(partial);
        }
        DrinkActivity screen = Robolectric.buildActivity(DrinkActivity.class).setup().get();
        await(() -> screen.fragment.adapter.getData().size() == 8);
        // The incomplete set must already be gone from the box once the screen has loaded.
        assertEquals(0, HealthDataStore.getInstance().getRemindBox().count());

        tap(screen.fragment.tvMon);
        tap(screen.fragment.tvFri);
        tap(screen.fragment.tbSwitch);
        assertArrayEquals(new byte[]{1}, sent(watch, 20, screen.toolbarMenu).payload);
        List<Remind> stored = HealthDataStore.getInstance().getRemindBox().getAll();
        assertEquals(8, stored.size());
        // Tapping Monday and Friday must give repeat 0x11, two set bits (1 and 16), in every one
        // of the eight stored reminders.
        assertTrue(stored.stream().allMatch(r -> r.getRepeat() == 0x11));
        assertTrue(SettingsStore.getInstance().isBleDrink());
    }

    @Test
    public void drinkLetsGoOfItsReplyListenerWhenClosed() {
        ActivityController<DrinkActivity> opened = Robolectric.buildActivity(DrinkActivity.class).setup();
        CommandListener listener = opened.get().presenter.commandListener;
        assertTrue(BleEventRegistry.getInstance().listeners.contains(listener));

        opened.pause().stop().destroy();
        assertFalse(BleEventRegistry.getInstance().listeners.contains(listener));
    }

    @Test
    public void pagesKeepTheWatchOrderAndOnlyTheShownOnesAreSent() {
        SettingsStore settings = SettingsStore.getInstance();
        // Watch order 3, 1, 7 with only page 7 shown, so the first row starts off and the third
        // starts on.
        settings.setFunctionSerial1("3-1-7");
        settings.setFunctionSerial("7");
        PageActivity screen = Robolectric.buildActivity(PageActivity.class).setup().get();
        await(() -> screen.fragment.recyclerView.findViewHolderForAdapterPosition(2) != null);
        ToggleButton first = screen.fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tb_item_page_show);
        assertFalse(first.isChecked());
        assertTrue(((ToggleButton) screen.fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tb_item_page_show)).isChecked());

        // Turning on the first row makes the shown pages 3-7, still in watch order.
        tap(first);
        byte[] payload = sent(watch, 0x0C, screen.toolbarMenu).payload;
        assertEquals("3-7", settings.getFunctionSerial());
        // The payload ends with the count 2 and then pages 3 and 7.
        assertArrayEquals(new byte[]{2, 3, 7}, Arrays.copyOfRange(payload, payload.length - 3, payload.length));
    }

    @Test
    public void profileShowsTheKeptBodyAndSendsTheChangedGender() {
        SettingsStore settings = SettingsStore.getInstance();
        settings.setUserGender(0);
        settings.setUserAge(30);
        settings.setUserStepSize(70);
        settings.setUserHeight(175);
        // Weight 300 goes out as two bytes, low first: 300 = 1 * 256 + 44; height 175 needs a byte
        // cast because it exceeds 127.
        settings.setUserWeight(300);
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Gender 0 must check the male button, so tapping female changes the sent gender to 1.
        assertTrue(screen.fragment.rbMale.isChecked());
        assertEquals("30", text(screen.fragment.tvAge));
        assertTrue(text(screen.fragment.tvHeight).startsWith("175"));

        tap(screen.fragment.rbFemale);
        // Gender, age, stride, height, weight (two bytes).
        assertArrayEquals(new byte[]{1, 30, 70, (byte) 175, 44, 1}, sent(watch, 0, screen.toolbarMenu).payload);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
