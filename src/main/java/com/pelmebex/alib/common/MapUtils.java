/*
 * Small helpers that update an androidx SimpleArrayMap in place: one appends values to a per-key
 * list, and the others keep the largest or smallest int seen for each key.
 */
package com.pelmebex.alib.common;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public class MapUtils {
    /**
     * Appends objects to the key's existing list, or creates and stores a new list when the key is
     * absent; with no objects, an empty list is still stored for a new key.
     */
    public static <K, V> void putArrayList(SimpleArrayMap<K, ArrayList<V>> map, K key, V... objects) {
        ArrayList<V> list = map.get(key);
        if (list != null) {
            for (V object : objects) {
                list.add(object);
            }
        } else {
            list = new ArrayList<>();
            for (V object : objects) {
                list.add(object);
            }
            map.put(key, list);
        }
    }

    public static <K> void putMaxInt(SimpleArrayMap<K, Integer> map, K k, int val) {
        Integer old = map.get(k);
        if (old != null) {
            // Equal values leave the entry unchanged; e.g. stored 3 and val 5 gives 5, while
            // stored 7 keeps 7. putMinInt mirrors this for the smaller value.
            if (old < val) {
                map.put(k, val);
            }
        } else {
            map.put(k, val);
        }
    }

    public static <K> void putMinInt(SimpleArrayMap<K, Integer> map, K k, int val) {
        Integer old = map.get(k);
        if (old != null) {
            if (old > val) {
                map.put(k, val);
            }
        } else {
            map.put(k, val);
        }
    }
}
