package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * While started, asks the connection controller every minute to look for the bound watch for
 * 30 s. MainService starts it when its own reconnects have failed and stops it once the link is up.
 */
public class ConnectionRetry {
    public static final long INTERVAL_MS = 60 * 1000L;
    public static final int SCAN_SECONDS = 30;

    private final Handler handler;
    private final ConnectionController controller;

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            controller.connect(SCAN_SECONDS);
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public ConnectionRetry(Context context, ConnectionController controller) {
        this.handler = new Handler(context.getMainLooper());
        this.controller = controller;
    }

    /**
     * The first attempt comes one interval after start; starting again restarts the count.
     */
    public void start() {
        handler.removeCallbacks(retry);
        handler.postDelayed(retry, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(retry);
    }
}
