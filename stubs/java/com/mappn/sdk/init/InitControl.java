// Stand-in for the Gfan SDK init listener holder.
package com.mappn.sdk.init;

public class InitControl {
    public interface Listener {
        void onComplete();
    }
}
