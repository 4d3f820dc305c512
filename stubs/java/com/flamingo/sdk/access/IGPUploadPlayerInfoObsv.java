// Stand-in for the GuoPan (flamingo) SDK observer of the role report result.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(GPUploadPlayerInfoResult result);
}
