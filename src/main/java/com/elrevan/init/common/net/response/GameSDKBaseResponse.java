/*
 * Generic envelope for every backend reply. code decides success, message explains a failure, and
 * data is the typed payload.
 */
package com.elrevan.init.common.net.response;

/**
 * The backend's envelope: {"code":200,"message":"...","data":...}; code 200 is success.
 */
public class GameSDKBaseResponse<T> {

    private int code;

    private String message;

    private T data;

    /**
     * Any other code counts as failure, including the default 0 when the reply had none.
     */
    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    /**
     * Takes Object because GsonTypeAdapter's factory replaces data with its own maps, lists and
     * numbers. The unchecked cast never checks T, so a wrong T only fails where getData's result
     * is used.
     */
    @SuppressWarnings("unchecked")
    public void setData(Object data) {
        this.data = (T) data;
    }

    @Override
    public String toString() {
        return "GameSDKBaseResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
