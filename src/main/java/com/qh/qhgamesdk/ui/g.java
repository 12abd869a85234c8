/*
 * Alert asking the user to complete their account information; its positive button opens the user
 * center through QHManager, which after login shows the web dialog.
 */
package com.qh.qhgamesdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qh.qhgamesdk.QHManager;
import com.qh.qhgamesdk.R;

/**
 * 用户信息修改提示界面
 */
public class g extends AlertDialog {

    public g(final Context context) {
        super(context);
        setMessage(context.getString(R.string.qh_update_tips));
        setButton(BUTTON_POSITIVE, context.getString(R.string.qh_update), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons dismiss the alert by default, so the tips close as the user
                // center opens.
                QHManager.goUserCenter(context);
            }
        });
    }
}
