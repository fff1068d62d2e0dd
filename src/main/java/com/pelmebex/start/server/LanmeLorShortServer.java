package com.pelmebex.start.server;

/**
 * One short-play task, run by LanmeLorShortDispatcher with the arguments the caller handed over.
 */
public interface LanmeLorShortServer {
    void run(Object... args);
}
