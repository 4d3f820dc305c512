// Stand-in for the MuZhiWan game SDK init callback (1 success, 0 failure).
package com.muzhiwan.sdk.core.callback;

public interface MzwInitCallback {
    void onResult(int code, String msg);
}
