package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.elrevan.ElrevanSDK;
import com.elrevan.thirdsdk.baidu.BaiDuOnline;
import com.elrevan.thirdsdk.baidu.BaiDuSdk;
import com.elrevan.thirdsdk.bilibili.BiLiSdk;
import com.elrevan.thirdsdk.huluxia.HuLuXiaSdk;
import com.elrevan.thirdsdk.iqiyi.IQiYiSdk;
import com.elrevan.thirdsdk.landie.LanDieSdk;
import com.elrevan.thirdsdk.luohui.LuoHuiSdk;
import com.elrevan.thirdsdk.muzhiwan.MuZhiWanSdk;
import com.elrevan.thirdsdk.tianyuyou.TianYuYouSdk;
import com.elrevan.thirdsdk.ttgame.TTSdk;
import com.elrevan.thirdsdk.wufan.WuFanSdk;
import com.elrevan.thirdsdk.yeshen.YeShenSdk;
import com.elrevan.utils.WSOrderUtils;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;
import com.yy.ogkit.OGSDKUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sdkbackend.BackendState;

/** The channels baidudk … landie: each started as the game starts it, then login, pay, logout and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsBaiDuToLanDieTest {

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
        OGSDKUtils.recharge(2, "p1", "ext-7", user.weuser_id);
        String line = GameHost.decoded(GameHost.awaitJs("onRechargeCallback("));
        BackendState.Order order = lastOrder();
        assertEquals(user.weuser_id, order.userId);
        assertEquals(channel, order.channelId);
        assertEquals("p1", order.productId);
        assertEquals(0, order.status);
        return line;
    }

    private BackendState.Order lastOrder() {
        List<BackendState.Order> orders = new ArrayList<>(GameHost.backend().orders.values());
        return orders.get(orders.size() - 1);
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
    public void baidudk() throws Exception {
        start("baidudk", BaiDuSdk.class);
        OGSDKUtils.loginChannel();
        GameHost.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ws_login_main_tourist).performClick();
        BackendState.User user = loggedIn();
        assertEquals("a guest of the SDK's own dialog", 3, user.login_type);
        assertTrue(pay(user).contains("onRechargeCallback(-8,'玩家关闭支付中心')"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void baidudkOnline() throws Exception {
        start("baidudk_online", BaiDuOnline.class);
        OGSDKUtils.loginGuest();
        BackendState.User user = loggedIn();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void huluxia() throws Exception {
        start("huluxia", HuLuXiaSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        OGSDKUtils.recharge(2, "p1", "ext-7", user.weuser_id);
        assertTrue("signed out, pay asks the game to log in again", GameHost.awaitJs("onLogoutCallback(").contains("(201,"));
        exitAsked();
    }

    @Test
    public void iqiyi() throws Exception {
        start("iqiyi", IQiYiSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertTrue("the switched-to account is logged in", loggedIn().login_type == 5);
        assertEquals(200, exit());
    }

    @Test
    public void bilibili() throws Exception {
        start("bilibili", BiLiSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void ttGame() throws Exception {
        start("tt_game", TTSdk.class);
        BackendState.User user = login();
        int orders = GameHost.backend().orders.size();
        OGSDKUtils.recharge(2, "p1", "ext-7", user.weuser_id);
        assertTrue("no role reported yet", GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("(-1,'调用支付前调用submitRoleData"));
        assertEquals(orders, GameHost.backend().orders.size());
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void wufan() throws Exception {
        start("wufan", WuFanSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void luohuiOnlyKeepsTheOrderPending() throws Exception {
        start("luohui", LuoHuiSdk.class);
        OGSDKUtils.loginGuest();
        BackendState.User user = loggedIn();
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        OGSDKUtils.recharge(2, "p1", "ext-7", user.weuser_id);
        GameHost.pump(1500);
        assertEquals(user.weuser_id, lastOrder().userId);
        assertEquals(lastOrder().orderId, WSOrderUtils.getOrder(game));
        assertEquals("no pay answer reaches JS", lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
    }

    @Test
    public void yeshen() throws Exception {
        start("yeshen", YeShenSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void tianyuyou() throws Exception {
        start("tianyuyou", TianYuYouSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }

    @Test
    public void muzhiwan() throws Exception {
        start("muzhiwan", MuZhiWanSdk.class);
        BackendState.User user = login();
        assertTrue(pay(user).contains("onRechargeCallback(-9,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        exitAsked();
    }

    @Test
    public void landie() throws Exception {
        start("landie", LanDieSdk.class);
        BackendState.User user = login();
        role();
        assertTrue(pay(user).contains("onRechargeCallback(-8,"));
        assertTrue(logout().contains("onLogoutCallback(200,"));
        assertEquals(200, exit());
    }
}
