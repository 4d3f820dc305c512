// Stand-in for the Gfan SDK logout listener holder.
package com.mappn.sdk.uc.logout;

public class LogoutControl {
    public interface Listener {
        void logout(boolean success);
    }
}
