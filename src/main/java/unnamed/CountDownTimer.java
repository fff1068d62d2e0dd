package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one callback once after a delay, on a background thread. Starting again replaces the
 * pending run; cancel drops it.
 */
public class CountDownTimer {

    public interface TickCallback {
        void run();
    }

    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "CountDownTimer");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> pending;

    public synchronized void start(long delayMillis, TickCallback callback) {
        cancel();
        pending = SCHEDULER.schedule(callback::run, delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
