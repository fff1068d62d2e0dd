package com.ixrinex.running.function.camera;

import com.ixrinex.standin.StandInWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;

@RunWith(ObjectBoxTestRunner.class)
public class CameraActivity1Test {

    @Before
    public void newLink() throws Exception {
        StandInWatch.resetLink();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void theWatchShutterSavesAPhotoToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraActivity1> camera = Robolectric.buildActivity(CameraActivity1.class).setup();

        // What the parser sends when the watch presses its shutter.
        LocalBroadcastManager.getInstance(camera.get()).sendBroadcast(new Intent(CameraActivity1.ACTION_TAKE_PICTURES));

        ShadowContentResolver resolver = shadowOf(camera.get().getContentResolver());
        await(() -> !resolver.getInsertStatements().isEmpty());
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void refusingTheCameraPermissionClosesTheScreen() {
        CameraActivity1 camera = Robolectric.buildActivity(CameraActivity1.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        Fragment asker = camera.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        asker.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(camera.isFinishing());
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
