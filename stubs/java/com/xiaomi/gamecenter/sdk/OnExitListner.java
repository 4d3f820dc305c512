// Stand-in for the Xiaomi game-center SDK's exit listener: told the exit code (10001 confirmed).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
