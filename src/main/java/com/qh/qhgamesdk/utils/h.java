/*
 * Copies the package name and the host string resource into the shared configuration.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;

import com.qh.qhgamesdk.R;

/**
 * 应用信息
 */
public class h {

    public static void a(Context context) {
        c.b(context.getPackageName());
        c.c(context.getString(R.string.qh_host));
    }
}
