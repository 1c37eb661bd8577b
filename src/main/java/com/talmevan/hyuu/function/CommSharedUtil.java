/*
 * Reads and writes int, String and boolean values in the private SharedPreferences file app_info
 * through one shared instance. getInstance creates that instance on its first call, and every
 * write opens an editor, changes one key and applies it.
 */
package com.talmevan.hyuu.function;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences文件操作库
 *
 */
public class CommSharedUtil {
    /**
     * SharedPreferences的路径
     */
    private final static String SHARED_PATH = "app_info";
    /**
     * Created on the first getInstance call and kept from then on; the contexts passed to later
     * calls are ignored.
     */
    private static CommSharedUtil helper;
    private SharedPreferences sharedPreferences;

    /**
     * 初始化
     */
    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static CommSharedUtil getInstance(Context context) {
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }

    /**
     * 以键值对的形式保存INT值
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure; every put method and remove work the same way.
        editor.apply();
    }

    /**
     * 根据key读出Int
     */
    public int getInt(String key) {
        // A missing key reads as 0, the same as a stored 0; getInt(key, default) can tell them
        // apart.
        int result = sharedPreferences.getInt(key, 0);
        return result;
    }

    /**
     * 保存String值到SharedPreferences
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 根据key读出String
     */
    public String getString(String key) {
        // A missing key returns null.
        String result = sharedPreferences.getString(key, null);
        return result;
    }

    /**
     * 以键值对的形式保存Boolean值到SharedPreferences
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 根据key读出Boolean
     */
    public boolean getBoolean(String key, boolean defultValue) {
        boolean result = sharedPreferences.getBoolean(key, defultValue);
        return result;
    }

    /**
     * 根据key读出Int，没有时返回默认值
     */
    public int getInt(String key, int defultValue) {
        int result = sharedPreferences.getInt(key, defultValue);
        return result;
    }

    /**
     * 根据key删除对应的项
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}
