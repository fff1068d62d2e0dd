/*
 * Robolectric tests for CameraActivity1 with a single back-facing camera registered: a camera
 * event from the watch must store a JPEG in the gallery, and a refused camera permission must
 * close the screen, including when the refusal arrives after the activity was recreated. Each test
 * starts from a fresh link and camera set-up made in newLink.
 */
package com.ixrinex.running.function.camera;

import com.ixrinex.standin.StandInWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixrinex.running.WatchLink.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.running.WatchLink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

import unnamed.BleManager;

@RunWith(ObjectBoxTestRunner.class)
public class CameraActivity1Test {

    /**
     * Runs before each test: resets the watch link and registers one back-facing camera, mounted
     * at 90 degrees, as camera id 0 in ShadowCamera so the activity has a camera to open.
     */
    @Before
    public void newLink() throws Exception {
        StandInWatch.resetLink();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void theWatchShutterSavesAPhotoToTheGallery() throws Exception {
        StandInWatch watch = WatchLink.linkedThroughService();
        // The permission is granted before setup, so the activity can open the camera and is never
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraActivity1> camera = Robolectric.buildActivity(CameraActivity1.class).setup();

        // Lists CameraActivity1 as the top activity of the running tasks in the shadow
        // ActivityManager, so any foreground check made while handling the watch event sees the
        // camera screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(camera.get(), CameraActivity1.class);
        shadowOf((ActivityManager) camera.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // Has the watch send its camera event with the argument 1.
        watch.camera(1);

        ShadowContentResolver resolver = shadowOf(camera.get().getContentResolver());
        // The picture is saved asynchronously, so this polls until the content resolver has
        // recorded at least one insert.
        await(() -> !resolver.getInsertStatements().isEmpty());
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(0);
        // The first insert must target the external images collection and be marked as a JPEG.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void refusingTheCameraPermissionClosesTheScreen() {
        // No permission is granted here, so setup makes the activity request CAMERA, which the
        // next assertion reads back.
        CameraActivity1 camera = Robolectric.buildActivity(CameraActivity1.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        // The request goes through the fragment tagged "PermissionRequester", so the denial is
        // delivered straight to that fragment with request code 0.
        Fragment asker = camera.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        asker.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(camera.isFinishing());
    }

    @Test
    public void theCameraAnswerAfterTheScreenIsRecreatedReachesTheRecreatedScreen() {
        ActivityController<CameraActivity1> controller = Robolectric.buildActivity(CameraActivity1.class).setup();
        // The request code is read before recreation, because the answer must later be matched
        // against a request made by the previous instance.
        int askedBefore = shadowOf(controller.get()).getLastRequestedPermission().requestCode;

        // The system dialog stays open across the recreation, and the user answers it afterwards.
        controller.recreate();
        CameraActivity1 camera = controller.get();
        // The denial carries the old request code and is given to the new instance; finishing
        // proves that instance still handles it.
        camera.onRequestPermissionsResult(askedBefore, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(camera.isFinishing());
    }
}
