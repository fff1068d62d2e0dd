/*
 * Thread factory that names threads as prefix, pool number, -thread-, thread number, makes them
 * non-daemon and sets their priority. The static poolNumber gives each factory its own number,
 * while threadNumber counts threads within one factory.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.component.thread.pool.PoolThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    /**
     * 内部的线程group
     */
    public final ThreadGroup          group;
    public final AtomicInteger        threadNumber = new AtomicInteger(1);

    public final String namePrefix;

    /**
     * 线程优先级
     */
    public final ThreadPriority priority;

    /**
     * @param priority 优先级
     * @param preStr   前缀字符
     */
    public NamedThreadFactory(ThreadPriority priority, String preStr) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, otherwise the creating
        // thread's group.
        group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();

        if (TextUtils.isEmpty(preStr)) {
            // An empty or null prefix becomes ttdefault-, so the first such factory names threads
            // ttdefault-1-thread-1, ttdefault-1-thread-2 and so on.
            namePrefix = "ttdefault-" + poolNumber.getAndIncrement() + "-thread-";
        } else {
            namePrefix = preStr + poolNumber.getAndIncrement() + "-thread-";
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new PoolThread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        // LOW maps to the minimum priority; otherwise a thread not starting at normal priority
        // gets NORM_PRIORITY - 2, which is 3, and one at normal stays at 5.
        if (priority != null && priority.getPriority() == ThreadPriority.LOW.getPriority()) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY - 2);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }
        return t;
    }

}
