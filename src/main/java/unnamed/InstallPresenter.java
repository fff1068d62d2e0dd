/*
 * Drives a device settings screen: it reads stored device state from SettingsStore, turns it into
 * a name, connection text, battery icon and a list of InstallItem entries, and pushes them to an
 * InstallView. Connection callbacks and BLE command replies arrive through two listeners that
 * register and unregister attach and detach; both route their work through messageHandler on the
 * main looper. onDisconnect either asks a connected device to unbind or, when no link is up, wipes
 * the stored device fields itself. handleQrCodeResult stores business card and wallet support,
 * which updateInstallItems then reads back from settings.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.bean.EventJieLiBle;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.bean.InstallItem;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class InstallPresenter implements Presenter {
    public InstallView view;
    private final String TAG = "InstallPresenter";
    public HealthDataStore deviceManager;
    public SettingsStore settings;
    public BluetoothCommandManager connectionManager;
    /**
     * These final ints are initialised with literals, so they are constant variables and can serve
     * as case labels in messageHandler's switch; dropping final would break that switch.
     */
    public final int msgConnecting = 0;
    public final int msgRefreshDevice = 1;
    public final int msgRefreshAll = 2;
    public final int msgRefreshBattery = 3;
    public final int msgSetQrCode = 4;

    /**
     * Both flags start false, are cleared in onDisconnect and set from the command-71 reply in
     * handleQrCodeResult.
     */
    public boolean qrCodeSupported = false, qrScanSupported = false;
    /**
     * setPresenter runs before initManagers, so any call the view makes back into this presenter
     * during setPresenter would find deviceManager, settings and connectionManager still null.
     */
    public InstallPresenter(InstallView view){
        this.view = view;
        this.view.setPresenter(this);
        initManagers();
    }

    public final String getString(int id){
        return ResourceUtils.getString(id);
    }

    public final void initManagers(){
        deviceManager = HealthDataStore.getInstance();
        settings = SettingsStore.getInstance();
        connectionManager = BluetoothCommandManager.getInstance();
    }

    /**
     * Offers labels "1000" to "99000" and preselects the stored goal: 8000 gives 8000 / 1000 - 1 =
     * 7, the "8000" label; 8500 also gives 7 by integer division; 500 gives -1 and 120000 gives
     * 119, both reset to 0.
     */
    @Override
    public void showTimeSelector() {

        int goal = settings.getBleGoalStep();
        String[] dates = new String[99];
        for (int i = 1; i <= 99; i++) {
            dates[i - 1] = i + "000";
        }
        int setPosition = goal / 1000 - 1;
        if(setPosition < 0 || setPosition >= dates.length){
            setPosition = 0;
        }
        view.showGoalStepPicker(dates, setPosition);
    }

    /**
     * Stores type as the goal step in settings and sends the same value through
     * BluetoothCommandManager.getInstance() rather than the connectionManager field.
     */
    @Override
    public void setDialStyle(int type) {
        settings.setBleGoalStep(type);
        BluetoothCommandManager.getInstance().sendGoalStep(type);
    }


    @Override
    public void refreshData() {
        connectionManager.sendFindDevice();
    }

    /**
     * The file directory and both QR flags are cleared in either case. When connected, it only
     * asks the device to unbind and leaves stored settings alone; the reset below runs only when
     * no link is up.
     */
    @Override
    public void onDisconnect() {
        FileUtils3.deleteFile(FileUtils3.getFileDir(ResourceUtils.getContext()).getPath());
        qrScanSupported = false;
        qrCodeSupported = false;
        if(isConnected()){
            connectionManager.unbindDevice();
        }else{
            // The HID flag, address and both function configs are read before the reset because
            // the setters below overwrite them, while bond removal and the disconnect event still
            // need the old values.
            boolean isDeviceBind = settings.isDeviceSupportHid();
            String mac = settings.getDeviceAddress();
            int functionConfig = settings.getBleFunctionConfig();
            int functionConfig1 = settings.getBleFunctionConfig1();
            // 0x80000000 is the sign bit of an int, so this is true exactly when functionConfig is
            // negative.
            boolean hid = (functionConfig & 0x80000000) != 0;
            settings.setDeviceBind(false);
            settings.setDeviceAddress("");
            settings.setPaymentInfoTime(0L);
            settings.setDeviceName("");
            settings.setBleFirmwaVersion("");
            settings.setBleUiVersion("");
            settings.setBlePactVersion("");
            settings.setBleSerialNumber(0);
            // Function config is reset to 0x000fffff and home module to 0x01ff rather than zero,
            // while function config 1 goes to 0.
            settings.setBleFunctionConfig(0x000fffff);
            settings.setBleFunctionConfig1(0);
            settings.setHomeModule(0x01ff);
            settings.setBleSportModes("");
            settings.setBleSportSupportSteps("");
            settings.setMoreDial(0);
            settings.setDialCount(0);
            settings.setDialIndex(0);
            settings.setDialEditState(0);
            settings.setBleHourSystem(false);
            settings.setBleRaiseHand(false);
            settings.setBleDeviceBattery(0);
            settings.setFunctionSerial("");
            settings.setFunctionSerial1("");
            settings.setConnectCallBt(true);

            // The bond is removed if either the stored HID flag or the config's top bit was set.
            if(isDeviceBind || hid){
                BluetoothPairUtils.removeBond(mac);
            }
            EventJieLiBle event = new EventJieLiBle("ble_disconnect", functionConfig1, mac);
            EventBus.getDefault().post(event);
            deviceManager.clearToday();

            // After the reset isDeviceBind is false, so the refresh shows the "--" placeholders,
            // and with no link updateBattery only marks the battery as not connected.
            updateDeviceInfo();
            updateBattery();
        }
    }

    /**
     * Must be paired with unregister; the listeners are fields, so the same instances added here
     * are removed there.
     */
    @Override
    public void register() {
        ConnectionManager.getInstance().addListener(connectionListener);
        BleEventRegistry.getInstance().register(dataListener);
    }

    @Override
    public void unregister() {
        ConnectionManager.getInstance().removeListener(connectionListener);
        BleEventRegistry.getInstance().unregister(dataListener);
    }

    /**
     * Connect state 2 counts as connected, while updateDeviceInfo reads state 1 as connecting;
     * with no MainService the device is reported as not connected.
     */
    @Override
    public boolean isConnected() {
        MainService mainService = App.getInstance().getMainService();
        if(mainService == null){
            return false;
        }
        return mainService.getConnectState() == 2;
    }

    /**
     * Refreshes the screen first, then posts a device_battery EventMainService on the default
     * EventBus for other subscribers.
     */
    @Override
    public void onBatteryUpdated() {
        updateDeviceInfo();
        updateBattery();
        EventMainService event = new EventMainService("device_battery");
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean isDeviceBound() {
        return settings.isDeviceBind();
    }

    /**
     * Thresholds are strict: 95 gives the 100 icon, 75 the 80 icon, 60 the 40 icon, 50 only the 20
     * icon, 20 the 10 icon, and 10 or less keeps battery0. When not connected, icon and text keep
     * their previous values.
     */
    public final void updateBattery(){
        view.setBatteryConnected(isConnected());
        if(isConnected()){
            int battery = settings.getBleDeviceBattery();
            int icon = R.mipmap.install_battery0;
            if(battery > 90){
                icon = R.mipmap.install_battery100;
            }else if(battery > 70){
                icon = R.mipmap.install_battery80;
            }else if(battery > 50){
                icon = R.mipmap.install_battery40;
            }else if(battery > 30){
                icon = R.mipmap.install_battery20;
            }else if(battery > 10){
                icon = R.mipmap.install_battery10;
            }
            String batteryStr = battery + "%";
            view.setBattery(icon, batteryStr);
        }
    }

    /**
     * The item list is rebuilt from the stored configs on every call. Connection text needs both a
     * bound device and a MainService; otherwise name and address become "--" with connect_none. A
     * failed isConnected check with state 1 shows connecting, anything else connect_fail.
     */
    public final void updateDeviceInfo(){
        int configuration = settings.getBleFunctionConfig();
        int configuration1 = settings.getBleFunctionConfig1();
        updateInstallItems(configuration, configuration1);
        boolean isBind = settings.isDeviceBind();
        String name = settings.getDeviceName();
        String address = settings.getDeviceAddress();
        MainService mainService = App.getInstance().getMainService();
        String connectState;
        if(isBind && mainService != null){
            int state = mainService.getConnectState();
            if(isConnected()){
                connectState = getString(R.string.connected);
            }else if(state == 1){
                connectState = getString(R.string.connecting);
            }else{
                connectState = getString(R.string.connect_fail);
            }
        }else{
            connectState = getString(R.string.connect_none);
            name = "--";
            address = "--";
        }
        LogUtils.info(TAG, "getDeviceInfo: deviceName = " + name);
        view.setDeviceName(name);
        view.setDeviceStateText(connectState);
        view.setDeviceAddress(address);
        view.setUnbindState(isBind);

    }

    /**
     * Items appear in the order added, not by id: e-book (10) precedes sound (9). Ids 2, 3, 6, 11
     * and 13 are always added; page, dial, blood pressure, drink and contacts need supportsHr on
     * functionConfig1 as well as their own functionConfig bit.
     */
    public final void updateInstallItems(int functionConfig, int functionConfig1){

        LogUtils.debug(TAG, "setDeviceDialFunction: functionConfig = " + functionConfig);
        ArrayList<InstallItem> itemList = new ArrayList<>();
        boolean isHr = TemperatureUtils.supportsHr(functionConfig1);
        // functionConfig1 bits: 0x02 music, 0x04 sound, 0x08 album, 0x10 e-book, 0x400 AI dial,
        // 0x200000 boot animation; for example 0x0A turns on music and album only.
        boolean isMusic = (functionConfig1 & 0x02) != 0;
        boolean isAudio = (functionConfig1 & 0x04) != 0;
        boolean isImage = (functionConfig1 & 0x08) != 0;
        boolean isEbook = (functionConfig1 & 0x10) != 0;
        boolean isAIDial = (functionConfig1 & 0x400) != 0;
        boolean isBootAnimation = (functionConfig1 & 0x200000) != 0;
        // Without supportsHr the view's actions are hidden; nothing in this method shows them
        // again when it holds.
        if(!isHr){
            view.hideActions();
        }
        if(isHr){
            // The page item is shown when bit 0x8000 is clear, the reverse of the other checks.
            boolean isFunc = (functionConfig & 0x8000) == 0;
            if(isFunc){
                itemList.add(new InstallItem(0, ResourceUtils.getString(R.string.install_page_show), R.mipmap.install1_page));
            }
            boolean isDial = (functionConfig & 0x10000) != 0;
            if(isDial){
                itemList.add(new InstallItem(1, ResourceUtils.getString(R.string.dial_title), R.mipmap.install1_dial));
            }
        }
        itemList.add(new InstallItem(2, ResourceUtils.getString(R.string.install_notify), R.mipmap.install1_notify));
        if(isMusic){
            itemList.add(new InstallItem(7, ResourceUtils.getString(R.string.install_music), R.mipmap.install1_music));
        }
        if(isImage){
            itemList.add(new InstallItem(8, ResourceUtils.getString(R.string.install_album), R.mipmap.install1_album));
        }
        if(isEbook){
            itemList.add(new InstallItem(10, ResourceUtils.getString(R.string.install_e_book), R.mipmap.install1_e_book));
        }
        if(isAudio){
            itemList.add(new InstallItem(9, ResourceUtils.getString(R.string.install_sound), R.mipmap.install1_sound));
        }
        if(isAIDial){
            itemList.add(new InstallItem(17, ResourceUtils.getString(R.string.install_ai_dial), R.mipmap.install_ai_dial));
        }
        if(isBootAnimation){
            itemList.add(new InstallItem(18, ResourceUtils.getString(R.string.install_boot_animation), R.mipmap.install_boot_animation));
        }
        itemList.add(new InstallItem(3, ResourceUtils.getString(R.string.install_hr_detection), R.mipmap.install1_hr_detect));
        if(isHr){
            // Blood pressure needs both 0x10000000 and 0x02 set in functionConfig.
            boolean isBp = (functionConfig & 0x10000000) != 0 && (functionConfig & 0x02) != 0;
            if(isBp){
                itemList.add(new InstallItem(4, ResourceUtils.getString(R.string.install_bp_detection), R.mipmap.install1_bp_detect));
            }
        }
        boolean isTemp = (functionConfig & 0x80000) != 0;
        if(isTemp){
            String title = ResourceUtils.getString(R.string.install_temp);
            // The temperature item keeps id 5 but takes the install_temp1 title when supportsHr is
            // false.
            if(!isHr){
                title = ResourceUtils.getString(R.string.install_temp1);
            }
            itemList.add(new InstallItem(5, title, R.mipmap.install1_temp));
        }
        itemList.add(new InstallItem(6, ResourceUtils.getString(R.string.install_goal), R.mipmap.install1_goal));
        itemList.add(new InstallItem(11, ResourceUtils.getString(R.string.install_sedentary), R.mipmap.install1_sedentary));
        if(isHr){
            boolean isDrink = (functionConfig & 0x80) != 0;
            if(isDrink){
                itemList.add(new InstallItem(12, ResourceUtils.getString(R.string.install_drink), R.mipmap.install1_drink));
            }
        }
        itemList.add(new InstallItem(13, ResourceUtils.getString(R.string.install_disturb), R.mipmap.install1_disturb));
        if(isHr){
            boolean isContacts = (functionConfig & 0x200000) != 0;
            LogUtils.debug(TAG, "setDeviceDialFunction: contacts = " + isContacts);
            if(isContacts){
                itemList.add(new InstallItem(14, ResourceUtils.getString(R.string.contacts_title), R.mipmap.install1_contacts));
            }
        }

        // These settings are written by handleQrCodeResult; onDisconnect clears only the
        // presenter's flags, so the last stored reply still decides items 20 and 19.
        if(settings.isSupportBc()){
            itemList.add(new InstallItem(20, "名片", R.mipmap.install1_b_card));
        }
        if(settings.isSupportWallet()){
            itemList.add(new InstallItem(19, "钱包", R.mipmap.install1_wallet));
        }
        view.setItems(itemList);
    }

    /**
     * Bound to the main looper, so every case touches the view on the main thread whatever thread
     * sent the message.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case msgConnecting:
                    String connectingTip = getString(R.string.connecting);
                    view.setDeviceStateText(connectingTip);
                    break;

                case msgSetQrCode:
                    handleQrCodeResult(msg.obj);
                    break;

                // Both refresh cases run updateDeviceInfo and then fall through into
                // updateBattery; msgRefreshBattery alone skips the device info.
                case msgRefreshAll:
                case msgRefreshDevice:
                    updateDeviceInfo();
                    // 继续刷新电量
                case msgRefreshBattery:
                    updateBattery();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each callback only enqueues a message; onConnecting ignores isCurrentDevice and always shows
     * the connecting text.
     */
    public final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onConnected() {
            messageHandler.sendEmptyMessage(msgRefreshDevice);
        }

        @Override
        public void onConnecting(boolean isCurrentDevice) {
            messageHandler.sendEmptyMessage(msgConnecting);
        }

        @Override
        public void onDisconnected() {
            messageHandler.sendEmptyMessage(msgRefreshAll);
        }
    };

    /**
     * Command 71 sends its data in a posted Runnable instead of a msgSetQrCode message, so
     * handleQrCodeResult still runs on the main looper; other commands and all responses are
     * ignored.
     */
    public CommandListener dataListener = new CommandListener() {
        @Override
        public void onReceive(byte command, Object data) {
            if(command == CommandCode.COMMAND_RET_BATTERY_DATA){
                // 电量
                messageHandler.sendEmptyMessage(msgRefreshBattery);
            }else if(command == 71){
                // 二维码支持情况
                messageHandler.post(()-> handleQrCodeResult(data));
            }
        }

        @Override
        public void onResponse(byte command) {

        }
    };

    /**
     * Assumes data is the command-71 reply (business card, then wallet): any other type throws
     * ClassCastException, and null throws NullPointerException at toString. Settings are written
     * before updateDeviceInfo, so the card and wallet items reflect the new reply.
     */
    public final void handleQrCodeResult(Object data){
        TwentyOneConfig support = (TwentyOneConfig) data;
        LogUtils.debug(TAG, "二维码支持情况：" + support.toString());
        // qrCodeSupported feeds setSupportBc, which adds item 20 on the refresh, and
        // qrScanSupported feeds setSupportWallet, item 19; firstValue and secondValue are stored
        // as the two type configs.
        qrCodeSupported = support.firstEnabled;
        qrScanSupported = support.secondEnabled;
        settings.setSupportBc(qrCodeSupported);
        settings.setSupportWallet(qrScanSupported);
        settings.setBgQrCodeTypeConfig(support.firstValue);
        settings.setWalletQrCodeTypeConfig(support.secondValue);
        updateDeviceInfo();
    }

}
