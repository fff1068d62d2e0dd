/*
 * Runs as a sticky foreground service that keeps a paired watch connected and relays data between
 * the phone and the watch. onCreate builds the helpers, hooks the BLE callback and connection
 * listener, registers the system receivers, and starts the first connect attempt together with the
 * retry loop. Link state arrives through bleCallback.onConnectionStateChanged and drives
 * onConnectStateChanged, which binds on connect and reconnects on disconnect. connectionListener
 * mirrors that state into connectState, which canSendData reads before anything is sent. Replies
 * from the watch are routed by command byte in commandListener, and EventBus subscribers let other
 * screens ask for time, language, battery, real-time sync and firmware-update mode. onDestroy
 * removes the listeners, receivers and handler loops set up here.
 */
package com.ixrinex.running.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.jieli.watchtool.JLBluetoothHelper;
import com.jieli.watchtool.tool.bluetooth.BluetoothEventListener;
import com.jieli.watchtool.tool.bluetooth.BluetoothHelper;
import com.jieli.watchtool.util.AppUtil;
import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.notification.CallService;
import com.ixrinex.notification.SmsService;
import com.ixrinex.running.base.BaseService;
import com.ixrinex.running.bean.EventFrontSynch;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.main.MainActivity;
import com.ixrinex.running.net.bean.OpenWeatherFormat;
import com.ixrinex.running.net.bean.UpdateInfoEntity;
import com.ixrinex.running.net.bean.UpdateRequestEntity;
import com.ixrinex.running.subsidiary.BootReceiver;
import com.tool.library.PermissionsChecker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AutoConnectManager;
import unnamed.ResourceManager;
import unnamed.ByteUtils;
import unnamed.BleEventRegistry;
import unnamed.BluetoothPairUtils;
import unnamed.CalendarUtil;
import unnamed.WeatherItem;
import unnamed.UpdateDispatcher;
import unnamed.BackgroundExecutor;
import unnamed.StepSyncScheduler;
import unnamed.NotificationRegistry;
import unnamed.WeatherManager;
import unnamed.DataManager;
import unnamed.ResourceUtils;
import unnamed.VoiceTranslator;
import unnamed.StockManager;
import unnamed.DeviceDataParser;
import unnamed.NewsManager;
import unnamed.ConnectionController;
import unnamed.BleManager;
import unnamed.ServiceFactory;
import unnamed.BluetoothCommandManager;
import unnamed.BleCallback;
import unnamed.AiDialFunction;
import unnamed.FirmwareUpdater;
import unnamed.SettingsStore;
import unnamed.Logger;
import unnamed.ConnectionStateListener;
import unnamed.ShareApi;
import unnamed.NotificationForwarder;
import unnamed.LocationHelper;
import unnamed.CommandListener;
import unnamed.FileUtils3;
import unnamed.WeatherUtils;
import unnamed.ConnectionRetry;
import unnamed.DeviceBindOperat;
import unnamed.GattCharacteristic;
import unnamed.ConnectionManager;

/**
 * 核心服务组件：驻留在系统内存为APP提供后台、蓝牙通讯等功能
 */

public class MainService extends BaseService {

    private static final String TAG = "MainService";

    /**
     * Static so other code can tell whether the service is alive without holding a reference. It
     * is true from onCreate until onDestroy.
     */
    public static boolean serviceRunning;
    /**
     * The handler and runnable for the 10-second connection check. They stay null until
     * startConnectCheck runs, which happens only once a location permission is granted, so
     * onDestroy checks the handler for null.
     */
    public Handler connectHandler;
    public Runnable connectRunnable;
    public Context context2;
    /**
     * Shared store that this class reads for bind state, function-config bit fields, protocol and
     * firmware versions, and the last update-check time.
     */
    public SettingsStore settings;
    public DeviceDataParser deviceHelper;
    public BleManager bleClient;
    public BluetoothCommandManager commandSender;
    public DeviceBindOperat deviceState;
    public ConnectionController connectionManager;
    public NotificationForwarder syncManager;
    public StepSyncScheduler eventDispatcher;
    public LocationHelper locationHelper;
    public ResourceManager commandRouter;
    public VoiceTranslator appConfigStore;
    public Handler refreshHandler;
    public Runnable refreshRunnable;
    /**
     * These three flags record which receivers were actually registered. onDestroy unregisters
     * only those, because unregisterReceiver throws IllegalArgumentException for a receiver that
     * was never registered.
     */
    public boolean smsReceiverRegistered = false;
    public boolean phoneListenerRegistered = false;
    public boolean bootReceiverRegistered = false;
    public BootReceiver bootReceiver;
    public SmsService smsService = null;
    public CallService callService = null;

    /**
     * Link codes written by connectionListener: 0 before any event, 1 connecting, 2 connected, 3
     * disconnected. Only 2 lets canSendData return true.
     */
    public int connectState = 0;

    public AiDialFunction profileStore = null;
    public boolean serviceStarted = false;

    /**
     * On connect it starts the step-sync scheduler and registers the boot/time/locale receiver, so
     * those broadcasts are handled only after a watch has connected at least once.
     */
    public ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            connectState = 2;
            eventDispatcher.start();
            registerBootReceiver();
        }

        @Override
        public void onConnecting(boolean isConnecting) {
            connectState = 1;
        }

        @Override
        public void onDisconnected() {
            connectState = 3;
        }
    };
    public BluetoothStateReceiver bluetoothStateReceiver;
    public BleCallback bleCallback = new BleCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Logger.info(TAG, "当前mtu -> " + mtu);
        }

        // Updates the stored device name only when three conditions hold: the signal is stronger
        // than -90 dBm, a device is already bound, and the address is the controller's target. For
        // example, a result at -95 dBm is ignored even from the bound watch.
        @Override
        public void onScanResult(GattCharacteristic result) {
            if (result.getRssi() > -90 && settings.isDeviceBind()
                    && connectionManager.isTargetDevice(result.getAddress())) {
                settings.setDeviceName(result.getName());
            }
        }

        // Saves the address of the connected device; handleJlUpdate later reads it back to
        // disconnect the classic link and remove the bond.
        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            if (device != null) {
                SettingsStore.getInstance().setDeviceAddress(device.getAddress());
            }
        }

        // Parsing runs on the shared background executor instead of the BLE callback thread. Each
        // frame goes first to the command parser and then to the firmware updater, and both
        // receive the same array. Byte index 3 holds the command type that is logged.
        @Override
        public void onDataReceived(byte[] data) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Logger.info(TAG, "commandParse: 接收到指令 type = "
                            + ByteUtils.toHexString(new byte[]{data[3]}));
                    Logger.debug(TAG, "commandParse: data = " + ByteUtils.toHexString(data));
                    commandSender.parseCommand(context2, data, deviceHelper);
                    FirmwareUpdater.getInstance().handleData(data);
                    if (data.length > 6) {
                        byte type = data[3];
                    }
                }
            });
        }

        // Every state change also posts action_location_permissions. receiveEventMessageToMain
        // turns that into a fresh checkLocationPermission on the main thread, so weather and the
        // connection check start once permission is granted later.
        @Override
        public void onConnectionStateChanged(int state) {
            onConnectStateChanged(state);
            EventMainService messageEvent = new EventMainService("action_location_permissions");
            EventBus.getDefault().post(messageEvent);
        }
    };
    public ConnectionRetry connectionRetry;

    /**
     * Added to the Jieli helper in connectBluetooth; it only forwards the event to the base class
     * and logs the status code.
     */
    public final BluetoothEventListener bluetoothListener = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            Logger.info(TAG, "onConnection :杰里蓝牙状态 status = " + status);
        }
    };

    /**
     * Order matters here: initComponents assigns bleClient and every helper that the following
     * lines use. registerReceivers comes last because it registers syncManager, eventDispatcher
     * and commandListener and starts the connect attempt.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context2 = this;
        serviceRunning = true;
        settings = SettingsStore.getInstance();
        initComponents();
        bleClient.addCallback(bleCallback);
        ConnectionManager.getInstance().addListener(connectionListener);
        registerReceivers();
    }

    /**
     * Construction order follows the dependencies. connectionManager needs bleClient. The
     * Bluetooth state receiver needs connectionManager and deviceState, and connectionRetry needs
     * connectionManager. initDependencies runs only after both objects exist.
     */
    public final void initComponents() {
        bleClient = BleManager.getInstance();
        commandSender = BluetoothCommandManager.getInstance();
        deviceState = new DeviceBindOperat(this);
        deviceHelper = new DeviceDataParser(this);
        connectionManager = new ConnectionController(bleClient);
        syncManager = new NotificationForwarder(this, commandSender);
        bluetoothStateReceiver = new BluetoothStateReceiver(connectionManager, deviceState);

        bootReceiver = new BootReceiver();
        connectionRetry = new ConnectionRetry(context2, connectionManager);
        eventDispatcher = new StepSyncScheduler();

        deviceState.initDependencies();
        deviceHelper.initDependencies();

        commandRouter = ResourceManager.getInstance();
        profileStore = AiDialFunction.getInstance();
        appConfigStore = VoiceTranslator.getInstance();
        checkLocationPermission();
    }

    /**
     * Either coarse or fine location is enough. The method runs from initComponents and again on
     * every action_location_permissions event. startLocationRefresh replaces its earlier loop,
     * while startConnectCheck builds its loop only on the first call.
     */
    public final void checkLocationPermission() {
        PermissionsChecker checker = new PermissionsChecker(context2);
        boolean privileged1 = checker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean privileged2 = checker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (privileged1 || privileged2) {
            WeatherManager manager = WeatherManager.getInstance();
            manager.start(context2);
            manager.setWeatherListener(weatherCallback);
            startLocationRefresh();
            locationHelper = LocationHelper.getInstance(context2);
            startConnectCheck(); // 监测设备连接状态
        }
    }

    /**
     * Skips the update when the watch cannot take data. Otherwise it parses the JSON and sends the
     * first 3 forecast entries, or the first 5 when bit 0 of function config 1 is set. For
     * example, 7 entries with that bit set send 5. A null or empty list sends the city with an
     * empty list, and a parse exception is printed so nothing is sent.
     */
    public WeatherManager.WeatherListener weatherCallback = new WeatherManager.WeatherListener() {
        @Override
        public void onWeather(String str) {
            try {
                if (!canSendData()) return;

                Gson gson = new Gson();
                OpenWeatherFormat format = gson.fromJson(str, OpenWeatherFormat.class);
                List<WeatherItem> weithers = format.getWeather();

                List<WeatherItem> weatherList = new ArrayList<>();

                int size = 3;
                if ((settings.getBleFunctionConfig1() & 1) != 0) {
                    size = 5;
                }

                if (weithers != null && !weithers.isEmpty()) {
                    for (int i = 0, length = Math.min(size, weithers.size()); i < length; i++) {
                        weatherList.add(weithers.get(i));
                    }
                }

                String locationCity = settings.getLocationCity();
                commandSender.sendWeather(locationCity, weatherList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Gives clients bound in the same process a direct reference to the running service; onBind
     * hands out a new binder on each call.
     */
    public class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Undoes the listener, receiver and registry hookups made in onCreate and registerReceivers.
     * The phone, SMS and boot receivers are released only when their flags show they were
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BleEventRegistry.getInstance().unregister(commandListener);
        DataManager.getInstance().unregister(eventDispatcher);
        WeatherManager.getInstance().release();
        unregisterReceiver(bluetoothStateReceiver);
        NotificationRegistry.getInstance().unregister(syncManager);
        ConnectionManager.getInstance().removeListener(connectionListener);
        bleClient.removeCallback(bleCallback);
        AutoConnectManager.getInstance(context2).stop();
        connectionRetry.stop();
        // The bind queue's watchdog rearms while tasks are left, so it ends with the service.
        deviceState.cancelTimeout();
        if (bootReceiverRegistered) {
            unregisterReceiver(bootReceiver);
            bootReceiverRegistered = false;
        }
        if (phoneListenerRegistered) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context2.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(callService, PhoneStateListener.LISTEN_NONE);
            phoneListenerRegistered = false;
        }
        if (smsReceiverRegistered) {
            unregisterReceiver(smsService);
            smsReceiverRegistered = false;
        }
        if (connectHandler != null) {
            connectHandler.removeCallbacks(connectRunnable);
        }
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        serviceRunning = false;
        serviceStarted = true;
    }

    public byte lastCommand = (byte) 0;

    /**
     * onResponse handles acknowledgements. The ack for a forwarded notification releases the
     * forwarder's send lock so the next notification can go out.
     */
    public final CommandListener commandListener = new CommandListener() {
        @Override
        public void onResponse(byte cmd) {
            if (cmd == CommandCode.COMMAND_SEND_NOTIFY) {
                syncManager.releaseSendLock();
            } else if (cmd == (byte) 0x8B) {
                bleClient.getDevice().getName();
            }
        }

        @Override
        public void onReceive(byte cmd, Object data) {
            // A bind reply checks for a firmware update (type 0), drops queued notifications and
            // resets the static reconnect counter.
            if (cmd == CommandCode.COMMAND_RET_BIND) {
                checkUpdate(0);
                syncManager.clearPending();
                DeviceBindOperat.reconnectCount = 0;
            } else if (cmd == CommandCode.COMMAND_RET_SYNCH_STATE) { // 实时同步设置
                // Acts only when sendRealSynchCommand asked for data and the watch reports 1. The
                // flag is cleared first, so the function config is sent once per request.
                if (data instanceof Integer) {
                    int value = (int) data;
                    if (requestingRealData && value == 1) {
                        requestingRealData = false;
                        sendFunctionConfig();
                    }
                }
            } else if (cmd == (byte) 0xE0 || cmd == (byte) 0xE1) {
                commandRouter.prepare();
                commandRouter.handleCommand(cmd, data);
            } else if (cmd == (byte) 0x88) {
                lastCommand = (byte) 0x88;
                appConfigStore.onReceive(cmd, data);
            } else if (cmd == (byte) 0xDB || cmd == (byte) 0xE8) {
                profileStore.onReceive(cmd, data);
            } else if (cmd == (byte) 0x86) {
                Logger.info(TAG, "onReceive: geolocation Information .....\n");
            } else if (cmd == (byte) 0x44) {
                // The payload is unboxed as an int. Type 0 refreshes stocks, 1 or 2 loads the news
                // hot list of that type, and any other value is ignored.
                int type = (int) data;
                if (type == 0) {
                    StockManager.getInstance().refresh();
                } else if (type == 1 || type == 2) {
                    NewsManager.getInstance().loadHotList(type);
                }
            } else if (cmd == CommandCode.COMMAND_SEND_WEATHER) {
                WeatherManager.getInstance().requestWeather();
            }
        }
    };

    /**
     * Set from the last real-time sync event and consumed by the sync-state reply in
     * commandListener.
     */
    public boolean requestingRealData = false;

    /**
     * Counts quick reconnects since the last successful connection.
     */
    public int retryCount = 0;

    /**
     * State 1 marks the shared ConnectionManager as connected, 3 handles a drop, and 2 binds. Any
     * other value only logs.
     */
    public final void onConnectStateChanged(int state) {
        Logger.info(TAG, "onConnectState: 蓝牙状态改变 state = " + state);
        switch (state) {
            case 1: {
                ConnectionManager.getInstance().setConnected(true);
                break;
            }
            // For a bound watch, the first three drops each wait 2 s and then connect with delay
            // 30, taking retryCount from 0 to 3. On the fourth drop the counter is back to 0 and
            // the periodic connectionRetry takes over. An unbound watch only gets the broadcast
            // and the reset.
            case 3: {
                EventMainService messageEvent = new EventMainService("action_ble_disconnected");
                EventBus.getDefault().post(messageEvent);
                ConnectionManager.getInstance().reset();
                boolean isBound = settings.isDeviceBind();
                if (isBound) {
                    Logger.debug(TAG, "STATE_DISCONNECTED: 蓝牙断连发起重连reconnectCount = " + retryCount);
                    if (retryCount < 3) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        connectWithDelay(30);
                        retryCount++;
                    } else {
                        retryCount = 0;
                        connectionRetry.start();
                    }
                }
                break;
            }
            // Stops the retry loop, then waits 2 s on the calling thread before binding.
            // HID-capable watches go through the pair-state check below; others bind at once.
            case 2: {
                connectionRetry.stop();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BluetoothDevice connectedDevice = bleClient.getDevice();
                boolean isSupport = settings.isDeviceSupportHid();
                if (isSupport) {
                    if (connectedDevice != null) {
                        int pairConnectedState = BluetoothPairUtils.getPairConnectedState(connectedDevice.
                                getAddress());
                        Logger.warn(TAG, "updataConnectState: pairConnectedState = " + pairConnectedState);
                        // The bind request is sent only when the pair state reads 2. Otherwise
                        // pairing starts (transport 2, LE) and BluetoothStateReceiver sends the
                        // bind request once the bond is made.
                        if (pairConnectedState == 2) {
                            deviceState.sendBindRequest();
                        } else {
                            BluetoothPairUtils.pairDevice(BluetoothDevice.class,
                                    connectedDevice, 2);
                        }
                    } else {
                        Logger.error(TAG, "BluetoothDevice is null");
                        bleClient.refresh();
                    }
                } else {
                    deviceState.sendBindRequest();
                }
                // Resetting here gives the next disconnect three quick reconnects again.
                retryCount = 0;
                break;
            }
        }
    }

    /**
     * Listens for boot, clock, timezone and locale changes. It is called from onConnected, and the
     * flag lets onDestroy unregister it.
     */
    public final void registerBootReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(bootReceiver, filter);
        bootReceiverRegistered = true;
    }

    /**
     * Every start command posts the foreground notification with id 1002. START_STICKY asks the
     * system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!serviceStarted) {
            serviceStarted = true;
        }
        startForeground(1002, buildNotification());
        return START_STICKY;
    }

    /**
     * SMS and call listeners register only when their permissions are granted. The Bluetooth
     * receiver covers adapter on/off, bond changes and ACL links. The first connect (delay 30) and
     * the retry loop start together.
     */
    public final void registerReceivers() {
        registerSmsReceiver();
        registerPhoneListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothStateReceiver, filter);
        NotificationRegistry.getInstance().register(syncManager);
        AutoConnectManager.getInstance(context2).start(context2);
        DataManager.getInstance().register(eventDispatcher);
        BleEventRegistry.getInstance().register(commandListener);
        connectWithDelay(30);
        connectionRetry.start();
    }

    /**
     * 是否可以向设备发送数据; 需要重连时发起重连并返回false.
     */
    public final boolean canSendData() {
        // Callers drop their data rather than queue it when this returns false, so a failed check
        // loses that update. The weather callback, the event handlers and sendFunctionConfig all
        // go through here.
        if (WeatherUtils.isAlternateUnitMode()) {
            Logger.info(TAG, "Reconnect: 发送数据发起重连");
            connectWithDelay(20);
            return false;
        }
        return connectState == 2;
    }

    /**
     * Removes the dots from the protocol version and parses the rest, so "2.8" becomes 28 and adds
     * the parameter, while "2.7" becomes 27 and sends the bare command. An empty or non-numeric
     * version stays 0.
     */
    public void sendFunctionConfig() {
        if (!canSendData()) return;
        int functionConfig = settings.getBleFunctionConfig1();
        String pactVersion = settings.getBlePactVersion();
        int parseInt = 0;
        if (!TextUtils.isEmpty(pactVersion)) {
            String result = pactVersion.replaceAll("\\.", "");
            try {
                parseInt = Integer.parseInt(result);
            } catch (NumberFormatException e) {
                Logger.info(TAG, "Abnormal parameter.");
            }
        }

        // 协议版本28及以上时附带功能配置参数
        if (parseInt >= 28) {
            // Packs bits 11, 12 and 13 of function config 1 into bits 0 to 2. For example, config1
            // 0x2800 has bits 11 and 13 set, so param = 1 | 0<<1 | 1<<2 = 5, sent with command 63.
            int param = (functionConfig >> 11 & 1) | (functionConfig >> 12 & 1) << 1 |
                    (functionConfig >> 13 & 1) << 2;
            commandSender.sendEmptyWithTwoInts(63, param);
        } else {
            commandSender.sendEmptyWithInt(63);
        }
    }

    /**
     * Runs on an EventBus background thread. It records whether the request wants data, so a later
     * sync-state reply of 1 triggers sendFunctionConfig.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void sendRealSynchCommand(EventFrontSynch event) {
        if (canSendData()) {
            requestingRealData = event.isRequestData();
            sendRealSynch(event);
        }
    }

    /**
     * 发送实时同步数据指令.
     */
    public void sendRealSynch(EventFrontSynch event) {
        int dataType = event.getDataType();
        int functionConfig = settings.getBleFunctionConfig();
        int functionConfig1 = settings.getBleFunctionConfig1();
        // Builds a mask of the data types the watch supports and ANDs it with the requested type.
        // Config bit 13 maps to 0, bits 0, 1 and 2 map to 2, 3 and 4, and bit 19 maps to 5.
        // Config1 bits 11 to 13 map to 6 to 8, and mask bit 1 stays clear. For example, a request
        // of 0x1FF with only config bit 0 set sends 4.
        int dataGather = (functionConfig >> 19 & 1) << 5 |
                (functionConfig >> 13 & 1) |
                (functionConfig & 1) << 2 |
                (functionConfig >> 1 & 1) << 3 |
                (functionConfig >> 2 & 1) << 4 |
                (functionConfig1 >> 11 & 1) << 6 |
                (functionConfig1 >> 12 & 1) << 7 |
                (functionConfig1 >> 13 & 1) << 8;
        commandSender.sendShortValue(dataType & dataGather);
    }

    /**
     * 根据功能快捷启用监听蓝牙连接状态
     *
     * @param route_id 配置项
     * @param address  当前连接的蓝牙设备地址
     */
    public final void connectBluetooth(int route_id, String address) {
        // Any of the feature bits 0x2, 0x4, 0x8, 0x10, 0x20, 0x100, 0x200 or 0x400 in route_id
        // brings up the Jieli classic link on the same device as the BLE connection. It does
        // nothing while no BLE device is known.
        if ((route_id & 0x2) != 0 || (route_id & 0x4) != 0 || (route_id & 0x20) != 0
                || (route_id & 0x8) != 0 || (route_id & 0x10) != 0 || (route_id & 0x100) != 0
                || (route_id & 0x200) != 0 || (route_id & 0x400) != 0) {
            BluetoothHelper.getInstance().addBluetoothEventListener(bluetoothListener);
            BluetoothDevice device = bleClient.getDevice();
            if (device != null) {
                JLBluetoothHelper.getInstance().connectDevice(device);
            }
        }
    }

    /**
     * 根据功能快捷停止监听蓝牙的连接状态
     *
     * @param route_id 配置项
     * @param address  当前连接的蓝牙设备地址
     */
    public final void disconnectBluetooth(int route_id, String address) {
        Logger.info(TAG, "disconnectDevice: 断开杰里设备");
        if ((route_id & 0x2) != 0 || (route_id & 0x4) != 0 || (route_id & 0x20) != 0
                || (route_id & 0x8) != 0 || (route_id & 0x10) != 0 || (route_id & 0x100) != 0
                || (route_id & 0x200) != 0 || (route_id & 0x400) != 0) {
            // Looks for the device to drop in this order: the Jieli-connected device, then the BLE
            // device, then a device built from the given address. Nothing is sent when all three
            // are null.
            BluetoothDevice device = JLBluetoothHelper.getInstance().getConnectDevice();
            if (device == null) {
                device = bleClient.getDevice();
            }
            if (device == null) {
                device = AppUtil.getRemoteDevice(address);
            }
            if (device != null) {
                Logger.info(TAG, "disconnectDevice: device = " + device.toString());
                JLBluetoothHelper.getInstance().disconnectDevice(device);
            }
        }
    }

    public int getConnectState() {
        return connectState;
    }

    public BluetoothCommandManager getCommandSender() {
        return commandSender;
    }

    public DeviceBindOperat getDeviceState() {
        return deviceState;
    }

    public BleManager getBleClient() {
        return bleClient;
    }

    public NotificationForwarder getSyncManager() {
        return syncManager;
    }

    /**
     * Runs on the main thread; actions other than ble_connect and ble_disconnect are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventJieLiBle(EventJieLiBle data) {
        String action = data.getAction();
        int route_id = data.getFunctionConfig1();
        String address = data.getAddress();

        if (action.equals("ble_connect")) {
            connectBluetooth(route_id, address);
        } else if (action.equals("ble_disconnect")) {
            disconnectBluetooth(route_id, address);
        }
    }

    /**
     * Both subscribers receive every EventMainService; this one runs in the background and the
     * other on the main thread. Update-mode enter and quit are handled before canSendData, so they
     * work while disconnected.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveEventMessage(EventMainService event) {
        String message = event.getMessage();
        if (message.equals("action_jl_update_enter")) { // 进入升级模式设置状态
            handleJlUpdate(true);
            return;
        } else if (message.equals("action_jl_update_quit")) { // 退出升级模式
            handleJlUpdate(false);
            return;
        }

        if (canSendData()) {
            switch (message) {
                case "time_change": // 时间有修改
                    commandSender.syncTime();
                    break;
                case "locale_changed":
                    Logger.debug(TAG, "receiveEventMessage: Language = " + WeatherUtils.getLanguageCode());
                    commandSender.sendLanguage(WeatherUtils.getLanguageCode());
                    break;
                case "device_battery":
                    // Command 128 with no payload asks the watch for its battery level.
                    commandSender.sendEmptyWithInt(128);
                    break;
            }
        }
    }

    /**
     * 收到定位权限相关事件后重新检查定位权限。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventMessageToMain(EventMainService event) {
        String message = event.getMessage();
        if (message.equals("action_location_permissions")) {
            checkLocationPermission();
        }
    }

    /**
     * Passes the flag straight to the connection controller. On enter it drops the Jieli link and
     * refreshes BLE, then removes the bond when the watch supports HID or the top bit 0x80000000
     * of the function config is set. On quit it reconnects with delay 20.
     */
    public final void handleJlUpdate(boolean isEnter) {
        Logger.info(TAG, "jlUpdate: enable = " + isEnter);
        connectionManager.setEnabled(isEnter);
        if (isEnter) {
            int functionConfig1 = settings.getBleFunctionConfig1();
            String address = settings.getDeviceAddress();
            Logger.info(TAG, "jlUpdate: functionConfig1 = " + functionConfig1);
            Logger.info(TAG, "jlUpdate: address = " + address);
            disconnectBluetooth(functionConfig1, address);
            bleClient.refresh();

            boolean isSupport = settings.isDeviceSupportHid();
            boolean isHidConfig = (settings.getBleFunctionConfig() & 0x80000000) != 0;
            if (isSupport || isHidConfig) {
                BluetoothPairUtils.removeBond(address);
            }
        } else {
            connectWithDelay(20);
        }
    }

    /**
     * From API 31 the BLUETOOTH_CONNECT runtime permission must be granted; otherwise the call
     * returns without connecting. Older versions connect directly.
     */
    public final void connectWithDelay(int delay) {
        if (Build.VERSION.SDK_INT >= 31) {
            List<String> denied = XXPermissions.getDenied(ResourceUtils.getContext(),
                    "android.permission.BLUETOOTH_CONNECT");
            if (!denied.isEmpty()) return;
            connectionManager.connect(delay);
        } else {
            connectionManager.connect(delay);
        }
    }

    /**
     * Needs both READ_PHONE_STATE and READ_CALL_LOG. The CallService instance is reused across
     * calls, and only call-state changes are listened for.
     */
    public void registerPhoneListener() {
        PermissionsChecker checker = new PermissionsChecker(context2);

        boolean mPermissionGranted = checker.hasPermission(Manifest.permission.READ_PHONE_STATE);

        boolean hasCallLogPermission = checker.hasPermission(Manifest.permission.READ_CALL_LOG);

        if (!mPermissionGranted || !hasCallLogPermission) {
            Logger.warn(TAG, "READ_PHONE_STATE or READ_CALL_LOG permission denied");
            return;
        }
        if (callService == null) {
            callService = new CallService(context2);
        }
        TelephonyManager telephonyManager = (TelephonyManager)
                context2.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callService, PhoneStateListener.LISTEN_CALL_STATE);
        phoneListenerRegistered = true;
    }

    /**
     * Registers the receiver for incoming SMS broadcasts only when RECEIVE_SMS is granted. The
     * SmsService instance is reused across calls.
     */
    public void registerSmsReceiver() {
        PermissionsChecker checker = new PermissionsChecker(context2);
        boolean granted = checker.hasPermission(Manifest.permission.RECEIVE_SMS);
        if (!granted) {
            Logger.warn(TAG, "RECEIVE_SMS permission denied");
            return;
        }
        if (smsService == null) {
            smsService = new SmsService();
        }
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsService, filter);
        smsReceiverRegistered = true;
    }

    public void checkUpdate(final int updateType) {
        int model = settings.getBleSerialNumber();
        String version;
        String updatefilename;
        if (updateType == 0) {
            String[] split = settings.getBleFirmwaVersion().split("\\.");
            if (split.length == 4) {
                version = split[1] + "." + split[2] + "." + split[3];
            } else {
                version = "";
            }
            updatefilename = "bracelet_ota.bin";
        } else {
            version = settings.getBleUiVersion();
            updatefilename = "bracelet_ui.bin";
        }
        String path = FileUtils3.getFileDir(ResourceUtils.getContext()).getPath() + "/";
        // When the package file already exists in the app file directory, it is dispatched at once
        // with an empty version and no server call.
        if (FileUtils3.exists(path + updatefilename)) {
            // 文件存在,则不需要再访问云端
            UpdateDispatcher.getInstance().dispatch(updateType, "", String.valueOf(model));
        } else {
            // 检查是否需要更新
            long updateTime = settings.getUpdateTime();
            long curMillis = CalendarUtil.nowMillis();
            // Queries the server at most once per 86400000 ms, which is 24 hours, counted from the
            // stored update time.
            if (curMillis - updateTime < 86400000L) {
                return;
            }
            ShareApi shareApi = ServiceFactory.getInstance().getShareApi();
            String updateTypeString = updateType == 0 ? "OTA" : "UI";
            boolean premode = settings.isProdMode();  // 环境, 向云端查询线上的API信息
            String param = premode ? "prod" : "dev";
            UpdateRequestEntity entity = new UpdateRequestEntity();
            entity.setModel(String.valueOf(model));
            entity.setType(updateTypeString);
            entity.setVersion(version);
            shareApi.requestUpdate(param, entity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            this.disposable = d;
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            try {
                                String str = body.string();
                                Gson gson = new Gson();
                                UpdateInfoEntity infoEntity = gson.fromJson(str, UpdateInfoEntity.class);
                                // CD000001 means an update exists, and its version is dispatched.
                                // Otherwise an OTA check chains into the UI check, and the UI
                                // check stores the current time. So the 24-hour wait starts only
                                // after both checks report nothing.
                                if ("CD000001".equals(infoEntity.getCode())) {
                                    String upgradeVersion = infoEntity.getBody().getUpgrade_version();
                                    UpdateDispatcher.getInstance().dispatch(updateType, upgradeVersion, String.valueOf(model));
                                } else {
                                    if (updateType == 0) {
                                        checkUpdate(1); // UI也需要同时检查升级包
                                    } else {
                                        long curTime = CalendarUtil.nowMillis();
                                        settings.setUpdateTime(curTime);
                                    }
                                }
                                Logger.debug(TAG, "onNext: update : " + str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // On error or completion the subscription is disposed and no time is
                        // stored, so a failed query is retried on the next call.
                        @Override
                        public void onError(Throwable e) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    });
        }
    }

    /**
     * Uses a handler on the calling thread's looper; the callers here run on the main thread.
     */
    public final void startLocationRefresh() {
        // A new loop replaces the one started on an earlier state change.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshHandler = new Handler();
        // 每5分钟重新调度一次
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Re-posts itself every 300000 ms, which is 5 minutes, until onDestroy or the next
                // startLocationRefresh removes it.
                refreshHandler.postDelayed(this, 300000L);
            }
        };
        refreshHandler.post(refreshRunnable);
    }

    /**
     * Builds the loop only once, on the main looper. Each pass runs only while a BLE device is
     * known.
     */
    public final void startConnectCheck() {
        if (connectHandler == null) {
            connectHandler = new Handler(Looper.getMainLooper());
            // 每10秒检查一次设备连接,必要时连接杰里设备
            connectRunnable = new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice device = bleClient.getDevice();
                    if (device != null) {
                        // Runs the bind queue's periodic check. If config1 bit 0x2 or 0x4 is set
                        // and no Jieli device is connected, it connects the Jieli link to the same
                        // device.
                        deviceState.onPeriodicCheck();
                        settings.getDeviceAddress();
                        int functionConfig1 = settings.getBleFunctionConfig1();
                        boolean needFirst = (functionConfig1 & 2) != 0;
                        boolean needSecond = (functionConfig1 & 4) != 0;
                        BluetoothDevice connectDevice = JLBluetoothHelper.getInstance().getConnectDevice();
                        if ((needFirst || needSecond) && connectDevice == null) {
                            JLBluetoothHelper.getInstance().connectDevice(device);
                        }
                    }
                    // The loop re-posts itself every 10000 ms whether or not a device was found;
                    // only onDestroy stops it.
                    connectHandler.postDelayed(this, 10000L);
                }
            };
            connectHandler.post(connectRunnable);
        }
    }

    /**
     * Tapping the notification opens MainActivity. The PendingIntent needs an explicit mutability
     * flag on API 31 and above, and FLAG_IMMUTABLE provides it.
     */
    public final Notification buildNotification() {
        String channelId = ensureChannelId();
        Intent intent = new Intent(this, MainActivity.class); // 点击后是前往到主界面
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.
                Builder(this, channelId).
                setContentTitle(getString(R.string.app_name)).
                setCategory(NotificationCompat.CATEGORY_SERVICE).
                setPriority(NotificationCompat.PRIORITY_LOW).
                setContentIntent(pendingIntent).
                setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    /**
     * Channels exist only from Android 8.0. Creating a channel whose id already exists does not
     * add a duplicate, so this runs on every start. Older versions just return the id.
     */
    public final String ensureChannelId() {
        String channelId = "bluetooth_service";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 高于安卓8.0版本的处理
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

}
