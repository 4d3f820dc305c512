package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elrevan.ElrevanSDK;
import com.elrevan.thirdsdk.baiduzhushou.BaiDuZhuShouSdk;
import com.elrevan.thirdsdk.chongchong.ChongChongSDK;
import com.elrevan.thirdsdk.facebook.FaceBookSdk;
import com.elrevan.thirdsdk.ggdjw.GGDJWSdk;
import com.elrevan.thirdsdk.google.GoogleSdk;
import com.elrevan.thirdsdk.jifengshijie.JiFengShiJieSdk;
import com.elrevan.thirdsdk.jiuwan.JiuWanSdk;
import com.elrevan.thirdsdk.ludashi.LuDaShiSdk;
import com.elrevan.thirdsdk.mofang.MoFangSdk;
import com.elrevan.thirdsdk.samsung.SamSungSdk;
import com.elrevan.thirdsdk.tanwan.TanWan365Sdk;
import com.elrevan.thirdsdk.tongbutui.TongBuTuiSdk;
import com.elrevan.utils.WSOrderUtils;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.ogkit.OGSDKUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import sdkbackend.BackendState;

/** The channels mofang … facebook: each started as the game starts it, then login, pay, logout and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsMoFangToFaceBookTest {

    private String channel;
    private AppActivity game;

    private void start(String id, Class<? extends BaseSdk> adapter) {
        channel = id;
        GameHost.useChannel(id);
        game = GameHost.startGame();
        assertEquals(adapter, ThirdBaseInit.getBase().getClass());
    }

    /** The user in the JS login line, checked against the one the backend made for this channel. */
    private BackendState.User loggedIn() throws Exception {
        String line = GameHost.decoded(GameHost.awaitJs("onLoginCallback("));
        assertTrue(line, line.contains("onLoginCallback(200,"));
        JSONObject user = new JSONObject(line.replaceFirst("^.*onLoginCallback\\(200,'", "").replaceFirst("'\\);$", ""));
        BackendState.User made = GameHost.backend().users.get(user.getString("weuser_id"));
        assertEquals(made.token, user.getString("token"));
        assertEquals(channel, made.channelid);
        return made;
    }

    /** The channel's own login, as the game starts it. */
    private BackendState.User login() throws Exception {
        OGSDKUtils.loginChannel();
        return loggedIn();
    }

    /** The game reports its role on entering (what pay needs on several channels). */
    private void role() {
        OGSDKUtils.reportThird("{\"role\":\"blade\",\"uid\":77,\"level\":3,\"dotype\":0,\"coin\":500}");
        GameHost.pump(100);
    }

    /** Buys p1 for the user; returns the JS pay line, after checking the backend's unpaid order. */
    private String pay(BackendState.User user) {
        startPay(user);
        String line = GameHost.decoded(GameHost.awaitJs("onRechargeCallback("));
        assertEquals(user.weuser_id, lastOrder().userId);
        return line;
    }

    /** Starts buying p1 and waits for the backend's order for it. */
    private BackendState.Order startPay(BackendState.User user) {
        int orders = GameHost.backend().orders.size();
        OGSDKUtils.recharge(2, "p1", "ext-7", user.weuser_id);
        for (int i = 0; i < 100 && GameHost.backend().orders.size() == orders; i++) {
            GameHost.pump(50);
        }
        BackendState.Order order = lastOrder();
        assertEquals(channel, order.channelId);
        assertEquals("p1", order.productId);
        assertEquals(0, order.status);
        return order;
    }

    private BackendState.Order lastOrder() {
        List<BackendState.Order> orders = new ArrayList<>(GameHost.backend().orders.values());
        return orders.get(orders.size() - 1);
    }

    /** Runs the screen the game opened for a result and hands its answer back to the game. */
    private void answerStartedScreen() {
        GameHost.pump(100);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(screenClass(started.intent.getComponent().getClassName()), started.intent).setup().get();
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private String logout() {
        OGSDKUtils.logout();
        return GameHost.awaitJs("onLogoutCallback(");
    }

    /** Exit through the facade with the host's own listener (code 200 would end the game's process). */
    private int exit() {
        final int[] code = {0};
        ElrevanSDK.getInstance().elreVanExit(game, r -> code[0] = r.code);
        GameHost.pump(300);
        return code[0];
    }

    /** Exit as the game asks it, for channels without an exit UI: JS is asked (100). */
    private void exitAsked() {
        OGSDKUtils.exitgame();
        GameHost.awaitJs("onExitQueryCallBack(100)");
    }

    @Test
    public void mofang() throws Exception {
        start("mofang", MoFangSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void tanwan365() throws Exception {
        start("tanwan365", TanWan365Sdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void ggdjw() throws Exception {
        start("ggdjw", GGDJWSdk.class);
        BackendState.User user = login();
        startPay(user);
        answerStartedScreen();
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void a9wan() throws Exception {
        start("a9wan", JiuWanSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void ludashi() throws Exception {
        start("ludashi", LuDaShiSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void chongchongAndItsExitAfterLogout() throws Exception {
        start("chongchong", ChongChongSDK.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(201,"));
        assertEquals("the first exit after a logout is swallowed", 0, exit());
        assertEquals(200, exit());
    }

    @Test
    public void samsung() throws Exception {
        start("samsung", SamSungSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void tongbutui() throws Exception {
        start("tongbutui", TongBuTuiSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void jifengshijie() throws Exception {
        start("jifengshijie", JiFengShiJieSdk.class);
        BackendState.User user = login();
        assertEquals("the next login is the automatic one, same account", user, login());
        assertTrue(pay(user).contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void baiduzhushou() throws Exception {
        start("baiduzhushou", BaiDuZhuShouSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void googleWithoutPlayServices() throws Exception {
        start("google", GoogleSdk.class);
        OGSDKUtils.loginChannel();
        answerStartedScreen();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onLoginCallback(")).contains("onLoginCallback(-5,"));
        OGSDKUtils.loginGuest();
        BackendState.User user = loggedIn();
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        BackendState.Order order = startPay(user);
        GameHost.pump(1000);
        assertEquals("billing unavailable: no pay answer", lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
        assertEquals(order.orderId, WSOrderUtils.getOrder(game));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void facebook() throws Exception {
        start("facebook", FaceBookSdk.class);
        OGSDKUtils.loginChannel();
        answerStartedScreen();
        BackendState.User user = loggedIn();
        assertEquals(9, user.login_type);
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        BackendState.Order order = startPay(user);
        GameHost.pump(500);
        assertEquals("no pay of its own: the order stays pending", order.orderId, WSOrderUtils.getOrder(game));
        assertEquals(lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }
}
