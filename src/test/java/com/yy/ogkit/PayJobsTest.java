/*
 * Robolectric tests of the pay flow as the game drives it through OGSDKUtils, checked against the
 * fake backend's orders and the dialogs Robolectric records as shown. Each test first logs in a
 * fresh guest with guest(), which sets the uid field. shopAndRecharge reads that uid, fetches the
 * shop data and only then calls recharge. The helpers payDialog, text and lastOrder read back the
 * showing pay dialog, a view's text and the user's last backend order. Prices on orders and in
 * shop data are in cents: 600 matches the ¥ 6.00 shown for p1.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elrevan.paysdk.ui.PayDialog;
import com.elrevan.realname.RealNameDialog;
import com.elrevan.tip.TipTextDialog;
import com.elrevan.utils.WSOrderUtils;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkbackend.BackendState;

/**
 * The pay jobs of the SDK's own UI (channel elrevan) as the game drives them: shop data, the pay dialog
 * and its ways to pay, coupons, the recharge record and the minor's pay limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class PayJobsTest {

    /**
     * Each test sets this from guest() before calling shopAndRecharge. JUnit makes a new instance
     * per test method, so the value never carries over between tests.
     */
    private String uid;

    /** Starts the game and logs a guest in; the guest's user id. */
    static String guest() throws Exception {
        // Unlike GameJobsTest.guest, this method also starts the game and pumps after the login.
        // Dialogs raised by the login, such as the coupon tip and the real-name request, are
        // therefore showing when it returns.
        GameHost.startGame();
        OGSDKUtils.loginGuest();
        String uid = new JSONObject(GameHost.decoded(GameHost.awaitJs("onLoginCallback(200,"))
                .replaceFirst("^.*onLoginCallback\\(200,'", "").replaceFirst("'\\);$", "")).getString("weuser_id");
        GameHost.pump(300);
        return uid;
    }

    /** The game opens its shop first, then pays for one of its products. */
    private PayDialog shopAndRecharge(String productId) {
        // The shop data callback is awaited before recharge, so the game's call order is kept.
        OGSDKUtils.getShopData(uid);
        GameHost.awaitJs("onGetShopDataCallback(200,");
        // The "ext-" string is the passback; the WeChat test finds it stored on the order.
        OGSDKUtils.recharge(2, productId, "ext-" + productId, uid);
        GameHost.pump(800);
        // Returns null when no pay dialog is showing, which the minor-refusal test relies on.
        return payDialog();
    }

    static PayDialog payDialog() {
        // Walks every dialog Robolectric has seen shown and returns the first PayDialog that is
        // still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PayDialog && d.isShowing()) {
                return (PayDialog) d;
            }
        }
        return null;
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static BackendState.Order lastOrder(String uid) {
        // All orders are walked and the last match kept, so "last" means last in the map's
        // iteration order. Returns null when the user has no order.
        BackendState.Order last = null;
        for (BackendState.Order o : GameHost.backend().orders.values()) {
            if (uid.equals(o.userId)) {
                last = o;
            }
        }
        return last;
    }

    private static void backKey(Dialog d) {
        // A down event and then an up event make one full back press; the pump lets the dialog
        // finish handling it.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        GameHost.pump(200);
    }

    @Test
    public void shopDataBringsTheProductsToTheGame() throws Exception {
        uid = guest();
        OGSDKUtils.getShopData(uid);
        // The same prefix and suffix stripping as in guest() turns the callback line into bare
        // JSON.
        JSONArray products = new JSONObject(GameHost.decoded(GameHost.awaitJs("onGetShopDataCallback(200,"))
                .replaceFirst("^.*onGetShopDataCallback\\(200,'", "").replaceFirst("'\\);$", "")).getJSONArray("productList");
        assertEquals(3, products.length());
        assertEquals("p1", products.getJSONObject(0).getString("productid"));
        assertEquals("60钻石", products.getJSONObject(0).getString("product_name"));
        assertEquals(600, products.getJSONObject(0).getInt("product_price"));
    }

    @Test
    public void rechargeShowsTheProductWithBothWaysAndTheBestCoupon() throws Exception {
        uid = guest();
        PayDialog dialog = shopAndRecharge("p2");
        assertNotNull("the pay dialog is shown", dialog);
        // p2 costs ¥ 30.00. With the 5.00 coupon chosen, the pay button shows 30.00 - 5.00 =
        // 25.00.
        assertEquals("300钻石", text(dialog, R.id.wsPayPrudectName));
        assertEquals("¥ 30.00", text(dialog, R.id.wsPayPrudectPrice));
        assertEquals("微信支付", text(dialog, R.id.wsPayOneText));
        assertEquals("支付宝", text(dialog, R.id.wsPayTwoText));
        assertEquals("the larger of the two usable coupons", "-5.00元", text(dialog, R.id.wsPayCouponText2));
        assertEquals("¥ 25.00 去支付", text(dialog, R.id.wsPayGoBtn));
        assertNull("nothing is ordered before the player pays", lastOrder(uid));
    }

    @Test
    public void weChatWayOrdersUnpaidAndTellsThePlayerWeChatIsMissing() throws Exception {
        uid = guest();
        PayDialog dialog = shopAndRecharge("p1");
        // For p1 the first way is WeChat, which the order records as payMentType 1.
        dialog.findViewById(R.id.wsPayOneRL).performClick();
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        GameHost.pump(800);

        BackendState.Order order = lastOrder(uid);
        assertEquals(1, order.payMentType);
        assertEquals(0, order.status);
        assertEquals("c1", order.couponId);
        // 500 is p1's 600 minus coupon c1, so the order stores the discounted price in cents.
        assertEquals(500, order.price);
        assertEquals("ext-p1", order.passback);
        assertEquals("elrevan", order.channelId);
        assertEquals("您未安装微信客户端，请安装后支付", ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays for another way", dialog.isShowing());

        // The dialog closes only after the back key, and the game then gets -8 with the cancel
        // message.
        backKey(dialog);
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(-8,'支付取消')"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alipayWayOrdersUnpaidAndTheCancelLeavesTheDialogToTheUser() throws Exception {
        uid = guest();
        PayDialog dialog = shopAndRecharge("p3");
        // For p3, Alipay is the first way and no click is made, so the preselected way pays;
        // payMentType 2 confirms this.
        assertEquals("支付宝", text(dialog, R.id.wsPayOneText));
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        GameHost.pump(800);

        BackendState.Order order = lastOrder(uid);
        assertEquals(2, order.payMentType);
        assertEquals(0, order.status);
        assertEquals("p3", order.productId);
        // WSOrderUtils keeps the unpaid order id on the device, and pressing wsPayBack below
        // empties it again.
        assertTrue("the order waits for the lost-order check", WSOrderUtils.getOrder(AppActivity.getInstance()).contains(order.orderId));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.wsPayBack).performClick();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(-8,"));
        assertEquals("", WSOrderUtils.getOrder(AppActivity.getInstance()));
    }

    @Test
    public void paidAlipayAnswerReachesTheGame() throws Exception {
        uid = guest();
        PayDialog dialog = shopAndRecharge("p1");
        dialog.findViewById(R.id.wsPayTwoRL).performClick();
        // The string set here is what PayTask answers next; the callback below shows that the SDK
        // reads it as success.
        PayTask.nextResult = "resultStatus={9000};memo={};result={success=\"true\"}";
        dialog.findViewById(R.id.wsPayGoBtn).performClick();

        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(200,'支付宝支付成功')"));
        assertFalse(dialog.isShowing());
        assertEquals("the pending order is cleared", "", WSOrderUtils.getOrder(AppActivity.getInstance()));
        assertEquals("only the backend's notify would mark it paid", 0, lastOrder(uid).status);
    }

    @Test
    public void rechargeRecordListsTheUsersOrders() throws Exception {
        uid = guest();
        PayDialog dialog = shopAndRecharge("p3");
        // The order is created unpaid by the preselected way, and the record still lists it.
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        GameHost.pump(800);

        // Unlike the other callbacks, this one carries the JSON right after the opening paren with
        // no status code, so a different prefix is stripped.
        OGSDKUtils.getRechargeRecord(1, uid);
        JSONArray records = new JSONObject(GameHost.decoded(GameHost.awaitJs("onGetRechargeRecordCallback("))
                .replaceFirst("^.*onGetRechargeRecordCallback\\('", "").replaceFirst("'\\);$", "")).getJSONArray("records");
        assertEquals(1, records.length());
        assertEquals(lastOrder(uid).orderId, records.getJSONObject(0).getString("orderId"));
        assertEquals("月卡", records.getJSONObject(0).getString("productName"));
    }

    @Test
    public void couponTipGreetsTheNewPlayer() throws Exception {
        uid = guest();
        TipTextDialog tip = null;
        // The last showing TipTextDialog is kept. It comes from the guest login, before any pay
        // call.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipTextDialog && d.isShowing()) {
                tip = (TipTextDialog) d;
            }
        }
        assertNotNull(tip);
        // The guest gets two coupons, the same two that the pay dialog chooses between in the p2
        // test.
        assertTrue(text(tip, R.id.wsSdkTipTextData).contains("2张优惠券已放入您的账户"));
    }

    @Test
    public void minorUnderEightIsRefusedWithTheLimitTip() throws Exception {
        uid = guest();
        // Per the test name, the SDK classes the card number submitted here as under eight.
        realName("110101202201010014");
        // The limit tip takes the place of the pay dialog, so shopAndRecharge returns null.
        assertNull("no pay dialog for a refused minor", shopAndRecharge("p1"));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(tip).getMessage().toString().contains("未满8周岁"));
        // Confirming the tip is what sends -19 to the game; no order is created at any point.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(-19,"));
        assertNull(lastOrder(uid));
    }

    @Test
    public void minorWithinTheLimitGetsThePayDialog() throws Exception {
        uid = guest();
        // This card falls within the pay limit, so the pay dialog opens and shows p1's price.
        realName("110101201601010027");
        PayDialog dialog = shopAndRecharge("p1");
        assertNotNull(dialog);
        assertEquals("¥ 6.00", text(dialog, R.id.wsPayPrudectPrice));
    }

    private void realName(String card) {
        // The real-name request comes from the guest login, and the last showing one is the dialog
        // that gets filled.
        RealNameDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RealNameDialog && d.isShowing()) {
                dialog = (RealNameDialog) d;
            }
        }
        assertNotNull("the guest is asked for the real name", dialog);
        ((TextView) dialog.findViewById(R.id.ws_real_name_edt)).setText("张三");
        ((TextView) dialog.findViewById(R.id.ws_real_id_edt)).setText(card);
        // Submitting and pumping must close the dialog, and the test checks this before going on
        // to pay.
        dialog.findViewById(R.id.ws_real_renzheng_btn).performClick();
        GameHost.pump(800);
        assertFalse(dialog.isShowing());
    }
}
