/*
 * Serializes Bluetooth LE writes so that only one is outstanding at a time. Callers add writes or
 * notification changes, and addCommand sends at once when the queue is empty and nothing is in
 * flight; otherwise it enqueues. doSendCommand sets isWriteing from the result of the BLEBluetooth
 * call. onComplete clears the flag and sends queued commands until one reports it started. The
 * queue and the flag are shared state, guarded by the instance lock of the synchronized methods.
 */
package com.ixrinex.library.bluetooth;

import android.util.Log;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 同步蓝牙收发队列
 */
public class A2DQueue {

    private static final String TAG = "[SendCommandQueue]";
    private BLEBluetooth bleBluetooth = null;
    private final Queue<A2DOperation> writeQueue = new ConcurrentLinkedQueue<>();
    // 是否正在写命令
    private boolean isWriteing = false;

    /**
     * Registers this queue as the callback of the given BLEBluetooth.
     */
    public A2DQueue(BLEBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
        bleBluetooth.setCallback(this);
    }

    //================ 第一步：添加到数据队列 ===========================================================

    /**
     * 往队列添加蓝牙写入数据
     */
    public synchronized void synchronizedCommand(byte[] valueByte) {
        // Null or empty payloads are dropped with a log line and never queued.
        if (valueByte == null || valueByte.length == 0) {
            Log.d(TAG, "byte[] is null");
            return;
        }
        addCommand(new A2DOperation(valueByte));
    }

    /**
     * 往队列添加蓝牙控制写入数据
     */
    public synchronized void synchronizedCommandRequest(byte[] valueByte) {
        if (valueByte == null || valueByte.length == 0) {
            Log.d(TAG, "byte[] is null");
            return;
        }
        // Control writes go through writeTxCharacteristic in doSendCommand, unlike plain and OTA
        // writes.
        addCommand(new A2DOperation(valueByte, A2DOperation.BLE_ACTION_DATA_CONTROL));
    }

    public synchronized void synchronizedCommandOTA(byte[] valueByte) {
        if (valueByte == null || valueByte.length == 0) {
            Log.d(TAG, "byte[] is null");
            return;
        }
        // OTA writes take the same writeRxCharacteristic path as plain writes; only the type tag
        // differs.
        addCommand(new A2DOperation(valueByte, A2DOperation.BLE_ACTION_DATA_OTA));
    }

    /**
     * 添加启用通知
     */
    public void setNotification(boolean notify, UUID service, UUID uuid) {
        // Not synchronized itself, but addCommand is, so it stays ordered with the other
        // additions.
        addCommand(new A2DOperation(notify, service, uuid));
    }

    /**
     * 添加蓝牙队列任务
     */
    private synchronized void addCommand(A2DOperation cmd) {
        if (bleBluetooth == null) {
            Log.d(TAG, "addCommand: BleBluetooth is null");
            return;
        }
        //不停的往队列里面添加命令，命令队列没被触发的情况下会一直堆积，
        // 先判断队列里面又没有命令如果没有命令就直接发送。没有命令但是正在写数据也堆积任务添加到队列里面
        if (writeQueue.isEmpty() && !isWriteing) {
            // Sending directly keeps commands in order, because the queue is empty and nothing is
            // in flight.
            doSendCommand(cmd);
        } else {
            Log.d(TAG, "addCommand: 添加队列");
            this.writeQueue.offer(cmd);
        }
    }

    /**
     * 执行下一条命令
     */
    public synchronized void onComplete() {
        // Clears the busy flag before polling so the next send can set it again. Queued commands
        // are sent until one is in flight or the queue is empty.
        this.isWriteing = false;
        while (!this.writeQueue.isEmpty() && !this.isWriteing) {
            // When a send returns false, isWriteing stays false and the loop goes on to the next
            // command, so that command is not retried.
            doSendCommand(this.writeQueue.poll());
        }
    }

    /**
     * Drops every pending command and clears the flag; a write already handed to bleBluetooth is
     * not recalled.
     */
    public synchronized void reset() {
        this.writeQueue.clear();
        this.isWriteing = false;
    }

    /**
     * 第二步：开始执行蓝牙队列
     */
    private synchronized void doSendCommand(A2DOperation a2DOperation) {
        if (bleBluetooth == null) {
            Log.d(TAG, "BleBluetooth is null");
            return;
        }
        switch (a2DOperation.getOperationType()) {
            case A2DOperation.BLE_ACTION_ENABLE_NOTIFY:
                boolean flag = a2DOperation.isEnableNotify();
                UUID serviceUUID = a2DOperation.getServiceUUID();
                UUID uuid = a2DOperation.getNotifyUUID();
                // A false result leaves the queue idle, so the next addCommand sends directly
                // instead of waiting.
                this.isWriteing = this.bleBluetooth.enableNotification(flag, serviceUUID, uuid);
                break;
            case A2DOperation.BLE_ACTION_DATA:
                this.isWriteing = this.bleBluetooth.writeRxCharacteristic(a2DOperation.getBuffer());
                break;
            case A2DOperation.BLE_ACTION_DATA_CONTROL:
                this.isWriteing = this.bleBluetooth.writeTxCharacteristic(a2DOperation.getBuffer());
                break;
            case A2DOperation.BLE_ACTION_DATA_OTA:
                this.isWriteing = this.bleBluetooth.writeRxCharacteristic(a2DOperation.getBuffer());
                break;

            default:
                break;
        }
    }

}
