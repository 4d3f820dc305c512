// Stand-in for the Alipay client SDK's PayTask: no Alipay app and no Alipay gateway here, so a pay ends as the user's cancel (6001) unless a test has set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by a test only: the raw result the next pay returns instead of the cancel. */
    public static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK's pay and returns its raw "resultStatus={..};memo={..};result={..}" text. */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        String result = nextResult;
        nextResult = null;
        if (result != null) {
            return result;
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
