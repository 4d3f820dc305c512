// Stand-in for the TongBuTui SDK listener OnSwitchAccountListener: account switch progress (2 logged out, 3 new account signed in) with the user.
package com.tongbu.sdk.listener;

import com.tongbu.sdk.bean.TbUser;

public interface OnSwitchAccountListener {
    void onSwitchAccountFinished(int code, TbUser user);
}
