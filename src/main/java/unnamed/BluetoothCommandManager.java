/*
 * Frames app-to-device commands for a Bluetooth LE wearable and passes incoming device bytes to a
 * parser. Each send method turns a value or settings object into a byte payload, with multi-byte
 * numbers in little-endian order, and hands it to sendCommand, sendConfigRequest or sendPacket.
 * Those three wrap the payload as mark, checksum, header, opcode, 16-bit length and payload, then
 * write it through BleManager. Three pieces of state are shared by every call: the 4-bit sequence
 * counter in index, which each framed packet advances; the firmwareUpdating gate, which stops
 * traffic both ways; and protocol_version, which some methods read at call time to pick a payload
 * layout, so it has to be set before those methods are called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.ixrinex.library.command.CommandCode;
import com.ixrinex.library.command.ReceiveCommandParse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BluetoothCommandManager {

    /**
     * Shared instance created on first use; volatile so the double-checked locking in getInstance
     * never hands out a half-built object. The constructor is public, so any instance made with it
     * directly keeps its own sequence counter, gate flag and protocol version.
     */
    public static volatile BluetoothCommandManager mInstance = null;

    /**
     * Fetched once in the constructor; every writing method checks it for null, logs and returns
     * without sending.
     */
    public BleManager bluetoothManager = null;
    /**
     * Built on the first parseCommand call and bound to that call's Context; later calls reuse it
     * whatever Context they pass.
     */
    public ReceiveCommandParse command_d2a_parse = null;
    /**
     * Next sequence number for the header byte. nextHeaderByte leaves it at 16 after handing out
     * 15 and resets it to 0 on the next call, so the values that reach the header stay within
     * 0..15.
     */
    public int index = 0;
    /**
     * While true, parseCommand drops incoming data, and sendCommand, sendConfigRequest, sendPacket
     * and sendRawCommand return before writing. The three framed senders also return before taking
     * a sequence number.
     */
    public boolean firmwareUpdating = false;

    /**
     * A framed packet is payload length plus 6 bytes, so any payload longer than 14 bytes gets the
     * multi-packet bit. For example, a 15-byte payload makes a 21-byte packet, which is over 20.
     */
    private int BLE_MAX_LENGTH_ATT = 20;
    /**
     * Starts at 0x17, which is 23. sendNotifySwitch and sendExtendedNotifySwitch switch layouts
     * below 23, sendDataBreak above 24, and sendShortValue at 28 and above.
     */
    public int protocol_version = 0x17;

    public BluetoothCommandManager() {
        bluetoothManager = BleManager.getInstance();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static BluetoothCommandManager getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothCommandManager.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothCommandManager();
                }
            }
        }
        return mInstance;
    }

    public void setFirmwareUpdating(boolean firmwareUpdating) {
        this.firmwareUpdating = firmwareUpdating;
    }

    /**
     * Gate checks run first, so nothing reaches the parser during a firmware update. A null
     * context, data or callback makes the call return silently. The parser decodes the bytes and
     * reports through parseCallback.
     */
    public void parseCommand(Context context, byte[] data, ParseCallback parseCallback) {
        if (firmwareUpdating) {
            Log.d("[BTCommandManager]", "command_d2a_parse: Updating firmware.");
            return;
        }
        if (context == null || data == null || parseCallback == null) {
            return;
        }
        if (command_d2a_parse == null) {
            command_d2a_parse = new ReceiveCommandParse(context);
        }
        command_d2a_parse.handleCommand(data, parseCallback);
    }

    // Packet layout: 0x9E, checksum, header byte, command, 16-bit little-endian payload length, payload.
    public byte[] buildCommandPacket(byte command, byte[] payload, boolean needAck, boolean isResponse) {
        // Builds the same frame as the send methods but returns it instead of writing it. It still
        // takes a sequence number, so each call shifts the header of the next packet sent.
        boolean isMultiPacket = payload.length + 6 > BLE_MAX_LENGTH_ATT;
        // The checksum covers only these header, opcode, length and payload bytes, not the leading
        // mark. Only the low 16 bits of the payload length are encoded.
        byte[] body = new byte[(payload.length + 4)];
        body[0] = nextHeaderByte(false, isMultiPacket, needAck, isResponse);
        body[1] = command;
        body[2] = (byte) (payload.length & 0xff);
        body[3] = (byte) ((payload.length >> 8) & 0xff);
        System.arraycopy(payload, 0, body, 4, payload.length);
        byte[] packet = new byte[(payload.length + 6)];
        packet[0] = CommandCode.COMMAND_MARK;
        packet[1] = computeChecksum(body);
        System.arraycopy(body, 0, packet, 2, body.length);
        Log.d("[BTCommandManager]", "getHeadCommand: data = " + ByteUtils.toHexString(packet));
        return packet;
    }

    /**
     * Returns a framed packet whose payload is a type byte followed by that type's data, or null
     * when no navigation info is given.
     */
    public byte[] buildNavigationCommand(NavigationInfo deviceNavigation) {
        int type;
        byte[] value_a2d_sendNavigation;

        if (deviceNavigation == null) {
            Log.d("[BTCommandManager]", "command_a2d_sendNavigation: deviceNavigation is null");
            return null;
        }
        type = deviceNavigation.getType();
        // Types 1, 5 and 6 send one extra byte (direction, status or mode). Types 2 and 3 leave
        // room for four bytes of distance or duration. Type 4 sends the road name bytes
        // unprefixed. Any other type sends getValue as one byte.
        if (type == 1) {
            value_a2d_sendNavigation = new byte[]{(byte) type, (byte) deviceNavigation.getDirection()};
        } else if (type == 2) {
            value_a2d_sendNavigation = new byte[5];
            value_a2d_sendNavigation[0] = (byte) type;
            byte[] ret = ByteUtils.intToBytes(deviceNavigation.getDistance());
            System.arraycopy(ret, 0, value_a2d_sendNavigation, 1, ret.length);
        } else if (type == 3) {
            value_a2d_sendNavigation = new byte[5];
            value_a2d_sendNavigation[0] = (byte) type;
            byte[] timeBytes = ByteUtils.intToBytes(deviceNavigation.getDuration());
            System.arraycopy(timeBytes, 0, value_a2d_sendNavigation, 1, timeBytes.length);
        } else if (type == 4) {
            // Encoded with the platform default charset, and the road name has no length prefix,
            // so the name runs to the end of the payload.
            byte[] bytes = deviceNavigation.getRoadName().getBytes();
            value_a2d_sendNavigation = new byte[(bytes.length + 1)];
            value_a2d_sendNavigation[0] = (byte) type;
            System.arraycopy(bytes, 0, value_a2d_sendNavigation, 1, bytes.length);
        } else if (type == 5) {
            value_a2d_sendNavigation = new byte[]{(byte) type, (byte) deviceNavigation.getStatus()};
        } else if (type == 6) {
            value_a2d_sendNavigation = new byte[]{(byte) type, (byte) deviceNavigation.getMode()};
        } else {
            value_a2d_sendNavigation = new byte[]{(byte) type, (byte) deviceNavigation.getValue()};
        }

        // Navigation packets ask for an acknowledgement and are not marked as responses.
        return buildCommandPacket((byte) 0xDF, value_a2d_sendNavigation, true, false);
    }

    /**
     * Adds every byte with 8-bit wraparound and needs at least one byte; the frame bodies always
     * have four or more. Example: body 0x0A, 0x1A, 0x02, 0x00 sums to 0x26. Body 0xF0, 0x20 sums
     * to 0x110, which wraps to 0x10.
     */
    public final byte computeChecksum(byte[] data) {
        byte b = data[0];
        for (int i = 1; i < data.length; i++) {
            b += data[i];
        }
        return (byte) (b & 0xFF);
    }

    /**
     * Payload is an enabled flag (1 or 0) and the interval as a single byte; a null settings
     * object sends nothing.
     */
    public void sendHeartRateDetect(IntervalRemindSetting monitorSettings) {
        if (monitorSettings != null) {
            sendCommand(CommandCode.COMMAND_SET_HR_DETECT, new byte[]{monitorSettings.isEnabled() ? (byte) 1 : (byte) 0, (byte) (monitorSettings.getSleepMinutes() & 0xff)});
        }
    }

    /**
     * Five bytes: enabled flag, then start hour, start minute, end hour and end minute, one byte
     * each.
     */
    public void sendDoNotDisturb(AutoCheckConfig mAutoCheckConfig) {
        if (mAutoCheckConfig != null) {
            sendCommand(CommandCode.COMMAND_SET_DISTURB, new byte[]{mAutoCheckConfig.isEnabled() ? (byte) 1 : (byte) 0, (byte) (mAutoCheckConfig.getStartHour() & 0xff), (byte) (mAutoCheckConfig.getStartMinute() & 0xff), (byte) (mAutoCheckConfig.getEndHour() & 0xff), (byte) (mAutoCheckConfig.getEndMinute() & 0xff)});
        }
    }

    /**
     * Three bytes: enabled flag, then the low and high heart-rate limits as one byte each, so
     * values above 255 keep only their low 8 bits.
     */
    public void sendHeartRateAlarmSetting(HeartRateAlarmSetting mEcgSettings) {
        if (mEcgSettings != null) {
            sendCommand(CommandCode.COMMAND_SET_HR_ALERT, new byte[]{mEcgSettings.isEnabled() ? (byte) 1 : (byte) 0, (byte) (mEcgSettings.getLowHeartRate() & 0xff), (byte) (mEcgSettings.getHighHeartRate() & 0xff)});
        }
    }

    /**
     * Eight bytes: enabled flag, start and end hour and minute, repeat byte, then the interval as
     * a 16-bit little-endian value.
     */
    public void sendSedentary(RemindRecord mRemindRecord) {
        if (mRemindRecord != null) {
            sendCommand(CommandCode.COMMAND_SET_SEDENTARY, new byte[]{mRemindRecord.isEnabled() ? (byte) 1 : (byte) 0, (byte) (mRemindRecord.getStartHour() & 0xff), (byte) (mRemindRecord.getStartMinute() & 0xff), (byte) (mRemindRecord.getEndHour() & 0xff), (byte) (mRemindRecord.getEndMinute() & 0xff), (byte) (mRemindRecord.getRepeat() & 0xff), (byte) (mRemindRecord.getInterval() & 0xff), (byte) ((mRemindRecord.getInterval() >> 8) & 0xff)});
        }
    }

    /**
     * Four 16-bit little-endian goals: steps, calories, distance, duration. Example: 10000 steps
     * is 0x2710, sent as 0x10, 0x27. Values above 65535 keep only their low 16 bits.
     */
    public void sendTargetConfig(TargetConfig targetConfig) {
        sendCommand((byte) 0x1A, new byte[]{(byte) (targetConfig.getSteps() & 0xff), (byte) ((targetConfig.getSteps() >> 8) & 0xff), (byte) (targetConfig.getCalories() & 0xff), (byte) ((targetConfig.getCalories() >> 8) & 0xff), (byte) (targetConfig.getDistance() & 0xff), (byte) ((targetConfig.getDistance() >> 8) & 0xff), (byte) (targetConfig.getDuration() & 0xff), (byte) ((targetConfig.getDuration() >> 8) & 0xff)});
    }

    /**
     * Both parts must be non-empty or nothing is sent. Each part is written as a one-byte length
     * followed by its default-charset bytes. Example: "ab" and "xyz" give 2, 'a', 'b', 3, 'x',
     * 'y', 'z'. A part longer than 255 bytes gets a wrapped length byte.
     */
    public void sendAlipayInfo(String firstPart, String secondPart) {
        if (TextUtils.isEmpty(firstPart) || TextUtils.isEmpty(secondPart)) {
            Log.d("[BTCommandManager]", "command_a2d_sendAlipayInfo: 内容为空");
            return;
        }
        byte[] bytes = firstPart.getBytes();
        byte[] bytes2 = secondPart.getBytes();
        byte[] data = new byte[((bytes.length + 2) + bytes2.length)];
        data[0] = (byte) (bytes.length & 0xff);
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        data[bytes.length + 1] = (byte) (bytes2.length & 0xff);
        System.arraycopy(bytes2, 0, data, (bytes.length + 1) + 1, bytes2.length);
        sendCommand(CommandCode.COMMAND_SET_ALIPAY_INFO, data);

    }

    /**
     * An empty forecast list is logged and dropped. An empty city becomes a single space, so the
     * city length byte is never 0.
     */
    public void sendWeather(String city, List<WeatherItem> list) {
        if (list.isEmpty()) {
            Log.e("[BTCommandManager]", "Weather data error.");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            city = " ";
        }
        byte[] bytes = city.getBytes();
        int size = list.size();
        // Size is city length byte + city bytes + count byte + 6 bytes per item. Example: city
        // "NY" with two items gives 1 + 2 + 1 + 12 = 16 bytes.
        byte[] data = new byte[((bytes.length + 1) + 1 + (size * 6))];
        data[0] = (byte) (bytes.length & 0xff);
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        int pos = 1 + bytes.length + 1;
        data[bytes.length + 1] = (byte) (size & 0xff);
        for (int i = 0; i < size; i++) {
            WeatherItem weatherItem = list.get(i);
            // Per item: condition, temperature as 16-bit little-endian, then humidity, maximum and
            // minimum, one byte each.
            data[pos++] = (byte) (weatherItem.getCondition() & 0xff);
            data[pos++] = (byte) (weatherItem.getTemperature() & 0xff);
            data[pos++] = (byte) ((weatherItem.getTemperature() >> 8) & 0xff);
            data[pos++] = (byte) weatherItem.getHumidity();
            data[pos++] = (byte) weatherItem.getMaxTemperature();
            data[pos++] = (byte) weatherItem.getMinTemperature();
        }
        sendCommand(CommandCode.COMMAND_SEND_WEATHER, data);
        LogUtil.d("[BTCommandManager]", "" + ByteUtils.toHexString(data));
    }

    /**
     * Name and phone are encoded as UTF-8, each written with a one-byte length prefix. With
     * extra_phone_number, index and total are 16-bit little-endian; otherwise each is one byte.
     */
    public void sendContactInfo(ContactInfo command_a2d_sendContactInfo, boolean extra_phone_number) {
        int position = command_a2d_sendContactInfo.getIndex();
        int total = command_a2d_sendContactInfo.getTotal();
        String name = command_a2d_sendContactInfo.getName();
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        String number = command_a2d_sendContactInfo.getPhone();
        byte[] bytes2 = number.getBytes(StandardCharsets.UTF_8);
        int i;
        byte[] data;
        // Example: name "Al" and phone "123" give 2 + 4 + 3 = 9 bytes without the flag (index,
        // total, 2, 'A', 'l', 3, '1', '2', '3'), and 11 bytes with it.
        if (extra_phone_number) {
            data = new byte[(bytes.length + 6 + bytes2.length)];
            data[0] = (byte) (position & 0xff);
            data[1] = (byte) ((position >> 8) & 0xff);
            data[2] = (byte) (total & 0xff);
            data[3] = (byte) ((total >> 8) & 0xff);
            i = 4;
        } else {
            data = new byte[(bytes.length + 4 + bytes2.length)];
            data[0] = (byte) (position & 0xff);
            data[1] = (byte) (total & 0xff);
            i = 2;
        }

        // i is the position of the name length byte, either 2 or 4, so the name starts right after
        // it.
        int nameStart = i + 1;

        data[i] = (byte) (bytes.length & 0xff);
        System.arraycopy(bytes, 0, data, nameStart, bytes.length);
        // length is the position just past the name, where the phone length byte goes; the phone
        // bytes follow it.
        int length = nameStart + bytes.length;
        data[length] = (byte) (bytes2.length & 0xff);
        System.arraycopy(bytes2, 0, data, length + 1, bytes2.length);

        sendCommand(CommandCode.COMMAND_SEND_CONTACTS, data);

    }

    /**
     * Sends the text's default-charset bytes as the entire payload under opcode 0xE4, with no
     * length prefix and no acknowledgement requested. Empty or null text is only logged.
     */
    public void sendTextAlert(String text) {
        if (!TextUtils.isEmpty(text)) {
            byte[] bytes = text.getBytes();
            byte[] data = new byte[bytes.length];
            System.arraycopy(bytes, 0, data, 0, bytes.length);
            sendPacket((byte) 0xE4, data, false, false);
            return;
        }
        Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
    }

    /**
     * Payload is the caller's code byte, a 16-bit little-endian text length, then the text.
     * Example: "hi" gives code, 2, 0, 'h', 'i'.
     */
    public void sendTextWithCode(byte code, String text) {
        if (TextUtils.isEmpty(text)) {
            Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
            return;
        }
        byte[] bytes = text.getBytes();
        byte[] data = new byte[(bytes.length + 3)];
        data[0] = code;
        data[1] = (byte) (bytes.length & 0xff);
        data[2] = (byte) ((bytes.length >> 8) & 0xff);
        System.arraycopy(bytes, 0, data, 3, bytes.length);
        sendPacket(CommandCode.COMMAND_SEND_NOTIFY, data, false, false);
    }


    /**
     * Source and result text share opcode 0x88 and differ only in the leading sub-type byte: 4
     * here, 5 in sendTranslateResultText.
     */
    public void sendTranslateSourceText(String text) {
        if (TextUtils.isEmpty(text)) {
            Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
            return;
        }
        byte[] bytes = text.getBytes();
        byte[] data = new byte[(bytes.length + 1)];
        data[0] = 4;
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        sendPacket((byte) 0x88, data, false, false);
    }


    public void sendTranslateResultText(String text) {
        if (TextUtils.isEmpty(text)) {
            Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
            return;
        }
        byte[] bytes = text.getBytes();
        byte[] data = new byte[(bytes.length + 1)];
        data[0] = 5;
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        sendPacket((byte) 0x88, data, false, false);
    }

    // Bit 7: config request, bits 3-6: sequence number (0-15), bit 2: multi-packet, bits 1 and 0: option flags.
    public final byte nextHeaderByte(boolean isConfigRequest, boolean isMultiPacket, boolean needAck, boolean isResponse) {
        // Header example: index 3 with multi-packet and acknowledgement requested gives (3 << 3) |
        // 0x04 | 0x02 = 0x1E. The counter wraps here, before use, so the shifted value fits bits 3
        // to 6 and never reaches bit 7.
        if (this.index == 16) {
            this.index = 0;
        }
        byte requestBit = (byte) ((isConfigRequest ? 1 : 0) << 7);
        byte multiPacketBit = (byte) ((isMultiPacket ? 1 : 0) << 2);
        byte ackBit = (byte) ((needAck ? 1 : 0) << 1);
        byte responseBit = (byte) (isResponse ? 1 : 0);
        int i = this.index;
        this.index = i + 1;
        return (byte) (requestBit | (i << 3) | multiPacketBit | ackBit | responseBit);
    }

    /**
     * Standard write path: the frame always requests an acknowledgement, is not marked as a
     * response, and goes out through writeData.
     */
    public final void sendCommand(byte command, byte[] payload) {
        if (bluetoothManager == null) {
            Log.d("[BTCommandManager]", "mBluetoothManager is null ");
            return;
        }

        // Both guards run before nextHeaderByte, so a dropped command takes no sequence number.
        if (firmwareUpdating) {
            Log.d("[BTCommandManager]", "sendCommandData: Updating firmware.");
            return;
        }

        boolean isMultiPacket = payload.length + 6 > BLE_MAX_LENGTH_ATT;

        byte[] body = new byte[(payload.length + 4)];
        body[0] = nextHeaderByte(false, isMultiPacket, true, false);
        body[1] = command;
        body[2] = (byte) (payload.length & 0xff);
        body[3] = (byte) ((payload.length >> 8) & 0xff);
        System.arraycopy(payload, 0, body, 4, payload.length);


        byte[] packet = new byte[(payload.length + 6)];
        packet[0] = CommandCode.COMMAND_MARK;
        packet[1] = computeChecksum(body);
        System.arraycopy(body, 0, packet, 2, body.length);


        bluetoothManager.writeData(packet);
        Log.d("[BTCommandManager]", "sendCommandData: sendValue = " + ByteUtils.toHexString(packet));

    }


    /**
     * Same frame as sendCommand but with bit 7 of the header set, and written with
     * writeRequestData. Every request method below calls it with an empty payload, which gives a
     * 6-byte frame with length 0.
     */
    public final void sendConfigRequest(byte command, byte[] payload) {
        if (bluetoothManager == null) {
            Log.d("[BTCommandManager]", "mBluetoothManager is null ");
            return;
        }

        if (firmwareUpdating) {
            Log.d("[BTCommandManager]", "sendRequestConfigCommandData: Updating firmware.");
            return;
        }

        boolean isMultiPacket = payload.length + 6 > BLE_MAX_LENGTH_ATT;

        byte[] body = new byte[(payload.length + 4)];
        body[0] = nextHeaderByte(true, isMultiPacket, true, false);
        body[1] = command;
        body[2] = (byte) (payload.length & 0xff);
        body[3] = (byte) ((payload.length >> 8) & 0xff);
        System.arraycopy(payload, 0, body, 4, payload.length);


        byte[] packet = new byte[(payload.length + 6)];
        packet[0] = CommandCode.COMMAND_MARK;
        packet[1] = computeChecksum(body);
        System.arraycopy(body, 0, packet, 2, body.length);


        bluetoothManager.writeRequestData(packet);
        Log.d("[BTCommandManager]", "sendCommandData: sendValue = " + ByteUtils.toHexString(packet));
    }

    /**
     * Same frame as sendCommand, but the caller picks the acknowledgement and response bits. Most
     * text and list senders pass false for both.
     */
    public void sendPacket(byte command, byte[] payload, boolean needAck, boolean isResponse) {
        if (bluetoothManager == null) {
            Log.d("[BTCommandManager]", "mBluetoothManager is null ");
            return;
        }

        if (firmwareUpdating) {
            Log.d("[BTCommandManager]", "sendCommandData: Updating firmware.");
            return;
        }

        boolean isMultiPacket = payload.length + 6 > BLE_MAX_LENGTH_ATT;

        byte[] body = new byte[(payload.length + 4)];
        body[0] = nextHeaderByte(false, isMultiPacket, needAck, isResponse);
        body[1] = command;
        body[2] = (byte) (payload.length & 0xff);
        body[3] = (byte) ((payload.length >> 8) & 0xff);
        System.arraycopy(payload, 0, body, 4, payload.length);
        byte[] packet = new byte[(payload.length + 6)];
        packet[0] = CommandCode.COMMAND_MARK;
        packet[1] = computeChecksum(body);
        System.arraycopy(body, 0, packet, 2, body.length);

        bluetoothManager.writeData(packet);
        Log.d("[BTCommandManager]", "sendCommandData: sendValue = " + ByteUtils.toHexString(packet));
    }


    /**
     * Two bytes: enabled flag and interval as a single byte.
     */
    public void sendTempDetect(ReminderSettings mSettings) {
        if (mSettings != null) {
            sendCommand(CommandCode.COMMAND_SET_TEMP_DETECT, new byte[]{(byte) (mSettings.isEnabled() ? 1 : 0), (byte) (mSettings.getInterval() & 0xff)});
        }
    }

    /**
     * Sends a one-byte payload that is always zero.
     */
    public void sendHealthDetect() {

        byte[] data = new byte[1];
        sendCommand(CommandCode.COMMAND_SEND_HEALTH_DETECT, data);

    }

    /**
     * Payload is the year as 16-bit little-endian, then month, day, hour, minute and second, one
     * byte each, as DateUtils returns them for the current moment.
     */
    public void syncTime() {


        Date date = DateUtils.now();
        int year = DateUtils.getYear(date);
        int month = DateUtils.getMonth(date);
        int day = DateUtils.getDay(date);
        DateUtils.getDayOfWeek(date);
        int hour = DateUtils.getHour(date);
        int minute = DateUtils.getMinute(date);
        byte[] data = new byte[]{(byte) (year & 0xff), (byte) ((year >> 8) & 0xff), (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) DateUtils.getSecond(date)};


        sendCommand(CommandCode.COMMAND_SET_TIME, data);
    }

    public void sendHealthDetectConfig(HealthDetectConfig healthDetectConfig) {
        sendCommand(CommandCode.COMMAND_SEND_HEALTH_DETECT, new byte[]{(byte) (healthDetectConfig.getType().getValue() & 0xff), (byte) (healthDetectConfig.isEnabled() ? 1 : 0)});

    }

    /**
     * Builds a 13-byte bind payload: a flags byte, then the same time value copied at offset 1 and
     * again at offset 7.
     */
    public void sendBindRequest(Context context, long time) {

        byte[] ble_in = new byte[13];
        // Bit 1 is set whenever the default locale has a non-empty language code, and bit 2 is set
        // when the device uses 12-hour time. Example: English locale on a 12-hour clock gives (1
        // << 1) | (1 << 2) = 0x06.
        int language = !Locale.getDefault().getLanguage().equals("") ? 1 : 0;

        ble_in[0] = (byte) ((language << 1 |
                (DateFormat.is24HourFormat(context) ? 0 : 1) << 2) & 0xff);

        byte[] utc_time_bytes = ByteUtils.longToBytes(time);
        byte[] action1_bytes = ByteUtils.longToBytes(time);

        System.arraycopy(utc_time_bytes, 0, ble_in, 1, utc_time_bytes.length);
        System.arraycopy(action1_bytes, 0, ble_in, 7, action1_bytes.length);

        sendCommand(CommandCode.COMMAND_REQ_BIND, ble_in);
    }

    /**
     * Alarm list payload: a count byte, then 5 bytes per alarm (type, enabled, hour, minute,
     * repeat), or 7 bytes when extended adds the ring flag and ring number. Example: two extended
     * alarms give 1 + 14 = 15 bytes. A null list is logged and not sent.
     */
    public void sendRecordList(ArrayList<AlarmInfo> alarmInfos, boolean extended) {
        if (alarmInfos != null) {
            int size = alarmInfos.size();
            int itemLength;
            if (extended) {
                itemLength = 7;
            } else {
                itemLength = 5;
            }
            int pos = 1;
            byte[] data;
            if (size == 0) {
                // An empty list is sent as one zeroed entry.
                data = new byte[itemLength * 1 + 1];
                data[0] = 0;
                data[1] = 0;
                data[2] = 0;
                data[3] = 0;
                data[4] = 0;
                data[5] = 0;
                if (extended) {
                    data[6] = 0;
                    data[7] = 0;
                }
            } else {
                // The count is written as one byte, so more than 255 alarms wrap the count while
                // every entry is still appended.
                data = new byte[itemLength * size + 1];
                data[0] = (byte) (size & 0xff);
                for (int i = 0; i < size; i++) {
                    AlarmInfo mAlarmInfo = alarmInfos.get(i);
                    data[pos++] = (byte) (mAlarmInfo.getType() & 0xff);
                    data[pos++] = (byte) (mAlarmInfo.isEnable() ? 1 : 0);
                    data[pos++] = (byte) (mAlarmInfo.getHour() & 0xff);
                    data[pos++] = (byte) (mAlarmInfo.getMinute() & 0xff);
                    data[pos++] = (byte) (mAlarmInfo.getRepeat() & 0xff);
                    if (extended) {
                        data[pos++] = (byte) (mAlarmInfo.isRingEnable() ? 1 : 0);
                        data[pos++] = (byte) (mAlarmInfo.getRingNumber() & 0xff);
                    }
                }
            }
            sendCommand(CommandCode.COMMAND_SET_ALARM_CLOCK, data);
        } else {
            Log.e("[BTCommandManager]", "List is null");
        }
    }


    /**
     * 71 is 0x47. This and every request method below sends a config-read frame with an empty
     * payload for its opcode.
     */
    public void requestStatus() {
        sendConfigRequest((byte) 71, new byte[0]);
    }

    public void requestTempDetect() {
        sendConfigRequest(CommandCode.COMMAND_SET_TEMP_DETECT, new byte[0]);
    }

    public void requestTheme() {
        sendConfigRequest(CommandCode.COMMAND_SET_THEME, new byte[0]);
    }

    public void requestContactsTotal() {
        sendConfigRequest(CommandCode.COMMAND_GET_CONTACTS, new byte[0]);
    }

    public void requestUserInfo() {
        sendConfigRequest(CommandCode.COMMAND_SET_USER, new byte[0]);
    }

    public void requestBootAnimationSize() {
        // (byte) (0 - 118) is 0x8A, the same opcode that sendBootAnimationReset writes with an
        // empty payload.
        sendConfigRequest((byte) (0 - 118), new byte[0]);
    }

    public void requestExtendedNotifySwitch() {
        sendConfigRequest((byte) 0x43, new byte[0]);
    }

    public void requestAlarmClock() {
        sendConfigRequest(CommandCode.COMMAND_SET_ALARM_CLOCK, new byte[0]);
    }

    public void requestGoalStep() {
        sendConfigRequest(CommandCode.COMMAND_SET_GOAL, new byte[0]);
    }

    public void requestSportMode() {
        sendConfigRequest(CommandCode.COMMAND_SET_SPORT_MODE, new byte[0]);
    }

    public void requestNotifySwitch() {
        sendConfigRequest(CommandCode.COMMAND_SET_NOTIFY, new byte[0]);
    }

    public void requestQrCode() {
        sendConfigRequest(CommandCode.COMMAND_GET_QR_CODE, new byte[0]);
    }

    public void requestRaiseHand() {
        sendConfigRequest(CommandCode.COMMAND_SET_RAISE_HAND, new byte[0]);
    }

    public void requestSedentary() {
        sendConfigRequest(CommandCode.COMMAND_SET_SEDENTARY, new byte[0]);
    }

    public void requestSportSupportSteps() {
        sendConfigRequest(CommandCode.COMMAND_SET_SPORT_SUPPORT_STEPS, new byte[0]);
    }

    public void requestMetricSystem() {
        sendConfigRequest(CommandCode.COMMAND_SET_METRIC, new byte[0]);
    }

    public void requestCustomTheme() {
        sendConfigRequest(CommandCode.COMMAND_SET_CUSTOM_THEME, new byte[0]);
    }

    /**
     * Opcode 27 is also the one sendDormantTime writes to.
     */
    public void requestDormantTime() {
        sendConfigRequest((byte) 27, new byte[0]);
    }

    public void requestDeviceFunction() {
        sendConfigRequest(CommandCode.COMMAND_SET_DEVICE_FUNCTION, new byte[0]);
    }

    public void requestPushDial() {
        sendConfigRequest(CommandCode.COMMAND_SET_PUSH_DIAL, new byte[0]);
    }

    public void requestDrinkRemind() {
        sendConfigRequest(CommandCode.COMMAND_SET_DRINK, new byte[0]);
    }

    public void requestDoNotDisturb() {
        sendConfigRequest(CommandCode.COMMAND_SET_DISTURB, new byte[0]);
    }

    public void requestBloodPressureDetect() {
        sendConfigRequest(CommandCode.COMMAND_SET_BP_DETECT, new byte[0]);
    }

    public void requestHeartRateAlert() {
        sendConfigRequest(CommandCode.COMMAND_SET_HR_ALERT, new byte[0]);
    }

    public void requestHeartRateDetect() {
        sendConfigRequest(CommandCode.COMMAND_SET_HR_DETECT, new byte[0]);
    }

    public void requestHourSystem() {
        sendConfigRequest(CommandCode.COMMAND_SET_HOURSYSTEM, new byte[0]);
    }

    public void requestAlarmRingNumber() {
        sendConfigRequest(CommandCode.COMMAND_REQ_ALARM_RING, new byte[0]);
    }

    /**
     * Both arguments are ignored; the frame always carries an empty payload.
     */
    public void sendEmptyWithTwoInts(int first, int second) {
        sendCommand(CommandCode.COMMAND_REQ_DATA, new byte[]{});
    }

    /**
     * true is sent as 0 and false as 1, the reverse of most flags here; sendMetricSystem and
     * sendToggle encode their booleans the same way.
     */
    public void sendHourSystem(boolean enabled) {
        sendCommand(CommandCode.COMMAND_SET_HOURSYSTEM, new byte[]{(byte) (enabled ? 0 : 1)});
    }

    public void sendMetricSystem(boolean enabled) {
        sendCommand(CommandCode.COMMAND_SET_METRIC, new byte[]{(byte) (enabled ? 0 : 1)});
    }

    public void sendBloodPressureDetect(BloodPressureDetectReturn detectReturn) {
        if (detectReturn != null) {
            sendCommand(CommandCode.COMMAND_SET_BP_DETECT, new byte[]{(byte) (detectReturn.isEnable() ? 1 : 0), (byte) (detectReturn.getInterval() & 0xff), (byte) ((detectReturn.getInterval() >> 8) & 0xff)});
        }
    }

    /**
     * Sent as a response frame without an acknowledgement request; payload is the given id
     * followed by the reversed on flag.
     */
    public void sendToggle(byte id, boolean on) {
        sendPacket(CommandCode.COMMAND_SEND_RESPONSE, new byte[]{id, (byte) (on ? 0 : 1)}, false, true);
    }

    public void sendByteValue(byte value) {
        sendCommand(CommandCode.COMMAND_SET_SEND_FILE_TYPE, new byte[]{value});
    }

    public void sendEmptyWithInt(int i) {
        sendCommand(CommandCode.COMMAND_REQ_DATA, new byte[]{});
    }

    /**
     * The payload is whatever bytes ByteUtils.intToBytes returns for the goal.
     */
    public void sendGoalStep(int i) {
        sendCommand(CommandCode.COMMAND_SET_GOAL, ByteUtils.intToBytes(i));
    }

    public void sendRaiseHand(boolean enabled) {
        sendCommand(CommandCode.COMMAND_SET_RAISE_HAND, new byte[]{(byte) (enabled ? 1 : 0)});
    }

    /**
     * Payload is 2 bytes, or 3 from protocol version 28 on. Byte 0 stays zero, the low byte goes
     * at index 1, and on newer protocols the high byte goes at index 2. Example: 0x0123 at version
     * 28 gives 0x00, 0x23, 0x01; at the default 23 it gives 0x00, 0x23.
     */
    public void sendShortValue(int i) {
        int pos = 1;
        byte[] data = new byte[(this.protocol_version >= 28 ? (byte) 3 : (byte) 2)];
        if (this.protocol_version >= 28) {
            data[2] = (byte) ((i >> 8) & 0xff);
        }
        data[pos] = (byte) (i & 0xff);
        sendCommand(CommandCode.COMMAND_SET_REAL_SYNCH, data);
    }

    public void sendVolume(int i) {
        sendCommand((byte) 9, new byte[]{(byte) (i & 0xff)});
    }

    public void sendLanguage(int i) {
        sendCommand(CommandCode.COMMAND_SET_LANGUAGE, new byte[]{(byte) (i & 0xff)});
    }

    public void sendDormantTime(int i) {
        sendCommand((byte) 27, new byte[]{(byte) (i & 0xff)});
    }

    /**
     * Below version 23 only the first two bytes of intToBytes are sent; otherwise the whole array
     * is. The default version is 23, so the full form is used until setProtocolVersion lowers it.
     */
    public void sendNotifySwitch(int i) {
        if (this.protocol_version < 23) {
            sendCommand(CommandCode.COMMAND_SET_NOTIFY, Arrays.copyOf(ByteUtils.intToBytes(i), 2));
            return;
        }
        sendCommand(CommandCode.COMMAND_SET_NOTIFY, ByteUtils.intToBytes(i));
    }

    /**
     * Opcode 67 (0x43), the same one requestExtendedNotifySwitch reads. Below version 23 the
     * payload is empty; otherwise it is 8 bytes, with the mask as 32-bit little-endian in the
     * first four and zeros after.
     */
    public void sendExtendedNotifySwitch(int i) {
        if (this.protocol_version < 23) {
            sendCommand((byte) 67, new byte[]{});
        } else {
            byte[] data = new byte[8];
            data[0] = (byte) (i & 0xff);
            data[1] = (byte) ((i >> 8) & 0xff);
            data[2] = (byte) ((i >> 16) & 0xff);
            data[3] = (byte) ((i >> 24) & 0xff);
            sendCommand((byte) 67, data);
        }
    }

    public void requestSportData(int i) {
        sendCommand(CommandCode.COMMAND_REQ_SPORT_DATA, new byte[]{(byte) (i & 0xff)});
    }

    /**
     * Opcode 66 is also what queryFeature sends, with an empty payload.
     */
    public void sendNotifyType(byte mode) {
        sendCommand((byte) 66, new byte[]{mode});
    }

    public void sendDrinkRemind(boolean enabled) {
        sendCommand(CommandCode.COMMAND_SET_DRINK, new byte[]{(byte) (enabled ? 1 : 0)});
    }

    public void sendFindDevice() {
        sendCommand(CommandCode.COMMAND_CON_FIND, new byte[1]);
    }

    /**
     * (byte) (0 - 120) is 0x88, the translate opcode also used for the source and result text. The
     * empty payload here and the sub-type 3 payload in sendTranslateState tell the uses apart.
     */
    public void sendTranslateRecordEnd() {
        sendCommand((byte) (0 - 120), new byte[]{});
    }

    public void sendTranslateState(byte value) {
        sendCommand((byte) (0 - 120), new byte[]{3, value});
    }

    public void sendAiDialImageState(byte value) {
        sendCommand((byte) (0 - 19), new byte[]{value});
    }

    public void sendAiDialStyle(byte value) {
        sendCommand((byte) (0 - 23), new byte[]{value});
    }

    /**
     * Same framing as sendTextAlert (raw default-charset bytes, no length prefix, no
     * acknowledgement) under opcode 0xEB; sendOpcodeMinus27 does the same under 0xE5.
     */
    public void sendAiDialVoiceText(String text) {
        if (!TextUtils.isEmpty(text)) {
            byte[] bytes = text.getBytes();
            byte[] data = new byte[bytes.length];
            System.arraycopy(bytes, 0, data, 0, bytes.length);
            sendPacket((byte) (0 - 21), data, false, false);
            return;
        }
        Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
    }

    public void sendOpcodeMinus27(String text) {
        if (!TextUtils.isEmpty(text)) {
            byte[] bytes = text.getBytes();
            byte[] data = new byte[bytes.length];
            System.arraycopy(bytes, 0, data, 0, bytes.length);
            sendPacket((byte) (0 - 27), data, false, false);
            return;
        }
        Log.d("[BTCommandManager]", "command_a2d_sendNotification: 消息内容为空");
    }

    public void sendAiDialVoiceState(byte value) {
        sendCommand((byte) (0 - 22), new byte[]{value});
    }

    public void sendUpgradeControl(int i) {
        sendCommand(CommandCode.COMMAND_CON_UPGRADE, new byte[]{(byte) (i & 0xff)});
    }

    public void sendFlagValue(int i) {
        // Only the low 8 bits of i are kept, and the frame goes through sendPacket with no
        // acknowledgement requested.
        sendPacket(CommandCode.COMMAND_CON_CALL, new byte[]{(byte) i}, false, false);
    }

    public void sendCameraControl(int i) {
        sendCommand(CommandCode.COMMAND_CON_CAMERA, new byte[]{(byte) (i & 0xff)});
    }

    public void sendPictureMode(byte value) {
        sendCommand((byte) (0 - 121), new byte[]{value});
    }

    public void sendTranslateVoiceState(byte value) {
        sendCommand((byte) (0 - 29), new byte[]{value});
    }

    public void requestPictureSize() {
        sendCommand(CommandCode.COMMAND_REQ_PICTURE_SIZE, new byte[0]);
    }

    /**
     * (byte) (0 - 117) is 0x8B; this starts the exchange with an empty payload.
     */
    public void startAlipayAuth() {
        sendCommand((byte) (0 - 117), new byte[0]);
    }

    public void unbindDevice() {
        sendCommand(CommandCode.COMMAND_REQ_UNBIND, new byte[]{});
    }

    /**
     * The flag argument is ignored and the payload is always empty.
     */
    public void sendBooleanFlag(boolean flag) {
        sendCommand(CommandCode.COMMAND_REQ_TEMP_TEST, new byte[]{});
    }

    /**
     * Schedule payload: a count byte, then each item in list order. An empty list sends nothing,
     * and the frame requests no acknowledgement.
     */
    public void sendScheduleList(List<ScheduleItem> list) {
        if (!list.isEmpty()) {
            byte[] data = new byte[]{(byte) list.size()};
            for (ScheduleItem next : list) {
                byte[] bytes = next.getName().getBytes();
                int length = bytes.length;
                byte[] bytes2 = next.getDescription().getBytes();
                int length2 = bytes2.length;
                // Fixed item bytes total 23: 4 time bytes, 2 length bytes, 12 for min, max and
                // current, 1 sign byte and 4 change bytes. Only the first four bytes of
                // longToBytes go into the time field.
                byte[] item = new byte[(length + 23 + length2)];
                System.arraycopy(ByteUtils.longToBytes(next.getTime()), 0, item, 0, 4);
                item[4] = (byte) length;
                System.arraycopy(bytes, 0, item, 5, length);
                item[length + 5] = (byte) length2;
                System.arraycopy(bytes2, 0, item, length + 6, length2);
                int offset = length + 6 + length2;
                // Values are scaled by 100 and cut toward zero. Example: 1.239 becomes 123. A
                // change of -1.25 becomes -125 and is sent as sign 1 and magnitude 125.
                int minValue = (int) (next.getMinValue() * 100.0);
                int maxValue = (int) (next.getMaxValue() * 100.0);
                int currentValue = (int) (next.getCurrentValue() * 100.0);
                int change = (int) (100.0 * next.getChange());
                System.arraycopy(ByteUtils.intToBytes(minValue), 0, item, offset, 4);
                System.arraycopy(ByteUtils.intToBytes(maxValue), 0, item, offset + 4, 4);
                System.arraycopy(ByteUtils.intToBytes(currentValue), 0, item, offset + 8, 4);
                // Sign flag followed by the absolute value.
                if (next.getChange() >= 0.0d) {
                    item[offset + 12] = 0;
                } else {
                    item[offset + 12] = 1;
                }
                System.arraycopy(ByteUtils.intToBytes(Math.abs(change)), 0, item, offset + 13, 4);
                // The payload is grown by copying into a new array for each item, so every item is
                // appended after the ones before it.
                byte[] merged = new byte[(data.length + item.length)];
                System.arraycopy(data, 0, merged, 0, data.length);
                System.arraycopy(item, 0, merged, data.length, item.length);
                data = merged;
            }
            sendPacket((byte) 0x45, data, false, false);
        }
    }

    /**
     * Later version-dependent sends read this at call time; packets already sent are not affected.
     */
    public void setProtocolVersion(int i) {
        this.protocol_version = i;
    }

    /**
     * Two bytes: dial count, then dial index.
     */
    public void sendTheme(RangeConfig mSensorConfig) {
        sendCommand(CommandCode.COMMAND_SET_THEME, new byte[]{(byte) (mSensorConfig.getDialCount() & 0xff), (byte) (mSensorConfig.getDialIndex() & 0xff)});
    }

    /**
     * Gender, age, step size and height are one byte each; weight is 16-bit little-endian at the
     * end.
     */
    public void sendUserInfo(BodyRecord mSetGoal) {
        sendCommand(CommandCode.COMMAND_SET_USER, new byte[]{(byte) (mSetGoal.getGender() & 0xff), (byte) (mSetGoal.getAge() & 0xff), (byte) (mSetGoal.getStepSize() & 0xff), (byte) (mSetGoal.getHeight() & 0xff), (byte) (mSetGoal.getWeight() & 0xff), (byte) ((mSetGoal.getWeight() >> 8) & 0xff)});
    }

    /**
     * Only qrCode is checked for empty. Layout: type, action, name length, name, QR length, QR,
     * with both strings in the default charset. Example: name "a" and code "xy" give type, action,
     * 1, 'a', 2, 'x', 'y'.
     */
    public void sendBindQrCode(int type, int action, String name, String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            LogUtil.d("[BTCommandManager]", "command_a2d_bind_qr_code: qrCode is null");
            return;
        }
        byte[] bytes = name.getBytes();
        byte[] bytes2 = qrCode.getBytes();
        byte[] data = new byte[((bytes.length + 4) + bytes2.length)];
        data[0] = (byte) type;
        data[1] = (byte) action;
        data[2] = (byte) bytes.length;
        System.arraycopy(bytes, 0, data, 2 + 1, bytes.length);
        data[bytes.length + 3] = (byte) bytes2.length;
        System.arraycopy(bytes2, 0, data, (bytes.length + 3) + 1, bytes2.length);
        sendPacket((byte) 0x48, data, false, false);
    }

    /**
     * Writes the caller's bytes through writeRawData with no mark, checksum, header or sequence
     * number; only the null-manager and firmware guards apply.
     */
    public void sendRawCommand(byte[] data) {
        if (bluetoothManager == null) {
            Log.d("[BTCommandManager]", "mBluetoothManager is null ");
        } else if (firmwareUpdating) {
            Log.d("[BTCommandManager]", "sendCommandData: Updating firmware.");
        } else {
            bluetoothManager.writeRawData(data);
        }
    }

    public void queryFeature() {
        sendCommand((byte) 66, new byte[0]);
    }

    /**
     * Payload is the first item's type byte, the count, then each name as a one-byte length plus
     * its default-charset bytes. The type of the other items is not sent, and an empty list sends
     * nothing.
     */
    public void sendNewsList(List<ListItem> list) {
        if (!list.isEmpty()) {
            byte[] data = new byte[]{(byte) list.get(0).getType(), (byte) list.size()};
            for (ListItem next : list) {
                byte[] bytes = next.getName().getBytes();
                int length = bytes.length;
                byte[] item = new byte[(length + 1)];
                item[0] = (byte) length;
                System.arraycopy(bytes, 0, item, 1, length);
                byte[] merged = new byte[(data.length + item.length)];
                System.arraycopy(data, 0, merged, 0, data.length);
                System.arraycopy(item, 0, merged, data.length, item.length);
                data = merged;
            }
            sendPacket((byte) 0x46, data, false, false);
        }
    }

    public void sendBootAnimationReset(int first, int second) {
        sendCommand((byte) (0 - 118), new byte[]{});
    }

    /**
     * Protocol versions above 24 write the step value as 32-bit little-endian; older ones write 16
     * bits. Then comes the unit byte, then one byte per integrity value. Example: three values at
     * version 25 give 4 + 1 + 3 = 8 bytes.
     */
    public void sendDataBreak(DataBreak mDataBreak) {

        int[] integrityValues = mDataBreak.getIntegrityValues();
        int stepValue = mDataBreak.getStepValue();
        int dataIndexUnit = mDataBreak.getDataIndexUnit();
        int offset;
        byte[] result;
        if (this.protocol_version > 24) {
            result = new byte[(integrityValues.length + 5)];
            result[0] = (byte) (stepValue & 0xff);
            result[1] = (byte) ((stepValue >> 8) & 0xff);
            result[2] = (byte) ((stepValue >> 16) & 0xff);
            result[3] = (byte) ((stepValue >> 24) & 0xff);
            result[4] = (byte) (dataIndexUnit & 0xff);
            offset = 5;
        } else {
            result = new byte[(integrityValues.length + 3)];
            result[0] = (byte) (stepValue & 0xff);
            result[1] = (byte) ((stepValue >> 8) & 0xff);
            result[2] = (byte) (dataIndexUnit & 0xff);
            offset = 3;
        }

        for (int i = 0; i < integrityValues.length; i++) {
            // Each integrity value keeps only its low 8 bits.
            result[offset + i] = (byte) integrityValues[i];
        }

        sendCommand(CommandCode.COMMAND_SET_DEVICE_FUNCTION, result);

    }

    /**
     * Twelve bytes under opcode 0xD7: display switch, remind switch and length, then the last end
     * year as 16-bit little-endian, then cycle, month, day, remind day, ovulation remind day, and
     * remind hour and minute.
     */
    public void sendMenstrualSettings(MenstrualSettingsCommand mWholeHumanBodySetting) {
        sendCommand((byte) (0 - 41), new byte[]{mWholeHumanBodySetting.getMensDevDispSwitch(), mWholeHumanBodySetting.getMensRemindSwitch(), mWholeHumanBodySetting.getMensLength(), (byte) (mWholeHumanBodySetting.getMensLastEndDateY() & 0xff), (byte) ((mWholeHumanBodySetting.getMensLastEndDateY() >> 8) & 0xff), mWholeHumanBodySetting.getMensCycle(), mWholeHumanBodySetting.getMensLastEndDateM(), mWholeHumanBodySetting.getMensLastEndDateD(), mWholeHumanBodySetting.getMensRemindDay(), mWholeHumanBodySetting.getOvulationRemindDay(), mWholeHumanBodySetting.getRemindTimeH(), mWholeHumanBodySetting.getRemindTimeM()});
    }
}
