/*
 * Initializes a plugin that depends on another one. The dependency is checked first, then the
 * plugin itself through CheckPluginRunnable, and success goes to the shared callback.
 */
package com.bytedance.android.dy.sdk.platform;

class DependPluginInitTask implements Runnable {
    final PluginInitCallback pluginInitCallback;

    final String pkgName;

    final String dependPkgName;

    DependPluginInitTask(PluginInitCallback pluginInitCallback, String pkgName, String dependPkgName) {
        this.pluginInitCallback = pluginInitCallback;
        this.pkgName = pkgName;
        this.dependPkgName = dependPkgName;
    }

    @Override
    public void run() {
        Runnable task = new CheckPluginRunnable(this);
        if (!ZeusPlatformUtils.checkPluginState(task, dependPkgName)) {
            return;
        }
        // Once the dependency check passes, the second check runs inline on the current thread.
        task.run();
    }
}
