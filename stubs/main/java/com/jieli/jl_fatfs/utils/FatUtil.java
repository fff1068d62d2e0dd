// Stand-in for the JieLi FatFs library: the text of a FatFs result code.
package com.jieli.jl_fatfs.utils;

public class FatUtil {
    private static final String[] MESSAGES = {"OK", "disk error", "internal error", "drive not ready",
            "file not found", "path not found", "invalid name", "access denied", "file exists",
            "invalid object", "write protected", "invalid drive", "volume not enabled", "no file system",
            "format aborted", "timeout", "locked", "not enough memory", "too many open files",
            "invalid parameter"};

    public static String getFatFsErrorCodeMsg(int code) {
        return code >= 0 && code < MESSAGES.length ? MESSAGES[code] : "unknown error " + code;
    }
}
