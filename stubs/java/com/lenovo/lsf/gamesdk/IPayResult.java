// Stand-in for the Lenovo game SDK pay result listener (1001 paid, 1003 cancelled).
package com.lenovo.lsf.gamesdk;

public interface IPayResult {
    void onPayResult(int resultCode, String orderId, String signMsg);
}
