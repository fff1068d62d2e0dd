package com.ixrinex.running;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.service.MainService;
import com.ixrinex.running.view.AlertDialogView;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.watchtool.JLBluetoothHelper;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BleCallback;
import unnamed.BleEventRegistry;
import unnamed.BleManager;
import unnamed.BleStateEvent;
import unnamed.BluetoothCommandManager;
import unnamed.FileBrowser;
import unnamed.FirmwareUpdater;
import unnamed.GattCharacteristic;
import unnamed.SettingsStore;

/** The tests' side of the link: the stand-in watch linked to the app or bound through MainService, the user's taps, and waiting. */
public final class WatchLink {

    /** Drops the process-wide link manager, command sender and firmware sender, so that the next ones are made on this test's App. */
    public static void newLink() throws ReflectiveOperationException {
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
        FirmwareUpdater.instance = null;
    }

    /** A new stand-in watch, connected on a new link. */
    public static StandInWatch connected() throws ReflectiveOperationException {
        return connect(StandInWatch.install());
    }

    /** Connects the watch on a new link that tells these callbacks what it hears. */
    public static StandInWatch connect(StandInWatch watch, BleCallback... heard) throws ReflectiveOperationException {
        newLink();
        for (BleCallback callback : heard) {
            BleManager.getInstance().addCallback(callback);
        }
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        return watch;
    }

    /** A new stand-in watch, linked; as MainService does, each frame from it goes to the command parser and the file sender. */
    public static StandInWatch linked() throws ReflectiveOperationException {
        return connect(StandInWatch.install(), new BleCallback() {
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            }

            public void onScanResult(GattCharacteristic result) {
            }

            public void onDeviceConnected(BluetoothDevice device) {
            }

            public void onDataReceived(byte[] data) {
                BluetoothCommandManager.getInstance().parseCommand(RuntimeEnvironment.getApplication(), data, (cmd, content) -> {
                    if (content instanceof BleStateEvent && ((BleStateEvent) content).isSuccess()) {
                        BleEventRegistry.getInstance().onResponse(((BleStateEvent) content).getType());
                    }
                });
                FirmwareUpdater.getInstance().handleData(data);
            }

            public void onConnectionStateChanged(int state) {
            }
        });
    }

    /** A new stand-in watch, bound and linked through the app's own MainService, which the app then holds as its running service. */
    public static StandInWatch linkedThroughService() throws ReflectiveOperationException {
        StandInWatch watch = StandInWatch.install();
        bind(watch);
        return watch;
    }

    /**
     * Starts MainService on a new link with the watch stored as bound, and answers the App's binding
     * to it; returns once the watch is bound, its versions are kept and the bind queue runs.
     */
    public static ServiceController<MainService> bind(StandInWatch watch) throws ReflectiveOperationException {
        newLink();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        SettingsStore settings = SettingsStore.getInstance();
        settings.setDeviceAddress(watch.address);
        settings.setDeviceBind(true);
        settings.setBleUiVersion("");
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, MainService.class), service.get().onBind(null));
        }
        await(() -> service.get().getConnectState() == 2 && watch.isBound() && watch.uiVersion.equals(settings.getBleUiVersion())
                && watch.commands().stream().anyMatch(f -> f.opcode == 2)); // the queue's first task, the time
        return service;
    }

    /** Waits until the bind queue has sent its last request, the status (71), and lets the app take the answers before it. */
    public static void bindQueueDone(StandInWatch watch) {
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 71));
        settle();
    }

    /**
     * Opens the watch's file link (JieLi) with a new file browser and browse manager: the screens of
     * earlier tests, never closed, keep the old ones, and their timers (a real-time thread) that go
     * on browsing move those, not this test's folder.
     */
    public static StandInWatch fileLink(StandInWatch watch) throws ReflectiveOperationException {
        FileBrowser.instance = null;
        Field manager = FileBrowseManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        JLBluetoothHelper.getInstance().destroy(); // the new RCSP link takes the new manager
        JLBluetoothHelper.getInstance().connectDevice(watch.getDevice());
        await(() -> !FileBrowseManager.getInstance().getOnlineDev().isEmpty());
        return watch;
    }

    /** Taps the views in turn as a user does: ButterKnife's listeners take one tap a frame. */
    public static void tap(View... views) {
        for (View view : views) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** Taps OK on the question the screen asks. */
    public static void confirm() {
        View[] ok = new View[1];
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_positive) != null) {
                    ok[0] = dialog.findViewById(R.id.tv_dialog_positive);
                }
            }
            return ok[0] != null;
        });
        tap(ok[0]);
    }

    /** Sets the pickers of the open picker dialog (view id, value pairs) and confirms it. */
    public static void pick(int... idsAndValues) {
        AlertDialogView dialog = (AlertDialogView) ShadowDialog.getLatestDialog();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            ((NumberPicker) dialog.findViewById(idsAndValues[i])).setValue(idsAndValues[i + 1]);
        }
        dialog.positiveView.performClick();
    }

    /**
     * Answers the picker the screen opened with this file: the system picker's answer, through the
     * picture selector when the screen asked for a picture.
     */
    public static void pick(Activity screen, Uri picked) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().setData(picked);
        if (asked.getComponent() != null) {
            Activity selector = Robolectric.buildActivity(PictureSelectorActivity.class, asked).setup().get();
            shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
            answer = shadowOf(selector).getResultIntent();
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** The row at an adapter position (headers included), once the list, laid out on a tall screen, has it. */
    public static View row(RecyclerView list, int position) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the screen's shown views, joined by '|'. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Lets the main looper and the background threads (the air, the parse pool, the store's reads, the
     * bind queue and its five-second watchdog) run until the condition holds: up to 50 s of the app's
     * time and 10 s of real time.
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the main thread and the store's reading threads run for a second of the app's time. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(2);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
