/*
 * Runs frames built by BluetoothCommandManager through the same steps as received data: cut into
 * 20-byte packets, joined by ReceiveCommandChecker, then decoded by parseCommand. Each parse
 * records the object passed to the callback and logs whether the callback or the CommandDispatcher
 * listener ran first. The listener also checks that it gets that same object. The command manager
 * is a shared singleton, so its parser is cleared before each test. The bind tests also check that
 * the version learned from a reply changes how later frames, such as alarms, are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.main.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frames as the watch and the app build them (BluetoothCommandManager's framing), cut into BLE
 * packets, joined by ReceiveCommandChecker and decoded by ReceiveCommandParse.
 */
@RunWith(ObjectBoxTestRunner.class)
public class WatchFrameTest {
    /**
     * This is a singleton, so its sequence counter and parser state carry over from earlier use.
     */
    private final BluetoothCommandManager commands = BluetoothCommandManager.getInstance();
    private final List<Object> parsed = new ArrayList<>();
    private final List<String> order = new ArrayList<>();
    private final CommandListener dispatched = new CommandListener() {
        @Override
        public void onResponse(byte type) {
        }

        @Override
        public void onReceive(byte type, Object data) {
            order.add("dispatcher " + type);
            // The dispatcher must hand on the very object the parse callback has just received,
            // which also means it runs after that callback.
            assertSame(parsed.get(parsed.size() - 1), data);
        }
    };

    @Before
    public void setUp() {
        // The parser keeps what a bind reply told it, so each test starts with a new one.
        commands.command_d2a_parse = null;
        // The listener is registered per test and removed in tearDown, so it does not outlast the
        // test.
        CommandDispatcher.getInstance().register(dispatched);
    }

    @After
    public void tearDown() {
        CommandDispatcher.getInstance().unregister(dispatched);
    }

    /** What the link hands on: the joined frames of the packets, in order. */
    private List<byte[]> receive(byte[] frame) {
        ReceiveCommandChecker checker = new ReceiveCommandChecker();
        List<byte[]> frames = new ArrayList<>();
        // Cuts the frame into 20-byte steps, with the last packet taking what is left; a 48-byte
        // frame gives 20, 20 and 8.
        for (int i = 0; i < frame.length; i += 20) {
            byte[] joined = checker.checkCommand(Arrays.copyOfRange(frame, i, Math.min(i + 20, frame.length)));
            if (joined != null) {
                frames.add(joined);
            }
        }
        return frames;
    }

    private Object parse(byte[] frame) {
        commands.parseCommand(App.getContext(), frame, (cmd, obj) -> {
            order.add("callback " + cmd);
            parsed.add(obj);
        });
        // Returns the most recent callback object; if the parse made no callback at all, get fails
        // with an index error instead of returning null.
        return parsed.get(parsed.size() - 1);
    }

    @Test
    public void stepsSentInSeveralPacketsArriveOnceAsOneRecord() {
        // Holds year, month and day, then a record count of 2, then two 17-byte records (short,
        // byte, short and three ints: 2+1+2+12).
        ByteBuffer payload = ByteBuffer.allocate(4 + 2 * 17).order(ByteOrder.LITTLE_ENDIAN);
        payload.put((byte) 24).put((byte) 3).put((byte) 5).put((byte) 2);
        payload.putShort((short) 480).put((byte) 1).putShort((short) 60).putInt(1200).putInt(900).putInt(45);
        payload.putShort((short) 1440).put((byte) 1).putShort((short) 600).putInt(8000).putInt(6000).putInt(300);
        byte[] frame = commands.buildCommandPacket((byte) 34, payload.array(), false, false);
        // A 38-byte payload cannot fit in one 20-byte packet, so the builder sets flag bit 4.
        assertTrue("multi-packet flag", (frame[2] & 4) != 0);

        List<byte[]> frames = receive(frame);
        // Several packets must join into exactly one frame.
        assertEquals(1, frames.size());
        StepsReturn steps = (StepsReturn) parse(frames.get(0));

        assertEquals(24, steps.getYear());
        assertEquals(2, steps.getValues().size());
        StepsReturn.Item total = steps.getValues().get(1);
        assertEquals(1440, total.getTimestamp());
        assertEquals(8000, total.getStep());
        assertEquals(6000, total.getDistance());
        assertEquals(300, total.getCalories());
        // The callback runs before the dispatcher, and each runs once.
        assertEquals(Arrays.asList("callback 34", "dispatcher 34"), order);
    }

    @Test
    public void aStepsFrameWhoseCountDoesNotMatchItsLengthGivesNoRecord() {
        byte[] payload = new byte[4 + 17];
        // The count byte says 2, but only one 17-byte record follows, so the parse callback
        // receives null.
        payload[3] = 2;
        assertNull(parse(receive(commands.buildCommandPacket((byte) 34, payload, false, false)).get(0)));
    }

    @Test
    public void bindReplyLayoutFollowsItsProtocolVersion() {
        ByteBuffer reply = ByteBuffer.allocate(30).order(ByteOrder.LITTLE_ENDIAN);
        // The 30-byte layout is a status byte, "2.8" in 3 bytes, firmware padded to 10, one byte,
        // the serial short, two ints, then the 5-byte UI version.
        reply.put((byte) 0).put("2.8".getBytes()).put(Arrays.copyOf("V1.0.7".getBytes(), 10));
        reply.put((byte) 3).putShort((short) 0x0102);
        reply.putInt(0x20000020).putInt(64).put("U0105".getBytes());
        BindResponse bind = (BindResponse) parse(receive(commands.buildCommandPacket((byte) 97, reply.array(), true, false)).get(0));

        assertEquals("2.8", bind.getPactVersion());
        assertEquals("V1.0.7", bind.getFirmwareVersion());
        assertEquals("U0105", bind.getUiVersion());
        assertEquals(0x0102, bind.getSerialNumber());
        assertEquals(0x20000020, bind.getFunctionConfig());
        assertEquals(64, bind.getFunctionConfigExtra());
        // The version text "2.8" becomes protocol version 28.
        assertEquals(28, commands.protocol_version);

        // Extended flag 64: each alarm the watch sends now carries a ring flag and ring number.
        byte[] alarms = {1, 0, 1, 7, 30, 0x7F, 1, 2};
        // The alarm frame is parsed as built, without packet cutting, by the same manager, so the
        // version and flags from the bind reply apply. Hour 7 and minute 30 are at indexes 3 and
        // 4, and the last two bytes are the ring flag and ring number.
        AlarmInfo alarm = ((List<AlarmInfo>) parse(commands.buildCommandPacket((byte) 3, alarms, true, false))).get(0);
        assertEquals(7, alarm.getHour());
        assertEquals(30, alarm.getMinute());
        assertTrue(alarm.isRingEnable());
        assertEquals(2, alarm.getRingNumber());
    }

    @Test
    public void anOldWatchsBindReplyGivesItsTwoFunctionBytesAndModel() {
        // The "2.3" layout is 23 bytes: after the firmware come one byte, a second byte, a
        // two-byte function config and the UI version, with no trailing ints.
        ByteBuffer reply = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        reply.put((byte) 0).put("2.3".getBytes()).put(Arrays.copyOf("V1.0.7".getBytes(), 10));
        reply.put((byte) 3).put((byte) 2).putShort((short) 0x0120).put("U0105".getBytes());
        BindResponse bind = (BindResponse) parse(receive(commands.buildCommandPacket((byte) 97, reply.array(), true, false)).get(0));

        assertEquals(0x0120, bind.getFunctionConfig());
        assertEquals("U0105", bind.getUiVersion());
    }

    @Test
    public void sequenceNumberWrapsAfterSixteenFrames() {
        // The sequence number is bits 3 to 6 of the flags byte; after 16 more builds it is back at
        // its first value, so it counts modulo 16.
        int first = commands.buildCommandPacket((byte) 2, new byte[7], true, false)[2] >> 3 & 15;
        for (int i = 0; i < 15; i++) {
            commands.buildCommandPacket((byte) 2, new byte[7], true, false);
        }
        byte header = commands.buildCommandPacket((byte) 2, new byte[7], true, false)[2];
        assertEquals(first, header >> 3 & 15);
        // The low three bits equal 2: the ack bit requested by the true argument is set and the
        // multi-packet bit 4 is clear.
        assertEquals("ack flag, single packet", 2, header & 7);
    }
}
