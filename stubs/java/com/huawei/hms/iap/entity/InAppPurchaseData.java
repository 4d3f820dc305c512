// Stand-in for the Huawei IAP purchase data: parsed from its JSON text (purchaseToken, productId, developerPayload, purchaseState).
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only four keys, fewer than HMS; missing ones give null, purchaseState -1.
 */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", null);
    }

    public String getProductId() {
        return json.optString("productId", null);
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload", null);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", -1);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
