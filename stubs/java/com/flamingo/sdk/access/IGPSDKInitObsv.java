// Stand-in for the GuoPan (flamingo) SDK observer of the init result.
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult result);
}
