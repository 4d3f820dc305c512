/*
 * Runs one test for each channel from baidudk to landie, each starting the game on that channel
 * and checking that ThirdBaseInit picked the expected adapter class. Most tests then follow the
 * same ChannelGame sequence: a channel login that the backend records with login_type 5, an unpaid
 * recharge whose JS code is -8 or -9 depending on the channel, a logout answering 200, and then
 * either a confirmed vendor exit or the query that leaves the exit UI to the game. The order of
 * steps matters. The login assertion stores the uid, and the pay steps pass it to recharge and
 * match orders against it through uid.equals, so paying before any login would throw a
 * NullPointerException.
 */
package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import sdkbackend.BackendState;

/** The channels baidudk … landie: each started as the game starts it, then login, pay, logout and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsBaiDuToLanDieTest {

    /**
     * Every test starts here, because ChannelGame's constructor switches GameHost to the channel
     * and launches the game, and under LazyLoad.ON that must happen first. assertEquals on the
     * exact class fails for a subclass of the expected adapter.
     */
    private static ChannelGame start(String id, Class<? extends BaseSdk> adapter) {
        ChannelGame game = new ChannelGame(id);
        assertEquals(adapter, game.adapter().getClass());
        return game;
    }

    @Test
    public void baidudk() throws Exception {
        ChannelGame game = start("baidudk", BaiDuSdk.class);
        // baidudk shows the SDK's own login dialog instead of a vendor sign-in. The 200 ms pump
        // lets the dialog appear; without it getLatestDialog could be null and findViewById would
        // throw.
        OGSDKUtils.loginChannel();
        GameHost.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ws_login_main_tourist).performClick();
        // The tourist button logs in a guest, so the backend user has login_type 3 rather than the
        // 5 that logsInAtBackend expects, and only loggedIn's token and channel checks are reused.
        assertEquals("a guest of the SDK's own dialog", 3, game.loggedIn().login_type);
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void baidudkOnline() throws Exception {
        ChannelGame game = start("baidudk_online", BaiDuOnline.class);
        // The online variant goes through the guest login. loggedIn still checks the token and the
        // channel id and stores the uid for paying, but no login type is asserted.
        OGSDKUtils.loginGuest();
        game.loggedIn();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void huluxia() throws Exception {
        ChannelGame game = start("huluxia", HuLuXiaSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-9);
        game.logsOut(200);
        // Once huluxia has logged out, a recharge for the old uid is not paid. JS is instead told
        // through the logout callback, with code 201, to log in again.
        OGSDKUtils.recharge(2, "p1", "ext-7", game.uid);
        assertTrue("signed out, pay asks the game to log in again", GameHost.awaitJs("onLogoutCallback(").contains("(201,"));
        game.exitLeftToGame();
    }

    @Test
    public void iqiyi() throws Exception {
        ChannelGame game = start("iqiyi", IQiYiSdk.class);
        game.logsInAtBackend();
        // paysBeforeRole must come before paysUnpaid, because startsPay reports a role and from
        // then on the refusal case can no longer be reached.
        game.paysBeforeRole();
        game.paysUnpaid(-9);
        game.logsOut(200);
        // After the logout, iqiyi signs in a switched-to account by itself. loggedIn waits for
        // that new login line and replaces the stored uid.
        assertEquals("the switched-to account is logged in", 5, game.loggedIn().login_type);
        game.exitConfirmed();
    }

    @Test
    public void bilibili() throws Exception {
        ChannelGame game = start("bilibili", BiLiSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void ttGame() throws Exception {
        ChannelGame game = start("tt_game", TTSdk.class);
        game.logsInAtBackend();
        // The order count is taken first so the test can show that tt_game refuses before the
        // backend is asked for an order. The answer is -1 with a message, not the -9 that
        // paysBeforeRole expects for other channels.
        int orders = GameHost.backend().orders.size();
        OGSDKUtils.recharge(2, "p1", "ext-7", game.uid);
        assertTrue("no role reported yet", GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("(-1,'调用支付前调用submitRoleData"));
        assertEquals(orders, GameHost.backend().orders.size());
        game.paysUnpaid(-9);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void wufan() throws Exception {
        ChannelGame game = start("wufan", WuFanSdk.class);
        game.logsInAtBackend();
        game.paysBeforeRole();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void luohuiOnlyKeepsTheOrderPending() throws Exception {
        ChannelGame game = start("luohui", LuoHuiSdk.class);
        OGSDKUtils.loginGuest();
        game.loggedIn();
        // The number of JS lines evaluated so far is the baseline. After startsPay and a further
        // 1500 ms the count must be unchanged, while WSOrderUtils still holds the backend order's
        // id.
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        BackendState.Order order = game.startsPay();
        GameHost.pump(1500);
        assertEquals(order.orderId, WSOrderUtils.getOrder(game.activity));
        assertEquals("no pay answer reaches JS", lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
    }

    @Test
    public void yeshen() throws Exception {
        ChannelGame game = start("yeshen", YeShenSdk.class);
        game.logsInAtBackend();
        game.paysBeforeRole();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void tianyuyou() throws Exception {
        ChannelGame game = start("tianyuyou", TianYuYouSdk.class);
        // Maps the channel name to its ThirdGo index and back, so the name must come out
        // unchanged.
        assertEquals("tianyuyou", ThirdGo.getName(ThirdGo.getIndex("tianyuyou")));
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void muzhiwan() throws Exception {
        ChannelGame game = start("muzhiwan", MuZhiWanSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-9);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void landie() throws Exception {
        ChannelGame game = start("landie", LanDieSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }
}
