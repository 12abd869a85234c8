/*
 * Callbacks the SDK invokes on the game's listener; the Object argument carries the success
 * payload (JSON data or a uid string) or the server message, depending on the caller.
 */
package com.qh.qhgamesdk;

/**
 * 回调监听，状态码0成功，1失败
 */
public interface Listener {

    interface CallbackListener {
        void onInitSDK(int statusCode, Object arg);
        void onLogin(int statusCode, Object arg);
        void onLogout(int statusCode);
        void onRegister(int statusCode, Object arg);
        void onPay(int statusCode);
        void onCreateRole(int statusCode, Object arg);
        void onExit(int statusCode);
        void onGetUid(int statusCode, Object arg);
    }
}
