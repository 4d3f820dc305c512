// Stand-in for the 360 SDK's result callback: each flow answers with one JSON string.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
