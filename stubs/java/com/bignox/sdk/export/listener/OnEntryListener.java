// Stand-in for the Nox (YeShen) SDK's enter-game report listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnEntryListener<T> {
    void finish(NoxEvent<T> event);
}
