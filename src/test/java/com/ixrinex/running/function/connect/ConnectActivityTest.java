/*
 * Connects the app to a StandInWatch through ConnectActivity's device list and checks that the
 * chosen watch is remembered. The watch is scanned into the list, the row is tapped, and once the
 * link reports a connection, its address and name must be in SettingsStore.
 */
package com.ixrinex.running.function.connect;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.BleManager;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class ConnectActivityTest {

    @Before
    public void newLink() throws Exception {
        // The link manager is a process-wide singleton: this test starts with the link of its own App.
        StandInWatch.resetLink();
        // Location, Bluetooth scan and connect, and notification permissions are granted up front,
        // so no permission prompt can hold up scanning or connecting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void listsTheWatchAndKeepsTheOneTappedOnceConnected() {
        StandInWatch watch = StandInWatch.install();
        ConnectActivity activity = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        ConntctFragment list = activity.connectFragment;

        // Scanning runs in the background, so this waits until the adapter holds exactly one
        // device.
        await(() -> list.deviceAdapter.getItemCount() == 1);
        assertEquals(StandInWatch.DEFAULT_NAME, list.deviceAdapter.getItem(0).getDeviceName());

        // Tapping row 0 starts the connection to the listed watch.
        list.rvDevice.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits until the link manager's unit mode reads 2 before checking the watch and the
        // stored settings.
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        assertTrue(watch.isConnected());
        // The tapped watch's address and the default name must both have been written to
        // SettingsStore.
        assertEquals(watch.address, SettingsStore.getInstance().getDeviceAddress());
        assertEquals(StandInWatch.DEFAULT_NAME, SettingsStore.getInstance().getDeviceName());
    }
}
