package com.elrevan.init.common.net;

/**
 * SDK具备配置属性的接口请求头
 */
public class HttpConfig {
    /** 是否是微赛Json传参  boolean  */
    public static final String isElrevanJson = "isElrevanJson";
    /** 不进行AES加密传参  boolean  */
    public static final String isElrevanNoAES = "isElrevanNoAES";
    /** 不进行系统参数传参 boolean  */
    public static final String isPutSystemParams = "isPutSystemParams";
    /** 允许时间戳差值误差值  String  */
    public static final String timestamp = "timestamp";
}
