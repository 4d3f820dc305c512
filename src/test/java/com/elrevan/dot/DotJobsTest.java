/*
 * Checks the dot messages the backend receives when the game starts and when it stops. Each test
 * records the backend's dot count first and reads only what arrives after it, so anything sent
 * earlier is ignored. The events helper polls, checks the envelope fields every dot must carry,
 * and flattens each dot's JSON events array into one ordered list.
 */
package com.elrevan.dot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The dots the game's start and stop send, as the backend stand-in receives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class DotJobsTest {

    /** The events of every dot/message the backend got since the given count, in order (waits up to 5 s for them). */
    private static List<JSONObject> events(int from, int expected) throws Exception {
        List<Map<String, String>> dots;
        // This loop breaks once the expected number of new dots exists or on the 51st snapshot, so
        // it waits at most 50 pumps of 100 ms. The final snapshot is used either way, even when it
        // is short.
        for (int i = 0; ; i++) {
            synchronized (GameHost.backend()) {
                dots = new ArrayList<>(GameHost.backend().dots);
            }
            if (dots.size() - from >= expected || i == 50) {
                break;
            }
            GameHost.pump(100);
        }
        List<JSONObject> events = new ArrayList<>();
        // Counts dots, not events: one dot can carry several events, so the caller asserts on the
        // flattened size.
        for (Map<String, String> dot : dots.subList(from, dots.size())) {
            assertEquals("100001", dot.get("appId"));
            assertEquals("com.yy.knife", dot.get("packageName"));
            assertTrue(dot.get("equipment"), dot.get("equipment").startsWith("uuid:"));
            JSONArray list = new JSONArray(dot.get("events"));
            for (int i = 0; i < list.length(); i++) {
                events.add(list.getJSONObject(i));
            }
        }
        return events;
    }

    @Test
    public void startSendsTheActivationDotAndStartsTheDotServiceWhichSendsItsStartup() throws Exception {
        int before = GameHost.backend().dots.size();
        GameHost.startGame();
        // Robolectric records started services without running them, so the test polls for the
        // start intent and then creates DotService itself to make it send its STARTUP dot.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        for (int i = 0; i < 50 && service == null; i++) {
            GameHost.pump(100); // started once the dot config came
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(DotService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DotService.class, service).create();

        // Expects exactly two events after the start: APP_ACTIVE from the start itself, then
        // STARTUP from the service.
        List<JSONObject> events = events(before, 2);
        assertEquals(2, events.size());
        JSONObject active = events.get(0);
        assertEquals("APP_ACTIVE", active.getString("eventCode"));
        assertEquals("APP激活", active.getString("data"));
        assertEquals("elrevan", active.getString("channel"));
        assertEquals("1.0.0", active.getString("gameVersion"));
        assertEquals("4.0.5", active.getString("sdkVersion"));
        assertEquals("STARTUP", events.get(1).getString("eventCode"));
        assertEquals("elrevan", events.get(1).getString("channel"));
    }

    @Test
    public void stopSendsTheExitDotAndTheTimePlayedSinceTheStart() throws Exception {
        int before = GameHost.backend().dots.size();
        // Built with a controller, unlike GameHost.startGame, which returns only the activity, so
        // the test can drive pause and stop.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("APP_ACTIVE", events(before, 1).get(0).getString("eventCode"));
        // Lets time pass after the start so the played time reported at stop can reach the
        // asserted minimum of 1.
        GameHost.pump(1000);
        // Both counts are taken again after the start, so only the dots and play-time records
        // caused by the stop are examined.
        before = GameHost.backend().dots.size();
        int times = GameHost.backend().gameTimes.size();
        game.pause().stop();

        List<JSONObject> events = events(before, 1);
        assertEquals(1, events.size());
        assertEquals("APP_STOP", events.get(0).getString("eventCode"));
        assertEquals("APP退出", events.get(0).getString("data"));
        GameHost.pump(300);
        assertEquals(times + 1, GameHost.backend().gameTimes.size());
        // Reads the record at index times, the first one added after the stop, and takes the first
        // entry of its gameTimes array.
        JSONObject played = new JSONArray(GameHost.backend().gameTimes.get(times).get("gameTimes")).getJSONObject(0);
        assertEquals("elrevan", played.getString("channel"));
        long online = played.getLong("onlineTime");
        assertTrue("the time since the start, not since 1970: " + online, online >= 1 && online < 60);
    }
}
