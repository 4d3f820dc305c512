/*
 * Fields for a WeChat app payment request; packageStr defaults to Sign=WXPay.
 */
package com.elrevan.paysdk.beans;

public class WxParams {
    public String appid;
    public String noncestr;
    public String packageStr = "Sign=WXPay";
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
