// Stand-in for the JieLi Bluetooth-connect SDK's constants.
package com.jieli.bluetooth_connect.constant;

import java.util.UUID;

public class BluetoothConstant {
    public static final int CONNECT_STATUS_DISCONNECT = 0;
    public static final int CONNECT_STATUS_OK = 1;
    public static final int CONNECT_STATUS_FAILED = 2;
    public static final int CONNECT_STATUS_CONNECTING = 3;

    public static final int ERR_NOT_FOUND = 1;

    /** The RCSP service of JieLi chips: the app writes one characteristic, the chip notifies the other. */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
