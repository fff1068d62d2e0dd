package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.ixrinex.library.bluetooth.A2DQueue;
import com.ixrinex.library.bluetooth.BLEBluetooth;
import com.ixrinex.running.main.App;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The app's one watch link: scans, connects and disconnects through BLEBluetooth, queues the
 * writes to the watch one at a time and tells its callbacks what the link hears.
 */
public class BleManager {
    private static BleManager instance;

    private final BLEBluetooth bluetooth;
    private final A2DQueue queue;
    private final ArrayList<BleCallback> callbacks = new ArrayList<>();

    private BleManager() {
        bluetooth = new BLEBluetooth(App.getContext());
        bluetooth.initialize();
        bluetooth.setListeners(callbacks);
        queue = new A2DQueue(bluetooth);
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void addCallback(BleCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BleCallback callback) {
        callbacks.remove(callback);
    }

    public void setScanning(boolean scanning) {
        bluetooth.initialize();
        bluetooth.scanDevice(scanning);
    }

    public boolean connect(String address) {
        bluetooth.initialize();
        return bluetooth.connect(address);
    }

    public void disconnect() {
        bluetooth.disconnect();
    }

    /**
     * The device of the last connection attempt, connected or not.
     */
    public BluetoothDevice getDevice() {
        return bluetooth.device;
    }

    public BluetoothDevice getConnectedDevice() {
        return bluetooth.getConnectedDevice();
    }

    /**
     * The link's state: 0 never connected, 1 connecting, 2 connected, 3 disconnected.
     */
    public int getUnitMode() {
        return bluetooth.getConnectionState();
    }

    /**
     * Clears the phone's cache of the watch's GATT services (a hidden platform method).
     */
    public void refresh() {
        BluetoothGatt gatt = bluetooth.bluetoothGatt;
        if (gatt == null) {
            return;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            refresh.invoke(gatt);
        } catch (ReflectiveOperationException e) {
            LogUtil.w("[BleManager]", "refresh: " + e);
        }
    }

    /** A command frame, to the write characteristic. */
    public void writeData(byte[] data) {
        queue.synchronizedCommand(data);
    }

    /** A configuration request frame, to the control point. */
    public void writeRequestData(byte[] data) {
        queue.synchronizedCommandRequest(data);
    }

    /** Unframed payment data, to the payment characteristic. */
    public void writeRawData(byte[] data) {
        bluetooth.writePayCharacteristic(data);
    }
}
