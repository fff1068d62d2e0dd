package com.ixrinex.running.function.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.BitmapConverter;
import unnamed.BleManager;
import unnamed.BluetoothCommandManager;

@RunWith(ObjectBoxTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodePushActivityTest {

    private StandInWatch watch;

    @Before
    public void connectWatch() throws Exception {
        StandInWatch.resetLink();
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
    }

    @Test
    public void theTextOfAPickedQrPictureIsSentToTheWatch() throws Exception {
        String card = "https://u.wechat.com/abc123";
        Bitmap qr = new BitmapConverter().convert(new QRCodeWriter().encode(card, BarcodeFormat.QR_CODE, 300, 300));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QRCodePushActivity.class).putExtra("extra_qr_code", 2);
        QRCodePushFragment screen = Robolectric.buildActivity(QRCodePushActivity.class, open).setup().get().fragment;

        screen.onActivityResult(screen.pickImageRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(card, screen.scanResult);

        screen.btBind.performClick();
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == 0x48));
        byte[] sent = watch.commands().stream().filter(f -> f.opcode == 0x48).findFirst().get().payload;
        // Business card (0), WeChat (0), no name, then the text.
        assertEquals(0, sent[0]);
        assertEquals(0, sent[1]);
        assertEquals(card, new String(Arrays.copyOfRange(sent, 4, 4 + sent[3]), StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
