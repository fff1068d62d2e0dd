/*
 * Single-method listener given an integer state code and a text description.
 */
package com.bytedance.android.dy.sdk.platform;

public interface PluginStateListener {
    void onPluginStateChanged(int state, String desc);
}
