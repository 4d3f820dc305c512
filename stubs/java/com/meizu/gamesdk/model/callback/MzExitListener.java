// Stand-in for the Meizu game SDK exit listener (code 1 confirm exit, 2 cancel).
package com.meizu.gamesdk.model.callback;

public interface MzExitListener {
    void callback(int code, String msg);
}
