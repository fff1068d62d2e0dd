/*
 * Runs the work that follows a watch connection. It asks the device to bind, and once the device
 * confirms, queues setting and query commands picked by feature bits in the stored function
 * configs and sends them one at a time. Each reply goes to commandReturn, which advances the queue
 * through nextCommand and rearms a 5-second timer; that timer advances the queue anyway when no
 * usable reply arrives. Progress is reported as sendLength minus the current queue size.
 * Cancelling the bind wipes the stored device data and disconnects, and a 30-second handler
 * timeout disconnects when the device gives no bind answer.
 */
package com.ixrinex.running.service;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrinex.library.bean.ResponseState;
import com.ixrinex.library.bean.SportModeReturn;
import com.ixrinex.library.sdk.BTBluetoothManager;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.HIDBondUtils;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.callback.CallbackBleConnect;
import com.ixrinex.running.callback.CallbackSynchProgress;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.net.ApiConstant;
import com.ixrinex.running.net.ApiRetrofit;
import com.ixrinex.running.net.api.ApiServiceDial;
import com.ixrinex.running.net.api.ApiServiceUpdate;
import com.ixrinex.running.net.bean.AlipayEntity;
import com.ixrinex.running.net.bean.PaymentQRCodeEntity;
import com.ixrinex.running.single.WeatherData;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.DateTools;
import com.tool.library.SystemUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备绑定后操作
 */
public class DeviceBindOperat {
    private static final String TAG = "DeviceBindOperat";
    private MainService mService;
    private BTBluetoothManager btBluetoothManager;
    private BTCommandManager btCommandManager;
    private PreferencesHelper preferencesHelper;
    private DBHelper dbHelper;
    /**
     * 30,000 ms window that runBindOperat allows before bindResponseTimeout disconnects.
     * deviceConfirmBind and deviceCancelBind remove it.
     */
    private final int TIMEOUT = 30 * 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * bindResponseTimeout runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * At most one fallback timer exists at a time. It is only replaced through startTimerTask
     * under this object's monitor, and requestAlipayInfo reads a null here as "no timer pending".
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Queue size captured when setInfo finishes filling the queue. Runnables appended later (the
     * sport-steps query, Alipay info) are not counted, so each one raises the size and lowers the
     * reported progress by one.
     */
    private int sendLength;

    public DeviceBindOperat(MainService service) {
        this.mService = service;
    }

    /**
     * Every other method uses the managers and helpers fetched here, so this must run first; until
     * it does, they are null.
     */
    public void init() {
        btBluetoothManager = mService.getBTBluetoothManager();
        btCommandManager = mService.getBTCommandManager();
        preferencesHelper = PreferencesHelper.getInstance();
        dbHelper = DBHelper.getInstance();
    }

    /**
     * Sends the bind request carrying the system device id, then arms the 30-second timeout that
     * deviceConfirmBind or deviceCancelBind must cancel.
     */
    public void runBindOperat() {
        long systemId = SystemUtil.getDeviceId();

        btCommandManager.command_a2d_bindRequest(UIUtils.getContext(), systemId);

        handler.postDelayed(bindResponseTimeout, TIMEOUT);
    }

    public void deviceConfirmBind() {
        Log.d(TAG, "deviceConfirmBind: 设备确认绑定");
        preferencesHelper.isDeviceBind();
        handler.removeCallbacks(bindResponseTimeout);
        // The success callback fires before the device check below, so it is reported on both
        // branches.
        CallbackBleConnect.getInstance().callbackConnectSuccess();

        BluetoothDevice bluetoothDevice = btBluetoothManager.getDevice();
        if (bluetoothDevice != null) {
            //绑定成功
            preferencesHelper.setDeviceBind(true);
            // Builds and starts the command queue; it reads the function configs already stored in
            // preferences.
            setInfo();
        } else {
            Log.e(TAG, "BluetoothDevice is null");
            btBluetoothManager.disconnect();
        }
    }

    //设备取消绑定
    public void deviceCancelBind() {
        Log.d(TAG, "deviceCancelBind: 设备取消绑定");
        handler.removeCallbacks(bindResponseTimeout);

        // The HID flag, address and both configs are read before the resets below overwrite them,
        // because the unpair step and the posted event need the old values.
        boolean unpair = preferencesHelper.isSupportHID();
        String address = preferencesHelper.getDeviceAddress();
        int functionConfig = preferencesHelper.getFunctionConfig();
        int functionConfig1 = preferencesHelper.getFunctionConfig1();
        // 0x80000000 is the int sign bit, so the test is true exactly when functionConfig is
        // negative. setInfo uses the same bit to decide whether to start classic Bluetooth
        // pairing.
        boolean support = (functionConfig & 0x80000000) != 0;

        preferencesHelper.setDeviceBind(false);
        //清缓存数据
        preferencesHelper.setDeviceAddress("");
        preferencesHelper.setPaymentTimestamp(0);
        preferencesHelper.setDeviceName("");
        preferencesHelper.setFirmwaVersion("");
        preferencesHelper.setUiVersion("");
        preferencesHelper.setPactVersion("");
        preferencesHelper.setSerialNumber(0);
        // Resets to fixed defaults rather than zero: 0xfffff sets the low 20 bits and 0x1ff below
        // sets the low 9 bits.
        preferencesHelper.setFunctionConfig(0xfffff);
        preferencesHelper.setFunctionConfig1(0);
        preferencesHelper.setHomeModule(0x1ff);
        preferencesHelper.setSupportHID(false);
        preferencesHelper.setSportModes("");
        preferencesHelper.setSportSupportSteps("");
        preferencesHelper.setMoreDial(0);
        preferencesHelper.setDialCount(0);
        preferencesHelper.setDialIndex(0);
        preferencesHelper.setDialEditState(0);
        preferencesHelper.setHourSystem(false);
        preferencesHelper.setRaiseHand(false);
        preferencesHelper.setDeviceBattery(0);
        preferencesHelper.setFunctionSerial("");
        preferencesHelper.setFunctionSerial1("");
        preferencesHelper.setConnectCallBT(true);

        // The pairing is removed when either the stored HID flag or bit 31 of the old config was
        // set.
        if (unpair || support) {
            HIDBondUtils.removePairDevice(address);
        }

        // The event carries the pre-reset functionConfig1 and address captured above.
        EventJieLiBle eventJieLiBle = new EventJieLiBle("ble_disconnect", functionConfig1, address);
        EventBus.getDefault().post(eventJieLiBle);

        // Disconnects first, then clears the day data from the database.
        btBluetoothManager.disconnect();
        dbHelper.clearDayData();
    }

    /**
     * Decides from a reply's type byte whether to send the next queued command. The types in the
     * first group always advance the queue. 0xff advances only for the listed inner ResponseState
     * types. 0x21 advances only when the state is 1. Any other type only rearms the timer, so the
     * queue moves on after 5 seconds. Every branch rearms the timer, which cancels the previous
     * one.
     */
    void commandReturn(byte type, Object obj) {
        // Once the last command has gone out, a reply returns here without rearming. The timer
        // armed after the final send still fires 5 s later, finds the queue drained, reports
        // progress sendLength of sendLength and stops itself.
        if (sendQueue.isEmpty()) return;
        switch (type) {
            case 0x00:
            case 0x01:
            case 0x03:
            case 0x04:
            case 0x05:
            case 0x08:
            case 0x34:
            case 0x40:
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x10:
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x19:
            case 0x1a:
            case 0x1b:
            case 0x1c:
            case 0x1d:
                nextCommand();
                startTimerTask();
                break;
            case (byte) 0xff:
                if (obj instanceof ResponseState) {
                    ResponseState state = (ResponseState) obj;
                    byte returnType = state.getType();
                    switch (returnType) {
                        case 0x02:
                        case 0x16:
                        case 0x2b:
                        case 0x2d:
                        case 0x34:
                        case 0x35:
                            nextCommand();
                        // Listed inner types fall through into this break after advancing;
                        // unlisted types skip straight to it.
                        default:
                            break;
                    }
                }
                startTimerTask();
                break;
            case (byte) 0x21:
                if (obj instanceof Integer) {
                    int state = (int) obj;
                    if (state == 1) {
                        nextCommand();
                    }
                }
                startTimerTask();
                break;
            case 0x1e://sportMode
                if (obj instanceof SportModeReturn) {
                    SportModeReturn modeReturn = (SportModeReturn) obj;
                    boolean moreSports = modeReturn.isMoreSports();
                    // The steps query is appended at the tail, so it runs after everything already
                    // queued and is not counted in sendLength.
                    if (moreSports) {
                        Runnable runnable = () -> btCommandManager.command_a2d_getSportModeSupportSteps();
                        sendQueue.offer(runnable);
                    }
                }
                nextCommand();
                startTimerTask();
                break;
            default:
                startTimerTask();
                break;
        }
    }

    /**
     * A concurrent queue because it is offered to and polled from the Timer thread, main-thread
     * network callbacks and whichever thread delivers commandReturn.
     */
    private final Queue<Runnable> sendQueue = new ConcurrentLinkedQueue<>();

    /**
     * Sends at most one command, handing it to CachedThreadProxy so it runs off the caller's
     * thread, then reports progress. For example, with sendLength 18, the first poll leaves 17
     * queued and reports 1 of 18. On an empty queue it only repeats the progress report.
     */
    private synchronized void nextCommand() {
        if (!sendQueue.isEmpty()) {
            Runnable runnable = sendQueue.poll();
            CachedThreadProxy.getInstance().executeTask(runnable);
        }
        int progress = sendLength - sendQueue.size();
        CallbackSynchProgress.getInstance().callbackSynchProgress(progress, sendLength);
    }

    private void setInfo() {
        // Drops any commands left from an earlier bind so they are not sent to this device.
        sendQueue.clear();
        int functionConfig = preferencesHelper.getFunctionConfig();
        int functionConfig1 = preferencesHelper.getFunctionConfig1();
        boolean connectMode = (functionConfig & 0x80000000) != 0;
        if (connectMode) {
            // Pairing starts here at once, not as a queued step.
            connectDeviceBT();
        }

        // Offer order is send order: time and language settings go first, then the queries.
        Runnable sendTime = () -> btCommandManager.command_a2d_setTime();
        sendQueue.offer(sendTime);

        Runnable sendLanguage = () -> btCommandManager.command_a2d_setLanguage(Utils.getSystemLanguage());
        sendQueue.offer(sendLanguage);

        Runnable getHourSystem = () -> btCommandManager.command_a2d_getHourSystem();
        sendQueue.offer(getHourSystem);

        Runnable getRaiseHand = () -> btCommandManager.command_a2d_getRaiseHand();
        sendQueue.offer(getRaiseHand);

        // Each optional query below is queued only when its bit in functionConfig (or, near the
        // end, functionConfig1) is set. The unconditional ones are always queued.
        boolean supportUnite = (functionConfig & 0x0200) != 0;
        if (supportUnite) {
            Runnable metricSystem = () -> btCommandManager.command_a2d_getMetricSystem();
            sendQueue.offer(metricSystem);
        }

        boolean supportAlipay = (functionConfig & 0x20000000) != 0;
        if (supportAlipay) {
            // The request is asynchronous; its command joins the queue later and is not part of
            // sendLength.
            requestAlipayInfo();
        }

        // Evaluated when polled, not when queued, so it uses the stored pact version and
        // functionConfig1 as they stand at that moment.
        Runnable pactRequest = () -> {
            int cmdFirst = 0;
            int version = 0;
            String pactVersion = preferencesHelper.getPactVersion();
            if (!TextUtils.isEmpty(pactVersion)) {
                try {
                    // Dots are stripped before parsing, so "2.8" becomes 28 and picks the
                    // two-argument form. An empty version or one that fails to parse leaves
                    // version at 0 and picks the one-argument form.
                    String s = pactVersion.replaceAll("\\.", "");
                    version = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    ALog.e("DeviceBindOperat", "Abnormal parameter.");
                }
            }
            if (version >= 28) {
                int bindRequest = functionConfig1 >> 12 & 0x01;
                int callbackState = functionConfig1 >> 13 & 0x01;
                int cmdOne = functionConfig1 >> 11 & 0x01;

                // Moves bits 11, 12 and 13 of functionConfig1 into bits 0, 1 and 2. For example,
                // functionConfig1 = 0x3000 gives cmdOne 0, bindRequest 1 and callbackState 1, so
                // cmdFirst = 0 | 2 | 4 = 6. Shifts bind tighter than & and |, so no parentheses
                // are needed.
                cmdFirst = cmdOne | bindRequest << 1 | callbackState << 2;
                btCommandManager.command_a2d_requestData(0xbf, cmdFirst);
            } else {
                btCommandManager.command_a2d_requestData(0xbf);
            }
        };
        sendQueue.offer(pactRequest);

        Runnable userInfo = () -> btCommandManager.command_a2d_getUserInfo();
        sendQueue.offer(userInfo);

        Runnable sportGoal = () -> btCommandManager.command_a2d_getSportGoal();
        sendQueue.offer(sportGoal);

        Runnable deviceFunction = () -> btCommandManager.command_a2d_getDeviceFunction();
        sendQueue.offer(deviceFunction);

        Runnable notifySwitch = () -> btCommandManager.command_a2d_getNotifySwitch();
        sendQueue.offer(notifySwitch);

        //运动
        boolean moreSports = (functionConfig & 0x00800000) != 0;
        if (moreSports) {
            Runnable sportMode = () -> btCommandManager.command_a2d_getSportMode();
            sendQueue.offer(sportMode);
        }

        //喝水
        boolean drink = (functionConfig & 0x80) != 0;
        if (drink) {
            Runnable drinkEnable = () -> btCommandManager.command_a2d_getDrinkEnable();
            sendQueue.offer(drinkEnable);
        }

        Runnable alarmClock = () -> btCommandManager.command_a2d_getAlarmClock();
        sendQueue.offer(alarmClock);

        Runnable sedentary = () -> btCommandManager.command_a2d_getSedentary();
        sendQueue.offer(sedentary);

        Runnable disturb = () -> btCommandManager.command_a2d_getDisturb();
        sendQueue.offer(disturb);

        Runnable hearRateDetect = () -> btCommandManager.command_a2d_getHRDetect();
        sendQueue.offer(hearRateDetect);

        boolean heartRateAlert = (functionConfig & 0x00400000) != 0;
        if (heartRateAlert) {
            Runnable HRAlert = () -> btCommandManager.command_a2d_getHRAlert();
            sendQueue.offer(HRAlert);
        }

        boolean support_blood_app = (functionConfig & 0x10000000) != 0;
        if (support_blood_app) {
            Runnable bloodPressureDetect = () -> btCommandManager.command_a2d_getBloodPressureDetect();
            sendQueue.offer(bloodPressureDetect);
        }

        boolean support_alipay = (functionConfig & 0x08000000) != 0;
        if (support_alipay) {
            Runnable QRCodeInfo = () -> btCommandManager.command_a2d_getQRCodeInfo();
            sendQueue.offer(QRCodeInfo);
        }

        boolean support_temp_detect = (functionConfig & 0x00080000) != 0;
        if (support_temp_detect) {
            Runnable tempDetect = () -> btCommandManager.command_a2d_getTempDetect();
            sendQueue.offer(tempDetect);
        }

        boolean support_dormant = (functionConfig & 0x00020000) != 0;
        if (support_dormant) {
            Runnable dormant = () -> btCommandManager.command_a2d_getDormant();
            sendQueue.offer(dormant);
        }

        Runnable synchRealData = () -> btCommandManager.command_a2d_setSynchRealData(0x7f);
        sendQueue.offer(synchRealData);

        Runnable requestSportData = () -> btCommandManager.command_a2d_requestSportData(0x0f);
        sendQueue.offer(requestSportData);

        boolean support_weather = (functionConfig & 0x00000020) != 0;
        if (support_weather) {
            // The weather request takes a queue slot like a device command. If no reply of an
            // advancing type follows, the timer moves the queue on after 5 s.
            Runnable requestWeather = () -> WeatherData.getInstance().requestWeather();
            sendQueue.offer(requestWeather);
        }

        // Either bit 1 or bit 2 of functionConfig1 queues the BLE connect event, which reads the
        // address only when it runs.
        boolean support_bloodOxygenCalibration = (functionConfig1 & 0x000002) != 0;
        boolean support_baseLine = (functionConfig1 & 0x000004) != 0;
        if (support_bloodOxygenCalibration || support_baseLine) {
            Runnable connectBle = () -> {
                String address = preferencesHelper.getDeviceAddress();
                EventJieLiBle eventJieLiBle = new EventJieLiBle("ble_connect", functionConfig1, address);
                EventBus.getDefault().post(eventJieLiBle);
            };
            sendQueue.offer(connectBle);
        }

        // Snapshot for progress, taken before the first poll so the first report is 1 of
        // sendLength.
        sendLength = sendQueue.size();
        nextCommand();
        startTimerTask();
    }

    /**
     * Cancelling first guarantees only one pending fallback, so each reply pushes the 5-second
     * deadline back instead of adding another timer.
     */
    private synchronized void startTimerTask() {
        stopTimerTask();
        mTimer = new Timer();
        // After firing, it sends one command and rearms. Once it fires with the queue already
        // empty, it stops without rearming.
        mTask = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "run: 无返回同步下一条");
                // Uses the same monitor as nextCommand and startTimerTask, so the drained check,
                // the poll and the rearm cannot interleave with a reply's advance.
                synchronized (DeviceBindOperat.this) {
                    boolean drained = sendQueue.isEmpty();
                    nextCommand();
                    if (drained) {
                        DeviceBindOperat.this.stopTimerTask();
                    } else {
                        DeviceBindOperat.this.startTimerTask();
                    }
                }
            }
        };
        mTimer.schedule(mTask, 5 * 1000);
    }

    /**
     * Not synchronized itself; both callers already hold this object's monitor. Calling
     * Timer.cancel from inside the timer's own task, as the timer body does, is permitted by
     * java.util.Timer.
     */
    private void stopTimerTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * Disconnects when neither a confirm nor a cancel arrives within TIMEOUT after runBindOperat.
     */
    private Runnable bindResponseTimeout = new Runnable() {
        @Override
        public void run() {
            btBluetoothManager.disconnect();
        }
    };


    /**
     * Sends its commands back to back, with no queue, no waiting for replies and no progress
     * reporting.
     */
    private void settingInfo() {
        boolean is24Hour = DateFormat.is24HourFormat(UIUtils.getContext());
        btCommandManager.command_a2d_setTime();
        btCommandManager.command_a2d_setLanguage(Utils.getSystemLanguage());
        btCommandManager.command_a2d_getHourSystem();
        btCommandManager.command_a2d_getRaiseHand();
        btCommandManager.command_a2d_requestData(0x60);
        btCommandManager.command_a2d_getUserInfo();
        btCommandManager.command_a2d_getSportGoal();
        btCommandManager.command_a2d_getDeviceFunction();
        btCommandManager.command_a2d_getNotifySwitch();

        int synch = 0x7f;
        btCommandManager.command_a2d_setSynchRealData(synch);

        int cmd = 0x0f;
        btCommandManager.command_a2d_requestSportData(cmd);
    }

    /**
     * Bonding is started whenever pairConnectedState returns anything other than 2. With no device
     * it disconnects, but setInfo goes on filling the queue regardless.
     */
    private void connectDeviceBT() {
        BluetoothDevice device = btBluetoothManager.getDevice();
        if (device != null) {
            int pairConnectedState = HIDBondUtils.pairConnectedState(device.getAddress());
            Log.i(TAG, "connectDeviceBT: pairConnectedState = " + pairConnectedState);
            if (pairConnectedState != 2) {
                HIDBondUtils.createBond(BluetoothDevice.class, device, 1);
            }
        } else {
            Log.w(TAG, "BluetoothDevice is null");
            btBluetoothManager.disconnect();
        }
    }

    /**
     * 请求支付宝信息
     */
    private void requestAlipayInfo() {
        // The response must contain supportAlipay. The resulting command is queued and goes out
        // when the queue next advances, or at once if the queue has already drained.
        ApiRetrofit.getInstance().getRetrofit("https://assets.example/")
                .create(ApiServiceUpdate.class)
                .getAlipayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Gson gson = new Gson();
                            AlipayEntity entity = gson.fromJson(string, AlipayEntity.class);
                            // An unparsable body or one without the supportAlipay field queues
                            // nothing.
                            if (entity == null || entity.getSupportAlipay() == null) {
                                return;
                            }
                            AlipayEntity.SupportAlipayDTO supportAlipay = entity.getSupportAlipay();
                            String companyName = supportAlipay.getCompanyName();
                            String productName = supportAlipay.getProductName();
                            Runnable runnable = () -> btCommandManager.command_a2d_sendAlipayInfo(companyName, productName);
                            synchronized (DeviceBindOperat.this) {
                                sendQueue.offer(runnable);
                                // After setInfo has started, mTimer is null only once the timer
                                // body has stopped on a drained queue; in that case nothing else
                                // would ever poll again.
                                if (mTimer == null) {
                                    nextCommand();
                                    startTimerTask();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete both dispose the stored subscription if it is
                        // still live.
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

    /**
     * 请求付款码
     */
    private void requestPaymentQRCode() {
        preferencesHelper.getPaymentTimestamp();
        // Captured before the request, so the timestamp saved on success marks when the request
        // was made, not when it returned.
        long nowTimestamp = DateTools.millis();

        String address = preferencesHelper.getDeviceAddress();
        ApiRetrofit.getInstance().getRetrofit(ApiConstant.BASE_SERVICE_URL)
                .create(ApiServiceDial.class)
                .getPaymentQRCode(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PaymentQRCodeEntity>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PaymentQRCodeEntity entity) {
                        if (entity.getCode().equals("0")) {
                            PaymentQRCodeEntity.DataDTO data = entity.getData();
                            if (data != null) {
                                String sn = data.getSn();
                                String url = data.getUrl();
                                Log.d(TAG, "requestPaymentQRCode  sn = " + sn +",url = " + url);

                                //保存付款码时间戳
                                preferencesHelper.setPaymentTimestamp(nowTimestamp);

                                Runnable runnable = () -> btCommandManager.command_a2d_sendPaymentInfo(sn, url);
                                sendQueue.offer(runnable);
                            }
                        }
                    }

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
