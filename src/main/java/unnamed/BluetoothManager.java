/*
 * Adapts the watch link of BleManager to BluetoothCallback listeners. A single BleCallback is
 * registered with BleManager when the first listener is added, and removed when the last one
 * leaves. While it is registered, it forwards received data and link state changes to every
 * listener. Connect, disconnect and the state queries call BleManager's singleton directly.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link the JieLi OTA runs over: the watch link of BleManager, reported to BluetoothCallback
 * listeners with BluetoothProfile states.
 */
public class BluetoothManager {

    /**
     * Holder's static initializer creates the single instance the first time Holder is used.
     */
    public static class Holder {
        private static final BluetoothManager INSTANCE = new BluetoothManager();

        public static BluetoothManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Copy-on-write, so the forwarding loops see a stable list while listeners are added or
     * removed. Adding the same listener twice makes it get each event twice.
     */
    private final List<BluetoothCallback> listeners = new CopyOnWriteArrayList<>();

    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        }

        @Override
        public void onScanResult(GattCharacteristic result) {
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
        }

        @Override
        public void onDataReceived(byte[] data) {
            for (BluetoothCallback listener : listeners) {
                // Status is always 0 and the UUID null, because BleCallback hands over only the
                // bytes.
                listener.onDataReceived(getConnectedDevice(), 0, null, data);
            }
        }

        @Override
        public void onConnectionStateChanged(int state) {
            // Example: state 2 gives STATE_CONNECTED, 1 gives STATE_CONNECTING, and 0 or any other
            // value gives STATE_DISCONNECTED.
            int newState = state == 2 ? BluetoothProfile.STATE_CONNECTED
                    : state == 1 ? BluetoothProfile.STATE_CONNECTING : BluetoothProfile.STATE_DISCONNECTED;
            for (BluetoothCallback listener : listeners) {
                listener.onConnectionStateChanged(BleManager.getInstance().getDevice(), 0, newState);
            }
        }
    };

    public void addListener(BluetoothCallback listener) {
        // Only the change from no listeners to one registers bleCallback, so it is registered
        // once.
        if (listeners.isEmpty()) {
            BleManager.getInstance().addCallback(bleCallback);
        }
        listeners.add(listener);
    }

    public void removeListener(BluetoothCallback listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            BleManager.getInstance().removeCallback(bleCallback);
        }
    }

    public void connect(BluetoothDevice device) {
        BleManager.getInstance().connect(device.getAddress());
    }

    public void disconnect(BluetoothDevice device) {
        if (device != null) {
            BleManager.getInstance().disconnect();
        }
    }

    public BluetoothDevice getConnectedDevice() {
        return BleManager.getInstance().getConnectedDevice();
    }

    public boolean isConnected() {
        return BleManager.getInstance().getUnitMode() == 2;
    }
}
