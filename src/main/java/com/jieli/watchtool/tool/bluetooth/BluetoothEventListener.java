package com.jieli.watchtool.tool.bluetooth;

import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;

/**
 * Listener of the JieLi link's scan, connection and data events (override the ones needed).
 */
public abstract class BluetoothEventListener extends BluetoothEventCallback {
}
