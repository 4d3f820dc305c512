// Stand-in for the Downjoy (Dangle) SDK's logout listener: told of a logout started from the SDK's own UI.
package com.downjoy;

public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String msg);
}
