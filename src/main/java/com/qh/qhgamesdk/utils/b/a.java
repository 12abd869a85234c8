/*
 * Activates Facebook app event logging; the context must be the Application itself, or the cast
 * throws ClassCastException.
 */
package com.qh.qhgamesdk.utils.b;

import android.app.Application;
import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook应用事件启动
 */
public class a {

    public static void a(Context context) {
        AppEventsLogger.activateApp((Application) context);
    }
}
