package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ixrinex.running.bean.ScanLeDevice;

import java.util.ArrayList;

/**
 * Keeps the scan result list of the connect screen: unnamed devices are dropped, each address
 * appears once, strongest signal first. The device the user connects to is kept in settings.
 */
public class ConnectPresenter implements BleScanCallback {
    private final ConnectView view;
    private final SettingsStore settings = SettingsStore.getInstance();
    private ArrayList<ScanLeDevice> devices;

    public ConnectPresenter(ConnectView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        devices = new ArrayList<>();
    }

    @Override
    public void resume() {
    }

    /**
     * A device already listed keeps the signal it was first heard with.
     */
    @Override
    public void onDataReceived(GattCharacteristic device) {
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        for (ScanLeDevice listed : devices) {
            if (listed.getDeviceAddress().equals(device.getAddress())) {
                return;
            }
        }
        devices.add(new ScanLeDevice(device.getName(), device.getAddress(), device.getRssi()));
        devices.sort((first, second) -> second.getRssi() - first.getRssi());
        view.showDevices(devices);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, ScanLeDevice scanLeDevice) {
        Logger.log("ConnectPresenter", "onConnectDevice: selectedDevice = " + scanLeDevice);
        settings.setDeviceAddress(scanLeDevice.getDeviceAddress());
        settings.setDeviceName(scanLeDevice.getDeviceName());
        settings.setDeviceSupportHid(scanLeDevice.isSupportHID());
    }

    /**
     * The link dropped while the screen was open: the device is forgotten.
     */
    @Override
    public void onScanFinished() {
        settings.setDeviceAddress("");
        settings.setDeviceName("");
        settings.setDeviceSupportHid(false);
    }
}
