// Stand-in for the Coolpad game-assistant float settings: whether the gift entry is hidden.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistConfig {
    private boolean hideGift;

    public void setHideGift(boolean hideGift) {
        this.hideGift = hideGift;
    }
}
