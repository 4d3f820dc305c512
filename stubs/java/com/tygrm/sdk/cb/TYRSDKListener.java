// Stand-in for the TianYuYou SDK listener: init (1 ok), login (2 ok), pay (4 paid, 5/7 failed, 6 cancelled), logout and account switch.
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    void onInitChange(int code, String msg);

    void onLoginChange(int code, TYRLoginBean bean);

    void onPayResult(int code, TYRPayBean bean);

    void onLogout();

    void onSwitchAccount(TYRLoginBean bean);
}
