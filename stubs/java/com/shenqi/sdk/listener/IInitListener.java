// Stand-in for the ShenQi ad SDK's IInitListener: told the init result (0 is success).
package com.shenqi.sdk.listener;

public interface IInitListener {
    void onInit(int code, String msg);
}
