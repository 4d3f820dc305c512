/*
 * Sends account requests to the SDK server (register, bind, change password and send an email
 * code) and reports each outcome to an ElreVanCallBack. Each public method first checks the
 * request fields locally and, on the first missing or invalid one, answers with code -1 and a
 * message without touching the network. Otherwise fillAppInfo copies the app id, secret and
 * channel from the SDK init bean into the request. The request is then flattened to a map and
 * posted through GameSDKApiNetManager. The reply becomes an ElreVanResult: code 200 (with the
 * reply data as a map, where there is data) on success, the server's own code and message on
 * rejection, and -3 on a transport error.
 */
package com.elrevan.login.account;

import android.app.Activity;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountApi {

    /**
     * Shared instance, created on the first getInstance call. The class keeps no other fields, so
     * every caller goes through this one object.
     */
    public static AccountApi instance;

    /**
     * Creates the instance only while the field is null and returns that same object on every
     * later call.
     */
    public static AccountApi getInstance() {
        if (null == instance) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * 注册账号
     */
    public void register(Activity activity, final boolean isShow, ElrevanLoginRequest elrevanLoginRequest, final ElreVanCallBack callBack) {
        // Name, password and repeated password must all be non-empty. The first empty one ends the
        // call with -1 before any network work, which also means isPasswordValid never receives a
        // null here.
        if (TextUtils.isEmpty(elrevanLoginRequest.getName()) || TextUtils.isEmpty(elrevanLoginRequest.getPassword()) || TextUtils.isEmpty(elrevanLoginRequest.getRepeatPassword())) {
            InitHelper.notifyResult(callBack, -1, "请传入完整参数");
            return;
        }
        // The password must be 8 to 16 characters long and equal to its repeat. For example,
        // "secret12" (8 characters) repeated exactly passes, while a 7-character value or a repeat
        // that differs gives -1.
        if (!isPasswordValid(elrevanLoginRequest.getPassword(), elrevanLoginRequest.getRepeatPassword())) {
            InitHelper.notifyResult(callBack, -1, "密码不符合规范");
            return;
        }
        // Type 1 needs a mobile number and a validation code, and type 2 needs an email and a
        // validation code. Any other type adds no further check and goes straight on to the
        // request.
        switch (elrevanLoginRequest.getAccountValidateType()) {
            case 1:
                if (TextUtils.isEmpty(elrevanLoginRequest.getMobile()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(elrevanLoginRequest.getEmail()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            default:
                break;
        }
        // App id, key and channel must be set before the conversion below, or they would be absent
        // from the posted map.
        fillAppInfo(elrevanLoginRequest);
        // Fallback body: if objectToMap throws, this empty map is what gets posted.
        Map splitMap = new HashMap();
        try {
            splitMap = WSUtils.objectToMap(elrevanLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relative endpoint path, passed with the base HttpCode.wsBaseHttp and the flattened map
        // to requestPost.
        String url = "id/account/register";
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,
                url, isShow, WSResultUser.class, splitMap, new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast. The net manager is given WSResultUser.class and hands
                        // the reply back as a GameSDKBaseResponse wrapping that type.
                        GameSDKBaseResponse<WSResultUser> gameSDKBaseResponse = (GameSDKBaseResponse<WSResultUser>) o;
                        try {
                            ElreVanResult wsethod = new ElreVanResult();
                            if (gameSDKBaseResponse != null && gameSDKBaseResponse.isOk()) {
                                wsethod.data = new HashMap<>();
                                // The typed data object is serialised to JSON and parsed back, so
                                // callers receive a plain map instead of a WSResultUser. The code
                                // is then fixed to 200 whatever success code the server sent.
                                String data = WSJsonParser.bean2Json(gameSDKBaseResponse.getData());
                                wsethod.data = WSJsonParser.getMapFromJson(data);
                                wsethod.code = 200;
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            } else {
                                // A rejected reply passes the server's own code and message
                                // through unchanged and carries no data.
                                wsethod.code = gameSDKBaseResponse.getCode();
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures, as distinct from server rejections, are reported as
                        // -3 with a fixed message.
                        InitHelper.notifyResult(callBack, -3, "通信错误");
                    }
                });
    }

    /**
     * 绑定账号
     */
    public void bindAccount(Activity activity, final boolean isShow, ElrevanLoginRequest elrevanLoginRequest, final ElreVanCallBack callBack) {
        // Only a token is required for binding. Name and password are not checked here, unlike in
        // register.
        if (TextUtils.isEmpty(elrevanLoginRequest.getToken())) {
            InitHelper.notifyResult(callBack, -1, "请传入Token");
            return;
        }
        // Same per-type requirements as register: mobile plus code for type 1, email plus code for
        // type 2, nothing extra otherwise.
        switch (elrevanLoginRequest.getAccountValidateType()) {
            case 1:
                if (TextUtils.isEmpty(elrevanLoginRequest.getMobile()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(elrevanLoginRequest.getEmail()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            default:
                break;
        }
        // Fills app info before flattening, for the same reason as in register.
        fillAppInfo(elrevanLoginRequest);
        Map splitMap = new HashMap();
        try {
            splitMap = WSUtils.objectToMap(elrevanLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bind endpoint, posted with the same base and reply type as register.
        String url = "id/account/bind";
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,
                url, isShow, WSResultUser.class, splitMap, new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        GameSDKBaseResponse<WSResultUser> gameSDKBaseResponse = (GameSDKBaseResponse<WSResultUser>) o;
                        try {
                            ElreVanResult wsethod = new ElreVanResult();
                            if (gameSDKBaseResponse != null && gameSDKBaseResponse.isOk()) {
                                wsethod.data = new HashMap<>();
                                // A successful reply with no data still succeeds here, and the
                                // caller gets the empty map instead of whatever converting a null
                                // object would produce.
                                if (null != gameSDKBaseResponse.getData()) {
                                    String data = WSJsonParser.bean2Json(gameSDKBaseResponse.getData());
                                    wsethod.data = WSJsonParser.getMapFromJson(data);
                                }
                                wsethod.code = 200;
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            } else {
                                wsethod.code = gameSDKBaseResponse.getCode();
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InitHelper.notifyResult(callBack, -3, "通信错误");
                    }
                });
    }

    /**
     * 修改密码
     */
    public void changePassword(Activity activity, final boolean isShow, ElrevanLoginRequest elrevanLoginRequest, final ElreVanCallBack callBack) {
        // Only the new password and its repeat are required locally. No other credential field in
        // the request is checked before sending.
        if (TextUtils.isEmpty(elrevanLoginRequest.getNewPassword()) || TextUtils.isEmpty(elrevanLoginRequest.getRepeatPassword())) {
            InitHelper.notifyResult(callBack, -1, "请传入完整参数");
            return;
        }
        // Arguments go in as (repeat, new), so the length rule is measured on the repeat. Because
        // the two must also be equal, the new password is held to the same 8 to 16 range.
        if (!isPasswordValid(elrevanLoginRequest.getRepeatPassword(), elrevanLoginRequest.getNewPassword())) {
            InitHelper.notifyResult(callBack, -1, "密码不符合规范");
            return;
        }
        // Per-type checks identical to register and bindAccount.
        switch (elrevanLoginRequest.getAccountValidateType()) {
            case 1:
                if (TextUtils.isEmpty(elrevanLoginRequest.getMobile()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(elrevanLoginRequest.getEmail()) || TextUtils.isEmpty(elrevanLoginRequest.getValidationCode())) {
                    InitHelper.notifyResult(callBack, -1, "请传入完整参数");
                    return;
                }
                break;
            default:
                break;
        }
        fillAppInfo(elrevanLoginRequest);
        Map splitMap = new HashMap();
        try {
            splitMap = WSUtils.objectToMap(elrevanLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Password change endpoint. The reply is handled exactly as in register: 200 with the data
        // as a map, or the server's code and message.
        String url = "id/account/password/change";
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,
                url, isShow, WSResultUser.class, splitMap, new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        GameSDKBaseResponse<WSResultUser> gameSDKBaseResponse = (GameSDKBaseResponse<WSResultUser>) o;
                        try {
                            ElreVanResult wsethod = new ElreVanResult();
                            if (gameSDKBaseResponse != null && gameSDKBaseResponse.isOk()) {
                                wsethod.data = new HashMap<>();
                                String data = WSJsonParser.bean2Json(gameSDKBaseResponse.getData());
                                wsethod.data = WSJsonParser.getMapFromJson(data);
                                wsethod.code = 200;
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            } else {
                                wsethod.code = gameSDKBaseResponse.getCode();
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InitHelper.notifyResult(callBack, -3, "通信错误");
                    }
                });
    }

    /**
     * 新密码只能是8- 16个字符
     */
    private boolean isPasswordValid(String originalPassword, String newPassword) {
        // Bounds are inclusive, so lengths 8 and 16 pass while 7 and 17 fail. Only the first
        // argument is measured, because the equality test below makes the second one match it. A
        // null first argument would throw, which is why callers reject empty values first.
        if (originalPassword.length() > 16 || originalPassword.length() < 8) {
            return false;
        }
        if (!originalPassword.equals(newPassword)) {
            return false;
        }
        return true;
    }

    /**
     * 填充Sdk配置
     */
    private void fillAppInfo(ElrevanLoginRequest elrevanLoginRequest) {
        // Overwrites any app id, key or channel the caller set, and the app key is taken from the
        // init bean's app secret. getInitBean() is dereferenced directly, so the SDK must be
        // initialised before any method here runs.
        elrevanLoginRequest.setAppId(ElrevanSDK.getInitBean().getApp_id());
        elrevanLoginRequest.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
        elrevanLoginRequest.setChannelId(ElrevanSDK.getInitBean().getChannelId());
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(Activity activity, final boolean isShow,String email, final ElreVanCallBack callBack){
        // Only the email is required. A fresh request is built below, so apart from the app info
        // no other caller fields are sent.
        if(TextUtils.isEmpty(email)){
            InitHelper.notifyResult(callBack, -1, "请传入邮箱号");
            return;
        }
        // Building a new request object rather than taking one from the caller keeps the posted
        // map to the email plus app id, key and channel.
        ElrevanLoginRequest elrevanLoginRequest = new ElrevanLoginRequest();
        elrevanLoginRequest.setEmail(email);
        fillAppInfo(elrevanLoginRequest);
        Map splitMap = new HashMap();
        try {
            splitMap = WSUtils.objectToMap(elrevanLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "id/verification/email/send";
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,
                url, isShow, WSResultUser.class, splitMap, new SubscriberListener() {
                    @Override
                    public void onNext(Object o) {
                        GameSDKBaseResponse<WSResultUser> gameSDKBaseResponse = (GameSDKBaseResponse<WSResultUser>) o;
                        try {
                            ElreVanResult wsethod = new ElreVanResult();
                            // Success reports only code 200 and the server message. result.data is
                            // never set on this path, so callers should not expect a map.
                            if (gameSDKBaseResponse != null && gameSDKBaseResponse.isOk()) {
                                wsethod.code = 200;
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            } else {
                                wsethod.code = gameSDKBaseResponse.getCode();
                                wsethod.msg = gameSDKBaseResponse.getMessage();
                                callBack.onFinshed(wsethod);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        InitHelper.notifyResult(callBack, -3, "通信错误");
                    }
                });
    }
}
