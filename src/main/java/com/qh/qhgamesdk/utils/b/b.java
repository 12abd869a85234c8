/*
 * Sends role-progress and ad-click events to Facebook app events. The achievement and level events
 * share one helper that packs role id, level and VIP level into a Bundle under fixed keys. Each
 * call builds a fresh logger from the given context.
 */
package com.qh.qhgamesdk.utils.b;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/**
 * Facebook事件报送
 */
public class b {

    /** 完成成就 */
    public static void a(Context context, String id, String level, String vipLevel) {
        c(context, "fb_mobile_achievement_unlocked", id, level, vipLevel);
    }

    /** 等级提升 */
    public static void b(Context context, String id, String level, String vipLevel) {
        c(context, "fb_mobile_level_achieved", id, level, vipLevel);
    }

    /** 广告点击 */
    public static void b(Context context, String adid) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_id", adid);
        AppEventsLogger.newLogger(context).logEvent("AdClick", bundle);
    }

    /**
     * Shared by the achievement and level events so both use the same parameter keys; e.g. level
     * "6" is logged as role_level=6.
     */
    private static void c(Context context, String event, String id, String level, String vipLevel) {
        Bundle bundle = new Bundle();
        bundle.putString("role_id", id);
        bundle.putString("role_level", level);
        bundle.putString("vip_level", vipLevel);
        AppEventsLogger.newLogger(context).logEvent(event, bundle);
    }
}
