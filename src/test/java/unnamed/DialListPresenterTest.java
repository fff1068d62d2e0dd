package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.ItemDial;
import com.ixrinex.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class DialListPresenterTest {
    private final List<String> shown = new ArrayList<>();

    @Test
    public void theStoredDialsAreListedAndAChosenDialGoesToTheWatch() throws Exception {
        StandInWatch.resetLink();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        StandInWatch watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        for (int i = 0; i < 100 && BleManager.getInstance().getUnitMode() != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SettingsStore.getInstance().setDialCount(3);
        SettingsStore.getInstance().setDialIndex(0);
        SettingsStore.getInstance().setDialSupportEdit(0b100);
        DialListPresenter presenter = new DialListPresenter(new DialListView() {
            public void setPresenter(DialListPresenter presenter) {
            }

            public void showDialList(ArrayList<ItemDial> dials) {
                dials.forEach(d -> shown.add(d.getDialName() + (d.getSelected() ? " selected" : "") + (d.isSupportEdit() ? " editable" : "")));
            }

            public void addFootView() {
            }

            public void showSelectedDial(int index) {
                shown.add("unselect " + index);
            }
        });
        presenter.start();
        presenter.selectDial(2);
        for (int i = 0; i < 50 && (watch.lastCommand() == null || watch.lastCommand().opcode != 0x19); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        presenter.detach();

        assertEquals(List.of("Dial 1 selected", "Dial 2", "Dial 3 editable", "unselect 0"), shown);
        assertEquals(2, SettingsStore.getInstance().getDialIndex());
        assertEquals(0x19, watch.lastCommand().opcode);
        assertArrayEquals(new byte[]{3, 2}, watch.lastCommand().payload);
    }
}
