// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib, not served): runs the system picker, copies and crops what is picked, returns it as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String CHOOSE_MODE = "picture_choose_mode";
    static final String MULTIPLE = "picture_multiple";
    static final String CROP = "picture_crop";
    static final String ASPECT_X = "picture_aspect_x";
    static final String ASPECT_Y = "picture_aspect_y";
    static final String CROP_WIDTH = "picture_crop_width";
    static final String CROP_HEIGHT = "picture_crop_height";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The system content picker opens here, whereas PictureSelector shows its own in-app
            // album grid for choosing media.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(PictureMimeType.filter(getIntent().getIntExtra(CHOOSE_MODE, 1)))
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MULTIPLE, false));
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        try {
            for (Uri uri : uris) media.add(load(uri));
        } catch (IOException e) {
            media.clear();
        }
        if (media.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        }
        finish();
    }

    private LocalMedia load(Uri uri) throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        long stamp = System.nanoTime();
        File copy = new File(dir, "PIC_" + stamp);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        String cutPath = null;
        // Cropping here takes the centred part at once with no crop screen, whereas
        // PictureSelector opens its UCrop screen so the user frames the crop.
        if (getIntent().getBooleanExtra(CROP, false)) {
            Bitmap bitmap = BitmapFactory.decodeFile(copy.getPath());
            if (bitmap == null) throw new IOException("not a picture: " + uri);
            File cut = new File(dir, "CROP_" + stamp + ".jpg");
            try (OutputStream out = new FileOutputStream(cut)) {
                crop(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            cutPath = cut.getPath();
        }
        return new LocalMedia(uri.toString(), copy.getPath(), cutPath);
    }

    /** The largest centred part at the asked aspect ratio, scaled to the asked size when one is given. */
    private Bitmap crop(Bitmap source) {
        Intent options = getIntent();
        int width = options.getIntExtra(CROP_WIDTH, 0);
        int height = options.getIntExtra(CROP_HEIGHT, 0);
        int aspectX = options.getIntExtra(ASPECT_X, width);
        int aspectY = options.getIntExtra(ASPECT_Y, height);
        int w = source.getWidth();
        int h = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                w = (int) ((long) h * aspectX / aspectY);
            } else {
                h = (int) ((long) w * aspectY / aspectX);
            }
        }
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2,
                Math.max(1, w), Math.max(1, h));
        return width > 0 && height > 0 ? Bitmap.createScaledBitmap(part, width, height, true) : part;
    }
}
