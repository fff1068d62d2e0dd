/*
 * Decodes frames received from a connected Bluetooth device into typed result objects.
 * handleCommand takes a whole frame and reads the status byte at index 2 and the command byte at
 * index 3. It copies everything from index 6 on as the payload and switches on the command to pick
 * one parse method. The result goes first to the caller's ParseCallback and then to the shared
 * CommandDispatcher. Most parse methods only read the bytes they are given, but protocolVersion
 * and itemSize carry over between frames: the command 97 reply sets them, and they change how
 * later command 12 and command 3 payloads are read.
 */
package com.ixrinex.library.command;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.android.mltcode.paycertificationapi.IWrite;
import com.android.mltcode.paycertificationapi.PayCertificationApi;

import java.util.ArrayList;

import unnamed.ByteUtils;
import unnamed.VersionReturn;
import unnamed.TwentyOneConfig;
import unnamed.CommandDispatcher;
import unnamed.SwitchLevelSetting;
import unnamed.UricAcidReturn;
import unnamed.OxygenReturn;
import unnamed.DrinkRemindReturn;
import unnamed.DialSizeConfig;
import unnamed.ReminderSettings;
import unnamed.BodyRecord;
import unnamed.BleManager;
import unnamed.SportHeartRateReturn;
import unnamed.BluetoothCommandManager;
import unnamed.SportModeReturn;
import unnamed.SleepReturn;
import unnamed.BootAnimationSize;
import unnamed.BloodFatReturn;
import unnamed.ParseCallback;
import unnamed.SwitchWordSetting;
import unnamed.MoreDialReturn;
import unnamed.BindResponse;
import unnamed.BloodPressureDetectReturn;
import unnamed.CropParams;
import unnamed.LogUtil;
import unnamed.BleStateEvent;
import unnamed.SportReturn;
import unnamed.BloodSugarReturn;
import unnamed.TemperatureReturn;
import unnamed.SportSpeedReturn;
import unnamed.PressureReturn;
import unnamed.SwitchValueSetting;
import unnamed.HeartRateReturn;
import unnamed.RemindRecord;
import unnamed.BleSportSupportBean;
import unnamed.DataCollectState;
import unnamed.RangeConfig;
import unnamed.CustomThemeReturn;
import unnamed.BatteryReturn;
import unnamed.AlarmInfo;
import unnamed.FunctionReturn;
import unnamed.StepsReturn;

/**
 * 接收数据指令解析
 *
 */
public class ReceiveCommandParse {

    /**
     * Kept for PayCertificationApi.init, which handleCommand calls when a command -1 event of type
     * -117 arrives.
     */
    public Context context;
    /**
     * Shared singleton taken in the constructor. It echoes commands back through sendToggle,
     * receives the protocol version found in command 97, and sends payment data written by
     * PayCertificationApi.
     */
    public BluetoothCommandManager dataManager;
    /**
     * Layout selector that starts at 23 and is replaced by parseOpRecord with the number parsed
     * from the device's version text. parseVariableFlags reads it to choose a 3-byte or 5-byte
     * header, so a command 12 frame that arrives before any command 97 reply is read with the
     * 3-byte header.
     */
    public int protocolVersion;
    /**
     * Bytes per alarm record in parseAlarmClockList: 5 by default, and 7 once parseOpRecord sees
     * extended function flag 64. Only the constructor ever writes 5, so after the switch to 7 this
     * instance keeps reading 7-byte alarms.
     */
    public int itemSize;

    /**
     * 构造函数
     */
    public ReceiveCommandParse(Context context) {
        // Default protocol version, the same value parseVersionString returns for empty or
        // non-numeric text, so both start from the same layout.
        this.protocolVersion = 23;
        this.itemSize = 5;
        this.context = context;
        // The manager is a process-wide singleton, so every parser instance echoes commands and
        // sends payment data through the same object.
        this.dataManager = BluetoothCommandManager.getInstance();
    }

    /**
     * Static accessor used by the anonymous IWrite in handleCommand to reach this instance's
     * dataManager through ReceiveCommandParse.this.
     */
    public static BluetoothCommandManager getDataManager(ReceiveCommandParse parse) {
        return parse.dataManager;
    }

    /**
     * 命令协议解析
     *
     * @param cmdByteArray 完整的指令数据
     * @param callback     解析结果回调
     */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public void handleCommand(byte[] cmdByteArray, ParseCallback callback) {
        // Logs every incoming frame as hex before any length check, including frames that are then
        // rejected as too short.
        Log.d("[ReceiveParse]", "commandParse: data = " + ByteUtils.toHexString(cmdByteArray));
        // The frame needs more than six bytes, so the payload always holds at least one byte.
        // Parse methods that read data[0] without their own check depend on this guard.
        if (cmdByteArray.length > 6) {
            // Case labels below are signed Java byte values, so a command byte 0xFF matches case
            // -1 and a byte above 0x7F matches a negative label.
            byte commands = cmdByteArray[3];
            byte status = cmdByteArray[2];
            // Runs before the payload is parsed and for every command, including ones with no case
            // below, so the echo through sendToggle does not depend on parsing succeeding.
            applyConnectFlag(commands, status);

            // 有效内容
            byte[] data = new byte[cmdByteArray.length - 6];
            // Starts as the raw payload array. For commands with no case, and for command -1 with
            // a payload that is not two bytes, the callback and dispatcher receive these raw bytes
            // instead of a parsed object.
            Object content = data;
            // Copies from index 6, skipping the six header bytes. For a 9-byte frame the payload
            // is bytes 6 to 8, so three bytes.
            System.arraycopy(cmdByteArray, 6, data, 0, data.length);

            // 各功能指令解析
            switch (commands) {
                // Command -1 expects a 2-byte payload: an event type and a result byte. Any other
                // length only logs an error, and the raw payload is still passed on.
                case -1:
                    if (data.length == 2) {
                        BleStateEvent stateEvent;
                        content = stateEvent = parsePairAndFlag(data);
                        // Type -117 (0x8B as a signed byte) is the only event that starts the
                        // payment API. Each such event calls init again with the current
                        // connection's device name.
                        if (stateEvent.getType() == -117) {
                            //获取蓝牙连接的名称
                            String bluetoothName = BleManager.getInstance().getConnectedDevice().getName();
                            // The IWrite callback forwards every payload the payment API wants
                            // sent straight to the device as a raw command and always reports
                            // success with true, whatever the send does.
                            PayCertificationApi.init(context, bluetoothName, new IWrite() {
                                // 将支付数据写入设备
                                @Override
                                public boolean onWrite(byte[] payData) {
                                    LogUtil.i("[ReceiveParse]", "支付 -》 onWrite " + ByteUtils.toHexString(payData));
                                    getDataManager(ReceiveCommandParse.this).sendRawCommand(payData);
                                    return true;
                                }
                            });
                        }
                    } else {
                        // Only logs here; the switch still breaks normally, so onParsed and
                        // dispatch run with the raw 2-byte-or-other payload.
                        Log.e("[ReceiveParse]", "Abnormal data length");
                    }
                    break;
                case 0:
                    content = parseSixByteSettings(data);
                    break;
                case 1:
                    content = parseFourByteInt(data);
                    break;
                case 3:
                    content = parseAlarmClockList(data);
                    break;
                case 4:
                    content = parseEightByteInfo(data);
                    break;
                case 5:
                    content = parseFiveByteSettings(data);
                    break;
                case 7:
                    content = parseFlagAndWord(data);
                    break;
                case 8:
                    content = parseNonZeroFlag(data);
                    break;
                case 10:
                    content = parseThreeByteSettings(data);
                    break;
                case 11:
                    content = parseTwoByteSettings(data);
                    break;
                case 12:
                    content = parseVariableFlags(data);
                    break;
                case 16:
                    content = parseSixByteRecord(data);
                    break;
                case 17:
                    content = parseQuadFlagBlock(data);
                    break;
                case 18:
                    content = parseFlagWord(data);
                    break;
                case 19:
                    content = parseZeroFlagAlt(data);
                    break;
                case 20:
                    content = parseOneFlag(data);
                    break;
                case 21:
                    content = parseZeroFlag(data);
                    break;
                case 23:
                    content = parseSecondSignedByte(data);
                    break;
                case 25:
                    content = parseTwoByteRecord(data);
                    break;
                case 26:
                    content = parseEightByteRecord(data);
                    break;
                case 27:
                    content = parseOneByteOrTwo(data);
                    break;
                case 28:
                    content = parseFourByteInfo(data);
                    break;
                case 29:
                    content = parseTwoByteFlagInfo(data);
                    break;
                case 30:
                    content = parseTwoPartRecord(data);
                    break;
                case 33:
                    content = parseLeadingByteAlt(data);
                    break;
                case 34:
                    content = parseSeventeenItemList(data);
                    break;
                case 35:
                    content = parseItemListWithText(data);
                    break;
                case 36:
                    // Command 36 is the only parser also given the full frame, because it stores
                    // the whole frame, header included, as hex raw data.
                    content = parseNamedItemList(data, cmdByteArray);
                    break;
                case 37:
                    content = parseFourItemList(data);
                    break;
                case 38:
                    content = parseTimedEntryList(data);
                    break;
                case 39:
                    content = parseBytePairInfo(data);
                    break;
                case 40:
                    content = parseTwentyEightRecord(data);
                    break;
                case 42:
                // Commands 42 and 51 share one layout, so the same DataCollectState parser serves
                // both; the command code passed to the callback tells them apart.
                case 51:
                    content = parseDualByteSettings(data);
                    break;
                case 46:
                    content = parseFortyByteRecord(data);
                    break;
                case 47:
                    content = parseTimedList(data);
                    break;
                case 48:
                // Commands 48 and 49 share the timestamp-plus-2-byte-values layout and are told
                // apart only by the command code sent on with the result.
                case 49:
                    content = parseTimedWordList(data);
                    break;
                case 50:
                    content = parseEightItemList(data);
                    break;
                case 54:
                    content = parseWordPairList(data);
                    break;
                case 55:
                    content = parseFourItemListAlt(data);
                    break;
                case 56:
                    content = parseTenItemList(data);
                    break;
                case 64:
                    content = parseShortOrInt(data);
                    break;
                case 66:
                    content = parseIntHead(data);
                    break;
                case 67:
                    content = parseIntHeadAlt(data);
                    break;
                case 68:
                    content = parseFirstUnsigned(data);
                    break;
                case 71:
                    content = parseDualFlagRecord(data);
                    break;
                case 82:
                    content = parseWordOrDefault(data);
                    break;
                case 97:
                    content = parseOpRecord(data);
                    break;
                case -117:
                    content = parseSignedFirstByte(data);
                    break;
                case -122:
                    content = parseSingleByteValue(data);
                    break;
                case -123:
                    content = parseUnsignedByte(data);
                    break;
                case -118:
                    content = parseWordAndByte(data);
                    break;
                case -127:
                    content = parseSingleUnsignedAlt(data);
                    break;
                case -126:
                    content = parseUnsignedByteChecked(data);
                    break;
                case -125:
                    content = parseSingleUnsigned(data);
                    break;
                case -120:
                    content = parseByteArrayPrefix(data);
                    break;
                case -42:
                    content = parseUnsignedOrZero(data);
                    break;
                case -37:
                    content = parseSettingsWords(data);
                    break;
                case -32:
                    content = parseLeadingByteOrZero(data);
                    break;
                case -31:
                    content = parseLeadingByteChecked(data);
                    break;
                case -24:
                    content = parseLeadingByte(data);
                    break;
                // Unknown commands are not dropped; they fall through with content still holding
                // the raw payload.
                default:
                    break;
            }
            // The callback and the dispatcher both receive the same content object, so any change
            // one of them makes to it is visible to the other. Several parsers return null on a
            // length mismatch, and that null is passed to both.
            callback.onParsed(commands, content);
            // Dispatch runs after the callback returns; if onParsed throws, the dispatcher is not
            // reached for this frame.
            CommandDispatcher.getInstance().dispatch(commands, content);
        } else {
            Log.e("[ReceiveParse]", "Abnormal data length");
        }
    }

    /**
     * Tests bit 0x02 of the status byte. When it is set, the command byte is sent back through
     * sendToggle with true; other status bits are ignored here.
     */
    public final void applyConnectFlag(byte b, byte value) {
        if ((value & 2) != 0) {
            this.dataManager.sendToggle(b, true);
        }
    }

    /**
     * True only for a single zero byte; a longer payload, even one starting with zero, gives
     * false.
     */
    public final boolean parseZeroFlag(byte[] data) {
        return data.length == 1 && data[0] == 0;
    }

    /**
     * Same rule as parseZeroFlag: exactly one byte equal to zero. Command 19 uses this one and
     * command 21 the other.
     */
    public final boolean parseZeroFlagAlt(byte[] data) {
        return data.length == 1 && data[0] == 0;
    }

    /**
     * True only for a single byte equal to 1; a value such as 2 gives false, unlike
     * parseNonZeroFlag.
     */
    public final boolean parseOneFlag(byte[] data) {
        return data.length == 1 && data[0] == 1;
    }

    /**
     * True for a single byte of any non-zero value, so 0x01 and 0xFF both give true.
     */
    public final boolean parseNonZeroFlag(byte[] data) {
        return data.length == 1 && data[0] != 0;
    }

    /**
     * Returns the byte as 0 to 255, or -1 when the payload is not exactly one byte, so -1 can
     * never be a real value here.
     */
    public final int parseUnsignedByte(byte[] data) {
        return data.length == 1 ? data[0] & 255 : -1;
    }

    /**
     * Same single-byte rule as parseUnsignedByte, used for command -126.
     */
    public final int parseUnsignedByteChecked(byte[] data) {
        return data.length == 1 ? data[0] & 255 : -1;
    }

    /**
     * Same single-byte rule, used for command -125.
     */
    public final int parseSingleUnsigned(byte[] data) {
        return data.length == 1 ? data[0] & 255 : -1;
    }

    /**
     * Same single-byte rule, used for command -127.
     */
    public final int parseSingleUnsignedAlt(byte[] data) {
        return data.length == 1 ? data[0] & 255 : -1;
    }

    /**
     * Has no length check; called from handleCommand the payload always has at least one byte, and
     * any extra bytes are ignored. 0xC8 gives 200.
     */
    public final int parseFirstUnsigned(byte[] data) {
        return data[0] & 255;
    }

    /**
     * Returns the second byte as a signed value, so 0xFF gives -1, the same value returned when
     * the payload is not exactly two bytes. The first byte is ignored.
     */
    public final int parseSecondSignedByte(byte[] data) {
        return data.length == 2 ? data[1] : -1;
    }

    /**
     * Signed read of the first byte, so 0x8B gives -117; the payload length from handleCommand
     * guarantees data[0] exists.
     */
    public final int parseSignedFirstByte(byte[] data) {
        return data[0];
    }

    /**
     * Single unsigned byte, but 0 rather than -1 for any other length, so a real zero and a wrong
     * length look the same.
     */
    public final int parseUnsignedOrZero(byte[] data) {
        return data.length == 1 ? data[0] & 255 : 0;
    }

    /**
     * Signed first byte; the 0 fallback is only reached with an empty array, which handleCommand
     * never passes.
     */
    public final int parseLeadingByte(byte[] data) {
        return data.length >= 1 ? data[0] : 0;
    }

    /**
     * Same signed first-byte read as parseLeadingByte, used for command 33.
     */
    public final int parseLeadingByteAlt(byte[] data) {
        return data.length >= 1 ? data[0] : 0;
    }

    /**
     * Same signed first-byte read, used for command -31.
     */
    public final int parseLeadingByteChecked(byte[] data) {
        return data.length >= 1 ? data[0] : 0;
    }

    /**
     * Same signed first-byte read, used for command -32.
     */
    public final int parseLeadingByteOrZero(byte[] data) {
        return data.length >= 1 ? data[0] : 0;
    }

    /**
     * Single unsigned byte or -1, used for command -122.
     */
    public final int parseSingleByteValue(byte[] data) {
        return data.length == 1 ? data[0] & 255 : -1;
    }

    /**
     * Unsigned single byte, or 2 when the payload has any other length, so a 2-byte payload yields
     * 2 no matter its contents.
     */
    public final int parseOneByteOrTwo(byte[] data) {
        return data.length == 1 ? data[0] & 255 : 2;
    }

    /**
     * Two bytes are read little-endian, so 0x10, 0x27 gives 10000. Four bytes go to
     * ByteUtils.bytesToInt, and every other length returns 0.
     */
    public final int parseShortOrInt(byte[] data) {
        int result = 0;
        if (data.length == 2) {
            result = (data[0] & 255) | ((data[1] & 255) << 8);
        } else if (data.length == 4) {
            byte[] buffer = new byte[4];
            System.arraycopy(data, 0, buffer, 0, buffer.length);
            result = ByteUtils.bytesToInt(buffer);
        }
        return result;
    }

    /**
     * Converts exactly four bytes with ByteUtils.bytesToInt and returns 0 for any other length.
     */
    public final int parseFourByteInt(byte[] data) {
        return data.length == 4 ? ByteUtils.bytesToInt(data) : 0;
    }

    /**
     * Copies the first four bytes and ignores the rest, so the payload must hold at least four
     * bytes.
     */
    public final int parseIntHead(byte[] data) {
        byte[] buffer = new byte[4];
        System.arraycopy(data, 0, buffer, 0, buffer.length);
        return ByteUtils.bytesToInt(buffer);
    }

    /**
     * Same first-four-bytes conversion as parseIntHead, used for command 67.
     */
    public final int parseIntHeadAlt(byte[] data) {
        byte[] buffer = new byte[4];
        System.arraycopy(data, 0, buffer, 0, buffer.length);
        return ByteUtils.bytesToInt(buffer);
    }

    /**
     * Starts from 50, returned for any length other than 1 or 2. One byte is read unsigned; two
     * bytes little-endian, so 0xF4, 0x01 gives 500.
     */
    public final int parseWordOrDefault(byte[] data) {
        int result = 50;
        if (data.length == 1) {
            result = data[0] & 255;
        } else if (data.length == 2) {
            result = (data[0] & 255) | ((data[1] & 255) << 8);
        }
        return result;
    }

    /**
     * Returns an object in every case: with a payload that is not three bytes its fields keep
     * their default values instead of the method returning null. Only a first byte of exactly 1
     * counts as enabled.
     */
    public final SwitchWordSetting parseFlagAndWord(byte[] data) {
        SwitchWordSetting h9Binding = new SwitchWordSetting();
        if (data.length == 3) {
            h9Binding.setEnabled(data[0] == 1);
            // Little-endian word from bytes 1-2: 0x3C, 0x00 gives 60.
            int word = (data[1] & 255) | ((data[2] & 255) << 8);
            h9Binding.setValue(word);
        }
        return h9Binding;
    }

    /**
     * Same enable-plus-word layout as parseFlagAndWord; a payload that is not three bytes returns
     * an object with default fields.
     */
    public final BloodPressureDetectReturn parseFlagWord(byte[] data) {
        BloodPressureDetectReturn bloodPressureDetectSettings = new BloodPressureDetectReturn();
        if (data.length == 3) {
            bloodPressureDetectSettings.setEnable(data[0] == 1);
            int interval = (data[1] & 255) | ((data[2] & 255) << 8);
            bloodPressureDetectSettings.setInterval(interval);
        }
        return bloodPressureDetectSettings;
    }

    /**
     * The enable flag is true only for a first byte of 1. The second byte is an unsigned value
     * from 0 to 255. Other lengths return an untouched object.
     */
    public final SwitchValueSetting parseTwoByteSettings(byte[] data) { // Byte2
        SwitchValueSetting setting = new SwitchValueSetting();
        if (data.length == 2) {
            boolean enabled = data[0] == 1;
            int value = data[1] & 255;
            setting.setEnabled(enabled);
            setting.setInterval(value);
        }
        return setting;
    }

    /**
     * Parses the command 97 reply and updates protocolVersion, the manager's protocol version and
     * possibly itemSize as side effects. A payload shorter than 23 bytes sets only the state from
     * byte 0, and then the shared fields are left as they were.
     */
    public final BindResponse parseOpRecord(byte[] data) {
        BindResponse provider = new BindResponse();
        provider.setState(data[0]);
        if (data.length >= 23) {
            byte[] versionBytes = new byte[3];
            byte[] deviceNameBytes = new byte[10];
            byte[] modelBytes = new byte[5];
            // Fixed part of the layout: status at 0, protocol version text at 1-3, firmware version
            // text at 4-13, platform at 14, and the low byte of the serial number at 15.
            System.arraycopy(data, 1, versionBytes, 0, 3);
            // Trailing zero bytes are stripped before decoding, so a short version in the 3-byte
            // field still converts cleanly.
            String version = parseTrimmedString(versionBytes);
            System.arraycopy(data, 4, deviceNameBytes, 0, 10);
            int platformNumber = data[14] & 255;
            // Despite its name, screenWidth builds the serial number that is passed to
            // setSerialNumber, low byte first.
            int screenWidth = data[15] & 255;
            // The version string chooses the rest of the layout. For example, "2.6" becomes 26,
            // which reads the serial number as two bytes and the function flags as four bytes.
            protocolVersion = parseVersionString(version);
            // Pushed to the shared manager as well, so other users of the singleton see the same
            // version as this parser.
            dataManager.setProtocolVersion(protocolVersion);
            int screenIndex = 16;
            int functionLength;
            // The function flags start at byte 16 when the version is below 26, and at byte 17
            // from 26 onward, after the high serial byte at 16.
            if (protocolVersion < 24) {
                // Below 24 only two function-flag bytes exist, and the serial number stays a
                // single byte.
                functionLength = 2;
                screenIndex = 15;
            } else if (protocolVersion >= 27) {
                // From version 27 the high serial byte joins the low one and eight flag bytes
                // follow. This layout reads through byte 29, so it needs 30 bytes.
                screenWidth |= (data[16] & 255) << 8;
                functionLength = 8;
            } else if (protocolVersion >= 26) {
                screenWidth |= (data[16] & 255) << 8;
                // Version 26 reads the high serial byte and four flag bytes, then the model text
                // at bytes 21-25, 26 bytes in all.
                functionLength = 4;
            } else {
                // Versions 24 and 25 keep a 1-byte serial but read four flag bytes at 16-19, with
                // the model text at 20-24.
                functionLength = 4;
                screenIndex = 15;
            }
            byte[] functionBytes = new byte[4];
            byte[] extendedFunctionBytes = new byte[4];
            int offset = screenIndex + 1;
            // Four bytes are copied even in the 2-byte layout; only the first two are used there,
            // and the 23-byte guard keeps bytes 16-19 in range.
            System.arraycopy(data, offset, functionBytes, 0, 4);
            if (protocolVersion >= 27) {
                offset += 4;
                System.arraycopy(data, offset, extendedFunctionBytes, 0, 4);
            }
            // The model text follows the flags. Below 24 it starts at 16 + 2 = 18 and ends at byte
            // 22, which is why 23 bytes is the minimum; from 27 it starts at 21 + 4 = 25.
            System.arraycopy(data, offset + (functionLength == 2 ? 2 : 4), modelBytes, 0, 5);
            String deviceName = parseTrimmedString(deviceNameBytes);
            String model = parseTrimmedString(modelBytes);
            int functionFlags;
            int extendedFunctionFlags;
            if (functionLength == 2) {
                byte low = functionBytes[0];
                byte high = functionBytes[1];
                functionFlags = (low & 255) | ((high & 255) << 8);
                // The 2-byte layout stores just those two bytes, while the other layouts always
                // store an 8-byte array.
                provider.setFunctionBytes(new byte[]{low, high});
                extendedFunctionFlags = 0;
            } else {
                // The four basic flag bytes go through ByteUtils.bytesToInt, whose byte order this
                // method does not set.
                functionFlags = ByteUtils.bytesToInt(functionBytes);
                if (functionLength == 8) {
                    extendedFunctionFlags = ByteUtils.bytesToInt(extendedFunctionBytes);
                } else {
                    // Version 24 to 26 layouts have no extended flags, so the extended value is 0
                    // and the upper half of the stored 8-byte array stays zero.
                    extendedFunctionFlags = 0;
                }
                byte[] allFunctionBytes = new byte[8];
                System.arraycopy(functionBytes, 0, allFunctionBytes, 0, 4);
                System.arraycopy(extendedFunctionBytes, 0, allFunctionBytes, 4, 4);
                provider.setFunctionBytes(allFunctionBytes);
            }

            // 该标志位置位时，每条闹钟数据占 7 字节
            if ((extendedFunctionFlags & 64) != 0) {
                // Extended flags are non-zero only in the version 27+ layout, so only that layout
                // can switch alarms to 7-byte records.
                itemSize = 7;
            }
            provider.setPactVersion(version);
            provider.setFirmwareVersion(deviceName);
            provider.setSerialNumber(screenWidth);
            provider.setPlatform(platformNumber);
            provider.setFunctionConfig(functionFlags);
            provider.setFunctionConfigExtra(extendedFunctionFlags);
            provider.setUiVersion(model);
        }
        return provider;
    }

    /**
     * Counts zero bytes back from the end and copies everything before them. Zeros inside the text
     * are kept, and an all-zero field becomes an empty array before conversion. For four bytes
     * whose last two are zero, count ends at 2 and a two-byte array is decoded.
     */
    public final String parseTrimmedString(byte[] data) {
        int count = 0;
        // The loop body moves i back, and the update step counts each trailing zero; it stops at
        // the first non-zero byte or after passing index 0.
        for (int i = data.length - 1; i >= 0 && data[i] == 0; ++count) {
            --i;
        }
        byte[] bytes = new byte[data.length - count];
        System.arraycopy(data, 0, bytes, 0, bytes.length);
        return ByteUtils.bytesToString(bytes);
    }

    /**
     * Reads bytes 0-4 with no length check, so the payload must hold at least five bytes. The flag
     * byte is stored signed, as received.
     */
    public final BootAnimationSize parseWordAndByte(byte[] data) { // Byte5
        // 小端序
        int firstWord = (data[0] & 255) | ((data[1] & 255) << 8);// short1
        // 小端序
        int secondWord = (data[2] & 255) | ((data[3] & 255) << 8); // short2
        byte flag = data[4];

        // 实体类
        BootAnimationSize b2 = new BootAnimationSize();
        b2.setWidth(firstWord);
        b2.setHeight(secondWord);
        b2.setFlag(flag);
        return b2;
    }

    /**
     * Three little-endian words from bytes 0-5, with no length check, so at least six bytes are
     * needed; any extra bytes are ignored.
     */
    public final BleSportSupportBean parseSixByteRecord(byte[] data) { // Byte6
        BleSportSupportBean b6 = new BleSportSupportBean();
        // 小端序
        int firstWord = (data[0] & 255) | ((data[1] & 255) << 8);
        // 小端序
        int secondWord = (data[2] & 255) | ((data[3] & 255) << 8);
        // The third word comes from bytes 4-5, for example 0xFF, 0x00 gives 255.
        int thirdWord = (data[4] & 255) | ((data[5] & 255) << 8);

        // 实体类
        b6.setLowBits(firstWord);
        b6.setMiddleBits(secondWord);
        b6.setHighBits(thirdWord);
        return b6;
    }

    /**
     * Returns null unless the payload is exactly two bytes. The local names min and max hold the
     * values stored as dial count and dial index.
     */
    public final RangeConfig parseTwoByteRecord(byte[] data) { // Byte2
        if (data.length == 2) {
            RangeConfig range = new RangeConfig();
            int min = data[0] & 255;
            int max = data[1] & 255;
            range.setDialCount(min);
            range.setDialIndex(max);
            return range;
        }
        return null;
    }

    /**
     * Returns null unless exactly eight bytes. The first word is the width and the second the
     * height, even though the setters are called height first.
     */
    public final CustomThemeReturn parseEightByteRecord(byte[] data) { // Byte8
        if (data.length == 8) {
            CustomThemeReturn b8 = new CustomThemeReturn();
            // 小端序
            int firstWord = (data[0] & 255) | ((data[1] & 255) << 8);// short1
            // 小端序
            int secondWord = (data[2] & 255) | ((data[3] & 255) << 8); // short2
            // The third and fourth words become the edit support and edit state, read
            // little-endian like the first two.
            int thirdWord = (data[4] & 255) | ((data[5] & 255) << 8);
            int fourthWord = (data[6] & 255) | ((data[7] & 255) << 8);

            // 实体类
            b8.setHeight(secondWord);
            b8.setWidth(firstWord);
            b8.setSupportEdit(thirdWord);
            b8.setEditState(fourthWord);
            return b8;
        }
        return null;
    }

    /**
     * Payloads that are not exactly 8 bytes return null. The interval is little-endian in bytes
     * 6-7, so 0x2C, 0x01 gives 300.
     */
    public final RemindRecord parseEightByteInfo(byte[] data) { // Byte8
        if (data.length == 8) {
            RemindRecord settings = new RemindRecord();
            boolean enabled = data[0] == 1;
            int startHour = data[1] & 255;
            int startMinute = data[2] & 255;
            int endHour = data[3] & 255;
            int endMinute = data[4] & 255;
            int repeat = data[5] & 255;
            int intervalLow = data[6] & 255;
            // The high byte is shifted and then combined with the low byte read on the line above.
            int interval = (data[7] & 255) << 8 | intervalLow;
            settings.setEnabled(enabled);
            settings.setStartHour(startHour);
            settings.setStartMinute(startMinute);
            settings.setEndHour(endHour);
            settings.setEndMinute(endMinute);
            settings.setRepeat(repeat);
            settings.setInterval(interval);
            return settings;
        } else {
            return null;
        }
    }

    /**
     * Returns null unless exactly five bytes: an enable byte, then start hour, start minute, end
     * hour and end minute, each read unsigned.
     */
    public final DrinkRemindReturn parseFiveByteSettings(byte[] data) { // Byte5
        if (data.length == 5) {
            DrinkRemindReturn remind = new DrinkRemindReturn();
            boolean hasSettings = data[0] == 1;
            int startHour = data[1] & 255;
            int startMinute = data[2] & 255;
            int endHour = data[3] & 255;
            int endMinute = data[4] & 255;
            remind.setEnabled(hasSettings);
            remind.setStartHour(startHour);
            remind.setStartMinute(startMinute);
            remind.setEndHour(endHour);
            remind.setEndMinute(endMinute);
            return remind;
        } else {
            return null;
        }
    }

    /**
     * Returns an object in every case; only a 3-byte payload fills it, with the enable byte and
     * two unsigned values.
     */
    public final SwitchLevelSetting parseThreeByteSettings(byte[] data) { // Byte3
        SwitchLevelSetting settings = new SwitchLevelSetting();
        if (data.length == 3) {
            boolean enabled = data[0] == 1;
            int firstValue = data[1] & 255;
            int secondValue = data[2] & 255;
            settings.setEnabled(enabled);
            settings.setLowValue(firstValue);
            settings.setHighValue(secondValue);
        }

        return settings;
    }

    /**
     * Unlike most parsers here, these words are big-endian: 0x01, 0x90 gives 400. At least 20
     * bytes are required. Any longer payload reads two more words at 20-23, so it must then be at
     * least 24 bytes.
     */
    public final CropParams parseSettingsWords(byte[] data) { // Byte20/Byte24
        CropParams settings = new CropParams();

        // 无符号short值
        int val1 = (data[0] & 255) << 8 | data[1] & 255;
        int val2 = (data[2] & 255) << 8 | data[3] & 255;
        int val3 = (data[4] & 255) << 8 | data[5] & 255;
        int val4 = (data[6] & 255) << 8 | data[7] & 255;
        int val5 = (data[8] & 255) << 8 | data[9] & 255;
        int val6 = (data[10] & 255) << 8 | data[11] & 255;
        int val7 = (data[12] & 255) << 8 | data[13] & 255;
        int val8 = (data[14] & 255) << 8 | data[15] & 255;
        int val9 = (data[16] & 255) << 8 | data[17] & 255;
        int val10 = (data[18] & 255) << 8 | data[19] & 255;
        settings.setWidth(val1);
        settings.setHeight(val2);
        settings.setCropWidth(val3);
        settings.setCropHeight(val4);
        settings.setFifthWord(val5);
        settings.setSixthWord(val6);
        settings.setSeventhWord(val7);
        settings.setEighthWord(val8);
        settings.setNinthWord(val9);
        settings.setTenthWord(val10);
        // A 20-byte payload leaves the eleventh and twelfth words at their defaults.
        if (data.length > 20) {
            int val11 = (data[20] & 255) << 8 | data[21] & 255;
            int val12 = (data[22] & 255) << 8 | data[23] & 255;
            settings.setEleventhWord(val11);
            settings.setTwelfthWord(val12);
        }
        return settings;
    }

    /**
     * Returns null unless exactly 28 bytes. Four zero-padded text fields of 3, 10, 5 and 10 bytes
     * sit back to back at offsets 0, 3, 13 and 18, each trimmed of trailing zeros.
     */
    public final VersionReturn parseTwentyEightRecord(byte[] data) { // Byte28
        if (data.length == 28) {
            VersionReturn packageData = new VersionReturn();
            byte[] dataBytes1 = new byte[3];
            byte[] dataBytes2 = new byte[10];
            byte[] dataBytes3 = new byte[5];
            byte[] dataBytes4 = new byte[10];
            System.arraycopy(data, 0, dataBytes1, 0, 3);
            System.arraycopy(data, 3, dataBytes2, 0, 10);
            System.arraycopy(data, 13, dataBytes3, 0, 5);
            System.arraycopy(data, 18, dataBytes4, 0, 10);
            String shortNo = parseTrimmedString(dataBytes1);
            String manufacturerName = parseTrimmedString(dataBytes2);
            String displayNo = parseTrimmedString(dataBytes3);
            String manufacturerNo = parseTrimmedString(dataBytes4);
            packageData.setPactVersion(shortNo);
            packageData.setFirmwareVersion(manufacturerName);
            packageData.setUiVersion(displayNo);
            packageData.setManufacturerNo(manufacturerNo);
            return packageData;
        } else {
            return null;
        }
    }

    /**
     * Returns null unless exactly 20 bytes: four 5-byte groups of an enable byte and two
     * little-endian words. Group 0 fills the default fields and groups 1 to 3 fill modes 1 to 3.
     */
    public final DialSizeConfig parseQuadFlagBlock(byte[] data) { // Byte20
        if (data.length == 20) {
            DialSizeConfig data20 = new DialSizeConfig();
            int index = 0;

            for (int i = 0; i < 4; ++i) {
                boolean enabled = data[index++] == 1;
                // Java evaluates operands left to right, so each post-increment reads the low byte
                // before the high one. The second group takes its enable byte from 5, start from
                // 6-7 and end from 8-9.
                int start = (data[index++] & 255) | ((data[index++] & 255) << 8);
                int end = (data[index++] & 255) | ((data[index++] & 255) << 8);
                switch (i) {
                    case 0:
                        data20.setDefaultEnabled(enabled);
                        data20.setDefaultWidth(start);
                        data20.setDefaultHeight(end);
                        break;
                    case 1:
                        data20.setMode1Enabled(enabled);
                        data20.setMode1Width(start);
                        data20.setMode1Height(end);
                        break;
                    case 2:
                        data20.setMode2Enabled(enabled);
                        data20.setMode2Width(start);
                        data20.setMode2Height(end);
                        break;
                    case 3:
                        data20.setMode3Enabled(enabled);
                        data20.setMode3Width(start);
                        data20.setMode3Height(end);
                }
            }
            return data20;
        } else {
            return null;
        }
    }

    /**
     * Returns an object in every case; only a 2-byte payload sets the enable flag (first byte
     * exactly 1) and the unsigned interval.
     */
    public final ReminderSettings parseTwoByteFlagInfo(byte[] data) { // Byte2
        ReminderSettings settings = new ReminderSettings();
        int value;
        if (data.length == 2) {
            boolean enabled = data[0] == 1;
            value = data[1] & 255;
            settings.setEnabled(enabled);
            settings.setInterval(value);
        }
        return settings;
    }

    /**
     * Two bytes give mode and state. A single byte is taken as the state with the mode forced to
     * 4. Any other length returns null.
     */
    public final DataCollectState parseDualByteSettings(byte[] data) { // Byte2/Byte1/null
        DataCollectState state = new DataCollectState();
        if (data.length == 2) {
            int mode = data[0] & 255;
            int value = data[1] & 255;
            state.setMode(mode);
            state.setState(value);
            return state;
        } else if (data.length == 1) {
            int value = data[0] & 255;
            state.setMode(4);
            state.setState(value);
            return state;
        } else {
            return null;
        }
    }

    /**
     * The caller checks for exactly two bytes first. The type keeps its signed value, and success
     * means the second byte is zero.
     */
    public final BleStateEvent parsePairAndFlag(byte[] data) {
        byte type = data[0];
        boolean isSucceed = data[1] == 0;
        return new BleStateEvent(type, isSucceed);
    }

    /**
     * The order is gender, age, step size and height, one byte each, then the weight,
     * little-endian in bytes 4-5.
     */
    public final BodyRecord parseSixByteSettings(byte[] data) { // Byte6
        if (data.length == 6) {
            BodyRecord record = new BodyRecord();
            int gender = data[0] & 255;
            int age = data[1] & 255;
            int stepSize = data[2] & 255;
            int height = data[3] & 255;
            int weightLow = data[4] & 255;
            // For example, bytes 4-5 of 0x4C, 0x1D combine to 0x1D4C, which is 7500.
            int weight = (data[5] & 255) << 8 | weightLow;
            record.setGender(gender);
            record.setAge(age);
            record.setStepSize(stepSize);
            record.setHeight(height);
            record.setWeight(weight);
            return record;
        }
        return null;
    }

    /**
     * Returns the first three, two or one bytes as signed ints, depending on how many exist. The
     * one-element case needs data[0], which a payload from handleCommand always has.
     */
    public final int[] parseByteArrayPrefix(byte[] data) {
        return data.length >= 3 ? new int[]{data[0], data[1], data[2]} :
                (data.length >= 2 ? new int[]{data[0], data[1]} : new int[]{data[0]});
    }

    /**
     * Returns null unless more than three bytes are present and the header's count plus header
     * length equals the payload length exactly. Under protocol version 23, bytes 0x01, 0x00, 0x02,
     * 0xAA, 0xBB give capacity 1, count 2 and ids 170 and 187.
     */
    public final FunctionReturn parseVariableFlags(byte[] data) {
        if (data.length > 3) {
            int capacity;
            int count;
            int headerLength;
            // The threshold here is above 24, so versions 25 and 26 already use the 4-byte
            // capacity header, while parseOpRecord changes some layouts at 24, 26 and 27.
            if (protocolVersion > 24) {
                byte[] capacityByte = new byte[4];
                System.arraycopy(data, 0, capacityByte, 0, capacityByte.length);
                capacity = ByteUtils.bytesToInt(capacityByte);
                count = data[4] & 255;
                headerLength = 5;
            } else {
                // Older header: a little-endian 2-byte capacity, then the count at byte 2.
                capacity = (data[0] & 255) | ((data[1] & 255) << 8);
                count = data[2] & 255;
                headerLength = 3;
            }

            FunctionReturn info = new FunctionReturn();
            // A count that does not match the remaining bytes exactly, larger or smaller, gives
            // null rather than a partial list.
            if (count + headerLength == data.length) {
                int[] statusByte = new int[count];
                int dataIndex = headerLength;

                // dataIndex advances in the update step and i in the body, so both move together
                // from the first byte after the header.
                for (int i = 0; i < count; ++dataIndex) {
                    statusByte[i] = data[dataIndex] & 255;
                    ++i;
                }

                info.setSerial(capacity);
                info.setCount(count);
                info.setIds(statusByte);
                // Raw data is the hex of the whole payload, header included.
                info.setRawData(ByteUtils.toHexString(data));
                return info;
            }
        }
        return null;
    }

    /**
     * Drops every dot and reads the rest as an integer, so "2.6" gives 26 and "2.10" gives 210.
     * Empty or non-numeric text logs an error and keeps the default of 23.
     */
    public final int parseVersionString(String data) {
        int version = 23;
        if (!data.equals("")) {
            try {
                Integer parsed = Integer.valueOf(data.replaceAll("\\.", ""));
                version = parsed;
            } catch (NumberFormatException e) {
                Log.e("[ReceiveParse]", "Abnormal parameter.");
            }
        }

        return version;
    }


    /**
     * Returns an object in every case; only a 10-byte payload fills it with two blocks of an
     * enable byte (exactly 1 means on) and a 4-byte int converted by ByteUtils.bytesToInt.
     */
    public final TwentyOneConfig parseDualFlagRecord(byte[] data) { // Byte10
        TwentyOneConfig config = new TwentyOneConfig();
        // 布尔+int+布尔+int
        if (data.length == 10) {
            config.setFirstEnabled(data[0] == 1);
            config.setFirstValue(ByteUtils.bytesToInt(new byte[]{data[1], data[2], data[3], data[4]}));
            config.setSecondEnabled(data[5] == 1);
            config.setSecondValue(ByteUtils.bytesToInt(new byte[]{data[6], data[7], data[8], data[9]}));
        }

        return config;
    }

    /**
     * Returns null unless exactly four bytes, each read unsigned into type, command, total and
     * count in order.
     */
    public final MoreDialReturn parseFourByteInfo(byte[] data) { // Byte4
        if (data.length == 4) {
            MoreDialReturn info = new MoreDialReturn();
            int first = data[0] & 255;
            int second = data[1] & 255;
            int third = data[2] & 255;
            int fourth = data[3] & 255;
            info.setType(first);
            info.setCommand(second);
            info.setTotal(third);
            info.setCount(fourth);
            return info;
        }
        return null;
    }

    /**
     * Returns null unless exactly two bytes: the battery value, then a second unsigned value.
     */
    public final BatteryReturn parseBytePairInfo(byte[] data) { // Byte2
        if (data.length == 2) {
            BatteryReturn info = new BatteryReturn();
            int first = data[0] & 255;
            int second = data[1] & 255;
            info.setBattery(first);
            info.setSecondValue(second);
            return info;
        }
        return null;
    }

    /**
     * Two bytes give one little-endian group with moreSports false. A longer payload reads three
     * groups from bytes 0-5 with moreSports true, so it needs at least six bytes. A single byte
     * returns the object with default fields.
     */
    public final SportModeReturn parseTwoPartRecord(byte[] data) { // Byte2/Byte6
        SportModeReturn result = new SportModeReturn();
        if (data.length == 2) {
            int value = (data[0] & 255) | ((data[1] & 255) << 8);
            result.setMoreSports(false);
            result.setSportGroup1(value);
            return result;
        }
        if (data.length > 2) {
            int first = (data[0] & 255) | ((data[1] & 255) << 8);
            int second = (data[2] & 255) | ((data[3] & 255) << 8);
            int third = (data[4] & 255) | ((data[5] & 255) << 8);
            result.setMoreSports(true);
            result.setSportGroup1(first);
            result.setSportGroup2(second);
            result.setSportGroup3(third);
        }
        return result;
    }

    /**
     * The first byte is the alarm count, and the length must equal count times itemSize plus one,
     * otherwise null. With 5-byte items, two alarms need 11 bytes; a count of 0 in a 1-byte
     * payload returns an empty list.
     */
    public final ArrayList<AlarmInfo> parseAlarmClockList(byte[] data) { // ByteCustom
        if (data.length >= 1) {
            int itemNum = data[0] & 255;
            if (data.length == itemSize * itemNum + 1) {
                ArrayList<AlarmInfo> list = new ArrayList<>();
                int dataByteOfUnit = 1;

                for (int start = 0; start < itemNum; ++start) {
                    // Each record is read in order: index, enable (exactly 1), hour, minute and
                    // repeat mask. Seven-byte records add a ring-enable byte and a ring number.
                    int index = data[dataByteOfUnit++] & 255;
                    boolean enable = data[dataByteOfUnit++] == 1;
                    int hour = data[dataByteOfUnit++] & 255;
                    int minute = data[dataByteOfUnit++] & 255;
                    int repeat = data[dataByteOfUnit++] & 255;
                    boolean ringEnable;
                    int ringId;

                    if (itemSize == 7) {
                        ringEnable = (data[dataByteOfUnit++] & 255) == 1;
                        ringId = data[dataByteOfUnit++] & 255;
                    } else {
                        // Five-byte records carry no ring data, so each alarm is given ring number
                        // 0 and ring disabled.
                        ringId = 0;
                        ringEnable = false;
                    }

                    AlarmInfo alarmClock = new AlarmInfo();
                    alarmClock.setType(index);
                    alarmClock.setEnable(enable);
                    alarmClock.setHour(hour);
                    alarmClock.setMinute(minute);
                    alarmClock.setRepeat(repeat);
                    alarmClock.setRingEnable(ringEnable);
                    alarmClock.setRingNumber(ringId);
                    list.add(alarmClock);
                }

                return list;
            }
        }
        return null;
    }

    /**
     * Bytes 0-2 hold year, month and day and byte 3 the count. The length must equal count times 4
     * plus 4, and with the guard of more than four bytes a count of 0 also gives null. Each item
     * is two little-endian words, minute then value.
     */
    public final UricAcidReturn parseFourItemListAlt(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int count = data[3] & 255;
            if (data.length == count * 4 + 4) {
                String md5 = ByteUtils.toHexString(data);
                UricAcidReturn topAppData = new UricAcidReturn();
                topAppData.setYear(data[0] & 255);
                topAppData.setMonth(data[1] & 255);
                topAppData.setDay(data[2] & 255);
                topAppData.setRawData(md5);
                ArrayList<UricAcidReturn.Item> list = new ArrayList<>();
                int dataIndex = 4;

                for (int i = 0; i < count; ++i) {
                    UricAcidReturn.Item infos = topAppData.new Item();
                    int first = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    int second = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    infos.setMinute(first);
                    infos.setValue(second);
                    list.add(infos);
                }

                topAppData.setValues(list);
                return topAppData;
            }
        }
        return null;
    }

    /**
     * Same date and count header, with 17-byte items. Two items need 2 times 17 plus 4, so 38
     * bytes. No raw hex is stored for this command.
     */
    public final StepsReturn parseSeventeenItemList(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int byteCount = data[3] & 255;
            if (data.length == byteCount * 17 + 4) {
                StepsReturn mApp = new StepsReturn();

                mApp.setYear(data[0] & 255);
                mApp.setMonth(data[1] & 255);
                mApp.setDay(data[2] & 255);
                ArrayList<StepsReturn.Item> list = new ArrayList<>();
                int dataIndex = 4;
                for (int i = 0; i < byteCount; ++i) {
                    StepsReturn.Item topAppInfo = mApp.new Item();
                    // The first five bytes of each item advance dataIndex through post-increments:
                    // a 2-byte timestamp, a 1-byte energy value and a 2-byte duration.
                    int id = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    int type = data[dataIndex++] & 255;
                    int code = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);

                    byte[] firstByte = new byte[4];
                    byte[] secondByte = new byte[4];
                    byte[] thirdByte = new byte[4];

                    System.arraycopy(data, dataIndex, firstByte, 0, 4);
                    System.arraycopy(data, dataIndex + 4, secondByte, 0, 4);
                    System.arraycopy(data, dataIndex + 8, thirdByte, 0, 4);
                    int first = ByteUtils.bytesToInt(firstByte);
                    int second = ByteUtils.bytesToInt(secondByte);
                    int third = ByteUtils.bytesToInt(thirdByte);

                    topAppInfo.setTimestamp(id);
                    topAppInfo.setEnergy(type);
                    topAppInfo.setDuration(code);
                    topAppInfo.setStep(first);
                    topAppInfo.setDistance(second);
                    topAppInfo.setCalories(third);

                    list.add(topAppInfo);
                    // The three 4-byte values are copied at fixed offsets from dataIndex without
                    // moving it, so this adds their 12 bytes and brings the item to 17.
                    dataIndex += 12;
                }
                mApp.setValues(list);
                return mApp;
            }
        }
        return null;
    }

    /**
     * Returns an empty list rather than null when the length does not match. Bytes 0-3 give one
     * header time shared by every item as its sport id. Byte 4 is the count, and the length must
     * be count times 5 plus 5.
     */
    public final ArrayList<SportHeartRateReturn> parseTimedList(byte[] data) { // ByteCustom
        ArrayList<SportHeartRateReturn> valueList = new ArrayList<>();
        if (data.length >= 5) {
            byte[] buf = new byte[4];
            System.arraycopy(data, 0, buf, 0, 4);
            // 时间戳（4 byte）
            long time = ByteUtils.bytesToLong(buf);
            int byteCount = data[4] & 255;
            if (data.length == byteCount * 5 + 5) {
                int pos = 5;
                for (int i = 0; i < byteCount; ++i) {
                    SportHeartRateReturn value = new SportHeartRateReturn();
                    byte[] valueBuf = new byte[4];
                    System.arraycopy(data, pos, valueBuf, 0, 4);
                    pos += 4;

                    // Each 5-byte item is a 4-byte int stored as the timestamp, followed by one
                    // unsigned heart-rate byte.
                    int number = ByteUtils.bytesToInt(valueBuf);
                    int type = data[pos++] & 255;
                    value.setSportId(time);
                    value.setTimestamp(number);
                    value.setHeartRate(type);
                    valueList.add(value);
                }
            }
        }

        return valueList;
    }

    /**
     * Returns null unless exactly 40 bytes. Byte 4 is never read, and the mode comes from byte 5,
     * between the two timestamps at 0-3 and 6-9.
     */
    public final SportReturn parseFortyByteRecord(byte[] data) { // Byte40
        if (data.length == 40) {
            byte[] buf1 = new byte[4];
            byte[] buf2 = new byte[4];
            byte[] buf3 = new byte[4];
            byte[] buf4 = new byte[4];
            byte[] buf5 = new byte[4];
            byte[] buf6 = new byte[4];
            byte[] buf7 = new byte[4];
            System.arraycopy(data, 0, buf1, 0, 4);
            int mode = data[5] & 255;
            System.arraycopy(data, 6, buf2, 0, 4);
            System.arraycopy(data, 10, buf3, 0, 4);
            System.arraycopy(data, 14, buf4, 0, 4);
            System.arraycopy(data, 18, buf5, 0, 4);
            System.arraycopy(data, 22, buf6, 0, 4);
            System.arraycopy(data, 26, buf7, 0, 4);
            long startTime = ByteUtils.bytesToLong(buf1);
            long endTime = ByteUtils.bytesToLong(buf2);
            // Five 4-byte ints from bytes 10-29 become duration, steps, distance, calories and
            // time, in that order.
            int firstInt = ByteUtils.bytesToInt(buf3);
            int secondInt = ByteUtils.bytesToInt(buf4);
            int thirdInt = ByteUtils.bytesToInt(buf5);
            int fourthInt = ByteUtils.bytesToInt(buf6);
            int fifthInt = ByteUtils.bytesToInt(buf7);
            // Four little-endian words from bytes 30-37 become the average speed, time per km,
            // pace and stride.
            int firstWord = (data[30] & 255) | ((data[31] & 255) << 8);
            int secondWord = (data[32] & 255) | ((data[33] & 255) << 8);
            int thirdWord = (data[34] & 255) | ((data[35] & 255) << 8);
            int fourthWord = (data[36] & 255) | ((data[37] & 255) << 8);
            int firstByte = data[38] & 255;
            int secondByte = data[39] & 255;
            SportReturn record = new SportReturn();

            record.setStartTimestamp(startTime);
            record.setEndTimestamp(endTime);
            record.setMode(mode);
            record.setDuration(firstInt);
            record.setStep(secondInt);
            record.setDistance(thirdInt);
            record.setCalories(fourthInt);
            record.setTime(fifthInt);
            record.setAverageSpeed(firstWord);
            record.setAverageEveryKMTime(secondWord);
            record.setAveragePace(thirdWord);
            record.setAverageStride(fourthWord);
            // Byte 39 is the maximum heart rate and byte 38 the average, the reverse of their
            // order in the payload.
            record.setMaximumHeartRate(secondByte);
            record.setAverageHeartRate(firstByte);

            return record;
        } else {
            return null;
        }
    }

    /**
     * Shared by commands 48 and 49. It returns an empty list on a length mismatch. Every item gets
     * the header time from bytes 0-3, and the length must equal count times 2 plus 5, so three
     * speeds need 11 bytes.
     */
    public final ArrayList<SportSpeedReturn> parseTimedWordList(byte[] data) { // ByteCustom(length)
        ArrayList<SportSpeedReturn> valueList = new ArrayList<>();
        if (data.length >= 5) {
            byte[] buf = new byte[4];
            System.arraycopy(data, 0, buf, 0, 4);
            // 时间戳（4 byte）
            long time = ByteUtils.bytesToLong(buf);
            int byteCount = data[4] & 255;
            if (data.length == byteCount * 2 + 5) {
                int pos = 5;
                for (int i = 0; i < byteCount; ++i) {
                    SportSpeedReturn value = new SportSpeedReturn();
                    // Each speed is a little-endian word, so 0x2C, 0x01 gives 300.
                    int val = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    value.setTimestamp(time);
                    value.setSpeed(val);
                    valueList.add(value);
                }
            }
        }

        return valueList;
    }

    /**
     * Date and count header with 3-byte items: a little-endian timestamp word and a sleep type
     * byte. The length must equal count times 3 plus 4. Unlike the other dated lists, the raw hex
     * is set on an item, not on the record.
     */
    public final SleepReturn parseItemListWithText(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int count = data[3] & 255; // 数量
            if (data.length == count * 3 + 4) {
                SleepReturn record = new SleepReturn();
                record.setYear(data[0] & 255);
                record.setMonth(data[1] & 255);
                record.setDay(data[2] & 255);
                ArrayList<SleepReturn.Item> itemList = new ArrayList<>();
                int pos = 4;

                for (int i = 0; i < count; ++i) {
                    SleepReturn.Item item = record.new Item();

                    int value = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int state = data[pos++] & 255;
                    // 仅第一条记录携带原始数据
                    if (i == 0) {
                        String md5 = ByteUtils.toHexString(data);
                        item.setRawData(md5);
                    }

                    item.setTimestamp(value);
                    item.setSleepType(state);

                    itemList.add(item);
                }
                record.setValues(itemList);
                return record;
            }
        }
        return null;
    }

    /**
     * Same date, count and 3-byte item layout as parseItemListWithText, but the payload hex goes
     * on the record, and each item stores a minute word and a one-byte value.
     */
    public final OxygenReturn parseTimedEntryList(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int byteCount = data[3] & 255;
            if (data.length == byteCount * 3 + 4) {
                String data0 = ByteUtils.toHexString(data);
                OxygenReturn sportData = new OxygenReturn();
                sportData.setYear(data[0] & 255);
                sportData.setMonth(data[1] & 255);
                sportData.setDay(data[2] & 255);
                sportData.setRawData(data0);
                ArrayList<OxygenReturn.Item> list = new ArrayList<>();
                int dataIndex = 4;

                for (int i = 0; i < byteCount; ++i) {
                    OxygenReturn.Item settings = sportData.new Item();
                    int value = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    int state = data[dataIndex++] & 255;
                    settings.setMinute(value);
                    settings.setValue(state);
                    list.add(settings);
                }

                sportData.setValues(list);
                return sportData;
            }
        }
        return null;
    }

    /**
     * Same 3-byte item layout as parseTimedEntryList. The raw data is the hex of the whole frame
     * passed in from handleCommand, header bytes included, not just the payload.
     */
    public final HeartRateReturn parseNamedItemList(byte[] data, byte[] fullCommand) { // ByteCustom
        if (data.length > 4) {
            int byteCount = data[3] & 255;
            if (data.length == byteCount * 3 + 4) {
                String rawData = ByteUtils.toHexString(fullCommand);
                HeartRateReturn record = new HeartRateReturn();
                record.setYear(data[0] & 255);
                record.setMonth(data[1] & 255);
                record.setDay(data[2] & 255);
                record.setRawData(rawData);
                ArrayList<HeartRateReturn.Item> list = new ArrayList<>();
                int dataIndex = 4;

                for (int i = 0; i < byteCount; ++i) {
                    HeartRateReturn.Item item = record.new Item();
                    int value = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    int state = data[dataIndex++] & 255;
                    item.setMinute(value);
                    item.setValue(state);
                    list.add(item);
                }

                record.setValues(list);
                return record;
            }
        }
        return null;
    }


    /**
     * Date and count header with 8-byte items, so the length must equal count times 8 plus 4. Each
     * item is a 4-byte int of seconds and two 2-byte values.
     */
    public final TemperatureReturn parseEightItemList(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int count = data[3] & 255;
            if (data.length == count * 8 + 4) {
                String data0 = ByteUtils.toHexString(data);
                TemperatureReturn record = new TemperatureReturn();
                record.setYear(data[0] & 255);
                record.setMonth(data[1] & 255);
                record.setDay(data[2] & 255);
                record.setRawData(data0);
                ArrayList<TemperatureReturn.Item> list = new ArrayList<>();
                int byteOfInt = 4;

                for (int id = 0; id < count; ++id) {
                    TemperatureReturn.Item info = record.new Item();
                    byte[] numBuf = new byte[4];

                    System.arraycopy(data, byteOfInt, numBuf, 0, 4);
                    byteOfInt += 4;
                    int number = ByteUtils.bytesToInt(numBuf);
                    // The cast to short makes these values signed: 0x6C, 0x0E gives 3692, while
                    // 0xFF, 0xFF gives -1 instead of 65535.
                    short code = (short) ((data[byteOfInt++] & 255) | ((data[byteOfInt++] & 255) << 8));
                    short key = (short) ((data[byteOfInt++] & 255) | ((data[byteOfInt++] & 255) << 8));

                    info.setSeconds(number);
                    info.setValue(code);
                    info.setSurfaceValue(key);
                    list.add(info);
                }
                record.setValues(list);
                return record;
            }
        }
        return null;
    }

    /**
     * Date and count header with 4-byte items: a little-endian minute word and two pressure bytes.
     * Length must equal count times 4 plus 4.
     */
    public final PressureReturn parseFourItemList(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int count = data[3] & 255;
            if (data.length == count * 4 + 4) {
                String md5 = ByteUtils.toHexString(data);
                PressureReturn record = new PressureReturn();
                record.setYear(data[0] & 255);
                record.setMonth(data[1] & 255);
                record.setDay(data[2] & 255);
                record.setRawData(md5);
                ArrayList<PressureReturn.Item> itemList = new ArrayList<>();
                int pos = 4;

                for (int index = 0; index < count; ++index) {
                    PressureReturn.Item item = record.new Item();
                    int version = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int i = data[pos++] & 255;
                    int v = data[pos++] & 255;
                    // 保证较小值在前
                    if (i > v) {
                        // For bytes 120 and 80, the swap stores 80 as the low pressure and 120 as
                        // the high one, whatever order the device sent them in.
                        int temp = i;
                        i = v;
                        v = temp;
                    }

                    item.setMinute(version);
                    item.setLowPressure(i);
                    item.setHighPressure(v);
                    itemList.add(item);
                }

                record.setValues(itemList);
                return record;
            }
        }
        return null;
    }

    /**
     * Same header and 4-byte item layout as parseFourItemListAlt: a little-endian minute word,
     * then a little-endian value word, with the payload hex kept on the record.
     */
    public final BloodSugarReturn parseWordPairList(byte[] data) { // ByteCustom
        if (data.length > 4) {
            int count = data[3] & 255;
            if (data.length == count * 4 + 4) {
                String md5 = ByteUtils.toHexString(data);
                BloodSugarReturn record = new BloodSugarReturn();
                record.setYear(data[0] & 255);
                record.setMonth(data[1] & 255);
                record.setDay(data[2] & 255);
                record.setRawData(md5);
                ArrayList<BloodSugarReturn.Item> list = new ArrayList<>();
                int dataIndex = 4;

                for (int i = 0; i < count; ++i) {
                    BloodSugarReturn.Item item = record.new Item();
                    int first = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    int second = (data[dataIndex++] & 255) | ((data[dataIndex++] & 255) << 8);
                    item.setMinute(first);
                    item.setValue(second);
                    list.add(item);
                }

                record.setValues(list);
                return record;
            }
        }
        return null;
    }


    /**
     * Date and count header with 10-byte items, so two items need 24 bytes. Each item is five
     * little-endian words: minute, total cholesterol, triglyceride, HDL and LDL.
     */
    public final BloodFatReturn parseTenItemList(byte[] data) { // ByteCustom(length)
        if (data.length > 4) {
            int count = data[3] & 255;
            if (data.length == count * 10 + 4) {
                String md5 = ByteUtils.toHexString(data);
                BloodFatReturn hrvChartApp = new BloodFatReturn();
                hrvChartApp.setYear(data[0] & 255);
                hrvChartApp.setMonth(data[1] & 255);
                hrvChartApp.setDay(data[2] & 255);
                hrvChartApp.setRawData(md5);
                ArrayList<BloodFatReturn.Item> itemList = new ArrayList<>();
                int pos = 4;

                for (int i = 0; i < count; ++i) {
                    BloodFatReturn.Item hrvChartAppData = hrvChartApp.new Item();
                    int first = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int second = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int third = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int fourth = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    int fifth = (data[pos++] & 255) | ((data[pos++] & 255) << 8);
                    hrvChartAppData.setMinute(first);
                    hrvChartAppData.setTotalCholesterol(second);
                    hrvChartAppData.setTriglyceride(third);
                    hrvChartAppData.setHdl(fourth);
                    hrvChartAppData.setLdl(fifth);
                    itemList.add(hrvChartAppData);
                }

                hrvChartApp.setValues(itemList);
                return hrvChartApp;
            }
        }
        return null;
    }
}
