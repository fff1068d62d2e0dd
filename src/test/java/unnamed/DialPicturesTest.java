package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.bean.ItemMoreDial;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialPicturesTest {
    private final List<String> shown = new ArrayList<>();
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        StandInWatch.resetLink();
        BluetoothCommandManager.mInstance = null;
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
    }

    private static String photo(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void aCroppedBootPictureIsShownAndSentToTheWatch() throws Exception {
        SettingsStore.getInstance().setBootAniWidth(40);
        SettingsStore.getInstance().setBootAniHeight(30);
        DialPresenter2 presenter = new DialPresenter2(new DialView2() {
            public void setPresenter(BasePresenter2 presenter) {
            }

            public void showDialIcon(Bitmap bitmap) {
                shown.add("icon " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            public void showProgress(int percent, String msg) {
                shown.add(percent + "%");
            }

            public void onSaveFinished() {
                shown.add("saved");
            }
        });
        presenter.onPhotoCut(photo(40, 30));

        assertFalse(presenter.startUploadIfValid());
        await(() -> shown.contains("saved"));

        assertEquals("icon 40x30", shown.get(0));
        assertEquals("100%", shown.get(shown.size() - 2));
        byte[] packet = watch.pictures.get(11);
        // 27-byte packet header, 8-byte picture header ('B' 'M', width, height), then the pixels.
        assertEquals(40, packet[29]);
        assertEquals(30, packet[31]);
        assertFalse(presenter.uploading);
    }

    @Test
    public void theDialStoreListsTheWatchsDialsAndPushesTheChosenOne() throws Exception {
        NetServer server = new NetServer();
        byte[] dial = new byte[300];
        dial[0] = (byte) 0xBC;
        dial[1] = (byte) 0xAF;
        dial[2] = 7;
        Arrays.fill(dial, 3, 300, (byte) 5);
        server.dials.put("02", List.of(new byte[300], dial, new byte[300]));
        // Type 2, the watch takes 2 store dials and shows the second.
        SettingsStore.getInstance().setMoreDial(2 << 24 | 2 << 16 | 1);
        List<ArrayList<ItemMoreDial>> lists = new ArrayList<>();
        MoreDialPresenter presenter = new MoreDialPresenter(new MoreDialViewContract() {
            public void setPresenter(MoreDialPresenterContract presenter) {
            }

            public void showDials(ArrayList<ItemMoreDial> data) {
                lists.add(data);
            }

            public void showProgress(int value, String text) {
                shown.add(value + "%");
            }

            public void dismissProgress() {
                shown.add("done");
            }
        });
        try {
            presenter.start();
            presenter.refresh();
            await(() -> !lists.isEmpty());
            presenter.sendDial(1);
            await(() -> shown.contains("done"));
        } finally {
            server.stop();
        }

        assertEquals(2, lists.get(0).size());
        assertTrue(lists.get(0).get(1).isSelected());
        assertTrue(lists.get(0).get(1).getDiaUrl().endsWith("/dial/02/1.png"));
        assertEquals(List.of("0%", "33%", "66%", "100%", "done"), shown);
        assertArrayEquals(dial, watch.pictures.get(7));
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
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
