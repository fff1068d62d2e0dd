/*
 * Stores each series list as a Gson JSON string under its own key in one private SharedPreferences
 * file, reached through the application context. Each call opens the preferences itself, so
 * nothing depends on init having run.
 */
package com.pelmebex.start.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the watched (history), liked (type 1) and collected (type 2) series lists on the phone.
 */
public class AppCache {
    private static final String FILE = "mg_short_cache";
    private static final String HISTORY = "history";
    private static final AppCache INSTANCE = new AppCache();

    public static AppCache getInstance() {
        return INSTANCE;
    }

    /**
     * Only opens the file; the other methods do not need it first.
     */
    public void init(Context context) {
        prefs(context);
    }

    public List<SeriesInfoDTO> loadHistoryList(Context context) {
        return load(context, HISTORY);
    }

    public void saveHistoryList(Context context, List<SeriesInfoDTO> list) {
        save(context, HISTORY, list);
    }

    /**
     * type is appended to the key, so type 1 reads "dianzan1"; any other int gets a key of its
     * own.
     */
    public List<SeriesInfoDTO> getDianZanList(Context context, int type) {
        return load(context, "dianzan" + type);
    }

    public void saveDianZanList(Context context, List<SeriesInfoDTO> list, int type) {
        save(context, "dianzan" + type, list);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context keeps no Activity alive and gives the same file from any screen.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static List<SeriesInfoDTO> load(Context context, String key) {
        String json = prefs(context).getString(key, null);
        List<SeriesInfoDTO> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<SeriesInfoDTO>>() {}.getType());
        // A missing key, or stored JSON "null", yields a new empty list rather than null.
        return list == null ? new ArrayList<>() : list;
    }

    private static void save(Context context, String key, List<SeriesInfoDTO> list) {
        // apply writes in the background; a null list is saved as "null", which reads back empty.
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
