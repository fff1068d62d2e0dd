package unnamed;

import android.bluetooth.BluetoothDevice;

import com.ixrinex.library.sdk.HIDBondUtils;

/**
 * The classic Bluetooth pairing of the watch, done by HIDBondUtils.
 */
public class BluetoothPairUtils {

    /**
     * 0 not paired, 1 paired but not connected, 2 paired and connected.
     */
    public static int getPairConnectedState(String address) {
        return HIDBondUtils.pairConnectedState(address);
    }

    public static boolean pairDevice(Class<BluetoothDevice> btClass, BluetoothDevice device, int transport) {
        return HIDBondUtils.createBond(btClass, device, transport);
    }

    public static void removeBond(String address) {
        HIDBondUtils.removePairDevice(address);
    }
}
