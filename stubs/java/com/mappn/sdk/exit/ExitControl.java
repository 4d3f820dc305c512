// Stand-in for the Gfan SDK exit listener holder.
package com.mappn.sdk.exit;

public class ExitControl {
    public interface Listener {
        void exit(boolean exit);
    }
}
