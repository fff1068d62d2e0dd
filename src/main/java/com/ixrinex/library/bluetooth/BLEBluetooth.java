/*
 * Runs one Bluetooth LE central connection and hands its traffic to registered listeners. connect
 * opens a GATT link by address, and later steps run in order on a main-looper handler. Services
 * are discovered, then the UART and payment characteristics are collected and their notifications
 * enabled through the callback queue. An MTU is requested, and only then does the state become
 * CONNECTED. Outgoing data is split into chunks of maxChunkSize. The write methods send the first
 * chunk, and onCharacteristicWrite sends the rest, chaining through pendingData. Incoming values
 * go through the handler to frameDecoder and then to listeners. initialize must succeed before
 * connect or scanDevice, and every write needs STATE_CONNECTED.
 */
package com.ixrinex.library.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.mltcode.paycertification.call.VerificationListener;
import com.android.mltcode.paycertificationapi.PayCertificationApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import unnamed.BleCallback;
import unnamed.BleUuids;
import unnamed.ByteUtils;
import unnamed.LogUtil;
import unnamed.ReceiveCommandChecker;
import unnamed.ScanResultCallback;
import unnamed.BackgroundExecutor;
import unnamed.UuidPair;

public class BLEBluetooth {
    /**
     * Listeners are called in list order for state, connect, MTU and data events; a null or empty
     * list silently drops them. The reference held at the first scanDevice call is also given to
     * ScanResultCallback.
     */
    public ArrayList<BleCallback> listeners = null;
    /**
     * Set only through setUpgradeState while connected. In the RX write chain it makes the 5 ms
     * pause happen on every tenth chunk instead of on every chunk.
     */
    public boolean upgradeMode = false;


    public ReceiveCommandChecker frameReader = null;
    /**
     * Created once and reused, so stopScan receives the same callback object that startScan
     * registered.
     */
    public ScanResultCallback scanCallback = null;

    /**
     * Filled by initialize and cleared by release, so initialize must run again after release.
     */
    public BluetoothManager bluetoothManager = null;
    public BluetoothAdapter bluetoothAdapter = null;
    /**
     * Assigned by connect and cleared by closeGatt; the write and notification methods treat null
     * as not connected.
     */
    public BluetoothGatt bluetoothGatt = null;
    /**
     * Built once in the constructor and passed to every connectGatt call, so all connections share
     * this one callback and the fields it touches.
     */
    public BluetoothGattCallback gattCallback;

    /**
     * Registered once by initialize for adapter state changes and unregistered by release.
     */
    public BluetoothCleanReceiver stateReceiver = null;

    /**
     * Set by connect and cleared by disconnect; getConnectedDevice returns it only while the state
     * is CONNECTED.
     */
    public BluetoothDevice device = null;
    /**
     * Queue set through setCallback: it is reset on every teardown path, given setNotification
     * requests in finishConnection, and told onComplete after each finished write chain or
     * descriptor write.
     */
    public A2DQueue callback = null;

    /**
     * Rebuilt by collectCharacteristics on each service discovery; onDescriptorWrite flips each
     * pair's enabled flag and waits until all are set.
     */
    public ArrayList<UuidPair> characteristicList = new ArrayList<>();
    /**
     * Fetched from the adapter on the first scanDevice call and kept afterwards.
     */
    public BluetoothLeScanner scanner = null;

    public Context context;

    // Client Characteristic Configuration descriptor
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * Only stores the context and builds the GATT callback; nothing Bluetooth-related is touched
     * until initialize.
     */
    public BLEBluetooth(Context context) {
        LogUtil.i("[Bluetooth]", "Bluetooth version is ___");
        this.context = context;
        this.initGattCallback();
    }

    /**
     * Returns false if the system service or the adapter is unavailable, and true otherwise.
     * Repeated calls keep the existing manager and receiver, but they re-read the adapter each
     * time.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                logError("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            logError("Unable to obtain a BluetoothAdapter.");
            return false;
        } else {
            // The receiver is registered only once because stateReceiver stays non-null until
            // release clears it; without this guard each call would register another receiver.
            if (stateReceiver == null) {
                LogUtil.i("[Bluetooth]", "registerReceiver");
                stateReceiver = new BluetoothCleanReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                // This is the platform's BluetoothAdapter.ACTION_STATE_CHANGED action.
                intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                context.registerReceiver(stateReceiver, intentFilter);
            }

            return true;
        }
    }

    /**
     * GATT callbacks post these codes so that teardown, characteristic collection and data
     * delivery run on the main looper's thread instead of the callback thread.
     */
    private static final int MESSAGE_ACTION_START = 1000;
    private static final int MESSAGE_ACTION_DISCONNECT = 1001;
    private static final int MESSAGE_ACTION_SERVICES_DISCOVERED = 1002;
    private static final int MESSAGE_ACTION_NOTIFY_DATA = 1003;
    private static final int MESSAGE_DEVICE_NOT_SUPPORT = 1004;

    /**
     * The connect timeout and the postConnected runnable are also posted to this handler, so they
     * are serialized with the message handling below.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ACTION_START:
                    break;
                case MESSAGE_ACTION_DISCONNECT:
                    releaseConnection();
                    break;
                // The list must be rebuilt before finishConnection, because finishConnection
                // requests notifications for exactly the pairs in it.
                case MESSAGE_ACTION_SERVICES_DISCOVERED:
                    collectCharacteristics(bluetoothGatt);
                    finishConnection();
                    break;
                // The object is the characteristic value read on the callback thread; anything
                // that is not a byte array, such as a null value, is dropped.
                case MESSAGE_ACTION_NOTIFY_DATA:
                    Object obj = msg.obj;
                    if (obj instanceof byte[])
                        dispatchReceivedData((byte[])obj);
                    break;
                // Sent when enableNotification or a write method cannot find its service or
                // characteristic; the link is then torn down as if it had disconnected.
                case MESSAGE_DEVICE_NOT_SUPPORT:
                    releaseConnection();
                    LogUtil.w("[Bluetooth]", "Device doesn't support UART. Disconnecting");
                    break;
            }

            super.handleMessage(msg);
        }
    };

    private void initGattCallback() {
        gattCallback = new BluetoothGattCallback() {

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt,
                                                int status, int newState) {
                // On connect the callback thread sleeps 100 ms before starting service discovery
                // on the stored bluetoothGatt. The discoverServices result is only logged.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    sendEmptyMessage(MESSAGE_ACTION_START);
                    LogUtil.d("[Bluetooth]", "Connected to GATT server.");
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LogUtil.d("[Bluetooth]", "Attempting to start service discovery:" + bluetoothGatt.discoverServices());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    LogUtil.d("[Bluetooth]", "Disconnected from GATT server.");
                    sendEmptyMessage(MESSAGE_ACTION_DISCONNECT);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // A failed discovery is only logged. The state stays CONNECTING until the 30 s
                // timeout fires.
                if (status == BluetoothGatt.GATT_SUCCESS)
                    sendEmptyMessage(MESSAGE_ACTION_SERVICES_DISCOVERED);
                else
                    LogUtil.w("[Bluetooth]", "onServicesDiscovered received: " + status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                             int status) {
                // Successful reads take the same path as notifications, through the frame decoder
                // to the listeners.
                if (status == BluetoothGatt.GATT_SUCCESS)
                    sendCharacteristicMessage(MESSAGE_ACTION_NOTIFY_DATA, characteristic);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                UUID characteristicUuid = characteristic.getUuid();
                LogUtil.i("[Bluetooth]", "onCharacteristicChanged UUID -> " + characteristicUuid.toString() + "  数据：" + ByteUtils.bytesToString(characteristic.getValue()));

                // Every changed value goes to the handler, including payment data, which is also
                // given to the library below.
                sendCharacteristicMessage(MESSAGE_ACTION_NOTIFY_DATA, characteristic);

                // Data from the payment characteristic is also passed to the payment certification library
                if (characteristicUuid.toString().equals(BleUuids.PAY_CHAR_UUID.toString())) {
                    // The outcome of verification is only logged; nothing here changes connection
                    // state.
                    PayCertificationApi.distributionData(characteristic.getValue(), new VerificationListener() {
                        @Override
                        public void onSuccess() {
                            LogUtil.i("[Bluetooth]", "支付授权成功！");
                        }

                        @Override
                        public void onError(int code) {
                            LogUtil.e("[Bluetooth]", "支付授权错误，错误码："+code);
                        }

                        @Override
                        public void onUnknown(int code) {
                            LogUtil.e("[Bluetooth]", "支付授权错误，错误码："+code);
                        }
                    });
                }
            }

            // Continues a chunked write. Example with maxChunkSize 20 and 45 bytes: the write
            // method sends bytes 0–19, and on success available is 25. The tail, bytes 20–44, is
            // written next and becomes pendingData, and bytes 20–39 go out. Then available is 5,
            // so bytes 40–44 are sent. Then available is 5 − 20 = −15, and callback.onComplete
            // ends the chain.
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                LogUtil.i("[Bluetooth]", "onCharacteristicWrite UUID -> " + characteristic.getUuid().toString());

                if (BleUuids.RX_CHAR_UUID.equals(characteristic.getUuid())) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        remaining = null;
                        // The number of bytes left after the chunk just acknowledged; pendingData
                        // always starts with that chunk.
                        int available = pendingData.length - maxChunkSize;

                        // Send the rest of the pending data after the chunk just written
                        if (available > 0) {
                            // In upgrade mode writeCount counts chunks since
                            // setUpgradeState(true), so the pause runs after chunks 10, 20, 30 and
                            // so on. Otherwise every chunk is followed by a 5 ms pause on the
                            // callback thread.
                            if (upgradeMode) {
                                writeCount++;
                                if (writeCount % 10 == 0)
                                    try {
                                        Thread.sleep(5L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                            } else {
                                try {
                                    Thread.sleep(5L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The tail is a new array, and writeRxCharacteristic makes it the next
                            // pendingData, so each step shortens pendingData by one chunk.
                            remaining = new byte[pendingData.length - maxChunkSize];
                            System.arraycopy(pendingData, maxChunkSize, remaining, 0, pendingData.length - maxChunkSize);
                            writeRxCharacteristic(remaining);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    } else {
                        // Retry the whole pending data on failure
                        if (pendingData != null && pendingData.length > 0) {
                            // pendingData still begins with the chunk that failed, so resending it
                            // repeats that chunk and everything after it. Each failed status
                            // starts another attempt.
                            writeRxCharacteristic(pendingData);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                } else if (BleUuids.ALT_CHAR_UUID.equals(characteristic.getUuid())) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        remaining = null;
                        int available = pendingData.length - maxChunkSize;

                        if (available > 0) {
                            try {
                                Thread.sleep(5L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            remaining = new byte[pendingData.length - maxChunkSize];
                            System.arraycopy(pendingData, maxChunkSize, remaining, 0, pendingData.length - maxChunkSize);
                            writeAltCharacteristic(remaining);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    } else {
                        if (pendingData != null && pendingData.length > 0) {
                            writeAltCharacteristic(pendingData);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                } else if (BleUuids.PAY_CHAR_UUID.equals(characteristic.getUuid())) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        remaining = null;
                        int available = pendingData.length - maxChunkSize;

                        if (available > 0) {
                            try {
                                Thread.sleep(5L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            remaining = new byte[pendingData.length - maxChunkSize];
                            System.arraycopy(pendingData, maxChunkSize, remaining, 0, pendingData.length - maxChunkSize);
                            writePayCharacteristic(remaining);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    } else {
                        if (pendingData != null && pendingData.length > 0) {
                            writePayCharacteristic(pendingData);
                        } else {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }
                }
            }

            // Notifications are enabled one descriptor at a time, in characteristicList order.
            // Each successful write marks its pair enabled and calls callback.onComplete. A failed
            // status changes nothing, so the state stays CONNECTING until the connect timeout.
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // The loop returns at the first pair that is still not enabled, after the pair
                    // just written has been marked. Example with [TX, ALT, PAY]: the TX reply
                    // marks TX and returns at ALT, and only the PAY reply gets past the loop.
                    for (int i = 0; i < characteristicList.size(); i++) {
                        UuidPair pair = characteristicList.get(i);
                        if (pair.getTargetUuid().equals(descriptor.getCharacteristic().getUuid())) {
                            pair.setEnabled(true);
                            characteristicList.set(i, pair);
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                        if (!pair.isEnabled())
                            return;
                    }
                    // All notifications are enabled; the state becomes connected once the MTU reply arrives
                    if (!gatt.requestMtu(120))
                        postConnected();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                LogUtil.e("[Bluetooth]", "onMtuChanged: mtu = " + mtu);
                maxChunkSize = mtu - 6;
                notifyMtuChanged(gatt, mtu, status);
                postConnected();
                super.onMtuChanged(gatt, mtu, status);
            }
        };
    }

    /**
     * Synchronized so that two callers cannot both pass the state check. The checks run in order,
     * and each failure returns false. True means only that connectGatt was started; the final
     * state arrives later through the handler.
     */
    public synchronized boolean connect(final String address) {
        if (this.bluetoothAdapter == null) {
            LogUtil.i("[Bluetooth]", "connect: BluetoothAdapter not initialized.");
            return false;
        } else if (!bluetoothAdapter.isEnabled()) {
            LogUtil.i("[Bluetooth]", "connect: BluetoothAdapter is not enable.");
            return false;
        } else if (this.connectionState == STATE_CONNECTING || this.connectionState == STATE_CONNECTED) {
            LogUtil.i("[Bluetooth]", "connect: Bluetooth device not disconnect." +
                    "mConnectionState = " + this.connectionState);
            return false;
        } else if (TextUtils.isEmpty(address)) {
            LogUtil.i("[Bluetooth]", "connect: Unspecified address.");
            return false;
        } else if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            LogUtil.i("[Bluetooth]", "connect: invalid BT address");
            return false;
        } else {
            // Any earlier GATT handle is closed before the new one replaces the field.
            closeGatt();
            final BluetoothDevice device = findDevice(address);
            if (device == null) {
                LogUtil.w("[Bluetooth]", "connect: Device not found.  Unable to connect.");
                return false;
            } else {
                // autoConnect is false, so this is a direct connection attempt, and 2 is the
                // platform's TRANSPORT_LE, which forces LE transport.
                this.bluetoothGatt = device.connectGatt(context, false, this.gattCallback, 2);
                LogUtil.i("[Bluetooth]", "Trying to create a new connection. mBluetoothGatt = " + this.bluetoothGatt.getDevice().getAddress());
                this.device = device;
                setConnectionState(STATE_CONNECTING);
                // The runnable is created here only when the field is null, and postConnected and
                // releaseConnection null it. Each attempt after a completed or released one
                // therefore gets a fresh runnable.
                if (connectTimeoutRunnable == null) {
                    connectTimeoutRunnable = new ConnectOvertime(this);
                }
                // Fires after 30 s unless the connection completes or releaseConnection removes it first.
                handler.postDelayed(connectTimeoutRunnable, 30 * 1000);
                return true;
            }
        }
    }

    /**
     * Non-null while a connect timeout may still be pending on the handler.
     */
    public ConnectOvertime connectTimeoutRunnable = null;

    /**
     * Can be called from the GATT callback thread; the state change itself runs on the handler.
     * Only CONNECTING becomes CONNECTED, so a late call after a teardown or a second call changes
     * nothing.
     */
    private void postConnected() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectionState != STATE_CONNECTING)
                    return;
                if (connectTimeoutRunnable != null) {
                    handler.removeCallbacks(connectTimeoutRunnable);
                    connectTimeoutRunnable = null;
                }
                setConnectionState(STATE_CONNECTED);
            }
        });
    }

    /**
     * Only asks the stack to drop the link; connectionState changes later, when the disconnected
     * callback posts the teardown. device is cleared right away.
     */
    public void disconnect() {
        if (this.bluetoothAdapter != null && this.bluetoothGatt != null) {
            this.bluetoothGatt.disconnect();
            this.device = null;
        } else {
            LogUtil.w("[Bluetooth]", "BluetoothAdapter not initialized");
        }
    }

    /**
     * Forced teardown. It resets the queue, disconnects, closes the handle and sets DISCONNECTED
     * directly instead of waiting for the disconnected callback.
     */
    public void overtimeDisconnect() {
        if (bluetoothAdapter == null) {
            LogUtil.i("[Bluetooth]", "overtimeDisconnect: BluetoothAdapter is null");
        } else {
            if (this.callback != null) {
                callback.reset();
            }

            disconnect();
            closeGatt();
            setConnectionState(STATE_DISCONNECTED);
        }
    }

    /**
     * Asks the callback to enable notification on each collected characteristic. The state is not
     * CONNECTED until onDescriptorWrite has seen all of them enabled, and the connect timeout stays
     * pending until then.
     */
    public final void finishConnection() {
        if (this.callback != null) {
            callback.reset();
            for (UuidPair uuidPair : characteristicList)
                callback.setNotification(true, uuidPair.getSourceUuid(), uuidPair.getTargetUuid());
        }

        // Listeners receive onDeviceConnected here, while connectionState is still CONNECTING and
        // before any notification is confirmed. This happens even when no queue is set.
        notifyDeviceConnected(device);
    }

    /**
     * The pending timeout is removed first so that it cannot fire for a connection that is already
     * closed. Repeated calls are harmless: closeGatt returns when there is no handle, and an
     * unchanged state sends no notification.
     */
    public final void releaseConnection() {
        if (connectTimeoutRunnable != null) {
            handler.removeCallbacks(connectTimeoutRunnable);
            connectTimeoutRunnable = null;
        }

        closeGatt();

        if (this.callback != null)
            callback.reset();

        setConnectionState(STATE_DISCONNECTED);
    }

    /**
     * Keeps only TX and ALT from the UART service and PAY from the payment service, in the order
     * the stack lists them. RX is not collected; it is only written to. Each pair starts disabled.
     */
    public final void collectCharacteristics(BluetoothGatt bluetoothGatt) {
        characteristicList.clear();

        List<BluetoothGattService> serviceList = bluetoothGatt.getServices();
        for (BluetoothGattService service : serviceList) {
            UUID serviceUuid = service.getUuid();

            if (serviceUuid.equals(BleUuids.UART_SERVICE_UUID)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    UUID characteristicUuid = characteristic.getUuid();
                    if (characteristicUuid.equals(BleUuids.TX_CHAR_UUID) || characteristicUuid.equals(BleUuids.ALT_CHAR_UUID))
                        characteristicList.add(new UuidPair(serviceUuid, characteristicUuid, false));
                }
            } else if (serviceUuid.equals(BleUuids.PAY_SERVICE_UUID)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    UUID characteristicUuid = characteristic.getUuid();
                    if (characteristicUuid.equals(BleUuids.PAY_CHAR_UUID))
                        characteristicList.add(new UuidPair(serviceUuid, characteristicUuid, false));
                }
            }
        }
    }

    /**
     * Prefers a GATT-connected device whose address matches, ignoring case, and falls back to the
     * adapter's getRemoteDevice for the same address. The same fallback is used when there is no
     * manager.
     */
    public final BluetoothDevice findDevice(String address) {
        if (this.bluetoothManager != null) {
            BluetoothDevice device;

            List<BluetoothDevice> connectedDevices = this.bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            Iterator<BluetoothDevice> iterator = connectedDevices.iterator();

            do {
                if (!iterator.hasNext())
                    return this.bluetoothAdapter.getRemoteDevice(address);

                device = iterator.next();
            } while (!device.getAddress().equalsIgnoreCase(address));

            return device;
        } else {
            return this.bluetoothAdapter.getRemoteDevice(address);
        }
    }

    /**
     * Errors from close are only printed, and the finally block clears the field anyway, so later
     * calls return early.
     */
    public void closeGatt() {
        if (this.bluetoothGatt == null) {
            return;
        }

        LogUtil.w("[Bluetooth]", "mBluetoothGatt closed");

        try {
            bluetoothGatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bluetoothGatt = null;
        }
    }

    /**
     * connectionState starts at 0, a value none of these constants uses, which means no connection
     * has been tried yet.
     */
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_DISCONNECTED = 3;

    public int connectionState = 0;

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Ignored unless a handle exists and the state is CONNECTED. Turning it on resets writeCount
     * so the every-tenth-chunk pacing counts from the first upgrade chunk.
     */
    public void setUpgradeState(boolean isUpgrading) {
        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "setUpgradeState Bluetooth device not connected. mBluetoothGatt = null");
            return;
        } else if (connectionState != STATE_CONNECTED) {
            LogUtil.i("[Bluetooth]", "setUpgradeState Bluetooth device not connected. mConnectionState = " + connectionState);
            return;
        }
        upgradeMode = isUpgrading;
        if (upgradeMode)
            writeCount = 0;
    }

    public final void logError(String msg) {
        LogUtil.e("[Bluetooth]", "Error:" + msg);
    }

    /**
     * Does nothing without an enabled adapter. Starting runs on the background executor with no
     * filters, so every advertiser is reported. Stopping runs on the calling thread and uses the
     * same callback instance.
     */
    public void scanDevice(final boolean enable) {
        if (bluetoothAdapter == null) {
            LogUtil.i("[Bluetooth]", "scanDevice: BluetoothAdapter is null");
        } else if (!bluetoothAdapter.isEnabled()) {
            LogUtil.i("[Bluetooth]", "scanDevice: BluetoothAdapter is not enable");
        } else {
            if (scanCallback == null) {
                scanCallback = new ScanResultCallback(listeners);
            }

            if (scanner == null) {
                scanner = bluetoothAdapter.getBluetoothLeScanner();
            }

            if (enable) {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ScanSettings scanSettings = createScanSettings(bluetoothAdapter);
                        scanner.startScan(null, scanSettings, scanCallback);
                    }
                });
            } else {
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Low latency, every matching advertisement and sticky matching. A report delay of 0 delivers
     * results immediately instead of batching them, and it is set only when the adapter supports
     * offloaded batching.
     */
    @SuppressLint("NewApi")
    public final ScanSettings createScanSettings(BluetoothAdapter adapter) {
        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);

        if (adapter.isOffloadedScanBatchingSupported())
            scanSettingsBuilder.setReportDelay(0);

        return scanSettingsBuilder.build();
    }

    /**
     * Runs on the handler thread through finishConnection. The list size is read once before the
     * loop.
     */
    public final void notifyDeviceConnected(BluetoothDevice device) {
        if(listeners != null && !listeners.isEmpty()) {
            int N = listeners.size();
            for (int i = 0; i < N; i++)
                listeners.get(i).onDeviceConnected(device);
        }
    }

    /**
     * Runs on whatever thread calls setConnectionState: the handler for most changes, but the
     * caller's thread for connect and overtimeDisconnect.
     */
    public final void notifyStateChanged(int state) {
        if(listeners != null && !listeners.isEmpty()) {
            int N = listeners.size();
            for (int i = 0; i < N; i++)
                listeners.get(i).onConnectionStateChanged(state);
        }
    }

    /**
     * Called directly from onMtuChanged, so listeners receive it on the GATT callback thread, not
     * the main thread.
     */
    public final void notifyMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if(listeners != null && !listeners.isEmpty()) {
            int N = listeners.size();
            for (int i = 0; i < N; i++)
                listeners.get(i).onMtuChanged(gatt, mtu, status);
        }
    }

    /**
     * Reached only through dispatchReceivedData, so it runs on the handler thread.
     */
    public final void notifyDataReceived(byte[] data) {
        if(listeners != null && !listeners.isEmpty()) {
            int N = listeners.size();
            for (int i = 0; i < N; i++)
                listeners.get(i).onDataReceived(data);
        }
    }

    /**
     * Created on first use and kept across connections; releaseConnection does not replace it.
     */
    public ReceiveCommandChecker frameDecoder = null;

    /**
     * Every received value passes through checkCommand. A null result delivers nothing, and
     * otherwise the returned bytes, not the raw input, go to the listeners.
     */
    public final void dispatchReceivedData(byte[] data) {
        if (frameDecoder == null)
            frameDecoder = new ReceiveCommandChecker();

        data = frameDecoder.checkCommand(data);
        if(data == null)
            return;

        notifyDataReceived(data);
    }

    public final void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * The value is read on the callback thread and carried as msg.obj, to be consumed on the
     * handler by the NOTIFY_DATA case.
     */
    public final void sendCharacteristicMessage(int what, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        Message msg = new Message();
        msg.what = what;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * The list reference is stored as given. A scan callback that already exists keeps the list it
     * was built with.
     */
    public void setListeners(ArrayList<BleCallback> listeners) {
        this.listeners = listeners;
    }

    public void setCallback(A2DQueue callback) {
        this.callback = callback;
    }

    /**
     * Returns true only when the descriptor write was started; the result arrives later in
     * onDescriptorWrite. A missing service or characteristic also tears down the link through the
     * not-supported message. A characteristic without NOTIFY, or one with no CCCD descriptor,
     * returns false quietly.
     */
    public boolean enableNotification(boolean enabled, UUID serviceID, UUID charactersticID) {
        boolean bData = false;

        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mBluetoothGatt = null");
        } else {
            BluetoothGattService Rx_Service = bluetoothGatt.getService(serviceID);
            if (Rx_Service == null) {
                logError(">>>enableRXNotification  Rx service not found!<<<<<<<<<");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            BluetoothGattCharacteristic bChar = Rx_Service.getCharacteristic(charactersticID);
            if (bChar == null) {
                logError(">>>>enableRXNotification  Tx characteristic not found!<<<<<<<<");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            if ((bChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                // setCharacteristicNotification only turns on local delivery; the CCCD write below
                // is what tells the remote device to send notifications.
                bluetoothGatt.setCharacteristicNotification(bChar, enabled);

                BluetoothGattDescriptor descriptor = bChar.getDescriptor(CCCD_UUID);
                if (descriptor != null) {
                    if (enabled) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }

                    bData = bluetoothGatt.writeDescriptor(descriptor);
                }
            }
        }

        return bData;
    }


    /**
     * The chunk size for all write chains: 20 until an MTU reply arrives, then the MTU minus 6.
     */
    public int maxChunkSize = 20;

    /**
     * The data whose first chunk is in flight. All write methods share it, so a write started
     * during an unfinished chain replaces it, and the chain continues with the new data.
     */
    public byte[] pendingData;
    /**
     * The tail after the acknowledged chunk; it is cleared on each successful write callback and
     * then passed to the next write.
     */
    public byte[] remaining;
    /**
     * Counts chunks acknowledged on the RX chain in upgrade mode; setUpgradeState(true) resets it
     * to 0.
     */
    public int writeCount = 0;

    /**
     * Writes to the UART RX characteristic. pendingData is set to the whole value, and only the
     * first min(length, maxChunkSize) bytes go out now. With a 20-byte limit, an 8-byte value goes
     * out whole, and a 50-byte value sends bytes 0–19. The return value only says whether the
     * stack accepted this first chunk.
     */
    public boolean writeRxCharacteristic(byte[] value) {
        boolean b = false;

        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mBluetoothGatt = null");
        } else if (connectionState != STATE_CONNECTED) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mConnectionState = " + connectionState);
        } else {
            BluetoothGattService RxService = bluetoothGatt.getService(BleUuids.UART_SERVICE_UUID);
            if (RxService == null) {
                logError("writeRXCharacteristic Rx service not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(BleUuids.RX_CHAR_UUID);
            if (RxChar == null) {
                logError("writeRXCharacteristic Rx characteristic not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            byte[] copy = new byte[value.length];
            pendingData = value;

            // Only the first chunk is written here; the rest follows in onCharacteristicWrite
            if (value.length <= maxChunkSize) {
                RxChar.setValue(value);
                b = bluetoothGatt.writeCharacteristic(RxChar);
                LogUtil.i("[Bluetooth]", "write TXchar - status=" + b);
            } else {
                byte[] buf = new byte[maxChunkSize];
                System.arraycopy(value, 0, buf, 0, maxChunkSize);
                RxChar.setValue(buf);
                b = bluetoothGatt.writeCharacteristic(RxChar);
            }
        }
        return b;
    }

    /**
     * Writes to the ALT characteristic, the same target as writeAltCharacteristic, so its chain
     * continues through the ALT branch of onCharacteristicWrite.
     */
    public boolean writeTxCharacteristic(byte[] value) {
        boolean b = false;

        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mBluetoothGatt = null");
        } else if (connectionState != STATE_CONNECTED) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mConnectionState = " + connectionState);
        } else {
            BluetoothGattService RxService = bluetoothGatt.getService(BleUuids.UART_SERVICE_UUID);
            if (RxService == null) {
                logError("writeRXCharacteristic Rx service not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(BleUuids.ALT_CHAR_UUID);
            if (RxChar == null) {
                logError("writeRXCharacteristic Rx characteristic not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            byte[] copy = new byte[value.length];
            pendingData = value;

            if (value.length <= maxChunkSize) {
                RxChar.setValue(value);
                b = bluetoothGatt.writeCharacteristic(RxChar);
                LogUtil.i("[Bluetooth]", "write TXchar - status=" + b);
            } else {
                byte[] buf = new byte[maxChunkSize];
                System.arraycopy(value, 0, buf, 0, maxChunkSize);
                RxChar.setValue(buf);
                b = bluetoothGatt.writeCharacteristic(RxChar);
            }
        }
        return b;
    }

    /**
     * Writes the first chunk to the ALT characteristic in the UART service; later chunks are
     * re-entered from the ALT branch of onCharacteristicWrite.
     */
    public boolean writeAltCharacteristic(byte[] value) {
        boolean b = false;

        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mBluetoothGatt = null");
        } else if (connectionState != STATE_CONNECTED) {
            LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mConnectionState = " + connectionState);
        } else {
            BluetoothGattService RxService = bluetoothGatt.getService(BleUuids.UART_SERVICE_UUID);
            if (RxService == null) {
                logError("writeRXCharacteristic Rx service not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(BleUuids.ALT_CHAR_UUID);
            if (RxChar == null) {
                logError("writeRXCharacteristic Rx characteristic not found!");
                sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                return false;
            }

            byte[] copy = new byte[value.length];
            pendingData = value;

            if (value.length <= maxChunkSize) {
                RxChar.setValue(value);
                b = bluetoothGatt.writeCharacteristic(RxChar);
                LogUtil.i("[Bluetooth]", "write TXchar - status=" + b);
            } else {
                byte[] buf = new byte[maxChunkSize];
                System.arraycopy(value, 0, buf, 0, maxChunkSize);
                RxChar.setValue(buf);
                b = bluetoothGatt.writeCharacteristic(RxChar);
            }
        }
        return b;
    }

    /**
     * Same chunking for the payment characteristic. Without a GATT handle it returns false without
     * logging, and it logs the result after both chunk cases.
     */
    public boolean writePayCharacteristic(byte[] value) {
        boolean b = false;

        if (bluetoothGatt != null) {
            if (connectionState != STATE_CONNECTED) {
                LogUtil.i("[Bluetooth]", "Bluetooth device not connected. mConnectionState = " + connectionState);
            } else {
                BluetoothGattService RxService = bluetoothGatt.getService(BleUuids.PAY_SERVICE_UUID);
                if (RxService == null) {
                    logError("writeRXCharacteristic Rx service not found!");
                    sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                    return false;
                }

                BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(BleUuids.PAY_CHAR_UUID);
                if (RxChar == null) {
                    logError("writeRXCharacteristic Rx characteristic not found!");
                    sendEmptyMessage(MESSAGE_DEVICE_NOT_SUPPORT);
                    return false;
                }

                byte[] copy = new byte[value.length];
                pendingData = value;

                if (value.length <= maxChunkSize) {
                    RxChar.setValue(value);
                    b = bluetoothGatt.writeCharacteristic(RxChar);
                    LogUtil.i("[Bluetooth]", "write TXchar - status=" + b);
                } else {
                    byte[] buf = new byte[maxChunkSize];
                    System.arraycopy(value, 0, buf, 0, maxChunkSize);
                    RxChar.setValue(buf);
                    b = bluetoothGatt.writeCharacteristic(RxChar);
                }
                LogUtil.i("[Bluetooth]", "支付 writeRXCharacteristicRequestPay -> status= " + b);
            }
        }
        return b;
    }

    /**
     * Returns the device only while the state is CONNECTED. A missing handle is only logged, and
     * null is returned in every other state.
     */
    public BluetoothDevice getConnectedDevice() {
        if (bluetoothGatt == null) {
            LogUtil.i("[Bluetooth]", "mBluetoothGatt is null");
        }

        if (connectionState == STATE_CONNECTED) {
            return device;
        } else {
            LogUtil.i("[Bluetooth]", "Bluetooth not connected");
            return null;
        }
    }

    /**
     * The adapter and manager are dropped and the receiver is unregistered, so initialize must run
     * again before connect or scanDevice. The connection teardown comes last and resets the queue
     * a second time.
     */
    public void release(){
        if (callback != null){
            callback.reset();
        }
        if (bluetoothAdapter != null)
            bluetoothAdapter = null;
        if (bluetoothManager != null)
            bluetoothManager = null;
        if (stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        releaseConnection();
    }

    /**
     * Listeners hear about a state only when it actually changes, so repeated teardowns that set
     * DISCONNECTED notify only once.
     */
    public final void setConnectionState(int connectionState) {
        if (this.connectionState != connectionState) {
            this.connectionState = connectionState;
            notifyStateChanged(connectionState);
        }
    }
}
