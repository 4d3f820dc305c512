// Stand-in for the Gionee offline game SDK pay callback: paid, or failed with a status code ("6001" cancelled) and message.
package com.gionee.game.offlinesdk.floatwindow.pay;

public interface PayGameCallback {
    void onSuccess();

    void onFail(String statusCode, String msg);
}
