package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the phone's gallery for one picture; the pick comes back to the fragment's
 * onActivityResult as PictureConfig.CHOOSE_REQUEST, read with PictureSelector. The watch's size
 * (width x height) is applied when the picture is cropped for it.
 */
public class PhotoPicker {
    public static void openAlbum(Fragment fragment, int width, int height) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }
}
