// Stand-in for the Huawei IAP cashier screen: it answers at once as its activity result, returnCode ORDER_STATE_CANCEL, or, when a test set Iap.nextPayPaid, ORDER_STATE_SUCCESS with purchase data (unsigned: the stand-in holds no store key) that stays owned until consumed.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.iap.entity.OrderStatusCode;

import org.json.JSONException;
import org.json.JSONObject;

public class IapCashierActivity extends Activity {

    private static int purchaseCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        boolean paid = Iap.nextPayPaid;
        Iap.nextPayPaid = false;
        if (paid) {
            String token = "hwtoken_" + getPackageName() + "_" + (++purchaseCounter) + "_" + System.currentTimeMillis();
            try {
                String data = new JSONObject().put("purchaseToken", token)
                        .put("productId", in.getStringExtra("productId"))
                        .put("developerPayload", in.getStringExtra("developerPayload"))
                        .put("price", in.getStringExtra("amount"))
                        .put("purchaseState", 0).toString();
                Iap.owned.put(token, data);
                out.putExtra("returnCode", OrderStatusCode.ORDER_STATE_SUCCESS);
                out.putExtra("inAppPurchaseData", data);
                // Empty here; the real cashier signs the purchase data.
                out.putExtra("inAppDataSignature", "");
                setResult(RESULT_OK, out);
            } catch (JSONException e) {
                out.putExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED);
                out.putExtra("errMsg", e.toString());
                setResult(RESULT_CANCELED, out);
            }
        } else {
            out.putExtra("returnCode", OrderStatusCode.ORDER_STATE_CANCEL);
            out.putExtra("errMsg", "user cancel");
            setResult(RESULT_CANCELED, out);
        }
        finish();
    }
}
