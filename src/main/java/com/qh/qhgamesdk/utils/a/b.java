/*
 * Constructing an instance starts AppsFlyer attribution, using the dev key read from the shared
 * configuration.
 */
package com.qh.qhgamesdk.utils.a;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.qh.qhgamesdk.utils.c;

/**
 * AppsFlyer归因启动
 */
public class b {

    public b(Context context) {
        AppsFlyerLib.getInstance().start(context, c.s());
    }
}
