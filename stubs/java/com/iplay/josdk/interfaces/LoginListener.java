// Stand-in for the JOSdk login listener: success with a status code and the session token, or failure with a code and message.
package com.iplay.josdk.interfaces;

public interface LoginListener {
    void onSuccess(int statusCode, String token);

    void onFail(int responseCode, String errorMsg);
}
