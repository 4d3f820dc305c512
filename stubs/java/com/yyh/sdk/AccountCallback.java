// Stand-in for the YingYongHui SDK's account callback given at init: told of an account switch or a logout.
package com.yyh.sdk;

import com.appchina.usersdk.model.Account;

public interface AccountCallback {
    void onSwitchAccount(Account newAccount, Account oldAccount);

    void onLogout();
}
