/*
 * Wraps the private "qh_sdk" preferences that hold the login token, the uid and a permission-asked
 * flag. Writes use apply, so they are visible in memory at once and reach disk asynchronously.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储
 */
public class m {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("qh_sdk", Context.MODE_PRIVATE);
    }

    /** 是否已请求过权限 */
    public static String f(Context context) { return sp(context).getString("permission", ""); }

    /**
     * Marks the permission as asked, after which f() returns "1" instead of an empty string.
     */
    public static void g(Context context) { sp(context).edit().putString("permission", "1").apply(); }

    /** 保存的token */
    public static String h(Context context) { return sp(context).getString("token", ""); }

    /** 保存token和uid，传null即清除 */
    public static void a(Context context, String token, String uid) {
        // Token and uid are written in one edit so they always change together.
        sp(context).edit().putString("token", token).putString("uid", uid).apply();
    }
}
