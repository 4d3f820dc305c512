// Stand-in for the ZhuoYi SDK's init listener: the logged-in user, or why there is none.
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.account.UserInfo;

public interface ZYInitListener {
    void iniSuccess(UserInfo userInfo);

    void iniFail(String msg);
}
