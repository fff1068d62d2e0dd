// Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib, not served): one picked file, its local copy and its cropped copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String realPath;
    private final String cutPath;

    public LocalMedia(String path, String realPath, String cutPath) {
        this.path = path;
        this.realPath = realPath;
        this.cutPath = cutPath;
    }

    /** The picked content's address as the picker gave it. */
    public String getPath() {
        return path;
    }

    /** The local file copied from the picked content. */
    public String getRealPath() {
        return realPath;
    }

    /** The cropped file, or null when cropping was off. */
    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cutPath != null;
    }
}
