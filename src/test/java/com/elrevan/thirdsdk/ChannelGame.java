package com.elrevan.thirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elrevan.ElrevanSDK;
import com.yy.knife.GameHost;
import com.yy.ogkit.OGSDKUtils;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdkbackend.BackendState;

/** The game's steps on one channel, as JS drives them through OGSDKUtils, with what each must give back. */
final class ChannelGame {

    final String channel;
    final AppActivity activity;
    String uid;

    /** Starts the app on the channel (call first in a {@code @LazyApplication(LazyLoad.ON)} test). */
    ChannelGame(String channel) {
        this.channel = channel;
        GameHost.useChannel(channel);
        activity = GameHost.startGame();
    }

    BaseSdk adapter() {
        return ThirdBaseInit.getBase();
    }

    /** loginChannel: the vendor signs in, the adapter logs the account in at the backend as a channel user. */
    void logsInAtBackend() throws Exception {
        OGSDKUtils.loginChannel();
        loggedInAtBackend();
    }

    /** The login line JS got names the channel user the backend made (for a login the test drove itself). */
    void loggedInAtBackend() throws Exception {
        assertEquals(5, loggedIn().login_type);
    }

    /** The user in the JS login line, checked against the one the backend made for this channel. */
    BackendState.User loggedIn() throws Exception {
        String line = GameHost.awaitJs("onLoginCallback(");
        assertTrue(GameHost.decoded(line), line.contains("onLoginCallback(200,"));
        JSONObject user = loginUser(line);
        BackendState.User made = GameHost.backend().users.get(user.getString("weuser_id"));
        assertNotNull(made);
        assertEquals(made.token, user.getString("token"));
        assertEquals(channel, made.channelid);
        uid = made.weuser_id;
        return made;
    }

    /** The role is reported and p1 bought; the backend makes the order; JS hears the vendor's answer as the code. */
    BackendState.Order pays(int code) {
        startsPay();
        String line = GameHost.awaitJs("onRechargeCallback(");
        assertTrue(GameHost.decoded(line), line.contains("onRechargeCallback(" + code + ","));
        return lastOrder();
    }

    /** The role is reported and p1 bought; returns the order once the backend has made it. */
    BackendState.Order startsPay() {
        OGSDKUtils.reportThird("{\"role\":\"hero\",\"uid\":7,\"level\":3,\"coin\":50}");
        int orders = GameHost.backend().orders.size();
        String passback = "ext-" + channel;
        OGSDKUtils.recharge(0, "p1", passback, uid);
        for (int i = 0; i < 100 && GameHost.backend().orders.size() == orders; i++) {
            GameHost.pump(50);
        }
        BackendState.Order order = lastOrder();
        assertEquals(passback, order.passback);
        assertEquals("p1", order.productId);
        assertEquals(channel, order.channelId);
        return order;
    }

    /** Runs the screen the game opened for a result and hands its answer back (a permission request meanwhile is left). */
    void answerStartedScreen() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 200 && (started == null || started.intent.getComponent() == null); i++) {
            GameHost.pump(50);
            started = shadow.getNextStartedActivityForResult();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        shadow.receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** p1 bought before any role was reported: JS hears PayFail. */
    void paysBeforeRole() {
        OGSDKUtils.recharge(0, "p1", "ext-" + channel, uid);
        assertTrue(GameHost.awaitJs("onRechargeCallback(").contains("onRechargeCallback(-9,"));
    }

    /** An unpaid answer: JS hears the failure/cancel code and the order stays unpaid. */
    void paysUnpaid(int code) {
        assertEquals(0, pays(code).status);
    }

    void logsOut(int code) {
        OGSDKUtils.logout();
        assertTrue(GameHost.awaitJs("onLogoutCallback(").contains("onLogoutCallback(" + code + ","));
    }

    /** The vendor's exit is confirmed: the host's exit listener hears 200 (on which the game ends the process). */
    void exitConfirmed() {
        final List<Integer> codes = new ArrayList<>();
        ElrevanSDK.getInstance().elreVanExit(activity, r -> codes.add(r.code));
        GameHost.pump(300);
        assertEquals(Collections.singletonList(200), codes);
    }

    /** No vendor exit UI: the game is asked to show its own (100). */
    void exitLeftToGame() {
        OGSDKUtils.exitgame();
        GameHost.awaitJs("onExitQueryCallBack(100)");
    }

    BackendState.Order lastOrder() {
        BackendState.Order last = null;
        for (BackendState.Order o : GameHost.backend().orders.values()) {
            if (uid.equals(o.userId)) {
                last = o;
            }
        }
        assertNotNull("no order for " + uid, last);
        return last;
    }

    static JSONObject loginUser(String line) throws Exception {
        return new JSONObject(GameHost.decoded(line).replaceFirst("^.*onLoginCallback\\(-?\\d+,'", "").replaceFirst("'\\);$", ""));
    }
}
