package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrevan.thirdsdk.bianwanjia.BianWanJiaSdk;
import com.elrevan.thirdsdk.dangle.DangLeSdk;
import com.elrevan.thirdsdk.huawei.HuaWeiAbroad;
import com.elrevan.thirdsdk.huawei.HuaWeiSdk;
import com.elrevan.thirdsdk.huosu57k.HuoSu_57kSdk;
import com.elrevan.thirdsdk.m233.m233Sdk;
import com.elrevan.thirdsdk.meizu.MeiZuSdkAlone;
import com.elrevan.thirdsdk.meizu.MeiZuSdkOnline;
import com.elrevan.thirdsdk.oppo.OppoSdk;
import com.elrevan.thirdsdk.yiwan.YiWanSdk;
import com.elrevan.thirdsdk.zhuoyi.ZhuoYiSdk;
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
import org.robolectric.shadows.ShadowActivity;

import sdkbackend.BackendState;

/**
 * The game on each channel from zhuoyi to huawei_abroad: the adapter ThirdBaseInit picks, the vendor's
 * sign-in logged in at the backend, an unpaid pay, logout and exit, as the game drives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsZhuoYiToHuaWeiTest {

    @Test
    public void zhuoyi() throws Exception {
        ChannelGame game = new ChannelGame("zhuoyi");
        assertTrue(game.adapter() instanceof ZhuoYiSdk);
        game.logsInAtBackend();
        // zhuoyi's unpaid pay answers -9 and not -8.
        game.paysUnpaid(-9);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void m233() throws Exception {
        ChannelGame game = new ChannelGame("m233");
        assertTrue(game.adapter() instanceof m233Sdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    /** ewan's logout is an account switch: JS hears 201, then the switched-to account is logged in. */
    @Test
    public void yiwan() throws Exception {
        ChannelGame game = new ChannelGame("yiwan");
        assertTrue(game.adapter() instanceof YiWanSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        // The uid is kept before logout to check that the switch lands on another account.
        String first = game.uid;
        // An ewan logout answers 201, and a second login follows without loginChannel.
        game.logsOut(201);
        game.loggedInAtBackend();
        // The switched-to account has a different uid than the first.
        assertNotEquals(first, game.uid);
        game.exitConfirmed();
    }

    @Test
    public void oppo() throws Exception {
        ChannelGame game = new ChannelGame("oppo");
        assertTrue(game.adapter() instanceof OppoSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void meizuAlone() throws Exception {
        ChannelGame game = new ChannelGame("meizu_alone");
        assertTrue(game.adapter() instanceof MeiZuSdkAlone);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    /** Meizu online signs the order with a create time the adapter reads from the passback: the game passes a time there. */
    @Test
    public void meizuOnline() throws Exception {
        ChannelGame game = new ChannelGame("meizu_online");
        assertTrue(game.adapter() instanceof MeiZuSdkOnline);
        game.logsInAtBackend();
        // The create time travels as the passback because the adapter signs the order with it.
        String createTime = String.valueOf(System.currentTimeMillis());
        OGSDKUtils.recharge(0, "p1", createTime, game.uid);
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-8,"));
        BackendState.Order order = game.lastOrder();
        // The backend stores the passback exactly as given, and the order stays unpaid at status
        // 0.
        assertEquals(createTime, order.passback);
        assertEquals(0, order.status);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void huosu57k() throws Exception {
        ChannelGame game = new ChannelGame("huosu_57k");
        assertTrue(game.adapter() instanceof HuoSu_57kSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void bianwanjia() throws Exception {
        ChannelGame game = new ChannelGame("bianwanjia");
        assertTrue(game.adapter() instanceof BianWanJiaSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void dangle() throws Exception {
        ChannelGame game = new ChannelGame("dangle");
        assertTrue(game.adapter() instanceof DangLeSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    /**
     * HMS signs in on a screen of its own whose activity result comes back to the game; in China the
     * cashier's payment data must verify against the game's public key: unverified, no cashier opens
     * and the order stays unanswered.
     */
    @Test
    public void huawei() throws Exception {
        // In China the HMS cashier needs payment data that verifies against the game's public key.
        ChannelGame game = new ChannelGame("huawei");
        assertTrue(game.adapter() instanceof HuaWeiSdk);
        signsInOnItsScreen(game);
        // This counts the lines before the pay, so only answers after it are searched.
        int lines = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        game.startsPay();
        GameHost.pump(500);
        // This drains every activity started for result. None may be the IAP cashier, because
        // unverified data opens no cashier.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(game.activity).getNextStartedActivityForResult()) != null; ) {
            assertFalse(String.valueOf(started.intent.getComponent()).contains("IapCashierActivity"));
        }
        // With no cashier, the order gets no pay answer at all, not even a failure.
        assertFalse(Cocos2dxJavascriptJavaBridge.getEvaluated().subList(lines, Cocos2dxJavascriptJavaBridge.getEvaluated().size())
                .toString().contains("onRechargeCallback("));
        game.logsOut(200);
        game.exitLeftToGame();
    }

    /** Abroad, sign-in and the cashier are screens of their own whose activity results come back to the game. */
    @Test
    public void huaweiAbroad() throws Exception {
        ChannelGame game = new ChannelGame("huawei_abroad");
        assertTrue(game.adapter() instanceof HuaWeiAbroad);
        signsInOnItsScreen(game);
        // Abroad the cashier is a started screen, and answering it gives -8.
        game.startsPay();
        game.answerStartedScreen();
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-8,"));
        // After the -8 answer the last order is still at status 0, unpaid.
        assertEquals(0, game.lastOrder().status);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    /**
     * Sign-in opens HMS's own screen. Its result is answered, then the backend login is checked.
     */
    private static void signsInOnItsScreen(ChannelGame game) throws Exception {
        OGSDKUtils.loginChannel();
        game.answerStartedScreen();
        game.loggedInAtBackend();
    }
}
