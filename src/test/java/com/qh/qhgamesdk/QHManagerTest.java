/*
 * Robolectric tests that drive the SDK's public QHManager calls against a local stub game server
 * on port 18765 with app key "k1". A dynamic proxy records every listener callback as its method
 * name plus arguments. Because network replies come from background threads, helpers poll the main
 * looper until the expected callback appears. Most tests register a fresh account first, then
 * check dialogs, toasts, the stored token, web page contents and what the server received.
 */
package com.qh.qhgamesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.qh.qhgamesdk.utils.c;
import com.qh.stub.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QHManagerTest {

    /**
     * Callback log in the form "onLogin[0, 42]"; each init clears it.
     */
    private final List<String> calls = new ArrayList<>();
    private GameServer server;
    private Activity act;

    @Before
    public void setUp() throws Exception {
        // A new stub server per test, expecting the same key the signing uses; tearDown stops it
        // so the port is free for the next test.
        server = new GameServer(18765, "k1");
        // setup() drives the activity to the resumed state so dialogs and its content view exist.
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** init with the given app key (null: no QHInitInfo), waiting for onInitSDK. */
    private void init(String key) throws Exception { init(act, key); }

    private void init(Context ctx, String key) throws Exception {
        calls.clear();
        QHInitInfo info = key == null ? null : new QHInitInfo();
        if (info != null) {
            info.setAppId("app1");
            info.setAppKey(key);
            info.setAfdev("af1");
            info.setLanguageType(100);
        }
        // The proxy handler records name + Arrays.toString(args); its return value is ignored
        // because every listener method returns void.
        QHManager.init(ctx, info, (Listener.CallbackListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Listener.CallbackListener.class}, (p, m, a) -> calls.add(m.getName() + Arrays.toString(a))));
        // Blocks until onInitSDK is the latest call, so each test continues only after the init
        // reply has arrived.
        call("onInitSDK");
    }

    /**
     * Runs queued main-looper tasks, which is how results posted from network threads get
     * delivered under Robolectric.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void until(BooleanSupplier done) throws Exception {
        // Polls up to 500 times at 10 ms intervals (about 5 s), idling the looper each round, then
        // asserts with the call log as the failure message.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(calls.toString(), done.getAsBoolean());
    }

    /** Waits for the last callback, which must start with prefix, and gives it. */
    private String call(String prefix) throws Exception {
        // Only the latest call is checked, so an earlier matching callback does not satisfy the
        // wait.
        until(() -> !calls.isEmpty() && calls.get(calls.size() - 1).startsWith(prefix));
        return calls.get(calls.size() - 1);
    }

    private static View shown() {
        // First child of the latest dialog's content: the form layout for login or register, the
        // WebView for web dialogs.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Fills the form of the showing login or register dialog and submits it. */
    private static Dialog submit(String account, String password) {
        // Indexes 0, 1 and 2 are the account field, password field and submit button, in the order
        // the form dialog adds them.
        ViewGroup form = (ViewGroup) shown();
        ((EditText) form.getChildAt(0)).setText(account);
        ((EditText) form.getChildAt(1)).setText(password);
        form.getChildAt(2).performClick();
        // Returns the latest dialog, which is the form itself unless the submission opened another
        // one.
        return ShadowDialog.getLatestDialog();
    }

    private String registered(String account) throws Exception {
        init("k1");
        QHManager.showRegisterUI(act);
        submit(account, "pw");
        // Example: "onRegister[0, 42]" keeps the digits "042", and dropping the first digit (the
        // status code 0) gives "42".
        return call("onRegister[0, ").replaceAll("\\D", "").substring(1);
    }

    /** The page that the shown web dialog loads, with its headers. */
    private static String page() throws Exception {
        // Spaces are encoded so URL accepts the loaded address, and the WebView's extra headers,
        // including the token, are replayed so the stub answers as it would for the page.
        URLConnection conn = new URL(shadowOf((WebView) shown()).getLastLoadedUrl().replace(" ", "%20")).openConnection();
        shadowOf((WebView) shown()).getLastAdditionalHttpHeaders().forEach(conn::setRequestProperty);
        return new String(conn.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void initAsksPermissionOnceAndReportsToServer() throws Exception {
        // An Application context gets no permission prompt; the next init with the activity does.
        init(act.getApplication(), "k1");
        assertNull(ShadowDialog.getLatestDialog());
        init("k1");
        // Index 0 is the init callback because init clears the log first.
        assertEquals("onInitSDK[0, {\"app_id\":\"app1\"}]", calls.get(0));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.login_permission_msg), shadowOf(ask).getMessage().toString());
        // Permission and phone values are staged before the prompt is accepted so the phone-state
        // read finds them.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("imei1");
        shadowOf(tm).setNetworkOperatorName("Op1");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(9000, shadowOf(act).getLastRequestedPermission().requestCode);
        // Device id and operator name reached the configuration.
        assertEquals("imei1 Op1", c.r() + " " + c.t());
        init("k1");
        // The same alert is still the latest dialog, so a third init asks no second time.
        assertSame(ask, ShadowDialog.getLatestDialog());
        Map<String, String> p = server.seen.get("api/sdk/init");
        // The init request carried ten parameters, including the phone values read after consent.
        assertTrue(p.toString(), p.values().containsAll(List.of("android", "app1", "default_default_1", "imei1", "Op1", "3", "com.qh.qhgamesdk")));
        assertEquals(10, p.size());
    }

    @Test
    public void wrongKeyFailsSign() throws Exception {
        init("wrong");
        // A signature made with another key is refused, and the server message reaches the
        // listener.
        assertEquals("onInitSDK[1, 签名错误]", calls.get(0));
    }

    @Test
    public void debugModeLogsAndDestroyExits() throws Exception {
        // With nothing logged in, getToken reads as null.
        assertNull(QHManager.getToken(act));
        init("k1");
        QHManager.setDebugMode(true);
        // Re-initialising after enabling debug captures the debug logs of the init path.
        init(null);
        assertTrue(ShadowLog.getLogsForTag("FacebookSdk").stream().anyMatch(l -> l.msg.equals("setIsDebugEnabled true")));
        // In debug mode the network layer logs the path followed by the raw reply.
        assertTrue(ShadowLog.getLogsForTag("QHManager").stream().anyMatch(l -> l.msg.startsWith("api/sdk/init {\"code\":0")));
        QHManager.setDebugMode(false);
        QHManager.destroy();
        // destroy reports exit through onExit with code 0.
        call("onExit[0]");
    }

    @Test
    public void registerLogsIn() throws Exception {
        registered("reg");
        // Success dismissed the register form and left a stored token.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(QHManager.getToken(act));
    }

    @Test
    public void loginFromLoginDialog() throws Exception {
        String uid = registered("log");
        QHManager.showLoginUI(act);
        Dialog d = submit("log", "pw");
        assertEquals("onLogin[0, " + uid + "]", call("onLogin"));
        assertFalse(d.isShowing());
    }

    @Test
    public void refusalsShowToastAndKeepDialog() throws Exception {
        registered("dup");
        QHManager.showRegisterUI(act);
        Dialog d = submit("dup", "pw");
        // A duplicate registration shows the server message as a toast and keeps the form open.
        until(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        QHManager.showLoginUI(act);
        d = submit("dup", "bad");
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the empty-field case can show that no request goes out.
        server.seen.clear();
        submit("", "pw");
        assertEquals(act.getString(R.string.qh_empty), ShadowToast.getTextOfLatestToast());
        // Waits for any stray request; a call count of 2 means only the init and register
        // callbacks happened.
        Thread.sleep(100);
        assertTrue(d.isShowing() && server.seen.isEmpty() && calls.size() == 2);
    }

    @Test
    public void getUidGivesRegisteredUid() throws Exception {
        String uid = registered("uid");
        QHManager.getUid(act);
        assertEquals("onGetUid[0, " + uid + "]", call("onGetUid"));
    }

    @Test
    public void createRoleReachesServer() throws Exception {
        String uid = registered("role");
        QHRoleInfo role = new QHRoleInfo();
        role.setRoleId("r9");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setServerId("s3");
        role.setVipLevel("2");
        QHManager.createRole(act, role);
        call("onCreateRole[0");
        // The stub keys roles by "uid/roleId"; the values include the token, so it was sent with
        // the role data.
        Collection<String> p = server.roles.get(uid + "/r9").values();
        assertTrue(p.containsAll(List.of("Hero", "12", "s3", "2", QHManager.getToken(act))));
    }

    @Test
    public void unverifiedAccountGetsUpdateTips() throws Exception {
        registered("ver");
        QHManager.getVerifiedInfo();
        // An unverified fresh account triggers the update tips dialog once the reply arrives.
        until(() -> ShadowDialog.getLatestDialog() instanceof com.qh.qhgamesdk.ui.g);
    }

    @Test
    public void logoutClearsToken() throws Exception {
        registered("out");
        QHManager.logout(act);
        call("onLogout[0]");
        assertNull(QHManager.getToken(act));
        QHManager.getUid(act);
        // After logout the uid request fails and the listener receives null.
        call("onGetUid[1, null]");
    }

    @Test
    public void userCenterNeedsLoginAndShowsAccount() throws Exception {
        init("k1");
        QHManager.goUserCenter(act);
        // Without login the user center only shows the login-first toast.
        assertEquals(act.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        String uid = registered("uc");
        QHManager.goUserCenter(act);
        String url = shadowOf((WebView) shown()).getLastLoadedUrl();
        // The URL starts with the app id and ends with the language; the query between them is not
        // pinned.
        assertTrue(url, url.startsWith("http://127.0.0.1:18765/api/home/user-center?app_id=app1&") && url.endsWith("&language=100"));
        // The page echoes the account and uid, so the token header identified the user.
        assertEquals("<p>uc (" + uid + ")</p>", page());
    }

    @Test
    public void serviceShowsLanguage() throws Exception {
        init("k1");
        QHManager.goService(act);
        // The service page opens without login and carries only the language.
        assertEquals("http://127.0.0.1:18765/api/home/contact-service?language=100", shadowOf((WebView) shown()).getLastLoadedUrl());
        assertEquals("<p>language 100</p>", page());
    }

    @Test
    public void payPageAnswersUnpaidUntilPaid() throws Exception {
        registered("pay");
        OrderInfo order = new OrderInfo();
        order.setMoney("6");
        order.setProductId("gem");
        order.setCporder("o1");
        order.setRoleId("r1");
        order.setFeeType("USD");
        QHManager.showPayUI(act, order);
        Dialog d = ShadowDialog.getLatestDialog();
        // For an unpaid order the page script reports 1 through the bridge, and the server stored
        // the order's role.
        assertEquals("<p>gem 6 USD</p><script>qh.payResult(1)</script>", page());
        assertEquals("r1", server.orders.get("o1").get("role"));
        server.pay("o1");
        assertTrue(page().endsWith("qh.payResult(0)</script>"));
        ((com.qh.qhgamesdk.ui.h) shadowOf((WebView) shown()).getJavascriptInterface("qh")).payResult(1);
        call("onPay[1]");
        assertFalse(d.isShowing());
    }

    @Test
    public void updateTipsOpensUserCenter() throws Exception {
        registered("tip");
        QHManager.showUpdateTipsUI(act);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        QHManager.showUpdateTipsUI(act);
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second showing replaces the first, leaving a single visible tips dialog.
        assertTrue(!first.isShowing() && tips.isShowing());
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button leads to the user center web dialog because the user is logged in.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.qh.qhgamesdk.ui.h);
    }

    @Test
    public void floatViewShowsHidesAndOpensUserCenter() throws Exception {
        init("k1");
        QHManager.showFloatView(act, 10, 20);
        ViewGroup content = act.findViewById(android.R.id.content);
        View fv = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fv.getLayoutParams();
        // Margins 10 and 20 are applied, and visibility 0 is VISIBLE.
        assertEquals("10 20 0", lp.leftMargin + " " + lp.topMargin + " " + fv.getVisibility());
        QHManager.hideFloatView();
        assertEquals(View.GONE, fv.getVisibility());
        QHManager.showFloatView(act, 0, 0);
        // The same view becomes visible again.
        assertEquals(View.VISIBLE, fv.getVisibility());
        fv.performClick();
        // A click without login gives the login-first toast.
        assertEquals(act.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsAndStartsAreLogged() throws Exception {
        init("k1");
        QHManager.unlockAchievementEvent(act, "r1", "5", "2");
        QHManager.reachLevel(act, "r1", "6", "2");
        QHManager.adClickEvent(act, "ad7");
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogs().forEach(l -> log.append(l.msg).append('\n'));
        // Fragments expected in the logged output of the Facebook and AppsFlyer calls; each is
        // searched anywhere in the log, so their order does not matter.
        for (String want : new String[]{"activateApp com.qh.qhgamesdk", "start com.qh.qhgamesdk af1", "AdClick Bundle[{ad_id=ad7}]",
                "fb_mobile_achievement_unlocked Bundle[{", "fb_mobile_level_achieved Bundle[{", "role_level=6", "role_level=5"}) {
            assertTrue(log.toString(), log.indexOf(want) >= 0);
        }
    }
}
