/*
 * Common response envelope with code and message fields and a success check on the code.
 */
package com.elrevan.init.common.net.response;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 服务端返回的json -- 基本结构
 *
 */
public class BaseResponse implements Serializable {

    public static final String OK = "200";
    public static final String OK2 = "0";

    public String code;
    public String message;
    public String msg;

    /**
     * Prefers message, falls back to msg, and when both are empty stores and returns "" instead of
     * null.
     */
    public String getMsg(){
        if (TextUtils.isEmpty(message)) {
            if (!TextUtils.isEmpty(msg)) return msg;
            message = "";
        }
        return message;
    }

    public String getCode() {
        return code;
    }

    //code=200 或 code=0 表示请求数据成功 返回可用数据, 其他表示请求失败

    /**
     * 数据是否可用
     */
    public boolean isValidate() {
        // Example: a code of "200" or "0" is valid; "500", "" or null is not.
        return (!TextUtils.isEmpty(code)) && (OK.equals(code) || OK2.equals(code));
    }
}
