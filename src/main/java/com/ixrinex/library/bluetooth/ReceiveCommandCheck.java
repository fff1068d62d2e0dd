/*
 * Reassembles and checks frames received from the device. commandCheck takes one packet per call
 * and returns a frame once its check byte matches. It returns null while a frame is still being
 * gathered or when a check fails. A frame begins with COMMAND_MARK, carries its check byte at
 * index 1 and a little-endian payload length at indexes 4 and 5, and spans 6 plus that length. The
 * check is the 8-bit sum of every byte from index 2 on. Frames over 20 bytes that arrive short are
 * gathered in databuff across calls, and a 1-second Handler timeout resets the state if the rest
 * does not arrive.
 */
package com.ixrinex.library.bluetooth;

import android.os.Handler;
import android.util.Log;

import com.ixrinex.library.command.CommandCode;
import com.ixrinex.running.utils.ALog;
import com.tool.library.ByteConversion;

public class ReceiveCommandCheck {

    private boolean newCommand = true;
    private int dataLength;
    private byte checkCode;
    private byte[] dataValue;
    private byte[] databuff = new byte[4096];
    private int data_i = 0;
    /**
     * The Handler binds to the Looper of the thread that builds this object, so the timeout runs
     * on that thread.
     */
    private final Handler handler = new Handler();
    private static final String TAG = "ReceiveCommandCheck";

    public byte[] commandCheck(byte[] data) {
        ALog.w(TAG, "commandCheck: data = " + ByteConversion.bin2HexStr(data));
        // A response frame, with COMMAND_SEND_RESPONSE at index 3, is checked as one packet.
        // Checking it zeroes dataLength and data_i, which stops any partial frame from taking
        // further packets.
        if (CommandCode.COMMAND_MARK == data[0] && data.length > 5 && data[3] == CommandCode.COMMAND_SEND_RESPONSE) {
            ALog.w(TAG, "commandCheck: COMMAND RESPONSE ");
            byte responseCheckCode = data[1];
            dataLength = 6 + ((data[4] & 0xFF) | ((data[5] & 0xFF) << 8));
            byte[] numArray3 = new byte[(data.length - 2)];
            System.arraycopy(data, 2, numArray3, 0, numArray3.length);
            // Sums bytes 2 to the end and compares the result with byte 1.
            byte crc = getCheck(numArray3);
            dataLength = 0;
            data_i = 0;
            //校验码
            if (crc == responseCheckCode) {
                return data;
            } else {
                Log.d(TAG, "Single packet verification error");
            }
        } else if (CommandCode.COMMAND_MARK == data[0] && newCommand) {
            // Start packets of 6 bytes or fewer are ignored.
            if (data.length > 6) {
                checkCode = data[1];
                // For example, length bytes 10 00 give 6 + 16 = 22. That is over 20, so the frame
                // is gathered across packets unless this packet already holds all of it.
                dataLength = 6 + ((data[4] & 0xFF) | ((data[5] & 0xFF) << 8));
                if (dataLength > 20 && data.length < dataLength) {
                    // databuff grows only for frames over 4096 bytes and is never shrunk.
                    int required = Math.max(dataLength, data.length);
                    if (databuff.length < required) {
                        databuff = new byte[required];
                    }
                    System.arraycopy(data, 0, databuff, 0, data.length);
                    data_i = data.length;
                    newCommand = false;
                    // Starts the 1-second window for the rest of the frame.
                    startTimer();
                } else {
                    // Frames of at most 20 bytes, and packets already holding the whole frame, are
                    // checked at once. Bytes past the frame length are included in the sum and the
                    // return.
                    byte[] numArray3 = new byte[(data.length - 2)];
                    System.arraycopy(data, 2, numArray3, 0, numArray3.length);
                    byte crc = getCheck(numArray3);
                    dataLength = 0;
                    data_i = 0;
                    //校验码
                    if (crc == checkCode) {
                        return data;
                    } else {
                        Log.d(TAG, "Single packet verification error");
                    }
                }
            }
        } else if (dataLength != 0) {
            // Each continuation packet restarts the timeout, so the second is measured from the
            // latest packet.
            startTimer();
            ALog.w(TAG, "commandCheck: dataSplicing111  len=" + data_i + "  data:" + ByteConversion.bin2HexStr(data));
            // For example, with dataLength 22 after a 20-byte first packet, a 2-byte packet
            // completes the frame, while a 3-byte packet overflows and drops it.
            if ((data.length + data_i) <= dataLength) {
                System.arraycopy(data, 0, databuff, data_i, data.length);
                data_i += data.length;
                if (data_i == dataLength) {
                    newCommand = true;
                    // The frame is copied out of databuff so the buffer can be reused for the next
                    // frame.
                    dataValue = new byte[data_i];
                    System.arraycopy(databuff, 0, dataValue, 0, data_i);
                    ALog.w(TAG, "commandCheck: dataSplicing22 = " + ByteConversion.bin2HexStr(dataValue));
                    byte[] numArray3 = new byte[data_i - 2];
                    System.arraycopy(databuff, 2, numArray3, 0, numArray3.length);
                    byte crc = getCheck(numArray3);
                    dataLength = 0;
                    data_i = 0;
                    //校验码
                    if (crc == checkCode) {
                        ALog.w(TAG, "commandCheck: dataSplicing33 = " + ByteConversion.bin2HexStr(dataValue));
                        return dataValue;
                    } else {
                        Log.d(TAG, "Multi-packet verification error");
                    }
                }
            } else {
                // An overflow abandons the frame and cancels the pending timeout.
                ALog.e(TAG, "数据长度异常");
                newCommand = true;
                dataLength = 0;
                checkCode = 0;
                dataValue = null;
                data_i = 0;
                handler.removeCallbacks(runnable);
            }
        }
        return null;
    }

    /**
     * Removing first keeps a single pending timeout, so repeated calls push the deadline back
     * instead of stacking.
     */
    private void startTimer() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    // 分包接收超时后重置状态
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clearing dataLength means later packets are used only if they start a new frame with
            // COMMAND_MARK.
            newCommand = true;
            dataLength = 0;
            checkCode = 0;
            dataValue = null;
        }
    };

    /**
     * 计算用于校验的校验码
     */
    private byte getCheck(byte[] data) {
        // Byte addition wraps: 0x80 plus 0x90 gives 0x110, kept as 0x10. Masking with (byte) 255,
        // which is -1, keeps all eight bits.
        byte checkCode = data[0];
        for (int i = 1; i < data.length; i++) {
            checkCode += data[i];
            checkCode &= (byte) 255;
        }
        return checkCode;
    }
}
