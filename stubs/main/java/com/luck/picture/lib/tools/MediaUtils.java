// Stand-in for PictureSelector 2.x's MediaUtils (com.luck.picture.lib, not served).
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** A long picture: more than three times as high as wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
