/*
 * Drives QQ login through the Tencent SDK and turns the resulting profile into a server login.
 * qqLogin starts the SDK login, or goes straight to the profile while a stored session is still
 * valid. The SDK's answer arrives through onActivityResult at the shared QQLoginListener, which
 * relays it to the stored QQLoginCallback. On success the openid and token are set on mTencent,
 * and the profile is fetched, mapped into a WXUserInfo and handed to
 * WXLoginService.loginWithUserInfo. State is static, so initQQLoginHelper must run first and each
 * new qqLogin that starts an SDK login replaces the previous callback.
 */
package com.elrevan.login.hepler;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.beans.WSQQUserInfo;
import com.elrevan.login.beans.WXUserInfo;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.net.URLEncoder;

import org.json.JSONObject;

public class WSQQLoginHelper {
    /**
     * Shared SDK handle created by initQQLoginHelper; qqLogin and getQQUserData dereference it
     * without a null check.
     */
    static Tencent mTencent;
    static QQLoginCallback mLoginCall;

    public static void initQQLoginHelper(Activity activity) {
        // Uses the QQ app id from the SDK init bean, so that bean must already be loaded when this
        // runs.
        mTencent = Tencent.createInstance(ElrevanSDK.getInitBean().getQq_app_id(),
                activity.getApplicationContext());
    }

    /**
     * A single listener instance is shared by the login call and onActivityResult, so the SDK's
     * reply reaches the same object that started the login.
     */
    static QQLoginListener QQUiListener;

    private static QQLoginListener getQQUiListener() {
        return QQUiListener == null?(QQUiListener = new QQLoginListener()):QQUiListener;
    }

    public static void qqLogin(final Activity activity, final ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        // With a valid stored session the login screen is skipped and the profile is requested
        // directly with the existing token.
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", getQQUiListener(), true);
            // QQLoginListener looks this callback up when the SDK reports back, so it must be in
            // place before onActivityResult delivers the result.
            mLoginCall = new QQLoginCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(int result, WSQQUserInfo data) {
                    // The codes come from QQLoginListener: 0 on error, 1 on cancel, and 2 with the
                    // parsed login JSON.
                    switch (result) {
                        case 0:
                            WSCallBackUtil.callBack(callBack,ResultCode.LoginFail);
                            break;
                        case 1:
                            WSCallBackUtil.callBack(callBack,ResultCode.LoginCannle);
                            break;
                        case 2:
                            // Storing the openid and token on mTencent makes getQQToken in
                            // getQQUserData carry this session.
                            mTencent.setOpenId(data.getOpenid());
                            mTencent.setAccessToken(data.getAccess_token(),
                                    data.getExpires_in());
                            getQQUserData(activity, request, callBack);
                            break;
                    }
                }
            };
        }else{
            getQQUserData(activity, request, callBack);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        WSLog.i("elreVanSdk","-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the activity result to the SDK, which calls back into the shared
            // QQLoginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, getQQUiListener());
        }
    }

    static IUiListener userInfoListener;

    private static void getQQUserData(final Activity activity, final ElrevanLoginRequest request, final  ElreVanCallBack callBack) {
        UserInfo mInfo = new UserInfo(activity, mTencent.getQQToken());
        userInfoListener = new IUiListener() {

            @Override
            public void onError(UiError arg0) {
                WSLog.i("elreVanSdk","WSQQLoginHelper:onError" + arg0.toString());
                WSCallBackUtil.callBack(callBack,ResultCode.LoginFail);
            }

            @Override
            public void onComplete(Object arg0) {
                if(arg0 == null) {
                    return;
                }
                try {
                    JSONObject jo = (JSONObject) arg0;
                    // A ret of 0 marks a successful profile read; any other value reports
                    // LoginFail.
                    int ret = jo.getInt("ret");
                    if (ret == 0) {
                        String nickName = jo.getString("nickname");
                        String gender = jo.getString("gender");
                        String figureurl_qq = "";
                        try {
                            // The avatar URL is percent-encoded, so for example ':' and '/' become
                            // %3A and %2F. If reading or encoding fails, it stays an empty string
                            // and login goes on.
                            figureurl_qq = URLEncoder.encode(jo.getString("figureurl_qq")
                                    , "UTF-8");
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        // The QQ profile is packed into a WXUserInfo, with the openid in the
                        // unionid field, so the shared server login in WXLoginService can be
                        // reused.
                        WXUserInfo qqUserInfo = new WXUserInfo();
                        qqUserInfo.setUnionid(mTencent.getOpenId());
                        qqUserInfo.setNickname(nickName);
                        qqUserInfo.setHeadimgurl(figureurl_qq);
                        qqUserInfo.setSex(gender);
                        WXLoginService.loginWithUserInfo(activity, request, qqUserInfo, callBack);
                    } else {
                        WSCallBackUtil.callBack(callBack,ResultCode.LoginFail);
                    }
                    WSLog.i("elreVanSdk", "WSQQLoginHelper:onComplete" + jo.toString());
                }catch (Exception e){}
            }

            @Override
            public void onCancel() {
                WSLog.i("elreVanSdk", "WSQQLoginHelper:onCancel");
                WSCallBackUtil.callBack(callBack,ResultCode.LoginCannle);
            }
        };
        mInfo.getUserInfo(userInfoListener);
    }

    public static class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if(o == null) {
                return;
            }
            JSONObject val = (JSONObject) o;
            if(val != null && val.length() == 0) {
                return;
            }
            try {
                if (mLoginCall != null) {
                    WSLog.i("elreVanSdk","WSQQLoginHelper");
                    // Parses the login JSON into WSQQUserInfo, whose openid, access token and
                    // expiry onResult then stores on mTencent.
                    mLoginCall.onResult(2, WSJsonParser.getBeanFromJson(val.toString(), WSQQUserInfo.class));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            WSLog.i("elreVanSdk","-------------UiError");
            try {
                if (mLoginCall != null) {
                    mLoginCall.onResult(0, null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            try {
                if (mLoginCall != null) {
                    mLoginCall.onResult(1, null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * onResult receives 0 for failure, 1 for cancel or 2 for success, with data only on 2; nothing
     * in this class calls onStart.
     */
    public interface QQLoginCallback {
        /**
         * 开始请求
         */
        void onStart();

        /**
         * 连接结果回调
         *
         * @param result
         */
        void onResult(int result, WSQQUserInfo data);
    }
}
