package com.jieli.watchtool;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.bluetooth_connect.constant.BluetoothConstant;
import com.jieli.watchtool.tool.bluetooth.BluetoothEventListener;
import com.jieli.watchtool.tool.bluetooth.BluetoothHelper;
import com.jieli.watchtool.tool.watch.WatchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;

import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class JLBluetoothHelperTest {

    @Test
    public void watchWithRcspServiceConnectsAndForgettingItDropsTheLink() {
        JLBluetoothHelper helper = JLBluetoothHelper.getInstance();
        // The helper comes from getInstance. Destroying it first lets the assertions start from no
        // connected device, even if an earlier test in the same process left one.
        helper.destroy();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");
        List<Integer> states = new ArrayList<>();
        // Records every status passed to onConnection, in arrival order. The last assertion
        // expects exactly connecting, OK and disconnect, in that order.
        BluetoothHelper.getInstance().addBluetoothEventListener(new BluetoothEventListener() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                states.add(status);
            }
        });

        helper.connectDevice(device);
        // The service carries BluetoothConstant's service UUID, a writable characteristic and a
        // notifying characteristic with no permissions.
        BluetoothGattService service = new BluetoothGattService(BluetoothConstant.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothConstant.UUID_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(BluetoothConstant.UUID_NOTIFICATION,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        // Takes the first GATT client that connectDevice opened on the shadow device. The service
        // is added before the simulated connection change, so it is already discoverable when the
        // connected state is reported.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Runs the callbacks queued on the main looper, so the connection handling finishes before
        // the helper is queried.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(device, helper.getConnectDevice());
        assertTrue(helper.isConnectedDevice());

        WatchManager watch = WatchManager.getInstance();
        // Forgetting the connected address must clear the connected device.
        // WatchManager.getInstance must also return an object other than the one captured just
        // before.
        helper.removeHistoryRecord(device.getAddress());
        assertNull(helper.getConnectDevice());
        assertNotSame(watch, WatchManager.getInstance());
        assertEquals(Arrays.asList(BluetoothConstant.CONNECT_STATUS_CONNECTING, BluetoothConstant.CONNECT_STATUS_OK,
                BluetoothConstant.CONNECT_STATUS_DISCONNECT), states);
    }

    @Test
    public void watchWithTheJieLiFlagGetsTheSecondLinkAfterTheBind() throws Exception {
        StandInWatch watch = StandInWatch.install();
        watch.functionConfigExtra = 0x2; // the watch carries a JieLi chip
        ServiceController<MainService> service = bind(watch);
        try {
            // Polls until FileBrowseManager reports at least one online device, and only then
            // checks which address the helper is linked to.
            await(() -> !FileBrowseManager.getInstance().getOnlineDev().isEmpty());
            assertEquals(watch.address, JLBluetoothHelper.getInstance().getConnectDevice().getAddress());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void watchWithoutTheFlagGetsNoSecondLink() throws Exception {
        StandInWatch watch = StandInWatch.install();
        watch.functionConfigExtra = 0x1;
        ServiceController<MainService> service = bind(watch);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // past the next connect check
            assertNull(JLBluetoothHelper.getInstance().getConnectDevice());
        } finally {
            service.destroy();
        }
    }

    /** Starts the service with the watch stored as bound; returns once the bind has stored its flags. */
    private static ServiceController<MainService> bind(StandInWatch watch) throws Exception {
        // Resets the helper and zeroes the stored flags. The await below then passes only once the
        // bind has written the watch's own value. With 0x2 it waits for getBleFunctionConfig1 to
        // read 2, where a value left by an earlier 0x2 test could have let it pass before any
        // bind.
        JLBluetoothHelper.getInstance().destroy();
        SettingsStore.getInstance().setBleFunctionConfig1(0);
        ServiceController<MainService> service = WatchLink.bind(watch);
        await(() -> SettingsStore.getInstance().getBleFunctionConfig1() == watch.functionConfigExtra);
        return service;
    }
}
