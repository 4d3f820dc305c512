// Stand-in for the YouYi (GdPay) SDK's init listener: update hooks and the init result (1 success, 0 failure).
package com.clock.intel;

public interface GdInitListener {
    boolean onUpdateStart();

    boolean onUpdateEnd();

    void onInitFinish(int resultCode, String resultMsg);
}
