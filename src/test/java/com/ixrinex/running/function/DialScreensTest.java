/*
 * Drives the dial list, dial store, boot picture and QR code screens against a StandInWatch and
 * checks what reaches it. The dial list test taps a row and reads the last command. The store test
 * serves dial files from a NetServer and waits for the chosen file among the watch's pictures. The
 * picture tests feed a generated PNG through the picker, send it with the toolbar menu and inspect
 * the bytes stored under each picture key. The last tests check fragment count after recreate and,
 * by reflection on BleManager, that the QR and boot screens add their BleCallback and remove it on
 * destroy.
 */
package com.ixrinex.running.function;

import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.confirm;
import static com.ixrinex.running.WatchLink.row;
import static com.ixrinex.running.WatchLink.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RadioButton;

import com.ixrinex.bmwear.R;
import com.ixrinex.library.sdk.DialTool;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.function.bootAni.BootAnimationActivity;
import com.ixrinex.running.function.dial.DialActivity;
import com.ixrinex.running.function.moredial.MoreDialActivity;
import com.ixrinex.running.function.qr_code.QRCodeActivity;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BleCallback;
import unnamed.BleManager;
import unnamed.SettingsStore;

/** Dials and pictures sent to the watch through their screens. */
@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialScreensTest {

    @Test
    public void aDialChosenInTheListIsShownByTheWatch() throws Exception {
        StandInWatch watch = WatchLink.linked();
        // Three dials with the first selected, so the list has rows Dial 1 to Dial 3 and row index
        // 2 is the third.
        SettingsStore.getInstance().setDialCount(3);
        SettingsStore.getInstance().setDialIndex(0);
        DialActivity screen = Robolectric.buildActivity(DialActivity.class).setup().visible().get();

        RadioButton third = row(screen.fragment.rvDial, 2).findViewById(R.id.rb_dial_item_index);
        assertEquals("Dial 3", third.getText().toString());
        tap(third);
        await(() -> watch.lastCommand() != null && watch.lastCommand().opcode == 0x19);
        // Payload pairs the dial count 3 with the chosen zero-based index 2, and the stored index
        // must follow the tap.
        assertArrayEquals(new byte[]{3, 2}, watch.lastCommand().payload);
        assertEquals(2, SettingsStore.getInstance().getDialIndex());
    }

    @Test
    public void theDialStoreListsTheWatchsDialsAndPushesTheChosenOne() throws Exception {
        StandInWatch watch = WatchLink.linkedThroughService();
        NetServer server = new NetServer();
        // Only the middle dial has content; the test later expects exactly these 300 bytes to
        // arrive at the watch under picture key 7.
        byte[] dial = new byte[300];
        dial[0] = (byte) 0xBC;
        dial[1] = (byte) 0xAF;
        dial[2] = 7;
        Arrays.fill(dial, 3, 300, (byte) 5);
        // Three files are served under 02, but the adapter is expected to hold two, the count
        // packed into setMoreDial below.
        server.dials.put("02", List.of(new byte[300], dial, new byte[300]));
        // Type 2; the watch takes 2 store dials and shows the second.
        SettingsStore.getInstance().setMoreDial(2 << 24 | 2 << 16 | 1);
        try {
            MoreDialActivity screen = Robolectric.buildActivity(MoreDialActivity.class).setup().visible().get();
            // Waits for the list fetched from the NetServer to fill before tapping its second row.
            await(() -> screen.fragment.adapter.getData().size() == 2);
            tap(row(screen.fragment.rvDial, 1).findViewById(R.id.ll_more_dial_frame));
            confirm();
            await(() -> watch.pictures.containsKey(7));
        } finally {
            server.stop();
        }
        assertArrayEquals(dial, watch.pictures.get(7));
    }

    @Test
    public void aBootPictureIsCutToTheWatchsSizeAndSent() throws Exception {
        StandInWatch watch = WatchLink.linkedThroughService();
        // The watch's boot picture size is 40 by 30, smaller than the 80 by 60 photo, so the sent
        // picture must take the watch's size.
        SettingsStore.getInstance().setBootAniWidth(40);
        SettingsStore.getInstance().setBootAniHeight(30);
        BootAnimationActivity screen = Robolectric.buildActivity(BootAnimationActivity.class).setup().visible().get();

        tap(screen.findViewById(R.id.tv_dial_select_image));
        WatchLink.pick(screen, photo());
        tap(screen.toolbarMenu);
        await(() -> watch.pictures.containsKey(11));
        // 27-byte file header, then 'B' 'M', width and height low byte first, then 40 x 30 pixels of 2 bytes.
        byte[] file = watch.pictures.get(11);
        // 27 + 8 + 2400 = 2435 bytes: 40 * 30 pixels at two bytes each is 2400, and the 8 include
        // the six bytes checked next.
        assertEquals(27 + 8 + 40 * 30 * 2, file.length);
        assertArrayEquals(new byte[]{'B', 'M', 40, 0, 30, 0}, Arrays.copyOfRange(file, 27, 33));
    }

    @Test
    public void aPaymentQrPictureGoesToTheWatchAsWechatPay() throws Exception {
        StandInWatch watch = WatchLink.linked();
        // JSON enabling QR mode 1 at 40 by 40, the size the expected bytes below are rebuilt for.
        SettingsStore.getInstance().setQrCodeInfo("{\"mode1Enabled\":true,\"mode1Width\":40,\"mode1Height\":40}");
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class).setup().visible().get();

        tap(screen.findViewById(R.id.tv_qr_code_wechat_pay));
        WatchLink.pick(screen, photo());
        tap(screen.toolbarMenu);
        await(() -> watch.pictures.containsKey(8));
        // The crop the picture picker wrote into the cache is fed to DialTool.sendWechatPayFile at
        // 40 by 40; the watch must have received exactly that output under key 8.
        String cut = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture_selector").listFiles((d, n) -> n.startsWith("CROP_"))[0].getPath();
        assertArrayEquals(DialTool.sendWechatPayFile(cut, 40, 40), watch.pictures.get(8));
    }

    @Test
    public void theQrScreenKeepsOneWorkingPageWhenThePhoneIsTurned() throws Exception {
        WatchLink.linked();
        // recreate() rebuilds the activity; afterwards the fragment manager must hold one
        // fragment, the one the activity's field points to in the stencil container.
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class).setup().visible().recreate().get();

        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(screen.fragment, screen.getSupportFragmentManager().findFragmentById(R.id.fragment_activity_stencil));
    }

    @Test
    public void theQrAndBootPictureScreensKeepTheirLinkCallbackWhileShownAndLetGoOfItWhenClosed() throws Exception {
        WatchLink.linked();
        ActivityController<QRCodeActivity> qr = Robolectric.buildActivity(QRCodeActivity.class).setup();
        ActivityController<BootAnimationActivity> boot = Robolectric.buildActivity(BootAnimationActivity.class).setup();
        // Each presenter keeps its own BleCallback; both must be in BleManager's list while the
        // screens are set up.
        List<BleCallback> callbacks = List.of(qr.get().presenter.bleCallback, boot.get().presenter.bleCallback);
        assertTrue(linkCallbacks().containsAll(callbacks));

        // Taking each controller through pause, stop and destroy must remove both callbacks from
        // the list.
        qr.pause().stop().destroy();
        boot.pause().stop().destroy();
        assertTrue(Collections.disjoint(linkCallbacks(), callbacks));
    }

    @SuppressWarnings("unchecked")
    private static List<BleCallback> linkCallbacks() throws Exception {
        // Reads BleManager's private callbacks list by reflection, so this helper depends on that
        // field keeping its name and list type.
        Field callbacks = BleManager.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        return (List<BleCallback>) callbacks.get(BleManager.getInstance());
    }

    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // An 80 by 60 bitmap of one opaque colour, written as PNG into the app's files directory
        // and handed back as a file Uri for the picker.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
