/*
 * Runnable that reports success to the callback of the PluginInitTask it was built for.
 */
package com.bytedance.android.dy.sdk.platform;

class InitSuccessNotifier implements Runnable {
    private final PluginInitTask owner;

    InitSuccessNotifier(PluginInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pluginInitCallback.onPluginInitSuccess();
    }
}
