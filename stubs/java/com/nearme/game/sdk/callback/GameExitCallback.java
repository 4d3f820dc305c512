// Stand-in for the OPPO game SDK exit callback: called when the player confirms leaving.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
