package com.jieli.watchtool.ui.home;

import static com.ixrinex.running.WatchLink.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;
import com.ixrinex.standin.StandInWatch;
import com.jieli.jl_bt_ota.util.PreferencesHelper;
import com.jieli.watchtool.R;
import com.jieli.watchtool.ui.widget.dialog.ResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

@RunWith(ObjectBoxTestRunner.class)
public class FileTransmitActivityTest {

    @Test
    public void opensOnTheConnectedWatchAndSendsTheTestFilesToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        StandInWatch watch = WatchLink.fileLink(StandInWatch.install());

        // Under Robolectric the start is only recorded. The test takes the recorded intent and
        // builds the activity from it, so the screen gets exactly the extras startContentActivity
        // set.
        FileTransmitActivity.startContentActivity(app, "test");
        Intent started = shadowOf(app).getNextStartedActivity();
        FileTransmitActivity screen = Robolectric.buildActivity(FileTransmitActivity.class, started).setup().get();
        // The test resources are copied from the assets first.
        await(() -> !PreferencesHelper.getSharedPreferences(app).getBoolean("forced_update_flag_1", true));
        // Both header fields are read after the await, so they show the state once the asset copy
        // has finished.
        assertEquals(watch.name, ((TextView) screen.findViewById(R.id.tv_main_dev_name_value)).getText().toString());
        assertEquals(app.getString(R.string.bt_status_connected),
                ((TextView) screen.findViewById(R.id.tv_main_dev_status_value)).getText().toString());

        // The first tv_test_type inside ll_test must read as the file-transfer test, and the first
        // child of ll_test is the entry clicked.
        LinearLayout tests = screen.findViewById(R.id.ll_test);
        assertEquals(app.getString(R.string.jl_test_file_transfer), ((TextView) tests.findViewById(R.id.tv_test_type)).getText().toString());
        tests.getChildAt(0).performClick();
        // Waits until the watch lists the file in its MUSIC folder. The bytes are then compared
        // with the asset, so a partial or altered transfer fails.
        await(() -> watch.storage.list("MUSIC").contains("Alarm_Beep_03.ogg"));
        try (InputStream asset = app.getAssets().open("music/Alarm_Beep_03.ogg")) {
            assertArrayEquals(asset.readAllBytes(), watch.storage.read("MUSIC", "Alarm_Beep_03.ogg"));
        }
    }

    @Test
    public void aResultDialogShowingWhenTheScreenIsRecreatedDoesNotStayWithoutItsButton() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Builds the intent directly with FRAGMENT_TAG set to "test", the same value the first
        // test passes to startContentActivity.
        Intent intent = new Intent(app, FileTransmitActivity.class).putExtra(FileTransmitActivity.FRAGMENT_TAG, "test");
        ActivityController<FileTransmitActivity> screen = Robolectric.buildActivity(FileTransmitActivity.class, intent).setup();
        // A failure-style dialog that cannot be cancelled, labelled with jl_sure. Its listener
        // dismisses it for either result.
        ResultDialog result = new ResultDialog.Builder().setImgId(R.drawable.ic_fail_yellow).setOk(false)
                .setResult("failed").setCancel(false).setBtnText(app.getString(R.string.jl_sure)).create();
        result.setOnResultListener(isContinue -> result.dismiss());
        result.show(screen.get().getSupportFragmentManager(), ResultDialog.class.getSimpleName());
        // Idling commits the show transaction, so the dialog is attached to the fragment manager
        // before the recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating destroys and rebuilds the activity. After the looper drains, no fragment may
        // remain under the ResultDialog class name.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(ResultDialog.class.getSimpleName()));
    }
}
