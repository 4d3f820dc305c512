// Stand-in for the Huawei IAP environment check result: in-app payment is supported here.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
