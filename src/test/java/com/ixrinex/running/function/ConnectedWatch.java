package com.ixrinex.running.function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.ixrinex.running.view.AlertDialogView;

import com.ixrinex.standin.StandInWatch;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;

/** The settings screens' tests: the stand-in watch linked to the app, picker dialogs, waiting on the main looper. */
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

    /** Taps the view and waits for the command of this opcode that the watch gets after it. */
    public static StandInWatch.Frame sent(StandInWatch watch, int opcode, View tapped) {
        int seen = watch.commands().size();
        tap(tapped);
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

    /** Taps the views in turn; ButterKnife's click handlers take the next tap only after the main looper ran. */
    public static void tap(View... views) {
        for (View view : views) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sets the pickers of the open picker dialog (view id, value pairs) and confirms it. */
    public static void pick(int... idsAndValues) {
        AlertDialogView dialog = (AlertDialogView) ShadowDialog.getLatestDialog();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            ((NumberPicker) dialog.findViewById(idsAndValues[i])).setValue(idsAndValues[i + 1]);
        }
        dialog.positiveView.performClick();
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
