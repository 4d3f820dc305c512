/*
 * Serializable set of WeChat and channel credentials, callback URL and SDK type. Being
 * Serializable with only String and primitive fields, an instance can travel in an Intent extra or
 * a Bundle. All String fields start as null and ws_sdk_type starts at 0.
 */
package com.elrevan.init.common.bean;

import java.io.Serializable;

public class WSInitBean implements Serializable{
    /**
     * 微信APPID
     */
    private String wx_app_id;
    /**
     * 微信APP密钥
     */
    private String wx_app_secret;
    /**
     * Android SDK类型
     */
    private int ws_sdk_type;
    /**
     * Android SDK连接游戏渠道的ID
     */
    private String ws_market_id;
    /**
     * Android SDK连接游戏渠道的回调地址
     */
    private String ws_callback_url;
    /**
     * Android SDK连接游戏渠道的APPID
     */
    private String ws_app_id;
    /**
     * Android SDK连接游戏渠道的密钥
     */
    private String ws_app_secret;


    /**
     * Getters and setters store and return values as given, with no trimming or validation, so
     * empty strings and nulls pass through unchanged.
     */
    public String getWx_app_id() {
        return wx_app_id;
    }

    public void setWx_app_id(String wx_app_id) {
        this.wx_app_id = wx_app_id;
    }

    public String getWx_app_secret() {
        return wx_app_secret;
    }

    public void setWx_app_secret(String wx_app_secret) {
        this.wx_app_secret = wx_app_secret;
    }

    public String getWs_market_id() {
        return ws_market_id;
    }

    public void setWs_market_id(String ws_market_id) {
        this.ws_market_id = ws_market_id;
    }

    public String getWs_callback_url() {
        return ws_callback_url;
    }

    public void setWs_callback_url(String ws_callback_url) {
        this.ws_callback_url = ws_callback_url;
    }

    public String getWs_app_id() {
        return ws_app_id;
    }

    public void setWs_app_id(String ws_app_id) {
        this.ws_app_id = ws_app_id;
    }

    public String getWs_app_secret() {
        return ws_app_secret;
    }

    public void setWs_app_secret(String ws_app_secret) {
        this.ws_app_secret = ws_app_secret;
    }
}
