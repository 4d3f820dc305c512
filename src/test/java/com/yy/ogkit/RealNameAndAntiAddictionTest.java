/*
 * Robolectric tests that log a guest in, fill RealNameDialog with a name and an ID, and check what
 * follows. For an adult they check the adult flags and the realName the next login reports. For a
 * minor they check the warning sent to JS, the offline AlertDialog and the code handed to the
 * host's listener. The time of day is set by moving the JVM's default zone with localHour, and
 * restoreZone puts it back after each test. Play time passes by idling Robolectric's main looper,
 * so timers posted there fire without real waiting.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.elrevan.ElrevanSDK;
import com.elrevan.realname.RealNameDialog;
import com.elrevan.realname.RealNameUtils;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The real-name check a new account meets after login on the own UI, and the play-time rules
 * (com.elrevan.addiction.d) a real-named minor then plays under.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
@LazyApplication(LazyLoad.ON)
public class RealNameAndAntiAddictionTest {

    /**
     * Both are 18-digit IDs whose embedded birth dates make one holder an adult and the other a
     * minor. The tests rely on the server accepting both.
     */
    static final String ADULT = "110101199003070011";
    static final String MINOR = "110101201503070026";

    /**
     * Read when JUnit creates the instance for a test, before localHour runs, so restoreZone
     * brings back the zone the test began with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Puts the JVM's clock zone where the hour of day is the given one (the rules read the local hour). */
    static void localHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Adding 24 before and after the modulo keeps the offset within 0..23 even when hour is
        // below the UTC hour. Offsets over 14 become negative, staying within -12..+14. Example:
        // hour 23 at UTC 3 gives 20, which becomes GMT-04:00, and 3 minus 4 is 23 locally. Hour 12
        // at UTC 3 gives GMT+09:00.
        int offset = ((hour - utc) % 24 + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
    }

    /** A guest logs in; the new account is asked for its real name. */
    static JSONObject guestAskedForRealName() throws Exception {
        // Pumps 300 ms so the dialog shown after login is up before the check.
        AccountJobsTest.start();
        JSONObject user = AccountJobsTest.guest();
        GameHost.pump(300);
        assertTrue(AccountJobsTest.shown(RealNameDialog.class).isShowing());
        return user;
    }

    /**
     * Fills the fields without submitting, so a test can check whether the button accepts the ID.
     */
    static RealNameDialog enter(String id) {
        RealNameDialog dialog = AccountJobsTest.shown(RealNameDialog.class);
        ((EditText) dialog.findViewById(R.id.ws_real_name_edt)).setText("张三");
        ((EditText) dialog.findViewById(R.id.ws_real_id_edt)).setText(id);
        return dialog;
    }

    static RealNameDialog submit(String id) {
        RealNameDialog dialog = enter(id);
        // Fails the test at once if the dialog already rejects the ID, before any server call.
        assertTrue(dialog.findViewById(R.id.ws_real_renzheng_btn).isClickable());
        dialog.findViewById(R.id.ws_real_renzheng_btn).performClick();
        // The 500 ms pump lets the server's verdict arrive and the dialog react to it.
        GameHost.pump(500);
        return dialog;
    }

    /**
     * Scans all JS evaluated so far without waiting. Unlike awaitJs, it can therefore prove that a
     * call never came.
     */
    static boolean sentToJs(String text) {
        for (String line : Cocos2dxJavascriptJavaBridge.getEvaluated()) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static int todaysLimitMinutes() {
        // Read in the default zone, so it follows localHour. Saturday and Sunday give 180 minutes,
        // other days 90.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? 180 : 90;
    }

    @Test
    public void realNameTakesAWellFormedIdTheServerAcceptsAndAnAdultPlaysEvenAtNight() throws Exception {
        localHour(23);
        JSONObject user = guestAskedForRealName();
        // With one digit short, the button stays unclickable.
        assertFalse("17 digits is no ID", enter("11010119900307001").findViewById(R.id.ws_real_renzheng_btn).isClickable());
        // Only the last digit differs from ADULT. submit still clicks, and the server's refusal
        // keeps the dialog up.
        assertTrue("the server refuses a wrong check digit: the dialog stays", submit("110101199003070012").isShowing());

        RealNameDialog dialog = submit(ADULT);
        assertFalse(dialog.isShowing());
        assertTrue(RealNameUtils.getInstance().isAdult());
        assertTrue(ThirdBaseInit.getBase().isAdult);
        assertTrue("no play-time stop", ShadowAlertDialog.getLatestAlertDialog() == null);
        // A fresh auto-login with the same token must report the real-name result stored for the
        // account.
        OGSDKUtils.autoLogin(user.getString("token"));
        JSONObject realName = new JSONObject(AccountJobsTest.loggedIn().getString("realName"));
        assertTrue(realName.getBoolean("isReal"));
        assertEquals(1, realName.getInt("isAdult"));
    }

    @Test
    public void aMinorIsWarnedAheadAsAskedAndSentOfflineWhenTheDaysTimeIsUsed() throws Exception {
        // Noon leaves the whole limit, plus the margins used here, before 22:00. So only the time
        // limit can stop the minor.
        localHour(12);
        guestAskedForRealName();
        // 3 lies outside the accepted 5 to 30 minutes and is ignored, while 10 sets the warning
        // lead.
        OGSDKUtils.setAntiAddictionData(3);
        OGSDKUtils.setAntiAddictionData(10);
        submit(MINOR);
        assertFalse("a minor", ThirdBaseInit.getBase().isAdult);
        int limit = todaysLimitMinutes();

        // Traced on a weekday: 78 minutes give no tip, 80 bring the 10-minute tip, and 90 end the
        // play time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(limit - 12));
        assertFalse(sentToJs("onAntiAddictionTipCallback("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(GameHost.awaitJs("onAntiAddictionTipCallback(").contains("onAntiAddictionTipCallback(10)"));
        assertFalse("5..30 minutes only", sentToJs("onAntiAddictionTipCallback(3)"));
        // The tip goes to JS only, so no dialog is up yet.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());
        assertTrue(shadowOf(offline).getMessage().toString().contains("游戏时长已用完"));
    }

    @Test
    public void aMinorIsSentOfflineAtNightAndTheHostHearsItMustEndTheGame() throws Exception {
        // 23:00 falls in the night span, so the minor is stopped right after submitting.
        localHour(23);
        guestAskedForRealName();
        final List<Integer> codes = new ArrayList<>();
        // The listener is registered before submit, so it receives the code sent when the offline
        // dialog is confirmed.
        ElrevanSDK.getInstance().elreVanAntiAddiction(AppActivity.getInstance(), r -> codes.add(r.code));
        submit(MINOR);

        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offline.isShowing());
        assertTrue(shadowOf(offline).getMessage().toString().contains("22时至次日8时"));
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHost.pump(100);
        // 109 is the code by which, as the test's name puts it, the host hears it must end the
        // game.
        assertEquals(109, (int) codes.get(0));
    }

    @Test
    public void aMinorWhoLogsOutIsNoLongerTimed() throws Exception {
        localHour(12);
        guestAskedForRealName();
        submit(MINOR);
        // Logging out must cancel the pending play-time timers.
        OGSDKUtils.logout();
        GameHost.awaitJs("onLogoutCallback(200,");
        // Idles five minutes past the day's limit, and no offline dialog may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(todaysLimitMinutes() + 5));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }
}
