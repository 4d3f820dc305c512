// Stand-in for the BlueStacks SDK response wrapper: carries the data of a login-success event.
package com.bluestacks.sdk.openbean;

public class BaseResponse<T> {
    private final T data;

    public BaseResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
