// Stand-in for the TongBuTui SDK listener OnInitFinishedListener: init finished with a status (1 ok, 3 update check failed but continued).
package com.tongbu.sdk.listener;

public interface OnInitFinishedListener {
    void onInitFinished(int initStatus);
}
