/*
 * Connects third-party login to the game server. wxLogin starts a WeChat login through
 * WXLoginHelper and, on the activity's UI thread, turns each result into a finished ElreVanResult
 * or, on success, into a server login. loginWithUserInfo, also used by the QQ flow in
 * WSQQLoginHelper, builds a parameter map from the login request, adds the platform user's
 * identity and posts it as a userAction. The server reply goes to LoginManager2, and network
 * errors come back to the caller as code -3.
 */
package com.elrevan.login.hepler;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.login.account.LoginManager2;
import com.elrevan.login.beans.WXUserInfo;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;
import java.util.Map;

public class WXLoginService  {
    /**
     * wx login
     *
     * @param activity
     * @param request
     * @param callBack
     */
    public static void wxLogin(final Activity activity, final ElrevanLoginRequest request,final ElreVanCallBack callBack) {
        // WXLoginHelper.init must have run, since getInstance is used here without a null check.
        WXLoginHelper.getInstance().login(new WXLoginHelper.WXLoginListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(final int result, final WXUserInfo data) {
                // WXLoginHelper can report from a worker thread, so the result is moved to the UI
                // thread before the Toast and callBack run.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WSLog.i("elreVanSdk","wxLogin:result=" + result + ";data=" +  String.valueOf(data));
                        // Codes handed to the caller are: fail -5, signature error -1, cancel -6,
                        // not installed -7, and anything else -1.
                        switch (result) {
                            case WXLoginHelper.RESULT_SUCCESS:
                                // WXLoginHelper sends RESULT_SUCCESS only with a non-null profile
                                // that has a unionid.
                                if (data != null) {
                                    loginWithUserInfo(activity, request, data, callBack);
                                }
                                break;
                            case WXLoginHelper.RESULT_FAIL:
                                ElreVanResult elreVanResult = new ElreVanResult();
                                elreVanResult.code = -5;
                                elreVanResult.msg = "微信登录失败";
                                callBack.onFinshed(elreVanResult);
                                break;
                            case WXLoginHelper.RESULT_SIGN_ERROR:
                                ElreVanResult elreVanResult1 = new ElreVanResult();
                                elreVanResult1.code = -1;
                                elreVanResult1.msg = "微信签名错误";
                                callBack.onFinshed(elreVanResult1);
                                break;
                            case WXLoginHelper.RESULT_CANCEL:
                                ElreVanResult elreVanResult3 = new ElreVanResult();
                                elreVanResult3.code = -6;
                                elreVanResult3.msg = "微信登录取消";
                                callBack.onFinshed(elreVanResult3);
                                break;
                            case WXLoginHelper.RESULT_NOT_INSTALLED:
                                ElreVanResult elreVanResult4 = new ElreVanResult();
                                elreVanResult4.code = -7;
                                elreVanResult4.msg = "未安装微信";
                                // Only the not-installed case also shows a Toast to the user.
                                Toast.makeText(activity, "您未安装微信客户端，请安装后登录", Toast.LENGTH_SHORT)
                                        .show();
                                callBack.onFinshed(elreVanResult4);
                                break;
                            default:
                                ElreVanResult elrevanResult = new ElreVanResult();
                                elrevanResult.code = -1;
                                elrevanResult.msg = "其他错误";
                                callBack.onFinshed(elrevanResult);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void loginWithUserInfo(final Activity activity, final ElrevanLoginRequest request, final WXUserInfo data, final ElreVanCallBack callBack) {
        // Starts empty so the keys below can still be added when objectToMap throws.
        Map param = new HashMap<>();
        try {
            // The request object becomes the base parameter map; keys put afterwards replace any
            // entry with the same name.
            param = WSUtils.objectToMap(request);
        }catch (Exception e){
            e.printStackTrace();
        }
        param.put("platform_id", "10");
        // unionid is added even when it is null. Head image and nickname are sent only when
        // non-null, and member_level only when it is non-empty.
        param.put("unionid", data.getUnionid());
        if (data.getHeadimgurl() != null) {
            param.put("head_img_url", data.getHeadimgurl());
        }
        if (data.getNickname() != null) {
            param.put("nickName", data.getNickname());
        }
        if (!TextUtils.isEmpty(request.getMember_level())) {
            param.put("member_level", request.getMember_level());
        }
        // POSTs to the userAction endpoint and asks for a WSResultUser body.
        GameSDKApiNetManager.getInstance().requestPost(activity, "userAction", WSResultUser.class, param, new SubscriberListener() {
            @Override
            public void onNext(Object o) {
                // Every reply, whatever its status, is passed on to
                // LoginManager2.handleLoginResponse together with the original request and
                // callBack.
                GameSDKBaseResponse<WSResultUser> baseResp = (GameSDKBaseResponse<WSResultUser>) o;
                handleResponse(baseResp);
            }

            public void handleResponse(GameSDKBaseResponse<WSResultUser> baseResp) {
                LoginManager2.getInstance().handleLoginResponse(activity, callBack, baseResp, request);
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, the caller gets code -3 with the exception's message; a
                // failure inside callBack is caught and only printed.
                super.onError(e);
                try {
                    ElreVanResult elreVanFailResult = new ElreVanResult();
                    elreVanFailResult.code = -3;
                    elreVanFailResult.msg = e.getMessage();
                    callBack.onFinshed(elreVanFailResult);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

}
