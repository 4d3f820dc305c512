/*
 * Wraps the WeChat OpenSDK for one login at a time. init builds the singleton and its IWXAPI,
 * login sends an auth request to the WeChat app, and handleResponse receives the reply. A
 * successful reply is finished on a new thread that exchanges the code for an access token and
 * then downloads the user profile, so the listener may be called off the main thread. Each outcome
 * is delivered through notifyResult as one of the RESULT_ codes, followed by onFinish.
 */
package com.elrevan.login.hepler;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elrevan.login.beans.WXAccessToken;
import com.elrevan.login.beans.WXUserInfo;
import com.elrevan.utils.BaseHttpUrlUtils;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WXUtils;

/**
 * 微信连接助手
 */
public class WXLoginHelper {

    public static final String TAG = "WSWxLoginHelper";

    /**
     * These result codes are passed to WXLoginListener.onResult, and WXLoginService maps each one
     * to its own ElreVanResult code.
     */
    public static final int RESULT_SUCCESS = 1;

    public static final int RESULT_FAIL = 2;

    public static final int RESULT_CANCEL = 3;

    public static final int RESULT_NOT_INSTALLED = 4;

    public static final int RESULT_SIGN_ERROR = 6;

    /**
     * Filled by String.format with the access token first and the openid second.
     */
    public static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo"
            + "?access_token=%s&openid=%s";

    private Context context;
    private static WXLoginHelper instance;
    private IWXAPI api = null;
    /**
     * Static and replaced by every login call; handleResponse reports to whichever listener was
     * set last.
     */
    private static WXLoginListener listener;
    private String appSecret;
    private String appId;

    public interface WXLoginListener {
        /**
         * 开始连接
         */
        void onStart();

        /**
         * 连接结果回调
         *
         * @param result
         */
        void onResult(int result, WXUserInfo data);

        /**
         * 连接完成
         */
        void onFinish();
    }

    private WXLoginHelper(Context context, String appid, String secret) {
        this.context = context;
        this.appId = appid;
        this.appSecret = secret;
        // The final true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
    }

    public static void init(Context context, String appid, String secret) {
        // Each call replaces the singleton; getInstance returns null until this has run.
        instance = new WXLoginHelper(context, appid, secret);
    }


    public static WXLoginHelper getInstance() {
        return instance;
    }


    public void login(WXLoginListener listener) {
        WXLoginHelper.listener = listener;
        try {
            if (listener != null) {
                listener.onStart();
            }

            // Without the WeChat app no request is sent, and the listener gets
            // RESULT_NOT_INSTALLED right away.
            if (!api.isWXAppInstalled()) {
                notifyResult(RESULT_NOT_INSTALLED, null);
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope lets the returned code be exchanged for a token that can
            // read the user profile.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(RESULT_FAIL, null);
        }
    }

    private void notifyResult(int result, WXUserInfo data) {
        if (listener != null) {
            listener.onResult(result, data);
            // onFinish always follows onResult, and neither runs when no listener is set.
            listener.onFinish();
        }
    }

    public void handleResponse(BaseResp resp) {
        WSLog.i("elreVanSdk","weiXinEntryResponse登录");
        // The cast comes before the errCode check, so resp must be a SendAuth.Resp in every case.
        final SendAuth.Resp authResp = (SendAuth.Resp) resp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Token exchange and profile download are network calls, so they run on a new thread,
            // and the listener is called from that thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        WXUtils wxUtils = new WXUtils(context, appId, appSecret);
                        WXAccessToken accessToken = wxUtils.getToken(authResp.code);
                        if (accessToken != null) {
                            WXUserInfo data = fetchUserInfo(accessToken);
                            // Success needs a non-empty unionid; a profile without one is reported
                            // as RESULT_FAIL together with the data.
                            if (data != null && !TextUtils.isEmpty(data.getUnionid())) {
                                notifyResult(RESULT_SUCCESS, data);
                            } else {
                                notifyResult(RESULT_FAIL, data);
                            }
                        } else {
                            notifyResult(RESULT_FAIL, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyResult(RESULT_FAIL, null);
                    }
                }
            }.start();

        } else if (BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) {
            notifyResult(RESULT_CANCEL, null);
        } else if (resp.errCode == -6) {
            //签名错误 -6
            notifyResult(RESULT_SIGN_ERROR, null);
        } else {
            WSLog.i("handleWeixinResp", resp.errCode + "");
            //其他错误
            notifyResult(RESULT_FAIL, null);
        }
    }

    private WXUserInfo fetchUserInfo(WXAccessToken token) {
        String response = null;
        String url = String.format(USER_INFO_URL, token.getAccessToken(), token.getOpenId());
        try {
            // Any request error is swallowed and leaves response null, which makes fetchUserInfo
            // return null and the caller report RESULT_FAIL.
            response = BaseHttpUrlUtils.sendGetRequest(url);
            WSLog.i("elreVanSdk","getWXUserInfo:respString=" + response);
        } catch (Exception e) {
        }
        if (response != null) {
            Gson gson = new Gson();
            return gson.fromJson(response, WXUserInfo.class);
        } else {
            return null;
        }
    }

}
