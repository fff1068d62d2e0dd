package com.ixrinex.running.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.ixrinex.standin.StandInWatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.SettingsStore;

/** Tests' start: MainService running with the stand-in watch stored as bound and connected, and App bound to it. */
public final class BoundWatch {
    private BoundWatch() {
    }

    public static ServiceController<MainService> start(StandInWatch watch) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        SettingsStore.getInstance().setDeviceAddress(watch.address);
        SettingsStore.getInstance().setDeviceBind(true);
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        for (int i = 0; i < 200 && !(controller.get().getConnectState() == 2
                && watch.firmwareVersion.equals(SettingsStore.getInstance().getBleFirmwaVersion())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(controller.get().getConnectState() == 2);
        // App's own binding, which Robolectric leaves unanswered.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, MainService.class), controller.get().onBind(null));
        }
        return controller;
    }
}
