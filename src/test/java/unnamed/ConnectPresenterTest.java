/*
 * Drives ConnectPresenter with a view that turns each list it is shown into "name rssi" strings.
 * The first test feeds scan results and checks which devices are listed and in what order. The
 * second checks how the presenter stores a found device in SettingsStore and clears it when the
 * scan finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.ScanLeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class ConnectPresenterTest {
    private final List<String> shown = new ArrayList<>();

    private final ConnectPresenter presenter = new ConnectPresenter(new ConnectView() {
        @Override
        public void setPresenter(BleScanCallback presenter) {
        }

        @Override
        public void showDevices(ArrayList<ScanLeDevice> devices) {
            // Each showDevices call replaces the recorded list, so shown always holds only the
            // last list displayed.
            shown.clear();
            for (ScanLeDevice device : devices) {
                shown.add(device.getDeviceName() + " " + device.getRssi());
            }
        }
    });

    @Test
    public void listsNamedDevicesOnceStrongestFirst() {
        presenter.start();
        // Five reports: the empty-name and null-name devices must be left out. Address ...01 must
        // appear once, and at -90 even though it is reported again at -40. Near at -50 is listed
        // before Far at -90.
        presenter.onDataReceived(new GattCharacteristic("Far", "00:00:00:00:00:01", -90));
        presenter.onDataReceived(new GattCharacteristic("", "00:00:00:00:00:02", -30));
        presenter.onDataReceived(new GattCharacteristic(null, "00:00:00:00:00:03", -30));
        presenter.onDataReceived(new GattCharacteristic("Near", "00:00:00:00:00:04", -50));
        presenter.onDataReceived(new GattCharacteristic("Far", "00:00:00:00:00:01", -40));

        assertEquals(List.of("Near -50", "Far -90"), shown);
    }

    @Test
    public void keepsTheConnectedDeviceAndForgetsItWhenTheLinkDrops() {
        SettingsStore settings = SettingsStore.getInstance();
        ScanLeDevice watch = new ScanLeDevice("Watch", "00:00:00:00:00:05", -50);
        // onDeviceFound must store both the address and the name. onScanFinished then sets both to
        // empty strings.
        presenter.onDeviceFound(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getDeviceAddress()), watch);
        assertEquals("00:00:00:00:00:05", settings.getDeviceAddress());
        assertEquals("Watch", settings.getDeviceName());

        presenter.onScanFinished();
        assertEquals("", settings.getDeviceAddress());
        assertEquals("", settings.getDeviceName());
    }
}
