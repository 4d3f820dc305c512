// Stand-in for the Samsung (IAppPay) SDK pay callback: result code (0 paid, 2 cancelled), signed result and message.
package com.samsung.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo);
}
