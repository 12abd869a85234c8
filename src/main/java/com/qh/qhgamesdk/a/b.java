/*
 * Posts form data to the configured server on a background thread, parses the JSON reply and hands
 * code, message and data to the callback on the Android main thread. The saved login token goes in
 * a "token" request header. Network errors, an empty body and malformed JSON all end in the same
 * default result.
 */
package com.qh.qhgamesdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qh.qhgamesdk.utils.c;
import com.qh.qhgamesdk.utils.m;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * 网络请求
 */
public class b {

    /** 请求结果 */
    public interface a {
        void a(int code, String msg, JSONObject data);
    }

    /** 后台POST参数到服务器地址+path，结果回到主线程 */
    public static void a(final Context context, final String path, final d params, final a callback) {
        // Read on the calling thread before the worker starts, so the request uses the token as
        // stored at call time; it is an empty string when nobody is logged in.
        final String token = m.h(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    // The relative path is appended directly to the host, e.g. host +
                    // "api/user/login", so the host must be set and must end where the path can
                    // join it.
                    HttpURLConnection conn = (HttpURLConnection) new URL(c.a() + path).openConnection();
                    // Enabling output makes HttpURLConnection send the request as a POST.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("token", token);
                    conn.getOutputStream().write(params.getUrlStr().getBytes(StandardCharsets.UTF_8));
                    // The \A delimiter makes Scanner return the whole body as one token; an empty
                    // body throws and falls into the catch below.
                    String answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    if (c.k()) Log.d("QHManager", path + " " + answer);
                    json = new JSONObject(answer);
                } catch (Exception ex) {
                    if (c.k()) Log.d("QHManager", path + " " + ex);
                }
                // On any failure this is still the empty object created above, which the callback
                // turns into code 1.
                final JSONObject res = json;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Absent fields default to code 1 and a null message, and data is null
                        // unless the reply has a data object, so callers check code before reading
                        // data.
                        callback.a(res.optInt("code", 1), res.optString("msg", null), res.optJSONObject("data"));
                    }
                });
            }
        }).start();
    }
}
