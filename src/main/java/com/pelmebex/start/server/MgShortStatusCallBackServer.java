package com.pelmebex.start.server;

import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;

/**
 * Registers the host's short-play status listener. Arguments: context, listener (may be null).
 */
public class MgShortStatusCallBackServer implements LanmeLorShortServer {
    public static volatile MgShortPlayletStatusListener statusListener;

    @Override
    public void run(Object... args) {
        statusListener = (MgShortPlayletStatusListener) args[1];
    }
}
