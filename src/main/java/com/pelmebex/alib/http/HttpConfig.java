/*
 * Process-wide debug switch; when it is set, GsonCallback pretty-prints and logs responses and
 * errors.
 */
package com.pelmebex.alib.http;

public class HttpConfig {
    public static boolean debug;

    public static void debug(boolean debug) {
        HttpConfig.debug = debug;
    }

    public static boolean debug() {
        return debug;
    }
}
