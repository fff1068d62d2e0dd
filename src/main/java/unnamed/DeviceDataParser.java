/*
 * Routes each decoded device message to handling code and stores or acts on its contents. onParsed
 * first passes every opcode to the device state controller, then switches on the opcode.
 * Settings-style replies are written to SettingsStore. Reminder replies become Remind rows keyed
 * by remindType. Health history (steps, sleep, heart rate, pressure, oxygen, temperature, blood
 * sugar, uric acid, blood fat, sport) is merged into ObjectBox boxes with rows already stored for
 * the same date and device address. Many handlers then call commandQueue.onReturn, onResponse or
 * dispatch so the event registry can move on, and control messages drive the phone: ending calls,
 * music keys, camera, find-phone ringing and the AI dial screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.ixrinex.data.bean.BloodFat;
import com.ixrinex.data.bean.BloodFatEntityInfo;
import com.ixrinex.data.bean.BloodSugar;
import com.ixrinex.data.bean.BloodSugarEntityInfo;
import com.ixrinex.data.bean.HeartRate;
import com.ixrinex.data.bean.HeartRateEntityInfo;
import com.ixrinex.data.bean.Oxygen;
import com.ixrinex.data.bean.OxygenEntityInfo;
import com.ixrinex.data.bean.Pressure;
import com.ixrinex.data.bean.PressureEntityInfo;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.data.bean.RemindEntityInfo;
import com.ixrinex.data.bean.Sleep;
import com.ixrinex.data.bean.SleepEntityInfo;
import com.ixrinex.data.bean.Sport;
import com.ixrinex.data.bean.SportHeartRate;
import com.ixrinex.data.bean.SportSpeed;
import com.ixrinex.data.bean.Steps;
import com.ixrinex.data.bean.StepsEntityInfo;
import com.ixrinex.data.bean.Temperature;
import com.ixrinex.data.bean.TemperatureEntityInfo;
import com.ixrinex.data.bean.UricAcid;
import com.ixrinex.data.bean.UricAcidEntityInfo;
import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.function.aiDial.AiDialActivity;
import com.ixrinex.running.function.camera.CameraActivity1;
import com.ixrinex.running.main.App;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.single.FindPhoneAndCall;
import com.tool.library.PhoneUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The health-history handlers each synchronize on this instance, so two history batches are never
 * merged into the boxes at the same time. Settings, reminder and control handlers take no lock.
 */
public class DeviceDataParser implements ParseCallback {
    /**
     * Source of the device state controller, the command sender and the sync manager that
     * initDependencies looks up.
     */
    public MainService mainService;

    /**
     * Supplies every ObjectBox box and query builder the handlers use. Each handler asks for a
     * fresh query builder, so conditions from one query do not leak into the next.
     */
    public HealthDataStore dbHelper;

    /**
     * Filled from mainService.getSyncManager(). The only call made on it here is
     * beginDelayedSuppression after an incoming call is ended.
     */
    public NotificationForwarder callController;

    /**
     * Sees every message through onDeviceMessage before the switch runs. It is also told to
     * confirm or cancel the bind from the bind and unbind replies.
     */
    public DeviceBindOperat deviceController;

    public SettingsStore settingsStore;

    /**
     * Used only by handleDelayedRequest to request sport data after its two-second wait.
     */
    public BluetoothCommandManager bleManager;

    /**
     * Receives today's newest steps, sleep, heart rate, pressure, oxygen, temperature and sport
     * records. Blood fat, blood sugar and uric acid go to healthNotifier instead.
     */
    public DataManager dataNotifier;

    /**
     * Receives today's newest blood fat, blood sugar and uric acid records.
     */
    public EventBusHelper healthNotifier;

    /**
     * Event registry told about replies in three ways: onReturn(opcode) for a finished request,
     * onResponse(type) for a success acknowledgement, and dispatch(opcode, payload) to forward the
     * payload unchanged.
     */
    public BleEventRegistry commandQueue;

    /**
     * Keeps only the service. Every other field stays null until initDependencies runs.
     */
    public DeviceDataParser(MainService mainService) {
        this.mainService = mainService;
    }

    /**
     * Must run before the first onParsed call, because every handler dereferences these fields.
     * Three come from the service instance and the rest from process-wide singletons.
     */
    public void initDependencies() {
        deviceController = mainService.getDeviceState();
        bleManager = mainService.getCommandSender();
        settingsStore = SettingsStore.getInstance();
        dbHelper = HealthDataStore.getInstance();
        callController = mainService.getSyncManager();
        dataNotifier = DataManager.getInstance();
        healthNotifier = EventBusHelper.getInstance();
        commandQueue = BleEventRegistry.getInstance();
    }

    @Override
    public void onParsed(byte opcode, Object payload) {
        // Runs for every opcode, including ones the switch ignores, so the device state controller
        // sees the whole stream before any handler below writes settings or rows.
        deviceController.onDeviceMessage(opcode, payload);
        switch (opcode) {
            // These four opcodes get no local handling. The registry receives the opcode and
            // payload as they arrived.
            case -123:
            case -122:
            case -32:
            case -31:
                commandQueue.dispatch(opcode, payload);
                break;
            // Generic acknowledgement. Only a BleStateEvent payload is handled; anything else is
            // dropped silently.
            case CommandCode.COMMAND_SEND_RESPONSE:
                if (payload instanceof BleStateEvent) {
                    handleResponseStateReturn((BleStateEvent) payload);
                }
                break;
            case CommandCode.COMMAND_SET_USER:
                handleUserInfoReturn(payload);
                break;
            case CommandCode.COMMAND_SET_GOAL:
                handleGoalStepReturn(payload);
                break;
            case CommandCode.COMMAND_SET_ALARM_CLOCK:
                handleAlarmClockReturn(payload);
                break;
            case CommandCode.COMMAND_SET_SEDENTARY:
                handleSedentaryReturn(payload);
                break;
            case CommandCode.COMMAND_SET_DISTURB:
                handleDoNotDisturbReturn(payload);
                break;
            // Measurement and test replies are forwarded to the registry unchanged, the same way
            // as the group at the top of the switch.
            case CommandCode.COMMAND_SEND_HEALTH_DETECT:
            case CommandCode.COMMAND_REQ_TEMP_TEST:
            case -120:
            case -37:
            case 68:
            case 71:
                commandQueue.dispatch(opcode, payload);
                break;
            // The weather reply only completes the pending request. Its payload is not read.
            case CommandCode.COMMAND_SEND_WEATHER:
                commandQueue.onReturn(opcode);
                break;
            case CommandCode.COMMAND_CON_FIND:
                handleFindDeviceRequest();
                break;
            case CommandCode.COMMAND_CON_CAMERA:
                handleCameraReturn(payload);
                break;
            case CommandCode.COMMAND_CON_MUSIC:
                handleMusicReturn(payload);
                break;
            case CommandCode.COMMAND_CON_CALL:
                handleCallReturn(payload);
                break;
            case -118:
                handleBootAnimationSizeReturn(payload);
                break;
            case CommandCode.COMMAND_REQ_ALARM_RING:
                handleAlarmRingNumberReturn(payload);
                break;
            case -24:
                handleAiDialReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_SET_RAISE_HAND:
                handleToggleReturn(payload);
                break;
            case 23:
                handleDelayedRequest(payload);
                break;
            // Only an Integer sync state is forwarded; other payload types are ignored.
            case CommandCode.COMMAND_RET_SYNCH_STATE:
                if (payload instanceof Integer) {
                    commandQueue.dispatch(opcode, payload);
                }
                break;
            case CommandCode.COMMAND_RET_STEP_DATA:
                handleStepsReturn(payload);
                break;
            case CommandCode.COMMAND_RET_SLEEP_DATA:
                handleSleepReturn(payload);
                break;
            case CommandCode.COMMAND_RET_HR_DATA:
                handleHeartRateReturn(payload);
                break;
            case CommandCode.COMMAND_RET_PRESSURE_DATA:
                handlePressureReturn(payload);
                break;
            case CommandCode.COMMAND_RET_OXYGEN_DATA:
                handleOxygenReturn(payload);
                break;
            case CommandCode.COMMAND_RET_BATTERY_DATA:
                handleBatteryReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_RET_FIRMWA_DATA:
                handleVersionReturn(opcode, payload);
                break;
            case 46:
                handleSportReturn(payload);
                break;
            case 47:
                handleSportHeartRateReturn(payload);
                break;
            // Opcodes 48 and 49 share one handler, which tags the stored SportSpeed rows with type
            // 0 or 1 to tell the two series apart.
            case 48:
                handleSportSpeedReturn(payload, 0);
                break;
            case 49:
                handleSportSpeedReturn(payload, 1);
                break;
            case 50:
                handleTemperatureReturn(payload);
                break;
            case CommandCode.COMMAND_RET_BS_DATA:
                handleBloodSugarReturn(payload);
                break;
            case CommandCode.COMMAND_RET_UA_DATA:
                handleUricAcidReturn(payload);
                break;
            case CommandCode.COMMAND_RET_BF_DATA:
                handleBloodFatReturn(payload);
                break;
            case CommandCode.COMMAND_SET_NOTIFY:
                handleLevelReturn(payload);
                break;
            case 66:
                handleModeReturn(payload);
                break;
            case 67:
                handleStyleReturn(payload);
                break;
            case CommandCode.COMMAND_GET_CONTACTS:
                handleContactsTotalReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_RET_BIND:
                handleBindReturn(opcode, payload);
                break;
            // Both handlers get the same payload. Each returns at once unless the payload is its
            // own class, so only the matching one writes the shared type-11 Remind row.
            case CommandCode.COMMAND_SET_HR_ALERT:
                handleHeartRateAlertReturn(payload);
                handleWakeRemindReturn(payload);
                break;
            case CommandCode.COMMAND_SET_HR_DETECT:
                handleWakeRemindReturn(payload);
                break;
            case CommandCode.COMMAND_SET_DEVICE_FUNCTION:
                handleFunctionReturn(payload);
                break;
            case CommandCode.COMMAND_SET_SPORT_SUPPORT_STEPS:
                handleSportSupportStepsReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_GET_QR_CODE:
                handleQrCodeReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_SET_BP_DETECT:
                handleBloodPressureDetectReturn(payload);
                break;
            // The generic boolean handlers differ only in the setting they write: metric system
            // here, drink reminder for the next case, and an inverted hour-system flag after that.
            case CommandCode.COMMAND_SET_METRIC:
                handleSwitchReturn(payload);
                break;
            case CommandCode.COMMAND_SET_DRINK:
                handleSwitchSettingReturn(payload);
                break;
            case CommandCode.COMMAND_SET_HOURSYSTEM:
                handleInverseSwitchReturn(payload);
                break;
            case CommandCode.COMMAND_SET_THEME:
                handleThemeReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_SET_CUSTOM_THEME:
                handleCustomThemeReturn(opcode, payload);
                break;
            // Opcode 27 stores its integer through setBleDormant and completes the pending
            // request.
            case 27:
                handleUnitReturn(opcode, payload);
                break;
            case CommandCode.COMMAND_SET_PUSH_DIAL:
                handleMoreDialReturn(opcode, payload);
                break;
            // The temperature-detect reply is stored as the type-29 Remind row, not in
            // SettingsStore.
            case CommandCode.COMMAND_SET_TEMP_DETECT:
                handleRemindReturn(payload);
                break;
            case CommandCode.COMMAND_SET_SPORT_MODE:
                handleGoalReturn(opcode, payload);
                break;
            // Unlisted opcodes reach only the device state controller call above the switch.
            default:
                break;
        }
    }

    /**
     * Action 0 ends the incoming call. Android 9 (API 28) and later use PhoneUtil, and older
     * versions end the call through FindPhoneAndCall. Suppression starts after either path, and
     * other action values are only logged.
     */
    public final void handleCallReturn(Object payload) {
        if (payload instanceof Integer) {
            int action = (int) payload;
            Log.d(TAG, "来电指令返回 action = " + action);
            if (action == 0) {
                // 判断系统版本是否为Android 9.0及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PhoneUtil.endCall(ResourceUtils.getContext());
                } else {
                    FindPhoneAndCall.getInstance(ResourceUtils.getContext()).setEndCall();
                }
                callController.beginDelayedSuppression();
            }
        }
    }

    public final void handleSedentaryReturn(Object payload) {
        // Keeps one Remind row of type 4. The first stored match is overwritten with the device's
        // window, repeat and interval, or a new row is made if none exists, so repeated replies
        // update the row instead of adding more.
        if (payload instanceof RemindRecord) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            QueryBuilder<Remind> remindQueryBuilder = dbHelper.getRemindQuery();
            Query<Remind> remindQuery = remindQueryBuilder.equal(RemindEntityInfo.remindType, 4L).build();
            Remind remind = remindQuery.findFirst();
            if (remind == null) {
                remind = new Remind();
            }
            RemindRecord remindRecord = (RemindRecord) payload;
            // The type is set even on a found row so a newly created Remind is also found by the
            // type-4 query next time.
            remind.setRemindType(4);
            remind.setEnable(remindRecord.isEnabled());
            remind.setStartHour(remindRecord.getStartHour());
            remind.setStartMinute(remindRecord.getStartMinute());
            remind.setEndHour(remindRecord.getEndHour());
            remind.setEndMinute(remindRecord.getEndMinute());
            remind.setRepeat(remindRecord.getRepeat());
            remind.setInterval(remindRecord.getInterval());
            remindBox.put(remind);
        }
    }

    /**
     * Only a successful acknowledgement reaches the registry, through onResponse with the
     * acknowledged command byte. A failed one is logged and the registry is not told.
     */
    public final void handleResponseStateReturn(BleStateEvent event) {
        Log.e(TAG, "responseStateReturn: 响应 ID = " + HexUtils.toHexString(new byte[]{event.getType()}) + ",State = " + event.isSuccess());
        if (event.isSuccess()) {
            commandQueue.onResponse(event.getType());
            // An acknowledged unbind request also clears bind state on the device controller,
            // after the registry has been told.
            if (event.getType() == CommandCode.COMMAND_REQ_UNBIND) {
                deviceController.cancelBind();
            }
        } else {
            Log.d(TAG, "responseStateReturn: 响应状态错误");
        }
    }

    public final void handleAlarmClockReturn(Object payload) {
        // The list's element type is not checked; every element is cast to AlarmInfo when read.
        if (payload instanceof ArrayList<?>) {
            ArrayList<AlarmInfo> alarmList = (ArrayList<AlarmInfo>) payload;
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Query<Remind> remindQuery = dbHelper.getRemindQuery().equal(RemindEntityInfo.remindType, 3L).build();
            // All stored alarm rows (type 3) are loaded first, so they can be removed and their
            // objects reused below.
            List<Remind> remindList = remindQuery.find();
            if (!alarmList.isEmpty()) {
                // Old alarm rows are removed before the new set is put, so alarms the device no
                // longer reports do not stay stored.
                remindBox.remove(remindList);
                int len = alarmList.size();
                ArrayList<Remind> alarms = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    AlarmInfo alarmClock = alarmList.get(i);
                    Log.d(TAG, "alarmClockReturn:  alarmClock = " + alarmClock.toString());
                    Remind remind;
                    // Stored objects are reused in order and extra alarms get new objects.
                    // Example: with 2 stored rows and 3 alarms from the device, alarms 0 and 1
                    // reuse the stored objects and alarm 2 gets a new Remind.
                    if (i < remindList.size()) {
                        remind = remindList.get(i);
                    } else {
                        remind = new Remind();
                    }
                    remind.setRemindType(3);
                    remind.setAlarmType(alarmClock.getType());
                    remind.setEnable(alarmClock.isEnable());
                    remind.setStartHour(alarmClock.getHour());
                    remind.setStartMinute(alarmClock.getMinute());
                    remind.setRepeat(alarmClock.getRepeat());
                    remind.setRingEnable(alarmClock.isRingEnable());
                    remind.setRingIndex(alarmClock.getRingNumber());
                    alarms.add(remind);
                }
                // The whole alarm set is written in one put call.
                remindBox.put(alarms);
            } else {
                // An empty alarm list from the device clears every stored alarm.
                remindBox.remove(remindList);
            }
            // The pending alarm request completes whether the list was empty or not. A payload
            // that is not a list never reaches this call.
            commandQueue.onReturn(CommandCode.COMMAND_SET_ALARM_CLOCK);
        }
    }

    public final void handleBatteryReturn(byte opcode, Object payload) {
        // Only the battery level is kept; the registry is then told the battery request finished.
        if (payload instanceof BatteryReturn) {
            Log.d(TAG, "batteryReturn: " + payload.toString());
            BatteryReturn batteryReturn = (BatteryReturn) payload;
            settingsStore.setBleDeviceBattery(batteryReturn.getBattery());
            commandQueue.onReturn(opcode);
        }
    }

    public final void handleContactsTotalReturn(byte opcode, Object payload) {
        // The Integer payload is the device's contact total. It is stored and then the request
        // completes.
        if (payload instanceof Integer) {
            Log.d(TAG, "batteryReturn: " + payload.toString());
            int b = (Integer) payload;
            settingsStore.setBleContactsTotal(b);
            commandQueue.onReturn(opcode);
        }
    }

    public final void handleVersionReturn(byte opcode, Object payload) {
        // Protocol, firmware and UI version strings are stored before the request completes, so
        // all three are written together.
        if (payload instanceof VersionReturn) {
            Log.d(TAG, "versionReturn: " + payload.toString());
            VersionReturn versionReturn = (VersionReturn) payload;
            settingsStore.setBlePactVersion(versionReturn.getPactVersion());
            settingsStore.setBleFirmwaVersion(versionReturn.getFirmwareVersion());
            settingsStore.setBleUiVersion(versionReturn.getUiVersion());
            commandQueue.onReturn(opcode);
        }
    }

    public final void handleBindReturn(byte opcode, Object payload) {
        // 绑定返回
        if (payload instanceof BindResponse) {
            BindResponse bindResponse = (BindResponse) payload;
            int state = bindResponse.getState();
            if (state == 0) {
                int fcAns = bindResponse.getFunctionConfig();
                int fcAnt = bindResponse.getFunctionConfigExtra();
                // 版本特殊处理
                int serialNum = bindResponse.getSerialNumber();
                // The raw serial number may be rewritten from the firmware version before it is
                // stored; see resolveDeviceType.
                serialNum = resolveDeviceType(bindResponse, serialNum);
                // 协议版本
                settingsStore.setBlePactVersion(bindResponse.getPactVersion());

                // 固件版本
                settingsStore.setBleFirmwaVersion(bindResponse.getFirmwareVersion());

                settingsStore.setBleSerialNumber(serialNum);

                // 功能标识
                int functionConfig = fcAns;
                settingsStore.setBleFunctionConfig(functionConfig);
                int functionConfig1 = fcAnt;
                settingsStore.setBleFunctionConfig1(functionConfig1);

                String uiVersion = bindResponse.getUiVersion();
                settingsStore.setBleUiVersion(uiVersion);

                // Bit 9 (0x200) of the first function word clear forces the metric flag on. A set
                // bit leaves the stored unit choice unchanged.
                boolean isC = (fcAns & 0x200) != 0;
                if (!isC) {
                    settingsStore.setBleMetricSystem(true);
                }

                // 由功能标识组合首页模块的位掩码
                int tempMeasured = (TemperatureUtils.supportsTemperature(functionConfig1) ? 1 : 0) & ((functionConfig >> 13) & 0x01);
                // Bit 7 of the second function word moves to bit 9 of the home-module mask.
                int dialCustom = ((functionConfig1 >> 7) & 0x01) << 9;
                // Layout: bits 0-2 copy the low three bits of the first word, bit 3 is always set,
                // bit 4 is temperature, bit 5 is bit 19 of the first word, and bits 6-8 are bits
                // 11-13 of the second word. Example: first word 0x2005, second 0x80 with
                // temperature supported gives 0x10 | 0xD | 0x200 = 0x21D.
                int homeModule = tempMeasured << 4 | (functionConfig & 7 | 8) | ((functionConfig >> 19) & 0x01) << 5
                        | ((functionConfig1 >> 11) & 0x01) << 6 | ((functionConfig1 >> 12) & 0x01) << 7
                        | ((functionConfig1 >> 13) & 0x01) << 8 | dialCustom;
                // Bit 16 of the second function word selects the large contact list.
                boolean contactsLarge = ((functionConfig1 >> 16) & 0x01) == 1;

                int homeModuleMask;
                // On the first bind every capability bit is kept (mask 0x3FF). Later binds keep
                // only bits already in the stored module set plus the dial-custom bit, so modules
                // turned off earlier stay off. Example: stored 0x00F with homeModule 0x21D stores
                // 0x20D.
                if (settingsStore.isFirstSetHomeModule()) {
                    settingsStore.setFirstSetHomeModule(false);
                    homeModuleMask = 0x3FF;
                } else {
                    homeModuleMask = dialCustom | settingsStore.getHomeModule();
                }

                settingsStore.setHomeModule(homeModule & homeModuleMask);

                settingsStore.setBleContactsLarge(contactsLarge);

                //设置蓝牙拨打电话权限
                boolean isConnectCallBt = (functionConfig & 0x200000) != 0;
                settingsStore.setConnectCallBt(isConnectCallBt & settingsStore.isConnectCallBt());

                // The bind is confirmed and the command completed only after every capability
                // setting above has been stored.
                deviceController.confirmBind();

                commandQueue.onReturn(opcode);
                Log.d(TAG, "bindReturn: bindResponse = " + bindResponse.toString());
            } else if (state == 1) {
                deviceController.cancelBind();
            }
        }
    }

    /**
     * Maps some serial numbers to another device type using the firmware version string, which
     * must split into four dot-separated numeric parts to change anything. A non-numeric part
     * makes Integer.valueOf throw NumberFormatException.
     */
    public final int resolveDeviceType(BindResponse bindResponse, int serialNum) {
        if (serialNum == 0x6d || serialNum == 0x72) {
            String[] strSub = bindResponse.getFirmwareVersion().split("\\.");
            if (strSub.length == 4 && Integer.valueOf(strSub[3]) < 6) {
                serialNum = 0x01;
            }
        }
        // Serial 0x74 is checked after the first rule, so a serial already changed to 0x01 never
        // reaches it.
        if (serialNum == 0x074) {
            String[] strSub = bindResponse.getFirmwareVersion().split("\\.");
            if (strSub.length == 4) {
                String strFirm = strSub[1] + strSub[2] + strSub[3];

                int int_strFirm = Integer.valueOf(strFirm);

                if (int_strFirm <= 114 && int_strFirm >= 111) {
                    serialNum = 0;
                }
            }
        }
        return serialNum;
    }

    public final void handleOxygenReturn(Object payload) {
        // Merges one day of oxygen readings into the box: readings are keyed by minute, matched to
        // stored rows for the same date and address, then updated or created and saved in one
        // batch.
        synchronized (this) {
            if (payload instanceof OxygenReturn) {
                Box<Oxygen> oxygenBox = dbHelper.getOxygenBox();
                QueryBuilder<Oxygen> oxygenQueryBuilder = dbHelper.getOxygenQuery();
                OxygenReturn oxygenReturn = (OxygenReturn) payload;
                // The device sends a two-digit year, so 2000 is added; a year byte of 24 is stored
                // as 2024.
                int year = oxygenReturn.getYear() + 2000;
                int month = oxygenReturn.getMonth();
                int day = oxygenReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<OxygenReturn.Item> values = oxygenReturn.getValues();

                //以分钟为key，去除无效数据
                SparseArray<OxygenReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    OxygenReturn.Item info = values.get(i);
                    int minutes = info.getMinute();
                    // Minute 0 or a value of 0 marks an empty slot, and such entries are never
                    // stored.
                    if (minutes == 0 || info.getValue() == 0) {
                        continue;
                    }
                    currentArray.put(minutes, info);
                }

                //查询
                List<Oxygen> oxygens = oxygenQueryBuilder
                        .equal(OxygenEntityInfo.date, dateString)
                        .equal(OxygenEntityInfo.bleAddress, address)
                        .build().find();

                SparseArray<Oxygen> updateArray = new SparseArray<>();
                for (Oxygen oxygen : oxygens) {
                    // Stored rows hold the minute in their timestamp field, so this index matches
                    // stored rows against incoming minutes.
                    updateArray.put(oxygen.getTimestamp(), oxygen);
                }
                List<Oxygen> savedOxygens = new ArrayList<>(); //待存入的集合
                int networkSize = currentArray.size();
                // SparseArray keeps keys sorted, so readings are visited in ascending minute
                // order, whatever order the device sent them in.
                for (int i = 0; i < networkSize; i++) {
                    OxygenReturn.Item networkInfo = currentArray.valueAt(i);
                    Oxygen oxygen = updateArray.get(networkInfo.getMinute());
                    if (oxygen == null) {
                        oxygen = new Oxygen();
                        oxygen.setUpload(false);
                        oxygen.setBleAddress(address);
                        oxygen.setDate(dateString);
                        oxygen.setDateYear(year);
                        oxygen.setDateMonth(month);
                        oxygen.setDateDay(day);
                        oxygen.setDateWeek(week);
                        oxygen.setTimestamp(networkInfo.getMinute());
                    }
                    oxygen.setValue(networkInfo.getValue());
                    // Every row from this batch stores the raw bytes of the whole reply, not just
                    // its own reading.
                    oxygen.setData(oxygenReturn.getRawData());
                    savedOxygens.add(oxygen);
                }
                if (!savedOxygens.isEmpty()) {
                    oxygenBox.put(savedOxygens);
                    // Only when the batch is for today, the last saved row (the latest minute) is
                    // pushed to DataManager.
                    if (DateUtils2.getToday().equals(dateString)) {
                        Oxygen oxygen = savedOxygens.get(savedOxygens.size() - 1);
                        dataNotifier.notifyOxygen(oxygen);
                    }
                }
                Log.d(TAG, "oxygensReturn----------------");
            }
        }
    }

    public final void handleBloodFatReturn(Object payload) {
        // Merges one day of blood-fat readings. The flow matches the oxygen handler: keyed by
        // minute, matched on date and address, updated or created, and saved in one batch.
        synchronized (this) {
            if (payload instanceof BloodFatReturn) {
                Box<BloodFat> bloodFatBox = dbHelper.getBloodFatBox();
                QueryBuilder<BloodFat> bloodFatQueryBuilder = dbHelper.getBloodFatQuery();
                BloodFatReturn bloodFatReturn = (BloodFatReturn) payload;

                int year = bloodFatReturn.getYear() + 2000;
                int month = bloodFatReturn.getMonth();
                int day = bloodFatReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<BloodFatReturn.Item> values = bloodFatReturn.getValues();

                //以分钟为key，去除无效数据
                SparseArray<BloodFatReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    BloodFatReturn.Item info = values.get(i);
                    int minutes = info.getMinute();
                    // Only total cholesterol decides whether a reading is empty. A zero
                    // triglyceride, HDL or LDL value is still stored.
                    if (minutes == 0 || info.getTotalCholesterol() == 0) {
                        continue;
                    }
                    currentArray.put(minutes, info);
                }
                //查询
                List<BloodFat> bloodFats = bloodFatQueryBuilder
                        .equal(BloodFatEntityInfo.date, dateString)
                        .equal(BloodFatEntityInfo.bleAddress, address)
                        .build().find();
                SparseArray<BloodFat> updateArray = new SparseArray<>();
                for (BloodFat fat : bloodFats) {
                    updateArray.put(fat.getTimestamp(), fat);
                }

                List<BloodFat> savedBloodFats = new ArrayList<>(); //待存入的集合
                int networkSize = currentArray.size();
                for (int i = 0; i < networkSize; i++) {
                    BloodFatReturn.Item networkInfo = currentArray.valueAt(i);
                    BloodFat fat = updateArray.get(networkInfo.getMinute());
                    if (fat == null) {
                        fat = new BloodFat();
                        fat.setUpload(false);
                        fat.setBleAddress(address);
                        fat.setDate(dateString);
                        fat.setDateYear(year);
                        fat.setDateMonth(month);
                        fat.setDateDay(day);
                        fat.setDateWeek(week);
                        fat.setTimestamp(networkInfo.getMinute());
                    }
                    fat.setCholesterol(networkInfo.getTotalCholesterol());
                    fat.setTriglyceride(networkInfo.getTriglyceride());
                    // HDL is stored as the high cholesterol value and LDL as the low one.
                    fat.setHighCholesterol(networkInfo.getHdl());
                    fat.setLowCholesterol(networkInfo.getLdl());
                    fat.setData(bloodFatReturn.getRawData());
                    savedBloodFats.add(fat);
                }
                if (!savedBloodFats.isEmpty()) {
                    bloodFatBox.put(savedBloodFats);
                    // Today's newest blood-fat row goes to EventBusHelper, not DataManager.
                    if (DateUtils2.getToday().equals(dateString)) {
                        BloodFat fat = savedBloodFats.get(savedBloodFats.size() - 1);
                        healthNotifier.notifyBloodFat(fat);
                    }
                }
                Log.d(TAG, "bloodFatReturn----------------");
            }
        }
    }

    public final void handleBloodSugarReturn(Object payload) {
        // Merges one day of blood-sugar readings with the same keyed-by-minute update-or-create
        // flow as the oxygen handler.
        synchronized (this) {
            if (payload instanceof BloodSugarReturn) {
                Box<BloodSugar> bloodSugarBox = dbHelper.getBloodSugarBox();
                QueryBuilder<BloodSugar> bloodSugarQueryBuilder = dbHelper.getBloodSugarQuery();
                BloodSugarReturn bloodSugar = (BloodSugarReturn) payload;
                int year = bloodSugar.getYear() + 2000;
                int month = bloodSugar.getMonth();
                int day = bloodSugar.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<BloodSugarReturn.Item> values = bloodSugar.getValues();

                SparseArray<BloodSugarReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    BloodSugarReturn.Item info = values.get(i);

                    int minutes = info.getMinute();
                    if (minutes == 0 || info.getValue() == 0) {
                        continue;
                    }
                    currentArray.put(minutes, info);
                }
                //查询
                List<BloodSugar> bloodSugars = bloodSugarQueryBuilder
                        .equal(BloodSugarEntityInfo.date, dateString)
                        .equal(BloodSugarEntityInfo.bleAddress, address)
                        .build().find();
                SparseArray<BloodSugar> updateArray = new SparseArray<>();
                for (BloodSugar sugar : bloodSugars) {
                    // Incoming minutes are matched against the timestamp field of stored rows for
                    // the same date and address.
                    updateArray.put(sugar.getTimestamp(), sugar);
                }
                List<BloodSugar> savedBloodSugars = new ArrayList<>(); //待存入的集合
                int networkSize = currentArray.size();
                for (int i = 0; i < networkSize; i++) {
                    BloodSugarReturn.Item networkInfo = currentArray.valueAt(i);
                    BloodSugar sugar = updateArray.get(networkInfo.getMinute());
                    if (sugar == null) {
                        sugar = new BloodSugar();
                        sugar.setUpload(false);
                        sugar.setBleAddress(address);
                        sugar.setDate(dateString);
                        sugar.setDateYear(year);
                        sugar.setDateMonth(month);
                        sugar.setDateDay(day);
                        sugar.setDateWeek(week);
                        sugar.setTimestamp(networkInfo.getMinute());
                    }
                    sugar.setValue(networkInfo.getValue());
                    sugar.setData(bloodSugar.getRawData());
                    savedBloodSugars.add(sugar);
                }
                if (!savedBloodSugars.isEmpty()) {
                    bloodSugarBox.put(savedBloodSugars);
                    // Today's newest row, the latest minute after the sorted walk, is pushed to
                    // EventBusHelper.
                    if (DateUtils2.getToday().equals(dateString)) {
                        BloodSugar sugar = savedBloodSugars.get(savedBloodSugars.size() - 1);
                        healthNotifier.notifyBloodSugar(sugar);
                    }
                }
                Log.d(TAG, "bloodSugarReturn----------------");
            }
        }
    }

    public final void handleUricAcidReturn(Object payload) {
        // Merges one day of uric-acid readings with the same keyed-by-minute update-or-create flow
        // as the oxygen handler.
        synchronized (this) {
            if (payload instanceof UricAcidReturn) {
                Box<UricAcid> uricAcidBox = dbHelper.getUricAcidBox();
                QueryBuilder<UricAcid> uricAcidQueryBuilder = dbHelper.getUricAcidQuery();
                UricAcidReturn uricAcid = (UricAcidReturn) payload;
                int year = uricAcid.getYear() + 2000;
                int month = uricAcid.getMonth();
                int day = uricAcid.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<UricAcidReturn.Item> values = uricAcid.getValues();

                SparseArray<UricAcidReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    UricAcidReturn.Item info = values.get(i);
                    int minutes = info.getMinute();
                    // Entries at minute 0 or with a zero value are skipped, so they never create
                    // or overwrite a row.
                    if (minutes == 0 || info.getValue() == 0) {
                        continue;
                    }
                    currentArray.put(minutes, info);
                }
                //查询
                List<UricAcid> uricAcids = uricAcidQueryBuilder
                        .equal(UricAcidEntityInfo.date, dateString)
                        .equal(UricAcidEntityInfo.bleAddress, address)
                        .build().find();
                SparseArray<UricAcid> updateArray = new SparseArray<>();
                for (UricAcid acid : uricAcids) {
                    updateArray.put(acid.getTimestamp(), acid);
                }

                List<UricAcid> savedUricAcids = new ArrayList<>(); //待存入的集合
                int networkSize = currentArray.size();
                for (int i = 0; i < networkSize; i++) {
                    UricAcidReturn.Item networkInfo = currentArray.valueAt(i);
                    UricAcid acid = updateArray.get(networkInfo.getMinute());
                    if (acid == null) {
                        acid = new UricAcid();
                        acid.setUpload(false);
                        acid.setBleAddress(address);
                        acid.setDate(dateString);
                        acid.setDateYear(year);
                        acid.setDateMonth(month);
                        acid.setDateDay(day);
                        acid.setDateWeek(week);
                        acid.setTimestamp(networkInfo.getMinute());
                    }
                    acid.setValue(networkInfo.getValue());
                    acid.setData(uricAcid.getRawData());
                    savedUricAcids.add(acid);
                }
                if (!savedUricAcids.isEmpty()) {
                    uricAcidBox.put(savedUricAcids);
                    // Only today's batches notify EventBusHelper, with the latest-minute row.
                    if (DateUtils2.getToday().equals(dateString)) {
                        UricAcid acid = savedUricAcids.get(savedUricAcids.size() - 1);
                        healthNotifier.notifyUricAcid(acid);
                    }
                }
                Log.d(TAG, "uricAcidReturn----------------");
            }
        }
    }

    public final void handleTemperatureReturn(Object payload) {
        // Merges one day of temperature readings. Unlike the other series, items carry seconds of
        // the day, are keyed by the derived minute, and stored rows are looked up one minute at a
        // time.
        synchronized (this) {
            if (payload instanceof TemperatureReturn) {
                Box<Temperature> temperatureBox = dbHelper.getTemperatureBox();
                TemperatureReturn temperature = (TemperatureReturn) payload;
                int year = temperature.getYear() + 2000;
                int month = temperature.getMonth();
                int day = temperature.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<TemperatureReturn.Item> values = temperature.getValues();

                //以分钟为key，去除无效数据,并且过滤后期数据
                int currentMinutes = CalendarUtil.getHour(new Date()) * 60 + CalendarUtil.getMinute(new Date());
                // Drops readings later than now only when the batch is for today; batches for
                // other days keep every slot.
                boolean isToday = DateUtils2.formatDate(new Date()).equals(dateString);
                SparseArray<TemperatureReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    TemperatureReturn.Item info = values.get(i);
                    int seconds = info.getSeconds();
                    if (seconds == 0 || info.getValue() == 0) {
                        continue;
                    }
                    // 按60换算为分钟
                    int minutes = (int) MathUtil.divide(seconds, 60.0, 0);
                    //过滤当天当前时间之后的数据
                    if (!isToday || minutes <= currentMinutes) {
                        currentArray.put(minutes, info);
                    }
                }

                int networkSize = currentArray.size();

                List<Temperature> currentTemperatures = new ArrayList<>();
                for (int i = 0; i < networkSize; i++) {
                    TemperatureReturn.Item networkInfo = currentArray.valueAt(i);
                    int minutes = currentArray.keyAt(i);
                    int kev = networkInfo.getSeconds();
                    // One query per minute matches on the separate minute field, because the
                    // timestamp field of temperature rows holds seconds.
                    Temperature temSavedData = dbHelper.getTemperatureQuery()
                            .equal(TemperatureEntityInfo.date, dateString)
                            .equal(TemperatureEntityInfo.bleAddress, address)
                            .equal(TemperatureEntityInfo.minute, minutes)
                            .build().findFirst();

                    if (temSavedData == null) {
                        temSavedData = new Temperature();
                        temSavedData.setUpload(false);
                        temSavedData.setBleAddress(address);
                        temSavedData.setDate(dateString);
                        temSavedData.setDateYear(year);
                        temSavedData.setDateMonth(month);
                        temSavedData.setDateDay(day);
                        temSavedData.setDateWeek(week);
                        // The timestamp keeps the original seconds and the minute goes in its own
                        // field, unlike the other series, where the timestamp is the minute.
                        temSavedData.setTimestamp(kev);
                        temSavedData.setMinute(minutes);
                    }
                    temSavedData.setValue(networkInfo.getValue());
                    temSavedData.setData(temperature.getRawData());
                    currentTemperatures.add(temSavedData);
                }

                if (!currentTemperatures.isEmpty()) {
                    temperatureBox.put(currentTemperatures);
                    // The latest-minute row of today's batch is pushed to DataManager.
                    if (DateUtils2.getToday().equals(dateString)) {
                        Temperature acid = currentTemperatures.get(currentTemperatures.size() - 1);
                        dataNotifier.notifyTemperature(acid);
                    }
                }

                Log.d(TAG, "tempsReturn----------------");
            }
        }
    }

    public final void handleStepsReturn(Object payload) {
        // Handles one day of step data in which the last item is the day total and each item
        // before it is a period record. Period rows have dayData false; the total is a single
        // dayData-true row.
        synchronized (this) {

            if (payload instanceof StepsReturn) {
                Box<Steps> stepsBox = dbHelper.getStepsBox();
                StepsReturn stepsReturn = (StepsReturn) payload;
                int year = stepsReturn.getYear() + 2000;
                int month = stepsReturn.getMonth();
                int day = stepsReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<StepsReturn.Item> values = stepsReturn.getValues();
                int networkSize = values.size();
                List<Steps> newStepsList = new ArrayList<>();

                // The loop stops before the last item, which is read separately as the day total.
                for (int i = 0; i < networkSize - 1; i++) {
                    StepsReturn.Item networkInfo = values.get(i);
                    int timestamp = networkInfo.getTimestamp(); //时间数据
                    int energy = networkInfo.getEnergy();
                    // An energy of 0 marks an empty period, which is skipped without touching any
                    // stored row.
                    if (energy == 0) {
                        continue;
                    }

                    //每条先查询库中已有的记录
                    Steps newStepsItem = dbHelper.getStepsQuery()
                            .equal(StepsEntityInfo.bleAddress, address)
                            .equal(StepsEntityInfo.date, dateString)
                            .equal(StepsEntityInfo.dayData, false)
                            .equal(StepsEntityInfo.timestamp, timestamp)
                            .build().findFirst();

                    if (newStepsItem == null) {
                        newStepsItem = new Steps();
                        // The hour is computed only for new rows; an updated row keeps the hour it
                        // was stored with.
                        int hourOfDay = DateUtils2.getHourOfDay(timestamp);
                        newStepsItem.setUpload(false);
                        newStepsItem.setDayData(false);
                        newStepsItem.setBleAddress(address);
                        newStepsItem.setDate(dateString);
                        newStepsItem.setDateYear(year);
                        newStepsItem.setDateMonth(month);
                        newStepsItem.setDateDay(day);
                        newStepsItem.setDateWeek(week);
                        newStepsItem.setDateHour(hourOfDay);
                        newStepsItem.setTimestamp(timestamp);
                    }

                    newStepsItem.setSteps(networkInfo.getStep());
                    // The energy field is stored as the row's mode.
                    newStepsItem.setMode(energy);
                    newStepsItem.setCalorie(networkInfo.getCalories());
                    newStepsItem.setDistance(networkInfo.getDistance());
                    newStepsItem.setTime(networkInfo.getDuration());
                    //把新的数据加入带到待存入的集合
                    newStepsList.add(newStepsItem);
                }

                //当日总数据
                StepsReturn.Item totalInfo = values.get(networkSize - 1);
                if (totalInfo.getEnergy() == 0) {
                    // A zero-energy total ends the handler. The period rows built above are put
                    // only together with the total, so none of them are saved either.
                    return;
                }
                // At most one day-total row per date and address is kept; it is found here or
                // created below.
                Steps stepsItem = dbHelper.getStepsQuery()
                        .equal(StepsEntityInfo.date, dateString)
                        .equal(StepsEntityInfo.bleAddress, address)
                        .equal(StepsEntityInfo.dayData, true)
                        .build().findFirst();

                if (stepsItem == null) {
                    stepsItem = new Steps();
                    stepsItem.setUpload(false);
                    stepsItem.setDayData(true);
                    stepsItem.setBleAddress(address);
                    stepsItem.setDate(dateString);
                    stepsItem.setDateYear(year);
                    stepsItem.setDateMonth(month);
                    stepsItem.setDateDay(day);
                    stepsItem.setDateWeek(week);
                }
                stepsItem.setSteps(totalInfo.getStep());
                stepsItem.setMode(totalInfo.getEnergy());
                stepsItem.setCalorie(totalInfo.getCalories());
                stepsItem.setDistance(totalInfo.getDistance());
                stepsItem.setTime(totalInfo.getDuration());
                newStepsList.add(stepsItem);
                // Period rows and the total are written in one put call.
                stepsBox.put(newStepsList);
                // Only today's total, not the period rows, is pushed to DataManager.
                if (DateUtils2.getToday().equals(dateString)) {
                    dataNotifier.notifySteps(stepsItem);
                }

                Log.d(TAG, "stepsReturn ----------------");
            }
        }
    }

    public final void handleSleepReturn(Object payload) {
        // Stores one day of sleep stages. A day is written only once: if any sleep row already
        // exists for that date and address, the whole reply is ignored.
        synchronized (this) {
            if (payload instanceof SleepReturn) {
                Box<Sleep> sleepBox = dbHelper.getSleepBox();
                QueryBuilder<Sleep> sleepQueryBuilder = dbHelper.getSleepQuery();
                SleepReturn sleepReturn = (SleepReturn) payload;
                int year = sleepReturn.getYear() + 2000;
                int month = sleepReturn.getMonth();
                int day = sleepReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                String address = settingsStore.getDeviceAddress();
                Sleep sleep = sleepQueryBuilder
                        .equal(SleepEntityInfo.date, dateString)
                        .equal(SleepEntityInfo.bleAddress, address)
                        .build().findFirst();
                // Returning here means a later resend for the same day never replaces or adds
                // stages.
                if (sleep != null) {
                    return;
                }
                int week = DateUtils2.getWeek(dateString);
                ArrayList<SleepReturn.Item> values = sleepReturn.getValues();
                int networkSize = values.size();
                List<Sleep> savedUricAcids = new ArrayList<>(); //待加入库
                for (int i = 0; i < networkSize; i++) {
                    SleepReturn.Item networkInfo = values.get(i);
                    // Items with timestamp 0 are empty slots and are skipped.
                    if (networkInfo.getTimestamp() == 0) {
                        continue;
                    }
                    sleep = new Sleep();
                    sleep.setUpload(false);
                    sleep.setBleAddress(address);
                    sleep.setDate(dateString);
                    sleep.setDateYear(year);
                    sleep.setDateMonth(month);
                    sleep.setDateDay(day);
                    sleep.setDateWeek(week);
                    sleep.setTimestamp(networkInfo.getTimestamp());
                    sleep.setMode(networkInfo.getSleepType());
                    // Each stage row keeps its own item's raw bytes, unlike the per-minute series,
                    // which store the whole reply's bytes.
                    sleep.setData(networkInfo.getRawData());
                    savedUricAcids.add(sleep);

                }
                if (!savedUricAcids.isEmpty()) {
                    sleepBox.put(savedUricAcids);
                    // The last item in device order is the one pushed for today, since sleep items
                    // are not re-sorted.
                    if (DateUtils2.getToday().equals(dateString)) {
                        sleep = savedUricAcids.get(savedUricAcids.size() - 1);
                        dataNotifier.notifySleep(sleep);
                    }
                }

                Log.d(TAG, "sleepsReturn ----------------");
            }
        }
    }

    public final void handleHeartRateReturn(Object payload) {
        // Merges one day of heart-rate readings keyed by minute and, for today's batch, drops
        // readings later than the current minute before updating or creating rows.
        synchronized (this) {
            if (payload instanceof HeartRateReturn) {
                Box<HeartRate> heartRateBox = dbHelper.getHeartRateBox();
                QueryBuilder<HeartRate> heartRateQueryBuilder = dbHelper.getHeartRateQuery();
                HeartRateReturn heartRateReturn = (HeartRateReturn) payload;
                int year = heartRateReturn.getYear() + 2000;
                int month = heartRateReturn.getMonth();
                int day = heartRateReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);

                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<HeartRateReturn.Item> values = heartRateReturn.getValues();

                //以分钟为key，去除无效数据
                int currentMinutes = CalendarUtil.getHour(new Date()) * 60 + CalendarUtil.getMinute(new Date());
                boolean isToday = DateUtils2.formatDate(new Date()).equals(dateString);
                SparseArray<HeartRateReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    HeartRateReturn.Item info = values.get(i);
                    int minutes = info.getMinute();
                    if (minutes == 0 || info.getValue() == 0) {
                        continue;
                    }
                    //过滤当天当前时间之后的数据
                    if (!isToday) {
                        currentArray.put(minutes, info);
                    } else if (minutes <= currentMinutes) {
                        currentArray.put(minutes, info);
                    }
                }
                //查询
                List<HeartRate> heartRates = heartRateQueryBuilder
                        .equal(HeartRateEntityInfo.date, dateString)
                        .equal(HeartRateEntityInfo.bleAddress, address)
                        .build().find();

                SparseArray<HeartRate> updateArray = new SparseArray<>();
                for (HeartRate rate : heartRates) {
                    // Stored rows hold the minute in their timestamp, so they are indexed by it
                    // for matching.
                    updateArray.put(rate.getTimestamp(), rate);
                }

                List<HeartRate> savedHeartRateList = new ArrayList<>(); //待加入库
                int networkSize = currentArray.size();
                for (int i = 0; i < networkSize; i++) {
                    HeartRateReturn.Item networkInfo = currentArray.valueAt(i);
                    int minutes = networkInfo.getMinute();
                    HeartRate heartRate = updateArray.get(minutes);
                    if (heartRate == null) {
                        heartRate = new HeartRate();
                        heartRate.setUpload(false);
                        heartRate.setBleAddress(address);
                        heartRate.setDate(dateString);
                        heartRate.setDateYear(year);
                        heartRate.setDateMonth(month);
                        heartRate.setDateDay(day);
                        heartRate.setDateWeek(week);
                        heartRate.setTimestamp(minutes);
                    }

                    heartRate.setValue(networkInfo.getValue());
                    heartRate.setData(heartRateReturn.getRawData());
                    savedHeartRateList.add(heartRate);
                }
                if (!savedHeartRateList.isEmpty()) {
                    heartRateBox.put(savedHeartRateList);
                    // Today's latest-minute row is pushed to DataManager.
                    if (DateUtils2.getToday().equals(dateString)) {
                        HeartRate sleep = savedHeartRateList.get(savedHeartRateList.size() - 1);
                        dataNotifier.notifyHeartRate(sleep);
                    }
                }
            }
        }
    }

    public final void handlePressureReturn(Object payload) {
        // Merges one day of blood-pressure readings with the keyed-by-minute update-or-create flow
        // used for oxygen.
        synchronized (this) {
            if (payload instanceof PressureReturn) {
                Box<Pressure> pressureBox = dbHelper.getPressureBox();
                QueryBuilder<Pressure> pressureQueryBuilder = dbHelper.getPressureQuery();
                PressureReturn pressureReturn = (PressureReturn) payload;
                int year = pressureReturn.getYear() + 2000;
                int month = pressureReturn.getMonth();
                int day = pressureReturn.getDay();
                Date date = DateUtils2.getDate(year, month, day);
                String dateString = DateUtils2.formatDate(date);
                int week = DateUtils2.getWeek(dateString);
                String address = settingsStore.getDeviceAddress();
                ArrayList<PressureReturn.Item> values = pressureReturn.getValues();

                //以分钟为key，去除无效数据
                SparseArray<PressureReturn.Item> currentArray = new SparseArray<>();
                for (int i = 0; i < values.size(); i++) {
                    PressureReturn.Item info = values.get(i);
                    int minutes = info.getMinute();
                    // A reading counts only when both the high and the low pressure are non-zero.
                    if (minutes == 0 || info.getHighPressure() == 0 || info.getLowPressure() == 0) {
                        continue;
                    }
                    currentArray.put(minutes, info);
                }

                //查询
                List<Pressure> pressureArrayList = pressureQueryBuilder
                        .equal(PressureEntityInfo.date, dateString)
                        .equal(PressureEntityInfo.bleAddress, address)
                        .build().find();
                SparseArray<Pressure> updateArray = new SparseArray<>();
                for (Pressure pressure : pressureArrayList) {
                    updateArray.put(pressure.getTimestamp(), pressure);
                }
                List<Pressure> savedPressureList = new ArrayList<>(); //待存入的集合
                int networkSize = currentArray.size();
                for (int i = 0; i < networkSize; i++) {
                    PressureReturn.Item networkInfo = currentArray.valueAt(i);
                    Pressure pressure = updateArray.get(networkInfo.getMinute());
                    if (pressure == null) {
                        pressure = new Pressure();
                        pressure.setUpload(false);
                        pressure.setBleAddress(address);
                        pressure.setDate(dateString);
                        pressure.setDateYear(year);
                        pressure.setDateMonth(month);
                        pressure.setDateDay(day);
                        pressure.setDateWeek(week);
                        pressure.setTimestamp(networkInfo.getMinute());
                    }
                    pressure.setHighValue(networkInfo.getHighPressure());
                    pressure.setLowValue(networkInfo.getLowPressure());
                    pressure.setData(pressureReturn.getRawData());
                    savedPressureList.add(pressure);
                }
                if (!savedPressureList.isEmpty()) {
                    pressureBox.put(savedPressureList);
                    // Today's latest-minute row is pushed to DataManager.
                    if (DateUtils2.getToday().equals(dateString)) {
                        Pressure pressure = savedPressureList.get(savedPressureList.size() - 1);
                        dataNotifier.notifyPressure(pressure);
                    }
                }
                Log.d(TAG, "pressuresReturn ----------------");
            }
        }
    }

    public final void handleFunctionReturn(Object payload) {
        // Stores the device function serial and a dash-joined string of the first count ids.
        if (payload instanceof FunctionReturn) {
            FunctionReturn functionReturn = (FunctionReturn) payload;
            Log.d(TAG, "functionReturn: functionReturn = " + functionReturn.toString());
            int dataSerial = functionReturn.getSerial();
            //ids的总数长度
            int dataLength = functionReturn.getCount();
            int[] idArray = functionReturn.getIds();
            StringBuilder idString = new StringBuilder();
            // Reads count entries from the id array, so the array must hold at least that many.
            // Example: ids [3, 7] with count 2 gives "3-7-" with a trailing dash.
            for (int i = 0; i < dataLength; i++) {
                idString.append(idArray[i]);
                idString.append("-");
            }
            settingsStore.setDeviceFunction(dataSerial);
            settingsStore.setFunctionSerial(String.valueOf(idString));

            // The second copy is written only while it is empty, so it keeps the first list ever
            // received while the main serial follows every reply.
            if (TextUtils.isEmpty(settingsStore.getFunctionSerial1())) {
                settingsStore.setFunctionSerial1(String.valueOf(idString));
            }
        }
    }

    public final void handleRemindReturn(Object payload) {
        // Keeps one Remind row of type 29 with the reported enable flag and interval. This handler
        // runs for the temperature-detect setting reply.
        if (payload instanceof ReminderSettings) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            QueryBuilder<Remind> remindQueryBuilder = dbHelper.getRemindQuery();
            Query<Remind> remindQuery = remindQueryBuilder.equal(RemindEntityInfo.remindType, 29L).build();
            Remind remind = remindQuery.findFirst();
            if (remind == null) {
                remind = new Remind();
            }
            ReminderSettings remindReturn = (ReminderSettings) payload;
            // The type is set so a newly created row is found by the type-29 query next time.
            remind.setRemindType(29);
            remind.setEnable(remindReturn.isEnabled());
            remind.setInterval(remindReturn.getInterval());
            remindBox.put(remind);
        }
    }

    public final void handleBloodPressureDetectReturn(Object payload) {
        // Keeps one Remind row of type 18 with the blood-pressure detection enable flag and
        // interval.
        if (payload instanceof BloodPressureDetectReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            Remind remind = dbHelper.getRemindQuery().equal(RemindEntityInfo.remindType, 18L).build().findFirst();
            if (remind == null) {
                remind = new Remind();
            }
            BloodPressureDetectReturn detectReturn = (BloodPressureDetectReturn) payload;
            remind.setRemindType(18);
            remind.setEnable(detectReturn.isEnable());
            remind.setInterval(detectReturn.getInterval());
            remindBox.put(remind);
        }
    }

    //    勿扰模式
    public final void handleDoNotDisturbReturn(Object payload) {
        if (payload instanceof DrinkRemindReturn) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            QueryBuilder<Remind> remindQueryBuilder = dbHelper.getRemindQuery();
            Query<Remind> remindQuery = remindQueryBuilder.equal(RemindEntityInfo.remindType, 5L).build();
            Remind remind = remindQuery.findFirst();
            if (remind == null) {
                remind = new Remind();
            }
            DrinkRemindReturn drinkRemind = (DrinkRemindReturn) payload;
            remind.setRemindType(5);
            remind.setEnable(drinkRemind.isEnabled());
            remind.setStartHour(drinkRemind.getStartHour());
            remind.setStartMinute(drinkRemind.getStartMinute());
            remind.setEndHour(drinkRemind.getEndHour());
            remind.setEndMinute(drinkRemind.getEndMinute());
            remindBox.put(remind);
        }
    }

    //    运动目标设置
    public final void handleGoalReturn(byte opcode, Object payload) {
        if (payload instanceof SportModeReturn) {
            SportModeReturn goalReturn = (SportModeReturn) payload;
            String goalJson = new Gson().toJson(goalReturn);
            settingsStore.setBleSportModes(goalJson);
        }
    }

    /**
     * The DialSizeConfig payload is stored as Gson JSON under the QR code setting.
     */
    public final void handleQrCodeReturn(byte opcode, Object payload) {
        if (payload instanceof DialSizeConfig) {
            DialSizeConfig dialSizeConfig = (DialSizeConfig) payload;
            String qrCodeJson = new Gson().toJson(dialSizeConfig);
            settingsStore.setQrCodeInfo(qrCodeJson);
        }
    }

    /**
     * The sport-steps support list is stored as Gson JSON.
     */
    public final void handleSportSupportStepsReturn(byte opcode, Object payload) {
        if (payload instanceof BleSportSupportBean) {
            BleSportSupportBean watchFaceReturn = (BleSportSupportBean) payload;
            String watchFaceJson = new Gson().toJson(watchFaceReturn);
            settingsStore.setBleSportSupportSteps(watchFaceJson);
        }
    }

    /**
     * Stores the integer through setBleDormant and completes the pending request; any other
     * payload type completes nothing.
     */
    public final void handleUnitReturn(byte opcode, Object payload) {
        if (payload instanceof Integer) {
            int unitReturn = (Integer) payload;
            settingsStore.setBleDormant(unitReturn);
            commandQueue.onReturn(opcode);
        }
    }

    /**
     * The Integer payload for opcode 66 is stored as the notify type config.
     */
    public final void handleModeReturn(Object payload) {
        if (payload instanceof Integer) {
            int remindModeReturn = (Integer) payload;
            settingsStore.setNotifyTypeConfig(remindModeReturn);

        }
    }

    /**
     * The Integer reply to the notify setting command is stored as the notify state.
     */
    public final void handleLevelReturn(Object payload) {
        if (payload instanceof Integer) {
            int screenBrightnessReturn = (Integer) payload;
            settingsStore.setNotifyState(screenBrightnessReturn);
        }
    }

    /**
     * The Integer payload for opcode 67 is stored in the second notify state setting.
     */
    public final void handleStyleReturn(Object payload) {
        if (payload instanceof Integer) {
            int styleReturn = (Integer) payload;
            settingsStore.setNotifyState1(styleReturn);
        }
    }

    /**
     * Packs four byte-sized fields into one int, from the high byte down: type, command, total and
     * count.
     */
    public final void handleMoreDialReturn(byte opcode, Object payload) {
        if (payload instanceof MoreDialReturn) {
            LogUtil.debug("MoreDial: " + payload.toString());
            MoreDialReturn dayNightReturn = (MoreDialReturn) payload;
            int type = dayNightReturn.getType();
            int cmd = dayNightReturn.getCommand();
            int many = dayNightReturn.getTotal();
            int count = dayNightReturn.getCount();
            // Each field is masked to 8 bits first. Example: type 1, command 2, total 5, count 3
            // gives 0x01020503.
            int val = ((type & 0xff) << 24) | ((cmd & 0xff) << 16) | ((many & 0xff) << 8) | (count & 0xff);
            settingsStore.setMoreDial(val);
        }
        // Called even when the payload is not a MoreDialReturn, so the request completes either
        // way.
        commandQueue.onReturn(opcode);
    }

    /**
     * Stores the dial count and current dial index from the theme reply.
     */
    public final void handleThemeReturn(byte opcode, Object payload) {
        if (payload instanceof RangeConfig) {
            Log.d(TAG, "themeReturn: " + payload.toString());
            RangeConfig rangeConfig = (RangeConfig) payload;
            settingsStore.setDialCount(rangeConfig.getDialCount());
            settingsStore.setDialIndex(rangeConfig.getDialIndex());
        }
        // Completes the theme request whatever the payload type.
        commandQueue.onReturn(opcode);
    }

    //    定制表盘返回
    public final void handleCustomThemeReturn(byte opcode, Object payload) {
        if (payload instanceof CustomThemeReturn) {
            Log.d(TAG, "CustomTheme: " + payload.toString());
            CustomThemeReturn customThemeReturn = (CustomThemeReturn) payload;
            // Edit support, edit state and dial size are stored together from one custom theme
            // reply.
            settingsStore.setDialSupportEdit(customThemeReturn.getSupportEdit());
            settingsStore.setDialEditState(customThemeReturn.getEditState());
            settingsStore.setDialWidth(customThemeReturn.getWidth());
            settingsStore.setDialHeight(customThemeReturn.getHeight());

        }
        // Completes the custom theme request even when the payload is not a CustomThemeReturn.
        commandQueue.onReturn(opcode);
    }

    public final void handleSwitchReturn(Object payload) {
        if (payload instanceof Boolean) {
            boolean switchReturn = (Boolean) payload;
            // Stores the device's metric flag as reported; the bind handler can also force it on.
            settingsStore.setBleMetricSystem(switchReturn);
        }
    }

    public final void handleToggleReturn(Object payload) {
        if (payload instanceof Boolean) {
            boolean turnWristReturn = (Boolean) payload;
            // Stores the raise-hand flag from the device.
            settingsStore.setBleRaiseHand(turnWristReturn);
        }
    }

    public final void handleInverseSwitchReturn(Object payload) {
        if (payload instanceof Boolean) {
            boolean screenUpdateReturn = (Boolean) payload;
            // The stored hour-system flag is the inverse of the device's boolean: true from the
            // device stores false.
            settingsStore.setBleHourSystem(!screenUpdateReturn);
        }
    }

    public final void handleSwitchSettingReturn(Object payload) {
        if (payload instanceof Boolean) {
            boolean unLockReturn = (Boolean) payload;
            // Stores the drink reminder flag from the device.
            settingsStore.setBleDrink(unLockReturn);
        }
    }

    public final void handleGoalStepReturn(Object payload) {
        if (payload instanceof Integer) {
            int powerOffReturn = (Integer) payload;
            // The Integer payload is stored as the daily step goal.
            settingsStore.setBleGoalStep(powerOffReturn);
        }
    }

    public final void handleUserInfoReturn(Object payload) {
        // Copies gender, age, step size, height and weight from the device into the user settings.
        if (payload instanceof BodyRecord) {
            BodyRecord personalInfoReturn = (BodyRecord) payload;
            settingsStore.setUserGender(personalInfoReturn.getGender());
            settingsStore.setUserAge(personalInfoReturn.getAge());
            settingsStore.setUserStepSize(personalInfoReturn.getStepSize());
            settingsStore.setUserHeight(personalInfoReturn.getHeight());
            settingsStore.setUserWeight(personalInfoReturn.getWeight());
        }
    }

    public void handleBootAnimationSizeReturn(Object payload) {
        // Stores the boot animation width and height reported by the device.
        if (payload instanceof BootAnimationSize) {
            BootAnimationSize messagePushReturn = (BootAnimationSize) payload;
            settingsStore.setBootAniWidth(messagePushReturn.getWidth());
            settingsStore.setBootAniHeight(messagePushReturn.getHeight());
        }
    }

    public final void handleAlarmRingNumberReturn(Object payload) {
        // The Integer payload is stored as the alarm ring number.
        if (payload instanceof Integer) {
            int CustomSettingsReturn = (Integer) payload;
            settingsStore.setAlarmRingNumber(CustomSettingsReturn);
        }
    }

    public final void handleWakeRemindReturn(Object payload) {
        // Writes the enable flag and interval into the type-11 Remind row, the same row whose
        // start and end hours the heart-rate alert handler fills.
        if (payload instanceof SwitchValueSetting) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            QueryBuilder<Remind> remindQueryBuilder = dbHelper.getRemindQuery();
            Query<Remind> remindQuery = remindQueryBuilder.equal(RemindEntityInfo.remindType, 11L).build();
            Remind remind = remindQuery.findFirst();
            if (remind == null) {
                // The type is set only on a new row, since a found row already matched type 11.
                remind = new Remind();
                remind.setRemindType(11);
            }
            SwitchValueSetting switchReturn = (SwitchValueSetting) payload;
            remind.setEnable(switchReturn.isEnabled());
            remind.setInterval(switchReturn.getInterval());
            remindBox.put(remind);
        }
    }

    public final void handleHeartRateAlertReturn(Object payload) {
        // Puts the alert's low and high values into the start-hour and end-hour fields of the
        // type-11 Remind row shared with the wake reminder.
        if (payload instanceof SwitchLevelSetting) {
            Box<Remind> remindBox = dbHelper.getRemindBox();
            QueryBuilder<Remind> remindQueryBuilder = dbHelper.getRemindQuery();
            Query<Remind> remindQuery = remindQueryBuilder.equal(RemindEntityInfo.remindType, 11L).build();
            Remind remind = remindQuery.findFirst();
            if (remind == null) {
                remind = new Remind();
                remind.setRemindType(11);
            }
            SwitchLevelSetting periodReturn = (SwitchLevelSetting) payload;
            remind.setStartHour(periodReturn.getLowValue());
            // Only the two threshold fields change here; enable and interval stay as the wake
            // reminder handler left them.
            remind.setEndHour(periodReturn.getHighValue());
            remindBox.put(remind);
        }
    }

    /**
     * Stores one finished workout as a new Sport row and pushes it to DataManager. No lookup is
     * made, so a resent workout is stored again.
     */
    public final void handleSportReturn(Object payload) {
        if (payload instanceof SportReturn) {
            SportReturn sportReturn = (SportReturn) payload;
            long timestamp = sportReturn.getStartTimestamp(); //时间戳 秒
            // The start time is in seconds, so it is multiplied by 1000 for Date; the row is then
            // filed under the local day that contains the start.
            Date date = CalendarUtil.getDayStart(new Date(1000L * timestamp)); //计算当天0点时间
            String dateString = DateUtils2.formatDate(date); //获取入库当天的日期
            // Year and month come from that day start, so a workout that crosses midnight is filed
            // on the day it started.
            int year = CalendarUtil.getYear(date);
            int month = CalendarUtil.getMonth(date);
            int week = DateUtils2.getWeek(dateString);
            String address = settingsStore.getDeviceAddress();
            Sport sport = new Sport();
            sport.setUpload(false);
            sport.setBleAddress(address);
            sport.setDateStr(dateString);
            sport.setDateYear(year);
            sport.setDateMonth(month);
            sport.setDateWeek(week);
            sport.setStartTimestamp(timestamp);
            sport.setMode(sportReturn.getMode());
            sport.setDuration(sportReturn.getDuration());
            sport.setStep(sportReturn.getStep());
            sport.setDistance(sportReturn.getDistance());
            sport.setCalories(sportReturn.getCalories());
            sport.setAverageHeartRate(sportReturn.getAverageHeartRate());
            sport.setMaximumHeartRate(sportReturn.getMaximumHeartRate());
            sport.setEndTimestamp(sportReturn.getEndTimestamp());
            sport.setAverageSpeed(sportReturn.getAverageSpeed());
            sport.setTime(sportReturn.getTime());
            sport.setAveragePace(sportReturn.getAveragePace());
            sport.setAverageEveryKMTime(sportReturn.getAverageEveryKMTime());
            sport.setAverageStride(sportReturn.getAverageStride());
            Log.d(TAG, "sportReturn: sport = " + sport.toString());
            dbHelper.getSportBox().put(sport);
            dataNotifier.notifySport(sport);
        }
    }

    public final void handleSportHeartRateReturn(Object payload) {
        // Stores each per-workout heart-rate sample as a new row. An empty list writes nothing.
        if (payload instanceof ArrayList<?>) {
            ArrayList<SportHeartRateReturn> sportHeartRateList = (ArrayList<SportHeartRateReturn>) payload;
            if (!sportHeartRateList.isEmpty()) {
                ArrayList<SportHeartRate> sportHeartRateArrayList = new ArrayList<>();
                for (int i = 0; i < sportHeartRateList.size(); i++) {
                    SportHeartRate sportHeartRate = new SportHeartRate();
                    SportHeartRateReturn originData = sportHeartRateList.get(i);
                    sportHeartRate.setUpload(false);
                    sportHeartRate.setTimestamp(originData.getTimestamp());
                    sportHeartRate.setValue(originData.getHeartRate());
                    // The sample's sport id is stored as the row's start timestamp, which ties the
                    // sample to its workout.
                    sportHeartRate.setStartTimestamp(originData.getSportId());
                    sportHeartRateArrayList.add(sportHeartRate);
                }
                dbHelper.getSportHeartRateBox().put(sportHeartRateArrayList);
            }
        }
    }

    /**
     * Stores each speed sample as a new row tagged with the type passed in: 0 for opcode 48 and 1
     * for opcode 49.
     */
    public final void handleSportSpeedReturn(Object payload, int type) {
        if (payload instanceof ArrayList<?>) {
            ArrayList<SportSpeedReturn> sportSpeedList = (ArrayList<SportSpeedReturn>) payload;
            if (!sportSpeedList.isEmpty()) {
                ArrayList<SportSpeed> sportSpeedArrayList = new ArrayList<>();
                for (int i = 0; i < sportSpeedList.size(); i++) {
                    SportSpeed sportSpeed = new SportSpeed();
                    SportSpeedReturn speedReturn = sportSpeedList.get(i);
                    sportSpeed.setUpload(false);
                    // The sample's own timestamp is stored in the start timestamp field.
                    sportSpeed.setStartTimestamp(speedReturn.getTimestamp());
                    sportSpeed.setType(type);
                    sportSpeed.setValue(speedReturn.getSpeed());
                    sportSpeedArrayList.add(sportSpeed);
                }
                dbHelper.getSportSpeedBox().put(sportSpeedArrayList);
            }
        }
    }

    public final void handleDelayedRequest(Object payload) {
        // Only a payload of exactly 0 starts the delayed request; other values and types do
        // nothing.
        if (payload instanceof Integer && ((Integer) payload).intValue() == 0) {
            // 延迟2秒后发送命令
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The two-second wait runs on a pool thread, so the message thread is not
                        // blocked. If the sleep is interrupted, the trace is printed and the
                        // request is still sent.
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Requests sport data with argument 15 once the wait ends.
                    bleManager.requestSportData(15);
                }
            });
        }
    }

    public final void handleCameraReturn(Object payload) {
        if (payload instanceof Integer) {
            // Nothing happens while the app is in the background, so no camera screen is opened
            // from there.
            if (!App.getInstance().isAppInForeground()) return;
            int action = (int) payload;
            Context context = ResourceUtils.getContext();
            // Action 2 closes the camera screen through a local broadcast.
            if (action == 0x02) {
                LocalBroadcastManager.getInstance(ResourceUtils.getContext()).sendBroadcast(new Intent(CameraActivity1.ACTION_FINISH_NAME));
            } else if (action == 0x04) {
                // Action 4 is dispatched with the action value itself as the opcode, not the
                // camera opcode.
                commandQueue.dispatch((byte) action, payload);
            } else {
                // Any other action opens the camera screen first if it is not on top. A capture is
                // broadcast only when the screen is already showing, so the first press opens the
                // camera without taking a picture.
                if (!WeatherUtils.isTopActivity(CameraActivity1.class, context)) {
                    Intent intent = new Intent(context, CameraActivity1.class);
                    intent.putExtra("camera_mode", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (action != 0) {
                    // Actions 1 and 3 both take a picture, and action 0 does nothing once the
                    // screen is on top.
                    if (action == 0x01) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CameraActivity1.ACTION_TAKE_PICTURES));
                    } else if (action == 0x03) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CameraActivity1.ACTION_TAKE_PICTURES));
                    }
                }
            }
        }
    }

    public final void handleMusicReturn(Object payload) {
        if (payload instanceof Integer) {
            int action = (int) payload;
            Log.e(TAG, "musicReturn: action = " + action);
            Context context = ResourceUtils.getContext();
            // Maps device key codes to music control: 0 play/pause, 1 previous, 2 next, 3 volume
            // up, 4 volume down. Other codes are only logged.
            if (action == 0) {
                MusicController.getInstance(context).playOrPause(context);
            } else if (action == 0x01) {
                MusicController.getInstance(context).previous();
            } else if (action == 0x02) {
                MusicController.getInstance(context).next();
            } else if (action == 0x03) {
                MusicController.getInstance(context).volumeUp(context);
            } else if (action == 0x04) {
                MusicController.getInstance(context).volumeDown(context);
            }
        }
    }

    public final void handleAiDialReturn(byte opcode, Object payload) {
        if (payload instanceof Integer) {
            int action = (int) payload;
            // Action 0 closes the AI dial screen and action 1 opens it unless it is already on
            // top; both are skipped while the app is in the background.
            if (action == 0) {
                //结束ai表盘
                if (!App.getInstance().isAppInForeground()) return;
                Context context = ResourceUtils.getContext();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AiDialActivity.ACTION_FINISH));
            } else if (action == 1) {
                //唤起ai表盘
                if (!App.getInstance().isAppInForeground()) return;
                Context context = ResourceUtils.getContext();
                if (!WeatherUtils.isTopActivity(AiDialActivity.class, context)) {
                    Intent intent = new Intent(context, AiDialActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            // Every action reaches the registry here, except action 0 or 1 while the app is in the
            // background.
            commandQueue.dispatch(opcode, payload);
        }
    }

    /**
     * Loads the ring audio and then starts ringing and vibration. initAudioAsset is called on
     * every request, before applyRingAndVib.
     */
    public final void handleFindDeviceRequest() {
        FindPhoneAndCall findPhone = FindPhoneAndCall.getInstance(ResourceUtils.getContext());
        findPhone.initAudioAsset(ResourceUtils.getContext());
        findPhone.applyRingAndVib();
    }

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "ReceiveDataParse";
}
