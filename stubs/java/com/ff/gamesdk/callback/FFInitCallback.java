// Stand-in for the QiQiLe (FF) SDK callback FFInitCallback: the init result.
package com.ff.gamesdk.callback;

public interface FFInitCallback {
    void onSuccess();
    void onFailed();
}
