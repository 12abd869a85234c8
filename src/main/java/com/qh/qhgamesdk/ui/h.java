/*
 * Dialog hosting a WebView that loads a server page with the saved token sent as an HTTP header.
 * Type 3 (payment) also exposes this object to page script as "qh", and its payResult call
 * forwards the code to onPay and closes the dialog.
 */
package com.qh.qhgamesdk.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qh.qhgamesdk.QHManager;
import com.qh.qhgamesdk.utils.c;
import com.qh.qhgamesdk.utils.m;

import java.util.Collections;

/**
 * 网页界面：1用户中心，2客服，3支付
 */
public class h extends Dialog {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public h(Context context, String path, int type) {
        super(context);
        WebView web = new WebView(context);
        web.getSettings().setJavaScriptEnabled(true);
        // Only the payment page gets the bridge, so user center and service pages cannot call
        // payResult.
        if (type == 3) web.addJavascriptInterface(this, "qh");
        setContentView(web);
        // The token header travels with this initial load; path may already carry a query string,
        // as the pay flow builds it.
        web.loadUrl(c.a() + path, Collections.singletonMap("token", m.h(context)));
    }

    /** 页面回传支付结果 */
    @JavascriptInterface
    public void payResult(final int code) {
        // WebView calls bridge methods on a background thread, so the callback and dismiss are
        // posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QHManager.getCallBackListener().onPay(code);
                dismiss();
            }
        });
    }
}
