package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.DevicePageShow;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The rules of the settings presenters whose screens wait for shared widgets. */
@RunWith(ObjectBoxTestRunner.class)
public class SettingsPresentersTest {
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        HealthDataStore.getInstance().getRemindBox().removeAll();
    }

    @Test
    public void pagesKeepTheWatchOrderAndOnlyTheShownOnesAreSent() {
        SettingsStore settings = SettingsStore.getInstance();
        settings.setFunctionSerial1("3-1-7");
        settings.setFunctionSerial("7");
        List<DevicePageShow> pages = new ArrayList<>();
        PagePresenter presenter = new PagePresenter(new PageView() {
            public void setPresenter(PagePresenterBase p) {
            }

            public void showPages(ArrayList<DevicePageShow> list) {
                pages.addAll(list);
            }
        });
        presenter.start();
        assertEquals(Arrays.asList(3, 1, 7), Arrays.asList(pages.get(0).getType(), pages.get(1).getType(), pages.get(2).getType()));
        assertTrue(pages.get(2).isEanble() && !pages.get(0).isEanble());

        presenter.onItemChecked(0, true);
        presenter.saveSettings();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x0C);
        assertEquals("3-7", settings.getFunctionSerial());
        byte[] payload = watch.lastCommand().payload;
        assertArrayEquals(new byte[]{2, 3, 7}, Arrays.copyOfRange(payload, payload.length - 3, payload.length));
    }

    @Test
    public void disturbStartsFromTheNightWindowAndSendsTheEditedOne() {
        String[] times = new String[2];
        boolean[] on = {true};
        DisturbPresenterImpl presenter = new DisturbPresenterImpl(new DisturbView() {
            public void setPresenter(DisturbPresenter p) {
            }

            public void showSwitchState(boolean selected) {
                on[0] = selected;
            }

            public void showStartTime(String startTime) {
                times[0] = startTime;
            }

            public void showEndTime(String endTime) {
                times[1] = endTime;
            }

            public void showTimePicker(String[] hours, String[] minutes, int hour, int minute) {
            }
        });
        presenter.start();
        await(() -> times[1] != null);
        assertEquals("22:00", times[0]);
        assertEquals("06:00", times[1]);
        assertFalse(on[0]);

        presenter.setDisturbEnabled(true);
        presenter.setStartTime(23, 30);
        presenter.saveSettings();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x05);
        assertArrayEquals(new byte[]{1, 23, 30, 6, 0}, watch.lastCommand().payload);
    }

    @Test
    public void drinkDropsAnIncompleteSetAndStoresTheWeekDaysInEveryReminder() {
        for (int i = 0; i < 3; i++) {
            Remind partial = new Remind();
            partial.setRemindType(3);
            partial.setAlarmType(3);
            HealthDataStore.getInstance().getRemindBox().put(partial);
        }
        List<Remind> shown = new ArrayList<>();
        int[] days = {-1};
        ReminderPresenterImpl presenter = new ReminderPresenterImpl(new DrinkView() {
            public void setPresenter(DrinkPresenter p) {
            }

            public void setRemindList(List<Remind> list) {
                shown.addAll(list);
            }

            public void updateItem(int pos, Remind drink, int pay) {
            }

            public void showTimePicker(String[] hours, String[] minutes, int hour, int minute, int index) {
            }

            public void updateSwitchState(boolean open) {
            }

            public void closePage() {
            }

            public void setRepeatDays(int repeatDays) {
                days[0] = repeatDays;
            }
        });
        presenter.start();
        await(() -> !shown.isEmpty());
        assertEquals(8, shown.size());
        assertEquals(0, days[0]);
        assertEquals(0, HealthDataStore.getInstance().getRemindBox().count());

        presenter.setMonRepeat(true);
        presenter.setFriRepeat(true);
        presenter.setRemindSwitch(true);
        presenter.saveReminds();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 20);
        List<Remind> stored = HealthDataStore.getInstance().getRemindBox().getAll();
        assertEquals(8, stored.size());
        assertTrue(stored.stream().allMatch(r -> r.getRepeat() == 0x11));
        assertTrue(SettingsStore.getInstance().isBleDrink());
    }

    @Test
    public void bloodPressureDetectShowsAnHourByDefaultAndSendsThePickedInterval() {
        String[] interval = new String[1];
        BPDetectPresenter presenter = new BPDetectPresenter(new BPDetectView() {
            public void setPresenter(BPDetectFragmentPresenter p) {
            }

            public void setSwitchChecked(boolean isChecked) {
            }

            public void setIntervalText(String text) {
                interval[0] = text;
            }

            public void showIntervalPicker(String[] intervals, int initValue) {
            }
        });
        presenter.start();
        await(() -> interval[0] != null);
        assertTrue(interval[0].startsWith("60 "));

        presenter.onEnabledChanged(true);
        // Watches that are no ring offer 10-minute steps: the second one is 20 minutes.
        presenter.onIntervalSelected(1);
        presenter.saveDetect();
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x12);
        assertArrayEquals(new byte[]{1, 20, 0}, watch.lastCommand().payload);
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
