/*
 * Checks that ReceiveCommandChecker returns a frame only when its bytes are complete and its
 * checksum matches, whether the frame comes in one call or split over two. The frame helper builds
 * frames in the layout the checker reads. Each test uses a new checker, so no partial frame
 * carries over between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceiveCommandCheckerTest {

    /** 0x9E, sum of the rest, flags, command, little-endian payload length, payload. */
    private static byte[] frame(int command, byte[] payload) {
        // Six header bytes come before the payload, and the flags byte at index 2 is left zero.
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0x9E;
        frame[3] = (byte) command;
        // The length is little-endian, so a 30-byte payload gives 30 then 0.
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        // The sum starts at index 2, so it covers flags, command, length and payload but not the
        // marker or itself; adding bytes wraps modulo 256.
        for (int i = 2; i < frame.length; i++) {
            frame[1] += frame[i];
        }
        return frame;
    }

    @Test
    public void singlePacketPassesOnlyWithItsChecksum() {
        ReceiveCommandChecker checker = new ReceiveCommandChecker();
        byte[] battery = frame(39, new byte[]{80, 0});
        assertArrayEquals(battery, checker.checkCommand(battery));

        byte[] corrupt = battery.clone();
        // Payload byte 80 becomes 81 while the sum is left as it was, so the checksum no longer
        // matches.
        corrupt[6] = 81;
        assertNull(checker.checkCommand(corrupt));
    }

    @Test
    public void frameSplitOverPacketsIsJoined() {
        ReceiveCommandChecker checker = new ReceiveCommandChecker();
        byte[] payload = new byte[30];
        Arrays.fill(payload, (byte) 7);
        byte[] steps = frame(34, payload);

        // The first 20 of the 36 bytes are not yet a whole frame, so nothing comes back; the
        // second call completes it and returns the whole frame.
        assertNull(checker.checkCommand(Arrays.copyOfRange(steps, 0, 20)));
        assertArrayEquals(steps, checker.checkCommand(Arrays.copyOfRange(steps, 20, steps.length)));
    }

    @Test
    public void frameLongerThanTwentyBytesInOnePacketPasses() {
        ReceiveCommandChecker checker = new ReceiveCommandChecker();
        byte[] steps = frame(34, new byte[30]);
        // A 36-byte frame passed in a single call must come back whole, not cut at 20 bytes.
        assertArrayEquals(steps, checker.checkCommand(steps));
    }
}
