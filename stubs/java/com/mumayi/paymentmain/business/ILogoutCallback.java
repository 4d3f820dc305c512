// Stand-in for the MuMaYi pay SDK logout callback (results as JSON text).
package com.mumayi.paymentmain.business;

public interface ILogoutCallback {
    void onLogoutSuccess(String logoutInfo);

    void onLogoutFail(String logoutCode);
}
