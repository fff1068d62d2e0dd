/*
 * Reassembles and verifies framed packets that arrive in pieces, returning the whole packet once
 * its checksum matches and null otherwise. A frame whose byte 0 is -98 carries its checksum in
 * byte 1 and a little-endian body length in bytes 4 and 5. The whole frame is that length plus 6.
 * Frames longer than 20 bytes that arrive short are copied into buffer, and later calls append
 * pieces until that length is reached. A one-second timer on the handler resets the assembly state
 * if the next piece is late.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

public class ReceiveCommandChecker {

    /**
     * This is false only while a multi-packet frame is being collected; while it is false, a new
     * -98 frame without -1 in byte 3 is treated as a continuation.
     */
    public boolean readyForNewPacket = true;
    public int expectedLength;
    public byte commandByte;
    public byte[] buffer = new byte[4096];
    public int bufferLength = 0;
    public byte[] completeData;
    /**
     * The handler is created on the calling thread's Looper, so timeoutTask runs on that thread.
     */
    public final Handler handler = new Handler();
    // Drops a partly received multi-packet command when no further packet arrives in time
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            readyForNewPacket = true;
            expectedLength = 0;
            commandByte = 0x00;
            completeData = null;
        }
    };

    public byte[] checkCommand(byte[] data) {
        LogUtil.d("ReceiveCommandCheck", "commandCheck: data = " + ByteUtils.bytesToString(data));
        // Byte 3 of -1 marks a response, which is checked as a single packet even while a
        // multi-packet frame is pending; it also clears expectedLength and bufferLength.
        if (data.length > 4 && -98 == data[0] && ((byte) -1) == data[3]) {
            LogUtil.d("ReceiveCommandCheck", "commandCheck: COMMAND RESPONSE ");
            byte responseCommand = data[1];
            // little-endian length in bytes 4 and 5, plus 6
            int packetLength = data.length > 5 ? ((data[4] & 255) | ((data[5] & 255) << 8)) + 6 : 0;
            expectedLength = packetLength;
            byte[] payload = new byte[data.length - 2];
            System.arraycopy(data, 2, payload, 0, payload.length);
            // The checksum covers every byte from index 2 to the end of the received array and is
            // compared with byte 1.
            byte sumCheck = computeChecksum(payload);
            expectedLength = 0;
            bufferLength = 0;
            if (sumCheck == responseCommand) {
                return data;
            } else {
                Log.d("ReceiveCommandCheck", "Single packet verification error");
            }
        } else if (data.length > 4 && -98 == data[0] && readyForNewPacket) {
            // Frames of 5 or 6 bytes fall through this branch and return null.
            if (data.length > 6) {
                commandByte = data[1];
                int packetLength = ((data[4] & 255) | ((data[5] & 255) << 8)) + 6;
                expectedLength = packetLength;
                // Bytes 4 and 5 of 0x10, 0x00 give 16 + 6 = 22, which is above 20, so the packet
                // is buffered and more are awaited, unless this packet already holds all of it.
                if (packetLength > 20 && data.length < packetLength) {
                    System.arraycopy(data, 0, buffer, 0, data.length);
                    bufferLength = data.length;
                    readyForNewPacket = false;
                    scheduleTimeout();
                } else {
                    byte[] dataToCheck = new byte[data.length - 2];
                    System.arraycopy(data, 2, dataToCheck, 0, dataToCheck.length);
                    byte checksum = computeChecksum(dataToCheck);
                    expectedLength = 0;
                    bufferLength = 0;
                    if (checksum == commandByte) {
                        return data;
                    } else {
                        Log.d("ReceiveCommandCheck", "Single packet verification error");
                    }
                }
            }
        } else if (expectedLength != 0) {
            // Each continuation restarts the one-second timer, so only a gap between pieces
            // triggers the reset, not the total time.
            scheduleTimeout();
            LogUtil.d("ReceiveCommandCheck", "commandCheck: dataSplicing111  len=" + bufferLength + "  data:" + ByteUtils.bytesToString(data));
            if (bufferLength + data.length <= expectedLength) {
                if (bufferLength + data.length > buffer.length) {
                    // The buffer grows only for frames above 4096 bytes: bytes 4 and 5 of 0x00,
                    // 0x20 give 8192 + 6 = 8198, so the array is copied into one of 8198 bytes.
                    buffer = Arrays.copyOf(buffer, expectedLength);
                }
                System.arraycopy(data, 0, buffer, bufferLength, data.length);
                bufferLength += data.length;
                // A piece that brings the total to exactly the expected length completes the
                // frame; a smaller total waits for more pieces.
                if (bufferLength == expectedLength) {
                    readyForNewPacket = true;
                    byte[] completeData = new byte[bufferLength];
                    this.completeData = completeData;
                    System.arraycopy(buffer, 0, completeData, 0, bufferLength);
                    LogUtil.d("ReceiveCommandCheck", "commandCheck: dataSplicing22 = " + ByteUtils.bytesToString(this.completeData));
                    byte[] datasum = new byte[bufferLength - 2];
                    System.arraycopy(buffer, 2, datasum, 0, datasum.length);
                    byte sumCheck = computeChecksum(datasum);
                    expectedLength = 0;
                    bufferLength = 0;
                    if (sumCheck == commandByte) {
                        LogUtil.d("ReceiveCommandCheck", "commandCheck: dataSplicing33 = " + ByteUtils.bytesToString(this.completeData));
                        return this.completeData;
                    }
                    Log.d("ReceiveCommandCheck", "Multi-packet verification error");
                }
            } else {
                // A piece that would go past the expected length discards the whole frame and
                // cancels the timer.
                LogUtil.e("ReceiveCommandCheck", "数据长度异常");
                readyForNewPacket = true;
                expectedLength = 0;
                commandByte = 0x00;
                completeData = null;
                bufferLength = 0;
                handler.removeCallbacks(timeoutTask);
            }
        }
        return null;
    }

    // 8-bit sum of all bytes
    public final byte computeChecksum(byte[] data) {
        // The bytes are added with wrap-around at 8 bits, so 0x01, 0x02, 0xFF give 1 + 2 - 1 = 2;
        // the array must hold at least one byte.
        byte sum = data[0];
        for (int i = 1; i < data.length; i++) {
            sum = (byte) ((sum + data[i]) & ~0);
        }
        return sum;
    }

    public final void scheduleTimeout() {
        handler.removeCallbacks(timeoutTask);
        // Removing the task first keeps at most one reset pending, due 1000 ms after the latest
        // call.
        handler.postDelayed(timeoutTask, 1000);
    }

}
