/*
 * Listens for plugin state changes and loads the named plugin once it reaches state 6. The load is
 * skipped when the plugin is already loaded.
 */
package com.bytedance.android.dy.sdk.platform;

import com.volcengine.zeus.Zeus;
import com.volcengine.zeus.ZeusPluginStateListener;

class LoadOnReadyListener extends ZeusPluginStateListener {
    final String pluginName;

    LoadOnReadyListener(String pluginName) {
        this.pluginName = pluginName;
    }

    @Override
    public void onPluginStateChange(String pkgName, int state, Object... objects) {
        // Events for other packages or other states are ignored.
        if (pluginName.equals(pkgName) && state == 6) {
            if (!Zeus.isPluginLoaded(pluginName)) {
                Zeus.loadPlugin(pluginName);
            }
        }
    }
}
