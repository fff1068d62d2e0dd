/*
 * Drives the device screen. It reads the stored device details from PreferencesHelper, takes the
 * live connection state from MainService and pushes the name, address, status, battery icon and
 * feature switches to the view. onLoadData registers a BLE connection listener and a device
 * command listener, and detachView removes the same two instances. Their callbacks only post
 * Handler messages, so every refresh runs on the main looper. unbindDevice sends an unbind command
 * when the device is connected; otherwise it resets the stored device preferences, removes any HID
 * pairing, posts a disconnect event and clears day data. The goal-step picker reads the stored
 * goal, and a new goal is stored and then sent to the device.
 */
package com.ixrinex.running.function.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.HIDBondUtils;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.callback.CallbackBleConnect;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IBleConnectListener;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.FileUtils;

import org.greenrobot.eventbus.EventBus;

public class InstallPresenter implements InstallContract.Presenter{
    private static final String TAG = "InstallPresenter";
    /**
     * Message codes for the handler below. Each listener callback maps to one of them, so the
     * callbacks never touch the view directly.
     */
    private final int WHAT_CONNECTING = 0;
    private final int WHAT_CONNECT_SUCCESS = 1;
    private final int WHAT_CONNECT_FAIL =2;
    private final int WHAT_UPDATE_INFO = 3;
    private InstallContract.View installView;
    private BTCommandManager btCommandManager;
    private PreferencesHelper preferencesHelper;
    /**
     * Captured once in the constructor. If it is null, isConnected returns false and getDeviceInfo
     * treats the connection state as 0.
     */
    private MainService mainService;
    private DBHelper dbHelper;

    /**
     * Binds itself to the view first, then fetches the helper singletons in init.
     */
    public InstallPresenter(InstallContract.View view){
        mainService = App.getInstance().getMainService();
        installView = view;
        installView.setPresenter(this);
        init();
    }

    private void init(){
        dbHelper = DBHelper.getInstance();
        preferencesHelper = PreferencesHelper.getInstance();
        btCommandManager = BTCommandManager.getInstance();
    }

    @Override
    public void onLoadData(){
        // Must be matched by detachView, which unregisters exactly these listener instances.
        CallbackBleConnect.getInstance().registerConnectListener(iBleConnectListener);
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    /**
     * 当前fragment可见变化
     */
    @Override
    public void onVisibleChange(){
        // Builds the view from stored values and the current connection state. The posted event
        // then asks EventMainService subscribers on the default bus to act on "device_battery".
        getDeviceInfo();
        getDeviceBattery();
        //更新手环电量
        EventMainService event = new EventMainService("device_battery");
        EventBus.getDefault().post(event);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_CONNECTING:
                    String tips = getString(R.string.connecting);
                    installView.showDeviceState(tips);
                    break;
                case WHAT_CONNECT_SUCCESS:
                // Success and failure share one case because both rebuild info and battery from
                // the current connection state, which already tells the two apart.
                case WHAT_CONNECT_FAIL:
                    getDeviceInfo();
                    getDeviceBattery();
                    break;
                case WHAT_UPDATE_INFO:
                    getDeviceBattery();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only forwards each connection event as an empty message; isConnectAuto is ignored.
     */
    private final IBleConnectListener iBleConnectListener = new IBleConnectListener() {
        @Override
        public void deviceConnecthing(boolean isConnectAuto) {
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

    /**
     * Only key 39 triggers a battery refresh; all other keys and every onResponse are ignored.
     */
    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte key, Object value) {
            if (key == 39){
                handler.sendEmptyMessage(WHAT_UPDATE_INFO);
            }
        }

        @Override
        public void onResponse(byte key){

        }
    };

    /**
     * 获取设备的信息：名称、地址、状态
     */
    private void getDeviceInfo(){
        // The feature switches and the temperature label are refreshed on every info update,
        // before the connection text is worked out.
        setDeviceDialFunction(preferencesHelper.getFunctionConfig());
        setTempStr();
        boolean bindDevice = preferencesHelper.isDeviceBind();
        String deviceName = preferencesHelper.getDeviceName();
        String deviceAddress = preferencesHelper.getDeviceAddress();
        String stateTips;
        //已绑定时，根据当前连接状态显示提示
        if (bindDevice){
            // With state 2 (isConnected) the text reads connected, with state 1 connecting, and
            // with anything else failed. For example, a bound device with no service gets state 0
            // and shows connect_fail. An unbound device always shows connect_none.
            int connectState = mainService == null ? 0 : mainService.getConnectionState();
            if (isConnected()){
                stateTips = getString(R.string.connected);
            }else if (connectState == 1){
                stateTips = getString(R.string.connecting);
            }else {
                stateTips = getString(R.string.connect_fail);
            }
        }else {
            stateTips = getString(R.string.connect_none);
        }

        Log.e(TAG,"getDeviceInfo: deviceName = "+deviceName);
        //显示设备名称、状态
        installView.showDeviceName(deviceName);
        installView.showDeviceState(stateTips);
        installView.showDeviceAddress(deviceAddress);
        // The unbind button visibility follows the bind flag.
        installView.showBtUnbind(bindDevice);
    }

    /**
     * 获取设备的电量
     */
    private void getDeviceBattery(){
        //显示电量符号
        installView.onBatteryVisibleChange(isConnected());
        // When disconnected, no battery image or text is sent; only the visibility call above
        // runs.
        if (isConnected()){
            int batteryValue = preferencesHelper.getDeviceBattery();
            // The icon is picked by strict thresholds. For example, 75 maps to battery80 and
            // "75%", exactly 90 also maps to battery80, and 10 or less keeps battery0.
            int batteryId = R.mipmap.install_battery0;
            String valueText;
            if (batteryValue > 90){
                batteryId = R.mipmap.install_battery100;
            }else if (batteryValue > 70){
                batteryId = R.mipmap.install_battery80;
            }else if (batteryValue > 50){
                batteryId = R.mipmap.install_battery40;
            }else if (batteryValue > 30){
                batteryId = R.mipmap.install_battery20;
            }else if (batteryValue > 10){
                batteryId = R.mipmap.install_battery10;
            }
            valueText = batteryValue+"%";
            installView.showImgBattery(batteryId,valueText);
        }
    }

    /**
     * View调用该方法，取消注册
     */
    @Override
    public void detachView(){
        //取消注册，手表Ble断开、连接接口回调
        CallbackBleConnect.getInstance().unregisterConnectListener(iBleConnectListener);
        //取消注册，手表命令数据回调
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

    /**
     * 判断设备是否绑定 true已绑定  false未绑定
     */
    @Override
    public boolean isBind(){
        return preferencesHelper.isDeviceBind();
    }

    /**
     * 判断设备是否连接 true已连接  false未连接
     */
    @Override
    public boolean isConnected(){
        if (mainService == null){
            return false;
        }
        return mainService.getConnectionState() == 2;
    }

    /**
     * 查找设备，发送命令
     */
    @Override
    public void findDevice(){
        btCommandManager.command_a2d_findDevice();
    }

    /**
     * 解绑手环
     */
    @Override
    public void unbindDevice(){
        // The update directory is deleted in both branches.
        FileUtils.deleteDir(FileUtils.getPathUpdate(UIUtils.getContext()).getPath());
        if (isConnected()){
            // When connected, only the unbind request goes out; the stored device data is left
            // untouched on this path.
            btCommandManager.command_a2d_unbindRequest();
        }else {
            // These are read before the reset below overwrites them, because the HID removal and
            // the disconnect event need the old address and config values.
            boolean isSupportHid = preferencesHelper.isSupportHID();
            String deviceAddress = preferencesHelper.getDeviceAddress();
            int functionConfig = preferencesHelper.getFunctionConfig();
            int functionConfig1 = preferencesHelper.getFunctionConfig1();

            //是否支持HID连接，是否HID连接
            boolean isHIDFlag = (functionConfig & 0x80000000) != 0;
            // The mask is the sign bit, so the test uses != 0 rather than > 0. The local reset
            // then restores each device field to its empty or default value.
            preferencesHelper.setDeviceBind(false);
            preferencesHelper.setDeviceAddress("");
            preferencesHelper.setPaymentTimestamp(0L);
            preferencesHelper.setDeviceName("");
            preferencesHelper.setFirmwaVersion("");
            preferencesHelper.setUiVersion("");
            preferencesHelper.setPactVersion("");
            preferencesHelper.setSerialNumber(0);
            // Same default feature mask that MinePresenter.restoreDevice writes.
            preferencesHelper.setFunctionConfig(0xfffff);

            preferencesHelper.setFunctionConfig1(0);
            preferencesHelper.setHomeModule(0x01ff);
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
            //HID代码
            if (isSupportHid || isHIDFlag)
                HIDBondUtils.removePairDevice(deviceAddress);
            // Carries the pre-reset config1 and address, since the stored values are blank by now.
            EventJieLiBle event = new EventJieLiBle("ble_disconnect", functionConfig1, deviceAddress);
            EventBus.getDefault().post(event);

            dbHelper.clearDayData();
            // Redraws with the now-unbound state, so the status shows connect_none and the battery
            // stays hidden.
            getDeviceInfo();
            getDeviceBattery();
        }
    }

    /**
     * 打开目标步数对话框前，设置获取系统当前目标步数
     */
    @Override
    public void setPickerGoalValue(){
        int goal = preferencesHelper.getGoalSteps();
        // Builds 99 entries from "1000" to "99000" in steps of 1000.
        String[] items = new String[99];
        for (int i=1;i<=99;i++){
            items[i-1] = i +"000";
        }
        // Maps the goal to an entry by integer division. For example, 8000 and 8500 both give
        // index 7 ("8000"). Goals below 1000 or above 99999 fall back to index 0.
        int tempIndex = (goal / 1000) - 1;
        int currentIndex = ( tempIndex >= 0 && tempIndex < 99) ? tempIndex:0;
        installView.showGoalDialog(items,currentIndex);
    }

    /**
     * 更新本地目标步数，和将新的目标步数发送到设备
     */
    @Override
    public void updateGoalSteps(int newGoal){
        // Stored locally first, then sent to the device. No range check is made here.
        preferencesHelper.setGoalSteps(newGoal);
        BTCommandManager.getInstance().command_a2d_setSportGoal(newGoal);
    }

    /**
     * Ring-type devices (deviceNotIsRing false) get setDeviceNotScreen in place of the page, dial,
     * drink and contacts switches. Temperature and blood pressure are evaluated for every device.
     */
    private void setDeviceDialFunction(int functionConfig){
        int functionConfig1 = preferencesHelper.getFunctionConfig1();
        boolean dialFlag = DeviceFunctionUtils.deviceNotIsRing(functionConfig1);
        if (!dialFlag){
            installView.setDeviceNotScreen();
        }else {
            //设备是否支持无页码设置
            boolean functionFlag = (functionConfig & 0x8000) == 0;
            // Inverted test: page setting is offered when bit 0x8000 is clear.
            installView.devicePageShowFunction(functionFlag);

            dialFlag = (functionConfig & 0x10000) != 0;
            installView.deviceDialFunction(dialFlag);

            boolean drinkFlag = (functionConfig & 0x80) != 0;
            installView.deviceDrinkFunction(drinkFlag);

            boolean contactsFlag = (functionConfig & 0x200000) != 0;
            installView.deviceContactsFunction(contactsFlag);
        }
        boolean tempFlag = (functionConfig & 0x80000) != 0;
        installView.deviceTempFunction(tempFlag);

        boolean bloodFlag = (functionConfig & 0x10000000) != 0;
        boolean bloodFlag1 = (functionConfig & 0x02) != 0;
        // Blood pressure is shown only when both bit 0x10000000 and bit 0x02 are set.
        installView.deviceBPFunction((bloodFlag && bloodFlag1));
    }

    /**
     * Ring-type devices get the install_temp1 label; all others get install_temp.
     */
    private void setTempStr(){
        int functionConfig1 = preferencesHelper.getFunctionConfig1();
        boolean dialFlag = DeviceFunctionUtils.deviceNotIsRing(functionConfig1);
        String tempStr = UIUtils.getString(R.string.install_temp);
        if (!dialFlag){
            tempStr = UIUtils.getString(R.string.install_temp1);
        }
        installView.showTvTemp(tempStr);
    }

    private String getString(int resId){
        return UIUtils.getString(resId);
    }
}
