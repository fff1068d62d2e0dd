/*
 * Drives a device settings screen. It reads bind state, name, address, battery and function flags
 * from PreferencesHelper, turns them into status strings, a battery icon and a list of settings
 * items, and pushes these to InstallContract1.View. Connection and device-command callbacks are
 * registered in onLoadData and removed in detachView; they only post message codes to a
 * main-looper Handler, which re-reads stored state and refreshes the view.
 * MainService.getConnectState() gives the connection status, where 2 counts as connected and 1 as
 * connecting. Unbinding either asks a connected device to unbind or, when offline, resets the
 * stored device settings locally.
 */
package com.ixrinex.running.function.main1;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.HIDBondUtils;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.bean.InstallItem;
import com.ixrinex.running.callback.CallbackBleConnect;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IBleConnectListener;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.FileUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class InstallPresenter1 implements InstallContract1.Presenter{
    private static final String TAG = "InstallPresenter";

    private DBHelper dbHelper;
    private PreferencesHelper preferencesHelper;
    private BTCommandManager btCommandManager;
    private InstallContract1.View installView;
    private MainService mainService;

    /**
     * MainService is fetched only once; if it is null here, isConnected returns false for this
     * presenter's whole lifetime. The view gets this presenter before init() assigns the helpers,
     * so any presenter method called from inside setPresenter would find them null.
     */
    public InstallPresenter1(InstallContract1.View view) {
        mainService = App.getInstance().getMainService();
        this.installView = view;
        installView.setPresenter(this);
        init();
    }

    private void init() {
        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
        btCommandManager = BTCommandManager.getInstance();
    }

    /**
     * Message codes sent by the listeners below and dispatched in handler.
     */
    private final int WHAT_CONNECTING = 0;
    private final int WHAT_CONNECT_SUCCESS = 1;
    private final int WHAT_CONNECT_FAIL = 2;
    private final int WHAT_UPDATE_INFO = 3;
    /**
     * Bound to the main looper, so the view calls in handleMessage run on the main thread
     * whichever thread the listener callbacks arrive on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only the status text changes here; stored device info is not re-read while
                // connecting.
                case WHAT_CONNECTING:
                    String deviceState = getString(R.string.connecting);
                    installView.showDeviceState(deviceState);
                    break;
                // Success and failure share one path because getDeviceInfo and getDeviceBattery
                // read the live connection state rather than relying on which message arrived.
                case WHAT_CONNECT_SUCCESS:
                case WHAT_CONNECT_FAIL:
                    getDeviceInfo();
                    getDeviceBattery();
                    break;
                case WHAT_UPDATE_INFO:
                    getDeviceBattery();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onLoadData() {
        // Must be paired with detachView; until then both singletons hold these listeners, and
        // through them this presenter and its view.
        CallbackBleConnect.getInstance().registerConnectListener(iBleConnectListener);
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    @Override
    public void onVisibleChange() {
        // Refreshes from whatever values are stored at this moment, then posts a "device_battery"
        // event on the default EventBus.
        getDeviceInfo();
        getDeviceBattery();

        EventMainService eventMainService = new EventMainService("device_battery");
        EventBus.getDefault().post(eventMainService);
    }

    private final IBleConnectListener iBleConnectListener = new IBleConnectListener() {
        @Override
        public void deviceConnecthing(boolean isHand) {
            handler.sendEmptyMessage(WHAT_CONNECTING);
        }

        @Override
        public void connectSuccess() {
            handler.sendEmptyMessage(WHAT_CONNECT_SUCCESS);
        }

        @Override
        public void connectFail() {
            handler.sendEmptyMessage(WHAT_CONNECT_FAIL);
        }
    };

    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte type, Object data) {
            switch (type){
                // Command type 39 only triggers a battery refresh from stored preferences. The
                // data payload is not read, and every other type is ignored.
                case 39:
                    handler.sendEmptyMessage(WHAT_UPDATE_INFO);
                    break;
            }
        }

        @Override
        public void onResponse(byte type) {

        }
    };

    private void getDeviceInfo() {
        // The settings item list is rebuilt from the stored function configs on every info
        // refresh.
        setDeviceDialFunction(preferencesHelper.getFunctionConfig(), preferencesHelper.getFunctionConfig1());

        boolean isDeviceBind = preferencesHelper.isDeviceBind();
        String deviceName = preferencesHelper.getDeviceName();
        String deviceAddress = preferencesHelper.getDeviceAddress();
        String deviceState;
        if (isDeviceBind) {
            // With no MainService the state is 0 and isConnected is false, so a bound device shows
            // connect_fail.
            int connectionState = mainService == null ? 0 : mainService.getConnectState();

            // isConnected (state 2) is checked first, then state 1 gives connecting; any other
            // value, including 0, gives connect_fail.
            if (isConnected()){
                deviceState = getString(R.string.connected);
            }else if (connectionState == 1){
                deviceState = getString(R.string.connecting);
            }else {
                deviceState = getString(R.string.connect_fail);
            }
        } else {
            // With no bound device, both name and address show "--".
            deviceAddress = deviceName = "--";
            deviceState = getString(R.string.connect_none);
        }
        ALog.e(TAG, "getDeviceInfo: deviceName = " + deviceName);
        installView.showDeviceName(deviceName);
        installView.showDeviceState(deviceState);
        installView.showDeviceAddress(deviceAddress);

        // The unbind control's visibility follows the bind flag.
        installView.showBtUnbind(isDeviceBind);
    }

    private void getDeviceBattery() {
        // Visibility is set even when disconnected, but the icon and text are only updated while
        // connected, so a hidden battery area keeps its last values.
        installView.onBatteryVisibleChange(isConnected());

        if (isConnected()){
            //显示手环电量
            int mDeviceBattery = preferencesHelper.getDeviceBattery();

            int imgResId = R.mipmap.install_battery0;
            // Thresholds are strict: 95 gives battery100, 75 gives battery80, 60 gives battery40,
            // 40 gives battery20, 20 gives battery10, and 10 or less gives battery0.
            if (mDeviceBattery > 90) {
                imgResId = R.mipmap.install_battery100;
            }else if (mDeviceBattery > 70) {
                imgResId = R.mipmap.install_battery80;
            } else if (mDeviceBattery > 50) {
                imgResId = R.mipmap.install_battery40;
            } else if (mDeviceBattery > 30) {
                imgResId = R.mipmap.install_battery20;
            } else if (mDeviceBattery > 10) {
                imgResId =  R.mipmap.install_battery10;
            } else {
                imgResId =  R.mipmap.install_battery0;
            }
            // The raw stored value with a percent sign, e.g. 75 becomes "75%".
            String batteryText = mDeviceBattery + "%";

            installView.showImgBattery(imgResId, batteryText);
        }
    }


    @Override
    public void detachView() {
        CallbackBleConnect.getInstance().unregisterConnectListener(iBleConnectListener);
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    @Override
    public boolean isBind() {
        return preferencesHelper.isDeviceBind();
    }

    @Override
    public boolean isConnected() {
        if (mainService == null) {
            return false;
        } else {
            return mainService.getConnectState() == 2;
        }
    }

    @Override
    public void findDevice() {
        btCommandManager.command_a2d_findDevice();
    }

    @Override
    public void unbindDevice() {

        // The update directory is deleted first, in both branches.
        FileUtils.deleteDir(FileUtils.getPathUpdate(UIUtils.getContext()).getPath());

        if (isConnected()) {
            // When connected, only the unbind request is sent; the stored preferences are left
            // untouched here.
            btCommandManager.command_a2d_unbindRequest();
        } else {
            // These are read before the resets below, which overwrite them. They are still needed
            // for HID removal and the disconnect event.
            boolean supportHID = preferencesHelper.isSupportHID();
            String mDeviceAddress = preferencesHelper.getDeviceAddress();
            int devFunConfig = preferencesHelper.getFunctionConfig();
            int devFunConfig1 = preferencesHelper.getFunctionConfig1();
            // 0x80000000 is the int sign bit, so this is true for any negative config value.
            boolean isRing = (devFunConfig & 0x80000000) != 0;

            preferencesHelper.setDeviceBind(false);
            preferencesHelper.setDeviceAddress("");

            preferencesHelper.setPaymentTimestamp(0L);
            preferencesHelper.setDeviceName("");
            preferencesHelper.setFirmwaVersion("");
            preferencesHelper.setUiVersion("");
            preferencesHelper.setPactVersion("");
            preferencesHelper.setSerialNumber(0);
            // Function configs and home module are restored to fixed default values rather than
            // zero.
            preferencesHelper.setFunctionConfig(0x000FFFFF);
            preferencesHelper.setFunctionConfig1(0x00000000);
            preferencesHelper.setHomeModule(0x01FF);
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

            // Pairing is removed only when HID is supported or the top config bit was set, using
            // the address saved above.
            if (supportHID || isRing) {
                HIDBondUtils.removePairDevice(mDeviceAddress);
            }

            // The event carries the previous config1 and address, because the preferences have
            // already been cleared.
            final EventJieLiBle eventJieLi = new EventJieLiBle("ble_disconnect", devFunConfig1, mDeviceAddress);
            EventBus.getDefault().post(eventJieLi);


            dbHelper.clearDayData();

            // After the reset this shows "--" and connect_none, and the battery area is hidden
            // because isConnected is false.
            getDeviceInfo();
            getDeviceBattery();
        }
    }

    @Override
    public void setPickerGoalValue() {
        int goalSteps = preferencesHelper.getGoalSteps();
        // 99 entries from "1000" to "99000"; index i holds (i + 1) * 1000.
        String[] goalStepArray = new String[99];
        for (int index = 1; index <= goalStepArray.length; index++) {
            goalStepArray[index - 1] = index + "000";
        }
        // Integer division maps 8000 and 8500 to index 7. A goal under 1000 gives -1 and 100000
        // gives 99; both fall back to index 0.
        int pickerGoalValue = (goalSteps / 1000) - 1;
        if (pickerGoalValue < 0 || pickerGoalValue >= goalStepArray.length) {
            pickerGoalValue = 0;
        }
        installView.showGoalDialog(goalStepArray, pickerGoalValue);
    }

    @Override
    public void updateGoalSteps(int goal) {
        preferencesHelper.setGoalSteps(goal);

        // The goal is stored and sent to the device without checking the connection state.
        BTCommandManager.getInstance().command_a2d_setSportGoal(goal);
    }

    private void setDeviceDialFunction(int funConfig, int funConfig1) {
        ALog.d(TAG, "setDeviceDialFunction: functionConfig = " + funConfig);
        ArrayList<InstallItem> installItems = new ArrayList<>();
        // isRing holds the result of deviceNotIsRing. When it is false, the view gets
        // setDeviceNotScreen and the page, dial, BP, drink and contacts items are skipped.
        boolean isRing = DeviceFunctionUtils.deviceNotIsRing(funConfig1);

        if (!isRing){
            installView.setDeviceNotScreen();
        }

        if (isRing) {
            // Unlike the other checks, the page item is shown when bit 0x8000 is clear.
            boolean hasPageFunction = (funConfig & 0x8000) == 0;
            if (hasPageFunction) {
                installItems.add(new InstallItem(0, UIUtils.getString(R.string.install_page_show), R.mipmap.install1_page));
            }

            boolean hasDialFunction = (funConfig & 0x10000) != 0;
            if (hasDialFunction) {
                installItems.add(new InstallItem(1, UIUtils.getString(R.string.dial_title), R.mipmap.install1_dial));
            }
        }

        // The first InstallItem argument is an id; the list order is the add order, so ids are not
        // ascending (6 comes after 10).
        installItems.add(new InstallItem(2, UIUtils.getString(R.string.install_notify), R.mipmap.install1_notify));

        installItems.add(new InstallItem(3, UIUtils.getString(R.string.install_hr_detection), R.mipmap.install1_hr_detect));

        if (isRing) {
            // Both bits must be set for the BP item to be shown.
            boolean hasBpFunction = (funConfig & 0x10000000) != 0 && (funConfig & 0x02) != 0;
            if (hasBpFunction) {
                installItems.add(new InstallItem(4, UIUtils.getString(R.string.install_bp_detection), R.mipmap.install1_bp_detect));
            }
        }

        // Only the title depends on isRing; the id and icon stay the same.
        boolean hasTemp = (funConfig & 0x80000) != 0;
        if (hasTemp) {
            String title;
            if (isRing) {
                title = UIUtils.getString(R.string.install_temp);
            } else {
                title =  UIUtils.getString(R.string.install_temp1);
            }
            installItems.add(new InstallItem(5, title, R.mipmap.install1_temp));
        }

        boolean isEbook = (funConfig1 & 0x04) != 0;
        boolean isAlbum = (funConfig1 & 0x08) != 0;
        boolean isVoice = (funConfig1 & 0x10) != 0;
        boolean isMusic = (funConfig1 & 0x02) != 0;
        if (isMusic) {
            installItems.add(new InstallItem(7, UIUtils.getString(R.string.install_music), R.mipmap.install1_music));
        }
        if (isAlbum) {
            installItems.add(new InstallItem(8, UIUtils.getString(R.string.install_album), R.mipmap.install1_album));
        }
        if (isEbook) {
            installItems.add(new InstallItem(9, UIUtils.getString(R.string.install_sound), R.mipmap.install1_sound));
        }
        if (isVoice) {
            installItems.add(new InstallItem(10, UIUtils.getString(R.string.install_e_book), R.mipmap.install1_e_book));
        }

        installItems.add(new InstallItem(6, UIUtils.getString(R.string.install_goal), R.mipmap.install1_goal));

        installItems.add(new InstallItem(11, UIUtils.getString(R.string.install_sedentary), R.mipmap.install1_sedentary));

        if (isRing) {
            boolean isDrink = (funConfig & 0x80) != 0;
            if (isDrink) {
                installItems.add(new InstallItem(12, UIUtils.getString(R.string.install_drink), R.mipmap.install1_drink));
            }
        }

        installItems.add(new InstallItem(13, UIUtils.getString(R.string.install_disturb), R.mipmap.install1_disturb));

        if (isRing) {
            boolean contacts = (funConfig & 0x00200000) != 0;
            ALog.d(TAG, "setDeviceDialFunction: contacts = " + contacts);
            if (contacts) {
                installItems.add(new InstallItem(14, UIUtils.getString(R.string.contacts_title), R.mipmap.install1_contacts));
            }
        }

        // The view receives a new list on each call.
        installView.showInstallList(installItems);
    }

    private String getString(int strResId) {
        return UIUtils.getString(strResId);
    }
}
