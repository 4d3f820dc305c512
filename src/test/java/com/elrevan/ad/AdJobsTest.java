/*
 * Drives ad flows through OGSDKUtils the way the game's JS would, after GameHost starts the app.
 * It checks two outputs: the JS lines the SDK emits, awaited one at a time through
 * GameHost.awaitJs, and the ad reports the backend collected. The reports and ready helpers poll
 * by pumping GameHost in 100 ms steps, so every wait is bounded and a timeout shows up as an
 * assertion failure rather than a hang.
 */
package com.elrevan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrevan.ElrevanSDK;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.ogkit.OGSDKUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The ad jobs as the game drives them: the config the app fetched at start (backend.json's "ads":
 * reward_1 is a reward video position, splash_1 a splash position, both served by the own ad SDK).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class AdJobsTest {

    /**
     * Prefix of each expected ad callback line. A test appends the code and the closing
     * characters, so code 105 gives the full line ending in {"code":"105"}');.
     */
    private static final String AD = "window.SDKManager.getInstance().onADResultDataCallback(0,'{\"code\":\"";

    /** The ad reports the backend got for this uid, by adtype (waits up to 5 s for the expected count). */
    private static Map<String, Map<String, String>> reports(String uid, int expected) {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        // Always pumps at least three rounds, so an expected count of 0 still gives late reports
        // time to arrive. Otherwise it stops once the expected number of adtypes is present, or
        // after 50 rounds (about 5 s). Results are keyed by adtype in a TreeMap, so a later report
        // of the same type replaces the earlier one and keySet prints in sorted order, e.g. [1, 2,
        // 4].
        for (int i = 0; i < 50 && (i < 3 || byType.size() < expected); i++) {
            GameHost.pump(100);
            List<Map<String, String>> all;
            // The list is copied while the backend object's monitor is held, so the filtering
            // below works on a snapshot instead of the shared list.
            synchronized (GameHost.backend()) {
                all = new ArrayList<>(GameHost.backend().adBehaviors);
            }
            for (Map<String, String> r : all) {
                if (uid.equals(r.get("uid"))) {
                    byType.put(r.get("adtype"), r);
                }
            }
        }
        return byType;
    }

    /** The game asks until the position's video is ready (the config and the first load come after start). */
    private static boolean ready(String pos) {
        long end = System.currentTimeMillis() + 10000;
        while (!OGSDKUtils.isADReady(pos) && System.currentTimeMillis() < end) {
            GameHost.pump(100);
        }
        // Checked once more after the loop, so a 10 s timeout returns false and the caller's
        // assertTrue fails.
        return OGSDKUtils.isADReady(pos);
    }

    @Test
    public void rewardVideoShownTellsJsShowCompleteCloseAndReportsEachToTheBackend() {
        GameHost.startGame();
        assertTrue(ready("reward_1"));
        OGSDKUtils.showAD("reward_1", "20000001", "gold-x2");
        // The three callbacks must arrive in this order: 105, then 102, then 104.
        assertEquals(AD + "105\"}');", GameHost.awaitJs("onADResultDataCallback("));
        assertEquals(AD + "102\"}');", GameHost.awaitJs("onADResultDataCallback("));
        assertEquals(AD + "104\"}');", GameHost.awaitJs("onADResultDataCallback("));

        Map<String, Map<String, String>> reports = reports("20000001", 3);
        assertEquals("start, play, close", "[1, 2, 4]", reports.keySet().toString());
        // Every report must carry the uuid of the adtype 1 report, which ties all three to this
        // one showing.
        String uuid = reports.get("1").get("uuid");
        assertEquals(32, uuid.length());
        for (Map<String, String> r : reports.values()) {
            assertEquals("reward_1", r.get("ws_advertise_id"));
            assertEquals("gold-x2", r.get("extra"));
            assertEquals(uuid, r.get("uuid"));
            assertEquals("elrevan", r.get("channelId"));
        }
    }

    @Test
    public void readyOnlyForALoadedRewardPositionAndAShownVideoIsLoadedAgainWhenAsked() {
        GameHost.startGame();
        assertTrue(ready("reward_1"));
        assertFalse("a splash position has no reward video", OGSDKUtils.isADReady("splash_1"));
        assertFalse(OGSDKUtils.isADReady("no_such_pos"));

        OGSDKUtils.showAD("reward_1", "20000002", "");
        // Waits for code 104 so that the readiness check below runs after the video has closed.
        GameHost.awaitJs("\"104\"");
        assertFalse("the shown video is used up", OGSDKUtils.isADReady("reward_1"));
        GameHost.pump(200);
        assertTrue("asking started a new load", OGSDKUtils.isADReady("reward_1"));
    }

    @Test
    public void showingAnUnknownOrSplashPositionTellsJsTheAdFailedAndReportsNothing() {
        GameHost.startGame();
        OGSDKUtils.showAD("no_such_pos", "20000003", "e");
        assertEquals(AD + "-14\"}');", GameHost.awaitJs("onADResultDataCallback("));
        OGSDKUtils.showAD("splash_1", "20000003", "e");
        assertEquals(AD + "-14\"}');", GameHost.awaitJs("onADResultDataCallback("));
        // An expected count of 0 makes reports pump only its minimum three rounds before the
        // emptiness check.
        assertTrue(reports("20000003", 0).isEmpty());
    }

    @Test
    public void splashAdShowsAndClosesThroughTheHostsListenerAndAnUnknownPositionIsAnError() {
        AppActivity activity = GameHost.startGame();
        final List<String> events = new ArrayList<>();
        ElreVanAdListener.SplashAdListener listener = new ElreVanAdListener.SplashAdListener() {
            public void onSplashClicked() {
                events.add("clicked");
            }

            public void onSplashDismissed() {
                events.add("dismissed");
            }

            public void onSplashShow() {
                events.add("show");
            }

            public void onError(int code, String msg) {
                events.add(code + " " + msg);
            }
        };
        ElrevanSDK.getInstance().SplashAdShow(activity, "splash_1", listener);
        // Waits up to 100 rounds for two events; show and dismissed must be the only ones, and in
        // that order.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            GameHost.pump(100); // asked before the ad config came, it waits for it
        }
        assertEquals("[show, dismissed]", events.toString());

        events.clear();
        ElrevanSDK.getInstance().SplashAdShow(activity, "no_such_pos", listener);
        GameHost.pump(300);
        assertEquals("[-1 广告位id错误]", events.toString());
    }

    @Test
    public void isPayAsksTheBackendForTheUserOfTheLastAdAndAnUnpaidUserGetsNoPay() {
        AppActivity activity = GameHost.startGame();
        assertTrue(ready("reward_1"));
        OGSDKUtils.showAD("reward_1", "20000004", "");
        GameHost.awaitJs("\"104\"");
        final List<Integer> codes = new ArrayList<>();
        // The lambda records only the result code, so the assertion sees one entry per callback.
        ElrevanSDK.getInstance().elreVanAdIsPay(activity, "reward_1", r -> codes.add(r.code));
        GameHost.pump(500);
        assertEquals("[206]", codes.toString());
    }
}
