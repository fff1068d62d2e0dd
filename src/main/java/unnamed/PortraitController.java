package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrinex.running.main.App;
import com.tool.library.ImageCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar choice from the preset pictures. A tap only previews the picture; commitSelection writes
 * it to the app's files as a PNG and keeps that path as the user's portrait, which the profile
 * screen shows.
 */
public class PortraitController implements PortraitPresenter {

    public PortraitView view;
    public SettingsStore settings;
    public int selectedResId = 0;

    public PortraitController(PortraitView view) {
        this.view = view;
        view.setPresenter(this);
        settings = SettingsStore.getInstance();
    }

    @Override
    public void start() {
        showSavedPortrait();
    }

    @Override
    public void refresh() {
        if (selectedResId == 0) {
            showSavedPortrait();
        }
    }

    public final void showSavedPortrait() {
        String path = settings.getUserPortraitPath();
        if (ObjectUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.showPortrait(ImageCacheUtils.toRoundBitmap(bitmap));
        }
    }

    @Override
    public void selectPortrait(int resId) {
        selectedResId = resId;
        Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), resId);
        if (bitmap != null) {
            view.showPortrait(ImageCacheUtils.toRoundBitmap(bitmap));
        }
    }

    /**
     * Saves the chosen picture; nothing happens when none was chosen.
     */
    public void commitSelection() {
        if (selectedResId == 0) {
            return;
        }
        Context context = App.getContext();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), selectedResId);
        if (bitmap == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            view.showMessage(e.getMessage());
            return;
        }
        settings.setUserPortraitPath(file.getAbsolutePath());
    }
}
