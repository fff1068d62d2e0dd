// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib, not served): the options of one pick, then its start.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        intent = new Intent(selector.activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.CHOOSE_MODE, chooseMode);
    }

    /** The picker here is the system's, which loads its own pictures. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.MULTIPLE, mode == PictureConfig.MULTIPLE);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.MULTIPLE, max > 1);
        return this;
    }

    /** Whether each picked picture is cropped (to the aspect ratio and size given). */
    public PictureSelectionModel isEnableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.CROP, crop);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        return isEnableCrop(crop);
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.ASPECT_X, x).putExtra(PictureSelectorActivity.ASPECT_Y, y);
        return this;
    }

    /** The size in pixels of the cropped picture. */
    public PictureSelectionModel cropImageWideHigh(int width, int height) {
        intent.putExtra(PictureSelectorActivity.CROP_WIDTH, width).putExtra(PictureSelectorActivity.CROP_HEIGHT, height);
        return this;
    }

    /** Starts the pick; the result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
