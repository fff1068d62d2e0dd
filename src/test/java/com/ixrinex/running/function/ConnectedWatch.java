package com.ixrinex.running.function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.standin.StandInWatch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;

/** The settings screens' tests: the stand-in watch linked to the app, and waiting on the main looper. */
public final class ConnectedWatch {

    public static StandInWatch connect() throws Exception {
        StandInWatch.resetLink();
        // The command sender keeps the link it was made with.
        BluetoothCommandManager.mInstance = null;
        StandInWatch watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        return watch;
    }

    /** Does the action (a tap) and waits for the command of this opcode that the watch gets after it. */
    public static StandInWatch.Frame sent(StandInWatch watch, int opcode, Runnable action) {
        int seen = watch.commands().size();
        action.run();
        StandInWatch.Frame[] sent = new StandInWatch.Frame[1];
        await(() -> {
            List<StandInWatch.Frame> frames = new ArrayList<>(watch.commands());
            for (StandInWatch.Frame frame : frames.subList(seen, frames.size())) {
                if (frame.opcode == (byte) opcode && !frame.isRequest()) {
                    sent[0] = frame;
                }
            }
            return sent[0] != null;
        });
        return sent[0];
    }

    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
