/*
 * Result object passed to payment listeners, holding a status code, an optional message, the
 * payment mode and the raw response data.
 */
package com.elrevan.paysdk.beans;

import android.content.Context;

import java.util.Map;

/*
支付结果
 */
public class WSPayResult {
    public static final int PAYTYPE_SUCCESS = 1;
    public static final int PAYTYPE_ERROR = 0;
    public static final int PAYTYPE_CANCEL = -1;
    /**
     * Shares the value 0 with PAYTYPE_ERROR, so a status of 0 cannot tell the two apart.
     */
    public static final int PAYTYPE_UNKNOW = 0;
    public static final int PAYTYPE_IS_NOT_FIRST = -209;


    /**
     * 支付接口返回的数据
     */
    public Map data;

    /**
     * 支付结果 (默认是未知的)
     */
    public int payResultStatus = PAYTYPE_ERROR;

    public String message = null;

    public int payMode = -1; // 默认是无

    /**
     * Resolves a string resource into message; a null context or a failed lookup leaves message
     * unchanged.
     */
    public void setMessage(Context context , int resId){
        if (context != null){
           try{
               message = context.getString(resId);
           } catch (Exception e){
               e.printStackTrace();
           }
        }
    }

    public static final String RESULT_EXTRA_TRANSACTION_ID= "ws_pay_extra_transactionId";
    public static final String RESULT_EXTRA_MOBILE = "ws_pay_extra_mobile";
    public static final String RESULT_EXTRA_CARDId= "ws_pay_extra_cardID";

}
