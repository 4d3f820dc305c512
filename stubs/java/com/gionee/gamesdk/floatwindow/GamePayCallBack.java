// Stand-in for the Gionee online game SDK pay callback: order created, paid, or failed.
package com.gionee.gamesdk.floatwindow;

public interface GamePayCallBack {
    void onCreateOrderSuccess(String orderInfo);

    void onPaySuccess();

    void onPayFail(Exception e);
}
