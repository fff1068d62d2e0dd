/*
 * Plugs the JieLi OTA library into the app's own Bluetooth link. The library's connect, disconnect
 * and device queries are routed to BluetoothManager, and every OTA block it wants to send goes to
 * BluetoothCommandManager as one command with opcode 0x73.
 */
package com.ixrinex.library.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;

import unnamed.BluetoothCommandManager;
import unnamed.BluetoothManager;

/**
 * The JieLi OTA over the watch link: each OTA block goes to the watch as one frame with opcode
 * 0x73.
 */
public class OTAManager extends BluetoothOTAManager {

    public static final byte OPCODE_JL_OTA = 0x73;

    public OTAManager(Context context) {
        super(context);
        // Turns off the library's own reconnect option.
        configure(BluetoothOTAConfigure.createDefault().setUseReconnect(false));
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return BluetoothManager.Holder.getInstance().getConnectedDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // No GATT is given to the library; its data reaches the watch only through
        // sendDataToDevice below.
        return null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        BluetoothManager.Holder.getInstance().connect(device);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        BluetoothManager.Holder.getInstance().disconnect(device);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // The device argument is ignored: blocks go to whatever BluetoothManager is linked to.
        // Returning false with no link tells the library the send failed, and true only means the
        // command was handed on.
        if (!BluetoothManager.Holder.getInstance().isConnected()) {
            return false;
        }
        BluetoothCommandManager.getInstance().sendCommand(OPCODE_JL_OTA, data);
        return true;
    }
}
