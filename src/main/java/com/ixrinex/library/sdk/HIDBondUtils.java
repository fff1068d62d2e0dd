/*
 * Pairs, unpairs and checks the pairing state of Bluetooth devices by looking up BluetoothDevice
 * methods by name through reflection. Each reflective call is wrapped, so a missing method, an
 * access failure or a null result becomes false, or leaves the state unchanged, rather than
 * throwing. removePairDevice and pairConnectedState both walk the default adapter's bonded devices
 * and match them by exact address string.
 */
package com.ixrinex.library.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class HIDBondUtils {
    private static final String TAG = HIDBondUtils.class.getSimpleName();

    /**
     * 与设备配对
     */
    public static boolean createBond(Class<BluetoothDevice> btClass, BluetoothDevice btDevice, int transport) {
        Boolean returnValue = false;
        try {
            // From API 23 the overload taking a transport int is called; older versions call the
            // no-argument method and ignore transport.
            if (Build.VERSION.SDK_INT >= 23) {
                Method createBondMethod = btClass.getMethod("createBond", int.class);
                createBondMethod.setAccessible(true);
                returnValue = (Boolean) createBondMethod.invoke(btDevice, transport);
            }else{
                Method createBondMethod = btClass.getMethod("createBond");
                createBondMethod.setAccessible(true);
                returnValue = (Boolean) createBondMethod.invoke(btDevice);
            }
            // A null result is turned into false here, so it is never unboxed.
            if(returnValue == null){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return returnValue.booleanValue();
    }

    /**
     * 与设备解除配对
     */
    private static boolean removeBond(Class<BluetoothDevice> btClass, BluetoothDevice btDevice) {
        Boolean returnValue = null;
        try {
            // Unlike createBond, no setAccessible call is made before invoking.
            Method removeBondMethod = btClass.getMethod("removeBond");
            returnValue = (Boolean) removeBondMethod.invoke(btDevice);
            if(returnValue == null){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return returnValue.booleanValue();
    }

    /**
     * 移除已绑定设备
     */
    public static void removePairDevice(String str) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means there is no Bluetooth on the device, so there is nothing to
        // remove.
        if (adapter == null) {
            return;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        for (BluetoothDevice device : devices) {

            // Exact, case-sensitive string match: an address written in other letter case matches
            // no bonded device.
            if (!device.getAddress().equals(str)) {
                continue;
            }

            Log.d(TAG, "removePairDevice:  解绑设备   " + device.getAddress() + "   name  " + device.getName() + "\n");
            // The result is only logged and removePairDevice returns nothing, so callers cannot
            // tell whether unpairing worked.
            boolean remove = removeBond(BluetoothDevice.class, device);
            Log.e(TAG, "removePairDevice: remove = " + remove);
        }
    }

    /**
     * 检查配对状态
     *
     * @return 0:未配对 1:已配对未连接 2:已配对已连接
     */
    public static int pairConnectedState(String str) {

        // 0 also covers a missing adapter and an address not among the bonded devices.
        int ret = 0;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return ret;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        for (BluetoothDevice device : devices) {
            try {
                // The lookup is repeated for each bonded device, and any of the three caught
                // exceptions only skips that device.
                Method isConnected = BluetoothDevice.class.getMethod("isConnected");
                isConnected.setAccessible(true);
                if (device.getAddress().equals(str)) {
                    if ((Boolean) isConnected.invoke(device)) {
                        // For example, a bonded device whose isConnected returns true gives 2, and
                        // one that returns false gives 1.
                        ret = 2;
                    } else {
                        ret = 1;
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // If several bonded entries matched the address, the last one visited decides the result.
        return ret;
    }
}
