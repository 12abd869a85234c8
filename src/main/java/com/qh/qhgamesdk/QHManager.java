package com.qh.qhgamesdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.qh.qhgamesdk.Listener.CallbackListener;
import com.qh.qhgamesdk.ui.d;
import com.qh.qhgamesdk.ui.g;
import com.qh.qhgamesdk.ui.j;
import com.qh.qhgamesdk.utils.a_2;
import com.qh.qhgamesdk.utils.b.a;
import com.qh.qhgamesdk.utils.b.b;
import com.qh.qhgamesdk.utils.b_2;
import com.qh.qhgamesdk.utils.c;
import com.qh.qhgamesdk.utils.e;
import com.qh.qhgamesdk.utils.f;
import com.qh.qhgamesdk.utils.h;
import com.qh.qhgamesdk.utils.m;

/**
 * 对接管理类，包含以下功能：
 * 1、初始化SDK;
 * 2、获取用户信息，itoken,uid;
 * 3、拉起支付
 * 4、游戏角色数据报送
 * 5、注册回调
 * 6、SDK版本号
 * Log前缀：[QHManager]
 */
public class QHManager{

    private static d mDialogRegister;

    private static g mDialogUserUpdateTips;

    private static j mFloatView;
    
    private static Context mContext;

	private static CallbackListener mListener;

    /**
     * [前置条件]
     * Application
     * [功    能]
     * SDK初始化
     * [参数说明]
     * @param context 上下文环境
     * @param param 配置信息
     * @param listener 回调监听
     * [示 例 代 码]
     * QHManager.init(this, mQHParam, mListener);
     */
	public static void init(Context context, QHInitInfo param, CallbackListener listener){
		// The context is stored before setConfig because setConfig and initSDK read mContext.
		// Earlier UI is closed and dropped, so showFloatView builds a new view after a re-init.
		Log.i("QHManager", "版本号：2.0.2");
		closeViews();
		mDialogRegister = null;
        mDialogUserUpdateTips = null;
        mFloatView = null;
        mContext = context;
		// With a null param the whole configuration step is skipped, including device, language
		// and debug values.
		setConfig(param);
		h.a(context);
		// This runs before the listener below is stored. Until then, getCallBackListener hands out
		// a no-op listener, which setCallBackListener then replaces.
		showDialogTipUserRequestPermission(context);
		f.b(context);
		//获取回调监听
		setCallBackListener(listener);
		//调用初始化sdk操作
		initSDK();
	}

	/**
	 * 初始化SDK
	 */
    private static void initSDK(){
        FacebookSdk.setIsDebugEnabled(c.k());
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // This needs a non-null context from init; it uses the application context, not the
        // caller's.
        a.a(mContext.getApplicationContext());
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 获取itoken
     * [参数说明]
     * @param context 上下文环境
     * [示 例 代 码]
     * QHManager.getToken(this);
     */
    public static String getToken(Context context){
        String itoken = m.h(context);
        // An empty token is turned into null, so callers only need a null check.
        return TextUtils.isEmpty(itoken) ? null : itoken;
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 获取用户id
     * [参数说明]
     * @param context 上下文环境
     * [示 例 代 码]
     * QHManager.getUid(this);
     */
    public static void getUid(Context context){
        if(TextUtils.isEmpty(getToken(context))){
            // With no token, the listener gets status 1 and a null uid, and f.e is not called.
            getCallBackListener().onGetUid(1, null);
        }else{
            f.e(context);
        }
    }

	/**
	 * [前置条件]
	 * Activity
	 * [功    能]
	 * 创建角色
	 * [参数说明]
	 * @param context 上下文
	 * @param roleInfo 角色参数
	 * [示 例 代 码]
	 * QHManager.createRole(this, mRoleInfo);
	 */
	public static void createRole(Context context, QHRoleInfo roleInfo){
		f.a(context, roleInfo);
	}

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 注销账号
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.logout(this);
     */
    public static void logout(Context context){
        f.d(context);
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 显示登录界面
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.showLoginUI(this);
     */
    public static void showLoginUI(Context context){
        f.c(context);
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 显示注册界面
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.showRegisterUI(this);
     */
    public static void showRegisterUI(Context context){
        // Only one register dialog is kept. A dialog still showing is dismissed before the new one
        // replaces the reference.
        if(mDialogRegister != null && mDialogRegister.isShowing()) mDialogRegister.dismiss();
        d dialog = new d(context);
        dialog.show();
        mDialogRegister = dialog;
    }

    /**
     * [功    能]
     * 进入用户中心界面
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.goUserCenter(this);
     */
    public static void goUserCenter(Context context){
        if(com.qh.qhgamesdk.utils.g.a(context)){
            com.qh.qhgamesdk.a.d params = new com.qh.qhgamesdk.a.d();
            // The constructor already put app_id. This put replaces it with the same source value.
            params.addBodyParameter("app_id", c.m());
            // The current time in milliseconds is sent as the "random" parameter.
            params.addBodyParameter("random",String.valueOf(System.currentTimeMillis()));
            // The language appended here comes after sign, so it is outside the signed parameters.
            // It is the raw c.j() value, while the signed set holds the mapped one.
            String url = "api/home/user-center?" + params.getUrlStr() + "&language=" + c.j();
            new com.qh.qhgamesdk.ui.h(context, url, 1).show();
        }else {
            // The user center is opened only when utils.g.a reports true. Otherwise a login prompt
            // toast is shown.
            Toast.makeText(context, context.getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * [功    能]
     * 进入客服中心界面
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.goService(this);
     */
    public static void goService(Context context){
        String url = "api/home/contact-service?language=" + c.j();
        new com.qh.qhgamesdk.ui.h(context, url, 2).show();
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 显示用户信息修改提示界面
     * [参数说明]
     * @param context 上下文
     * [示 例 代 码]
     * QHManager.showUpdateTipsUI(this);
     */
    public static void showUpdateTipsUI(Context context){
        if(mDialogUserUpdateTips != null && mDialogUserUpdateTips.isShowing()) mDialogUserUpdateTips.dismiss();
        g dialog = new g(context);
        dialog.show();
        mDialogUserUpdateTips = dialog;
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 拉取支付界面
     * [参数说明]
     * @param context 上下文参数
     * @param orderInfo 订单信息
     * [示 例 代 码]
     * QHManager.showPayUI(this, mOrderInfo);
     */
    public static void showPayUI(Context context, OrderInfo orderInfo){
        f.a(context, orderInfo);
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 完成成就事件报送
     * [参数说明]
     * @param context 上下文参数
	 * @param id 角色id
	 * @param level 角色等级
	 * @param vipLevel vip等级
     * [示 例 代 码]
     * QHManager.unlockAchievementEvent(this, id, level, vipLevel);
     */
	public static void unlockAchievementEvent(Context context, String id, String level, String vipLevel){
		b.a(context, id, level, vipLevel);
	}

	/**
	 * [前置条件]
	 * Activity
	 * [功    能]
	 * 等级提升事件
	 * [参数说明]
	 * @param context 上下文参数
	 * @param id 角色id
	 * @param level 角色等级
	 * @param vipLevel vip等级
	 * [示 例 代 码]
	 * QHManager.reachLevel(this, id, level, vipLevel);
	 */
	public static void reachLevel(Context context, String id, String level, String vipLevel){
		b.b(context, id, level, vipLevel);
	}

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 广告点击事件
     * [参数说明]
     * @param context 上下文参数
     * @param adid 广告id
     * [示 例 代 码]
     * QHManager.adClickEvent(this, adid);
     */
    public static void adClickEvent(Context context, String adid){
        b.b(context, adid);
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 显示悬浮按钮球
     * [参数说明]
     * @param context 上下文参数
     * @param x x轴坐标
     * @param y y轴坐标
     * [示 例 代 码]
     * QHManager.showFloatView(this,x,y);
     */
    public static void showFloatView(Context context,int x, int y){
        if(mFloatView == null){
            // The context must be an Activity or the cast throws. x and y are used only on first
            // creation; later calls go to b() and ignore them.
            mFloatView = new j((Activity) context,x,y);
        } else{
            mFloatView.b();
        }
    }

    /**
     * [前置条件]
     * 已经调用了QHManager.showFloatView接口，有显示悬浮球的情况下才有效
     * [功    能]
     * 隐藏悬浮按钮球
     * [示 例 代 码]
     * QHManager.hideFloatView();
     */
    public static void hideFloatView(){
        // This does nothing before showFloatView or after destroy.
        if(mFloatView != null){
            mFloatView.a();
        }
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 获取验证信息
     * [示 例 代 码]
     * QHManager.getVerifiedInfo();
     */
    public static void getVerifiedInfo() {
        f.a();
    }

    /**
     * [前置条件]
     * Activity
     * [功    能]
     * 切换调试模式
     * [参数说明]
     * @param isDebug 调试模式
     * [示 例 代 码]
     * QHManager.setDebugMode(false);
     */
    public static void setDebugMode(boolean isDebug) {
        c.e(isDebug);
    }

    /**
     * 配置信息初始化
     */
    private static void setConfig(QHInitInfo param){
    	if(param != null){
    		// Null fields are skipped, so values from an earlier init stay in place.
    		if(param.getAppId() != null) c.g(param.getAppId());
    		if(param.getAppKey() != null) c.h(param.getAppKey());
    		if(param.getClientId() != null) c.i(param.getClientId());
    		if(param.getClientSecret() != null) c.j(param.getClientSecret());
			// These calls run whenever param is non-null, even when its getters return null.
			c.f(param.getAfdev());
            c.m(e.b());
            c.l(e.a(mContext));
			c.a(param.getLanguageType());
			c.k(b_2.a(mContext, "default_default_1"));
			c.e(a_2.a(mContext));
            new com.qh.qhgamesdk.utils.a.b(mContext);
    	}
    }

    /**
     * 设置回调监听
     */
	private static void setCallBackListener(CallbackListener listener){
		mListener = listener;
	}

	/**
     * 获取回调监听接口
     */
	public static CallbackListener getCallBackListener(){
		// Created lazily so callers never get null. After destroy, the next call installs a fresh
		// no-op listener.
		if(mListener == null) mListener = new CallbackListener() {
			@Override
			public void onInitSDK(int statusCode, Object arg) {
			}
			@Override
			public void onLogin(int statusCode, Object arg) {
			}
			@Override
			public void onLogout(int statusCode) {
			}
			@Override
			public void onRegister(int statusCode, Object arg) {
			}
			@Override
			public void onPay(int statusCode) {
			}
			@Override
			public void onCreateRole(int statusCode, Object arg) {
			}
			@Override
			public void onExit(int statusCode) {
			}
			@Override
			public void onGetUid(int statusCode, Object arg) {
			}
		};
		return mListener;
	}

	/**
	 * AlertDialog.Builder.setOnDismissListener needs API 17.
	 */
	@SuppressLint("NewApi")
    private static void showDialogTipUserRequestPermission(final Context context) {
        // f.a runs at once when m.f gives a non-empty value or the phone-state permission is
        // already granted, or the context is no Activity to show the dialog. Otherwise it runs only
        // after the dialog closes.
        if(!TextUtils.isEmpty(m.f(context)) || !(context instanceof Activity)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED){
            f.a(context);
        }else {
            new AlertDialog.Builder(context)
                    .setMessage(context.getResources().getString(R.string.login_permission_msg))
                    .setPositiveButton(context.getResources().getString(R.string.login_permission_sure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The context must be an Activity. The result arrives in its
                                    // onRequestPermissionsResult with request code 9000.
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{Manifest.permission.READ_PHONE_STATE},
                                            9000);
                                }
                            })
                    .setNegativeButton(context.getResources().getString(R.string.login_permission_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .setCancelable(false)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            f.a(context);
                        }
                    }).show();
            // This runs as soon as the dialog is shown, not after the user answers.
            m.g(context);
        }
    }

    /**
     * [前置条件]
     * 无
     * [功    能]
     * 释放所有资源，注销所有Dialog等
     */
    public static void destroy(){
        f.b();
        closeViews();
        mDialogRegister = null;
        mDialogUserUpdateTips = null;
        mFloatView = null;
        mContext = null;
		// onExit(0) fires before the listener is cleared, and only when one was set.
		if(mListener != null) mListener.onExit(0);
        mListener = null;
    }

    /** 关闭对话框并移除悬浮球 */
    private static void closeViews(){
        if(mDialogRegister != null) mDialogRegister.dismiss();
        if(mDialogUserUpdateTips != null) mDialogUserUpdateTips.dismiss();
        if(mFloatView != null) mFloatView.c();
    }

}
