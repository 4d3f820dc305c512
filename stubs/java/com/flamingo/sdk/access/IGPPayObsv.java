// Stand-in for the GuoPan (flamingo) SDK observer of the pay result.
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
