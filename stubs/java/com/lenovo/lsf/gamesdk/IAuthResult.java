// Stand-in for the Lenovo game SDK login/quit result listener.
package com.lenovo.lsf.gamesdk;

public interface IAuthResult {
    void onFinished(boolean isSuccess, String data);
}
