/*
 * One shared store over a private SharedPreferences file. preferences stays null until init runs.
 */
package com.lanmelor.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad wrapper's small on-phone store, opened at start-up.
 */
public class SDKCache {
    private static final SDKCache INSTANCE = new SDKCache();
    private SharedPreferences preferences;

    public static SDKCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // It opens the file through the application context, so passing in an activity does not
        // keep that activity referenced.
        preferences = context.getApplicationContext().getSharedPreferences("lanmelor_sdk_cache", Context.MODE_PRIVATE);
    }
}
