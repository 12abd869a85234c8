/*
 * Reports whether the host app is built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * application info.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 调试判断
 */
public class a_2 {

    public static boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
