package com.jieli.watchtool.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.File;

/**
 * Helpers of the JieLi link: devices by address and the app's folders.
 */
public class AppUtil {

    /** The device with that address; null for an invalid address or without Bluetooth. */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }

    /** The folder dirs (nested in that order) under the app's files folder, made if missing. */
    public static String createFilePath(Context context, String... dirs) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        for (String name : dirs) dir = new File(dir, name);
        dir.mkdirs();
        return dir.getPath();
    }
}
