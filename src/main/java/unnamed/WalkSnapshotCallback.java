/*
 * Saves the map snapshot together with the guide's last packet, then records the file path and the
 * finished state on the guide.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.ixrinex.running.function.baidu.WNaviGuideActivity;

/** The walking guide's SnapshotCallback. */
public class WalkSnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    private final WNaviGuideActivity guide;

    public WalkSnapshotCallback(WNaviGuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        String path = SnapshotCallback.save(bitmap, guide.lastPacket);
        // If the save fails, the earlier filePath is kept, but state still moves to 3.
        if (path != null) guide.filePath = path;
        guide.state = 3;
    }
}
