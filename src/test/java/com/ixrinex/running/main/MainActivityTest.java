/*
 * Drives MainActivity under Robolectric with a StandInWatch set up as the bound device, checking
 * each tab's views and what the watch is sent. setUp empties the box store, starts a new
 * WatchLink, grants the location and Bluetooth permissions and writes fixed settings. Tests that
 * need a live link call WatchLink.bind to start MainService before open. Helpers tap views, pick
 * dialog choices and read back the newest setting frame of an opcode from the watch's command
 * list, which await polls until the app's background work has landed. tearDown closes the activity
 * first, then the service.
 */
package com.ixrinex.running.main;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.base.BaseLazyFragment;
import com.ixrinex.running.function.about.PrivacyPolicyActivity;
import com.ixrinex.running.function.detailshr.HRDetailActivity;
import com.ixrinex.running.function.main1.HomeFragment1;
import com.ixrinex.running.function.main1.InstallFragment1;
import com.ixrinex.running.function.main1.MineFragment1;
import com.ixrinex.running.function.module.ModuleActivity;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.time.LocalTime;

import unnamed.ResourceUtils;
import unnamed.SettingsStore;

/**
 * The main screen and its tabs, with the stand-in watch bound and synced through MainService.
 */
@RunWith(ObjectBoxTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsStore settings = SettingsStore.getInstance();
    private StandInWatch watch;
    private ServiceController<MainService> service;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Emptying every box keeps records synced in one test off the next test's home screen.
        App.getInstance().getBoxStore().removeAllObjects();
        WatchLink.newLink();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = StandInWatch.install();
        // The address and the bind flag make the app treat this watch as its own before any screen
        // opens.
        settings.setDeviceAddress(watch.address);
        settings.setDeviceBind(true);
        settings.setHomeModule(0x1FF);
        settings.setBleMetricSystem(true);
        settings.setBleHourSystem(false);
        settings.setBleRaiseHand(false);
        settings.setGooglefitOpen(false);
        BaseLazyFragment.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        // Tests that never call open leave controller null, and tests without a live link leave
        // service null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    private void open() {
        // visible() attaches the window, so views report as shown and can take taps.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
        idle();
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        // Fails with a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // The last click time is zeroed before every tap, so two taps in a row are not held back
        // by the time of the previous one.
        BaseLazyFragment.lastClickTime = 0;
        tap(view(id));
    }

    /** Opens the row's two-choice dialog, takes the second choice and gives the setting the watch was sent. */
    private StandInWatch.Frame chooseSecond(int row, int opcode) {
        click(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_dialog_item)).check(R.id.rb_dialog_item1);
        dialog.findViewById(R.id.tv_dialog_view_positive).performClick();
        // The frame reaches the watch through background work, so the helper polls instead of
        // reading it at once.
        await(() -> sent(opcode) != null);
        return sent(opcode);
    }

    @Test
    public void opensOnTheHomeTabAndSwitchesTabs() {
        open();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment1);
        assertEquals(ResourceUtils.getString(R.string.main_title_health), text(R.id.toolbar_main_title));

        click(R.id.tab_main_install);
        click(R.id.tab_main_mine);
        // The mine tab sits at index 3, and after the tab switches home stays in the fragment
        // manager, only hidden.
        assertEquals(3, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("install") instanceof InstallFragment1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void homeShowsTodaysSyncedValuesAndOpensTheirDetail() throws Exception {
        LocalDate today = LocalDate.now();
        // This is one minute before now, but never below 1; at 10:00 it is 599, so the reading is
        // never later than the current time.
        int minute = Math.max(1, LocalTime.now().toSecondOfDay() / 60 - 1);
        watch.addSteps(today, minute, 4321, 2340, 125400, 135).addHeartRate(today, minute, 72);
        service = WatchLink.bind(watch);
        open();
        // Home fills in after the service syncs, so the test waits for both the step total and the
        // heart-rate card's value.
        await(() -> text(R.id.tv_home_step).equals("4321") && card("Heart rate") != null
                && "72".equals(((TextView) card("Heart rate").findViewById(R.id.tv_home_item_value)).getText().toString()));

        // From 2340 the screen shows 2.34, from 135 it shows 02:15 as hours and minutes, and from
        // 125400 it shows 125.
        assertEquals("2.34", text(R.id.tv_home_dis));
        assertEquals("02:15", text(R.id.tv_home_time));
        assertEquals("125", text(R.id.tv_home_cal));
        card("Heart rate").performClick();
        assertEquals(HRDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeCardsFollowTheModuleScreen() {
        settings.setBleFunctionConfig(0x2007);
        open();
        assertNotNull(card("Heart rate"));
        // Pausing home and resuming it after the module screen closes is what makes home read the
        // module setting again.
        controller.pause();
        ActivityController<ModuleActivity> modules = Robolectric.buildActivity(ModuleActivity.class).setup().visible();
        idle();
        RecyclerView added = modules.get().findViewById(R.id.rv_module_in);
        View heartRate = row(added, R.id.tv_module_item_name, "Heart rate");
        // Tapping the icon on an added row takes heart rate out of the home list.
        tap(heartRate.findViewById(R.id.img_module_item_add));
        assertNull(row(added, R.id.tv_module_item_name, "Heart rate"));
        modules.pause().stop().destroy();

        controller.resume();
        // Heart rate is bit 0 of the home modules, so 0x1FF from setUp must become 0x1FE.
        assertEquals(0, settings.getHomeModule() & 1);
        await(() -> card("Heart rate") == null);
        assertNotNull(card("Sleep"));
    }

    @Test
    public void deviceTabShowsTheWatchAndSetsItsGoalFindsItAndUnbindsIt() throws Exception {
        watch.setBattery(57);
        service = WatchLink.bind(watch);
        WatchLink.bindQueueDone(watch); // its answer to the goal (1) can't undo the user's goal
        open();
        click(R.id.tab_main_install);
        await(() -> text(R.id.tv_install_battery).equals("57%"));
        assertEquals(watch.address, text(R.id.tv_install_ble_address));
        assertEquals(ResourceUtils.getString(R.string.connected), text(R.id.tv_install_device_state));

        // The goal row is found by the text of its value label.
        row(view(R.id.rv_main_install), R.id.tv_install_item_value, ResourceUtils.getString(R.string.install_goal)).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_dialog_single)).setValue(9);
        picker.findViewById(R.id.tv_dialog_view_positive).performClick();
        await(() -> sent(1) != null);
        // The goal travels as a four-byte integer, low byte first.
        assertEquals(10000, ByteBuffer.wrap(sent(1).payload).order(ByteOrder.LITTLE_ENDIAN).getInt());
        assertEquals(10000, settings.getBleGoalStep());

        click(R.id.tv_install_find_device);
        // The find frame uses opcode 0x80, passed as -128 because sent compares against a signed
        // byte.
        await(() -> sent(-128) != null);

        click(R.id.tv_install_unbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // Unbinding finishes asynchronously, so the test polls both the stored flag and the
        // cleared device name.
        await(() -> !settings.isDeviceBind() && text(R.id.tv_install_device_name).equals("--"));
        assertFalse(watch.isBound());
        assertEquals(ResourceUtils.getString(R.string.install_connect_device), text(R.id.tv_install_unbind));
    }

    @Test
    public void mineTabShowsTheProfileAndSendsChangedSwitches() throws Exception {
        settings.setUserName("Ada");
        service = WatchLink.bind(watch);
        await(settings::isBleRaiseHand); // the watch's own raise to wake (8), kept after the bind
        open();
        click(R.id.tab_main_mine);
        assertEquals("Ada", text(R.id.tv_mine_user_name));
        assertEquals(ResourceUtils.getString(R.string.mine_time_mode24), text(R.id.tv_mine_time_mode));
        assertEquals(ResourceUtils.getString(R.string.mine_metric), text(R.id.tv_mine_metric_mode));

        click(R.id.bt_mine_raise_hand);
        await(() -> sent(8) != null);
        // Turning the switch off sends a single zero byte.
        assertArrayEquals(new byte[]{0}, sent(8).payload);
        assertFalse(settings.isBleRaiseHand());

        // The second choice on the time row sends 1 under opcode 0x15, and the row then reads as
        // the 12-hour mode.
        assertEquals(1, chooseSecond(R.id.ll_mine_time, 0x15).payload[0]);
        assertEquals(ResourceUtils.getString(R.string.mine_time_mode12), text(R.id.tv_mine_time_mode));

        // The metric row works the same way under opcode 0x13 and ends on imperial.
        assertEquals(1, chooseSecond(R.id.ll_mine_metric, 0x13).payload[0]);
        assertEquals(ResourceUtils.getString(R.string.mine_imperial), text(R.id.tv_mine_metric_mode));

        click(R.id.ll_mine_about);
        View privacy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_about_privacy);
        assertTrue(privacy.isShown()); // a user taps only what shows
        tap(privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void awayFromTheWatchSwitchesSendNothingAndUnbindingForgetsItHere() {
        // No service is bound here, so the app has no link to the watch.
        open();
        click(R.id.tab_main_mine);
        click(R.id.bt_mine_raise_hand);
        assertFalse(settings.isBleRaiseHand());
        click(R.id.bt_mine_googlefit); // the phone's own switch
        assertTrue(settings.isGooglefitOpen());
        click(R.id.tab_main_install);
        click(R.id.tv_install_find_device);
        // Neither the raise-to-wake switch nor find-device reaches the watch without a link, yet
        // the switch's setting still changes on the phone.
        assertTrue(watch.commands().isEmpty());

        click(R.id.tv_install_unbind);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        assertFalse(settings.isDeviceBind());
        // Unbinding with no link still clears the stored address and the address shown on the
        // device tab.
        assertEquals("", settings.getDeviceAddress());
        assertEquals("--", text(R.id.tv_install_ble_address));
    }

    /** The last setting of this opcode the watch was sent (not asked for), or null. */
    private StandInWatch.Frame sent(int opcode) {
        // Later matches overwrite earlier ones, so the newest frame of the opcode is the one
        // returned.
        StandInWatch.Frame last = null;
        for (StandInWatch.Frame frame : watch.commands()) {
            // The cast turns opcodes above 127 into the same signed byte the frame holds, so 0x80
            // and -128 both compare as -128.
            if (frame.opcode == (byte) opcode && !frame.isRequest()) {
                last = frame;
            }
        }
        return last;
    }

    /** The home card whose name is shown, or null. */
    private View card(String name) {
        return row(view(R.id.rv_main_home), R.id.tv_home_item_name, name);
    }

    private static View row(ViewGroup list, int textId, String text) {
        // Only the child views the list holds right now are searched, so a RecyclerView row that
        // is scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            // The first row whose label matches exactly wins, and a row without that label view is
            // skipped.
            if (label != null && label.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task now queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
