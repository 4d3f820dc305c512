// Stand-in for the Gfan SDK login listener holder.
package com.mappn.sdk.uc;

public class LoginControl {
    public interface Listener {
        void onComplete(LoginResult result);
    }
}
