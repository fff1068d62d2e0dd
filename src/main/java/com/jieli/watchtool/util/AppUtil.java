package com.jieli.watchtool.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_rcsp.util.JL_Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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

    /** The device's name, or its address when it has none. */
    public static String getDeviceName(BluetoothDevice device) {
        String name = device.getName();
        return name == null || name.isEmpty() ? device.getAddress() : name;
    }

    /** Copies the asset folder assetDir, with its sub-folders, into the folder destPath. */
    public static void copyAssets(Context context, String assetDir, String destPath) {
        try {
            String[] names = context.getAssets().list(assetDir);
            if (names == null) return;
            new File(destPath).mkdirs();
            for (String name : names) {
                String asset = assetDir + "/" + name;
                String[] children = context.getAssets().list(asset);
                if (children != null && children.length > 0) {
                    copyAssets(context, asset, destPath + "/" + name);
                    continue;
                }
                try (InputStream in = context.getAssets().open(asset);
                     OutputStream out = new FileOutputStream(new File(destPath, name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            JL_Log.e("AppUtil", "copy assets " + assetDir + ": " + e);
        }
    }
}
