// Stand-in for the JieLi OTA SDK's upgrade manager: sends the firmware file to the device in blocks through
// sendDataToDevice (begin, data blocks, end) and reports progress and the end to the callback.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public abstract class BluetoothOTAManager {
    public static final int ERR_FILE = 0x4001;
    public static final int ERR_SEND = 0x4002;
    public static final int ERR_BUSY = 0x4003;
    public static final int ERR_NO_DEVICE = 0x4004;
    /** Block kinds, first byte of each block. */
    public static final int BLOCK_BEGIN = 1;
    public static final int BLOCK_DATA = 2;
    public static final int BLOCK_END = 3;
    public static final int BLOCK_SIZE = 128;

    protected String TAG = getClass().getSimpleName();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothOTAConfigure option = BluetoothOTAConfigure.createDefault();
    private volatile boolean ota;
    private volatile boolean cancelled;

    public BluetoothOTAManager(Context context) {
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void configure(BluetoothOTAConfigure configure) {
        option = configure;
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public boolean isOTA() {
        return ota;
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    /**
     * Data from the device is dropped in this stub, so an upgrade never waits for the device's
     * replies; the JieLi OTA manager reads this data as the device's answers to its upgrade
     * commands.
     */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void cancelOTA() {
        cancelled = true;
    }

    public void startOTA(IUpgradeCallback callback) {
        if (ota) {
            callback.onError(new BaseError(ERR_BUSY, "OTA in progress"));
            return;
        }
        String path = option.getFirmwareFilePath();
        BluetoothDevice device = getConnectedDevice();
        if (path == null || !new File(path).isFile()) {
            callback.onError(new BaseError(ERR_FILE, "firmware file not found: " + path));
            return;
        }
        if (device == null) {
            callback.onError(new BaseError(ERR_NO_DEVICE, "no device connected"));
            return;
        }
        ota = true;
        cancelled = false;
        callback.onStartOTA();
        new Thread(() -> send(device, path, callback), "BluetoothOTAManager").start();
    }

    private void send(BluetoothDevice device, String path, IUpgradeCallback callback) {
        try {
            byte[] file = Files.readAllBytes(new File(path).toPath());
            int blocks = (file.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
            if (!sendDataToDevice(device, block(BLOCK_BEGIN, blocks, intBytes(file.length)))) {
                throw new IllegalStateException("begin not sent");
            }
            for (int i = 0; i < blocks; i++) {
                if (cancelled) {
                    finish(callback::onCancelOTA);
                    return;
                }
                byte[] part = Arrays.copyOfRange(file, i * BLOCK_SIZE, Math.min(file.length, (i + 1) * BLOCK_SIZE));
                if (!sendDataToDevice(device, block(BLOCK_DATA, i, part))) {
                    throw new IllegalStateException("block " + i + " not sent");
                }
                float progress = (i + 1) * 100f / blocks;
                main.post(() -> callback.onProgress(1, progress));
            }
            if (!sendDataToDevice(device, block(BLOCK_END, blocks, intBytes(file.length)))) {
                throw new IllegalStateException("end not sent");
            }
            finish(callback::onStopOTA);
        } catch (Exception e) {
            finish(() -> callback.onError(new BaseError(ERR_SEND, String.valueOf(e.getMessage()))));
        }
    }

    private void finish(Runnable report) {
        ota = false;
        main.post(report);
    }

    private static byte[] block(int kind, int index, byte[] data) {
        byte[] block = new byte[data.length + 3];
        block[0] = (byte) kind;
        block[1] = (byte) index;
        block[2] = (byte) (index >> 8);
        System.arraycopy(data, 0, block, 3, data.length);
        return block;
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public void release() {
        cancelled = true;
    }
}
