// Stand-in for the JieLi RCSP SDK's log helper (com.jieli.jl_rcsp.util.JL_Log): android.util.Log,
// optionally copied to a file.
package com.jieli.jl_rcsp.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class JL_Log {
    private static boolean isLog = true;
    private static File logFile;

    public static void setLog(boolean log) {
        isLog = log;
    }

    /** Lines are appended to this file while it is set; null stops saving. */
    public static void setLogFile(File file) {
        logFile = file;
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    private static void print(int level, String tag, String msg) {
        if (!isLog) return;
        Log.println(level, tag, msg);
        File file = logFile;
        if (file == null) return;
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.w("JL_Log", "log file: " + e);
        }
    }
}
