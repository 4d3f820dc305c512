// Stand-in for the EGame user SDK's login listener: a login code on success, an error number on failure.
package com.egame.usersdk;

public interface CallBackListener {
    void onSuccess(String code);

    void onFailed(int code);
}
