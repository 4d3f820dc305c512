// Stand-in for the TT game SDK's result callback: told a result code (0 = success) and the SDK's data.
package com.wett.cooperation.container;

public abstract class SdkCallback<T> {
    protected abstract boolean onResult(int code, T data);
}
