// Stand-in for the Nox (YeShen) SDK's logout listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnLogoutListener<T> {
    void finish(NoxEvent<T> event);
}
