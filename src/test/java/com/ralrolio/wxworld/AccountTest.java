/*
 * Robolectric tests that drive the account screens end to end: consent, registration, password,
 * SMS and WeChat sign-in, password reset, phone binding, cancellation, logout, a lost session,
 * settings and the version check. Each test types into fields and taps views as a user would, then
 * follows the activity that each screen starts. It waits for asynchronous toasts or state, then
 * checks both the values kept in FastData and what the server object recorded. The helpers move
 * the main looper's clock forward, so tap guards and countdowns run as they would on a device.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrolio.wxworld.activity.BaseWebLinkUrlActivity;
import com.ralrolio.wxworld.activity.PersonalDateActivity;
import com.ralrolio.wxworld.activity.SettingActivity;
import com.ralrolio.wxworld.activity.TripartiteSdkActivity;
import com.ralrolio.wxworld.event.InitSDKEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.MineFragment;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.login.BindMobileActivity;
import com.ralrolio.wxworld.login.CancellationLoginActivity;
import com.ralrolio.wxworld.login.ForgetPwdActivity;
import com.ralrolio.wxworld.login.LoginActivity;
import com.ralrolio.wxworld.login.RegisterActivity;
import com.ralrolio.wxworld.login.VerificationCodeLoginActivity;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.timmy.tdialog.TDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Issue 8: jobs 2-14 (start and account) and 49 (push registration id at login). */
public class AccountTest extends AppTestBase {

    /** A tap a second after the last one, so that the app's double-tap guard lets it through. */
    private static void tap(View view) {
        // Moving the clock forward also runs any posted work due within that second; idle()
        // afterwards drains whatever the click itself posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Sets the text directly, so no key events or focus changes happen; text watchers on the field
     * still run.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits first because some screens start the next one only after an asynchronous server
        // reply.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    private static String opened(Activity from) {
        // Follows the web screen that the tap started and returns the URL that Robolectric's
        // WebView shadow last recorded as loaded.
        BaseWebLinkUrlActivity web = follow(from, BaseWebLinkUrlActivity.class);
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The screens close; a countdown that one of them started shows no more ticks. */
    private void closeAndSeeTheCountdownStop(TextView label) throws Exception {
        // The text is captured before closing; if a countdown were still ticking, two more seconds
        // of clock would change it.
        String shown = label.getText().toString();
        closeScreens();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, label.getText().toString());
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** Opens the mine tab, the last one, and gives its view. */
    private static View mine(FragmentActivity main) {
        ViewGroup tabs = main.findViewById(R.id.pageBottomTabLayout);
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        // Only a resumed MineFragment counts, because the fragment manager can also hold the
        // fragments of other tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment && f.isResumed()) return f.getView();
        throw new AssertionError("no mine tab");
    }

    private static String passwordLogin(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        // Calls the login API directly and blocks for the reply, so a password can be checked
        // without the screens; it returns the server's message.
        return Apis.getInstanceGson().nickNameLogin(Util.body(map)).blockingFirst().getMessage();
    }

    @Test
    public void privacyDialogStoresConsentAndOpensTheAgreements() {
        LoginActivity login = start(LoginActivity.class);
        // The consent dialog is found by the tag it is added under when the login screen opens
        // without stored consent.
        TDialog dialog = (TDialog) login.getSupportFragmentManager().findFragmentByTag("TDialog");
        TextView text = dialog.getView().findViewById(R.id.tv_text);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The first and second clickable spans each open the web screen with a fixed agreement
        // URL, in that order.
        links[0].onClick(text);
        assertEquals("https://www.app.example/yszc.html", opened(login));
        links[1].onClick(text);
        assertEquals("https://www.app.example/memberrules.html", opened(login));

        tap(dialog.getView().findViewById(R.id.tv_agree));
        assertTrue(FastData.getAgree());
        // Consent both stores the flag and posts a sticky InitSDKEvent, which is read back here
        // from EventBus's sticky cache.
        assertNotNull(EventBus.getDefault().getStickyEvent(InitSDKEvent.class));
        assertFalse(FastData.getRegistrationid().isEmpty()); // WGApp initialised on it
    }

    @Test
    public void registerThenPasswordLoginSendsTheRegistrationId() {
        // Phone numbers differ from test to test, so an account made by one test cannot affect
        // another.
        String phone = "13712340001";
        FastData.setAgree(true);
        LoginActivity login = start(LoginActivity.class);

        tap(login, R.id.line_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.ed_phone, phone);
        tap(register, R.id.tv_get_code);
        awaitToast("发送成功");
        // The SMS code is read back from the server object instead of from a real message.
        type(register, R.id.ed_code, server.smsCode(phone));
        type(register, R.id.ed_pwd, "pw2468");
        tap(register, R.id.btn_sure);
        // Submitting before ticking the agreement box is refused with a toast; the submit after
        // tapping R.id.box goes through.
        assertEquals("请优先阅读并同意用户协议和隐私政策", toast());
        tap(register, R.id.box);
        tap(register, R.id.btn_sure);
        await(register::isFinishing);
        assertEquals("注册成功", toast());

        tap(login, R.id.btn_login);
        // An empty phone is reported first; once a phone is typed, the same tap reports the empty
        // password instead.
        assertEquals("请输入您的手机号", toast());
        type(login, R.id.ed_phone, phone);
        tap(login, R.id.btn_login);
        assertEquals("请输入您的密码", toast());
        type(login, R.id.ed_pwd, "wrong");
        tap(login, R.id.btn_login);
        // Awaited rather than asserted at once, because the wrong-password toast comes back from
        // the server asynchronously.
        awaitToast("密码错误");
        type(login, R.id.ed_pwd, "pw2468");
        tap(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertFalse(FastData.getToken().isEmpty());
        assertEquals(phone, FastData.getPhone());
        assertEquals(phone, FastData.getUserName());
        assertEquals("", FastData.getPawsswrod()); // the password itself is not kept on the device
        // job 49: the push id WGApp stored after consent reached the server with the login
        assertFalse(FastData.getRegistrationid().isEmpty());
        assertEquals(FastData.getRegistrationid(), server.registrationId(phone));
    }

    @Test
    public void smsCodeLoginCountsDownAndLogsIn() {
        String phone = "13712340002";
        FastData.setAgree(true);
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_sms_login);
        VerificationCodeLoginActivity sms = follow(login, VerificationCodeLoginActivity.class);
        type(sms, R.id.ed_phone, phone);
        tap(sms, R.id.tv_get_code);
        awaitToast("发送成功");
        // Two seconds into the countdown, the send button shows the waiting text instead of its
        // normal label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) sms.findViewById(R.id.tv_get_code)).getText().toString().endsWith("秒后重发"));
        type(sms, R.id.ed_code, server.smsCode(phone));
        tap(sms, R.id.btn_login);
        next(sms, MainActivity.class);
        assertEquals(phone, FastData.getPhone());
    }

    @Test
    public void wechatLoginSaysNotInstalledAndItsCallbackReachesWxlogin() {
        FastData.setAgree(true);
        LoginActivity login = start(LoginActivity.class);
        // No WeChat app is present in the test environment, so the tap only shows a toast.
        tap(login, R.id.iv_wx_login);
        assertEquals("请优先安装微信", toast());

        // WeChat's answer to a sign-in request, sent to the app's wxapi entry activity as WeChat sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // These extras and the content string are set as the SDK expects in an incoming answer, so
        // that WXEntryActivity's handleIntent accepts the intent as a real response.
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.bundle = answer;
        args.content = "weixin://sendresp?appid=" + WGApp.WXAPP_KEY;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts an activity, which Robolectric records instead of launching;
        // the test then starts it with that same intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WXEntryActivity has already finished during its creation, after posting the code.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
        // The posted code reaches the login flow, which answers with a not-supported toast and
        // stores no token.
        awaitToast("暂不支持微信登录，请使用手机号登录");
        assertTrue(FastData.getToken().isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        String phone = "13712340003";
        // The account must exist before its password can be reset from the login screen.
        signIn(phone);
        FastData.setAgree(true);
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.ed_phone, phone);
        tap(forget, R.id.tv_get_code);
        awaitToast("发送成功");
        type(forget, R.id.ed_code, server.smsCode(phone));
        type(forget, R.id.ed_pwd, "new135");
        tap(forget, R.id.btn_sure);
        await(forget::isFinishing);
        assertEquals("设置成功", toast());
        // A login with the new password succeeding proves that the server really changed it.
        assertEquals("登录成功", passwordLogin(phone, "new135"));
        closeAndSeeTheCountdownStop(forget.findViewById(R.id.tv_get_code));
    }

    @Test
    public void bindMobileGivesTheAccountItsPhone() {
        signIn("13712340004");
        // Clearing the stored phone makes the signed-in account look unbound before the bind
        // screen opens.
        FastData.setPhone("");
        String phone = "13712340005";
        BindMobileActivity bind = start(BindMobileActivity.class);
        type(bind, R.id.ed_phone, phone);
        tap(bind, R.id.tv_get_code);
        awaitToast("发送成功");
        type(bind, R.id.ed_code, server.smsCode(phone));
        type(bind, R.id.ed_pwd, "bind99");
        tap(bind, R.id.box);
        tap(bind, R.id.btn_sure);
        next(bind, MainActivity.class);
        assertEquals(phone, FastData.getPhone());
        assertEquals("登录成功", passwordLogin(phone, "bind99"));
    }

    @Test
    public void cancelTheAccountFromSettings() throws Exception {
        String phone = "13712340006";
        FastData.setUserName("13712340001"); // another account's earlier password login
        signIn(phone); // as the SMS-code login stores it
        SettingActivity setting = start(SettingActivity.class);
        tap(setting, R.id.line_zx);
        CancellationLoginActivity cancel = follow(setting, CancellationLoginActivity.class);
        // The cancel screen takes the phone of the signed-in account, not the older user name
        // stored just above.
        assertEquals(phone, ((TextView) cancel.findViewById(R.id.ed_phone)).getText().toString());
        tap(cancel, R.id.tv_get_code);
        awaitToast("发送成功");
        type(cancel, R.id.ed_code, server.smsCode(phone));
        tap(cancel, R.id.btn_sure);
        next(cancel, LoginActivity.class);
        assertTrue(FastData.getToken().isEmpty());
        // After cancellation the server no longer knows the phone, which the password login
        // reports as unregistered.
        assertEquals("该手机号未注册", passwordLogin(phone, ""));
        closeAndSeeTheCountdownStop(cancel.findViewById(R.id.tv_get_code));
    }

    @Test
    public void logOutAsksAndReturnsToLogin() {
        signIn("13712340007");
        MainActivity main = start(MainActivity.class);
        tap(mine(main).findViewById(R.id.line_unlogin));
        // Robolectric keeps the last AlertDialog shown, which here is the logout confirmation.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出登录？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        tap(confirm.findViewById(R.id.dialog_sure));
        next(main, LoginActivity.class);
        assertTrue(FastData.getToken().isEmpty());
    }

    @Test
    public void aLostSessionReturnsToLogin() {
        // A token the server does not recognise sends the app back to login, and the stored token
        // is cleared.
        FastData.setToken("no-such-token");
        FastData.setPhone("13712340008");
        MainActivity main = start(MainActivity.class);
        next(main, LoginActivity.class);
        assertTrue(FastData.getToken().isEmpty());
    }

    @Test
    public void settingsStoreTheModeAndOpenTheirPagesAndCheckTheVersion() {
        signIn("13712340009");
        MainActivity main = start(MainActivity.class);
        tap(mine(main).findViewById(R.id.iv_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        // view_switch1 flips the app mode that FastData keeps.
        tap(setting, R.id.view_switch1);
        assertTrue(FastData.getAppMode());
        tap(setting, R.id.line_person);
        follow(setting, PersonalDateActivity.class);
        tap(setting, R.id.line_yhxy);
        assertEquals("https://www.sample-host.example/memberrules.html", opened(setting));
        tap(setting, R.id.line_ysxy);
        assertEquals("https://www.sample-host.example/yszc.html", opened(setting));
        tap(setting, R.id.line_sfxxgxqd);
        follow(setting, TripartiteSdkActivity.class);

        tap(setting, R.id.line_check_version);
        awaitToast("当前已是最新版本");
        // Raises the version the server reports, so that 15 appears as 1.0.15 in the dialog title;
        // it is cleared in finally so later tests see the default.
        System.setProperty("wxworld.server.versionCode", "15");
        try {
            tap(setting, R.id.line_check_version);
            // The first check, without the property, gave the up-to-date toast; this one opens an
            // update dialog instead.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("是否升级到1.0.15版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            System.clearProperty("wxworld.server.versionCode");
        }
    }

    @Test
    public void versionCheckOnAnErrorPageLeavesTheAppRunning() throws Exception {
        // A local HTTP server on a free port (port 0) that answers every path with 502 and an HTML
        // body.
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", ex -> {
            byte[] html = "<html><body>502 Bad Gateway</body></html>".getBytes();
            ex.sendResponseHeaders(502, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        errorPage.start();
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run, so a
        // background crash in the version check fails the assertion below.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // Points the app at the error server; the finally block sets it back to the normal test
        // server.
        System.setProperty("wxworld.server", "http://127.0.0.1:" + errorPage.getAddress().getPort());
        try {
            SettingActivity setting = start(SettingActivity.class);
            // Threads alive before the tap are noted so that the check's new thread can be found
            // and joined, for up to 10 seconds.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            tap(setting, R.id.line_check_version);
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10000); // the check runs on a thread of its own
        } finally {
            System.setProperty("wxworld.server", server.url());
            Thread.setDefaultUncaughtExceptionHandler(handler);
            errorPage.stop(0);
        }
        // Compared against an empty list so that any crash shows up in the failure message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void personalDataSavesAndTheMineTabShowsIt() {
        signIn("13712340010");
        MainActivity main = start(MainActivity.class);
        View mine = mine(main);
        TextView nick = mine.findViewById(R.id.tv_nick_name);
        // Awaited because the profile reaches the mine tab asynchronously after the tab opens.
        await(() -> nick.getText().toString().equals("用户0010"));
        tap(mine.findViewById(R.id.iv_head));
        PersonalDateActivity personal = follow(main, PersonalDateActivity.class);
        await(() -> "用户0010".equals(((TextView) personal.findViewById(R.id.ed_name)).getText().toString()));
        type(personal, R.id.ed_name, "小周");
        tap(personal, R.id.btn_save);
        await(personal::isFinishing);
        assertEquals("修改成功", toast());
        // Going back to the main screen lets the mine tab load again and show the saved nickname.
        back(main);
        await(() -> nick.getText().toString().equals("小周"));
    }

    @Test
    public void homeScreenOffersANewerVersion() {
        signIn("13712340011");
        // Set before MainActivity starts, because the home screen checks for updates by itself
        // when it opens.
        System.setProperty("wxworld.server.versionCode", "15");
        try {
            start(MainActivity.class);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("是否升级到1.0.15版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            System.clearProperty("wxworld.server.versionCode");
        }
    }
}
