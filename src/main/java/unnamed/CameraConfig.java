package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.util.List;

/**
 * Screen size and the camera sizes and rotation that fit it (portrait screens, landscape sensors).
 */
public class CameraConfig {

    public static int screenWidth;
    public static int screenHeight;
    private static final CameraConfig INSTANCE = new CameraConfig();

    public static CameraConfig getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The preview size whose shape (height/width, as the sensor is turned) is nearest the screen's. */
    public static Camera.Size getPreviewSize(Camera camera) {
        return closestToScreen(camera.getParameters().getSupportedPreviewSizes(), 0);
    }

    /** The picture size at least minWidth wide whose shape is nearest the screen's; the largest if none is that wide. */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth) {
        return closestToScreen(sizes, minWidth);
    }

    private static Camera.Size closestToScreen(List<Camera.Size> sizes, int minWidth) {
        float screenRatio = (float) screenHeight / screenWidth;
        Camera.Size best = null, largest = null;
        for (Camera.Size size : sizes) {
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            if (size.width < minWidth) {
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            if (best == null || diff < Math.abs((float) best.width / best.height - screenRatio)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }

    /** Turns the preview so it stands upright for the activity's current rotation. */
    public void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
