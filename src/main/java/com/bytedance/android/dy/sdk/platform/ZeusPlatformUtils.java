package com.bytedance.android.dy.sdk.platform;

import android.app.Application;
import android.util.SparseArray;

import com.volcengine.zeus.Zeus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Starts the plugin platform and runs work once a plugin is loaded (state 6 is "installed").
 */
public class ZeusPlatformUtils {
    public static final SparseArray<String> PLUGIN_LOAD_EVENT_DESC = new SparseArray<>();
    public static final Executor sExecutor = Executors.newSingleThreadExecutor();

    static {
        PLUGIN_LOAD_EVENT_DESC.put(6, "installed");
    }

    public static void initZeus(Application application) {
        Zeus.init(application);
    }

    /** True when the plugin is loaded now; otherwise the task runs once it is installed and loaded. */
    public static boolean checkPluginState(Runnable task, String pkgName) {
        if (Zeus.isPluginLoaded(pkgName)) {
            return true;
        }
        Zeus.registerPluginStateListener(new TaskOnLoadedListener(task, pkgName));
        return false;
    }
}
