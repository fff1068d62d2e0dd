/*
 * Tests the QR push screen opened with extra_qr_code 2. Picking a picture of a QR code must decode
 * its text, and binding must send that text to the watch in a 0x48 frame. Binding before any
 * picture is picked must not show the success toast.
 */
package com.ixrinex.running.function.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static com.ixrinex.running.WatchLink.await;
import static com.ixrinex.running.WatchLink.settle;
import static com.ixrinex.running.WatchLink.tap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.BitmapConverter;

@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodePushActivityTest {

    private StandInWatch watch;

    @Before
    public void connectWatch() throws Exception {
        watch = WatchLink.linked();
    }

    @Test
    public void theTextOfAPickedQrPictureIsSentToTheWatch() throws Exception {
        // The text has 27 ASCII characters, so it is also 27 bytes in UTF-8.
        String card = "https://u.wechat.com/abc123";
        // Encodes the text as a 300 by 300 QR matrix and turns it into a bitmap, which is saved as
        // the picture to pick.
        Bitmap qr = new BitmapConverter().convert(new QRCodeWriter().encode(card, BarcodeFormat.QR_CODE, 300, 300));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QRCodePushActivity.class).putExtra("extra_qr_code", 2);
        QRCodePushActivity activity = Robolectric.buildActivity(QRCodePushActivity.class, open).setup().get();
        QRCodePushFragment screen = activity.fragment;

        // Tapping the card background opens the picker, which the next line answers with the saved
        // file.
        tap(activity.findViewById(R.id.cv_card_push_bg));
        WatchLink.pick(activity, Uri.fromFile(picked));
        // The screen decodes the picked picture and keeps the text in scanResult.
        assertEquals(card, screen.scanResult);

        tap(screen.btBind);
        // The frame is sent asynchronously, so this waits for a 0x48 frame to appear.
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 0x48));
        byte[] sent = watch.commands().stream().filter(f -> f.opcode == 0x48).findFirst().get().payload;
        // Business card (0), WeChat (0), no name, then the text.
        assertEquals(0, sent[0]);
        assertEquals(0, sent[1]);
        // Byte 3 holds the text length and the text starts at byte 4; here sent[3] is 27, so bytes
        // 4 to 30 are decoded.
        assertEquals(card, new String(Arrays.copyOfRange(sent, 4, 4 + sent[3]), StandardCharsets.UTF_8));
    }

    @Test
    public void bindingBeforeAPictureIsPickedIsNotReportedAsBound() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QRCodePushActivity.class).putExtra("extra_qr_code", 2);
        QRCodePushActivity activity = Robolectric.buildActivity(QRCodePushActivity.class, open).setup().get();

        tap(activity.fragment.btBind);
        // Lets pending work finish so any toast from the tap has been shown.
        settle();
        // The latest toast, if any, must not be the success text; with no toast at all the check
        // also passes.
        assertNotEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
