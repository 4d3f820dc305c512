// Stand-in for the MuZhiWan game SDK login callback (1 success with the session as msg, 0 failure, 4 cancel, 6 logout).
package com.muzhiwan.sdk.core.callback;

public interface MzwLoignCallback {
    void onResult(int code, String msg);
}
