// Stand-in for the Xiaomi game-center SDK's pay listener: told the pay code (0 paid, -18004 cancelled).
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
