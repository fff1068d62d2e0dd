/*
 * Loads the listener's plugin if needed and runs the stored task only when the plugin ends up
 * loaded.
 */
package com.bytedance.android.dy.sdk.platform;

import com.volcengine.zeus.Zeus;

class LoadPluginRunnable implements Runnable {
    private final TaskOnLoadedListener owner;

    LoadPluginRunnable(TaskOnLoadedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // loadPlugin is called only when the plugin is not yet loaded. A false return skips the
        // task.
        if (Zeus.isPluginLoaded(owner.pluginName) || Zeus.loadPlugin(owner.pluginName)) {
            owner.task.run();
        }
    }
}
