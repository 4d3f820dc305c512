// Stand-in for the papa91 (WuFan) SDK's pay callback: told the pay status (5000 paid, 5002 cancelled).
package com.papa91.pay.callback;

public interface PPayCallback {
    void onPayFinished(int status);
}
