// Stand-in for the Nox (YeShen) SDK's login listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnLoginListener<T> {
    void finish(NoxEvent<T> event);
}
