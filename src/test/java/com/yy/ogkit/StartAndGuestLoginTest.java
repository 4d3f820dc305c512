/*
 * Tests the game on its default elrevan channel: the application class, the adapter ThirdBaseInit
 * picks, and the four static callbacks BaseSdk holds once the game starts. It also checks that the
 * loading splash is removed after about two seconds and that a guest login returns the user the
 * backend made. Two refusal paths are covered: a login with an empty app id fails before any user
 * is created, and SDK calls made off the main thread return at once with a toast.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.login.LoginSdk;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sdkbackend.BackendState;

@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class StartAndGuestLoginTest {

    @Test
    public void appStartsOnItsOwnChannelWithTheLoadingSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ChannelApplication);
        AppActivity activity = GameHost.startGame();
        assertSame(activity, AppActivity.getInstance());
        assertTrue("elrevan gets the SDK's own UI", ThirdBaseInit.getBase() instanceof LoginSdk);
        assertNotNull(BaseSdk.elreVanLoginCallBack);
        assertNotNull(BaseSdk.elreVanLogoutCallBack);
        assertNotNull(BaseSdk.elreVanExitCallBack);
        assertNotNull(BaseSdk.elreVanPayCallBack);

        // The content view's first child is the game layout, and its first child must be the
        // splash. Idling the main looper for 3 s passes the 2 s removal delay.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup game = (ViewGroup) content.getChildAt(0);
        assertEquals(R.id.splash_rl, game.getChildAt(0).getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the splash is gone after 2 s", game.findViewById(R.id.splash_rl) == null);
        assertNotNull("the on-screen log stays", game.findViewById(R.id.log_layout));

        // A second AppActivity must lose its splash as well, so the removal is tied to each
        // activity rather than to the first one only.
        AppActivity again = GameHost.startGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("a game activity made again loses its splash too", again.findViewById(R.id.splash_rl) == null);
    }

    @Test
    public void guestLoginComesBackWithTheUserTheServerMade() throws Exception {
        GameHost.startGame();
        OGSDKUtils.loginGuest();
        // The decoded JS line is trimmed to the quoted JSON argument. The regex only matches a 200
        // answer in single quotes.
        JSONObject user = new JSONObject(GameHost.decoded(GameHost.awaitJs("onLoginCallback(200,"))
                .replaceFirst("^.*onLoginCallback\\(200,'", "").replaceFirst("'\\);$", ""));

        BackendState.User made = GameHost.backend().users.get(user.getString("weuser_id"));
        assertEquals(made.token, user.getString("token"));
        assertEquals(3, user.getInt("login_type"));
        assertEquals("elrevan", user.getString("channelid"));
    }

    @Test
    public void loginWithoutAppIdIsRefusedBeforeAnyRequest() {
        GameHost.startGame();
        // The user count is taken first. The app id is cleared on the shared init bean, so the
        // guest login must answer -1 and the backend must not gain a user.
        int users = GameHost.backend().users.size();
        ElrevanSDK.getInitBean().setApp_id("");
        OGSDKUtils.loginGuest();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onLoginCallback(")).contains("onLoginCallback(-1,"));
        assertEquals(users, GameHost.backend().users.size());
    }

    @Test
    public void loginAndPayShownOffTheMainThreadReturnAndAskForTheMainThread() throws Exception {
        final AppActivity activity = GameHost.startGame();
        // Login and pay are shown from a plain thread. Joining for at most 5 s proves the thread
        // is not held, and daemon mode keeps a stuck thread from blocking JVM exit. The toast
        // appears only after the main looper is pumped.
        Thread caller = new Thread(() -> {
            ElrevanSDK.getInstance().elreVanLoginShow(activity, null);
            ElrevanSDK.getInstance().elreVanPayShow(activity, new WSPayBeanRequest());
        });
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        assertFalse("the calling thread is not held", caller.isAlive());
        GameHost.pump(100);
        assertEquals("请在主线程中调用", ShadowToast.getTextOfLatestToast());
    }
}
