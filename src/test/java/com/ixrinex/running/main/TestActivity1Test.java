/*
 * Presses three buttons on TestActivity1 with a connected StandInWatch. Each press must send one
 * navigation frame (opcode 0xDF) whose payload is a command byte followed by data, and the screen
 * must log every send in order.
 */
package com.ixrinex.running.main;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(ObjectBoxTestRunner.class)
public class TestActivity1Test {

    @Test
    public void buttonsSendTheirNavigationCommandsAndLogThem() throws Exception {
        StandInWatch watch = WatchLink.connected();

        TestActivity1 screen = Robolectric.buildActivity(TestActivity1.class).setup().get();
        screen.findViewById(com.ixrinex.bmwear.R.id.clip_vertical).performClick();
        // Each press is awaited before the next one, so the frames come in press order.
        await(() -> sent(watch).size() == 1);
        screen.mbt_send_0x04.performClick();
        await(() -> sent(watch).size() == 2);
        screen.mbt_send_0x02.performClick();
        await(() -> sent(watch).size() == 3);

        assertArrayEquals(new byte[]{0, 1}, sent(watch).get(0));
        // Payload byte 0 is the command, and the UTF-8 text follows right after it.
        byte[] road = "沿当前道路向东出发".getBytes(StandardCharsets.UTF_8);
        assertEquals(4, sent(watch).get(1)[0]);
        assertArrayEquals(road, Arrays.copyOfRange(sent(watch).get(1), 1, road.length + 1));
        assertEquals(2, sent(watch).get(2)[0]);
        assertEquals("send: cmd 0x00 data:01\nsend: cmd 0x04 data:沿当前道路向东出发\nsend: cmd 0x02 data:64\n",
                screen.mtv_test_log.getText().toString());
    }

    /** The payloads of the navigation commands (0xDF) the watch heard. */
    private static List<byte[]> sent(StandInWatch watch) {
        // The cast matters here: 0xDF is 223 as an int, but the frame holds the signed byte -33,
        // so comparing without the cast would match nothing.
        return watch.commands().stream().filter(f -> f.opcode == (byte) 0xDF).map(f -> f.payload).collect(Collectors.toList());
    }
}
