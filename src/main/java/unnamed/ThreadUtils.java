/*
 * Starts a new ox thread around the runnable, named "hreadExecutor" when no name is given, and
 * returns it already running, or null for a null runnable.
 */
package unnamed;

import com.bytedance.sdk.component.o.p.ox;

public final class ThreadUtils {

    public static Thread startThread(Runnable runnable) {
        return startNamedThread(runnable, null);
    }

    public static Thread startNamedThread(Runnable runnable, String threadName) {
        if (runnable != null) {
            Thread thread = threadName == null ? new ox(runnable, "hreadExecutor") : new ox(runnable, threadName);
            thread.start();
            return thread;
        }
        return null;
    }
}
