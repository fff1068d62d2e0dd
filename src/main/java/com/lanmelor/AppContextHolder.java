/*
 * Holds a single Context set by init. getContext returns null until init runs, and each later init
 * replaces it.
 */
package com.lanmelor;

import android.content.Context;

/**
 * The application context the ad wrapper works with.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private Context context;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
