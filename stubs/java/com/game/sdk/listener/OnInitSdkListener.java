// Stand-in for the Huosdk init listener: told whether initSdk succeeded.
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
