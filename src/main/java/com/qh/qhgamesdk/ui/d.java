/*
 * The shared account form fixed to registration mode.
 */
package com.qh.qhgamesdk.ui;

import android.content.Context;

/**
 * 注册界面
 */
public class d extends c {

    public d(Context context) {
        super(context, true);
    }
}
