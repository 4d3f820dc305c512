// Stand-in for the Huawei IAP entry: the environment is ready, a purchase intent opens the (stand-in) cashier, which answers cancelled unless a test set nextPayPaid; paid purchases stay owned until consumed.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Clients report the environment ready. A purchase intent returns unsigned JSON payment data and a
 * Status holding an Intent for IapCashierActivity; the amount is null for createPurchaseIntent.
 * Parsing reads that activity's extras, and a null Intent yields ORDER_STATE_FAILED. Consuming
 * removes the token from the shared owned map, failing with IapApiException when absent; owned
 * purchases list that map's data with empty signatures. The query's price type is ignored.
 */
public class Iap {

    /** A test sets this to make the next cashier answer "paid"; it is cleared by that cashier. */
    public static boolean nextPayPaid;

    /** Paid and not yet consumed: purchase token to purchase data. */
    static final Map<String, String> owned = new LinkedHashMap<>();

    public static IapClient getIapClient(Activity activity) {
        return new Client(activity);
    }

    private static final class Client implements IapClient {
        private final Activity activity;

        Client(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return Tasks.fromResult(new IsEnvReadyResult());
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
            return purchaseIntent(req.getProductId(), req.getDeveloperPayload(), req.getAmount());
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            return purchaseIntent(req.getProductId(), req.getDeveloperPayload(), null);
        }

        private Task<PurchaseIntentResult> purchaseIntent(String productId, String payload, String amount) {
            Intent cashier = new Intent(activity, IapCashierActivity.class);
            cashier.putExtra("productId", productId);
            cashier.putExtra("developerPayload", payload);
            cashier.putExtra("amount", amount);
            String paymentData;
            try {
                paymentData = new JSONObject().put("productId", productId).put("developerPayload", payload)
                        .put("amount", amount).put("applicationId", activity.getPackageName()).toString();
            } catch (JSONException e) {
                return Tasks.fromException(e);
            }
            return Tasks.fromResult(new PurchaseIntentResult(paymentData, null, new Status(0, cashier)));
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            if (data == null) {
                return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null, null, "no result");
            }
            return new PurchaseResultInfo(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                    data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"),
                    data.getStringExtra("errMsg"));
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            if (owned.remove(req.getPurchaseToken()) == null) {
                return Tasks.fromException(new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, null)));
            }
            return Tasks.fromResult(new ConsumeOwnedPurchaseResult());
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            ArrayList<String> data = new ArrayList<>(owned.values());
            ArrayList<String> signatures = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                signatures.add("");
            }
            return Tasks.fromResult(new OwnedPurchasesResult(data, signatures));
        }
    }
}
