// Stand-in for the Nox (YeShen) SDK's create-role report listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnCreateRoleListener<T> {
    void finish(NoxEvent<T> event);
}
