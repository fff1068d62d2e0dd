// Stand-in for the Zeus plugin platform: no plugins are installed, so none loads.
package com.volcengine.zeus;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class Zeus {
    private static Application application;
    private static final List<ZeusPluginStateListener> LISTENERS = new ArrayList<>();

    public static void init(Application app) {
        application = app;
    }

    public static Application getAppApplication() {
        return application;
    }

    public static boolean isPluginLoaded(String pkgName) {
        return false;
    }

    public static boolean loadPlugin(String pkgName) {
        return false;
    }

    /**
     * Listeners are stored but never called here, where the platform reports plugin state changes.
     */
    public static void registerPluginStateListener(ZeusPluginStateListener listener) {
        LISTENERS.add(listener);
    }
}
