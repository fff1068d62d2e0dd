package unnamed;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;

import com.ixrinex.library.ota.OTAManager;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(ObjectBoxTestRunner.class)
public class FirmwareUpdaterTest {
    private final List<String> events = new ArrayList<>();
    private StandInWatch watch;

    @Before
    public void connectedWatch() throws Exception {
        watch = WatchLink.linked(); // as MainService does, every frame from the watch reaches the updater
        FirmwareUpdater.getInstance().setProgressListener(new ProgressListener() {
            // The labels are what the assertions look for: onStart is recorded as "done" and
            // onFinish as "failed". onCount adds "request n" and onScale adds the rounded
            // percentage.
            public void onStart() {
                events.add("done");
            }

            public void onCount(int total) {
                events.add("request " + total);
            }

            public void onScale(float scale) {
                events.add(Math.round(scale) + "%");
            }

            public void onResult(int grade, String content, int colorRes) {
            }

            public void onFinish() {
                events.add("failed");
            }
        });
    }

    /**
     * Puts the version's ASCII at offset 0. Bytes 10 onward hold their index cast to a byte, so
     * byte 10 is 10 and byte 256 is 0. Bytes between the text and offset 10 stay zero. A version
     * longer than 10 bytes is partly overwritten, and a size shorter than the text makes arraycopy
     * throw.
     */
    private static byte[] firmware(String version, int size) {
        byte[] file = new byte[size];
        byte[] text = version.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, file, 0, text.length);
        for (int i = 10; i < size; i++) {
            file[i] = (byte) i;
        }
        return file;
    }

    @Test
    public void theFirmwareGoesToTheWatchInBlocksWithProgress() {
        FirmwareUpdater.getInstance().sendPacket(firmware("1.1.0", 300));
        await(() -> events.contains("done"));

        // With a 300-byte file, 33, 67 and 100 are Math.round of 100/300, 200/300 and 300/300. The
        // watch must then report 1.1.0.
        assertEquals(List.of("request 1", "33%", "67%", "100%", "done"), events);
        assertEquals("1.1.0", watch.firmwareVersion);
    }

    @Test
    public void aRefusedRequestOrABadFileEndsTheTransfer() {
        // While the watch refuses, the first send only yields "request 0". The second send is an
        // all-zero 200-byte file: "request 1", then 50% and 100% in two equal steps, then
        // "failed". The watch keeps 1.0.3.
        watch.acceptsFirmware = false;
        FirmwareUpdater.getInstance().sendPacket(firmware("1.1.0", 300));
        await(() -> !events.isEmpty());
        watch.acceptsFirmware = true;
        FirmwareUpdater.getInstance().sendPacket(new byte[200]);
        await(() -> events.contains("failed"));

        assertEquals(List.of("request 0", "request 1", "50%", "100%", "failed"), events);
        assertEquals("1.0.3", watch.firmwareVersion);
    }

    @Test
    public void theJieLiOtaSendsTheFileOverTheWatchLink() throws Exception {
        // The image is written to the app's cache directory, and its path is handed to OTAManager
        // before startOTA.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bracelet_ota.ufw");
        Files.write(file.toPath(), firmware("2.0.1", 1000));
        OTAManager ota = new OTAManager(RuntimeEnvironment.getApplication());
        ota.getBluetoothOption().setFirmwareFilePath(file.getPath());
        ota.startOTA(new IUpgradeCallback() {
            public void onStartOTA() {
                events.add("start");
            }

            public void onNeedReconnect(String address, boolean isNewReconnectWay) {
            }

            public void onProgress(int type, float progress) {
                events.add(Math.round(progress) + "%");
            }

            public void onStopOTA() {
                events.add("stop");
            }

            public void onCancelOTA() {
            }

            public void onError(BaseError error) {
                events.add("error " + error.getMessage());
            }
        });
        // Waits for both the stop callback and the watch's switch to 2.0.1. 100% must be the event
        // just before the last one.
        await(() -> events.contains("stop") && "2.0.1".equals(watch.firmwareVersion));

        assertEquals("start", events.get(0));
        assertEquals("100%", events.get(events.size() - 2));
    }
}
