/*
 * Keeps process-wide series lists, search words and the server text in a lazily created singleton.
 * saveDianZan and removeDianZan parse a Gson JsonElement into a SeriesInfoDTO and choose a list by
 * type: 1 selects dianzanInfoDTOS and any other value selects shouchangInfoDTOS. Entries are
 * matched by series id, and the changed list is written through AppCache.saveDianZanList with the
 * same type. Both methods reach the lists through getInstance(), not this, so they always act on
 * the singleton.
 */
package com.pelmebex.start.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;
import com.pelmebex.start.utils.AppCache;

import java.util.ArrayList;
import java.util.List;

public class MgShortGlobal {
    private static final String TAG = "MgShortGlobal";
    /**
     * volatile makes the double-checked locking in getInstance() hand other threads a fully built
     * object.
     */
    public static volatile MgShortGlobal instance = null;


    public List<SeriesInfoDTO> seriesInfoDTOS = new ArrayList<>();

    public List<SeriesInfoDTO> dianzanInfoDTOS = new ArrayList<>();
    public List<SeriesInfoDTO> shouchangInfoDTOS= new ArrayList<>();

    /** The series server's answer: four channel lists of series ids. */
    public String customInfo;

    /** Search words entered, newest last. */
    public List<String> keyWordList = new ArrayList<>();


    public static MgShortGlobal getInstance() {
        // The unlocked first check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (MgShortGlobal.class) {
                if (instance == null) {
                    instance = new MgShortGlobal();
                }
            }
        }
        return instance;
    }


    /**
     * Removes the stored entry whose series id matches the parsed record. For example, type 2 with
     * list [A, B] and input B leaves [A] and saves it under type 2.
     */
    public void removeDianZan(Context context, JsonElement jsonElement, int type) {
        JsonObject jobj = jsonElement.getAsJsonObject();
        String json = jobj.toString();
        // jsonElement must be a JSON object, or getAsJsonObject throws IllegalStateException.
        SeriesInfoDTO seriesInfoDTO = new Gson().fromJson(json, SeriesInfoDTO.class);

        List<SeriesInfoDTO> seriesInfoDTOS;
        if (type == 1) {
            seriesInfoDTOS = MgShortGlobal.getInstance().dianzanInfoDTOS;
        } else {
            seriesInfoDTOS = MgShortGlobal.getInstance().shouchangInfoDTOS;
        }
        Log.d(TAG, "removeDianZan: " + seriesInfoDTOS.size());
        // An empty list means nothing is removed and nothing is saved. A non-empty list is saved
        // even when no id matched.
        if (!seriesInfoDTOS.isEmpty()) {
            for (SeriesInfoDTO seriesInfoDTO1 : seriesInfoDTOS) {
                // Stored entries need non-null series ids, since equals is called on them. Only
                // the first match is removed. Breaking right after remove also avoids the
                // ConcurrentModificationException that continuing the for-each would raise.
                if (seriesInfoDTO1.getSeriesId().equals(seriesInfoDTO.getSeriesId())) {
                    if (type == 1) {
                        MgShortGlobal.getInstance().dianzanInfoDTOS.remove(seriesInfoDTO1);
                    } else {
                        MgShortGlobal.getInstance().shouchangInfoDTOS.remove(seriesInfoDTO1);
                    }
                    break;
                }
            }
            if (type == 1) {
                AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().dianzanInfoDTOS,
                        type);
            } else {
                AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().shouchangInfoDTOS,
                        type);
            }

        }
    }

    /**
     * Adds the parsed record only when no entry shares its series id, then saves. With list [A],
     * input A changes nothing and writes nothing, while input B gives [A, B] and saves it.
     */
    public void saveDianZan(Context context, JsonElement jsonElement, int type) {
        JsonObject jobj = jsonElement.getAsJsonObject();
        String json = jobj.toString();
        SeriesInfoDTO seriesInfoDTO = new Gson().fromJson(json, SeriesInfoDTO.class);

        List<SeriesInfoDTO> seriesInfoDTOS;
        if (type == 1) {
            seriesInfoDTOS = MgShortGlobal.getInstance().dianzanInfoDTOS;
        } else {
            seriesInfoDTOS = MgShortGlobal.getInstance().shouchangInfoDTOS;
        }
        boolean isHas = false;
        if (!seriesInfoDTOS.isEmpty()) {
            for (SeriesInfoDTO seriesInfoDTO1 : seriesInfoDTOS) {
                if (seriesInfoDTO1.getSeriesId().equals(seriesInfoDTO.getSeriesId())) {
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                if (type == 1) {
                    MgShortGlobal.getInstance().dianzanInfoDTOS.add(seriesInfoDTO);
                    AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().dianzanInfoDTOS,
                            type);
                } else {
                    MgShortGlobal.getInstance().shouchangInfoDTOS.add(seriesInfoDTO);
                    AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().shouchangInfoDTOS,
                            type);
                }
            }
        } else {
            // An empty list skips the duplicate scan, so the record is always added and saved.
            if (type == 1) {
                MgShortGlobal.getInstance().dianzanInfoDTOS.add(seriesInfoDTO);
                AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().dianzanInfoDTOS,
                        type);
            } else {
                MgShortGlobal.getInstance().shouchangInfoDTOS.add(seriesInfoDTO);
                AppCache.getInstance().saveDianZanList(context, MgShortGlobal.getInstance().shouchangInfoDTOS,
                        type);
            }
        }
    }

}
