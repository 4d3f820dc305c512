/*
 * Connects the Oppo GameCenterSDK to the BaseSdk contract. initApplication initialises the SDK
 * with the application and a sign key. Login is a two-step chain: doLogin, then on success
 * doGetTokenAndSsoid, whose JSON reply supplies the user id and session for the elreVan server
 * login. Pay, exit and role reporting forward to the SDK, while logout is answered locally.
 */
package com.elrevan.thirdsdk.oppo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

import org.json.JSONObject;

public class OppoSdk extends BaseSdk {
    @Override
    public void initApplication(Application application) {
        // The sign key is read from the application by ThirdInit and passed together with the
        // application.
        GameCenterSDK.init(ThirdInit.getStrSignkey(application), application);
    }

    @Override
    public void login(final Activity activity) {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                // The first success carries nothing used here; the token and ssoid come from this
                // second call.
                GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
                    @Override
                    public void onSuccess(String resultMsg) {
                        // 返回token和ssoid
                        String ssoid = null;
                        try {
                            JSONObject jsonObject = new JSONObject(resultMsg);
                            // getString throws if a key is missing, so a reply lacking token or
                            // ssoid lands in the catch below and neither branch runs.
                            String token = jsonObject.getString("token");
                            ssoid = jsonObject.getString("ssoid");
                            // ssoid becomes the user id and token the session; an empty or null
                            // ssoid is reported as a login failure.
                            if (!TextUtils.isEmpty(ssoid)) {
                                ThirdInfo third = new ThirdInfo();
                                third.setUserId(ssoid);
                                third.setThirdSession(token);
                                ThirdSdk.thirdLoginRequest(activity, third, elreVanLoginCallBack);
                            } else {
                                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                        WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginFail);
                    }
                });
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // A failure of the first step forwards the SDK's message, while a failure of the
                // token step reports LoginFail without one.
                WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginFail,resultMsg);
            }
        });
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset info) {
        super.pay(activity, info);
        // PayInfo takes the order id, the passback string and the price cast to int with no
        // MoneyUtil conversion, unlike the other two adapters.
        PayInfo payInfo = new PayInfo(info.getOrderId(), info.getPassback(), (int) info.getPayPrice());
        payInfo.setProductDesc(info.getProductDescription());
        payInfo.setProductName(info.getProductName());
        // The notify URL is given to the SDK as its callback URL.
        payInfo.setCallbackUrl(info.getNotifyUrl());
        GameCenterSDK.getInstance().doPay(activity, payInfo, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // 1004: 用户取消支付
                if (resultCode == 1004) {
                    WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle);
                }else{
                    // Every failure code other than 1004 maps to PayFail with the SDK's message.
                    WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayFail,resultMsg);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Logout is acknowledged locally as success; the Oppo SDK is not called.
        WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        // The exit listener fires only when the SDK calls exitGame; otherwise nothing is reported.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.SUCCESS);
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean roleData) {
        // The report uses the literal "chapter" and null for the last two fields, and neither
        // outcome reaches an elreVan listener.
        GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(roleData.getGameRoleId(), roleData.getGameName(), roleData.getGameLevel(), roleData.getAreaId(), roleData.getAreaName(), "chapter", null), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {

            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {

            }
        });
    }

    @Override
    public void onCreate(Activity activity) {

    }
}
