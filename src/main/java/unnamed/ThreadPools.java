/*
 * Supplies a shared Executor that posts tasks to the main Looper, and creates background thread
 * pools sized from the CPU count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具集
 */
public final class ThreadPools {

    public static final ThreadPools INSTANCE = new ThreadPools();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 CPUs give a core size of 5 and a maximum size of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;

    public final Executor mainThreadExecutor = new MainThreadExecutor();

    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable r) {
            // Always posts, so a task submitted from the main thread still runs later rather than
            // inline.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static ExecutorService newBackgroundExecutor() {
        // Each call returns a new pool that the caller owns and must shut down. With an unbounded
        // LinkedBlockingQueue, ThreadPoolExecutor queues tasks once core threads are busy. It
        // creates threads above the core size only when the queue refuses a task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after one idle second, so an unused pool keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }
    
}
