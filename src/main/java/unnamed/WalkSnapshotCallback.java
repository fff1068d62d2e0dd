package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.ixrinex.running.function.baidu.WNaviGuideActivity;

/**
 * Keeps the guide's map snapshot, at the picture size the watch asked for (0xDB), as the file to
 * send, and moves the guide to state 3: the watch's 0xDC reply then starts the upload.
 */
public class WalkSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    private final WNaviGuideActivity guide;

    public WalkSnapshotCallback(WNaviGuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        Bitmap picture = ImageUtils.scaleBitmap(bitmap, guide.lastPacket.getWidth(), guide.lastPacket.getHeight());
        String path = FileUtils3.saveBitmap(picture, FileUtils3.getCacheDir(ResourceUtils.getContext()).getPath(), "navipreview", 20);
        if (path != null) {
            guide.filePath = path;
        }
        guide.state = 3;
    }
}
