// Stand-in for the MuMaYi pay SDK login callback (results as JSON text).
package com.mumayi.paymentmain.business;

public interface ILoginCallback {
    void onLoginSuccess(String loginInfo);

    void onLoginFail(String loginInfo, String errorCode);
}
