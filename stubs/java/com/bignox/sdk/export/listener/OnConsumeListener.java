// Stand-in for the Nox (YeShen) SDK's pay (consume) listener: told the event when it finishes.
package com.bignox.sdk.export.listener;

public interface OnConsumeListener<T> {
    void finish(NoxEvent<T> event);
}
