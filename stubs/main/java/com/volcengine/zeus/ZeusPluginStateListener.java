// Stand-in for the Zeus plugin platform: plugin state changes.
package com.volcengine.zeus;

public abstract class ZeusPluginStateListener {
    public void onPluginStateChange(String pkgName, int state, Object... objects) {
    }
}
