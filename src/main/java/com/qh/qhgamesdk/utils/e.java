/*
 * Device helpers: the active network's type name, null when nothing is connected, and an id
 * derived from build properties.
 */
package com.qh.qhgamesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 设备信息
 */
public class e {

    /** 当前网络类型 */
    public static String a(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /** 由Build信息生成设备id */
    public static String b() {
        // Hex of the hash of brand, model and fingerprint, so identical devices on the same build
        // share one id; a negative hash gives 8 digits, e.g. -1 becomes ffffffff.
        return Integer.toHexString((Build.BRAND + Build.MODEL + Build.FINGERPRINT).hashCode());
    }
}
