/*
 * Starts the app on the elrevan channel and drives account jobs through OGSDKUtils, then checks
 * two things: the JS callback lines the game receives and the users the backend records. Each test
 * calls start() first. It sets the channel before anything touches the lazily created Application,
 * then starts the game activity. Tests either call OGSDKUtils directly or click views on the SDK's
 * dialogs, found through ShadowDialog. Results are read back with GameHost.awaitJs, which only
 * looks at JS lines that arrive after its mark, and each matching line moves the mark past it.
 * Many callbacks carry URL-encoded JSON, which the user() helper decodes and unwraps.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.login.dialog.AutoLoginDialog;
import com.elrevan.login.dialog.LoginDialog;
import com.elrevan.tip.TipImgDialog;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sdkbackend.BackendState;

/** The account jobs the game drives through OGSDKUtils on the SDK's own UI (channel elrevan). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest {

    /**
     * Used for the SMS code, mobile login and phone binding.
     */
    static final String PHONE = "13800138000";
    /**
     * A number separate from PHONE, so the account registered on the panel is not mixed up with
     * users that PHONE signs in.
     */
    static final String ACCOUNT_PHONE = "13611112222";

    /**
     * With LazyLoad.ON, useChannel must come before anything touches the app. startGame then pumps
     * for 500 ms and marks the JS list, so start-up lines are skipped.
     */
    static void start() {
        GameHost.useChannel("elrevan");
        GameHost.startGame();
    }

    /** The user JSON of an onLoginCallback line. */
    static JSONObject user(String line) throws Exception {
        // Decodes the line, then cuts the prefix up to "onLoginCallback(<code>,'" and the trailing
        // "');". The -? also accepts negative codes, so onLoginCallback(-7,'{...}'); becomes
        // {...}.
        return new JSONObject(GameHost.decoded(line).replaceFirst("^.*onLoginCallback\\(-?\\d+,'", "").replaceFirst("'\\);$", ""));
    }

    static JSONObject loggedIn() throws Exception {
        String line = GameHost.awaitJs("onLoginCallback(");
        // The failure message is the decoded line, so a refused login shows its readable JSON.
        assertTrue(GameHost.decoded(line), line.contains("onLoginCallback(200,"));
        return user(line);
    }

    static JSONObject guest() throws Exception {
        OGSDKUtils.loginGuest();
        return loggedIn();
    }

    /** The last dialog shown of the given type; waits up to 10 s for one. */
    static <T extends Dialog> T shown(Class<T> type) {
        // 200 rounds of pump(50), each lasting at least 50 ms, gives about 10 s before the
        // AssertionError.
        for (int wait = 0; wait < 200; wait++) {
            // Searches from the newest shown dialog backwards, so the most recent dialog of that
            // type wins.
            for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
                Dialog d = ShadowDialog.getShownDialogs().get(i);
                if (type.isInstance(d)) {
                    return type.cast(d);
                }
            }
            GameHost.pump(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Clicks the view and waits up to 10 s for the toast it leads to. */
    static String toastAfterClicking(Dialog dialog, int id) {
        // Clearing the toasts first means any toast counted below came after this click.
        ShadowToast.reset();
        dialog.findViewById(id).performClick();
        // Stops as soon as one toast is shown; if none appears within about 10 s, the latest toast
        // text is returned.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            GameHost.pump(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static String smsCode() {
        OGSDKUtils.getIDCode(PHONE);
        assertTrue(GameHost.awaitJs("onIdentifyCallback(").contains("onIdentifyCallback(200,"));
        // The code is read from the backend's smsCodes, keyed by phone number, rather than from
        // the game, after a 200 answer confirms it was sent.
        return GameHost.backend().smsCodes.get(PHONE);
    }

    @Test
    public void loginChannelShowsTheOwnLoginDialogWhoseGuestButtonLogsIn() throws Exception {
        start();
        OGSDKUtils.loginChannel();
        // Lets the login dialog be shown before shown() starts searching.
        GameHost.pump(200);
        LoginDialog dialog = shown(LoginDialog.class);
        assertTrue(dialog.isShowing());
        for (int id : new int[]{R.id.login_bottom_one, R.id.login_ll_wx, R.id.login_ll_qq, R.id.login_ll_tourist, R.id.login_ll_ws1}) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        dialog.findViewById(R.id.ws_login_main_tourist).performClick();
        JSONObject user = loggedIn();
        // The guest login is checked through the backend's record of the user, where login_type is
        // 3.
        assertEquals(3, GameHost.backend().users.get(user.getString("weuser_id")).login_type);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginChannelWithASavedLoginSignsTheSameUserInAgainByItself() throws Exception {
        start();
        JSONObject first = guest();
        OGSDKUtils.loginChannel();
        GameHost.pump(200);
        AutoLoginDialog dialog = shown(AutoLoginDialog.class);
        assertEquals(first.getString("nickName"), ((TextView) dialog.findViewById(R.id.auto_login_name)).getText().toString());
        // Moves the main looper's clock on by 3 s, so work the auto-login dialog posted with a
        // delay runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JSONObject again = loggedIn();
        assertEquals(first.getString("weuser_id"), again.getString("weuser_id"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneAccountRegisteredOnThePanelSignsInWithItsPasswordAndNotAnother() throws Exception {
        start();
        OGSDKUtils.loginChannel();
        GameHost.pump(200);
        LoginDialog dialog = shown(LoginDialog.class);
        dialog.findViewById(R.id.ws_login_main_elrevan).performClick();
        dialog.findViewById(R.id.ws_login_regist).performClick();
        type(dialog, R.id.ws_phone_edt_regist_forgot, ACCOUNT_PHONE);
        dialog.findViewById(R.id.ws_login_btn_code_regist_forgot).performClick();
        // Waits up to about 10 s for the backend to record a code for ACCOUNT_PHONE.
        for (int i = 0; i < 200 && !GameHost.backend().smsCodes.containsKey(ACCOUNT_PHONE); i++) {
            GameHost.pump(50);
        }
        type(dialog, R.id.ws_login_edt_code_regist_forgot, GameHost.backend().smsCodes.get(ACCOUNT_PHONE));
        type(dialog, R.id.ws_login_edt_ps_regist_forgot, "secret123");
        assertEquals("注册成功", toastAfterClicking(dialog, R.id.ws_login_btn_regist_forgot));
        BackendState.User registered = null;
        for (BackendState.User u : GameHost.backend().users.values()) {
            // Keeps the last backend user whose phone matches, so registered names the account the
            // panel just made.
            registered = ACCOUNT_PHONE.equals(u.user_phone) ? u : registered;
        }

        type(dialog, R.id.ws_login_edt_phone, ACCOUNT_PHONE);
        // Differs from the registered password only in its last character, and the panel refuses
        // it with a "phone number or password wrong" toast.
        type(dialog, R.id.ws_login_edt_ps, "secret124");
        assertEquals("手机号或密码错误", toastAfterClicking(dialog, R.id.ws_login_btn));
        type(dialog, R.id.ws_login_edt_ps, "secret123");
        dialog.findViewById(R.id.ws_login_btn).performClick();
        JSONObject user = loggedIn();
        assertEquals(registered.weuser_id, user.getString("weuser_id"));
        assertEquals(ACCOUNT_PHONE, user.getString("user_phone"));
    }

    @Test
    public void firstLoginShowsTheImageTipWithTheServedPicture() throws Exception {
        start();
        guest();
        TipImgDialog tip = shown(TipImgDialog.class);
        assertTrue(tip.isShowing());
        Bitmap picture = ((BitmapDrawable) ((ImageView) tip.findViewById(R.id.wsSdkTipImg)).getDrawable()).getBitmap();
        // The tip shows the picture the backend served, at its size of 240 by 160.
        assertEquals(240, picture.getWidth());
        assertEquals(160, picture.getHeight());
    }

    @Test
    public void autoLoginTakesTheServersTokenAndRefusesAnUnknownOne() throws Exception {
        start();
        JSONObject first = guest();
        // The token comes from the first guest login, so the same weuser_id must come back.
        OGSDKUtils.autoLogin(first.getString("token"));
        assertEquals(first.getString("weuser_id"), loggedIn().getString("weuser_id"));

        OGSDKUtils.autoLogin("not-a-token");
        // A token the server does not know answers 1004 and no user.
        assertTrue(GameHost.awaitJs("onLoginCallback(").contains("onLoginCallback(1004,"));
    }

    @Test
    public void mobileLoginTakesTheSmsCodeSentAndRefusesAnother() throws Exception {
        start();
        String code = smsCode();
        OGSDKUtils.loginByMobile(PHONE, code);
        JSONObject user = loggedIn();
        assertEquals(PHONE, GameHost.backend().users.get(user.getString("weuser_id")).user_phone);

        // Picks a code guaranteed to differ from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000. The refusal is 1002.
        OGSDKUtils.loginByMobile(PHONE, code.equals("000000") ? "111111" : "000000");
        assertTrue(GameHost.awaitJs("onLoginCallback(").contains("onLoginCallback(1002,"));
    }

    @Test
    public void weChatLoginWithoutWeChatSaysItIsNotInstalled() throws Exception {
        start();
        // Taking the user count first lets the test check that the failed login created no user.
        int users = GameHost.backend().users.size();
        OGSDKUtils.loginWeChat();
        // The failure code is -7, and the message JSON says WeChat is not installed.
        assertEquals("未安装微信", user(GameHost.awaitJs("onLoginCallback(-7,")).getString("msg"));
        assertEquals(users, GameHost.backend().users.size());
    }

    @Test
    public void qqLoginWithoutQqFails() throws Exception {
        start();
        int users = GameHost.backend().users.size();
        OGSDKUtils.loginQQ();
        // QQ fails with -5 and the message "login failed".
        assertEquals("登录失败", user(GameHost.awaitJs("onLoginCallback(-5,")).getString("msg"));
        assertEquals(users, GameHost.backend().users.size());
    }

    @Test
    public void logoutAnswersTheGame() throws Exception {
        start();
        guest();
        OGSDKUtils.logout();
        // The message argument is URL-encoded, so the line is decoded before its Chinese text is
        // compared.
        assertTrue(GameHost.decoded(GameHost.awaitJs("onLogoutCallback(")).contains("onLogoutCallback(200,'注销成功')"));
    }

    @Test
    public void bindPhoneBindsTheSmsCheckedNumberToTheTokensUser() throws Exception {
        start();
        JSONObject user = guest();
        // The code from smsCode() and the guest's token tie the number to that guest's backend
        // record.
        OGSDKUtils.bindPhone(PHONE, smsCode(), user.getString("token"));
        assertTrue(GameHost.awaitJs("onBindPhoneCallback(").contains("onBindPhoneCallback(200)"));
        assertEquals(PHONE, GameHost.backend().users.get(user.getString("weuser_id")).user_phone);
    }

    @Test
    public void beautyIdBindGivesTheLoggedInUserTheNumber() throws Exception {
        start();
        JSONObject user = guest();
        // The bind answers with a second login callback for the same user, now with the number set
        // and isBeautiful true.
        OGSDKUtils.beautyIDbind(1, "", "", "8888888");
        JSONObject bound = loggedIn();
        BackendState.User made = GameHost.backend().users.get(user.getString("weuser_id"));
        assertEquals(user.getString("weuser_id"), bound.getString("weuser_id"));
        assertEquals("8888888", made.beautifulCode);
        assertTrue(bound.getBoolean("isBeautiful"));
    }

    @Test
    public void onlineParametersComeFromTheServersRedPacketConfig() throws Exception {
        start();
        OGSDKUtils.getWSSDKOnlineParma();
        String line = GameHost.awaitJs("onGetWSSDKOnlineParma(");
        // Unlike user(), the line is not decoded before its JSON is cut out of
        // onGetWSSDKOnlineParma(200,'...').
        JSONObject config = new JSONObject(line.replaceFirst("^.*onGetWSSDKOnlineParma\\(200,'", "").replaceFirst("'\\);$", ""));
        assertNotNull(config.getString("title"));
        assertEquals(100, config.getInt("minCash"));
    }
}
