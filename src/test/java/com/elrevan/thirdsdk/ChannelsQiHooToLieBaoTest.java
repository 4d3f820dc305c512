/*
 * Runs the game on each channel id under Robolectric and checks that ThirdBaseInit picks the
 * expected adapter class. Each test then drives the same fixed order of steps through a
 * ChannelGame: backend login, an unpaid pay, logout and exit. ChannelApplication clears the
 * adapter, token and SDK singletons each time an Application is created, so one channel's adapter
 * does not carry into the next test. Most channels pass -8 to paysUnpaid and 200 to logsOut. The
 * m4399 tests pass -9 and 201. Exit ends either in exitConfirmed or exitLeftToGame, chosen per
 * channel.
 */
package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrevan.thirdsdk.ali.AliUCSdk;
import com.elrevan.thirdsdk.coolpad.KuPaiSdk;
import com.elrevan.thirdsdk.jianguo.JianGuoSdk;
import com.elrevan.thirdsdk.jifeng.JiFengSDK;
import com.elrevan.thirdsdk.jule_htc.JuLeSdk;
import com.elrevan.thirdsdk.leishen.LeiShenSdk;
import com.elrevan.thirdsdk.lenovo.LenovoAloneSDK;
import com.elrevan.thirdsdk.lenovo.lenovoThirdSdk;
import com.elrevan.thirdsdk.liebao.LieBaoSdk;
import com.elrevan.thirdsdk.m4399.m4399Sdk;
import com.elrevan.thirdsdk.qihoo.QiHooAloneSdk;
import com.elrevan.thirdsdk.qihoo.QiHooSdk360;
import com.elrevan.thirdsdk.xiaomi.XiaoMiSdk;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;
import com.yy.ogkit.OGSDKUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import cn.m4399.operate.OperateCenter;

/**
 * The game on each channel from qihoo360 to liebao (ali_uc_alone is in ChannelsMuMaYiToTianChengTest:
 * the UC stand-in keeps its event receivers for the JVM): the adapter ThirdBaseInit picks, the vendor's
 * sign-in logged in at the backend, an unpaid pay, logout and exit, as the game drives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsQiHooToLieBaoTest {

    @Test
    public void qihoo360() throws Exception {
        // The id given here must match the channel whose adapter class the next line expects; a
        // mismatch fails at the instanceof check before any login is tried.
        ChannelGame game = new ChannelGame("qihoo360");
        assertTrue(game.adapter() instanceof QiHooSdk360);
        // Pay, logout and exit all come after this login, so this step has to succeed first.
        game.logsInAtBackend();
        // The number differs per channel: -8 here and on most channels, -9 for m4399.
        game.paysUnpaid(-8);
        game.logsOut(200);
        // Of the channels in this class, jianguo, htc_jl and leishen end with exitLeftToGame; the
        // rest end with exitConfirmed.
        game.exitConfirmed();
    }

    @Test
    public void qihoo360Alone() throws Exception {
        ChannelGame game = new ChannelGame("qihoo360_alone");
        assertTrue(game.adapter() instanceof QiHooAloneSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void xiaomi() throws Exception {
        ChannelGame game = new ChannelGame("xiaomi");
        assertTrue(game.adapter() instanceof XiaoMiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void lenovo() throws Exception {
        ChannelGame game = new ChannelGame("lenovo");
        assertTrue(game.adapter() instanceof lenovoThirdSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void lenovoAlone() throws Exception {
        ChannelGame game = new ChannelGame("lenovo_alone");
        assertTrue(game.adapter() instanceof LenovoAloneSDK);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void jifeng() throws Exception {
        ChannelGame game = new ChannelGame("jifeng");
        assertTrue(game.adapter() instanceof JiFengSDK);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void jianguo() throws Exception {
        ChannelGame game = new ChannelGame("jianguo");
        assertTrue(game.adapter() instanceof JianGuoSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        // Unlike qihoo360 or xiaomi, this channel's exit is checked with exitLeftToGame.
        game.exitLeftToGame();
    }

    /** htc_jl has no vendor SDK: the SDK's own login dialog; a guest there is an htc_jl user. */
    @Test
    public void htcJl() throws Exception {
        ChannelGame game = new ChannelGame("htc_jl");
        assertTrue(game.adapter() instanceof JuLeSdk);
        // htc_jl does not go through logsInAtBackend; the test opens the SDK's login entry itself.
        OGSDKUtils.loginChannel();
        // Runs the main looper for at least 300 ms, so the login dialog is up before
        // getLatestDialog looks for it.
        GameHost.pump(300);
        // Clicking the tourist button on the latest dialog performs the guest sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.ws_login_main_tourist).performClick();
        // awaitJs only accepts a success line that arrives after its mark, and fails with
        // AssertionError after 10 s.
        JSONObject user = ChannelGame.loginUser(GameHost.awaitJs("onLoginCallback(200,"));
        // The backend keys users by weuser_id, so the user id from the callback finds the record
        // that holds the channel id it was created under.
        assertEquals("htc_jl", GameHost.backend().users.get(user.getString("weuser_id")).channelid);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void aliUc() throws Exception {
        ChannelGame game = new ChannelGame("ali_uc");
        assertTrue(game.adapter() instanceof AliUCSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void coolpad() throws Exception {
        ChannelGame game = new ChannelGame("coolpad");
        assertTrue(game.adapter() instanceof KuPaiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void m4399() throws Exception {
        ChannelGame game = new ChannelGame("m4399");
        assertTrue(game.adapter() instanceof m4399Sdk);
        game.logsInAtBackend();
        // m4399 passes -9 and 201 where the other channels here pass -8 and 200.
        game.paysUnpaid(-9);
        game.logsOut(201);
        game.exitConfirmed();
    }

    @Test
    public void leishen() throws Exception {
        ChannelGame game = new ChannelGame("leishen");
        assertTrue(game.adapter() instanceof LeiShenSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void liebao() throws Exception {
        ChannelGame game = new ChannelGame("liebao");
        assertTrue(game.adapter() instanceof LieBaoSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    /** 4399 does not take the vendor's "paid": it asks the backend (twice) whether the order is paid, and it is not. */
    @Test
    public void m4399PaidAnswerForAnUnpaidOrderIsAPayFailure() throws Exception {
        ChannelGame game = new ChannelGame("m4399");
        game.logsInAtBackend();
        // Set after login and before the pay, so the pay answer is switched to paid only for the
        // next pay.
        OperateCenter.nextPayPaid = true;
        // The expected code is still -9, the same one the plain m4399 test expects for an unpaid
        // order.
        game.paysUnpaid(-9);
    }
}
