package unnamed;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the image picker for one picture cropped to width x height; the result comes back to the
 * fragment under PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectUtils {
    public static void selectCropImage(Fragment fragment, int width, int height) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true).withAspectRatio(width, height).cropImageWideHigh(width, height)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
