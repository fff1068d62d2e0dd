/*
 * Turns replies from the connected device into phone-side state. onReceiveData takes each decoded
 * reply with its type byte, passes it first to the bind helper, then dispatches on the type to one
 * handler. Setting replies are written to PreferencesHelper or to Remind rows, dated health
 * records are merged into ObjectBox boxes matched by device address, date and time point, sport
 * records are inserted as new rows, and control replies drive music, camera, call hang-up and the
 * find-phone ring. The dated health handlers are synchronized on this instance and, when a
 * record's date is today, pass a saved row to a real-time callback. init must run after
 * construction and before the first reply, because it fetches every collaborator the handlers use.
 */
package com.ixrinex.running.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodFat_;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.BloodSugar_;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRate_;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.Oxygen_;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.Pressure_;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.Remind_;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.Sleep_;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.Steps_;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.Temperature_;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.data.bean.UricAcid_;
import com.ixrinex.library.bean.AlarmClockReturn;
import com.ixrinex.library.bean.BatteryReturn;
import com.ixrinex.library.bean.BindResponse;
import com.ixrinex.library.bean.BloodFatReturn;
import com.ixrinex.library.bean.BloodPressureDetectReturn;
import com.ixrinex.library.bean.BloodSugarReturn;
import com.ixrinex.library.bean.CustomTheme;
import com.ixrinex.library.bean.DisturbReturn;
import com.ixrinex.library.bean.FunctionReturn;
import com.ixrinex.library.bean.HRAlarmReturn;
import com.ixrinex.library.bean.HRDetectReturn;
import com.ixrinex.library.bean.HeartRatesReturn;
import com.ixrinex.library.bean.MoreDial;
import com.ixrinex.library.bean.OxygensReturn;
import com.ixrinex.library.bean.PictureSize;
import com.ixrinex.library.bean.PressuresReturn;
import com.ixrinex.library.bean.QRCodeInfoReturn;
import com.ixrinex.library.bean.ResponseState;
import com.ixrinex.library.bean.SedentaryReturn;
import com.ixrinex.library.bean.SleepsReturn;
import com.ixrinex.library.bean.SportHeartRateReturn;
import com.ixrinex.library.bean.SportModeReturn;
import com.ixrinex.library.bean.SportReturn;
import com.ixrinex.library.bean.SportSpeedReturn;
import com.ixrinex.library.bean.SportSupportStepsReturn;
import com.ixrinex.library.bean.StepsReturn;
import com.ixrinex.library.bean.TempDetectReturn;
import com.ixrinex.library.bean.TempsReturn;
import com.ixrinex.library.bean.Theme;
import com.ixrinex.library.bean.UricAcidReturn;
import com.ixrinex.library.bean.UserReturn;
import com.ixrinex.library.bean.VersionReturn;
import com.ixrinex.library.sdk.BTCommandManager;
import com.ixrinex.library.sdk.IReceiveListener;
import com.ixrinex.running.callback.CallbackDeviceCmd;
import com.ixrinex.running.callback.CallbackRealTimeData;
import com.ixrinex.running.callback.CallbackRealTimeDataBloodSugar;
import com.ixrinex.running.data.DBHelper;
import com.ixrinex.running.data.PreferencesHelper;
import com.ixrinex.running.function.camera.CameraActivity;
import com.ixrinex.running.main.App;
import com.ixrinex.running.single.FindPhoneAndCall;
import com.ixrinex.running.single.MusicPlaybackControl;
import com.ixrinex.running.thread.CachedThreadProxy;
import com.ixrinex.running.utils.ALog;
import com.ixrinex.running.utils.BtPactUtil;
import com.ixrinex.running.utils.DeviceFunctionUtils;
import com.ixrinex.running.utils.UIUtils;
import com.ixrinex.running.utils.Utils;
import com.tool.library.Arith;
import com.tool.library.ByteConversion;
import com.tool.library.DateTools;
import com.tool.library.PhoneUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receiver registered for device replies; it holds no parsing state of its own, only references to
 * the service's helpers and to the process-wide preference, database and callback singletons.
 */
public class ReceiveDataParse implements IReceiveListener {
    private static final String TAG = "ReceiveDataParse";
    /**
     * service
     */
    private MainService mService;

    /**
     * 设备绑定操作封装
     */
    private DeviceBindOperat deviceBindOperat;

    /**
     * 指令管理类
     */
    private BTCommandManager commandManager;

    /**
     * sp
     */
    private PreferencesHelper preferencesHelper;

    /**
     * db
     */
    private DBHelper dbHelper;

    /**
     * 通知推送
     */
    private NotificationSend notificationSend;

    /**
     * 实时数据回调
     */
    private CallbackRealTimeData callbackRealTimeData;

    /**
     * 实时数据血糖相关回调
     */
    private CallbackRealTimeDataBloodSugar callbackRealTimeDataBloodSugar;

    /**
     * 设备指令回调
     */
    private CallbackDeviceCmd callbackDeviceCmd;

    /**
     * Only stores the service; the helper fields stay null until init runs, so a reply arriving
     * before init would fail on the first field access.
     */
    public ReceiveDataParse(MainService service) {
        this.mService = service;
    }

    /**
     * Pulls the bind helper, command manager and notification sender from the service and the
     * singletons from their getInstance methods; call once after the service has created those
     * helpers and before any reply is delivered.
     */
    public void init() {
        deviceBindOperat = mService.getDeviceBindOperat();
        commandManager = mService.getBTCommandManager();
        preferencesHelper = PreferencesHelper.getInstance();
        dbHelper = DBHelper.getInstance();
        notificationSend = mService.getNotificationSend();
        callbackRealTimeData = CallbackRealTimeData.getInstance();
        callbackRealTimeDataBloodSugar = CallbackRealTimeDataBloodSugar.getInstance();
        callbackDeviceCmd = CallbackDeviceCmd.getInstance();
    }

    /**
     * Entry point for every decoded reply; the object's class depends on the type, so most
     * handlers test it with instanceof and silently ignore a mismatch.
     */
    @Override
    public void onReceiveData(byte type, Object data) {
        // The bind helper sees every reply, whatever its type, before the type-specific handler
        // runs below.
        deviceBindOperat.commandReturn(type, data);

        // Types with no case here are dropped after the bind helper has seen them; negative cases
        // are byte values above 127 as sent by the device.
        switch (type) {
            case -125:      //来电返回
                callReturn(data);
                break;
            case -126:      //音乐控制返回
                musicReturn(data);
                break;
            case -127:      //拍照控制返回
                cameraReturn(data);
                break;
            case -128:      //找手机返回
                findPhoneReturn();
                break;
            case 97:        //绑定返回
                bindReturn(type, data);
                break;
            case 0:         //用户信息指令返回
                userInfoReturn(data);
                break;
            case 1:         //目标步数返回
                goalReturn(data);
                break;
            case 3:         //闹钟返回
                alarmClockReturn(data);
                break;
            case 4:         //久坐返回
                sedentaryReturn(data);
                break;
            case 5:         //勿扰返回
                disturbReturn(data);
                break;
            case 10:        //心率预警
                // No break here on purpose: a heart-rate alarm reply also runs hrDetectReturn with
                // the same object, which only acts if that object is an HRDetectReturn.
                hrAlarmReturn(data);
                //继续按心率检测处理
            case 11:        //心率检测
                hrDetectReturn(data);
                break;
            case 12:        //功能列表
                functionReturn(data);
                break;
            case 8:         //黑屏抬手
                raiseHandReturn(data);
                break;
            case 19:        //计量单位
                metricReturn(data);
                break;
            case 20:        //喝水提醒
                drinkEnableReturn(data);
                break;
            case 21:        //12小时/24小时
                hourSystemReturn(data);
                break;
            case 39:        //电池电量返回
                batteryReturn(type, data);
                break;
            case 40:        //版本信息返回
                versionReturn(type, data);
                break;
            case 25:        //主题返回
                themeReturn(type, data);
                break;
            case 26:        //自定义主题返回
                customThemeReturn(type, data);
                break;
            case 17:        //二维码返回
                qrCodeInfoReturn(type, data);
                break;
            case 30:        //运动模式返回
                sportModeReturn(type, data);
                break;
            case 27:        //脱腕休眠返回
                dormantReturn(type, data);
                break;
            case 28:        //更多表盘返回
                pushDialReturn(type, data);
                break;
            case 34:        //运动数据返回
                stepsReturn(data);
                break;
            case 35:        //睡眠数据返回
                sleepsReturn(data);
                break;
            case 36:        //心率数据返回
                hrsReturn(data);
                break;
            case 37:        //血压数据返回
                pressuresReturn(data);
                break;
            case 38:        //血氧数据返回
                oxygensReturn(data);
                break;
            case 18:        //测量血压开关
                bloodPressureDetectReturn(data);
                break;
            case 50:        //体温数据返回
                tempsReturn(data);
                break;
            case 64:        //消息推送开关
                notifySwitchReturn(data);
                break;
            case 29:        //测量体温开关
                tempDetectReturn(data);
                break;
            case 82:        //通讯录总数返回
                contactsTotalReturn(type, data);
                break;
            case -42:       //闹钟响铃次数
                alarmRingNumberReturn(data);
                break;
            case 46:
                sportReturn(data);
                break;
            case 47:
                sportHeartRateReturn(data);
                break;
            case 48:
                // The same handler serves both speed reports; the second argument is stored as the
                // row's type, 0 for reply 48 and 1 for reply 49.
                sportSpeedReturn(data, 0);
                break;
            case 49:
                sportSpeedReturn(data, 1);
                break;
            case 23:
                sportStateReturn(data);
                break;
            case 16:
                sportModeSupportStepsReturn(type, data);
                break;
            case 54:        //静态血糖数据返回
                bloodSugarReturn(data);
                break;
            case 55:        //尿酸数据返回
                uricAcidReturn(data);
                break;
            case 56:        //血脂数据返回
                bloodFatReturn(data);
                break;
            case 33:
                // Reply 33 is forwarded to the screen callback only when it carries an Integer;
                // any other payload is dropped.
                if (data instanceof Integer) {
                    callbackDeviceCmd.callbackReceive(type, data);
                }
                break;
            case -37:
            case 42:
            case 51:
                //直接回调给界面
                callbackDeviceCmd.callbackReceive(type, data);
                break;
            case -1:        //通用响应
                // The general response carries the id of the command it answers; only a
                // ResponseState payload is handled.
                if (data instanceof ResponseState) {
                    responseStateReturn((ResponseState) data);
                }
                break;
        }
    }

    /**
     * 绑定返回
     */
    private void bindReturn(byte type, Object data) {
        // Handles the bind reply: state 0 means the device accepted the bind, state 1 means it
        // unbound, and any other state is ignored.
        if (data instanceof BindResponse) {
            BindResponse bindResponse = (BindResponse) data;
            // On acceptance the device's versions and two function bit masks are saved before
            // anything reacts, so deviceConfirmBind and the callback below run with the new values
            // already stored.
            if (bindResponse.getState() == 0) {

                // functionConfig and functionConfig1 are bit masks of device capabilities; the
                // steps below read single bits from them with shift and mask.
                int functionConfig = bindResponse.getFunctionConfig();
                int functionConfig1 = bindResponse.getFunctionConfig1();

                //根据型号固件版本，强制修改型号
                int serialNumber = versionForciblyModify(bindResponse,bindResponse.getSerialNumber());

                //保存版本
                preferencesHelper.setPactVersion(bindResponse.getPactVersion());
                // The firmware version string saved here is the same one versionForciblyModify
                // split above, and the saved serial number is the possibly replaced value, not the
                // raw one.
                preferencesHelper.setFirmwaVersion(bindResponse.getFirmwaVersion());
                preferencesHelper.setSerialNumber(serialNumber);
                preferencesHelper.setFunctionConfig(functionConfig);
                preferencesHelper.setFunctionConfig1(functionConfig1);
                preferencesHelper.setUiVersion(bindResponse.getUiVersion());

                //单位是否为英制单位（0-公制；1-英制）
                boolean isImperial = ((functionConfig >> 9) & 1) != 0;

                //不支持英制单位则设置公制单位
                if (!isImperial) {
                    // Only forces metric when the device lacks imperial support; when the bit is
                    // set the user's stored choice is kept.
                    preferencesHelper.setMetricSystem(true);
                }
                // The location bit comes from bit 13 of functionConfig and is kept only when
                // DeviceFunctionUtils reports the device is not a ring; for a ring the result is
                // always 0.
                int imeLocation = ((functionConfig >> 13) & 0x1)
                        & (DeviceFunctionUtils.deviceNotIsRing(functionConfig1) ? 1 : 0);
                int watchLocation = (functionConfig1 >> 13) & 0x1;
                // Builds the home-module mask the device can support: bit 3 is always set, bits 0
                // to 2 copy functionConfig bits 0 to 2, bit 4 is the location bit, bit 5 is
                // functionConfig bit 19, bits 6 to 8 are functionConfig1 bits 11 to 13. Example:
                // functionConfig 0x2005 on a non-ring and functionConfig1 0 give 8 + 16 + 5 = 29
                // (0x1D).
                int display_Step = 0x01 << 3;
                display_Step |= imeLocation << 4;
                display_Step |= functionConfig & 0x07;
                display_Step |= ((functionConfig >> 19) & 0x1) << 5;// 以下是睡眠记录
                display_Step |= ((functionConfig1 >> 11) & 0x1) << 6;// 运动记录
                display_Step |= ((functionConfig1 >> 12) & 0x1) << 7;// 心率记录
                display_Step |= watchLocation << 8;

                //b0-运动；b1-开始；b2-结束；b3-睡眠；b4-手表位置；b5-保存睡眠记录；b6-保存运动记录；b7-保存心率记录；b8-次日晚起最后时间；
                int cur_homeType = display_Step;

                //做版本信息切换之后，第一次连接，强制打开所有开关
                if (preferencesHelper.isFirstHomeModule()) {
                    preferencesHelper.setFirstHomeModule(false);
                    // 0x01ff sets all nine bits b0 to b8, so the first connection enables every
                    // module even those the device mask above lacks.
                    cur_homeType = 0x01ff;
                } else {
                    int previous_homeType = preferencesHelper.getHomeModule();
                    // Later connections keep only modules that were on before and that the device
                    // still supports; a module the user turned off stays off. Example: supported
                    // 0x1D and previous 0x0F leave 0x0D.
                    cur_homeType &= previous_homeType;
                }

                preferencesHelper.setHomeModule(cur_homeType);

                // Bit 21 of functionConfig marks call support for the bluetooth-call display.
                int connectCallBT = (functionConfig >> 21) & 0x1;
                //连接状态下打开蓝牙通话展示
                boolean readValue = preferencesHelper.isConnectCallBT();
                // The saved flag ends up true only when the device supports it and it was already
                // true, so it can be cleared here but never switched on here.
                preferencesHelper.setConnectCallBT(connectCallBT != 0 && readValue);

                // Confirmation and the screen callback come last, after all preferences above are
                // written.
                deviceBindOperat.deviceConfirmBind();
                callbackDeviceCmd.callbackReceive(type);
                ALog.e(TAG, "bindReturn: bindResponse = " + bindResponse.toString());
            } else if (bindResponse.getState() == 1) {
                //解绑
                deviceBindOperat.deviceCancelBind();
            }
        }
    }

    /**
     * 根据型号版本号强制修改型号
     * @param bindResponse 绑定回应
     */
    private int versionForciblyModify(BindResponse bindResponse,int serialNumber){
        // Returns the serial number to store, replacing it for two version rules; the firmware
        // string must split on dots, and a part that is not a number makes Integer.valueOf throw
        // NumberFormatException out of bindReturn.
        if(serialNumber == 109 || serialNumber == 114) {
            // The version rule applies only to a four-part string; with any other count of parts
            // the serial number is kept.
            String[] split = bindResponse.getFirmwaVersion().split("\\.");
            if(split.length == 4) {
                if(Integer.valueOf(split[3]) < 6) {
                    serialNumber = 1;
                }
            }
        }
        if(serialNumber == 116){
            String[] split = bindResponse.getFirmwaVersion().split("\\.");
            if(split.length == 4) {
                String versionStr = split[1]+split[2]+split[3];
                int version = Integer.valueOf(versionStr);
                if(version <= 114 && version >= 111) {
                    serialNumber = 0;
                }
            }
        }
        // When neither rule matched, the input serial number comes back unchanged.
        return serialNumber;
    }

    /**
     * 计步数据返回
     */
    synchronized private void stepsReturn(Object data) {
        // Saves one day of step data as hourly rows plus one day-total row; synchronized so two
        // step replies cannot interleave their lookups and the final put.
        if (data instanceof StepsReturn) {
            Box<Steps> stepsBox = dbHelper.getStepsBox();
            StepsReturn stepsReturn = (StepsReturn) data;
            // The device sends the year as an offset from 2000; the derived date string and week
            // number are what stored rows are matched on.
            int year = stepsReturn.getYear() + 2000;
            int month = stepsReturn.getMonth();
            int day = stepsReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                               //周数
            String address = preferencesHelper.getDeviceAddress();
            List<StepsReturn.Step> stepList = stepsReturn.getStepList();
            // The list must hold at least one entry: the last entry is read as the day total, so
            // an empty list makes get(stepsSize - 1) throw IndexOutOfBoundsException.
            int stepsSize = stepList.size();
            List<Steps> steps = new ArrayList<>();
            // The loop stops one short of the end because the last entry is the day total, handled
            // separately below.
            for (int i = 0; i < stepsSize - 1; i++) {
                StepsReturn.Step step = stepList.get(i);
                int timestamp = step.getTimestamp();
                // Entries with zero steps are skipped, so an hour that drops to zero keeps
                // whatever row was stored before.
                if (step.getStep() != 0) {
                    // Each entry but the last (the day's total) is matched against a stored hourly
                    // row with the same address, date, dayData=false and timestamp.
                    Steps step1 = dbHelper.getStepsQuery().equal(Steps_.bleAddress, address)
                            .equal(Steps_.date, dateStr)
                            .equal(Steps_.dayData, false)
                            .equal(Steps_.timestamp, timestamp)
                            .build().findFirst();
                    // No stored row for this hour, so a new one is filled with the keys used by
                    // the lookup above plus the hour derived from the timestamp and upload set to
                    // false.
                    if (step1 == null) {
                        step1 = new Steps();
                        int hour = BtPactUtil.timestampToHour(timestamp);
                        step1.setUpload(false);
                        step1.setDayData(false);
                        step1.setBleAddress(address);
                        step1.setDate(dateStr);
                        step1.setDateYear(year);
                        step1.setDateMonth(month);
                        step1.setDateDay(day);
                        step1.setDateWeek(dateWeek);
                        step1.setDateHour(hour);
                        step1.setTimestamp(timestamp);
                    }
                    // Found or new, the measured values are overwritten with the latest reply; the
                    // key fields of a found row are left as they are.
                    step1.setMode(step.getMode());
                    step1.setSteps(step.getStep());
                    step1.setTime(step.getTime());
                    step1.setDistance(step.getDistance());
                    step1.setCalorie(step.getCal());
                    steps.add(step1);
                }
            }
            //查询当前日期整体的运动数据
            StepsReturn.Step lastStep = stepList.get(stepsSize - 1);
            // A zero day total returns before the single put, so the hourly rows collected above
            // are not saved either.
            if (lastStep.getStep() == 0) {  //为0不计入统计
                return;
            }

            // The day row is found by date, address and dayData true; at most one is expected and
            // findFirst returns null when none exists.
            Steps step = dbHelper.getStepsQuery().equal(Steps_.date, dateStr)
                    .equal(Steps_.bleAddress, address)
                    .equal(Steps_.dayData, true)
                    .build().findFirst();
            if (step == null) {
                step = new Steps();
                step.setUpload(false);
                step.setDayData(true);
                step.setBleAddress(address);
                step.setDate(dateStr);
                step.setDateYear(year);
                step.setDateMonth(month);
                step.setDateDay(day);
                step.setDateWeek(dateWeek);
            }
            step.setMode(lastStep.getMode());
            step.setSteps(lastStep.getStep());
            step.setTime(lastStep.getTime());
            step.setDistance(lastStep.getDistance());
            step.setCalorie(lastStep.getCal());
            steps.add(step);
            // Hourly rows and the day row go to the database in one put; ObjectBox updates rows
            // that already have an id and inserts the new ones. Only the day row is passed to the
            // real-time callback, and only when the date is today.
            stepsBox.put(steps);

            //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
            if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                //当天数据实时回调到界面
                callbackRealTimeData.callbackStepsData(step);
            }
            Log.d(TAG, "stepsReturn ----------------");
        }
    }

    /**
     * 睡眠数据返回
     */
    synchronized private void sleepsReturn(Object data) {
        // Saves one day of sleep segments; synchronized like the other health handlers.
        if (data instanceof SleepsReturn) {
            Box<Sleep> sleepBox = dbHelper.getSleepBox();
            QueryBuilder<Sleep> sleepQuery = dbHelper.getSleepQuery();
            SleepsReturn sleepsReturn = (SleepsReturn) data;
            int year = sleepsReturn.getYear() + 2000;
            int month = sleepsReturn.getMonth();
            int day = sleepsReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            String address = preferencesHelper.getDeviceAddress();

            //数据如果已经存在则不再进行没必要的数据保存
            Sleep has_sp = sleepQuery.equal(Sleep_.date, dateStr)
                    .equal(Sleep_.bleAddress, address)
                    .build().findFirst();
            // If any sleep row already exists for this date and device, the whole reply is
            // skipped, so a later reply for the same day never adds or changes segments.
            if (has_sp != null) {
                return;
            }
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            List<SleepsReturn.Sleep> sleepList = sleepsReturn.getSleepList();
            int sleepSize = sleepList.size();
            List<Sleep> sleeps = new ArrayList<>();
            for (int i = 0; i < sleepSize; i++) {
                SleepsReturn.Sleep sleep = sleepList.get(i);
                // Segments with timestamp 0 are treated as empty slots and dropped.
                if (sleep.getTimestamp() == 0) {
                    continue;
                }

                // Each kept segment becomes a new row; no per-segment lookup is needed because the
                // check above ensured no row for this day exists.
                Sleep sleep1 = new Sleep();
                sleep1.setUpload(false);
                sleep1.setBleAddress(address);
                sleep1.setDate(dateStr);
                sleep1.setDateYear(year);
                sleep1.setDateMonth(month);
                sleep1.setDateDay(day);
                sleep1.setDateWeek(dateWeek);
                sleep1.setTimestamp(sleep.getTimestamp());
                sleep1.setMode(sleep.getMode());
                sleep1.setData(sleep.getDataStr());
                sleeps.add(sleep1);
            }
            // When every segment was empty nothing is written and no callback is made.
            if (!sleeps.isEmpty()) {
                sleepBox.put(sleeps);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // The callback gets the last segment in list order.
                    Sleep sleep = sleeps.get(sleeps.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeData.callbackSleepData(sleep);
                }
            }
            Log.d(TAG, "sleepsReturn ----------------");
        }
    }

    /**
     * 心率数据返回
     */
    synchronized private void hrsReturn(Object data) {
        // Merges one day of heart-rate points into the store, matching points by timestamp;
        // synchronized so two replies cannot merge the same day at once.
        if (data instanceof HeartRatesReturn) {
            Box<HeartRate> heartRateBox = dbHelper.getHeartRateBox();
            QueryBuilder<HeartRate> heartRateQuery = dbHelper.getHeartRateQuery();
            HeartRatesReturn heartRatesReturn = (HeartRatesReturn) data;
            int year = heartRatesReturn.getYear() + 2000;
            int month = heartRatesReturn.getMonth();
            int day = heartRatesReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();
            List<HeartRatesReturn.HeartRate> hrList = heartRatesReturn.getHrList();
            // Current time as minutes since midnight, compared below against point timestamps, so
            // the timestamps here are minute-of-day values.
            int clientHour = DateTools.getHour(new Date());
            int clientMinute = DateTools.getMinute(new Date());
            int clientTimeMinute = clientHour * 60 + clientMinute;
            String clientDateStr = BtPactUtil.date2Str(new Date());
            //只有是今天的数据才进行最新时间判断
            boolean isToday = clientDateStr.equals(dateStr);
            SparseArray<HeartRatesReturn.HeartRate> mHeartRateMap = new SparseArray<>();
            for (int i = 0; i < hrList.size(); i++) {
                HeartRatesReturn.HeartRate heartRate = hrList.get(i);
                int timestamp = heartRate.getTimestamp();
                // A point with timestamp 0 or value 0 counts as empty and is dropped.
                if (timestamp == 0 || heartRate.getValue() == 0) {
                    continue;
                }

                // For today only, points later than the current minute are dropped. Example: at
                // 10:15 the limit is 615, so a point at 620 is skipped while other days keep it.
                if (isToday && timestamp > clientTimeMinute) {
                    continue;
                }

                // SparseArray.put replaces an existing key, so a repeated timestamp keeps the
                // later entry, and the array stays sorted by timestamp.
                mHeartRateMap.put(timestamp, heartRate);
            }

            //查询当天已保存的心率数据
            List<HeartRate> savedHeartRateList = heartRateQuery.equal(HeartRate_.date, dateStr)
                    .equal(HeartRate_.bleAddress, address)
                    .build().find();
            // All rows already stored for this day are loaded once and indexed by timestamp,
            // avoiding a query per point.
            SparseArray<HeartRate> savedHeartRateMap = new SparseArray<>();
            for (HeartRate heartRate : savedHeartRateList) {
                savedHeartRateMap.put(heartRate.getTimestamp(), heartRate);
            }

            // Walks the points in ascending timestamp order, reusing the stored row for a
            // timestamp or creating a new one.
            int mapSize = mHeartRateMap.size();
            List<HeartRate> heartRates = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                HeartRatesReturn.HeartRate mHeartRate = mHeartRateMap.valueAt(i);
                int timestamp = mHeartRate.getTimestamp();

                HeartRate heartRate = savedHeartRateMap.get(timestamp);

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (heartRate == null) {
                    heartRate = new HeartRate();
                    heartRate.setUpload(false);
                    heartRate.setBleAddress(address);
                    heartRate.setDate(dateStr);
                    heartRate.setDateYear(year);
                    heartRate.setDateMonth(month);
                    heartRate.setDateDay(day);
                    heartRate.setDateWeek(dateWeek);
                    heartRate.setTimestamp(timestamp);
                }
                // The whole reply's data string is stored on every row from this reply, alongside
                // the single value.
                heartRate.setValue(mHeartRate.getValue());
                heartRate.setData(heartRatesReturn.getDataStr());
                heartRates.add(heartRate);
            }

            //没有需要更新的数据，则跳过
            if (heartRates.isEmpty()) {
                // No valid points means no write and no callback.
                return;
            }

            //批量更新到数据库
            heartRateBox.put(heartRates);

            //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
            if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                // Because the map is sorted by timestamp, the last row is the latest point of the
                // reply, which is what the screen callback receives.
                HeartRate heartRate = heartRates.get(heartRates.size() - 1);
                //当天数据实时回调到界面
                callbackRealTimeData.callbackHeartRateData(heartRate);
            }
        }
    }

    /**
     * 血压数据返回
     */
    synchronized private void pressuresReturn(Object data) {
        // Merges one day of blood-pressure points by timestamp, in the same way as hrsReturn but
        // without dropping future points for today.
        if (data instanceof PressuresReturn) {
            Box<Pressure> pressureBox = dbHelper.getPressureBox();
            QueryBuilder<Pressure> pressureQuery = dbHelper.getPressureQuery();
            PressuresReturn pressuresReturn = (PressuresReturn) data;
            int year = pressuresReturn.getYear() + 2000;
            int month = pressuresReturn.getMonth();
            int day = pressuresReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();

            List<PressuresReturn.Pressure> pressureList = pressuresReturn.getPressureList();
            SparseArray<PressuresReturn.Pressure> mPressureMap = new SparseArray<>();
            for (int i = 0; i < pressureList.size(); i++) {
                PressuresReturn.Pressure pressure = pressureList.get(i);
                //去除异常数据
                int timestamp = pressure.getTimestamp();
                // A point is dropped if its timestamp or either pressure value is 0; both values
                // must be non-zero to be saved.
                if (timestamp == 0 || pressure.getLowValue() == 0 || pressure.getHighValue() == 0) {
                    continue;
                }

                mPressureMap.put(timestamp, pressure);
            }

            //查询当天已保存的血压数据
            List<Pressure> savedPressureList = pressureQuery.equal(Pressure_.date, dateStr)
                    .equal(Pressure_.bleAddress, address)
                    .build().find();
            SparseArray<Pressure> savedPressureMap = new SparseArray<>();
            for (Pressure pressure : savedPressureList) {
                savedPressureMap.put(pressure.getTimestamp(), pressure);
            }

            int mapSize = mPressureMap.size();
            List<Pressure> pressures = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                PressuresReturn.Pressure mPressure = mPressureMap.valueAt(i);

                // Looks up the stored row for this timestamp in the map built from the single day
                // query; null means a new row is created.
                Pressure pressure = savedPressureMap.get(mPressure.getTimestamp());

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (pressure == null) {
                    pressure = new Pressure();
                    pressure.setUpload(false);
                    pressure.setBleAddress(address);
                    pressure.setDate(dateStr);
                    pressure.setDateYear(year);
                    pressure.setDateMonth(month);
                    pressure.setDateDay(day);
                    pressure.setDateWeek(dateWeek);
                    pressure.setTimestamp(mPressure.getTimestamp());
                }

                // Both values and the reply's data string overwrite any stored ones for this time
                // point.
                pressure.setLowValue(mPressure.getLowValue());
                pressure.setHighValue(mPressure.getHighValue());
                pressure.setData(pressuresReturn.getDataStr());
                pressures.add(pressure);
            }
            //有需要更新的数据才保存
            if (!pressures.isEmpty()) {
                //批量更新到数据库
                pressureBox.put(pressures);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // The last row holds the highest timestamp, since the SparseArray iterates in
                    // ascending key order.
                    Pressure pressure = pressures.get(pressures.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeData.callbackPressureData(pressure);
                }
            }

            Log.d(TAG, "pressuresReturn ----------------");
        }
    }

    /**
     * 血氧数据返回
     */
    synchronized private void oxygensReturn(Object data) {
        // Merges one day of blood-oxygen points by timestamp, following the same filter, index,
        // merge and batch-put steps as pressuresReturn.
        if (data instanceof OxygensReturn) {
            Box<Oxygen> oxygenBox = dbHelper.getOxygenBox();
            QueryBuilder<Oxygen> oxygenQuery = dbHelper.getOxygenQuery();
            OxygensReturn oxygensReturn = (OxygensReturn) data;
            int year = oxygensReturn.getYear() + 2000;
            int month = oxygensReturn.getMonth();
            int day = oxygensReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);           //周数
            String address = preferencesHelper.getDeviceAddress();

            List<OxygensReturn.Oxygen> oxygenList = oxygensReturn.getOxygenList();
            SparseArray<OxygensReturn.Oxygen> mOxygenMap = new SparseArray<>();
            for (int i = 0; i < oxygenList.size(); i++) {
                OxygensReturn.Oxygen oxygen = oxygenList.get(i);
                //去除异常数据
                int timestamp = oxygen.getTimestamp();
                // Timestamp 0 or value 0 marks an empty slot and the point is dropped; a repeated
                // timestamp keeps the later entry.
                if (timestamp == 0 || oxygen.getValue() == 0) {
                    continue;
                }

                mOxygenMap.put(timestamp, oxygen);
            }

            //查询当天已保存的血氧数据
            List<Oxygen> savedOxygenList = oxygenQuery.equal(Oxygen_.date, dateStr)
                    .equal(Oxygen_.bleAddress, address)
                    .build().find();
            SparseArray<Oxygen> savedOxygenMap = new SparseArray<>();
            for (Oxygen oxygen : savedOxygenList) {
                savedOxygenMap.put(oxygen.getTimestamp(), oxygen);
            }

            int mapSize = mOxygenMap.size();
            List<Oxygen> oxygens = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                OxygensReturn.Oxygen mOxygen = mOxygenMap.valueAt(i);

                // Found rows keep their id, so the batch put below updates them instead of adding
                // duplicates.
                Oxygen oxygen = savedOxygenMap.get(mOxygen.getTimestamp());

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (oxygen == null) {
                    oxygen = new Oxygen();
                    oxygen.setUpload(false);
                    oxygen.setBleAddress(address);
                    oxygen.setDate(dateStr);
                    oxygen.setDateYear(year);
                    oxygen.setDateMonth(month);
                    oxygen.setDateDay(day);
                    oxygen.setDateWeek(dateWeek);
                    oxygen.setTimestamp(mOxygen.getTimestamp());
                }
                oxygen.setValue(mOxygen.getValue());
                oxygen.setData(oxygensReturn.getDataStr());
                oxygens.add(oxygen);
            }
            //有需要更新的数据才保存
            if (!oxygens.isEmpty()) {
                //批量更新到数据库
                oxygenBox.put(oxygens);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // Today's latest point, the highest timestamp, goes to the real-time callback.
                    Oxygen oxygen = oxygens.get(oxygens.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeData.callbackOxygenData(oxygen);
                }
            }

            Log.d(TAG, "oxygensReturn----------------");
        }
    }

    /**
     * 静态血糖数据返回
     */
    synchronized private void bloodSugarReturn(Object data) {
        // Merges one day of static blood-sugar points by timestamp, using the same steps as
        // oxygensReturn.
        if (data instanceof BloodSugarReturn) {
            Box<BloodSugar> bloodSugarBox = dbHelper.getBloodSugarBox();
            QueryBuilder<BloodSugar> bloodSugarQuery = dbHelper.getBloodSugarQuery();
            BloodSugarReturn bloodSugarReturn = (BloodSugarReturn) data;
            int year = bloodSugarReturn.getYear() + 2000;
            int month = bloodSugarReturn.getMonth();
            int day = bloodSugarReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);           //周数
            String address = preferencesHelper.getDeviceAddress();

            List<BloodSugarReturn.BloodSugar> bloodSugarList = bloodSugarReturn.getBloodSugarList();
            SparseArray<BloodSugarReturn.BloodSugar> mBloodSugarMap = new SparseArray<>();
            for (int i = 0; i < bloodSugarList.size(); i++) {
                BloodSugarReturn.BloodSugar bloodSugar = bloodSugarList.get(i);

                //去除异常数据
                int timestamp = bloodSugar.getTimestamp();
                // Points with timestamp 0 or value 0 are dropped as empty.
                if (timestamp == 0 || bloodSugar.getValue() == 0) {
                    continue;
                }

                mBloodSugarMap.put(timestamp, bloodSugar);
            }

            //查询当天已保存的血糖数据
            List<BloodSugar> savedBloodSugarList = bloodSugarQuery.equal(BloodSugar_.date, dateStr)
                    .equal(BloodSugar_.bleAddress, address)
                    .build().find();
            SparseArray<BloodSugar> savedBloodSugarMap = new SparseArray<>();
            for (BloodSugar bloodSugar : savedBloodSugarList) {
                savedBloodSugarMap.put(bloodSugar.getTimestamp(), bloodSugar);
            }

            int mapSize = mBloodSugarMap.size();
            List<BloodSugar> bloodSugars = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                BloodSugarReturn.BloodSugar mBloodSugar = mBloodSugarMap.valueAt(i);

                // Matched against the rows loaded by the single query for this date and address.
                BloodSugar bloodSugar = savedBloodSugarMap.get(mBloodSugar.getTimestamp());

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (bloodSugar == null) {
                    bloodSugar = new BloodSugar();
                    bloodSugar.setUpload(false);
                    bloodSugar.setBleAddress(address);
                    bloodSugar.setDate(dateStr);
                    bloodSugar.setDateYear(year);
                    bloodSugar.setDateMonth(month);
                    bloodSugar.setDateDay(day);
                    bloodSugar.setDateWeek(dateWeek);
                    bloodSugar.setTimestamp(mBloodSugar.getTimestamp());
                }
                bloodSugar.setValue(mBloodSugar.getValue());
                bloodSugar.setData(bloodSugarReturn.getDataStr());
                bloodSugars.add(bloodSugar);
            }
            //有需要更新的数据才保存
            if (!bloodSugars.isEmpty()) {
                //批量更新到数据库
                bloodSugarBox.put(bloodSugars);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // Unlike the other vital signs, blood sugar, uric acid and blood fat report to
                    // the separate blood-sugar callback object.
                    BloodSugar bloodSugar = bloodSugars.get(bloodSugars.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeDataBloodSugar.callbackBloodSugarData(bloodSugar);
                }
            }

            Log.d(TAG, "bloodSugarReturn----------------");
        }
    }

    /**
     * 尿酸数据返回
     */
    synchronized private void uricAcidReturn(Object data) {
        // Merges one day of uric-acid points by timestamp, using the same steps as
        // bloodSugarReturn.
        if (data instanceof UricAcidReturn) {
            Box<UricAcid> uricAcidBox = dbHelper.getUricAcidBox();
            QueryBuilder<UricAcid> uricAcidQuery = dbHelper.getUricAcidQuery();
            UricAcidReturn uricAcidReturn = (UricAcidReturn) data;
            int year = uricAcidReturn.getYear() + 2000;
            int month = uricAcidReturn.getMonth();
            int day = uricAcidReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();

            List<UricAcidReturn.UricAcid> uricAcidList = uricAcidReturn.getUricAcidList();
            SparseArray<UricAcidReturn.UricAcid> mUricAcidMap = new SparseArray<>();
            for (int i = 0; i < uricAcidList.size(); i++) {
                UricAcidReturn.UricAcid uricAcid = uricAcidList.get(i);

                //去除异常数据
                int timestamp = uricAcid.getTimestamp();
                // Timestamp 0 or value 0 marks an empty slot and the point is skipped.
                if (timestamp == 0 || uricAcid.getValue() == 0) {
                    continue;
                }

                mUricAcidMap.put(timestamp, uricAcid);
            }

            //查询当天已保存的尿酸数据
            List<UricAcid> savedUricAcidList = uricAcidQuery.equal(UricAcid_.date, dateStr)
                    .equal(UricAcid_.bleAddress, address)
                    .build().find();
            SparseArray<UricAcid> savedUricAcidMap = new SparseArray<>();
            for (UricAcid uricAcid : savedUricAcidList) {
                savedUricAcidMap.put(uricAcid.getTimestamp(), uricAcid);
            }

            int mapSize = mUricAcidMap.size();
            List<UricAcid> uricAcids = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                UricAcidReturn.UricAcid mUricAcid = mUricAcidMap.valueAt(i);

                // A null result means this time point was not stored before and a new row is
                // built.
                UricAcid uricAcid = savedUricAcidMap.get(mUricAcid.getTimestamp());

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (uricAcid == null) {
                    uricAcid = new UricAcid();
                    uricAcid.setUpload(false);
                    uricAcid.setBleAddress(address);
                    uricAcid.setDate(dateStr);
                    uricAcid.setDateYear(year);
                    uricAcid.setDateMonth(month);
                    uricAcid.setDateDay(day);
                    uricAcid.setDateWeek(dateWeek);
                    uricAcid.setTimestamp(mUricAcid.getTimestamp());
                }
                uricAcid.setValue(mUricAcid.getValue());
                uricAcid.setData(uricAcidReturn.getDataStr());
                uricAcids.add(uricAcid);
            }
            //有需要更新的数据才保存
            if (!uricAcids.isEmpty()) {
                //批量更新到数据库
                uricAcidBox.put(uricAcids);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // The latest point of today's reply goes to the blood-sugar callback object.
                    UricAcid uricAcid = uricAcids.get(uricAcids.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeDataBloodSugar.callbackUricAcidData(uricAcid);
                }
            }

            Log.d(TAG, "uricAcidReturn----------------");
        }
    }

    /**
     * 血脂数据返回
     */
    synchronized private void bloodFatReturn(Object data) {
        // Merges one day of blood-fat points by timestamp, each with four values.
        if (data instanceof BloodFatReturn) {
            Box<BloodFat> bloodFatBox = dbHelper.getBloodFatBox();
            QueryBuilder<BloodFat> bloodFatQuery = dbHelper.getBloodFatQuery();
            BloodFatReturn bloodFatReturn = (BloodFatReturn) data;
            int year = bloodFatReturn.getYear() + 2000;
            int month = bloodFatReturn.getMonth();
            int day = bloodFatReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();

            List<BloodFatReturn.BloodFat> bloodFatList = bloodFatReturn.getBloodFatList();
            SparseArray<BloodFatReturn.BloodFat> mBloodFatMap = new SparseArray<>();
            for (int i = 0; i < bloodFatList.size(); i++) {
                BloodFatReturn.BloodFat bloodFat = bloodFatList.get(i);
                //去除异常数据
                int timestamp = bloodFat.getTimestamp();
                // Only cholesterol is tested for zero; the other three values are stored as
                // received, even when zero.
                if (timestamp == 0 || bloodFat.getCholesterol() == 0) {
                    continue;
                }

                mBloodFatMap.put(timestamp, bloodFat);
            }

            List<BloodFat> savedBloodFatList = bloodFatQuery.equal(BloodFat_.date, dateStr)
                    .equal(BloodFat_.bleAddress, address)
                    .build().find();

            SparseArray<BloodFat> savedBloodFatMap = new SparseArray<>();
            for (BloodFat bloodFat : savedBloodFatList) {
                savedBloodFatMap.put(bloodFat.getTimestamp(), bloodFat);
            }

            int mapSize = mBloodFatMap.size();
            List<BloodFat> bloodFats = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                BloodFatReturn.BloodFat mBloodFat = mBloodFatMap.valueAt(i);

                // Rows for this day were loaded once above; the lookup is by timestamp.
                BloodFat bloodFat = savedBloodFatMap.get(mBloodFat.getTimestamp());

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (bloodFat == null) {
                    bloodFat = new BloodFat();
                    bloodFat.setUpload(false);
                    bloodFat.setBleAddress(address);
                    bloodFat.setDate(dateStr);
                    bloodFat.setDateYear(year);
                    bloodFat.setDateMonth(month);
                    bloodFat.setDateDay(day);
                    bloodFat.setDateWeek(dateWeek);
                    bloodFat.setTimestamp(mBloodFat.getTimestamp());
                }
                // All four values and the data string overwrite a stored row's values for the same
                // time point.
                bloodFat.setCholesterol(mBloodFat.getCholesterol());
                bloodFat.setTriglyceride(mBloodFat.getTriglyceride());
                bloodFat.setHighCholesterol(mBloodFat.getHighCholesterol());
                bloodFat.setLowCholesterol(mBloodFat.getLowCholesterol());
                bloodFat.setData(bloodFatReturn.getDataStr());
                bloodFats.add(bloodFat);
            }
            //有需要更新的数据才保存
            if (!bloodFats.isEmpty()) {
                //批量更新到数据库
                bloodFatBox.put(bloodFats);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // The highest-timestamp row is passed on when the date is today.
                    BloodFat bloodFat = bloodFats.get(bloodFats.size() - 1);
                    //当天数据实时回调到界面
                    callbackRealTimeDataBloodSugar.callbackBloodFatData(bloodFat);
                }
            }

            Log.d(TAG, "bloodFatReturn----------------");
        }
    }

    /**
     * 体温数据返回
     */
    synchronized private void tempsReturn(Object data) {
        // Merges one day of temperature readings, keyed by minute of the day rather than by raw
        // timestamp.
        if (data instanceof TempsReturn) {
            Box<Temperature> temperatureBox = dbHelper.getTemperatureBox();
            TempsReturn tempsReturn = (TempsReturn) data;
            int year = tempsReturn.getYear() + 2000;
            int month = tempsReturn.getMonth();
            int day = tempsReturn.getDay();
            String dateStr = BtPactUtil.date2Str(BtPactUtil.getDate(year, month, day));
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();

            List<TempsReturn.Temp> tempList = tempsReturn.getTempList();

            // Current minute of the day, used below to drop readings that lie in the future for
            // today.
            int clientHour = DateTools.getHour(new Date());
            int clientMinute = DateTools.getMinute(new Date());
            int clientTimeMinute = clientHour * 60 + clientMinute;
            String clientDateStr = BtPactUtil.date2Str(new Date());
            //只有是今天的数据才进行最新时间判断
            boolean isToday = clientDateStr.equals(dateStr);

            SparseArray<TempsReturn.Temp> mTempMap = new SparseArray<>();
            for (int i = 0; i < tempList.size(); i++) {
                TempsReturn.Temp temp = tempList.get(i);
                //去除异常数据
                int timestamp = temp.getTimestamp();
                // Timestamp 0 or value 0 marks an empty reading and it is skipped.
                if (timestamp == 0 || temp.getValue() == 0) {
                    continue;
                }

                //除以60，向下取整
                int minute = (int) Arith.divRoundDown(timestamp, 60.0, 0);

                // The minute is the timestamp divided by 60 with the fraction dropped, so these
                // timestamps are seconds of the day. Example: 37230 gives 620; at 10:15 today the
                // limit is 615, so it is skipped.
                if (isToday && minute > clientTimeMinute) {
                    continue;
                }

                // Readings within the same minute collapse to one key; the later entry in the list
                // wins.
                mTempMap.put(minute, temp);
            }

            int mapSize = mTempMap.size();
            List<Temperature> temperatures = new ArrayList<>();
            for (int i = 0; i < mapSize; i++) {
                TempsReturn.Temp mTemp = mTempMap.valueAt(i);
                // keyAt gives the minute used as the key, while the row keeps the reading's own
                // timestamp.
                int minute = mTempMap.keyAt(i);
                int timestamp = mTemp.getTimestamp();

                // Each minute is looked up in the store; stored rows are matched by minute, not by
                // the raw timestamp.
                Temperature temperature = dbHelper.getTemperatureQuery().equal(Temperature_.date, dateStr)
                        .equal(Temperature_.bleAddress, address)
                        .equal(Temperature_.minute, minute)
                        .build().findFirst();

                //数据表当前查询时间点没有查到数据，则就新建实例对象
                if (temperature == null) {
                    // A new row stores both the raw timestamp and the minute; a found row keeps
                    // its original timestamp and only gets a new value and data string.
                    temperature = new Temperature();
                    temperature.setUpload(false);
                    temperature.setBleAddress(address);
                    temperature.setDate(dateStr);
                    temperature.setDateYear(year);
                    temperature.setDateMonth(month);
                    temperature.setDateDay(day);
                    temperature.setDateWeek(dateWeek);
                    temperature.setTimestamp(timestamp);
                    temperature.setMinute(minute);
                }
                temperature.setValue(mTemp.getValue());
                temperature.setData(tempsReturn.getDataStr());
                temperatures.add(temperature);
            }
            //有需要更新的数据才保存
            if (!temperatures.isEmpty()) {
                //批量更新到数据库
                temperatureBox.put(temperatures);

                //判断是否是当天数据，是当天数据就需要回调更新当前显示的界面
                if (BtPactUtil.getCurDateStr().equals(dateStr)) {
                    // The row for the latest minute, last in ascending key order, goes to the
                    // callback for today.
                    Temperature temperature = temperatures.get(temperatures.size() - 1);

                    //当天数据实时回调到界面
                    callbackRealTimeData.callbackTempData(temperature);
                }
            }

            Log.d(TAG, "tempsReturn----------------");
        }
    }

    /**
     * 运动数据返回
     */
    private void sportReturn(Object data) {
        // Stores one finished sport session; not synchronized, and every call inserts a new row
        // because nothing here looks up an existing one.
        if (data instanceof SportReturn) {
            SportReturn sportReturn = (SportReturn) data;
            long startTimestamp = sportReturn.getStartTimestamp();
            // The start timestamp is in seconds, so it is multiplied by 1000 for the Date
            // constructor, which takes milliseconds.
            Date localDate = new Date(startTimestamp * 1000);
            Date utcDate = DateTools.Local2UTC(localDate);
            // The date string, year, month and week all come from the shifted date returned by
            // DateTools.Local2UTC, not from the raw local date.
            String dateStr = BtPactUtil.date2Str(utcDate);
            int dateYear = DateTools.getYear(utcDate);
            int dateMonth = DateTools.getMonth(utcDate);
            int dateWeek = BtPactUtil.getYearToWeek(dateStr);                                   //周数
            String address = preferencesHelper.getDeviceAddress();

            Sport sport = new Sport();
            sport.setUpload(false);
            sport.setBleAddress(address);
            sport.setDateStr(dateStr);
            sport.setDateYear(dateYear);
            sport.setDateMonth(dateMonth);
            sport.setDateWeek(dateWeek);
            sport.setStartTimestamp(startTimestamp);
            sport.setEndTimestamp(sportReturn.getEndTimestamp());
            sport.setMode(sportReturn.getMode());
            sport.setDuration(sportReturn.getDuration());
            sport.setStep(sportReturn.getStep());
            sport.setDistance(sportReturn.getDistance());
            sport.setCalories(sportReturn.getCalories());
            sport.setTime(sportReturn.getTime());
            sport.setAverageSpeed(sportReturn.getAverageSpeed());
            sport.setAverageEveryKMTime(sportReturn.getAverageEveryKMTime());
            sport.setAveragePace(sportReturn.getAveragePace());
            sport.setAverageStride(sportReturn.getAverageStride());
            sport.setAverageHeartRate(sportReturn.getAverageHeartRate());
            sport.setMaximumHeartRate(sportReturn.getMaximumHeartRate());
            Log.d(TAG, "sportReturn: sport = " + sport.toString());
            dbHelper.getSportBox().put(sport);

            // The callback fires for every session, whatever its date, unlike the dated handlers
            // above.
            callbackRealTimeData.callbackSportData(sport);
        }
    }

    /**
     * 运动心率返回
     */
    private void sportHeartRateReturn(Object data) {
        // Stores heart-rate samples of a sport session; the payload must be an ArrayList whose
        // elements are all SportHeartRateReturn, or the cast inside the loop throws
        // ClassCastException.
        if (data instanceof ArrayList) {
            List<Object> returns = (List<Object>) data;
            if (!returns.isEmpty()) {
                List<SportHeartRate> objects = new ArrayList<>();
                for (int i = 0; i < returns.size(); i++) {
                    SportHeartRate heartRate = new SportHeartRate();
                    // Each sample becomes a new row tied to its session only by startTimestamp;
                    // nothing is merged, so a repeated list adds rows again.
                    SportHeartRateReturn sportHeartRateReturn = (SportHeartRateReturn) returns.get(i);
                    heartRate.setUpload(false);
                    heartRate.setStartTimestamp(sportHeartRateReturn.getStartTimestamp());
                    heartRate.setTimestamp(sportHeartRateReturn.getTimestamp());
                    heartRate.setValue(sportHeartRateReturn.getValue());
                    objects.add(heartRate);
                }
                Box<SportHeartRate> sportHeartRateBox = dbHelper.getSportHeartRateBox();
                sportHeartRateBox.put(objects);
            }
        }
    }

    /**
     * 运动配速返回
     */
    private void sportSpeedReturn(Object data, int type) {
        // Stores the speed samples of a sport session; type tells the two reply kinds apart, since
        // both use the same SportSpeed table.
        if (data instanceof ArrayList) {
            List<Object> returns = (List<Object>) data;
            if (!returns.isEmpty()) {
                List<SportSpeed> objects = new ArrayList<>();
                for (int i = 0; i < returns.size(); i++) {
                    SportSpeed sportSpeed = new SportSpeed();
                    SportSpeedReturn sportSpeedReturn = (SportSpeedReturn) returns.get(i);
                    sportSpeed.setUpload(false);
                    sportSpeed.setStartTimestamp(sportSpeedReturn.getStartTimestamp());
                    sportSpeed.setType(type);
                    // getTimes is saved as the row's value; an empty list writes nothing.
                    sportSpeed.setValue(sportSpeedReturn.getTimes());
                    objects.add(sportSpeed);
                }
                Box<SportSpeed> sportSpeedBox = dbHelper.getSportSpeedBox();
                sportSpeedBox.put(objects);
            }
        }
    }

    /**
     * 用户信息返回
     */
    private void userInfoReturn(Object data) {
        // Copies the user profile read back from the device into preferences; any other payload is
        // ignored.
        if (data instanceof UserReturn) {
            UserReturn userReturn = (UserReturn) data;
            preferencesHelper.setGender(userReturn.getSex());
            preferencesHelper.setAge(userReturn.getAge());
            preferencesHelper.setStepSize(userReturn.getStepSize());
            preferencesHelper.setHeight(userReturn.getHeight());
            preferencesHelper.setWeight(userReturn.getWeight());
        }
    }

    /**
     * 目标运动步数返回
     */
    private void goalReturn(Object data) {
        // The goal is saved only when the reply carries an Integer.
        if (data instanceof Integer) {
            int step = (int) data;
            preferencesHelper.setGoalSteps(step);
        }
    }

    /**
     * 闹钟返回
     */
    private void alarmClockReturn(Object data) {
        // Syncs the device's alarm list into Remind rows of type 3; the payload must be an
        // ArrayList of AlarmClockReturn.
        if (data instanceof ArrayList) {
            List<Object> mList = (List<Object>) data;
            Box<Remind> remindBox = dbHelper.getRemindBox();
            // Stored alarms are loaded in the order the query returns them and reused by position
            // below.
            List<Remind> savedRemindList = dbHelper.getRemindQuery().equal(Remind_.remindType, 3L).build().find();
            if (!mList.isEmpty()) {
                int size = mList.size();
                List<Remind> mRemindList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    AlarmClockReturn alarmClock = (AlarmClockReturn) mList.get(i);

                    Log.d(TAG, "alarmClockReturn:  alarmClock = " + alarmClock.toString());

                    Remind remind;
                    // The i-th incoming alarm overwrites the i-th stored row, or a new row when
                    // the device has more alarms than are stored. If it has fewer, the extra
                    // stored rows are left as they are.
                    if (i < savedRemindList.size()) {
                        remind = savedRemindList.get(i);
                    } else {
                        remind = new Remind();
                    }
                    remind.setRemindType(3);
                    remind.setAlarmType(alarmClock.getType());
                    remind.setEnable(alarmClock.isEnable());
                    remind.setStartHour(alarmClock.getHour());
                    remind.setStartMinute(alarmClock.getMinute());
                    remind.setRepeat(alarmClock.getRepeat());
                    remind.setRingEnable(alarmClock.getRingEnable());
                    remind.setRingIndex(alarmClock.getRingIndex());
                    mRemindList.add(remind);
                }
                remindBox.put(mRemindList);
            } else {
                // An empty list from the device removes every stored alarm row.
                remindBox.remove(savedRemindList);
            }
        }
    }

    /**
     * 久坐返回
     */
    private void sedentaryReturn(Object data) {
        // Keeps a single Remind row of type 4 for the sedentary reminder, updating it when found
        // and creating it otherwise.
        if (data instanceof SedentaryReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 4L).build().findFirst();
            Remind remind = savedRemind != null ? savedRemind : new Remind();
            SedentaryReturn sedentaryReturn = (SedentaryReturn) data;
            remind.setRemindType(4);
            remind.setEnable(sedentaryReturn.isEnable());
            remind.setStartHour(sedentaryReturn.getStartHour());
            remind.setStartMinute(sedentaryReturn.getStartMinute());
            remind.setEndHour(sedentaryReturn.getEndHour());
            remind.setEndMinute(sedentaryReturn.getEndMinute());
            remind.setRepeat(sedentaryReturn.getRepeat());
            // The reply's getTime value is what goes into the interval field.
            remind.setInterval(sedentaryReturn.getTime());
            remindBox.put(remind);
        }
    }

    /**
     * 勿扰返回
     */
    private void disturbReturn(Object data) {
        // Keeps a single Remind row of type 5 for do-not-disturb; only enable and the start and
        // end times are written.
        if (data instanceof DisturbReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 5L).build().findFirst();
            Remind remind = savedRemind != null ? savedRemind : new Remind();
            DisturbReturn disturbReturn = (DisturbReturn) data;
            remind.setRemindType(5);
            remind.setEnable(disturbReturn.isEnable());
            remind.setStartHour(disturbReturn.getStartHour());
            remind.setStartMinute(disturbReturn.getStartMinute());
            remind.setEndHour(disturbReturn.getEndHour());
            remind.setEndMinute(disturbReturn.getEndMinute());
            remindBox.put(remind);
        }
    }

    /**
     * 心率预警返回
     */
    private void hrAlarmReturn(Object data) {
        // The heart-rate alarm and heart-rate detection share the one Remind row of type 11; this
        // handler writes only its two limit fields and leaves enable and interval as they were.
        if (data instanceof HRAlarmReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 11L).build().findFirst();
            Remind remind = savedRemind;
            if (savedRemind == null) {
                remind = new Remind();
                remind.setRemindType(11);
            }
            HRAlarmReturn hrAlarmReturn = (HRAlarmReturn) data;
            // The low and high heart-rate limits are kept in the hour fields of the row.
            remind.setStartHour(hrAlarmReturn.getLowValue());
            remind.setEndHour(hrAlarmReturn.getHighValue());
            remindBox.put(remind);
        }
    }

    /**
     * 心率检测返回
     */
    private void hrDetectReturn(Object data) {
        // Writes enable and interval into the shared type-11 row, leaving the limits stored by
        // hrAlarmReturn untouched; the type is set only when the row is new.
        if (data instanceof HRDetectReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 11L).build().findFirst();
            Remind remind = savedRemind;
            if (savedRemind == null) {
                remind = new Remind();
                remind.setRemindType(11);
            }
            HRDetectReturn hrDetectReturn = (HRDetectReturn) data;
            remind.setEnable(hrDetectReturn.isEnable());
            remind.setInterval(hrDetectReturn.getInterval());
            remindBox.put(remind);
        }
    }

    /**
     * 血压检测返回
     */
    private void bloodPressureDetectReturn(Object data) {
        // Keeps a single Remind row of type 18 for automatic blood-pressure measuring, holding
        // enable and interval.
        if (data instanceof BloodPressureDetectReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 18L).build().findFirst();
            Remind remind = savedRemind != null ? savedRemind : new Remind();
            BloodPressureDetectReturn disturbReturn = (BloodPressureDetectReturn) data;
            remind.setRemindType(18);
            remind.setEnable(disturbReturn.isEnable());
            remind.setInterval(disturbReturn.getInterval());
            remindBox.put(remind);
        }
    }

    /**
     * 体温检测返回
     */
    private void tempDetectReturn(Object data) {
        // Keeps a single Remind row of type 29 for automatic temperature measuring, holding enable
        // and interval.
        if (data instanceof TempDetectReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind savedRemind = dbHelper.getRemindQuery().equal(Remind_.remindType, 29L).build().findFirst();
            Remind remind = savedRemind != null ? savedRemind : new Remind();
            TempDetectReturn detectReturn = (TempDetectReturn) data;
            ALog.d(TAG, "tempDetectReturn: detect = " + detectReturn);
            remind.setRemindType(29);
            remind.setEnable(detectReturn.isEnable());
            remind.setInterval(detectReturn.getInterval());
            remindBox.put(remind);
        }
    }

    /**
     * 功能列表返回
     */
    private void functionReturn(Object data) {
        // Saves the device's function word and serial list as preferences.
        if (data instanceof FunctionReturn) {
            FunctionReturn functionReturn = (FunctionReturn) data;
            Log.d(TAG, "functionReturn: functionReturn = " + functionReturn.toString());
            int function = functionReturn.getFunction();
            int serial_len = functionReturn.getSerialLength();
            int[] serial = functionReturn.getSerial();
            StringBuilder serialBuild = new StringBuilder();
            // Joins the first serial_len values with a trailing dash, e.g. length 3 and values 1,
            // 2, 3 give "1-2-3-"; serial_len larger than the array would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < serial_len; i++) {
                serialBuild.append(serial[i]).append("-");
            }

            String serialStr = serialBuild.toString();

            //保存设备当前配置的功能
            preferencesHelper.setDeviceFunction(function);

            //保存设备当前配置的版本信息
            preferencesHelper.setFunctionSerial(serialStr);

            //主题编辑和文字版本切换时，需要通过这个serial来判断是不存在兼容性问题
            if (TextUtils.isEmpty(preferencesHelper.getFunctionSerial1())) {
                // The second serial is written only while it is empty, so it keeps the first value
                // ever seen and later replies never change it.
                preferencesHelper.setFunctionSerial1(serialStr);
            }
        }
    }

    /**
     * 抬手点亮返回
     */
    private void raiseHandReturn(Object data) {
        // Each of these switch replies saves its value only when the payload is a Boolean.
        if (data instanceof Boolean) {
            boolean state = (boolean) data;
            preferencesHelper.setRaiseHand(state);
        }
    }

    /**
     * 公制英制单位设置返回
     */
    private void metricReturn(Object data) {
        // The received boolean is stored as is, true meaning metric.
        if (data instanceof Boolean) {
            boolean metric = (boolean) data;
            preferencesHelper.setMetricSystem(metric);
        }
    }

    /**
     * 喝水设置返回
     */
    private void drinkEnableReturn(Object data) {
        // Stores the drink reminder switch as received.
        if (data instanceof Boolean) {
            boolean enable = (boolean) data;
            preferencesHelper.setDrinkEnable(enable);
        }
    }

    /**
     * 12/24小时制设置返回
     */
    private void hourSystemReturn(Object data) {
        if (data instanceof Boolean) {
            boolean mode = (boolean) data;
            // The stored hour-system flag is the inverse of the received boolean.
            preferencesHelper.setHourSystem(!mode);
        }
    }

    /**
     * 运动设置返回
     */
    private void sportStateReturn(Object data) {
        // A state of 0 from the device means the sport has ended; other states are ignored.
        if (data instanceof Integer) {
            int state = (int) data;
            if (state == 0) {
                // Runs on a pooled thread so that the two-second wait below does not block the
                // caller delivering replies.
                CachedThreadProxy.getInstance().executeTask(new Runnable() {
                    @Override
                    public void run() {
                        //等待2000ms后再请求运动数据
                        try {
                            // Waits 2000 ms before requesting sport data; an interruption is only
                            // printed and the request is still sent.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //结束运动中以后再同步运动数据
                        commandManager.command_a2d_requestSportData(15);
                    }
                });
            }

        }
    }

    /**
     * 主题返回
     */
    private void themeReturn(byte id, Object data) {
        // Saves the dial count and current dial index; the screen callback fires even when the
        // payload is not a Theme.
        if (data instanceof Theme) {
            Log.d(TAG, "themeReturn: " + data.toString());
            Theme theme = (Theme) data;
            preferencesHelper.setDialCount(theme.getCount());
            preferencesHelper.setDialIndex(theme.getDialIndex());
        }
        callbackDeviceCmd.callbackReceive(id);
    }

    /**
     * 自定义主题返回
     */
    private void customThemeReturn(byte id, Object data) {
        // Saves the custom dial support flag, edit state and size; the callback fires whatever the
        // payload is.
        if (data instanceof CustomTheme) {
            Log.d(TAG, "CustomTheme: " + data.toString());
            CustomTheme customTheme = (CustomTheme) data;
            preferencesHelper.setDialSupportEdit(customTheme.getSupportCustom());
            preferencesHelper.setDialEditState(customTheme.getCustomState());
            preferencesHelper.setDialWidth(customTheme.getWidth());
            preferencesHelper.setDialHeight(customTheme.getHeight());
        }
        callbackDeviceCmd.callbackReceive(id);
    }

    /**
     * 二维码返回
     */
    private void qrCodeInfoReturn(byte id, Object data) {
        // The whole reply object is saved as one JSON string by Gson; no screen callback is made.
        if (data instanceof QRCodeInfoReturn) {
            QRCodeInfoReturn qrCodeInfoReturn = (QRCodeInfoReturn) data;
            Gson gson = new Gson();
            String s = gson.toJson(qrCodeInfoReturn);
            preferencesHelper.setQrCodeInfo(s);
        }
    }

    /**
     * 脱腕休眠返回
     */
    private void dormantReturn(byte id, Object data) {
        // Saves the sleep delay and notifies the screen, both only for an Integer payload.
        if (data instanceof Integer) {
            int dormantTime = (int) data;
            preferencesHelper.setDormantTime(dormantTime);

            callbackDeviceCmd.callbackReceive(id);
        }
    }

    /**
     * 更多表盘
     */
    private void pushDialReturn(byte id, Object data) {
        if (data instanceof MoreDial) {
            XLog.d("MoreDial: " + data.toString());
            MoreDial getMoreDial = (MoreDial) data;
            // Each field is masked with 0xff so a negative byte value becomes 0 to 255 before
            // shifting.
            int type = getMoreDial.getType() & 0xff;
            int totalDial = getMoreDial.getTotalDial() & 0xff;
            int isShow = getMoreDial.getIsShow() & 0xff;
            int showDial = getMoreDial.getShowDial() & 0xff;
            // The four fields are packed high to low into one int. Example: type 1, total 5, show
            // 1, dial 2 give 0x01050102, which is 17105154.
            int isMoreDial = (type << 24) | (totalDial << 16) | (isShow << 8) | showDial;
            preferencesHelper.setMoreDial(isMoreDial);
        }
        callbackDeviceCmd.callbackReceive(id);
    }

    /**
     * 运动模式返回
     */
    private void sportModeReturn(byte id, Object data) {
        // Saved as a Gson JSON string; no screen callback follows.
        if (data instanceof SportModeReturn) {
            SportModeReturn sportModeReturn = (SportModeReturn) data;
            Gson gson = new Gson();
            String s = gson.toJson(sportModeReturn);
            preferencesHelper.setSportModes(s);
        }
    }

    /**
     * 支持计步的运动模式返回
     */
    private void sportModeSupportStepsReturn(byte id, Object data) {
        // The list of sport modes that count steps is saved as a Gson JSON string, again with no
        // callback.
        if (data instanceof SportSupportStepsReturn) {
            SportSupportStepsReturn sportModeReturn = (SportSupportStepsReturn) data;
            Gson gson = new Gson();
            String s = gson.toJson(sportModeReturn);
            preferencesHelper.setSportSupportSteps(s);
        }
    }

    /**
     * 版本返回
     */
    private void versionReturn(byte id, Object data) {
        // Updates the three version preferences and notifies the screen only when the payload is a
        // VersionReturn.
        if (data instanceof VersionReturn) {
            Log.d(TAG, "versionReturn: " + data.toString());
            VersionReturn versionReturn = (VersionReturn) data;
            preferencesHelper.setPactVersion(versionReturn.getPactVersion());
            preferencesHelper.setFirmwaVersion(versionReturn.getFirmwareVersion());
            preferencesHelper.setUiVersion(versionReturn.getUiVersion());
            callbackDeviceCmd.callbackReceive(id);
        }
    }

    /**
     * 电池电量返回
     */
    private void batteryReturn(byte id, Object data) {
        // Battery level is saved and the screen notified only for a BatteryReturn payload.
        if (data instanceof BatteryReturn) {
            Log.d(TAG, "batteryReturn: " + data.toString());
            BatteryReturn batteryReturn = (BatteryReturn) data;
            preferencesHelper.setDeviceBattery(batteryReturn.getBattery());
            callbackDeviceCmd.callbackReceive(id);
        }
    }

    /**
     * 消息推送开关返回
     */
    private void notifySwitchReturn(Object data) {
        // The notification switch state is stored as the raw integer received.
        if (data instanceof Integer) {
            int notifyState = (int) data;
            preferencesHelper.setNotifyState(notifyState);
        }
    }

    /**
     * 找手机返回
     */
    private void findPhoneReturn() {
        // Starts ring and vibration on the phone; this reply carries no payload that is read.
        FindPhoneAndCall.getInstance(UIUtils.getContext()).applyRingAndVib();
    }

    /**
     * 来电返回（结束通话）协议
     */
    private void callReturn(Object data) {
        // Only action 0 hangs up; any other value is logged and ignored.
        if (data instanceof Integer) {
            int action = (int) data;
            //0：挂电话
            Log.d(TAG, "来电指令返回 action = " + action);
            if (action == 0) {

                //Android P 增加了新的 API 方法可以挂断通话
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P on, PhoneUtil.endCall is used; older versions go through
                    // FindPhoneAndCall, and in both cases the hang-up state is then pushed by the
                    // notification sender.
                    PhoneUtil.endCall(UIUtils.getContext());
                } else {
                    FindPhoneAndCall.getInstance(UIUtils.getContext()).setEndCall();
                }
                //推送挂断状态
                notificationSend.setHangCall();
            }
        }
    }

    /**
     * 联系人总数返回
     */
    private void contactsTotalReturn(byte id, Object data) {
        // Stores the contact count and notifies the screen only for an Integer payload.
        if (data instanceof Integer) {
            Log.d(TAG, "batteryReturn: " + data.toString());
            int contactsTotal = (int) data;
            preferencesHelper.setContactsTotal(contactsTotal);
            callbackDeviceCmd.callbackReceive(id);
        }
    }

    /**
     * 相机返回
     */
    private void cameraReturn(Object data) {
        // Drives the camera screen from the device; values are only acted on while the app is in
        // the foreground.
        if (data instanceof Integer) {

            //应用不在前台时不处理
            if (!App.getInstance().isAppTop()) {
                return;
            }

            int camera = (int) data;
            Context context = UIUtils.getContext();
            //关闭拍照界面
            if (camera == 2) {
                // Value 2 closes the camera screen with a local broadcast the activity listens
                // for.
                LocalBroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast(new Intent(CameraActivity.ACTION_FINISH));
            } else {
                // If the camera screen is not on top, any other value opens it and no picture is
                // taken on this reply.
                boolean activityTop = Utils.isActivityTop(CameraActivity.class, context);
                if (!activityTop) {
                    Intent intent = new Intent(context, CameraActivity.class);
                    intent.putExtra("camera_mode", 1);
                    // Android needs this flag to start an activity from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // With the camera screen already on top, values 1 and 3 both trigger a
                    // picture; other values do nothing.
                    switch (camera) {
                        case 1:
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CameraActivity.ACTION_TAKE_PICTURES));
                            break;
                        case 3:
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CameraActivity.ACTION_TAKE_PICTURES));
                            break;
                    }
                }
            }
        }
    }

    /**
     * 音乐返回
     */
    private void musicReturn(Object data) {
        // Maps the device's media keys to the phone's player; values outside 0 to 4 are ignored.
        if (data instanceof Integer) {
            int action = (int) data;//0：播放暂停；1：增大音量；2：减小音量；3：播放下一曲；4：播放上一曲
            Log.e(TAG, "musicReturn: action = " + action);
            Context context = UIUtils.getContext();
            // Each action calls the MusicPlaybackControl singleton obtained with the same context.
            if (action == 0) {
                MusicPlaybackControl.getInstance(context).playPauseMusic(context);
            } else if (action == 1) {
                MusicPlaybackControl.getInstance(context).volumeUp();
            } else if (action == 2) {
                MusicPlaybackControl.getInstance(context).volumeDown();
            } else if (action == 3) {
                MusicPlaybackControl.getInstance(context).nextMusic(context);
            } else if (action == 4) {
                MusicPlaybackControl.getInstance(context).lastMusic(context);
            }
        }
    }

    /**
     * 闹钟响铃次数返回
     */
    private void alarmRingNumberReturn(Object data) {
        // Saves how many times the alarm rings, only for an Integer payload.
        if (data instanceof Integer) {
            int number = (int) data;
            preferencesHelper.setAlarmRingNumber(number);
        }
    }

    /**
     * 相册返回
     */
    private void pictureSizeReturn(Object data) {
        if (data instanceof PictureSize) {

        }

    }

    /**
     * 设置/响应通用返回
     */
    private void responseStateReturn(ResponseState responseState) {
        // Logs the answered command id in hex and the state, then notifies the screen only on
        // success.
        Log.e(TAG, "responseStateReturn: 响应 ID = " + ByteConversion.bin2HexStr(new byte[]{responseState.getType()}) + ",State = " + responseState.isState());
        if (responseState.isState()) {
            callbackDeviceCmd.callbackResponse(responseState.getType());

            //绑定应答设置成功后取消绑定
            if (responseState.getType() == 98) {
                // A successful reply to command 98 cancels the bind through the bind helper.
                deviceBindOperat.deviceCancelBind();
            }
        } else {
            Log.d(TAG, "responseStateReturn: 响应状态错误");
        }
    }

}
