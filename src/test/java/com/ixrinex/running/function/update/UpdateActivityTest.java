/*
 * Runs the firmware update screen with the watch bound through MainService and a local NetServer
 * offering a firmware file for the watch's serial number. A newer version must be offered,
 * confirmed, and installed to 100 percent, after which the watch reports the file's version. An
 * older offer must bring the latest-version toast instead.
 */
package com.ixrinex.running.function.update;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.running.service.MainService;
import com.ixrinex.standin.NetServer;
import com.ixrinex.standin.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The firmware update screen with the watch bound through MainService and the update server local. */
@RunWith(ObjectBoxTestRunner.class)
public class UpdateActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NetServer server;
    private StandInWatch watch;
    private ServiceController<MainService> controller;

    @Before
    public void boundWatch() throws Exception {
        server = new NetServer();
        watch = StandInWatch.install();
        watch.firmwareVersion = "1.1.0.3";
        controller = WatchLink.bind(watch);
    }

    @After
    public void stop() {
        // The service is destroyed before the server stops.
        controller.destroy();
        server.stop();
    }

    @Test
    public void aNewerFirmwareIsOfferedAndRunsToTheEndOnTheWatch() {
        byte[] file = new byte[300];
        System.arraycopy("1.1.1.0".getBytes(StandardCharsets.US_ASCII), 0, file, 0, 7);
        file[299] = 1;
        // Offers version 1.1.0, newer than the watch's 1.1.0.3.
        server.offer(String.valueOf(watch.serialNumber), "OTA", "1.1.0", file);
        UpdateFragment1 screen = Robolectric.buildActivity(UpdateActivity.class).setup().get().updateFragment;
        // Before checking, the screen shows the version read from the watch.
        assertEquals("1.1.0.3", screen.tvVersion.getText().toString());

        screen.btCheck.performClick();
        await(() -> message().equals(app.getString(R.string.update_new)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> message().equals(app.getString(R.string.update_success)));

        // Progress must end at 100.0 %, and the watch must report the version carried in the file.
        assertEquals("100.0 %", screen.tvProgress.getText().toString());
        assertEquals("1.1.1.0", watch.firmwareVersion);
    }

    @Test
    public void withNoNewerFirmwareTheScreenSaysSo() {
        server.offer(String.valueOf(watch.serialNumber), "OTA", "1.0.3", new byte[300]);
        UpdateFragment1 screen = Robolectric.buildActivity(UpdateActivity.class).setup().get().updateFragment;

        screen.btCheck.performClick();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.update_latest_version), toast());
    }

    /**
     * The toast uses its own layout, so its text is read from the tvShowToast view.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvShowToast)).getText().toString();
    }

    /**
     * Returns an empty string when no dialog is showing or it has no message view, so await can
     * poll it without a null check.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }
}
