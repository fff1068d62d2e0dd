/*
 * Presenter for the "mine" settings screen: it reads stored user and device settings from
 * PreferencesHelper, pushes them to the view, and turns view choices into Bluetooth commands plus
 * stored values. onLoadData registers the device-command listener and detachView removes it, while
 * onVisibleChange refreshes every shown value from storage. Device replies and a 5-second timer
 * feed a main-looper Handler, which either re-reads device info or opens the upgrade page. Which
 * feature rows appear is decided by testing single bits of the stored function-config ints.
 */
package com.ixrinex.running.function.main1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.R;
import com.ixrinex.running.bean.EventMainService;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.single.WeatherData;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.ConfigUtils;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.TimerTools;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.FileUtils;
import com.tool.library.ImageCacheUtils;
import com.tool.library.SystemUtil;
import com.tool.library.UtilTools;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter1 implements MineContract1.Presenter {
    private static final String TAG = "MinePresenter";

    private MineContract1.View mineView;
    private PreferencesHelper preferencesHelper;

    private BTCommandManager btCommandManager;
    /**
     * Message codes for the handler: the first re-runs getDeviceInfo, the second opens the upgrade
     * page with a boolean timeout flag carried in msg.obj.
     */
    private final int WHAT_UPDATE_INFO = 0;
    private final int WHAT_OPEN_UPDATE_PAGE = 1;

    /**
     * Bound to the main looper, so the listener callbacks and the timer task reach the view only
     * through the main thread, whatever thread they are called on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_UPDATE_INFO:
                    getDeviceInfo();
                    break;
                case WHAT_OPEN_UPDATE_PAGE:
                    boolean isTimeout = (boolean) msg.obj;
                    mineView.openUpdatePage(isTimeout);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Times the wait after the upgrade-control command; it is stopped by the -124 response or by
     * detachView.
     */
    private final TimerTools loadingTimer = new TimerTools();
    /**
     * Only channel 39 in onReceive and channel -124 in onResponse are acted on; every other
     * channel is ignored.
     */
    private final IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte channel, Object object) {
            // 39: 设备信息
            if (channel == 39){
                handler.sendEmptyMessage(WHAT_UPDATE_INFO);
            }
        }

        @Override
        public void onResponse(byte channel) {
            switch (channel) {
                // -124: 杰里OTA指令
                case -124:
                    ALog.e(TAG, "杰里OTA指令已响应");
                    // The response came in time, so the timeout task must not also fire and open
                    // the upgrade page a second time.
                    stopLoadingTimer();
                    EventMainService eventMainService = new EventMainService("action_jl_update_enter");
                    EventBus.getDefault().post(eventMainService);
                    Message message = new Message();
                    message.what = WHAT_OPEN_UPDATE_PAGE;
                    // false marks the page as opened by a real device response, as opposed to true
                    // from the timeout path.
                    message.obj = false;
                    handler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
    };

    public MinePresenter1(MineContract1.View view){
        this.mineView = view;
        mineView.setPresenter(this);
        init();
    }

    private void init(){
        preferencesHelper = PreferencesHelper.getInstance();
        btCommandManager = BTCommandManager.getInstance();
    }

    @Override
    public void onLoadData() {
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    @Override
    public void onVisibleChange() {
        // Reads only stored preferences, the portrait file and the locale; no command is sent to
        // the device here.
        getDeviceInfo();
        getPortraitInfo();
        getSystemLanguage();
    }

    /**
     * 设置头像
     */
    private void getPortraitInfo(){
        String path = preferencesHelper.getPortraitPath();
        // Returns without touching the view when no path is stored or the file cannot be decoded,
        // so any portrait already shown stays.
        if (UtilTools.isNullOrEmpty(path))
            return;
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (UtilTools.isNullOrEmpty(bm))
            return;
        Bitmap bitmap = ImageCacheUtils.toRoundBitmap(bm);
        mineView.showPortrait(bitmap);
    }

    private void getSystemLanguage(){
        Locale locale = Locale.getDefault();
        String lg = locale.getLanguage();
        String country = locale.getCountry();
        // For zh-CN the Google Fit flag is also cleared in storage, not only hidden, so a
        // previously stored true is overwritten.
        if (lg.equals("zh") && country.equals("CN")){
            preferencesHelper.setGoogleFitOpen(false);
            mineView.showGoogleFitView(false);
        } else {
            mineView.showGoogleFitView(true);
        }
    }

    /**
     * 获取设备信息，显示固件，ui版本信息
     */
    private void getDeviceInfo() {
        //用户昵称
        String name = preferencesHelper.getUsrName();
        if (TextUtils.isEmpty(name)) {
            name = UIUtils.getString(R.string.personal_name);
        }
        mineView.showTvUserName(name);
        //用户性别
        int gender = preferencesHelper.getGender();
        //0:男 1:女，其他值按0处理
        if (gender < 0 || gender > 1) {
            // Example: a stored gender of 2 or -1 is shown as 0.
            gender = 0;
        }
        mineView.showImgGender(gender);

        boolean isGoogleFit = preferencesHelper.isGoogleFitOpen();
        mineView.showGoogleFitState(isGoogleFit);

        boolean deviceNotRing = DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1());
        // A false result marks a ring device: the view switches to its no-screen layout and the
        // raise-hand, metric, dormant and WeChat rows are not configured at all.
        if (!deviceNotRing){
            mineView.setDeviceNotScreen();
        } else {
            //设备功能配置
            int config = preferencesHelper.getFunctionConfig();
            setRaiseHandShow(config);
            setMetricShow(config);
            setDormantTimeShow(config);
            setWeChatShow(config);

            int dormant = preferencesHelper.getDormantTime();
            boolean hourSystem = preferencesHelper.isHourSystem();
            boolean metricSystem = preferencesHelper.isMetricSystem();
            boolean raiseHand = preferencesHelper.isRaiseHand();
            mineView.showRaiseHandState(raiseHand);
            mineView.showDormantTime(dormant);
            mineView.showTimeMode(hourSystem);
            mineView.showMetricMode(metricSystem);
        }

        // Versions are shown for ring and non-ring devices alike.
        String firmwareVer = preferencesHelper.getFirmwaVersion();
        String uiVer = preferencesHelper.getUiVersion();
        mineView.showVersion(firmwareVer,uiVer);
    }

    private void setRaiseHandShow(int config) {
        // Bit 30 set hides the raise-hand row, whereas the flags tested in the next methods show
        // their row when set.
        boolean raiseHandFirocys = (config & (1 << 30)) != 0;
        mineView.showRaiseHandView(!raiseHandFirocys);
    }

    private void setDormantTimeShow(int config) {
        // Bit 17 set shows the dormant-time row.
        boolean dormantFirocys = (config & (1 << 17)) != 0;
        mineView.showDormantTimeView(dormantFirocys);
    }

    private void setMetricShow(int config) {
        // Bit 9 set shows the metric row.
        boolean metricFirocys = (config & (1 << 9)) != 0;
        mineView.showMetricView(metricFirocys);
    }

    private void setWeChatShow(int config) {
        String lg = SystemUtil.getLanguage();
        String country = SystemUtil.getCountry();
        boolean isZh = lg.equals("zh") && country.equals("CN");
        boolean wechatEanble = (config & (1 << 6)) != 0;
        boolean isSupportWeChat = ConfigUtils.isSupportWechat();
        // WeChat needs zh-CN, bit 6 and ConfigUtils support together; for example en-US with bit 6
        // set still hides it.
        mineView.showWeChatView(isZh && wechatEanble && isSupportWeChat);
        boolean qrcodeEanble = (config & (1 << 27)) != 0;
        // The QR-code row needs only zh-CN and bit 27.
        mineView.showQRCodeView(isZh && qrcodeEanble);
    }

    @Override
    public void setGoogleFitOpen(boolean eanble) {
        preferencesHelper.setGoogleFitOpen(eanble);
    }

    @Override
    public void setRaiseHand(boolean open) {
        boolean raise = preferencesHelper.isRaiseHand();
        // The command is sent and stored only on a change, so re-selecting the current state sends
        // nothing to the device.
        if (open != raise) {
            btCommandManager.command_a2d_setRaiseHand(open);
            preferencesHelper.setRaiseHand(open);
        }
    }

    @Override
    public void setDormantTime(int time) {
        // Unlike the other setters, this sends the command and stores the value every time, even
        // when it is unchanged.
        btCommandManager.command_a2d_setDormant(time);
        preferencesHelper.setDormantTime(time);
        mineView.showDormantTime(time);
    }

    @Override
    public void setTimeMode(boolean open) {
        //制式，true:24小时制，false:12小时制
        boolean mode = preferencesHelper.isHourSystem();
        // The command, the stored value and the view are all left alone when the choice matches
        // the stored mode.
        if (open != mode) {
            btCommandManager.command_a2d_set24HourSystem(!open);
            preferencesHelper.setHourSystem(open);
            mineView.showTimeMode(open);
        }
    }

    @Override
    public void setMetric(boolean open) {
        //单位制式，true:公制 false:英制
        boolean mode = preferencesHelper.isMetricSystem();
        // Same change-only rule as the time mode: no command is sent when the stored unit system
        // already matches.
        if (open != mode) {
            btCommandManager.command_a2d_setMetricSystem(open);
            preferencesHelper.setMetricSystem(open);
            mineView.showMetricMode(open);
        }
    }

    @Override
    public void setDormantTimeDialog() {
        // The dialog methods pass the stored value so the prompt opens with the current choice
        // selected.
        int time = preferencesHelper.getDormantTime();
        mineView.showDormantTimePrompt(time);
    }

    @Override
    public void setTimeModeDialog() {
        boolean open = preferencesHelper.isHourSystem();
        mineView.showTimeFormPrompt(open);
    }

    @Override
    public void setMetricDialog() {
        boolean open = preferencesHelper.isMetricSystem();
        mineView.showMetricFormPrompt(open);
    }

    @Override
    public void restoreDevice() {
        //删除天气数据
        WeatherData.getInstance().deleteWeatherData();
        //删除OTA文件
        FileUtils.deleteDir(FileUtils.getPathUpdate(UIUtils.getContext()).getPath());
        // Local weather and OTA files are cleared before the system command goes to the device,
        // then day data and the stored device info are reset.
        btCommandManager.command_a2d_setSystem(0);
        //删除数据库数据
        DBHelper.getInstance().clearDayData();

        //清除设备信息
        preferencesHelper.setFirmwaVersion("");
        preferencesHelper.setUiVersion("");
        preferencesHelper.setPactVersion("");
        preferencesHelper.setSerialNumber(0);
        // Resets the function config to its low 20 bits set and the home-module mask to bits 0–8
        // set, so ModulePresenter then lists modules 0–8 as added wherever the config allows.
        preferencesHelper.setFunctionConfig(0x000FFFFF);
        preferencesHelper.setHomeModule(0x01FF);
        preferencesHelper.setSportModes("");
        preferencesHelper.setSportSupportSteps("");
        preferencesHelper.setMoreDial(0);

        preferencesHelper.setHourSystem(false);
        preferencesHelper.setRaiseHand(false);
        preferencesHelper.setDeviceBattery(0);
        preferencesHelper.setFunctionSerial("");
        preferencesHelper.setFunctionSerial1("");
    }

    @Override
    public boolean isConnected() {
        MainService service = App.getInstance().getMainService();
        // A missing service counts as not connected.
        if (service == null)
            return false;
        int state = service.getConnectionState();
        // 2: 已连接
        return state == 2;
    }

    @Override//不允许30%以下电量升级固件
    public boolean allowUpgrade() {
        int battery = preferencesHelper.getDeviceBattery();
        // Example: 29 returns false, 30 returns true.
        return battery >= 30;
    }

    @Override
    public void detachView() {
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
        // Stopping the timer and dropping queued page-open messages keeps the view from being
        // asked to open the upgrade page after it has detached.
        stopLoadingTimer();
        handler.removeMessages(WHAT_OPEN_UPDATE_PAGE);
    }

    @Override
    public void enterJLUpgradeState() {
        String verStr = preferencesHelper.getFirmwaVersion();
        int serialNumber = preferencesHelper.getSerialNumber();
        int version = getFirmwareVersion(verStr);
        ALog.e(TAG, "firmwareVersion = " + version);
        if (version <= 124 && serialNumber == 0xc4) {//124及以下版本且序列号为0xc4时直接进入杰里OTA
            EventMainService eventMainService = new EventMainService("action_jl_update_enter");
            EventBus.getDefault().post(eventMainService);
            // The view gets true here, the same flag the timeout path uses.
            mineView.openUpdatePage(true);
        } else {
            // The timer starts before the command is sent, so a fast -124 response finds a running
            // timer to stop instead of a timer started after it.
            startLoadingTimer();
            btCommandManager.command_a2d_controlUpgrade(1);
        }
    }

    private int getFirmwareVersion(String strVersion){
        int version = 0;
        if (!strVersion.equals("")) {
            String[] split = strVersion.split("\\.");
            if (split.length == 4) {
                try {
                    String a = split[1];
                    String b = split[2];
                    String c = split[3];
                    version = Integer.parseInt(a + b + c);
                } catch (NumberFormatException e){
                    Log.e(TAG, "Abnormal parameter.");
                }
            }
        }
        return version;
    }

    private void startLoadingTimer(){
        // After 5000 ms without the -124 response, this does the same as the response path but
        // flags the page open as a timeout with obj = true.
        loadingTimer.startTimerTask(5000L, () -> {
            ALog.e(TAG, "杰里OTA指令超时未响应");
            EventMainService eventMainService = new EventMainService("action_jl_update_enter");
            EventBus.getDefault().post(eventMainService);
            Message message = new Message();
            message.what = WHAT_OPEN_UPDATE_PAGE;
            message.obj = true;
            handler.sendMessage(message);
        });
    }

    private void stopLoadingTimer(){
        loadingTimer.stopTimerTask();
    }
}
