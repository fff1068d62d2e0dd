/*
 * Tests the reconnect path, where ConnectionRetry's timer asks a ConnectionController to scan. The
 * controller scans through BleManager for the watch bound in SettingsStore, and AutoConnectManager
 * does both a minute after start. Timers move only when the test advances Robolectric's main
 * looper by hand. The scanner's state is polled instead, because the scan starts on a background
 * thread. Before each test, the StandInWatch link is reset and the same address is bound, so a
 * device with that address counts as the target.
 */
package unnamed;

import com.ixrinex.standin.StandInWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class ReconnectTest {
    /**
     * This is the address bound in settings and the only one the controller should accept as its
     * target.
     */
    private static final String WATCH = "AA:BB:CC:DD:EE:01";

    private ShadowBluetoothLeScanner scanner;

    @Before
    public void boundWatchAndBluetoothOn() throws ReflectiveOperationException {
        // BleManager keeps the Bluetooth objects of the test that made it: each test makes its own.
        StandInWatch.resetLink();
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on so scans can start; the scanner's shadow is kept so tests can
        // see whether a scan callback is registered.
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
        scanner = shadowOf(leScanner);
        SettingsStore.getInstance().setDeviceBind(true);
        SettingsStore.getInstance().setDeviceAddress(WATCH);
    }

    @Test
    public void retryAsksForAScanEveryMinuteUntilStopped() {
        List<Integer> scans = new ArrayList<>();
        ConnectionRetry retry = new ConnectionRetry(RuntimeEnvironment.getApplication(),
                new ConnectionController(null) {
                    @Override
                    public synchronized void connect(int seconds) {
                        scans.add(seconds);
                    }
                });

        retry.start();
        // At 59 s no tick has fired yet; 61 s more (120 s in all) brings two ticks, each asking
        // for a 30 s scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(scans.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of(30, 30), scans);
        retry.stop();
        // After stop, five more minutes bring no further call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(2, scans.size());
    }

    @Test
    public void controllerScansForTheBoundWatchAndConnectsIt() throws InterruptedException {
        ConnectionController controller = new ConnectionController(BleManager.getInstance());

        // While setEnabled(true) is in force, connect starts no scan within the 2 s wait; after
        // setEnabled(false) the same call does start one.
        controller.setEnabled(true);
        controller.connect(30);
        assertFalse(awaitScanning(true));

        controller.setEnabled(false);
        controller.connect(30);
        assertTrue(awaitScanning(true));
        // The scan ends by itself once the 30 seconds passed to connect have run on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(awaitScanning(false));

        controller.connect(30);
        assertTrue(awaitScanning(true));
        // A different address is rejected; the bound address ends the scan and leaves BleManager
        // in unit mode 1 with that device.
        assertFalse(controller.isTargetDevice("AA:BB:CC:DD:EE:02"));
        assertTrue(controller.isTargetDevice(WATCH));
        assertTrue(awaitScanning(false));
        assertEquals(1, BleManager.getInstance().getUnitMode());
        assertEquals(WATCH, BleManager.getInstance().getDevice().getAddress());
    }

    @Test
    public void autoConnectConnectsTheBoundWatchAMinuteAfterStart() {
        Context app = RuntimeEnvironment.getApplication();
        AutoConnectManager.getInstance(app).start(app);
        // The connection comes exactly at 60 s: nothing at 59 s, and mode 1 one second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, BleManager.getInstance().getUnitMode());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AutoConnectManager.getInstance(app).stop();
        assertEquals(1, BleManager.getInstance().getUnitMode());
        assertEquals(WATCH, BleManager.getInstance().getDevice().getAddress());
    }

    /**
     * The scan starts on a background thread: waits up to 2 s for the scanner to reach the state.
     */
    private boolean awaitScanning(boolean scanning) throws InterruptedException {
        // Makes 20 tries 100 ms apart; it succeeds once a non-empty callback list matches a wanted
        // scanning state, or an empty one matches a wanted idle state.
        for (int i = 0; i < 20; i++) {
            if (scanner.getScanCallbacks().isEmpty() != scanning) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
