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
import android.os.IBinder;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.watchtool.JLBluetoothHelper;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.BleCallback;
import unnamed.BleEventRegistry;
import unnamed.BleManager;
import unnamed.BleStateEvent;
import unnamed.BluetoothCommandManager;
import unnamed.FirmwareUpdater;
import unnamed.GattCharacteristic;
import unnamed.SettingsStore;

/** The screens' tests' side of the link: a stand-in watch linked as MainService links it, and the user's taps. */
public final class WatchLink {

    /** A new stand-in watch, linked; as MainService does, each frame from it goes to the command parser and the file sender. */
    public static StandInWatch linked() throws ReflectiveOperationException {
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
        FirmwareUpdater.instance = null;
        BleManager.getInstance().addCallback(new BleCallback() {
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
        StandInWatch watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        return watch;
    }

    /**
     * A new stand-in watch, bound and linked through the app's own MainService, which the app then
     * holds as its running service.
     */
    public static StandInWatch linkedThroughService() throws ReflectiveOperationException {
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
        FirmwareUpdater.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
        StandInWatch watch = StandInWatch.install();
        SettingsStore.getInstance().setDeviceAddress(watch.address);
        SettingsStore.getInstance().setDeviceBind(true);
        MainService service = Robolectric.buildService(MainService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MainService.class));
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, MainService.class), binder);
        }
        await(() -> service.getConnectState() == 2 && watch.commands().stream().anyMatch(f -> f.opcode == 2));
        return watch;
    }

    /** Also opens the watch's file link (JieLi). */
    public static StandInWatch linkedWithFiles() throws ReflectiveOperationException {
        StandInWatch watch = linked();
        JLBluetoothHelper.getInstance().destroy();
        JLBluetoothHelper.getInstance().connectDevice(watch.getDevice());
        await(() -> !FileBrowseManager.getInstance().getOnlineDev().isEmpty());
        return watch;
    }

    /** Taps the view as a user does: ButterKnife's listeners take one tap a frame. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The row at an adapter position (headers included), once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the main looper and the background threads run, for up to 20 s, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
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
