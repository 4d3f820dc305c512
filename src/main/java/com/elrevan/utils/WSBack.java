/*
 * Sends a failure ElreVanResult straight to the callback's onFinshed.
 */
package com.elrevan.utils;

import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;

public class WSBack {
    public static void backError(ElreVanCallBack myListener){
        // Defaults to code -1, the same value as ResultCode.ERROR; the empty message then becomes
        // the fixed default text.
        backError(myListener,-1,"");
    }

    public static void backError(ElreVanCallBack callBack,int code,String msg){
        ElreVanResult result=new ElreVanResult();
        result.code=code;
        if (TextUtils.isEmpty(msg)){
            result.msg="参数错误";
        }else{
            result.msg=msg;
        }
        callBack.onFinshed(result);
    }
}
