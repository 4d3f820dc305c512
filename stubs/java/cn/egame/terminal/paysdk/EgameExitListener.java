// Stand-in for the China Telecom EGame pay SDK's exit listener: confirm or cancel of the exit dialog.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
    void exit();

    void cancel();
}
