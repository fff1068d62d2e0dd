/*
 * Builds the commands the app sends to a Bluetooth wearable, hands the finished frames to
 * BTBluetoothManager, and passes bytes received from the device to ReceiveCommandParse. Each
 * public command_a2d method packs its arguments into a little-endian payload and calls one of
 * three private senders. Each sender wraps the payload as 0x9E, a checksum, a flag byte, the
 * command byte, a two-byte length and the payload. The flag byte carries a rolling 4-bit sequence
 * number held in one field, so each frame any sender builds moves it forward.
 * setFirmwareUpdateMode blocks both sending and parsing, and setPactVersion selects between
 * payload layouts for some commands.
 */
package com.ixrinex.library.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.ixrinex.library.bean.AlarmClockReturn;
import com.ixrinex.library.bean.BloodPressureDetectReturn;
import com.ixrinex.library.bean.CustomTheme;
import com.ixrinex.library.bean.DeviceContacts;
import com.ixrinex.library.bean.DisturbReturn;
import com.ixrinex.library.bean.FunctionReturn;
import com.ixrinex.library.bean.HRAlarmReturn;
import com.ixrinex.library.bean.HRDetectReturn;
import com.ixrinex.library.bean.HealthDetect;
import com.ixrinex.library.bean.MoreDial;
import com.ixrinex.library.bean.SedentaryReturn;
import com.ixrinex.library.bean.TempDetectReturn;
import com.ixrinex.library.bean.Theme;
import com.ixrinex.library.bean.UserReturn;
import com.ixrinex.library.bean.Weather;
import com.ixrinex.library.command.ReceiveCommandParse;
import com.ixrinex.library.utils.DateTools;
import com.ixrinex.library.utils.TypeConversion;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description 蓝牙发送消息类,用于管理应用层向设备发送消息
 **/

public class BTCommandManager {
    private static final String TAG = "[BTCommandManager]";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built manager.
     */
    private static volatile BTCommandManager instance;
    /**
     * Taken once from BTBluetoothManager.getInstance() in the constructor; each sender checks it
     * for null and drops the frame if it is.
     */
    private BTBluetoothManager mBluetoothManager = null;
    /**
     * Created lazily on the first parse call that passes a non-null context, and reused after
     * that; a context passed in later calls is not given to it.
     */
    private ReceiveCommandParse receiveCommandParse = null;
    /**
     * Sequence number written into bits 6 to 3 of each flag byte; getFlagStatus resets it to 0
     * when it reaches 16, so it cycles 0 to 15.
     */
    private int serialNumber = 0;
    /**
     * While true, every sender returns before building a frame and command_d2a_parse ignores
     * incoming data.
     */
    private boolean updating = false;
    /**
     * Protocol version used to pick payload layouts: 28 or above widens the real-time sync value
     * to two bytes, and above 24 widens the function mask to four bytes.
     */
    private int pactVersion = 23;

    /**
     * The first check avoids taking the lock once the instance exists; the second check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static BTCommandManager getInstance() {
        // 先检测实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块，线程安全的创建实例
            synchronized (BTCommandManager.class) {
                // 再次检测实例是否存在，如果不存在才真的创建实例
                if (instance == null) {
                    instance = new BTCommandManager();
                }
            }
        }
        return instance;
    }

    private BTCommandManager() {
        mBluetoothManager = BTBluetoothManager.getInstance();
    }

    /**
     * Package-private switch used around firmware updates; while enabled, all outgoing commands
     * and incoming parsing are silently skipped.
     */
    void setFirmwareUpdateMode(boolean eanble) {
        this.updating = eanble;
    }

    public void setPactVersion(int pactVersion) {
        this.pactVersion = pactVersion;
    }

    /**
     * 接收数据解析.
     *
     * @param context          上下文.
     * @param receiveValue     接收的数据
     * @param iReceiveListener 解析回调接口.
     */
    public void command_d2a_parse(Context context, byte[] receiveValue, IReceiveListener iReceiveListener) {
        // Incoming bytes are dropped rather than queued while updating, so data received in this
        // mode is never parsed.
        if (updating) {
            Log.d(TAG, "command_d2a_parse: Updating firmware.");
            return;
        }

        // If any argument is null, the call does nothing and no error is reported.
        if (context != null && receiveValue != null && iReceiveListener != null) {
            if (receiveCommandParse == null) {
                receiveCommandParse = new ReceiveCommandParse(context);
            }
            receiveCommandParse.commandParse(receiveValue, iReceiveListener);
        }
    }

    /**
     * 发送绑定请求.
     */
    public void command_a2d_bindRequest(Context context, long MAC) {
        // Payload layout is a flag byte, then the bytes from TypeConversion.longToBytes(MAC)
        // written twice, at offsets 1 and 7.
        byte[] value = new byte[13];
        boolean hasLanguage = !Locale.getDefault().getLanguage().equals("");
        // Bit 2 is set when the phone uses 12-hour time, and bit 1 is set when the default locale
        // has a non-empty language code. For example, 24-hour time with language "en" gives 0x02.
        value[0] = (byte) (((DateFormat.is24HourFormat(context) ? 0 : 1) << 2 | (hasLanguage ? 1 : 0) << 1) & 0xFF);
        byte[] id1 = TypeConversion.longToBytes(MAC);
        byte[] id2 = TypeConversion.longToBytes(MAC);
        System.arraycopy(id1, 0, value, 1, id1.length);
        System.arraycopy(id2, 0, value, 7, id2.length);
        sendCommandData((byte) 0x60, value);
    }

    public void command_a2d_unbindRequest() {
        sendCommandData((byte) 0x62, new byte[]{});
    }

    public void command_a2d_findDevice() {
        sendCommandData((byte) 0x80, new byte[1]);
    }

    public void command_a2d_camera(int cameraEnable) {
        sendCommandData((byte) 0x81, new byte[]{(byte) cameraEnable});
    }

    public void command_a2d_hangPhone(int hangUpEnable) {
        // Sent with reply and packageType both false, so bits 1 and 0 of the flag byte stay clear,
        // unlike the default sender, which sets the reply bit.
        sendCommandData((byte) 0x83, new byte[]{(byte) hangUpEnable}, false, false);
    }

    public void command_a2d_controlUpgrade(int upgradeEnable) {
        sendCommandData((byte) 0x84, new byte[]{(byte) upgradeEnable});
    }

    /**
     * 是否实时传输数据。
     *
     * @param synchRealData 实时传输设置.
     */
    public void command_a2d_setSynchRealData(int synchRealData) {
        // Byte 0 is always left as 0. From protocol 28 the value goes out as 16 bits, low byte
        // first: 0x0103 becomes {0x00, 0x03, 0x01}. Older protocols get {0x00, 0x03}, keeping only
        // the low byte.
        byte[] data;
        if (pactVersion >= 28) {
            data = new byte[3];
            data[1] = (byte) (synchRealData & 0xFF);
            data[2] = (byte) ((synchRealData >> 8) & 0xFF);
        } else {
            data = new byte[2];
            data[1] = (byte) (synchRealData & 0xFF);
        }
        sendCommandData((byte) 0x20, data);
    }

    public void command_a2d_requestData(int dataType) {
        byte[] data;
        data = new byte[]{};
        sendCommandData((byte) 0x29, data);
    }

    public void command_a2d_requestData(int start, int num) {
        byte[] data;
        data = new byte[]{};
        sendCommandData((byte) 0x29, data);
    }

    public void command_a2d_healthDetect() {
        sendCommandData((byte) 0x2A, new byte[1]);
    }

    /**
     * 发送健康检测命令
     *
     * @param healthDetect 健康检测枚举参数
     */
    public void command_a2d_healthDetect(HealthDetect healthDetect) {
        // Two-byte payload: the detect type's numeric value masked to one byte, then 1 or 0 for
        // enable.
        byte[] value = new byte[]{
                (byte) (healthDetect.getType().getValue() & 0xFF),
                (byte) (healthDetect.isEnable() ? 0x01 : 0x00)
        };
        sendCommandData((byte) 0x2A, value);
    }

    public void command_a2d_sendWeather(String name, List<Weather> weatherList) {
        // An empty list logs an error and sends nothing; a null list would throw here before any
        // check.
        if (weatherList.isEmpty()) {
            Log.e(TAG, "Weather data error.");
            return;
        }
        // An empty or null name is replaced by a single space, so the name-length byte is never 0.
        if (TextUtils.isEmpty(name)) {
            name = " ";
        }
        // Encoded with the platform default charset, unlike the contact name, which is explicitly
        // UTF-8.
        byte[] nameBytes = name.getBytes();
        int size = weatherList.size();
        // Layout is the name length, the name bytes, the day count, then 6 bytes per day. For
        // example, name "AB" with 2 days gives 1 + 2 + 1 + 12 = 16 bytes.
        byte[] value = new byte[1 + 1 + nameBytes.length + size * 6];
        int index = 0;
        value[index++] = (byte) (nameBytes.length & 0xFF);
        System.arraycopy(nameBytes, 0, value, index, nameBytes.length);
        index += nameBytes.length;
        value[index++] = (byte) (size & 0xFF);

        for (int i = 0; i < size; i++) {
            Weather weather = weatherList.get(i);
            value[index++] = (byte) (weather.getState() & 0xFF);
            // Pollution is the only two-byte field, low byte first; the three temperatures are
            // each cast straight to a signed byte.
            value[index++] = (byte) (weather.getPollution() & 0xFF);
            value[index++] = (byte) ((weather.getPollution() >> 8) & 0xFF);
            value[index++] = (byte) weather.getTemp();
            value[index++] = (byte) weather.getLowTemp();
            value[index++] = (byte) weather.getHighTemp();
        }
        sendCommandData((byte) 0x2B, value);
    }

    public void command_a2d_requestSportData(int dataType) {
        byte[] value = new byte[1];
        value[0] = (byte) (dataType & 0xFF);
        sendCommandData((byte) 0x2D, value);
    }

    public void command_a2d_setUserInfo(UserReturn user) {
        // Each field is one byte except weight, which takes bytes 4 and 5, low byte first.
        byte[] value = new byte[6];
        value[0] = (byte) (user.getSex() & 0xFF);
        value[1] = (byte) (user.getAge() & 0xFF);
        value[2] = (byte) (user.getStepSize() & 0xFF);
        value[3] = (byte) (user.getHeight() & 0xFF);
        value[4] = (byte) (user.getWeight() & 0xFF);
        value[5] = (byte) ((user.getWeight() >> 8) & 0xFF);
        sendCommandData((byte) 0x00, value);
    }

    public void command_a2d_getUserInfo() {
        sendRequestConfigCommandData((byte) 0x00, new byte[]{});
    }

    public void command_a2d_setSportGoal(int sportsGoal) {
        // Byte order and length come from TypeConversion.intToBytes, not from this method.
        byte[] value = TypeConversion.intToBytes(sportsGoal);
        sendCommandData((byte) 0x01, value);
    }

    public void command_a2d_getSportGoal() {
        sendRequestConfigCommandData((byte) 0x01, new byte[]{});
    }

    public void command_a2d_setTime() {
        Date date = DateTools.now();
        int year = DateTools.getYear(date);
        byte month = (byte) DateTools.getMonth(date);
        byte day = (byte) DateTools.getDay(date);
        DateTools.getWeek(date);

        // Seven bytes: year as two bytes low first, then month, day, hour, minute and second, one
        // byte each, all taken from the same Date so the fields agree.
        byte[] value = new byte[7];
        value[0] = (byte) (year & 0xFF);
        value[1] = (byte) ((year >> 8) & 0xFF);
        value[2] = month;
        value[3] = day;
        value[4] = (byte) DateTools.getHour(date);
        value[5] = (byte) DateTools.getMinute(date);
        value[6] = (byte) DateTools.getSecond(date);
        sendCommandData((byte) 0x02, value);
    }

    public void command_a2d_setAlarmClock(ArrayList<AlarmClockReturn> list, boolean hasSupport) {
        if (list != null) {
            int size = list.size();
            // Each alarm takes 5 bytes (type, enable, hour, minute, repeat), or 7 when the device
            // supports ring settings, which adds ring enable and ring index.
            int length = hasSupport ? 7 : 5;
            byte[] value;
            int index = 1;

            // An empty list still sends a count of 0 followed by one all-zero entry. The array is
            // 6 bytes, or 8 with ring support, and every byte is written as 0.
            if (size == 0) {
                value = new byte[1 + length * 1];
                value[0] = 0;
                value[1] = 0;
                value[2] = 0;
                value[3] = 0;
                value[4] = 0;
                value[5] = 0;
                if (hasSupport) {
                    value[6] = 0;
                    value[7] = 0;
                }
            } else {
                // For example, 2 alarms with ring support give 1 + 7 * 2 = 15 bytes, with the
                // count in byte 0 and entries starting at index 1.
                value = new byte[1 + length * size];
                value[0] = (byte) (size & 0xFF);
                for (int i = 0; i < size; i++) {
                    AlarmClockReturn alarm = list.get(i);
                    value[index++] = (byte) (alarm.getType() & 0xff);
                    value[index++] = (byte) (alarm.isEnable() ? 1 : 0);
                    value[index++] = (byte) (alarm.getHour() & 0xff);
                    value[index++] = (byte) (alarm.getMinute() & 0xff);
                    value[index++] = (byte) (alarm.getRepeat() & 0xff);
                    if (hasSupport) {
                        value[index++] = (byte) (alarm.getRingEnable() ? 1 : 0);
                        value[index++] = (byte) (alarm.getRingIndex()&0xff);
                    }
                }
            }
            sendCommandData((byte) 0x03, value);
        } else {
            // A null list sends nothing; only the log records it.
            Log.e(TAG, "List is null");
        }
    }

    public void command_a2d_getAlarmClock() {
        sendRequestConfigCommandData((byte) 0x03, new byte[]{});
    }

    public void command_a2d_setSedentary(SedentaryReturn sedentary) {
        if (sedentary != null) {
            // Eight bytes: enable, start hour and minute, end hour and minute, repeat, then the
            // time value as two bytes, low byte first.
            byte[] value = new byte[8];
            value[0] = (byte) (sedentary.isEnable() ? 1 : 0);
            value[1] = (byte) (sedentary.getStartHour() & 0xff);
            value[2] = (byte) (sedentary.getStartMinute() & 0xff);
            value[3] = (byte) (sedentary.getEndHour() & 0xff);
            value[4] = (byte) (sedentary.getEndMinute() & 0xff);
            value[5] = (byte) (sedentary.getRepeat() & 0xff);
            value[6] = (byte) (sedentary.getTime() & 0xff);
            value[7] = (byte) ((sedentary.getTime() >> 8) & 0xff);
            sendCommandData((byte) 0x04, value);
        }
    }

    public void command_a2d_getSedentary() {
        sendRequestConfigCommandData((byte) 0x04, new byte[]{});
    }

    public void command_a2d_setDisturb(DisturbReturn disturb) {
        if (disturb != null) {
            // A null argument sends nothing here, and unlike the alarm setter it logs nothing.
            byte[] value = new byte[5];
            value[0] = (byte) (disturb.isEnable() ? 1 : 0);
            value[1] = (byte) (disturb.getStartHour() & 0xff);
            value[2] = (byte) (disturb.getStartMinute() & 0xff);
            value[3] = (byte) (disturb.getEndHour() & 0xff);
            value[4] = (byte) (disturb.getEndMinute() & 0xff);
            sendCommandData((byte) 0x05, value);
        }
    }

    public void command_a2d_getDisturb() {
        sendRequestConfigCommandData((byte) 0x05, new byte[]{});
    }

    public void command_a2d_setRaiseHand(boolean enable) {
        sendCommandData((byte) 0x08, new byte[]{});
    }

    public void command_a2d_getRaiseHand() {
        sendRequestConfigCommandData((byte) 0x08, new byte[]{});
    }

    public void command_a2d_setSystem(int language) {
        byte[] value = new byte[1];
        value[0] = (byte) (language & 0xFF);
        sendCommandData((byte) 0x09, value);
    }

    public void command_a2d_setHRAlert(HRAlarmReturn hrAlert) {
        if (hrAlert != null) {
            byte[] value = new byte[3];
            value[0] = (byte) (hrAlert.isEnable() ? 1 : 0); // 是否开启心率报警
            value[1] = (byte) (hrAlert.getLowValue() & 0xff); // 心率低值
            value[2] = (byte) (hrAlert.getHighValue() & 0xff); // 心率高值
            sendCommandData((byte) 0x0A, value);
        }
    }

    public void command_a2d_getHRAlert() {
        sendRequestConfigCommandData((byte) 0x0A, new byte[]{});
    }

    public void command_a2d_setHRDetect(HRDetectReturn hrDetect) {
        if (hrDetect != null) {
            byte[] value = new byte[2];
            value[0] = (byte) (hrDetect.isEnable() ? 1 : 0); // 是否开启心率检测
            value[1] = (byte) (hrDetect.getInterval() & 0xff); // 心率检测间隔
            sendCommandData((byte) 0x0B, value);
        }
    }

    public void command_a2d_getHRDetect() {
        sendRequestConfigCommandData((byte) 0x0B, new byte[]{});
    }

    public void command_a2d_setBloodPressureDetect(BloodPressureDetectReturn bpDetect) {
        if (bpDetect != null) {
            byte[] value = new byte[3];
            value[0] = (byte) (bpDetect.isEnable() ? 1 : 0); // 是否开启血压检测
            value[1] = (byte) (bpDetect.getInterval() & 0xff); // 血压检测间隔
            // The interval goes out as 16 bits, low byte first, whereas the heart-rate interval in
            // command_a2d_setHRDetect keeps only one byte.
            value[2] = (byte) ((bpDetect.getInterval() >> 8) & 0xff);
            sendCommandData((byte) 0x12, value);
        }
    }

    public void command_a2d_getBloodPressureDetect() {
        sendRequestConfigCommandData((byte) 0x12, new byte[]{});
    }

    /**
     * Set the temperature detection switch and interval.
     *
     * @param tempDetect 体温检测开关和间隔.
     */
    public void command_a2d_setTempDetect(TempDetectReturn tempDetect) {
        if (tempDetect != null) {
            byte[] value = new byte[2];
            value[0] = (byte) (tempDetect.isEnable() ? 0x01 : 0x00); // 是否开启体温检测
            value[1] = (byte) (tempDetect.getInterval() & 0xFF); // 体温检测间隔
            sendCommandData((byte) 0x1D, value);
        }
    }

    /**
     * Request the temperature detection switch and interval.
     */
    public void command_a2d_getTempDetect() {
        sendRequestConfigCommandData((byte) 0x1D, new byte[]{});
    }

    /**
     * Send a command to start body temperature testing.
     */
    public void command_a2d_startTempTest(boolean enable) {
        byte[] value = {};
        sendCommandData((byte) 0x33, value);
    }

    public void command_a2d_sendAlipayInfo(String authCode, String userId) {
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(userId)) {
            Log.d(TAG, "command_a2d_sendAlipayInfo: 内容为空");
            return;
        }
        byte[] authCodeBytes = authCode.getBytes();
        byte[] userIdBytes = userId.getBytes();
        // Two length-prefixed strings: a one-byte length and the bytes of authCode, then a
        // one-byte length and the bytes of userId. "ab" and "xyz" give {2,'a','b',3,'x','y','z'}.
        byte[] value = new byte[2 + authCodeBytes.length + userIdBytes.length];
        int index = 0;
        value[index++] = (byte) (authCodeBytes.length & 0xFF);
        System.arraycopy(authCodeBytes, 0, value, index, authCodeBytes.length);
        index += authCodeBytes.length;
        value[index++] = (byte) (userIdBytes.length & 0xFF);
        System.arraycopy(userIdBytes, 0, value, index, userIdBytes.length);
        sendCommandData((byte) 0x34, value);
    }

    public void command_a2d_sendPaymentInfo(String appTrade, String aliPayRute) {
        // Both strings must be non-empty, or the command is not sent at all.
        if (TextUtils.isEmpty(appTrade) || TextUtils.isEmpty(aliPayRute)) {
            Log.d(TAG, "command_a2d_sendPaymentInfo: 内容为空");
            return;
        }
        byte[] appTradeBytes = appTrade.getBytes();
        byte[] aliPayRuteBytes = aliPayRute.getBytes();
        byte[] value = new byte[2 + appTradeBytes.length + aliPayRuteBytes.length];
        int index = 0;
        value[index++] = (byte) (appTradeBytes.length & 0xFF);
        System.arraycopy(appTradeBytes, 0, value, index, appTradeBytes.length);
        index += appTradeBytes.length;
        value[index++] = (byte) (aliPayRuteBytes.length & 0xFF);
        System.arraycopy(aliPayRuteBytes, 0, value, index, aliPayRuteBytes.length);
        sendCommandData((byte) 0x35, value);
    }

    public void command_a2d_getQRCodeInfo() {
        sendRequestConfigCommandData((byte) 0x11, new byte[]{});
    }

    public void command_a2d_setDeviceFunction(FunctionReturn function) {
        // Serial entries are written one byte each after the mask and a length byte. The array is
        // sized from serial.length, but the byte sent is getSerialLength(), so the two must agree.
        int[] serial = function.getSerial();
        int functions = function.getFunction();
        int index = 0;
        byte[] value;
        // Above protocol 24 the function mask is 32 bits, low byte first; otherwise only its low
        // 16 bits are sent. For example, protocol 25 with 3 serial entries gives 4 + 1 + 3 = 8
        // bytes.
        if (pactVersion > 24) {
            value = new byte[5 + serial.length];
            value[index++] = (byte) (functions & 0xFF);
            value[index++] = (byte) ((functions >> 8) & 0xFF);
            value[index++] = (byte) ((functions >> 16) & 0xFF);
            value[index++] = (byte) ((functions >> 24) & 0xFF);
        } else {
            value = new byte[3 + serial.length];
            value[index++] = (byte) (functions & 0xFF);
            value[index++] = (byte) ((functions >> 8) & 0xFF);
        }
        value[index++] = (byte) (function.getSerialLength() & 0xFF);
        for (int ballCode : serial) {
            value[index++] = (byte) (ballCode & 0xFF);
        }
        sendCommandData((byte) 0x0C, value);
    }

    public void command_a2d_getDeviceFunction() {
        sendRequestConfigCommandData((byte) 0x0C, new byte[]{});
    }

    /**
     * 发送公英制设置命令.
     *
     * @param metric 是否公制.
     */
    public void command_a2d_setMetricSystem(boolean metric) {
        byte[] value = new byte[1];
        // Inverted encoding: 0 means metric and 1 means imperial.
        value[0] = (byte) (!metric ? 1 : 0);
        sendCommandData((byte) 0x13, value);
    }

    public void command_a2d_getMetricSystem() {
        sendRequestConfigCommandData((byte) 0x13, new byte[]{});
    }

    public void command_a2d_setDrinkEnable(boolean enable) {
        sendCommandData((byte) 0x14, new byte[]{});
    }

    public void command_a2d_getDrinkEnable() {
        sendRequestConfigCommandData((byte) 0x14, new byte[]{});
    }

    public void command_a2d_getHourSystem() {
        sendRequestConfigCommandData((byte) 0x15, new byte[]{});
    }

    /**
     * 发送时间制设置命令.
     *
     * @param enable false为12小时,true为24小时.
     */
    public void command_a2d_set24HourSystem(boolean enable) {
        byte[] value = new byte[1];
        // Inverted encoding, matching the bind request's time bit: 0 means 24-hour and 1 means
        // 12-hour.
        value[0] = (byte) (!enable ? 1 : 0);
        sendCommandData((byte) 0x15, value);
    }

    public void command_a2d_setLanguage(int language) {
        byte[] value = new byte[1];
        value[0] = (byte) (language & 0xFF);
        sendCommandData((byte) 0x16, value);
    }

    public void command_a2d_getThemeData() {
        sendRequestConfigCommandData((byte) 0x19, new byte[]{});
    }

    public void command_a2d_setThemeData(Theme theme) {
        byte[] value = new byte[2];
        value[0] = (byte) (theme.getCount() & 0xFF);
        value[1] = (byte) (theme.getDialIndex() & 0xFF);
        sendCommandData((byte) 0x19, value);
    }

    public void command_a2d_getCustomThemeData() {
        sendRequestConfigCommandData((byte) 0x1A, new byte[]{});
    }

    public void command_a2d_setCustomThemeData(CustomTheme customTheme) {
        // Four 16-bit fields, each low byte first: width, height, the custom-support value and the
        // custom state.
        byte[] value = new byte[8];
        value[0] = (byte) (customTheme.getWidth() & 0xFF);
        value[1] = (byte) ((customTheme.getWidth() >> 8) & 0xFF);
        value[2] = (byte) (customTheme.getHeight() & 0xFF);
        value[3] = (byte) ((customTheme.getHeight() >> 8) & 0xFF);
        value[4] = (byte) (customTheme.getSupportCustom() & 0xFF);
        value[5] = (byte) ((customTheme.getSupportCustom() >> 8) & 0xFF);
        value[6] = (byte) (customTheme.getCustomState() & 0xFF);
        value[7] = (byte) ((customTheme.getCustomState() >> 8) & 0xFF);
        sendCommandData((byte) 0x1A, value);
    }

    public void command_a2d_getPushDialInfo() {
        sendRequestConfigCommandData((byte) 0x1C, new byte[]{});
    }

    public void command_a2d_setPushDialInfo(MoreDial moreDial) {
        byte[] value = new byte[4];
        value[0] = (byte) (moreDial.getType() & 0xFF);
        value[1] = (byte) (moreDial.getTotalDial() & 0xFF);
        value[2] = (byte) (moreDial.getIsShow() & 0xFF);
        value[3] = (byte) (moreDial.getShowDial() & 0xFF);
        sendCommandData((byte) 0x1C, value);
    }

    public void command_a2d_getDormant() {
        sendRequestConfigCommandData((byte) 0x1B, new byte[]{});
    }

    /**
     * 发送屏幕亮屏时间.
     *
     * @param data 亮屏时间.
     */
    public void command_a2d_setDormant(int data) {
        byte[] value = new byte[1];
        value[0] = (byte) (data & 0xff);
        sendCommandData((byte) 0x1B, value);
    }

    public void command_a2d_getSportMode() {
        sendRequestConfigCommandData((byte) 0x1E, new byte[]{});
    }

    public void command_a2d_getSportModeSupportSteps() {
        sendRequestConfigCommandData((byte) 0x10, new byte[]{});
    }

    public void command_a2d_getNotifySwitch() {
        sendRequestConfigCommandData((byte) 0x40, new byte[]{});
    }

    public void command_a2d_setNotifySwitch(int data) {

        if (pactVersion < 23) {
            sendCommandData((byte) 0x40, new byte[]{});
        } else {
            sendCommandData((byte) 0x40, new byte[]{});
        }
    }

    public void command_a2d_sendNotification(byte commandByte, String msg) {
        if (TextUtils.isEmpty(msg)) {
            Log.d(TAG, "command_a2d_sendNotification: 消息内容为空");
            return;
        }
        byte[] msgBytes = msg.getBytes();

        // Layout is the caller's sub-command byte, the message length as 16 bits low byte first,
        // then the message bytes. For example, "hi" becomes {commandByte, 2, 0, 'h', 'i'}.
        byte[] value = new byte[3 + msgBytes.length];
        value[0] = commandByte;
        value[1] = (byte) (msgBytes.length & 0x00ff);
        value[2] = (byte) ((msgBytes.length >> 8) & 0x00ff);

        System.arraycopy(msgBytes, 0, value, 3, msgBytes.length);
        // Sent without the reply bit and with packageType false, like the hang-up command.
        sendCommandData((byte) 0x41, value, false, false);
    }

    public void command_a2d_getTotalContacts() {
        sendRequestConfigCommandData((byte) 0x52, new byte[]{});
    }

    public void command_a2d_sendContacts(DeviceContacts deviceContacts) {
        int total = deviceContacts.getTotal();
        int index = deviceContacts.getIndex();
        String name = deviceContacts.getName();
        String number = deviceContacts.getPhoneNum();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] numberBytes = number.getBytes(StandardCharsets.UTF_8);


        // Layout is total, index, name length, UTF-8 name, number length, UTF-8 number. For
        // example, name "Al" and number "123" give 9 bytes, with the number length at offset 5 and
        // the digits at 6 to 8.
        byte[] value = new byte[2 + 1 + 1 + nameBytes.length + numberBytes.length];
        value[0] = (byte) (total & 0xff);
        value[1] = (byte) (index & 0xff);
        value[2] = (byte) (nameBytes.length & 0xff);
        System.arraycopy(nameBytes, 0, value, 3, nameBytes.length);
        value[3 + nameBytes.length] = (byte) (numberBytes.length & 0xff);
        System.arraycopy(numberBytes, 0, value, 3 + nameBytes.length + 1, numberBytes.length);

        sendCommandData((byte) 0x50, value);
    }

    public void command_a2d_getAlarmRingNumber() {
        sendRequestConfigCommandData((byte) 0xD6, new byte[]{});
    }

    public void command_a2d_getPictureSize() {
        sendCommandData((byte) 0xDA, new byte[]{});
    }

    public void command_a2d_setSendFileType(byte type) {
        sendCommandData((byte) 0xDC, new byte[]{type});
    }

    public void command_a2d_getMemory() {
        byte[] value = new byte[6];
        value[1] = 2;
        value[4] = 16;
        // Goes through the configuration-request path, so the flag's top bit is set and
        // BTBluetoothManager.sendCommand_a2d_Request carries it.
        sendRequestConfigCommandData((byte) 0xA9, value);
    }


    public void command_a2d_testRequest(int type) {
        // Byte 1 of the two-byte payload is always 0.
        byte[] value = new byte[2];
        value[0] = (byte) (type & 0xff);
        sendCommandData((byte) 0xB8, value);
    }

    public void command_a2d_testMotor() {
        sendCommandData((byte) 0xA1, new byte[]{});
    }

    public void command_a2d_testOLED() {
        sendCommandData((byte) 0xA2, new byte[]{});
    }

    public void command_a2d_testTempCalibrate(int calibrateValue) {
        byte[] value = new byte[1];
        // Only the low 5 bits are kept, so the device sees 0 to 31; for example, 35 is sent as 3.
        value[0] = (byte) (calibrateValue & 0x1F);
        sendCommandData((byte) 0xBA, value);
    }

    public void command_a2d_close() {
        sendCommandData((byte) 0xA6, new byte[]{});
    }

    public void command_a2d_restore() {
        sendCommandData((byte) 0xA5, new byte[]{});
    }

    public void command_a2d_sendResponse(byte type, boolean isSupport) {
        byte[] value = new byte[2];
        value[0] = type;
        // Inverted encoding: 0 when supported and 1 when not.
        value[1] = (byte) (!isSupport ? 1 : 0);
        // Acknowledgement frames use command 0xFF with packageType true and no reply bit; with
        // sequence 0 the flag byte is 0x01.
        sendCommandData((byte) 0xFF, value, false, true);
    }


    /**
     * Default sender: the flag marks a set command that wants a reply, with packageType clear. For
     * example, the unbind command with sequence 0 gives flag 0x02, inner bytes {0x02, 0x62, 0, 0},
     * checksum 0x64, and frame 9E 64 02 62 00 00.
     */
    private void sendCommandData(byte commandType, byte[] data) {
        if (mBluetoothManager == null) {
            Log.d(TAG, "mBluetoothManager is null ");
            return;
        }

        if (updating) {
            Log.d(TAG, "sendCommandData: Updating firmware.");
            return;
        }

        // The flag's bit 2 is set when the finished frame (payload, four header bytes, marker and
        // checksum) exceeds 20 bytes, meaning the payload is longer than 14 bytes.
        boolean greatThan20 = data.length + 4 + 2 > 20;
        byte[] value = new byte[data.length + 4];
        // The flag byte is built before the checksum, so the checksum covers the sequence number,
        // and each call consumes one sequence number even though the frame is only built once.
        value[0] = getFlagStatus(false, greatThan20, true, false);
        value[1] = commandType;
        // The payload length goes into two bytes, low byte first, so payloads up to 65535 bytes
        // keep their true length.
        value[2] = (byte) (data.length & 0xff);
        value[3] = (byte) ((data.length >> 8) & 0xff);
        System.arraycopy(data, 0, value, 4, data.length);
        byte[] sendValue = new byte[data.length + 4 + 1 + 1];
        sendValue[0] = (byte) 0x9E;
        // The checksum covers only the flag, command, length and payload; the 0x9E marker and the
        // checksum byte itself are excluded.
        sendValue[1] = getCheck(value);
        System.arraycopy(value, 0, sendValue, 2, value.length);
        mBluetoothManager.sendCommand_a2d(sendValue);
        Log.d(TAG, "sendCommandData: sendValue = " + TypeConversion.bin2HexStr(sendValue));

    }

    /**
     * Same framing as the two-argument sender, except that the caller chooses the reply bit and
     * the packageType bit.
     */
    private void sendCommandData(byte commandType, byte[] data, boolean reply, boolean packageType) {
        if (mBluetoothManager == null) {
            Log.d(TAG, "mBluetoothManager is null ");
            return;
        }
        if (updating) {
            Log.d(TAG, "sendCommandData: Updating firmware.");
            return;
        }

        boolean greatThan20 = data.length + 4 + 2 > 20;
        byte[] value = new byte[data.length + 4];
        value[0] = getFlagStatus(false, greatThan20, reply, packageType);
        value[1] = commandType;
        value[2] = (byte) (data.length & 0xff);
        value[3] = (byte) ((data.length >> 8) & 0xff);
        System.arraycopy(data, 0, value, 4, data.length);
        byte[] sendValue = new byte[data.length + 4 + 1 + 1];
        sendValue[0] = (byte) 0x9E;
        sendValue[1] = getCheck(value);
        System.arraycopy(value, 0, sendValue, 2, value.length);
        mBluetoothManager.sendCommand_a2d(sendValue);
        Log.d(TAG, "sendCommandData: sendValue = " + TypeConversion.bin2HexStr(sendValue));
    }

    /**
     * Used for reading settings back from the device. The flag's top bit marks the frame as a
     * configuration request and the reply bit is set. It hands off through sendCommand_a2d_Request
     * instead of sendCommand_a2d.
     */
    private void sendRequestConfigCommandData(byte commandType, byte[] data) {
        if (mBluetoothManager == null) {
            Log.d(TAG, "mBluetoothManager is null ");
            return;
        }
        if (updating) {
            Log.d(TAG, "sendRequestConfigCommandData: Updating firmware.");
            return;
        }

        boolean greatThan20 = data.length + 4 + 2 > 20;
        byte[] value = new byte[data.length + 4];
        value[0] = getFlagStatus(true, greatThan20, true, false);
        value[1] = commandType;
        value[2] = (byte) (data.length & 0xff);
        value[3] = (byte) ((data.length >> 8) & 0xff);
        System.arraycopy(data, 0, value, 4, data.length);
        byte[] sendValue = new byte[data.length + 4 + 1 + 1];
        sendValue[0] = (byte) 0x9E;
        sendValue[1] = getCheck(value);
        System.arraycopy(value, 0, sendValue, 2, value.length);
        mBluetoothManager.sendCommand_a2d_Request(sendValue);
        Log.d(TAG, "sendCommandData: sendValue = " + TypeConversion.bin2HexStr(sendValue));
    }

    /**
     * Adds every byte into a signed byte, so the sum wraps modulo 256; {0x02, 0x62, 0x00, 0x00}
     * gives 0x64. An empty array would throw, but every sender passes at least the four header
     * bytes.
     */
    private byte getCheck(byte[] values) {
        byte sum = values[0];
        for (int i = 1; i < values.length; i++) {
            sum += values[i];
            sum = (byte) (sum & 0xFF);
        }
        return sum;
    }

    /**
     * Flag layout: bit 7 marks a configuration request, bits 6 to 3 hold the sequence number, bit
     * 2 marks a frame over 20 bytes, bit 1 asks for a reply and bit 0 is packageType.
     */
    private byte getFlagStatus(boolean isGetConfig, boolean subcontract, boolean isReply, boolean packageType) {
        // The reset comes before use, so the values written are 0 to 15 and never 16, which keeps
        // the number within its four bits.
        if (serialNumber == 16) {
            serialNumber = 0;
        }
        byte aByte = (byte) (((isGetConfig ? 1 : 0) << 7) | ((subcontract ? 1 : 0) << 2)
                | ((isReply ? 1 : 0) << 1) | (packageType ? 1 : 0));
        // The shift lands in bits 3 to 6 and does not overlap the other flags. For example,
        // sequence 5 with only the reply bit gives 0x28 | 0x02 = 0x2A.
        aByte |= serialNumber << 3;
        serialNumber++;
        return aByte;

    }

}
