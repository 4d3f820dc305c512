/*
 * Exchanges credentials with WeChat's token endpoints over a blocking GET and parses the JSON
 * reply into WXAccessToken with Gson. Both public methods go through request, which turns an empty
 * reply or any exception into null. The code exchange also rejects a reply without an access
 * token. The app-credential call replaces null with an empty WXAccessToken, so its callers never
 * get null.
 */
package com.elrevan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrevan.login.beans.WXAccessToken;
import com.google.gson.Gson;

/**
 * 向微信接口换取access_token（阻塞的网络请求，须在子线程调用）
 */
public class WXUtils {

    /**
     * The three %s are filled by getToken(String) in the order appId, appSecret, code.
     */
    private static final String OAUTH_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"
            + "?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    private static final String APP_TOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token"
            + "?grant_type=client_credential&appid=%s&secret=%s";

    private String appId;
    private String appSecret;

    public WXUtils(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * 用微信授权登录返回的code换取用户的access_token和openid；失败返回null
     */
    public WXAccessToken getToken(String code) {
        WXAccessToken token = request(String.format(OAUTH_TOKEN_URL, appId, appSecret, code));
        // A reply that parses but has no access_token, such as an error body, is also returned as
        // null.
        if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
            return null;
        }
        return token;
    }

    /**
     * 获取公众号/应用的接口调用凭证；失败时返回的对象里access_token为空
     */
    public WXAccessToken getToken() {
        WXAccessToken token = request(String.format(APP_TOKEN_URL, appId, appSecret));
        return token == null ? new WXAccessToken() : token;
    }

    private WXAccessToken request(String url) {
        try {
            String response = BaseHttpUrlUtils.sendGetRequest(url);
            if (!TextUtils.isEmpty(response)) {
                return new Gson().fromJson(response, WXAccessToken.class);
            }
        } catch (Exception e) {
            WSLog.e("elreVanSdk", "WXUtils.getToken>>" + e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
