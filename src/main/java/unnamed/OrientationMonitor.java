/*
 * Reports display rotation changes to a callback, using a sensor-driven orientation listener only
 * as the trigger to re-read the display rotation. start first tears down any earlier session
 * through stop, then enables the listener and records the current rotation as the baseline. Each
 * sensor event compares the display rotation with the stored one and calls the callback only when
 * it differs. stop disables the listener and clears the window manager and callback, so an event
 * that arrives afterwards fails the null check and is ignored.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public class OrientationMonitor {

    private WindowManager windowManager;

    private IntCallback callback;
    private OrientationEventListener orientationListener;

    private int rotation;

    public void start(Context context, IntCallback callback) {
        stop();

        Context applicationContext = context.getApplicationContext();

        this.callback = callback;

        windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);

        orientationListener =
                new OrientationEventListener(applicationContext, SensorManager.SENSOR_DELAY_NORMAL) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        final WindowManager currentWM = windowManager;
                        final IntCallback currentCallback = OrientationMonitor.this.callback;
                        if (windowManager != null && currentCallback != null) {
                            int rotation = currentWM.getDefaultDisplay().getRotation();

                            // Sensor events arrive on small angle changes, but only a new rotation
                            // value reaches the callback and becomes the stored one.
                            if (rotation != OrientationMonitor.this.rotation) {
                                OrientationMonitor.this.rotation = rotation;

                                currentCallback.onIntValue(rotation);
                            }
                        }
                    }
                };
        orientationListener.enable();

        rotation = windowManager.getDefaultDisplay().getRotation();
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        orientationListener = null;
        windowManager = null;
        callback = null;
    }
}
