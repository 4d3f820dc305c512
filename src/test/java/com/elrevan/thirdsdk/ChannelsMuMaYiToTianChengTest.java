/*
 * Runs eight tests, one for each channel, all with the same shape: start the game on the channel,
 * check the adapter ThirdBaseInit chose, log in at the backend, make an unpaid pay, log out with
 * 200, then exit. The channels differ only in the unpaid code JS hears (-8 or -9) and in whether
 * the vendor confirms the exit or the game is asked for its own exit UI. The adapter check uses
 * instanceof, so a subclass of the expected adapter also passes.
 */
package com.elrevan.thirdsdk;

import static org.junit.Assert.assertTrue;

import com.elrevan.thirdsdk.ali.AliUCAloneSdk;
import com.elrevan.thirdsdk.jinli.JinLiOnlineSdk;
import com.elrevan.thirdsdk.jinli.JinLiSdk;
import com.elrevan.thirdsdk.mumayi.MuMaYiSdk;
import com.elrevan.thirdsdk.pengyouwan.PengYouWanSdk;
import com.elrevan.thirdsdk.tiancheng.TianChengSdk;
import com.elrevan.thirdsdk.yingyonghui.YingYongHuiSdk;
import com.elrevan.thirdsdk.youyi.YouYiSdk;
import com.yy.knife.ChannelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The game on ali_uc_alone and on each channel from mumayi to tcyw (TianCheng): the adapter
 * ThirdBaseInit picks, the vendor's sign-in logged in at the backend, an unpaid pay, logout and exit,
 * as the game drives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChannelsMuMaYiToTianChengTest {

    @Test
    public void aliUcAlone() throws Exception {
        // The ChannelGame must be built before anything else, because its constructor selects the
        // channel and starts AppActivity, which the lazily loaded application needs first.
        ChannelGame game = new ChannelGame("ali_uc_alone");
        assertTrue(game.adapter() instanceof AliUCAloneSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void mumayi() throws Exception {
        ChannelGame game = new ChannelGame("mumayi");
        assertTrue(game.adapter() instanceof MuMaYiSdk);
        game.logsInAtBackend();
        // mumayi's unpaid answer reaches JS as -9. paysUnpaid also requires the backend order to
        // keep status 0.
        game.paysUnpaid(-9);
        game.logsOut(200);
        // No vendor exit UI here: exitLeftToGame waits for onExitQueryCallBack(100) instead of a
        // 200 on the host listener.
        game.exitLeftToGame();
    }

    @Test
    public void yingyonghui() throws Exception {
        ChannelGame game = new ChannelGame("yingyonghui");
        assertTrue(game.adapter() instanceof YingYongHuiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void pengyouwan() throws Exception {
        ChannelGame game = new ChannelGame("pengyouwan");
        assertTrue(game.adapter() instanceof PengYouWanSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        // pengyouwan confirms the exit through the vendor, so the host's exit listener must
        // receive exactly one code, 200, within the 300 ms pump.
        game.exitConfirmed();
    }

    @Test
    public void youyi() throws Exception {
        ChannelGame game = new ChannelGame("youyi");
        assertTrue(game.adapter() instanceof YouYiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitLeftToGame();
    }

    @Test
    public void jinli() throws Exception {
        ChannelGame game = new ChannelGame("jinli");
        assertTrue(game.adapter() instanceof JinLiSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-8);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void jinliOnline() throws Exception {
        ChannelGame game = new ChannelGame("jinli_online");
        assertTrue(game.adapter() instanceof JinLiOnlineSdk);
        game.logsInAtBackend();
        // Same channel family as jinli, but the online adapter answers the unpaid pay with -9
        // where jinli answers -8.
        game.paysUnpaid(-9);
        game.logsOut(200);
        game.exitConfirmed();
    }

    @Test
    public void tcyw() throws Exception {
        ChannelGame game = new ChannelGame("tcyw");
        assertTrue(game.adapter() instanceof TianChengSdk);
        game.logsInAtBackend();
        game.paysUnpaid(-9);
        game.logsOut(200);
        game.exitLeftToGame();
    }
}
