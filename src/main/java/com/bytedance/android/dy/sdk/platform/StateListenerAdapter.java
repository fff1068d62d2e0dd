/*
 * Bridges Zeus state events to the SDK's PluginStateListener for one package. It passes each state
 * code together with a description looked up in ZeusPlatformUtils.PLUGIN_LOAD_EVENT_DESC.
 */
package com.bytedance.android.dy.sdk.platform;

import com.volcengine.zeus.ZeusPluginStateListener;

class StateListenerAdapter extends ZeusPluginStateListener {
    private final String pkgName;

    private final PluginStateListener stateListener;

    StateListenerAdapter(String pkgName, PluginStateListener stateListener) {
        this.pkgName = pkgName;
        this.stateListener = stateListener;
    }

    @Override
    public void onPluginStateChange(String pkgName, int state, Object... objects) {
        // The base listener's handling runs for every event, before the package filter.
        super.onPluginStateChange(pkgName, state, objects);
        // Events for other packages are not forwarded.
        if (this.pkgName.equals(pkgName)) {
            stateListener.onPluginStateChanged(state, (String) ZeusPlatformUtils.PLUGIN_LOAD_EVENT_DESC.get(state));
        }
    }
}
