package com.ixrinex.running;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;

/** The stand-in watch bound in the settings, and the main service that syncs what it holds into the store. */
public final class SyncedWatch {
    private SyncedWatch() {
    }

    public static StandInWatch install() throws ReflectiveOperationException {
        StandInWatch.resetLink();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch watch = StandInWatch.install();
        SettingsStore.getInstance().setDeviceAddress(watch.address);
        SettingsStore.getInstance().setDeviceBind(true);
        return watch;
    }

    /** Starts the main service, which binds the watch and syncs its records, until the condition holds. */
    public static ServiceController<MainService> sync(BooleanSupplier synced) {
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        await(synced);
        return service;
    }

    /** Runs the main thread and lets the link's threads and the bind queue's five-second watchdog run, up to ten seconds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the main thread and the store's reading threads run for a second of the app's time. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row view at an adapter position, after laying the list out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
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
}
