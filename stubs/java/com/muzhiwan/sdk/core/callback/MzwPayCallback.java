// Stand-in for the MuZhiWan game SDK pay callback (1 paid, 0 failed).
package com.muzhiwan.sdk.core.callback;

import com.muzhiwan.sdk.service.MzwOrder;

public interface MzwPayCallback {
    void onResult(int state, MzwOrder order);
}
