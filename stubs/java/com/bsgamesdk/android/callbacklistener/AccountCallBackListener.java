// Stand-in for the bilibili game SDK's account listener: told when the account became invalid.
package com.bsgamesdk.android.callbacklistener;

public interface AccountCallBackListener {
    void onAccountInvalid();
}
