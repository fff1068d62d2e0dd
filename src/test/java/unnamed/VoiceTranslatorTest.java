package unnamed;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertTrue;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.AiServer;
import com.ixrinex.standin.StandInWatch;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The watch's voice translation (0x88): speech recorded on the watch comes back as text and its translation. */
@RunWith(ObjectBoxTestRunner.class)
public class VoiceTranslatorTest {
    private AiServer service;
    private StandInWatch watch;
    private ServiceController<MainService> controller;

    @Before
    public void boundWatchAndService() throws Exception {
        VoiceTranslator.instance = null;
        service = new AiServer();
        watch = StandInWatch.install();
        controller = WatchLink.bind(watch);
        WatchLink.fileLink(watch);
    }

    @After
    public void stop() {
        controller.destroy();
        service.stop();
    }

    @Test
    public void speechFromTheWatchComesBackAsTextAndItsTranslation() throws Exception {
        watch.event(0x88, 1, 1, 7); // from English to German
        watch.event(0x88, 0, 1);    // recording on
        await(() -> VoiceTranslator.getInstance().recordOp != null);

        watch.storage.speak(opus(10));
        await(() -> texts().contains("\u0005[de] 200 ms of speech"));

        assertTrue(texts().contains("\u0004200 ms of speech"));
        assertTrue(service.lastBody("/audio2TextByRaw").contains("\"dev_pid\":1737"));
        assertTrue(service.lastBody("/translateWithBody").contains("\"from\":\"en\""));
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == (byte) 0x88 && Arrays.equals(f.payload, new byte[]{3, 3}))); // done
    }

    @Test
    public void speechTheServiceCannotRecognizeIsReportedToTheWatch() throws Exception {
        service.refusal = "speech quality error.";
        watch.event(0x88, 1, 1, 7);
        watch.event(0x88, 0, 1);
        await(() -> VoiceTranslator.getInstance().recordOp != null);

        watch.storage.speak(opus(10));
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == (byte) -29 && Arrays.equals(f.payload, new byte[]{11})));
    }

    /** The 0x88 texts the app sent to the watch, each with its kind byte first. */
    private String texts() {
        StringBuilder all = new StringBuilder();
        watch.commands().stream().filter(f -> f.opcode == (byte) 0x88)
                .forEach(f -> all.append(new String(f.payload, StandardCharsets.UTF_8)).append('\n'));
        return all.toString();
    }

    /** Frames of 20 ms of a tone as the watch records them: 16 kHz opus, 40 bytes each. */
    private static byte[] opus(int frames) throws Exception {
        OpusEncoder encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
        encoder.setBitrate(16000);
        encoder.setUseVBR(false);
        short[] pcm = new short[320];
        for (int i = 0; i < pcm.length; i++) pcm[i] = (short) (8000 * Math.sin(i / 5.0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] packet = new byte[40];
        for (int i = 0; i < frames; i++) {
            Arrays.fill(packet, (byte) 0);
            encoder.encode(pcm, 0, 320, packet, 0, 40);
            out.write(packet);
        }
        return out.toByteArray();
    }
}
