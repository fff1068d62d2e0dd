package com.ixrinex.running.function.aiDial;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.AiServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Locale;

import unnamed.AiDialFunction;
import unnamed.CropParams;
import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class AiDialActivityTest {

    private AiServer service;
    private Locale locale;
    private StandInWatch watch;

    @Before
    public void connectWatchAndService() throws Exception {
        // Clearing the static instance makes getInstance build a fresh one, so no result text or
        // crop size from an earlier test carries over.
        AiDialFunction.instance = null;
        // The old default is kept so stopService can restore it; later tests would otherwise run
        // under China's locale.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);

        service = new AiServer();

        watch = WatchLink.fileLink(WatchLink.connected()); // pictures go over the JieLi link
    }

    @After
    public void stopService() {
        service.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void aPictureInTheChosenStyleIsShownAndSentToTheWatch() throws Exception {
        AiDIalFragment screen = Robolectric.buildActivity(AiDialActivity.class).setup().visible().get().fragment;
        assertEquals(8, screen.styleAdapter.getItemCount());

        // Tapping style 1 stores it in the settings and sends a -23 frame whose payload is the
        // single byte 1.
        screen.styleRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, SettingsStore.getInstance().getAiDialStyle());
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == -23 && Arrays.equals(new byte[]{1}, f.payload)));

        // The watch's spoken request, then its crop size and its "make it" event.
        AiDialFunction.getInstance().resultText = "a cat";
        // The crop area is half the picture size on each side: 120 x 140 within 240 x 280.
        CropParams size = new CropParams();
        size.setWidth(240);
        size.setHeight(280);
        size.setCropWidth(120);
        size.setCropHeight(140);
        AiDialFunction.getInstance().onReceive((byte) -37, size);
        AiDialFunction.getInstance().onReceive((byte) -24, 4);
        // Success shows on both sides: an entry in the history list and AI_Plate_Prew.jpg in the
        // watch's preview folder.
        await(() -> screen.historyList.size() == 1);
        await(() -> watch.storage.list("PHOTOS/PREVIEW").contains("AI_Plate_Prew.jpg"));

        assertTrue(service.lastBody("/aiImageWithBody").contains("a cat"));
        assertTrue(service.lastBody("/aiImageWithBody").contains("\"106\""));
        assertEquals(View.VISIBLE, screen.historyRv.getVisibility());
        assertFalse(screen.loadingDialog.isShowing());
        // A -19 frame starting with 3 tells the watch the picture is done; the failure test
        // expects 2.
        assertTrue(watch.commands().stream().anyMatch(f -> f.opcode == -19 && f.payload[0] == 3));
    }

    @Test
    public void aPolishPromptIsTranslatedFromPolish() throws Exception {
        // The locale must change before the activity is built, since the request is made after it.
        Locale.setDefault(new Locale("pl", "PL"));
        Robolectric.buildActivity(AiDialActivity.class).setup().visible();

        AiDialFunction.getInstance().resultText = "kot";
        AiDialFunction.getInstance().onReceive((byte) -24, 4);
        // Either outcome is accepted, because only the translation request is checked.
        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == -19 && (f.payload[0] == 2 || f.payload[0] == 3)));

        // The message is the request body itself, so a failure shows what was sent.
        assertTrue(service.lastBody("/translateWithBody"), service.lastBody("/translateWithBody").contains("\"from\":\"pl\""));
    }

    @Test
    public void aFailedRequestTellsTheWatchAndClosesTheProgress() {
        service.refusal = "busy";
        AiDIalFragment screen = Robolectric.buildActivity(AiDialActivity.class).setup().visible().get().fragment;

        AiDialFunction.getInstance().resultText = "a cat";
        AiDialFunction.getInstance().onReceive((byte) -24, 4);
        // Idling the main looper before and after waiting lets the failure callbacks reach the
        // screen, so the dialog state is read only after they ran.
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> watch.commands().stream().anyMatch(f -> f.opcode == -19 && f.payload[0] == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(screen.historyList.isEmpty());
    }
}
