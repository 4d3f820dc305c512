package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.elrevan.thirdsdk.aiyouxi.AiYouXiSdk;
import com.elrevan.thirdsdk.guopan.GuoPanSdk;
import com.elrevan.thirdsdk.liantong.LianTongSdk;
import com.elrevan.thirdsdk.migu.MiguSdk;
import com.elrevan.thirdsdk.qiqile.QiQiLeSdk;
import com.elrevan.thirdsdk.tencent.TencentAloneSDK;
import com.elrevan.thirdsdk.tencent.TencentOnlineSdk;
import com.elrevan.thirdsdk.vivo.VivoAloneSdk;
import com.elrevan.thirdsdk.vivo.VivoPayDialog;
import com.elrevan.thirdsdk.vivo.VivoSdk;
import com.tencent.ysdk.api.YSDKApi;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;
import com.yy.ogkit.OGSDKUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import sdkbackend.BackendState;

/**
 * The game on each channel from guopan to aiyouxi: the adapter ThirdBaseInit picks, the vendor's
 * sign-in logged in at the backend (or the game's own guest where the adapter has no sign-in), an
 * unpaid pay, logout and exit, as the game drives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsGuoPanToAiYouXiTest {

    @Test
    public void guopan() throws Exception {
        // The channel id picks the adapter, so the check on the next line fails if the id is
        // mapped to a different class.
        ChannelGame game = new ChannelGame("guopan");
        assertTrue(game.adapter() instanceof GuoPanSdk);
        game.logsInAtBackend();
        // The argument is the pay answer JS must hear for this channel. Most channels here expect
        // -8; a few expect -9 or -1.
        game.paysUnpaid(-8);
        game.logsOut(200);
        // Exit ends either as confirmed or as left to the game, depending on the adapter. Each
        // test uses the one its adapter gives.
        game.exitConfirmed();
    }

    /** YSDK's sign-in starts from the SDK's own choice of QQ or WeChat. */
    @Test
    public void yingyongbaoAlone() throws Exception {
        ChannelGame game = new ChannelGame("yingyongbao_alone");
        assertTrue(game.adapter() instanceof TencentAloneSDK);
        signsInWithQq(game);
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void yingyongbaoOnline() throws Exception {
        ChannelGame game = new ChannelGame("yingyongbao_online");
        assertTrue(game.adapter() instanceof TencentOnlineSdk);
        signsInWithQq(game);
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    /** Online, YSDK's "paid" reaches the game only as the backend's answer to the delivery notice, which it refuses here. */
    @Test
    public void yingyongbaoOnlinePaidAnswerWaitsForTheBackend() throws Exception {
        ChannelGame game = new ChannelGame("yingyongbao_online");
        signsInWithQq(game);
        YSDKApi.nextPayPaid = true;
        game.paysUnpaid(-1);
        game.logsOut(200); // YSDK keeps its sign-in record until logout: the next start would sign in automatically
    }

    /**
     * vivo_alone has no sign-in of its own (the game's guest pays) and pays through the SDK's own
     * dialog: the product, then the way to pay the user taps.
     */
    @Test
    public void vivoAlone() throws Exception {
        ChannelGame game = new ChannelGame("vivo_alone");
        assertTrue(game.adapter() instanceof VivoAloneSdk);
        // This adapter has no channel sign-in, so the game's guest login is the only way to get a
        // uid for the pay.
        OGSDKUtils.loginGuest();
        game.loggedIn();
        // The passback here is asserted unchanged on the stored order further down.
        OGSDKUtils.recharge(0, "p1", "ext-vivo_alone", game.uid);
        // Pumping lets the SDK's dialog appear before getLatestDialog reads it. Reading earlier
        // finds no dialog.
        GameHost.pump(500);
        VivoPayDialog dialog = (VivoPayDialog) ShadowDialog.getLatestDialog();
        assertEquals("60钻石", ((TextView) dialog.findViewById(R.id.tv_productName)).getText().toString());
        // The dialog is given focus before its pay ways are counted.
        dialog.onWindowFocusChanged(true);
        ViewGroup ways = (ViewGroup) dialog.findViewById(R.id.HS_Linerar);
        assertEquals(2, ways.getChildCount());
        // Tapping the first way answers -8, and the order stays at status 0, unpaid.
        ways.getChildAt(0).performClick();
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-8,"));
        BackendState.Order order = game.lastOrder();
        assertEquals("vivo_alone", order.channelId);
        assertEquals("ext-vivo_alone", order.passback);
        assertEquals(0, order.status);
        game.exitConfirmed();
    }

    @Test
    public void vivo() throws Exception {
        ChannelGame game = new ChannelGame("vivo");
        assertTrue(game.adapter() instanceof VivoSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    /** A paid order vivo still holds is asked for at sign-in: JS hears it paid, and it is confirmed to vivo. */
    @Test
    public void vivoMissedOrderIsAnsweredAtSignIn() throws Exception {
        // The missed order is queued before the game starts, so it is already waiting when sign-in
        // asks vivo for it.
        VivoUnionSDK.missedOrders.add(new OrderResultInfo("o-missed", "vivo_trans_missed"));
        ChannelGame game = new ChannelGame("vivo");
        OGSDKUtils.loginChannel();
        // JS hears the paid answer for the missed order before the backend login is checked.
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(200,"));
        game.loggedInAtBackend();
        // An empty list shows the missed order was confirmed back to vivo, so it is not answered
        // again at the next sign-in.
        assertTrue(VivoUnionSDK.missedOrders.isEmpty());
    }

    @Test
    public void qiqile() throws Exception {
        ChannelGame game = new ChannelGame("qiqile");
        assertTrue(game.adapter() instanceof QiQiLeSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    /** Migu billing has no sign-in: the game's guest pays by Migu. */
    @Test
    public void migu() throws Exception {
        ChannelGame game = new ChannelGame("migu");
        assertTrue(game.adapter() instanceof MiguSdk);
        OGSDKUtils.loginGuest();
        game.loggedIn();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void xiaowo() throws Exception {
        ChannelGame game = new ChannelGame("xiaowo");
        assertTrue(game.adapter() instanceof LianTongSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void aiyouxi() throws Exception {
        ChannelGame game = new ChannelGame("aiyouxi");
        assertTrue(game.adapter() instanceof AiYouXiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    /**
     * Shared by both YSDK channels. The pump gives YSDK's QQ/WeChat chooser time to show before
     * the QQ button is clicked.
     */
    private static void signsInWithQq(ChannelGame game) throws Exception {
        OGSDKUtils.loginChannel();
        GameHost.pump(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tencent_qq).performClick();
        game.loggedInAtBackend();
    }
}
