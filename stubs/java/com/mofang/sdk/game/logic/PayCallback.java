// Stand-in for the Mofang game SDK pay callback (10000 paid, 10001 cancelled, 10002-10006 failed).
package com.mofang.sdk.game.logic;

public interface PayCallback {
    void onComplete(int code, String tradeNo);
}
