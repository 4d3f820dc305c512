/*
 * Phone-number account operations (register, password login, SMS code and password reset) are
 * exposed as static calls, and their results go to an ElreVanCallBack. Each call stamps the app
 * id, secret and channel from the SDK init bean onto the request and flattens it to a map. It then
 * checks the required fields, calling InitHelper.notifyFailure on the first empty one, and puts
 * them into the map under snake-case keys. Replies carry their payload as a JSON string whose
 * inner "code" of "0" marks success, so every handler parses that string before building the
 * ElreVanResult. A successful login is finished by WXLoginService instead of by a direct callback.
 */
package com.elrevan.login.account;

import android.app.Activity;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.beans.WXUserInfo;
import com.elrevan.login.hepler.WXLoginService;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneApi {
    /**
     * Holds no state, and every operation is a static method, so no instance is needed to use this
     * class.
     */
    public PhoneApi() {
    }

    public static void registerByPhone(Activity activity, final boolean isShow, ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        try {
            Map map = new HashMap();
            // App info is written onto the caller's request object before validation, so the
            // request is changed even when the call is later rejected.
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The checks run only after the map has been built. A missing mobile or code ends the
            // call through notifyFailure, with no request sent.
            if (TextUtils.isEmpty(request.getMobile())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            // Explicit puts make the server see "mobile" and "verify_code" under these exact
            // names, whatever keys objectToMap produced, and "platform_id" is fixed to "10".
            map.put("mobile", request.getMobile());
            if (TextUtils.isEmpty(request.getValidationCode())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            map.put("verify_code", request.getValidationCode());
            map.put("platform_id", "10");
            String url = "ws/user/register";
            // This overload takes no base-URL argument and asks for the reply data as a raw
            // String, which the handler parses itself.
            GameSDKApiNetManager.getInstance().requestPost(activity, isShow, url, String.class, map, new SubscriberListener() {
                @Override
                public void onNext(Object o) {
                    GameSDKBaseResponse response = (GameSDKBaseResponse) o;
                    try {
                        ElreVanResult result = new ElreVanResult();
                        // The data is read before isOk() is checked. A null data value, or a
                        // missing "code" key, throws into the catch, which reports a failure.
                        Map mapForJson = WSJsonParser.getMapForJson((String) response.getData());
                        // Inner success passes on the wrapper's own code and message, rather than
                        // the fixed 200 used by sendSmsCode and resetPasswordByPhone.
                        if ("0".equals(mapForJson.get("code").toString())) {
                            result.code = response.getCode();
                            result.msg = response.getMessage();
                        } else {
                            // Inner failure reports the inner code as an int together with the
                            // inner message. For example, {"code":"1003","message":"x"} gives code
                            // 1003 and msg "x". A non-numeric code or a missing message throws and
                            // falls through to notifyFailure.
                            result.code = Integer.valueOf(mapForJson.get("code").toString());
                            result.msg = mapForJson.get("message").toString();
                        }
                        callBack.onFinshed(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        InitHelper.notifyFailure(callBack);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loginByPhone(final Activity activity, final boolean isShow, final ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        try {
            Map map = new HashMap();
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Password login needs the mobile and password. No validation code is required.
            if (TextUtils.isEmpty(request.getMobile())) {
                InitHelper.notifyFailure(callBack);
                return;
            }
            map.put("mobile", request.getMobile());
            if (TextUtils.isEmpty(request.getPassword())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            map.put("password", request.getPassword());
            // Same fixed platform id as registration. The login endpoint shares the ws/user
            // prefix.
            map.put("platform_id", "10");
            String url = "ws/user/login";
            GameSDKApiNetManager.getInstance().requestPost(activity, isShow, url, String.class, map, new SubscriberListener() {
                @Override
                public void onNext(Object o) {
                    GameSDKBaseResponse response = (GameSDKBaseResponse) o;
                    try {
                        ElreVanResult result = new ElreVanResult();
                        // There are two levels of success: the wrapper's isOk() and the inner JSON
                        // code. A wrapper failure reports the wrapper's own code and message.
                        if (response.isOk()) {
                            Map mapForJson = WSJsonParser.getMapForJson((String) response.getData());
                            // On success no result is delivered here. Completion is handed to
                            // WXLoginService with the callback, after "elrevan_uid" is mapped into
                            // the unionid.
                            if ("0".equals(mapForJson.get("code").toString())) {
                                try {
                                    WXUserInfo userInfo = new WXUserInfo();
                                    // The inner "data" value is itself a JSON string holding
                                    // "elrevan_uid". If either is missing, this block throws, and
                                    // WXLoginService is not reached.
                                    Map dataMap = WSJsonParser.getMapForJson(mapForJson.get("data").toString());
                                    userInfo.setUnionid(dataMap.get("elrevan_uid").toString());
                                    // Member level "7" is set on the request before the hand-off.
                                    // The same value is then saved as "lastLogin" in the
                                    // "OnlyLogin" preferences.
                                    request.setMember_level("7");
                                    WXLoginService.loginWithUserInfo(activity, request, userInfo, callBack);
                                    // Written only after loginWithUserInfo has been called. An
                                    // exception from that call skips this write.
                                    WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0).put("lastLogin", request.getMember_level());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The inner message is optional here, so result.msg can stay
                                // unset. The inner code was already read above, so it is present.
                                if (mapForJson.containsKey("message")) {
                                    result.msg = mapForJson.get("message").toString();
                                }
                                result.code = Integer.valueOf(mapForJson.get("code").toString());
                                callBack.onFinshed(result);
                            }
                        } else {
                            result.msg = response.getMessage();
                            result.code = response.getCode();
                            callBack.onFinshed(result);
                        }

                    } catch (Exception e) {
                        // Unlike the other phone calls, this catch does not call notifyFailure. A
                        // parse error on this path therefore gives no callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void sendSmsCode(Activity activity, final boolean isShow, ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        try {
            Map map = new HashMap();
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());

            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the mobile number is required. Unlike the other phone calls, no platform_id is
            // added before posting.
            if (TextUtils.isEmpty(request.getMobile())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            map.put("mobile", request.getMobile());
            String url = "ws/smscode/send";
            GameSDKApiNetManager.getInstance().requestPost(activity, isShow, url, String.class, map, new SubscriberListener() {
                @Override
                public void onNext(Object o) {
                    GameSDKBaseResponse response = (GameSDKBaseResponse) o;
                    try {
                        ElreVanResult result = new ElreVanResult();
                        Map mapForJson = WSJsonParser.getMapForJson((String) response.getData());
                        // Inner "0" maps to 200 and anything else to -1. The message always comes
                        // from the wrapper, never from the inner JSON.
                        if ("0".equals(mapForJson.get("code").toString())) {
                            result.code = 200;
                            result.msg = response.getMessage();
                        } else {
                            result.code = -1;
                            result.msg = response.getMessage();
                        }
                        callBack.onFinshed(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        InitHelper.notifyFailure(callBack);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void resetPasswordByPhone(Activity activity, final boolean isShow, ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        try {
            Map map = new HashMap();
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());

            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mobile, password and validation code are required in that order. The first empty one
            // ends the call through notifyFailure, after the earlier values have already been put
            // into the map.
            if (TextUtils.isEmpty(request.getMobile())) {
                InitHelper.notifyFailure(callBack);
                return;
            }
            map.put("mobile", request.getMobile());

            if (TextUtils.isEmpty(request.getPassword())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            map.put("password", request.getPassword());
            if (TextUtils.isEmpty(request.getValidationCode())) {
                InitHelper.notifyFailure(callBack);
                return;
            }

            map.put("verify_code", request.getValidationCode());
            // The reset endpoint takes the same fixed platform id as registration and login.
            map.put("platform_id", "10");
            String url = "ws/user/password/reset";
            GameSDKApiNetManager.getInstance().requestPost(activity, isShow, url, String.class, map, new SubscriberListener() {
                @Override
                public void onNext(Object o) {
                    GameSDKBaseResponse response = (GameSDKBaseResponse) o;
                    try {
                        ElreVanResult result = new ElreVanResult();
                        // Same mapping as sendSmsCode: inner "0" gives 200, otherwise -1. The
                        // inner JSON is not copied into result.data.
                        Map mapForJson = WSJsonParser.getMapForJson((String) response.getData());
                        if ("0".equals(mapForJson.get("code").toString())) {
                            result.code = 200;
                            result.msg = response.getMessage();
                        } else {
                            result.code = -1;
                            result.msg = response.getMessage();
                        }
                        callBack.onFinshed(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        InitHelper.notifyFailure(callBack);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
