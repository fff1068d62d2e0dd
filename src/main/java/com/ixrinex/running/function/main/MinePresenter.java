/*
 * Backs the profile and settings screen. onLoadData registers a device command listener, and its
 * key 39 callback schedules a main-looper refresh of the device info. onVisibleChange shows the
 * name, gender, portrait, Google Fit visibility, feature rows, current settings and versions from
 * PreferencesHelper. Raise hand, time mode and metric mode send a device command and persist only
 * when the value changes; dormant time always sends. restoreDevice sends a system command and
 * wipes device-side caches and preferences, but leaves the bind flag, name and address alone.
 */
package com.ixrinex.running.function.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.inteface.IDeviceCommandListener;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.single.WeatherData;
import com.ixrinex.running.utils.ConfigUtils;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.tool.library.FileUtils;
import com.tool.library.ImageCacheUtils;
import com.tool.library.SystemUtil;
import com.tool.library.UtilTools;

import java.util.Locale;

public class MinePresenter implements MineContract.Presenter {
    private static final String TAG = "MinePresenter";
    /**
     * Only message code the handler reacts to.
     */
    private final int WHAT_UPDATE_INFO = 0;
    private MineContract.View mineView;
    private PreferencesHelper preferencesHelper;
    private BTCommandManager btCommandManager;

    public MinePresenter(MineContract.View view){
        mineView = view;
        mineView.setPresenter(this);
        init();
    }

    private void init(){
        preferencesHelper = PreferencesHelper.getInstance();
        btCommandManager = BTCommandManager.getInstance();
    }

    @Override
    public void onLoadData(){
        //命令数据回调
        CallbackDeviceCmd.getInstance().registerListener(iDeviceCommandListener);
    }

    /**
     * 当前fragment可见变化
     */
    @Override
    public void onVisibleChange(){
        getDeviceInfo();
        getPortraitInfo();
        getSystemLanguage();
    }

    /**
     * 获取个人头像，并显示头像到View
     */
    private void getPortraitInfo(){
        String portraitPath = preferencesHelper.getPortraitPath();
        // An empty path or an undecodable file returns early, so the view keeps whatever portrait
        // it had.
        if (UtilTools.isNullOrEmpty(portraitPath)){
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(portraitPath);
        if (UtilTools.isNullOrEmpty(bitmap)){
            return;
        }
        Bitmap portrait = ImageCacheUtils.toRoundBitmap(bitmap);
        mineView.showPortrait(portrait);
    }

    /**
     * 当系统语言非中文环境，显示Google Fit
     */
    private void getSystemLanguage(){
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String country = l.getCountry();
        // Only exactly zh-CN hides Google Fit, and it also forces the stored flag off; zh-TW or
        // zh-HK still show it.
        if (language.equals("zh") && country.equals("CN")){
            preferencesHelper.setGoogleFitOpen(false);
            mineView.showGoogleFitView(false);
        }else {
            mineView.showGoogleFitView(true);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_UPDATE_INFO:
                    getDeviceInfo();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private IDeviceCommandListener iDeviceCommandListener = new IDeviceCommandListener() {
        @Override
        public void onReceive(byte key, Object value) {
            // Key 39 is the only one that triggers a refresh.
            if (key == 39){
                handler.sendEmptyMessage(WHAT_UPDATE_INFO);
            }
        }

        @Override
        public void onResponse(byte key){

        }
    };

    /**
     * 获取设备的信息：显示姓名，性别，功能设置、版本
     */
    private void getDeviceInfo(){
        String userName = preferencesHelper.getUsrName();
        mineView.showTvUserName(userName);

        int gender = preferencesHelper.getGender();

        // Any stored gender outside 0 or 1 is shown as 0; for example, 2 becomes 0.
        if (gender < 0 || gender > 1){
            gender = 0;
        }
        mineView.showImgGender(gender);

        //Google Fit是否打开
        boolean googleFitFlag = preferencesHelper.isGoogleFitOpen();
        mineView.showGoogleFitState(googleFitFlag);


        // Ring-type devices skip all screen-related rows and states via setDeviceNotScreen; the
        // versions below are shown in every case.
        boolean dialFlag = DeviceFunctionUtils.deviceNotIsRing(preferencesHelper.getFunctionConfig1());
        if (!dialFlag){
            mineView.setDeviceNotScreen();
        }else {
            int functionConfig = preferencesHelper.getFunctionConfig();
            //显示抬手亮屏
            setRaiseHandShow(functionConfig);
            //显示度量
            setMetricShow(functionConfig);

            //显示休眠提醒
            setDormantTimeShow(functionConfig);

            //显示微信运动
            setWeChatShow(functionConfig);

            int dormantTime = preferencesHelper.getDormantTime();
            boolean timeMode = preferencesHelper.isHourSystem();
            boolean metricMode = preferencesHelper.isMetricSystem();
            boolean raiseHandFlag = preferencesHelper.isRaiseHand();

            mineView.showRaiseHandState(raiseHandFlag);

            mineView.showDormantTime(dormantTime);
            mineView.showTimeMode(timeMode);
            mineView.showMetricMode(metricMode);
        }

        //firmware version : ui version
        String firmwareVersion = preferencesHelper.getFirmwaVersion();
        String uiVersion = preferencesHelper.getUiVersion();
        mineView.showVersion(firmwareVersion,uiVersion);
    }

    /**
     * Tests bit 30 (0x40000000) and passes the negation of that bit to the view.
     */
    private void setRaiseHandShow(int functionConfig){
        //是否支持抬手亮屏
        boolean raiseHandSupportFlag = (functionConfig & 1<<30) != 0;
        //显示抬手的布局
        mineView.showRaiseHandView(!raiseHandSupportFlag);
    }

    private void setDormantTimeShow(int functionConfig){
        //是否支持休眠提醒
        boolean suppportFlag = (functionConfig & 0x00020000) != 0;
        mineView.showDormantTimeView(suppportFlag);
    }

    /**
     * The metric row is shown only when bit 0x200 is set; the switch flag is that same bit.
     */
    private void setMetricShow(int functionConfig){
        //是否支持英里
        boolean milesFlag = (functionConfig & 0x200) != 0;
        //是否开启公英制
        boolean switchFlag = milesFlag;
        mineView.showMetricView(switchFlag);
    }

    /**
     * WeChat needs the zh-CN locale, bit 0x40 and ConfigUtils support together. The QR code row
     * needs zh-CN and bit 0x08000000.
     */
    private void setWeChatShow(int functionConfig){
        //是否系统中文环境
        String language = SystemUtil.getLanguage();
        String country = SystemUtil.getCountry();
        boolean chineseFlag = language.equals("zh")&&country.equals("CN");
        //是否支持微信连接
        boolean wechatFlag = (functionConfig & 0x40) != 0;
        //是否支持微信运动
        boolean wechatSupportFlag = ConfigUtils.isSupportWechat();
        //开启微信运动
        boolean wechatMotionFlag = chineseFlag && wechatFlag && wechatSupportFlag;
        //开启微信运动
        mineView.showWeChatView(wechatMotionFlag);
        //是否支持二维码扫描
        boolean qrCodeFlag = (functionConfig & 0x08000000) != 0;
        //仅中文环境下显示二维码扫描
        qrCodeFlag = chineseFlag && qrCodeFlag;
        //开启二维码扫描
        mineView.showQRCodeView(qrCodeFlag);
    }

    /**
     * 打开/关闭Google Fit功能
     */
    @Override
    public void setGoogleFitOpen(boolean enable){
        preferencesHelper.setGoogleFitOpen(enable);
    }

    /**
     * 更新抬手亮屏的状态
     */
    @Override
    public void setRaiseHand(boolean enabel){
        // The command and the store are skipped when the value is unchanged, so repeated taps send
        // nothing.
        boolean raiseHandFlag = preferencesHelper.isRaiseHand();
        if (enabel != raiseHandFlag){
            btCommandManager.command_a2d_setRaiseHand(enabel);
            preferencesHelper.setRaiseHand(enabel);
        }
    }

    @Override
    public void setDormantTime(int dormant){
        // Unlike the other setters, this sends, stores and redraws on every call, even if the
        // value is unchanged.
        btCommandManager.command_a2d_setDormant(dormant);
        preferencesHelper.setDormantTime(dormant);
        mineView.showDormantTime(dormant);
    }

    /**
     * 切换显示时间模式
     */
    @Override
    public void setTimeMode(boolean ampm){
        // The stored value is compared with the AM/PM flag, but the device command takes the
        // negated value.
        boolean defaultFlag = preferencesHelper.isHourSystem();
        if (ampm != defaultFlag) {
            btCommandManager.command_a2d_set24HourSystem(!ampm);
            preferencesHelper.setHourSystem(ampm);
            mineView.showTimeMode(ampm);
        }
    }

    /**
     * 切换公英制
     */
    @Override
    public void setMetric(boolean mode){
        boolean defaultFlag = preferencesHelper.isMetricSystem();
        // Sends, stores and redraws only when the mode differs from the stored one.
        if (defaultFlag != mode){
            btCommandManager.command_a2d_setMetricSystem(mode);
            preferencesHelper.setMetricSystem(mode);
            mineView.showMetricMode(mode);
        }
    }

    /**
     * 显示休眠提醒的对话框
     */
    @Override
    public void setDormantTimeDialog(){
        // Each dialog method only passes the stored value so the prompt opens preselected.
        int time = preferencesHelper.getDormantTime();
        mineView.showDormantTimePrompt(time);
    }

    /**
     * 显示时间模式的对话框
     */
    @Override
    public void setTimeModeDialog(){
        boolean timeMode = preferencesHelper.isHourSystem();
        mineView.showTimeFormPrompt(timeMode);
    }

    /**
     * 显示公英制模式的对话框
     */
    @Override
    public void setMetricDialog(){
        boolean metricMode = preferencesHelper.isMetricSystem();
        mineView.showMetricFormPrompt(metricMode);
    }

    /**
     * Clears weather data and the update directory, sends the system command, clears day data,
     * then resets firmware-related preferences. Bind state, device name, address, dial count and
     * dial index are not touched here.
     */
    @Override
    public void restoreDevice(){
        //删除保存的天气数据
        WeatherData.getInstance().deleteWeatherData();
        //删除升级文件目录
        String fileDir  = FileUtils.getPathUpdate(UIUtils.getContext()).getPath();
        FileUtils.deleteDir(fileDir);
        btCommandManager.command_a2d_setSystem(0);
        //清空数据表
        DBHelper.getInstance().clearDayData();

        preferencesHelper.setFirmwaVersion("");
        preferencesHelper.setUiVersion("");
        preferencesHelper.setPactVersion("");
        preferencesHelper.setSerialNumber(0);
        preferencesHelper.setFunctionConfig(0xfffff);

        preferencesHelper.setHomeModule(0x01ff);
        preferencesHelper.setSportModes("");
        preferencesHelper.setSportSupportSteps("");
        preferencesHelper.setMoreDial(0);

        preferencesHelper.setHourSystem(false);
        preferencesHelper.setRaiseHand(false);
        preferencesHelper.setDeviceBattery(0);
        preferencesHelper.setFunctionSerial("");
        preferencesHelper.setFunctionSerial1("");
    }

    /**
     * View调用该方法，判断 设备是否连接
     */
    @Override
    public boolean isConnected(){
        // Looks up the service on each call, so a service created after construction is still
        // seen. A null service counts as disconnected.
        MainService mainService = App.getInstance().getMainService();
        if (mainService == null){
            return false;
        }
        return mainService.getConnectionState() == 2;
    }

    /**
     * 判断是否允许升级
     */
    @Override
    public boolean allowUpgrade(){
        // Strictly above 30, so 30 gives false and 31 gives true.
        int battery = preferencesHelper.getDeviceBattery();
        return battery > 30;
    }

    /**
     * View调用该方法，取消注册
     */
    @Override
    public void detachView(){
        //取消注册，手表命令数据回调
        CallbackDeviceCmd.getInstance().unregisterListener(iDeviceCommandListener);
    }

}
