/*
 * Abstract completion hook that reports a success flag, method, message and result flag.
 */
package com.elrevan.init.common.net.callback;

public abstract class Callback {

    public abstract void onComplete(boolean isSuccess, String method,
                                    String msg, int resultFlag);
}
