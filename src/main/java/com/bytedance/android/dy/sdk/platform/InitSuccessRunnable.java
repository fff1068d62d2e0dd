/*
 * Reports success to the callback two levels up, through CheckPluginRunnable to its
 * DependPluginInitTask.
 */
package com.bytedance.android.dy.sdk.platform;

class InitSuccessRunnable implements Runnable {
    private final CheckPluginRunnable owner;

    InitSuccessRunnable(CheckPluginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.pluginInitCallback.onPluginInitSuccess();
    }
}
