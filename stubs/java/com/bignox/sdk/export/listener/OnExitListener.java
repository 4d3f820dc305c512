// Stand-in for the Nox (YeShen) SDK's exit listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnExitListener<T> {
    void finish(NoxEvent<T> event);
}
