/*
 * Sends third-party login, payment and order-status requests to the backend through
 * GameSDKApiNetManager.requestPost, and turns each reply into an ElreVanResult for the caller's
 * ElreVanCallBack. A successful login stores the third session and third user id in the
 * "thirdLogin" preferences. wsThirdPay later reads those same keys to fill the pay bean before
 * passing it to ThirdBaseInit.getBase().pay, so a login has to succeed first for them to be
 * carried into a payment. Channel-specific fields are chosen by ThirdBaseInit.getThirdGo(). The
 * order calls post one order id, or a list of them, and report only status codes.
 */
package com.elrevan.thirdsdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.Config;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.paysdk.beans.WSOrderBean;
import com.elrevan.thirdsdk.tencent.TencentAloneSDK;
import com.elrevan.thirdsdk.ttgame.TTSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.thirdsdk.vivo.VivoSdk;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSBack;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSOrderUtils;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdSdk {

    /**
     * Convenience overload that uses a new request whose only preset field is member level "5". On
     * success that level is stored as "lastLogin".
     */
    public static void thirdLoginRequest(Activity activity, ThirdInfo thirdInfo, final ElreVanCallBack loginListener) {
        ElrevanLoginRequest elrevanLoginRequest = new ElrevanLoginRequest();
        elrevanLoginRequest.setMember_level("5");
        thirdLoginRequest(activity, thirdInfo, elrevanLoginRequest, loginListener);
    }

    /**
     * Builds the form from the request bean's fields, then adds platform_id "10", the third ids
     * and the app credentials from the init bean, and posts it to "userAction". Results: 200 for a
     * normal login, 201 when data.isAccountSwitch() is true, the server's code on a rejected
     * reply, -3 on a transport error, and ResultCode.ERROR if the success handling throws.
     */
    public static void thirdLoginRequest(final Activity activity, final ThirdInfo data, final ElrevanLoginRequest elrevanLoginRequest, final ElreVanCallBack loginListener) {
        Map map = new HashMap<>();
        try {
            // If the conversion throws, map stays the empty HashMap, and the request is still sent
            // with only the keys added below.
            map = WSUtils.objectToMap(elrevanLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("platform_id", "10");
        // A null or empty user id, user name or session leaves its key out of the form rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(data.getUserId())) {
            map.put("thirdId", data.getUserId());
        }
        if (!TextUtils.isEmpty(data.getUserName())) {
            map.put("thirdName", data.getUserName());
        }
        map.put("appId", ElrevanSDK.getInitBean().getApp_id());
        map.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        map.put("channelId", ElrevanSDK.getInitBean().getChannelId());

        if (!TextUtils.isEmpty(data.getThirdSession())) {
            map.put("thirdSession", data.getThirdSession());
        }
        GameSDKApiNetManager.getInstance().requestPost(activity, "userAction", WSResultUser.class, map, new SubscriberListener<GameSDKBaseResponse<WSResultUser>>() {
            @Override
            public void onNext(GameSDKBaseResponse<WSResultUser> wsResultUserGameSDKBaseResponse) {
                // A null response is ignored, so the listener is never called for it.
                if (wsResultUserGameSDKBaseResponse != null) {
                    try {
                        ElreVanResult result = new ElreVanResult();
                        if (wsResultUserGameSDKBaseResponse != null && wsResultUserGameSDKBaseResponse.isOk()) {
                            result.data = new HashMap<>();
                            // The response bean goes through JSON into a map so that "weuser_id"
                            // and "equipment" can be read by key below.
                            result.data = WSJsonParser.getMapFromJson(WSJsonParser.bean2Json(wsResultUserGameSDKBaseResponse.getData()));
                            if (!data.isAccountSwitch()) {
                                result.code = 200;
                            } else {
                                result.code = 201;
                            }
                            result.msg = wsResultUserGameSDKBaseResponse.getMessage();
                            if (!TextUtils.isEmpty(data.getThirdSession())) {
                                // The session is written only when it is non-empty, so an earlier
                                // stored session survives a login without one. The thirdId is
                                // written on every successful login.
                                WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE).put("thirdSession", data.getThirdSession());
                            }
                            WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE).put("thirdId",data.getUserId());
                            WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("weuser_id", result.data.get("weuser_id"));
                            WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("lastLogin", elrevanLoginRequest.getMember_level());
                            WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("Equipment",result.data.get("equipment"));
                            // Any exception in this block, including one from the callback itself,
                            // is printed and reported to the listener as an error.
                            loginListener.onFinshed(result);
                        } else {
                            result.code = wsResultUserGameSDKBaseResponse.getCode();
                            result.msg = wsResultUserGameSDKBaseResponse.getMessage();
                            loginListener.onFinshed(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        WSCallBackUtil.callBack(loginListener, ResultCode.ERROR, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors reach the listener as code -3 with the throwable's message. An
                // exception thrown by the listener is only printed, and the error is logged in
                // both cases.
                try {
                    ElreVanResult result = new ElreVanResult();
                    result.code = -3;
                    result.msg = e.getMessage();
                    loginListener.onFinshed(result);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                WSLog.e("elreVanSdk", "userAction>>" + e.toString());
            }
        });
    }

    /**
     * 支付请求
     */
    public static void wsThirdPay(final Activity activity, boolean name, final WSPayBeanRequest requestBean, final ElreVanCallBack callBack) {
        // A null request bean gets the default error callback and sends nothing.
        if (requestBean != null) {
            final Map map = new HashMap<>();
            // The request is refused before any network call if the app id, channel id, app secret
            // or the bean's user id is null or empty.
            if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id()) ||
                    TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId()) ||
                    TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_secret()) ||
                    TextUtils.isEmpty(requestBean.getUserID())) {
                WSBack.backError(callBack);
                return;
            }
            // Copies the credentials from the init bean into the pay bean and sets payment type 0
            // before the bean is turned into form fields.
            requestBean.setAppId(ElrevanSDK.getInitBean().getApp_id());
            requestBean.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            requestBean.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            requestBean.setPayMentType(0);
            // Adds fields only for yingyongbao_alone, vivo and tt_game. Every other channel falls
            // through without changes.
            switch (ThirdBaseInit.getThirdGo()) {
                case yingyongbao_alone:
                    tcDataPut(activity, requestBean);
                    break;
                case vivo:
                    requestBean.setServer_ext(VivoSdk.getChannleData(activity));
                    break;
                case tt_game:
                    // The ext value is set on the bean before the empty check. An empty value then
                    // ends the payment with ResultCode.ERROR, and the message says submitRoleData
                    // must be called before paying.
                    String ext = TTSdk.getThirdInitBean();
                    requestBean.setServer_ext(ext);
                    if(TextUtils.isEmpty(ext)){
                        WSCallBackUtil.callBack(callBack, ResultCode.ERROR,"调用支付前调用submitRoleData接口,或者缺少参数");
                        return;
                    }
                    break;
            }
            // A failure to read the third app id is only printed, and the payment still goes ahead
            // without it.
            try {
                requestBean.setThirdAppid(ThirdInit.getStrGanmeId(activity));
            }catch (Exception e){
                e.printStackTrace();
            }
            // When Config.IS_OPEN_Notify is false, the notify URL is sent as an empty string.
            if(!Config.IS_OPEN_Notify){
                requestBean.setNotifyUrl("");
            }
            // mapPay starts as the empty map, so if objectToMap throws, the post is sent with no
            // fields.
            Map mapPay=map;
            try {
                mapPay=WSUtils.objectToMap(requestBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The boolean parameter is passed through unchanged to requestPost.
            GameSDKApiNetManager.getInstance().requestPost(activity, name, "doThirdWSPay", WSThirdPayRequset.class, mapPay, new SubscriberListener<GameSDKBaseResponse<WSThirdPayRequset>>() {
                @Override
                public void onNext(GameSDKBaseResponse<WSThirdPayRequset> payBeanGameSDKBaseResponse) {
                    try {
                        ElreVanResult result = new ElreVanResult();
                        // On an accepted reply with a non-empty channel id and non-null data,
                        // callBack is not called here. Instead the bean gets the stored session
                        // and third id (when non-empty) and the caller's user id, and goes to the
                        // channel's pay.
                        if (payBeanGameSDKBaseResponse != null && payBeanGameSDKBaseResponse.isOk()) {
                            if (!TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId())) {
                                ElrevanSDK.getInitBean().getChannelId();
                                WSThirdPayRequset bean = payBeanGameSDKBaseResponse.getData();
                                if (bean != null) {
                                    String thirdSessionData = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE).get("thirdSession", "");
                                    if (!TextUtils.isEmpty(thirdSessionData)) {
                                        bean.setThirdSession(thirdSessionData);
                                    }
                                    String thirdId = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE).get("thirdId", "");
                                    if(!TextUtils.isEmpty(thirdId)){
                                        bean.setThirdUserId(thirdId);
                                    }
                                    bean.setUserID(requestBean.getUserID());
                                    ThirdBaseInit.getBase().pay(activity, bean);
                                } else {
                                    result.code = payBeanGameSDKBaseResponse.getCode();
                                    result.msg = payBeanGameSDKBaseResponse.getMessage();
                                    callBack.onFinshed(result);
                                }
                            } else {
                                // An empty channel id only shows a toast built from the
                                // "ws_user_login_error_market" string resource. callBack is not
                                // called on this path.
                                try {
                                    int errorId = MyResource.getStringID("ws_user_login_error_market");
                                    Toast.makeText(activity, activity.getResources().getString(errorId), Toast.LENGTH_LONG).show();
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null response throws here; the exception is caught and printed,
                            // and callBack is never called.
                            result.code = payBeanGameSDKBaseResponse.getCode();
                            result.msg = payBeanGameSDKBaseResponse.getMessage();
                            callBack.onFinshed(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Transport failures reach callBack as code -3.
                    WSBack.backError(callBack, -3, "通信错误");
                }
            });
        } else {
            WSBack.backError(callBack);
        }
    }

    /**
     * Reads the "tcSession" preference, which defaults to 0 when unset, and sends it as a string.
     * Values 0, 1 and 2 pick the openkey. Any other value leaves openkey unset while tcSession
     * still carries that number.
     */
    private static void tcDataPut(Activity activity, WSPayBeanRequest requestBean) {
        requestBean.setPf(TencentAloneSDK.getPf());
        requestBean.setPfKey(TencentAloneSDK.getPfKey());
        int tcLogin = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE).get("tcSession", 0).intValue();
        requestBean.setTcSession("" + tcLogin);
        requestBean.setOpenid(TencentAloneSDK.getOpenid());
        // the stored login type decides which token is sent as openkey
        switch (tcLogin) {
            case 0:
                requestBean.setOpenkey(TencentAloneSDK.getAccessToken());
                break;
            case 1:
                requestBean.setOpenkey(TencentAloneSDK.getPaytoken());
                break;
            case 2:
                requestBean.setOpenkey("openkey");
                break;
        }
    }
    /**
     * @param activity
     * @param thirdOrderId  第三方订单号
     * @param elrevanOrderId  WeSai订单号
     */
    public static void addThirdOrderRequest(final Activity activity, String thirdOrderId, String elrevanOrderId) {
        // Posts the pair to "chongChongAddThirdOrder" without waiting for a result. The reply is
        // ignored, and errors are only logged, so the caller learns nothing about the outcome.
        Map<String, String> map = new HashMap<>();
        map.put("thirdOrderId", thirdOrderId);
        map.put("wsOrderId", elrevanOrderId);
        GameSDKApiNetManager.getInstance().requestPost(activity, "chongChongAddThirdOrder", WSResultUser.class, map, new SubscriberListener<GameSDKBaseResponse<WSResultUser>>() {
            @Override
            public void onNext(GameSDKBaseResponse<WSResultUser> listGameSDKBaseResponse) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                WSLog.e("elreVanSdk", "userAction>>" + e.toString());
            }
        });
    }

    /**
     * Posts one order id to "selecterOrderStatus" and reports its status code. A transport error
     * gives -3.
     */
    public static void selectOrder(final Activity activity, String elrevanOrderId, final ElreVanCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("wsOrderId", elrevanOrderId);

        GameSDKApiNetManager.getInstance().requestPost(activity, "selecterOrderStatus", String.class, map, new SubscriberListener<GameSDKBaseResponse<String>>() {
            @Override
            public void onNext(GameSDKBaseResponse<String> resposne) {
                if (resposne != null) {
                    try {
                        ElreVanResult result = new ElreVanResult();
                        // Only the response code is passed on; msg and data stay unset. A null
                        // response never reaches callBack.
                        result.code=resposne.getCode();
                        callBack.onFinshed(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                WSLog.e("elreVanSdk", "userAction>>" + e.toString());
                WSBack.backError(callBack, -3, "通信错误");
            }
        });
    }

    /**
     * Posts the id list string unchanged to "selectOrderListStatus". Results: 200 with the
     * returned order list under "wsOrderIdList", -1 when the server answers -1, -2 for any other
     * failure code, and -3 on a transport error.
     */
    public static void selectOrderList(final Activity activity, String elrevanOrderIdList, final ElreVanCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("wsOrderIdList", elrevanOrderIdList);

        GameSDKApiNetManager.getInstance().requestPost(activity, "selectOrderListStatus", WSOrderBean.class, map, new SubscriberListener<GameSDKBaseResponse<List<WSOrderBean>>>() {
            @Override
            public void onNext(GameSDKBaseResponse<List<WSOrderBean>> response) {
                try {
                    ElreVanResult result = new ElreVanResult();
                    if (response.isOk()) {
                        result.code = 200;
                        result.msg = "查询成功";
                        result.data = new HashMap<>();
                        // A null response throws here and is caught, so callBack is not called.
                        // Transport errors are reported through callBack.
                        result.data.put("wsOrderIdList", response.getData());
                        // WSOrderUtils.removeOrder runs for both 200 and -1, so it is called
                        // whenever the query has an answer. It is skipped for -2 and for transport
                        // errors.
                        WSOrderUtils.removeOrder(activity);
                    } else if (response.getCode() == -1) {
                        result.code = -1;
                        WSOrderUtils.removeOrder(activity);
                        result.msg = "查询完成";
                    } else {
                        result.code = -2;
                        result.msg = "查询失败";
                    }
                    callBack.onFinshed(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                WSLog.e("elreVanSdk", "userAction>>" + e.toString());
                WSBack.backError(callBack, -3, "通信错误");
            }
        });
    }

}
