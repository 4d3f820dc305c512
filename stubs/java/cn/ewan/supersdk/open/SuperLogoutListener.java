// Stand-in for the ewan (YiWan) super SDK's exit listener: the game shows its own exit dialog, or the game exits.
package cn.ewan.supersdk.open;

public interface SuperLogoutListener {
    void onGamePopExitDialog();

    void onGameExit();
}
