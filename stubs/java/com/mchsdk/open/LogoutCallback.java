// Stand-in for the MCH SDK callback of the logout result ("1" success).
package com.mchsdk.open;

public interface LogoutCallback {
    void logoutResult(String code);
}
