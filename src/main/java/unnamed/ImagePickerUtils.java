package unnamed;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the image picker for one picture cropped to the aspect ratio aspectX : aspectY; the result
 * comes back to the fragment under PictureConfig.CHOOSE_REQUEST (188).
 */
public class ImagePickerUtils {
    public static void openPicker(Fragment fragment, int aspectX, int aspectY) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true).withAspectRatio(aspectX, aspectY).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
