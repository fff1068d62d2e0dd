/*
 * Initializes a single plugin that has no dependency. It checks the plugin's state and reports
 * success to the callback, either here or through InitSuccessNotifier.
 */
package com.bytedance.android.dy.sdk.platform;

class PluginInitTask implements Runnable {
    final String pkgName;

    final PluginInitCallback pluginInitCallback;

    PluginInitTask(PluginInitCallback pluginInitCallback, String pkgName) {
        this.pluginInitCallback = pluginInitCallback;
        this.pkgName = pkgName;
    }

    @Override
    public void run() {
        // A false result ends this run without calling the callback at this point.
        if (!ZeusPlatformUtils.checkPluginState(new InitSuccessNotifier(this), pkgName)) {
            return;
        }
        pluginInitCallback.onPluginInitSuccess();
    }
}
