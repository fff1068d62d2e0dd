/*
 * Routes every settings read and write to SpUtils under one store name held in a static field, so
 * callers pass only keys. The name starts as "SpSettings" and can be switched with setName; each
 * call reads the current name, so a switch redirects all later calls while data already written
 * stays in the old store. Every method delegates to SpUtils, which must have been given a context
 * first.
 */
package com.pelmebex.alib.appbase;

import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * 内部默认存储名为SpSettings，你也可以通过setName()方法设置新的存储名；</br>
 * 详细介绍，请看：SpUtils;</br>
 * 
 */
public class SpSettings {

    /**
     * Read on every call rather than captured once, which is what lets setName take effect
     * immediately for all methods.
     */
    private static String sName = "SpSettings";

    public static void setName(String name) {
        sName = name;
    }

    /**
     * The returned editor saves nothing until the caller commits or applies it.
     */
    public static SharedPreferences.Editor edit() {
        return SpUtils.edit(sName);
    }

    public static Map<String, ?> getAll() {
        return SpUtils.getAll(sName);
    }

    public static boolean has(String key) {
        return SpUtils.has(sName, key);
    }

    public static void remove(String key) {
        SpUtils.remove(sName, key);
    }

    // ***** reverse *****
    public static boolean reverse(String key, boolean defValue) {
        // Stores and returns the negation of the current value; an absent key counts as defValue,
        // so reverse("k", false) on a fresh store writes and returns true.
        return SpUtils.reverse(sName, key, defValue);
    }

    // ***** getXxx *****

    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getBoolean(sName, key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return SpUtils.getFloat(sName, key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return SpUtils.getInt(sName, key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return SpUtils.getLong(sName, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return SpUtils.getString(sName, key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return SpUtils.getStringSet(sName, key, defValue);
    }

    // ***** putXxx *****
    public static void put(String key, String value) {
        SpUtils.put(sName, key, value);
    }

    public static void put(String key, Set<String> value) {
        SpUtils.put(sName, key, value);
    }

    public static void put(String key, int value) {
        SpUtils.put(sName, key, value);
    }

    public static void put(String key, long value) {
        SpUtils.put(sName, key, value);
    }

    public static void put(String key, boolean value) {
        SpUtils.put(sName, key, value);
    }

    public static void put(String key, float value) {
        SpUtils.put(sName, key, value);
    }

    /**
     * Overloads are picked by static type, so a boxed Integer passed as Object lands here and is
     * stored as its Gson JSON string, not as an int.
     */
    public static void put(String key, Object value) {
        SpUtils.put(sName, key, value);
    }

    // ***** Object *****
    public static <T> T getObject(String key, Type type) {
        return SpUtils.getObject(sName, key, type);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return SpUtils.getObject(sName, key, clazz);
    }

    public static void putObject(String key, Object obj) {
        SpUtils.putObject(sName, key, obj);
    }
}
