// Stand-in for the Huawei IAP consume result.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
