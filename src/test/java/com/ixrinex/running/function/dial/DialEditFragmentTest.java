package com.ixrinex.running.function.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrinex.library.sdk.DialTool;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.DialEditPresenter;
import unnamed.FirmwareUpdater;
import unnamed.GattCharacteristic;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class DialEditFragmentTest {
    private StandInWatch watch;
    private AppCompatActivity activity;
    private DialEditFragment screen;

    @Before
    public void openScreenWithWatch() throws Exception {
        StandInWatch.resetLink();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        FirmwareUpdater.instance = null;
        // As MainService does: every frame from the watch reaches the updater.
        BleManager.getInstance().addCallback(new BleCallback() {
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            }

            public void onScanResult(GattCharacteristic result) {
            }

            public void onDeviceConnected(BluetoothDevice device) {
            }

            public void onDataReceived(byte[] data) {
                FirmwareUpdater.getInstance().handleData(data);
            }

            public void onConnectionStateChanged(int state) {
            }
        });
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
        SettingsStore.getInstance().setDialWidth(40);
        SettingsStore.getInstance().setDialHeight(40);
        SettingsStore.getInstance().setDialSupportEdit(3);
        SettingsStore.getInstance().setDialEditState(3);

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen = DialEditFragment.newInstance("");
        new DialEditPresenter(screen, 1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    }

    @Test
    public void aPickedPhotoIsSentToTheWatchAsDialOne() throws Exception {
        File photo = new File(activity.getCacheDir(), "cut.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(new LocalMedia(photo.getPath(), photo.getPath(), photo.getPath())));
        screen.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        assertEquals(40, screen.presenter.getIconWidth());
        assertFalse(screen.presenter.saveDial());
        await(() -> activity.isFinishing());

        ByteArrayOutputStream received = new ByteArrayOutputStream();
        watch.commands().stream().filter(f -> f.opcode == 0x71).forEach(f -> received.write(f.payload, 2, f.payload.length - 2));
        assertArrayEquals(DialTool.sendDialFile(photo.getPath(), 40, 40, 1), received.toByteArray());
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == 0x72));
    }

    @Test
    public void resetClearsTheDialsEditBitOnTheWatchAndNothingPickedSendsNothing() {
        assertFalse(screen.presenter.saveDial());

        screen.onViewClick(screen.tvRest);
        assertTrue(screen.presenter.saveDial());
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 26);
        // width 40, height 40, editable dials 0b11, custom pictures now only on dial 0
        assertArrayEquals(new byte[]{40, 0, 40, 0, 3, 0, 1, 0}, watch.lastCommand().payload);
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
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
