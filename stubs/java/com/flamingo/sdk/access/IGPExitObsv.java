// Stand-in for the GuoPan (flamingo) SDK observer of the exit result.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
