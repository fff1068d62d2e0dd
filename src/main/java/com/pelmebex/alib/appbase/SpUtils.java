/*
 * Wraps Android SharedPreferences in static helpers keyed by a store name, all opening the store
 * through the one context saved by attatch. attatch must run before any other method, because each
 * one calls getSharedPreferences on that field and would otherwise throw a NullPointerException.
 * Typed getters pass the default straight through, and setters write one key and commit
 * synchronously. Objects go through GsonUtils as JSON strings, stored with the String setter and
 * read back with getString.
 */
package com.pelmebex.alib.appbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具类，所有方法的第一个参数为存储文件名；</br>
 * 使用前需先调用 <code>SpUtils.attatch(context);</code></br>
 * 1.修改已设定的数据: <code> SpUtils.put("name", "tag", value);</code></br>
 * 2.获取已经设定的数据: <code> value = SpUtils.getXxx("name", "tag", defValue);</code></br>
 * 3.删除已经设定的数据: <code> SpUtils.remove("name", "tag");</code></br>
 * 4.清除指定文件中所有的参数项: <code> SpUtils.clear("name");</code></br>
 * 5.反转一个布尔值并获取它: <code> value = SpUtils.reverse("name", "tag", defValue);</code></br>
 * 6.读取所有的参数项: <code> SpUtils.getAll("name");</code></br>
 * 7.判断指定的参数项是否存在: <code> SpUtils.has("name", "tag");</code></br>
 * 8.保存Java相关类的对象(Gson以JSON字符串保存): <code> SpUtils.putObject("name", "tag", entity);</code></br>
 * 9.以类型(Type/TypeToken/Class)来获取保存的Java相关类对象: <code>
 * XxxEntity entity = SpUtils.getObject("name", "tag", XxxEntity.class);</code></br>
 */
public class SpUtils {

    /**
     * Holds whatever context was last passed to attatch; only the latest call counts.
     */
    private static Context sContext;

    /** 对 SharedPreferences 类进行初始化 */
    public static void attatch(Context context) {
        sContext = context;
    }

    /** 清除指定文件 */
    public static void clear(String spName) {
        // commit writes synchronously, so the file is already empty once clear returns.
        sContext.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** 直接获取 SharedPreferences.Editor */
    public static SharedPreferences.Editor edit(String spName) {
        return sContext.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
    }

    /** 读取指定文件的所有参数项 */
    public static Map<String, ?> getAll(String spName) {
        return sContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getAll();
    }

    // ***** getXxx *****
    public static boolean getBoolean(String spName, String key, boolean defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static float getFloat(String spName, String key, float defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    public static int getInt(String spName, String key, int defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static long getLong(String spName, String key, long defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static <T> T getObject(String spName, String key, Type type) {
        // A missing key is not checked here; getString's empty default goes straight to GsonUtils
        // along with the target type.
        String json = getString(spName, key, "");
        return GsonUtils.fromJson(json, type);
    }

    public static String getString(String spName, String key, String defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static Set<String> getStringSet(String spName, String key, Set<String> defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getStringSet(key, defValue);
    }

    // ***** has *****

    /** 判断指定文件中一个 key 是否存在 */
    public static boolean has(String spName, String key) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // contains reports a stored key even when its value equals some default, which comparing a
        // getter's result with its default cannot tell apart.
        return sp.contains(key);
    }

    // ***** put *****
    public static void put(String spName, String key, String value) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // Each setter opens its own editor and commits one key, so writing several keys means
        // several synchronous disk writes; edit() lets a caller batch them into one commit.
        editor.commit();
    }

    public static void putObject(String spName, String key, Object obj) {
        // The JSON lands under key like any other String value, so getString on the same key
        // returns the raw JSON text.
        SpUtils.put(spName, key, GsonUtils.toJson(obj));
    }

    // ***** remove *****
    public static void remove(String spName, String key) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }

    // ***** reverse *****
    public static boolean reverse(String spName, String key, boolean defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Negate before writing: with the key absent and defValue false, current becomes true, is
        // stored, and is returned; a second call reads true and stores false.
        boolean current = !sp.getBoolean(key, defValue);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, current);
        editor.commit();
        return current;
    }

    // ***** Object *****

    public static <T> T getObject(String spName, String key, TypeToken typeToken) {
        String json = getString(spName, key, "");
        // The token's getType() carries a full generic type, such as a list of entities, through
        // to Gson, which a Class alone cannot express.
        return GsonUtils.fromJson(json, typeToken.getType());
    }

    public static <T> T getObject(String spName, String key, Class<T> clazz) {
        String json = getString(spName, key, "");
        return GsonUtils.fromJson(json, clazz);
    }

    public static void put(String spName, String key, Set<String> values) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(key, values);
        editor.commit();
    }

    public static void put(String spName, String key, int value) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void put(String spName, String key, long value) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void put(String spName, String key, boolean value) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void put(String spName, String key, float value) {
        SharedPreferences sp = sContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void put(String spName, String key, Object value) {
        // Overload resolution is static, so a String typed as Object comes here and is stored as a
        // quoted JSON string rather than the plain text the String overload would store.
        put(spName, key, GsonUtils.toJson(value));
    }
}
