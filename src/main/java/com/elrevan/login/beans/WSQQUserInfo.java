/*
 * Read-only holder for QQ login's openid, access_token and expires_in. The field names must stay
 * equal to the JSON keys.
 */
package com.elrevan.login.beans;

/**
 * QQ登录成功时SDK返回的JSON（openid、access_token、expires_in），由Gson按字段名解析
 */
public class WSQQUserInfo {
    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
