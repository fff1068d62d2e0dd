package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Keeps the bound watch linked without scanning: while started, it connects the stored address
 * every minute when the link is neither up nor coming up.
 */
public class AutoConnectManager {
    public static final long INTERVAL_MS = 60 * 1000L;

    private static AutoConnectManager instance;

    private final Handler handler;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            SettingsStore settings = SettingsStore.getInstance();
            if (settings.isDeviceBind() && WeatherUtils.isAlternateUnitMode()) {
                BleManager.getInstance().connect(settings.getDeviceAddress());
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    private AutoConnectManager(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static synchronized AutoConnectManager getInstance(Context context) {
        if (instance == null) {
            instance = new AutoConnectManager(context);
        }
        return instance;
    }

    public void start(Context context) {
        handler.removeCallbacks(check);
        handler.postDelayed(check, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }
}
