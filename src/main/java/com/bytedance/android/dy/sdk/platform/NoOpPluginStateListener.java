/*
 * PluginStateListener whose callback does nothing, so any state change passed to it is dropped.
 */
package com.bytedance.android.dy.sdk.platform;

class NoOpPluginStateListener implements PluginStateListener {
    NoOpPluginStateListener() {

    }

    @Override
    public void onPluginStateChanged(int state, String desc) {

    }

}
