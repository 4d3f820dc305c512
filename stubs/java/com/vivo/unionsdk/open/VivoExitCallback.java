// Stand-in for the vivo union SDK's exit callback: the player confirms or cancels leaving the game.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
