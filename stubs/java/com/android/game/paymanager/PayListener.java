// Stand-in for the TianCheng pay SDK listener: pay status (1 = paid) and the passback.
package com.android.game.paymanager;

public interface PayListener {
    void payResult(int payStatus, String passBack);
}
