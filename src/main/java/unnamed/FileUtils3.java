/*
 * Finds the app's storage folders and wraps common file work: named subfolders under the app files
 * folder, existence checks, deletes, asset reads, picture saves and HTTP downloads. The files root
 * is the external app folder when the platform returns one, otherwise internal storage. Each named
 * subfolder is created under that root on every lookup. Most checks and deletes go to the utilcode
 * FileUtils helpers, while asset reads and downloads use the private copy loop at the end.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's folders (under its own files folder, each made on first use) and file reads and writes.
 */
public class FileUtils3 {

    public static File getFileDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal files
        // storage is used instead, and callers then get a different root.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File subDir(Context context, String name) {
        File dir = new File(getFileDir(context), name);
        // Creates the folder and any missing parents on every call; for an existing folder this
        // does nothing.
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir(Context context) {
        // Same external-then-internal fallback as getFileDir, but for the cache folder, which the
        // system may clear.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getOtaDir(Context context) {
        return subDir(context, "ota");
    }

    /**
     * Alias of getOtaDir: both return the same ota folder.
     */
    public static File getOtaDirectory(Context context) {
        return getOtaDir(context);
    }

    public static File getUfwDirectory(Context context) {
        return subDir(context, "ufw");
    }

    public static File getPictureDir(Context context) {
        return subDir(context, "picture");
    }

    public static File getRecordDir(Context context) {
        return subDir(context, "record");
    }

    public static File getStorageDir(Context context) {
        return subDir(context, "storage");
    }

    public static File getAlbumDir(Context context) {
        return subDir(context, "album");
    }

    /** The folder of the QR code pictures. */
    public static File getDir(Context context) {
        return subDir(context, "qrcode");
    }

    public static File getFile(String dir, String name) {
        return new File(dir, name);
    }

    /**
     * exists, both fileExists overloads and isFileExists all make the same FileUtils existence
     * check.
     */
    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean fileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean fileExists(File file) {
        return FileUtils.isFileExists(file);
    }

    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean createDir(String path) {
        return FileUtils.createOrExistsDir(path);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }

    /** Empties a folder and keeps it. */
    public static boolean clearDirectory(String dir) {
        return FileUtils.deleteAllInDir(dir);
    }

    public static byte[] readFileBytes(File file) {
        return FileIOUtils.readFile2BytesByStream(file);
    }

    /** An asset's text, or null when it can't be read. */
    public static String readAssetFile(Context context, String name) {
        // try-with-resources closes the asset stream on success and on failure; a missing asset
        // throws IOException, so the method returns null.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The name the content provider shows for a picked document, else the uri's last segment. */
    public static String getFileName(Context context, Uri uri) {
        // The projection asks only for DISPLAY_NAME, so column 0 holds that name;
        // try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query is logged, and the method falls through to the
            // uri's last path segment.
            Logger.w("FileUtils3", "getFileName: " + e);
        }
        // Also reached when the cursor is null or empty; for example, a uri ending in /docs/42
        // gives "42".
        return uri.getLastPathSegment();
    }

    /** Saves the picture as dir/name.jpg at the given quality; its path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name, int quality) {
        // The .jpg suffix is added here, so name must not carry an extension; quality goes
        // straight to JPEG compression, from 0 to 100.
        File file = new File(dir, name + ".jpg");
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, quality) ? file.getAbsolutePath() : null;
    }

    /** Downloads url into dir/fileName on the calling thread; a failed download leaves no file. */
    public static boolean downloadFile(String url, String dir, String fileName) {
        File file = new File(dir, fileName);
        HttpURLConnection connection = null;
        try {
            // Creates dir if it is missing, then connects. Opening the connection and reading the
            // status are blocking network calls, which Android refuses on the main thread.
            FileUtils.createOrExistsDir(dir);
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404, returns false before the output file is
            // opened, so no file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Both streams are closed before true is returned; a read or write error during the
            // copy goes to the catch below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            Logger.e("FileUtils3", "downloadFile: " + e);
            file.delete();
            return false;
        } finally {
            // disconnect runs on every exit path, including the early false for a status other
            // than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, so closing
        // is left to the callers.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
