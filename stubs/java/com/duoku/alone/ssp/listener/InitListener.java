// Stand-in for Baidu DuoKu ad SSP's InitListener: told the init result (0 is success).
package com.duoku.alone.ssp.listener;

public interface InitListener {
    void onBack(int code, String msg);
}
