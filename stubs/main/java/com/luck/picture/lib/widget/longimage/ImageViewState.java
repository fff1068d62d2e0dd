// Stand-in for PictureSelector 2.x's ImageViewState (com.luck.picture.lib, not served): scale, centre (picture pixels) and orientation a SubsamplingScaleImageView opens at.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    final float scale;
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
