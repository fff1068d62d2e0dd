package unnamed;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class BleManagerTest {
    /**
     * JUnit creates a new test instance for each test method, so these lists start empty in every
     * test.
     */
    private final List<GattCharacteristic> heard = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private BleManager ble;

    @Before
    public void newLink() throws Exception {
        // The manager is a process-wide singleton: each test starts with the link of its own App.
        StandInWatch.resetLink();
        ble = BleManager.getInstance();
        // Only scan results, received frames and state changes are recorded. MTU and
        // device-connected events are ignored.
        ble.addCallback(new BleCallback() {
            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            }

            @Override
            public void onScanResult(GattCharacteristic result) {
                heard.add(result);
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
            }

            @Override
            public void onDataReceived(byte[] data) {
                frames.add(data);
            }

            @Override
            public void onConnectionStateChanged(int state) {
                states.add(state);
            }
        });
    }

    @Test
    public void findsConnectsAndExchangesFramesWithTheWatch() {
        StandInWatch watch = StandInWatch.install();

        // Scans until the watch's address is heard, then stops. The name check assumes the watch
        // is the first result heard.
        ble.setScanning(true);
        await(() -> heard.stream().anyMatch(d -> d.getAddress().equals(watch.address)));
        ble.setScanning(false);
        assertEquals(StandInWatch.DEFAULT_NAME, heard.get(0).getName());

        ble.connect(watch.address);
        // Waits for mode 2. The state list must then hold exactly 1 then 2.
        await(() -> ble.getUnitMode() == 2);
        assertEquals(Arrays.asList(1, 2), states);

        // A request for the versions record (40): its 34-byte answer arrives in two notifications.
        ble.writeRequestData(new byte[]{(byte) 0x9E, (byte) 0xAA, (byte) 0x82, 40, 0, 0});
        await(() -> !frames.isEmpty());
        // The first frame is the whole 34-byte answer. Byte 3 echoes the record number 40 and
        // bytes 9 to 13 hold "1.0.3". The watch's last command confirms it saw opcode 40 as a
        // request.
        byte[] answer = frames.get(0);
        assertEquals(40, answer[3]);
        assertEquals(34, answer.length);
        assertEquals("1.0.3", new String(answer, 9, 5, StandardCharsets.UTF_8));
        assertEquals(40, watch.lastCommand().opcode);
        assertTrue(watch.lastCommand().isRequest());

        // A command to the write characteristic is answered by the generic response: its type, 0 = done.
        ble.writeData(new byte[]{(byte) 0x9E, 0x18, 0x02, 0x15, 1, 0, 0});
        // Bytes 3 to 7 of the second frame must be -1 (0xFF), 2, 0, 0x15, 0. The 0x15 matches the
        // fourth byte of the command just written.
        await(() -> frames.size() == 2);
        assertArrayEquals(new byte[]{-1, 2, 0, 0x15, 0}, Arrays.copyOfRange(frames.get(1), 3, 8));
    }

    @Test
    public void linkLossIsReportedAndTheWatchCanBeConnectedAgain() {
        StandInWatch watch = StandInWatch.install();
        ble.connect(watch.address);
        await(() -> ble.getUnitMode() == 2);

        // Dropping the link must bring mode 3 and clear the connected device. Connecting again
        // must reach mode 2, leaving states 1, 2, 3, 1, 2.
        watch.dropLink();
        await(() -> ble.getUnitMode() == 3);
        assertEquals(null, ble.getConnectedDevice());

        ble.connect(watch.address);
        await(() -> ble.getUnitMode() == 2);
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), states);
    }

    @Test
    public void connectingToASilentAddressGivesUpAfterThirtySeconds() {
        StandInWatch.install();
        ble.connect("C0:FF:EE:00:00:99");
        // idleFor advances the looper clock. Mode is still 1 after 29 seconds and 3 one second
        // later, so the give-up falls within the 30th second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(1, ble.getUnitMode());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ble.getUnitMode());
    }
}
