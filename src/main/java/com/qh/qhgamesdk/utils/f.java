/*
 * SDK flows: reading phone state into the configuration, the init, uid, role and verification
 * requests, showing the login and pay dialogs, and logout. Server replies arrive on the main
 * thread and go to the game's callback listener with the code and either data or the message. The
 * init request keeps its context statically so that the verification check, which takes no
 * context, can reuse it until b() clears it.
 */
package com.qh.qhgamesdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qh.qhgamesdk.OrderInfo;
import com.qh.qhgamesdk.QHManager;
import com.qh.qhgamesdk.QHRoleInfo;
import com.qh.qhgamesdk.a.b;
import com.qh.qhgamesdk.a.d;

import org.json.JSONObject;

/**
 * SDK流程
 */
public class f {

    /**
     * Set by the init request and cleared by b(); the verification check a() depends on it.
     */
    private static Context mContext;

    /** 有手机状态权限时读取设备id和运营商 */
    @SuppressWarnings("deprecation")
    public static void a(Context context) {
        // Without READ_PHONE_STATE nothing is read, and the configuration keeps whatever device id
        // and operator it already holds.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId(), op = tm.getNetworkOperatorName();
        // Empty values are skipped so an unknown reading does not overwrite an earlier one.
        if (!TextUtils.isEmpty(id)) c.m(id);
        if (!TextUtils.isEmpty(op)) c.d(op);
    }

    /** 初始化请求 */
    public static void b(Context context) {
        mContext = context;
        b.a(context, "api/sdk/init", new d(), new b.a() {
            @Override
            public void a(int code, String msg, JSONObject data) {
                // On success the listener gets the data object, otherwise the message string.
                QHManager.getCallBackListener().onInitSDK(code, code == 0 ? data : msg);
            }
        });
    }

    /** 登录界面 */
    public static void c(Context context) {
        new com.qh.qhgamesdk.ui.c(context, false).show();
    }

    /** 注销 */
    public static void d(Context context) {
        // Null values clear both keys, because SharedPreferences treats a null string as a
        // removal, so later requests send an empty token.
        m.a(context, null, null);
        QHManager.getCallBackListener().onLogout(0);
    }

    /** 获取uid */
    public static void e(Context context) {
        b.a(context, "api/user/uid", new d(), new b.a() {
            @Override
            public void a(int code, String msg, JSONObject data) {
                // A failure passes null rather than the message, unlike init and role creation.
                QHManager.getCallBackListener().onGetUid(code, code == 0 ? data.optString("uid") : null);
            }
        });
    }

    /** 角色上报 */
    public static void a(Context context, QHRoleInfo roleInfo) {
        // The role info object is passed directly as the request parameters.
        b.a(context, "api/role/create", roleInfo, new b.a() {
            @Override
            public void a(int code, String msg, JSONObject data) {
                QHManager.getCallBackListener().onCreateRole(code, code == 0 ? data : msg);
            }
        });
    }

    /** 支付界面 */
    public static void a(Context context, OrderInfo orderInfo) {
        // The order's parameter string becomes the page query, and type 3 opens the page with the
        // payment bridge enabled.
        new com.qh.qhgamesdk.ui.h(context, "api/home/pay?" + orderInfo.getUrlStr(), 3).show();
    }

    /** 实名信息，未验证时提示完善 */
    public static void a() {
        // Uses the context saved by the init request, so init must have run first.
        final Context context = mContext;
        b.a(context, "api/user/verified-info", new d(), new b.a() {
            @Override
            public void a(int code, String msg, JSONObject data) {
                // Only a successful reply whose verified flag is false or absent shows the tips;
                // failed requests stay silent.
                if (code == 0 && !data.optBoolean("verified")) QHManager.showUpdateTipsUI(context);
            }
        });
    }

    /** 释放 */
    public static void b() {
        // Drops the static context reference so the held context is not kept alive.
        mContext = null;
    }
}
