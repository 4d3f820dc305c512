// Stand-in for the papa91 (WuFan) SDK's login callback: told the login result.
package com.papa91.pay.callback;

import com.papa91.pay.pa.business.LoginResult;

public interface PPLoginCallBack {
    void onLoginFinish(LoginResult loginResult);
}
