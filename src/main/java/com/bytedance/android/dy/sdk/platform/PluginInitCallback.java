/*
 * Single-method interface taking no arguments, so a lambda can implement it.
 */
package com.bytedance.android.dy.sdk.platform;

public interface PluginInitCallback {
    void onPluginInitSuccess();
}
