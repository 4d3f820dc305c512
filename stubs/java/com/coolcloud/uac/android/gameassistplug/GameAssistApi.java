// Stand-in for the Coolpad game-assistant float: keeps the switch-account listener; shows nothing.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistApi {

    public interface SwitchingAccount {
        void onSwitchingAccounts();
    }

    private SwitchingAccount switchingAccount;
    private boolean resumed;

    public void addOnSwitchingAccountListen(SwitchingAccount listener) {
        switchingAccount = listener;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
