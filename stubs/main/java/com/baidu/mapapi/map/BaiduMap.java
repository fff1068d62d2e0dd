// Stand-in for the Baidu map SDK: a map without tiles; it keeps its centre, the phone's place and
// the lines drawn on it, and a snapshot is a bitmap of those lines.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: it stores centre, zoom, the phone's place and polylines, but a snapshot
 * draws only the polylines, on white.
 */
public class BaiduMap {
    private final MapView view;
    final List<PolylineOptions> lines = new ArrayList<>();
    private MyLocationData location;
    private LatLng centre;
    private float zoom = 15f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public void setMyLocationData(MyLocationData data) {
        location = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        centre = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(PolylineOptions line) {
        lines.add(line);
    }

    public void clear() {
        lines.clear();
    }

    /** The map as the view's size (or 480 x 480 before layout): white, with its lines fitted in. */
    public void snapshot(SnapshotReadyCallback callback) {
        int w = view.getWidth() > 0 ? view.getWidth() : 480;
        int h = view.getHeight() > 0 ? view.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (PolylineOptions line : lines) {
            for (LatLng p : line.points) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        // Both axes share one scale taken from the larger span, so shapes keep their proportions,
        // and the 1e-6 floor keeps a single point from dividing by zero; for example, with w = 480
        // the westmost point lands at x = 48 and the eastmost at x = 432.
        double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 1e-6);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        for (PolylineOptions line : lines) {
            Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                LatLng p = line.points.get(i);
                float x = (float) (w * 0.1 + w * 0.8 * (p.longitude - minLng) / span);
                float y = (float) (h * 0.9 - h * 0.8 * (p.latitude - minLat) / span);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setColor(line.color);
            canvas.drawPath(path, paint);
        }
        callback.onSnapshotReady(bitmap);
    }
}
