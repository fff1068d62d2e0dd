/*
 * Static helpers that read the Application handed to attatch. getColor and the version getters use
 * that application, so they need attatch first. getStatusBarHeight reads only the system
 * resources.
 */
package com.pelmebex.alib.appbase;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * App-wide access to resources and the app version, once attatch has been called.
 */
public class Res {
    private static Application sApp;

    public static void attatch(Application application) {
        sApp = application;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getColor(int colorId) {
        return sApp.getResources().getColor(colorId, null);
    }

    public static String getCurVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getCurVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A NameNotFoundException yields null here, which makes the version getters return "" and 0.
     */
    private static PackageInfo packageInfo() {
        try {
            return sApp.getPackageManager().getPackageInfo(sApp.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
