package com.pelmebex.start.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short-play tasks one after another off the main thread.
 */
public class LanmeLorShortDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void dispatcher(LanmeLorShortServer server, Object... args) {
        EXECUTOR.execute(() -> server.run(args));
    }
}
