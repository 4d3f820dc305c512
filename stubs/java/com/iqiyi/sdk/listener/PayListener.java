// Stand-in for the iQiyi game SDK pay listener: result code (2 paid, 3 failed) or leaving the pay screen.
package com.iqiyi.sdk.listener;

public interface PayListener {
    void paymentResult(int code);

    void leavePlatform();
}
