/*
 * The getters give camel-case names, but the snake_case fields must keep the JSON key names.
 */
package com.elrevan.login.beans;

/**
 * 微信access_token接口的返回值（sns/oauth2/access_token 与 cgi-bin/token），由Gson按字段名解析
 */
public class WXAccessToken {
    private String access_token;
    private String openid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenId() {
        return openid;
    }
}
