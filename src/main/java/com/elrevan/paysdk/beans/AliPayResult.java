/*
 * Pulls the status code out of the raw pay result. Empty input, a missing key or a missing closing
 * brace all leave it null.
 */
package com.elrevan.paysdk.beans;

import android.text.TextUtils;

/**
 * 支付宝PayTask.pay()返回的字符串，形如 resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {
    private static final String KEY = "resultStatus={";

    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        int start = rawResult.indexOf(KEY);
        if (start < 0) {
            return;
        }
        start += KEY.length();
        int end = rawResult.indexOf("}", start);
        // For "resultStatus={9000};memo={}", start is 0+14=14 and end is 18, which gives "9000".
        // "resultStatus={}" gives an empty string, not null.
        if (end >= start) {
            resultStatus = rawResult.substring(start, end);
        }
    }

    /**
     * 9000 成功，8000 等待支付结果，6001 用户取消，其他为失败；无法解析时为null
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
