/*
 * Waits for a plugin to reach state 6, then hands the loading and the stored task to the shared
 * executor through LoadPluginRunnable.
 */
package com.bytedance.android.dy.sdk.platform;

import com.volcengine.zeus.ZeusPluginStateListener;

class TaskOnLoadedListener extends ZeusPluginStateListener {
    final Runnable task;

    final String pluginName;

    TaskOnLoadedListener(Runnable task, String pluginName) {
        this.task = task;
        this.pluginName = pluginName;
    }

    @Override
    public void onPluginStateChange(String pkgName, int state, Object... objects) {
        // Without a task there is nothing to run, so every event is ignored.
        if (task == null) {
            return;
        }
        // state 6: plugin is ready to be loaded
        if (pluginName.equals(pkgName) && state == 6) {
            // Loading runs on ZeusPlatformUtils.sExecutor rather than inside this callback.
            ZeusPlatformUtils.sExecutor.execute(new LoadPluginRunnable(this));
        }
    }
}
