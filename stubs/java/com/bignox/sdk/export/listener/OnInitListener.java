// Stand-in for the Nox (YeShen) SDK's init listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnInitListener<T> {
    void finish(NoxEvent<T> event);
}
