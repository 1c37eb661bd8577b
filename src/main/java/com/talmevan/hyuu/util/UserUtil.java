/*
 * Stores the logged-in worker's details in one private SharedPreferences file, one key per field,
 * through four small helpers used by each public getter and setter. Setters write with apply, so
 * the new value can be read from memory at once while the disk write finishes in the background. A
 * missing key reads as an empty string or 0. Values last across restarts until they are
 * overwritten.
 */
package com.talmevan.hyuu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * 登录的员工信息，保存在SharedPreferences里。没有保存时字符串返回""，数字返回0（id为0表示未登录）。
 */
public class UserUtil {
    /**
     * The one file name shared by all keys; changing it would lose every saved login.
     */
    private final static String SHARED_PATH = "user_info";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor, so setting several fields makes several separate commits, not
     * one atomic save.
     */
    private static void putString(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).apply();
    }

    private static String getString(Context context, String key) {
        return getShared(context).getString(key, "");
    }

    private static void putInt(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 is the fallback for both id and netid, so a stored 0 cannot be told apart from a value
     * that was never saved.
     */
    private static int getInt(Context context, String key) {
        return getShared(context).getInt(key, 0);
    }

    /**
     * 员工登录id
     */
    public static void setid(Context context, int id) {
        putInt(context, "id", id);
    }

    public static int getid(Context context) {
        return getInt(context, "id");
    }

    /**
     * 登录账号
     */
    public static void setusername(Context context, String username) {
        putString(context, "username", username);
    }

    public static String getusername(Context context) {
        return getString(context, "username");
    }

    /**
     * 密码，自动重新登录用，退出登录时不清除
     */
    public static void setpassword(Context context, String password) {
        putString(context, "password", password);
    }

    public static String getpassword(Context context) {
        return getString(context, "password");
    }

    /**
     * 总部名称
     */
    public static void sethqname(Context context, String hqname) {
        putString(context, "hqname", hqname);
    }

    public static String gethqname(Context context) {
        return getString(context, "hqname");
    }

    /**
     * 员工编号
     */
    public static void setwnum(Context context, String wnum) {
        putString(context, "wnum", wnum);
    }

    /**
     * 网点id
     */
    public static void setnetid(Context context, int netid) {
        putInt(context, "netid", netid);
    }

    public static int getnetid(Context context) {
        return getInt(context, "netid");
    }

    /**
     * 网点编号
     */
    public static void setnetnum(Context context, String netnum) {
        putString(context, "netnum", netnum);
    }

    public static String getnetnum(Context context) {
        return getString(context, "netnum");
    }

    /**
     * 网点名称
     */
    public static void setnetname(Context context, String netname) {
        putString(context, "netname", netname);
    }

    public static String getnetname(Context context) {
        return getString(context, "netname");
    }

    /**
     * 员工姓名
     */
    public static void setwname(Context context, String wname) {
        putString(context, "wname", wname);
    }

    public static String getwname(Context context) {
        return getString(context, "wname");
    }

    /**
     * 网点代码
     */
    public static void setnetcode(Context context, String netcode) {
        putString(context, "netcode", netcode);
    }

    public static String getnetcode(Context context) {
        return getString(context, "netcode");
    }

    /**
     * 推送token（没有地方保存它，所以总是""）
     */
    public static String getxgtoken(Context context) {
        return getString(context, "xgtoken");
    }

    /**
     * 当前安装的版本号
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Reads versionCode from the package manager entry for this app's own package name;
        // callers must handle the declared NameNotFoundException.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
