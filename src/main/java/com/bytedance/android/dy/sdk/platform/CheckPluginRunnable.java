/*
 * Second stage of the dependency chain: it checks the main plugin named by the owning
 * DependPluginInitTask and reports success to that task's callback.
 */
package com.bytedance.android.dy.sdk.platform;

class CheckPluginRunnable implements Runnable {
    final DependPluginInitTask owner;

    CheckPluginRunnable(DependPluginInitTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!ZeusPlatformUtils.checkPluginState(new InitSuccessRunnable(this), owner.pkgName)) {
            return;
        }
        owner.pluginInitCallback.onPluginInitSuccess();
    }
}
