package com.ixrinex.running.function.aiDial;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.StandInWatch;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import unnamed.AiDialFunction;
import unnamed.BleManager;
import unnamed.BluetoothCommandManager;
import unnamed.CropParams;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class AiDialActivityTest {

    /** The AI service's answers by path, and the last request body it got there. */
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;
    private Locale locale;
    private StandInWatch watch;

    @Before
    public void connectWatchAndService() throws Exception {
        StandInWatch.resetLink();
        // The command sender is a process singleton too: it writes through this test's link.
        BluetoothCommandManager.getInstance().bluetoothManager = BleManager.getInstance();
        AiDialFunction.instance = null;
        locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] answer = answers.get(path);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("ctc.baseUrl", base);

        watch = StandInWatch.install();
        BleManager.getInstance().connect(watch.address);
        await(() -> BleManager.getInstance().getUnitMode() == 2);
    }

    @After
    public void stopService() {
        System.clearProperty("ctc.baseUrl");
        server.stop(0);
        Locale.setDefault(locale);
    }

    @Test
    public void aPictureInTheChosenStyleIsShownAndSentToTheWatch() throws Exception {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        answers.put("/cat.png", png.toByteArray());
        answers.put("/aiImageWithBody", ("{\"code\":0,\"data\":[{\"name\":\"cat\",\"url\":\"" + base + "/cat.png\"}]}").getBytes(UTF_8));
        AiDIalFragment screen = Robolectric.buildActivity(AiDialActivity.class).setup().visible().get().fragment;
        assertEquals(8, screen.styleAdapter.getItemCount());

        screen.styleRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, SettingsStore.getInstance().getAiDialStyle());
        await(() -> watch.lastCommand().opcode == -23);
        assertArrayEquals(new byte[]{1}, watch.lastCommand().payload);

        // The watch's spoken request, then its crop size and its "make it" event.
        AiDialFunction.getInstance().resultText = "a cat";
        CropParams size = new CropParams();
        size.setWidth(240);
        size.setHeight(280);
        size.setCropWidth(120);
        size.setCropHeight(140);
        AiDialFunction.getInstance().onReceive((byte) -37, size);
        AiDialFunction.getInstance().onReceive((byte) -24, 4);
        await(() -> screen.historyList.size() == 1);

        assertTrue(requests.get("/aiImageWithBody").contains("a cat"));
        assertTrue(requests.get("/aiImageWithBody").contains("\"106\""));
        assertEquals(View.VISIBLE, screen.historyRv.getVisibility());
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == -19 && f.payload[0] == 3));
    }

    @Test
    public void aFailedRequestTellsTheWatchAndClosesTheProgress() {
        answers.put("/aiImageWithBody", "{\"code\":3,\"msg\":\"busy\"}".getBytes(UTF_8));
        AiDIalFragment screen = Robolectric.buildActivity(AiDialActivity.class).setup().visible().get().fragment;

        AiDialFunction.getInstance().resultText = "a cat";
        AiDialFunction.getInstance().onReceive((byte) -24, 4);
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == -19 && f.payload[0] == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(screen.historyList.isEmpty());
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
