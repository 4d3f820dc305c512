// Stand-in for the GuoPan (flamingo) SDK callback that receives the API object.
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}
