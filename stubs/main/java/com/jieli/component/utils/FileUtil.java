// Stand-in for the JieLi component library's file helpers.
package com.jieli.component.utils;

import java.io.File;

public class FileUtil {
    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }
}
