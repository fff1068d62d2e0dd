// Stand-in for the Baidu navigation SDK: the guidance shared by walking and cycling. It follows the
// route drawn on its map, one guidance step a second from point to point, until arrival or quit.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public abstract class NaviEngine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> route = new ArrayList<>();
    private MapView mapView;
    private int next;
    private boolean running;
    /** The helper's listeners: a step's text is spoken, then shown; arrival; exit. */
    protected Consumer<String> speech, guide;
    protected Runnable arrival, exit;

    public View onCreate(Activity activity) {
        mapView = new MapView(activity);
        return mapView;
    }

    public MapView getNaviMap() {
        return mapView;
    }

    /** False when no route is drawn on the navigation map. */
    protected boolean start() {
        route.clear();
        if (mapView != null) {
            for (PolylineOptions line : mapView.getMap().lines) route.addAll(line.points);
        }
        if (route.isEmpty()) return false;
        next = 0;
        running = true;
        handler.post(this::step);
        return true;
    }

    private void step() {
        if (!running) return;
        if (next >= route.size()) {
            running = false;
            if (arrival != null) arrival.run();
            return;
        }
        LatLng p = route.get(next++);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(p));
        String text = String.format(Locale.US, "Go on to %.5f, %.5f", p.latitude, p.longitude);
        if (speech != null) speech.accept(text);
        if (guide != null) guide.accept(text);
        handler.postDelayed(this::step, 1000);
    }

    public void pause() {
        handler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        if (running) {
            handler.removeCallbacksAndMessages(null);
            handler.post(this::step);
        }
    }

    public void quit() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (exit != null) exit.run();
    }
}
