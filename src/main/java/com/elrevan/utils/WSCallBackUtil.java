/*
 * Converts a ResultCode, optional message and optional data map into an ElreVanResult for a
 * listener; the three shorter overloads feed an empty message or null data into the four-argument
 * form.
 */
package com.elrevan.utils;

import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;

import java.util.Map;

public class WSCallBackUtil {
    public static void callBack(ElreVanCallBack myListener, ResultCode resultCode) {
        callBack(myListener,resultCode,"",null);
    }
    public static void callBack(ElreVanCallBack myListener, ResultCode resultCode, Map data) {
        callBack(myListener,resultCode,"",data);
    }
    public static void callBack(ElreVanCallBack myListener, ResultCode resultCode,String msg) {
        callBack(myListener,resultCode,msg,null);
    }
    /**
     * A null listener means nothing is sent; any exception, including one thrown inside onFinshed,
     * is printed and swallowed.
     */
    public static void callBack(ElreVanCallBack myListener, ResultCode resultCode, String msg, Map data) {
        try {
            if (myListener != null) {
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = resultCode.getCode();
                if (TextUtils.isEmpty(msg)) {
                    elreVanResult.msg = resultCode.getMsg();
                } else {
                    elreVanResult.msg = msg;
                }
                // An empty map leaves data unset, the same as null.
                if (data != null && data.size() > 0) {
                    elreVanResult.data = data;
                }
                myListener.onFinshed(elreVanResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
