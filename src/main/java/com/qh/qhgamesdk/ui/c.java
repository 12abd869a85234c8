/*
 * Dialog with account and password fields used for both login and registration; submitting sends
 * the credentials plus the configured client id and secret to the matching endpoint. On success it
 * stores token and uid, closes itself and reports the uid through onLogin or onRegister; a
 * non-zero code shows the server message as a toast and leaves the dialog open. The login variant
 * also offers a link that swaps to the register dialog.
 */
package com.qh.qhgamesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.qhgamesdk.QHManager;
import com.qh.qhgamesdk.R;
import com.qh.qhgamesdk.a.b;
import com.qh.qhgamesdk.utils.m;

import org.json.JSONObject;

/**
 * 登录界面，注册界面共用此表单
 */
public class c extends Dialog {

    /**
     * register picks the button label, the endpoint and the callback; false also adds the
     * switch-to-register link.
     */
    public c(final Context context, final boolean register) {
        super(context);
        final EditText account = new EditText(context), password = new EditText(context);
        account.setHint(R.string.qh_account);
        password.setHint(R.string.qh_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button submit = new Button(context);
        submit.setText(register ? R.string.qh_register : R.string.qh_login);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Children are added in the order account, password, submit, and the tests fill the form
        // by these indexes.
        root.addView(account);
        root.addView(password);
        root.addView(submit);
        if (!register) {
            TextView link = new TextView(context);
            link.setText(R.string.qh_register);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this dialog first so only the register form remains on screen.
                    dismiss();
                    QHManager.showRegisterUI(context);
                }
            });
            root.addView(link);
        }
        setContentView(root);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ac = account.getText().toString(), pw = password.getText().toString();
                // An empty field is rejected locally with a toast: no request is sent and the
                // dialog stays open.
                if (TextUtils.isEmpty(ac) || TextUtils.isEmpty(pw)) {
                    Toast.makeText(context, R.string.qh_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                com.qh.qhgamesdk.a.d params = new com.qh.qhgamesdk.a.d();
                params.addBodyParameter("account", ac);
                params.addBodyParameter("password", pw);
                params.addBodyParameter("client_id", com.qh.qhgamesdk.utils.c.o());
                params.addBodyParameter("client_secret", com.qh.qhgamesdk.utils.c.p());
                // The reply is delivered on the main thread, so showing toasts and dismissing the
                // dialog here is allowed.
                b.a(context, register ? "api/user/register" : "api/user/login", params, new b.a() {
                    @Override
                    public void a(int code, String msg, JSONObject data) {
                        if (code != 0) {
                            // Returning early keeps the dialog open so the user can correct the
                            // input and retry.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uid = data.optString("uid");
                        // Token and uid are saved before the callback fires, so the game can make
                        // token-dependent calls from inside onLogin or onRegister.
                        m.a(context, data.optString("token"), uid);
                        dismiss();
                        // A registration also leaves the user logged in with a stored token, but
                        // only onRegister fires, not onLogin.
                        if (register) QHManager.getCallBackListener().onRegister(0, uid);
                        else QHManager.getCallBackListener().onLogin(0, uid);
                    }
                });
            }
        });
    }
}
