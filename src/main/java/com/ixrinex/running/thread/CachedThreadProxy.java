/*
 * A singleton with no state of its own: every task goes straight to BackgroundExecutor's shared
 * instance.
 */
package com.ixrinex.running.thread;

import unnamed.BackgroundExecutor;

public class CachedThreadProxy {

    /**
     * Created eagerly when the class loads.
     */
    private static final CachedThreadProxy INSTANCE = new CachedThreadProxy();

    public static CachedThreadProxy getInstance() {
        return INSTANCE;
    }

    public void executeTask(Runnable task) {
        BackgroundExecutor.getInstance().execute(task);
    }
}
