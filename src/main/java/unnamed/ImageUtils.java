package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Pictures: loading from a file or the web, scaling, and web PNGs kept as local JPEG files.
 */
public class ImageUtils {

    /** The picture at an http(s) url (read on the calling thread) or a file path; null if it can't be read. */
    public static Bitmap loadBitmap(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try (InputStream in = new URL(path).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Logger.e("ImageUtils", "loadBitmap: " + e);
                return null;
            }
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return com.blankj.utilcode.util.ImageUtils.scale(bitmap, width, height);
    }

    /** Downloads the PNG at url and saves it as a JPEG in the picture folder; the file's path. */
    public static String convertPngUrl(String url) throws IOException {
        Bitmap bitmap;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("not a picture: " + url);
        String path = FileUtils3.saveBitmap(bitmap, FileUtils3.getPictureDir(AppUtils.getContext()).getPath(), "AI_Plate_Png", 100);
        if (path == null) throw new IOException("cannot save " + url);
        return path;
    }

    /** Cuts the middle of the picture at inPath to the shape width x height, scales it to that size and saves it as a JPEG at outPath. */
    public static boolean cropImage(int width, int height, String inPath, String outPath) {
        Bitmap source = BitmapFactory.decodeFile(inPath);
        if (source == null) return false;
        int w = source.getWidth(), h = source.getHeight();
        int cropW = Math.min(w, (int) ((long) h * width / height)), cropH = Math.min(h, (int) ((long) w * height / width));
        Bitmap cut = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        return com.blankj.utilcode.util.ImageUtils.save(Bitmap.createScaledBitmap(cut, width, height, true), outPath, Bitmap.CompressFormat.JPEG);
    }

    /** The picture as the watch shows it: corners rounded by an eighth of its shorter side. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return com.blankj.utilcode.util.ImageUtils.toRoundCorner(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f);
    }
}
