// Stand-in for the QiQiLe (FF) SDK callback FFQuitCallback: the confirmed exit.
package com.ff.gamesdk.callback;

public interface FFQuitCallback {
    void onQuit();
}
