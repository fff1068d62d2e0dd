package com.jieli.watchtool.util;

import android.content.Context;

import com.jieli.jl_rcsp.util.JL_Log;

import java.io.File;

/**
 * Logging of the JieLi link.
 */
public class WLog {

    /** isLog turns the log on; isSaveFile also writes it to logcat/jl_log.txt under the app's files folder. */
    public static void configureLog(Context context, boolean isLog, boolean isSaveFile) {
        JL_Log.setLog(isLog);
        JL_Log.setLogFile(isSaveFile ? new File(AppUtil.createFilePath(context, "logcat"), "jl_log.txt") : null);
    }
}
