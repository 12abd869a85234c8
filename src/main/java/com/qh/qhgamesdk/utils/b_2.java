/*
 * Reads the QH_CHANNEL meta-data string from the app manifest and returns def when the entry, the
 * meta-data block or the package lookup is missing.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道信息
 */
public class b_2 {

    public static String a(Context context, String def) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all, so that case also
            // falls back to def.
            String ch = meta == null ? null : meta.getString("QH_CHANNEL");
            return ch == null ? def : ch;
        } catch (PackageManager.NameNotFoundException ex) {
            return def;
        }
    }
}
