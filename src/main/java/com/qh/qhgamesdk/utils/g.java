/*
 * Treats the user as logged in when a non-empty token is stored locally.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录判断
 */
public class g {

    public static boolean a(Context context) { return !TextUtils.isEmpty(m.h(context)); }
}
