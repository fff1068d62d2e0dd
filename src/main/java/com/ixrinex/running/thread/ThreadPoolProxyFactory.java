/*
 * Both methods return the same BackgroundExecutor instance, so normal work and download work share
 * one executor.
 */
package com.ixrinex.running.thread;

import unnamed.BackgroundExecutor;

public class ThreadPoolProxyFactory {

    public static BackgroundExecutor getNormalThreadPoolProxy() {
        return BackgroundExecutor.getInstance();
    }

    public static BackgroundExecutor getDownLoadThreadPoolProxy() {
        return BackgroundExecutor.getInstance();
    }
}
