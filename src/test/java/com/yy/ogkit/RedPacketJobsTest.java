/*
 * Tests the red-packet jobs OGSDKUtils exposes to JS against the backend state that GameHost
 * keeps: the binding query, the exchange record list and the withdrawal dialog sendWXRedPackge
 * opens. Each test starts the game, creates a guest through GameJobsTest.guest() for a uid, and
 * either writes a binding straight into backend state or drives the dialog by clicking its views.
 * Each click is followed by a 1000 ms pump so the backend reply has arrived before the next
 * assertion. Results are checked in the JS callback lines and in the backend's redPacketRecords
 * list, read from its end.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class RedPacketJobsTest {

    @Test
    public void getHasBindWXTellsWhatTheUserHasBound() throws Exception {
        GameHost.startGame();
        // The guest's login JSON carries weuser_id, which serves as the user id for every
        // red-packet call below.
        String uid = GameJobsTest.guest().getString("weuser_id");
        // The binding is stored before the query, so the answer must report WeChat as bound and
        // Alipay as not bound, in exactly this JSON text.
        bindWeChat(uid);
        OGSDKUtils.getHasBindWX(uid);
        String line = GameHost.awaitJs("onHasBindWXCallBack(");
        assertTrue(line, line.contains("onHasBindWXCallBack(200,'{\"wechatBound\":true,\"alipayBound\":false}')"));
    }

    @Test
    public void sendWXRedPackgeWithoutUserOpensNothing() {
        GameHost.startGame();
        // An empty userId stops the job with a toast. getLatestDialog may be null when no dialog
        // was ever made, so the assertion accepts either null or a dialog that is not showing.
        OGSDKUtils.sendWXRedPackge("k", "v", "", 300, "nick", "token");
        GameHost.pump(200);
        assertEquals("请传入userId", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getWXExchangeRecordListsTheUsersWithdrawals() throws Exception {
        GameHost.startGame();
        String uid = GameJobsTest.guest().getString("weuser_id");
        // The withdrawal is made in the same test, so page 1 of the record list must start with
        // that user's record and its cash of 500.
        withdrawToAlipay(uid, "ali@example.com", 500);
        OGSDKUtils.getWXExchangeRecord(uid, 1);
        String line = GameHost.awaitJs("onGetWXExchangeRecordCallback(");
        assertTrue(line, line.startsWith("window.SDKManager.getInstance().onGetWXExchangeRecordCallback(200,'{\"records\":[{\"user_id\":\"" + uid + "\",\"cash\":500"));
    }

    @Test
    public void sendWXRedPackgeToANewAlipayAccountPaysItOut() throws Exception {
        GameHost.startGame();
        String uid = GameJobsTest.guest().getString("weuser_id");
        withdrawToAlipay(uid, "ali@example.com", 300);
        assertTrue(GameHost.awaitJs("onGetWXSendRedPackgeCallback(").contains("onGetWXSendRedPackgeCallback(200,"));
        Map<String, Object> record = lastRecord();
        assertEquals(uid, record.get("user_id"));
        // The Alipay path stores type "2" as a string. Cash is compared as the boxed Integer 300,
        // so a Long or String value in the record would fail.
        assertEquals("2", record.get("redpackettype"));
        assertEquals("ali@example.com", record.get("account"));
        assertEquals(300, record.get("cash"));
    }

    @Test
    public void unboundWeChatShowsTheStepsAndClosingTheFirstScreenAnswersMinusOne() throws Exception {
        GameHost.startGame();
        String uid = GameJobsTest.guest().getString("weuser_id");
        // An unbound user sees the choice screen first. Choosing WeChat shows its steps and the
        // user's id, the first close goes back to the choice screen, and only the second close
        // dismisses the dialog and answers -1.
        Dialog dialog = openRedPacket(uid, 300);
        assertEquals("选择提现方式", text(dialog, R.id.redPacketTitle));
        click(dialog, R.id.redPacketWX);
        assertTrue(shown(dialog, R.id.redPacketWx));
        assertEquals("ID:" + uid, text(dialog, R.id.redPacketUserId));
        click(dialog, R.id.redPacketColse);
        assertTrue("back on the first screen", shown(dialog, R.id.red_bottom_one));
        click(dialog, R.id.redPacketColse);
        assertFalse(dialog.isShowing());
        assertTrue(GameHost.awaitJs("onGetWXSendRedPackgeCallback(").contains("onGetWXSendRedPackgeCallback(-1,"));

        dialog = openRedPacket(uid, 300);
        // Pressing back on a fresh dialog must close it with the same -1 answer.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertTrue("back answers as closing does", GameHost.awaitJs("onGetWXSendRedPackgeCallback(").contains("onGetWXSendRedPackgeCallback(-1,"));
    }

    @Test
    public void boundWeChatPaysToItsAccountAndAlipayAfterwardsToTheTypedOne() throws Exception {
        GameHost.startGame();
        String uid = GameJobsTest.guest().getString("weuser_id");
        bindWeChat(uid);
        Dialog dialog = openRedPacket(uid, 200);
        click(dialog, R.id.redPacketWX);
        // With a binding, choosing WeChat shows the bound nickname from the backend entry. Closing
        // that panel returns to the first screen with the panel hidden.
        assertEquals("wx-nick", text(dialog, R.id.redPacketTipText2));
        click(dialog, R.id.redPacketTipColse);
        assertTrue(shown(dialog, R.id.red_bottom_one));
        assertFalse("the bound-account panel is gone from the first screen", shown(dialog, R.id.redPacketTipLL));

        // Even with WeChat bound, the Alipay path pays to the typed account, as the record's
        // account field shows.
        click(dialog, R.id.redPacketAli);
        ((EditText) dialog.findViewById(R.id.redPacketAliEdt)).setText("ali@example.com");
        click(dialog, R.id.redPacketAliBtn);
        click(dialog, R.id.recPacketTipBtnOk);
        assertTrue(GameHost.awaitJs("onGetWXSendRedPackgeCallback(").contains("onGetWXSendRedPackgeCallback(200,"));
        assertEquals("the typed Alipay account, not the WeChat one", "ali@example.com", lastRecord().get("account"));

        dialog = openRedPacket(uid, 200);
        // On a reopened dialog, WeChat then OK pays to the binding's third_account with type "1".
        click(dialog, R.id.redPacketWX);
        click(dialog, R.id.recPacketTipBtnOk);
        assertTrue(GameHost.awaitJs("onGetWXSendRedPackgeCallback(").contains("onGetWXSendRedPackgeCallback(200,"));
        assertEquals("o-wx-" + uid, lastRecord().get("account"));
        assertEquals("1", lastRecord().get("redpackettype"));
    }

    /** The WeChat binding the user makes through the official account, outside the app. */
    private static void bindWeChat(String uid) {
        // The WeChat path later reads this entry's nickname and third_account; a LinkedHashMap
        // keeps the inserted order.
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("nickname", "wx-nick");
        binding.put("third_account", "o-wx-" + uid);
        // The entry is keyed by the uid followed by "/1", as the backend state holds it.
        GameHost.backend().redPacketBindings.put(uid + "/1", binding);
    }

    private static Dialog openRedPacket(String uid, int cash) {
        OGSDKUtils.sendWXRedPackge("k", "v", uid, cash, "nick", "token");
        // The 200 ms pump lets the dialog appear. Asserting it is showing makes sure the clicks
        // that follow act on a live dialog.
        GameHost.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void withdrawToAlipay(String uid, String account, int cash) {
        Dialog dialog = openRedPacket(uid, cash);
        click(dialog, R.id.redPacketAli);
        ((EditText) dialog.findViewById(R.id.redPacketAliEdt)).setText(account);
        click(dialog, R.id.redPacketAliBtn);
        // Before confirming, the tip screen must echo the typed account, and OK must close the
        // dialog.
        assertEquals(account, text(dialog, R.id.redPacketTipText2));
        click(dialog, R.id.recPacketTipBtnOk);
        assertFalse(dialog.isShowing());
    }

    private static Map<String, Object> lastRecord() {
        List<Map<String, Object>> records = GameHost.backend().redPacketRecords;
        // Takes the newest entry. With no records, the index is -1 and get throws.
        return records.get(records.size() - 1);
    }

    /** Clicks the view, then waits for the backend answer its click asked for. */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        GameHost.pump(1000);
    }

    private static boolean shown(Dialog dialog, int id) {
        // isShown is false when the view or any ancestor is hidden, so it tells which screen of
        // the dialog is visible, not only the view's own visibility flag.
        return dialog.findViewById(id).isShown();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
