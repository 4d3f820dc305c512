// Stand-in for the Samsung (IAppPay) SDK login callback: success with a login token and user map, failure, or cancel.
package com.samsung.interfaces.callback;

import java.util.Map;

public interface ILoginResultCallback {
    void onSuccess(String loginToken, Map<String, String> userInfo);

    void onFaild(String code, String msg);

    void onCanceled();
}
