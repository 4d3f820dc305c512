// Stand-in for the Meizu game SDK login/logout listener (code 0 success, 2 cancelled).
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg);
}
