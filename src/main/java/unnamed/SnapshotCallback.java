package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.ixrinex.running.function.baidu.BNaviGuideActivity;

/**
 * Keeps the guide's map snapshot, at the picture size the watch asked for (0xDB), as the file to
 * send, and moves the guide to state 3: the watch's 0xDC reply then starts the upload.
 */
public class SnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    private final BNaviGuideActivity guide;

    public SnapshotCallback(BNaviGuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        String path = save(bitmap, guide.lastPacket);
        if (path != null) {
            guide.filePath = path;
        }
        guide.state = 3;
    }

    /** The snapshot scaled to the asked size, saved in the cache; its path, or null when saving failed. */
    static String save(Bitmap bitmap, CropParams size) {
        Bitmap picture = ImageUtils.scaleBitmap(bitmap, size.getWidth(), size.getHeight());
        return FileUtils3.saveBitmap(picture, FileUtils3.getCacheDir(ResourceUtils.getContext()).getPath(), "navipreview", 20);
    }
}
