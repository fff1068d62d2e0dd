package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/** Link events of BluetoothManager; listeners override what they need. */
public class BluetoothCallback {

    public void onConnectionStateChanged(BluetoothDevice device, int status, int newState) {
    }

    public void onDataReceived(BluetoothDevice device, int status, UUID uuid, byte[] data) {
    }
}
