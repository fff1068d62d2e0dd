// Stand-in for com.tool.library.FileUtils: the app's download folders and plain file reads and writes.
package com.tool.library;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    private static File dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getPathUpdate(Context context) {
        return dir(context, "update");
    }

    public static File getPathUpgrade(Context context) {
        return dir(context, "upgrade");
    }

    public static File getPathMassiveDial(Context context) {
        return dir(context, "massive_dial");
    }

    public static File createSDDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir;
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteDir(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child.getPath());
            }
        }
        file.delete();
    }

    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readInputStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Downloads url into dir/fileName on the calling thread; a failed download leaves no file. */
    public static void downloadFile(String url, String dir, String fileName) {
        File file = new File(createSDDir(dir), fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
