/*
 * Closes resources and changes file mode bits without letting close failures reach the caller.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class IoUtils2 {
    /**
     * A null argument returns at once, and any Throwable from close is swallowed, not only
     * IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable unused) {
        }
    }

    // calls the hidden android.os.FileUtils.setPermissions(path, mode, -1, -1) by reflection
    public static void setFilePermissions(String path, int mode) {
        ReflectUtil2.invokeStaticMethod("android.os.FileUtils", "setPermissions", path, Integer.valueOf(mode), -1, -1);
    }

    public static void closeZipFile(ZipFile zipFile) {
        // Here only IOException is caught.
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException unused) {
        }
    }
}
