// Stand-in for the Gionee game SDK quit dialog callback: quit confirmed or cancelled.
package com.gionee.gameservice.ui;

public interface QuitGameCallback {
    void onQuit();

    void onCancel();
}
