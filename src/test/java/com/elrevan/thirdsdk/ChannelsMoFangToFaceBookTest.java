/*
 * Runs one test for each channel from mofang to facebook, built on the ChannelGame steps and an
 * exact check of the adapter class. Besides the common login, unpaid pay, logout and exit
 * sequence, several channels have their own cases. ggdjw pays through a screen started for a
 * result, chongchong swallows the first exit after a logout, and jifengshijie logs in again
 * automatically and must not send an extra cancel on resume. google and facebook log in through a
 * started screen and leave the order pending. The pending cases are detected by counting the JS
 * lines Cocos2dxJavascriptJavaBridge has evaluated before and after paying.
 */
package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;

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

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import sdkbackend.BackendState;

/** The channels mofang … facebook: each started as the game starts it, then login, pay, logout and exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsMoFangToFaceBookTest {

    /**
     * Same start as the other channel tests: it must run first under LazyLoad.ON, and it compares
     * exact adapter classes.
     */
    private static ChannelGame start(String id, Class<? extends BaseSdk> adapter) {
        ChannelGame game = new ChannelGame(id);
        assertEquals(adapter, game.adapter().getClass());
        return game;
    }

    /** Exit through the facade with the host's own listener (code 200 would end the game's process). */
    private static int exit(ChannelGame game) {
        // A one-element array holds the code because the lambda can only capture effectively final
        // locals. If the listener is not called within the 300 ms pump, the method returns 0, and
        // that is how a swallowed exit shows up.
        final int[] code = {0};
        ElrevanSDK.getInstance().elreVanExit(game.activity, r -> code[0] = r.code);
        GameHost.pump(300);
        return code[0];
    }

    @Test
    public void mofang() throws Exception {
        ChannelGame game = start("mofang", MoFangSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void tanwan365() throws Exception {
        ChannelGame game = start("tanwan365", TanWan365Sdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void ggdjw() throws Exception {
        ChannelGame game = start("ggdjw", GGDJWSdk.class);
        game.logsInAtBackend();
        // The first pay is answered by building the vendor's pay screen with answerStartedScreen
        // and returning whatever result that screen sets; JS then hears -9.
        game.startsPay();
        game.answerStartedScreen();
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-9,"));
        game.startsPay();
        // The second pay skips building the screen and answers the request queued by startsPay
        // directly with result code 9 and a null Intent. That checks the adapter still answers -9
        // when no data comes back.
        shadowOf(game.activity).receiveResult(shadowOf(game.activity).getNextStartedActivityForResult().intent, 9, null);
        assertTrue("a failed pay without data", GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-9,"));
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void a9wan() throws Exception {
        ChannelGame game = start("a9wan", JiuWanSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void ludashi() throws Exception {
        ChannelGame game = start("ludashi", LuDaShiSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void chongchongAndItsExitAfterLogout() throws Exception {
        ChannelGame game = start("chongchong", ChongChongSDK.class);
        game.logsInAtBackend();
        game.paysBeforeRole();
        game.paysUnpaid(-8);
        // chongchong answers logout with 201, not 200. The local exit helper is used because
        // exitConfirmed requires exactly one 200 from a single call. Here the first call leaves
        // the code at 0 and only the second reaches 200.
        game.logsOut(201);
        assertEquals("the first exit after a logout is swallowed", 0, exit(game));
        assertEquals(200, exit(game));
    }

    @Test
    public void samsung() throws Exception {
        ChannelGame game = start("samsung", SamSungSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void tongbutui() throws Exception {
        ChannelGame game = start("tongbutui", TongBuTuiSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void jifengshijie() throws Exception {
        ChannelGame game = start("jifengshijie", JiFengShiJieSdk.class);
        game.logsInAtBackend();
        // The uid from the first login is kept. The second loginChannel must produce a backend
        // user with the same weuser_id.
        String first = game.uid;
        game.logsInAtBackend();
        assertEquals("the next login is the automatic one, same account", first, game.uid);
        game.paysUnpaid(-9);
        // After the unpaid answer, the activity is paused and resumed by hand. Only JS lines
        // evaluated after the baseline index are searched, so the earlier pay answer does not
        // count.
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        Instrumentation host = new Instrumentation();
        host.callActivityOnPause(game.activity);
        host.callActivityOnResume(game.activity);
        GameHost.pump(300);
        assertEquals("back in the game after the pay answered: no cancel as well", 0, Cocos2dxJavascriptJavaBridge.getEvaluated()
                .subList(lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size()).stream().filter(l -> l.contains("onRechargeCallback(")).count());
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void baiduzhushou() throws Exception {
        ChannelGame game = start("baiduzhushou", BaiDuZhuShouSdk.class);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void googleWithoutPlayServices() throws Exception {
        ChannelGame game = start("google", GoogleSdk.class);
        // Google's sign-in runs as a started screen. Answering it in Robolectric gives -5 in the
        // login line, after which the guest login still works and gives the uid that pay needs.
        OGSDKUtils.loginChannel();
        game.answerStartedScreen();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onLoginCallback(")).contains("onLoginCallback(-5,"));
        OGSDKUtils.loginGuest();
        game.loggedIn();
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        // With billing unavailable the pay produces no JS line within 1000 ms. The order made by
        // the backend remains the one WSOrderUtils stores.
        BackendState.Order order = game.startsPay();
        GameHost.pump(1000);
        assertEquals("billing unavailable: no pay answer", lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
        assertEquals(order.orderId, WSOrderUtils.getOrder(game.activity));
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void facebook() throws Exception {
        ChannelGame game = start("facebook", FaceBookSdk.class);
        OGSDKUtils.loginChannel();
        game.answerStartedScreen();
        // The facebook login comes back from the started screen as a backend user with login_type
        // 9.
        assertEquals(9, game.loggedIn().login_type);
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        BackendState.Order order = game.startsPay();
        GameHost.pump(500);
        assertEquals("no pay of its own: the order stays pending", order.orderId, WSOrderUtils.getOrder(game.activity));
        assertEquals(lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size());
        game.logsOut(200);
        game.exitConfirmed();
    }
}
