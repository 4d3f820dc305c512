// Stand-in for the Baidu game SDK's exit listener: called when the player confirms leaving the game.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
