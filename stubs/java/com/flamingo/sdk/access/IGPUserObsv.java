// Stand-in for the GuoPan (flamingo) SDK observer of the login result.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
