/*
 * Describes one Bluetooth LE action for A2DQueue: either a notification change for a service and
 * characteristic UUID, or a byte buffer to write. The constructor fixes the operation type, and
 * that type decides which getters carry meaning. A2DQueue.doSendCommand switches on the type to
 * pick the BLEBluetooth call.
 */
package com.ixrinex.library.bluetooth;

import java.util.UUID;

public class A2DOperation {

    //常量 0：启用通知，1：写入数据，2：写入控制数据，3：写入OTA数据
    protected static final int BLE_ACTION_ENABLE_NOTIFY = 0;
    /**
     * Plain writes and OTA writes are sent the same way by A2DQueue; only the control type uses
     * the other characteristic.
     */
    protected static final int BLE_ACTION_DATA = 1;
    protected static final int BLE_ACTION_DATA_CONTROL = 2;
    protected static final int BLE_ACTION_DATA_OTA = 3;

    //操作类型
    private int operationType = 0;

    //启用通知参数
    private boolean enableNotify;
    private UUID notifyUUID;
    private UUID serviceUUID;

    //写数据参数
    private byte[] buffer;

    //启用通知
    public A2DOperation(boolean notify, UUID service, UUID uuid) {
        this.operationType = BLE_ACTION_ENABLE_NOTIFY;
        this.enableNotify = notify;
        this.serviceUUID = service;
        this.notifyUUID = uuid;
    }

    //写入数据
    public A2DOperation(byte[] buffer) {
        this.operationType = BLE_ACTION_DATA;
        this.buffer = buffer;
    }

    /**
     * Stores the type as given with no range check. A value outside 0 to 3 reaches the default
     * branch in doSendCommand, and nothing is sent.
     */
    public A2DOperation(byte[] mByte, int type) {
        this.operationType = type;
        this.buffer = mByte;
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * Null for notification operations, which only set the UUID fields.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isEnableNotify() {
        return enableNotify;
    }

    /**
     * Null for write operations, which are built without UUIDs.
     */
    public UUID getNotifyUUID() {
        return notifyUUID;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }
}
