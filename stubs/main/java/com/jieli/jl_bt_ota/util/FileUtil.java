// Stand-in for the JieLi OTA SDK's file helper.
package com.jieli.jl_bt_ota.util;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
