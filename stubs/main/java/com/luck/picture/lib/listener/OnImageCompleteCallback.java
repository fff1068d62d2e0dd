// Stand-in for PictureSelector 2.x's OnImageCompleteCallback (com.luck.picture.lib, not served): loading start and end of a preview.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
