/*
 * Robolectric tests of the SDK's own recharge flow. Each test logs a fresh guest in through
 * PayJobsTest.guest, then either calls OGSDKUtils.recharge directly or clicks through the
 * PayDialog. It then checks the JS callback that GameHost captured, the dialog's views, or the
 * orders held by the fake backend. GameHost.pump runs the main looper for a span, so dialog and
 * backend work finish before a check. Refusals must leave no dialog and no order, a declined
 * coupon must leave the full price on the order, and each Alipay attempt must make its own order.
 */
package com.yy.ogkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elrevan.paysdk.ui.PayDialog;
import com.yy.knife.ChannelApplication;
import com.yy.knife.GameHost;
import com.yy.knife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdkbackend.BackendState;

/** The rules the SDK's own pay rests on: where a recharge goes, its error paths, the coupon choice, pay answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class PayRulesTest {

    /**
     * The guest each test logs in. countOrders compares against it, so a test must set it before
     * counting.
     */
    private String uid;

    @Test
    public void unknownOrEmptyProductAndEmptyUserAreAnsweredWithoutAnOrder() throws Exception {
        uid = PayJobsTest.guest();
        // p9 is expected to be an unknown product, and the empty product id below gets the same
        // 1009 answer. Each call is checked through the JS answer it sends, read after
        // GameHost.decoded.
        OGSDKUtils.recharge(2, "p9", "x", uid);
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(1009,'商品不存在')"));
        OGSDKUtils.recharge(2, "", "x", uid);
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(1009,'商品不存在')"));
        // A known product with an empty user id is refused with -1 instead.
        OGSDKUtils.recharge(2, "p1", "x", "");
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(-1,'用户id为空')"));
        // None of the three refusals opened the dialog or stored an order for the guest.
        assertNull(PayJobsTest.payDialog());
        assertNull(PayJobsTest.lastOrder(uid));
    }

    @Test
    public void withoutShopDataTheDialogAsksTheBackendForTheProduct() throws Exception {
        uid = PayJobsTest.guest();
        // No getShopData call came first, so the product's name and price can only come from the
        // dialog's own backend lookup. The 800 ms pump gives that lookup time to answer.
        OGSDKUtils.recharge(2, "p2", "x", uid);
        GameHost.pump(800);
        PayDialog dialog = PayJobsTest.payDialog();
        assertNotNull(dialog);
        assertEquals("300钻石", PayJobsTest.text(dialog, R.id.wsPayPrudectName));
        // The button shows the price in yuan with two decimals.
        assertEquals("¥ 25.00 去支付", PayJobsTest.text(dialog, R.id.wsPayGoBtn));
    }

    @Test
    public void unusableCouponsAreListedApartAndTheCouponCanBeDeclined() throws Exception {
        uid = PayJobsTest.guest();
        // Loads the shop data and waits for its 200 answer, so the dialog opens with the guest's
        // coupons.
        OGSDKUtils.getShopData(uid);
        GameHost.awaitJs("onGetShopDataCallback(200,");
        OGSDKUtils.recharge(2, "p1", "x", uid);
        GameHost.pump(800);
        PayDialog dialog = PayJobsTest.payDialog();
        // Opens the coupon list, whose coupon rows carry the coupon id as their tag.
        dialog.findViewById(R.id.wsPayCouponRL).performClick();
        ViewGroup list = (ViewGroup) dialog.findViewById(R.id.wsPayCouponList);
        assertEquals("the hidden no-coupon text, c1 (its minimum is the price), the divider, c2", 4, list.getChildCount());
        assertEquals("c1", list.getChildAt(1).getTag());
        // Child 2 is the divider, and its second child labels the coupons after it as unusable. So
        // c1 is offered and c2 is not.
        assertEquals("不可用优惠券", ((TextView) ((ViewGroup) list.getChildAt(2)).getChildAt(1)).getText().toString());
        assertEquals("c2", list.getChildAt(3).getTag());

        // Clicking the price declines the coupon: the full price returns and no coupon is named.
        dialog.findViewById(R.id.wsPayPrudectPrice).performClick();
        assertEquals("¥ 6.00 去支付", PayJobsTest.text(dialog, R.id.wsPayGoBtn));
        assertEquals("未选择优惠券", PayJobsTest.text(dialog, R.id.wsPayCouponText1));
        // Picks the option under wsPayTwoRL before paying.
        dialog.findViewById(R.id.wsPayTwoRL).performClick();
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        GameHost.pump(800);
        // The order price is in cents, so 6.00 on the button is 600 here.
        assertEquals(600, PayJobsTest.lastOrder(uid).price);
        // A missing coupon may be stored either as null or as an empty id.
        assertTrue(PayJobsTest.lastOrder(uid).couponId == null || PayJobsTest.lastOrder(uid).couponId.isEmpty());
    }

    @Test
    public void alipayWaitingKeepsTheDialogAndFailureClosesItWithAnAnswer() throws Exception {
        uid = PayJobsTest.guest();
        OGSDKUtils.recharge(2, "p3", "x", uid);
        GameHost.pump(800);
        PayDialog dialog = PayJobsTest.payDialog();
        // PayTask.nextResult chooses what the next Alipay call returns. Status 8000 leaves the pay
        // pending, so the dialog must stay open.
        PayTask.nextResult = "resultStatus={8000};memo={};result={}";
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        GameHost.pump(800);
        assertTrue(dialog.isShowing());

        // Status 4000 is a failure: it is answered with -9 and the dialog closes.
        PayTask.nextResult = "resultStatus={4000};memo={};result={}";
        dialog.findViewById(R.id.wsPayGoBtn).performClick();
        assertTrue(GameHost.decoded(GameHost.awaitJs("onRechargeCallback(")).contains("onRechargeCallback(-9,'支付宝支付失败')"));
        assertFalse(dialog.isShowing());
        // Both clicks stored an order, so a retry does not reuse the first one.
        assertEquals("each try is its own order", 2, countOrders());
    }

    /**
     * Counts the backend's orders whose user is uid. Calling uid.equals lets an order without a
     * user pass, but uid itself must be set.
     */
    private int countOrders() {
        int n = 0;
        for (BackendState.Order o : GameHost.backend().orders.values()) {
            if (uid.equals(o.userId)) {
                n++;
            }
        }
        return n;
    }
}
