// Stand-in for the YingYongHui SDK's pay callback: paid, cancelled or failed.
package com.yyh.sdk;

public interface PayResultCallback {
    void onPaySuccess();

    void onPayCanceled();

    void onPayFailed(int errorCode, String errorMsg);
}
