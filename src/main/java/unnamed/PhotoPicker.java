package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Opens the picture selector for one picture cut to the watch's size (width x height); the pick
 * comes back to the fragment's onActivityResult as PictureConfig.CHOOSE_REQUEST.
 */
public class PhotoPicker {
    public static void openAlbum(Fragment fragment, int width, int height) {
        PictureSelectUtils.selectCropImage(fragment, width, height);
    }
}
