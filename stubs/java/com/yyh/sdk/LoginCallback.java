// Stand-in for the YingYongHui SDK's login callback: success with the account, error, or cancel.
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;

public interface LoginCallback {
    void onLoginSuccess(Activity activity, Account account);

    void onLoginError(Activity activity, ErrorMsg errorMsg);

    void onLoginCancel();
}
