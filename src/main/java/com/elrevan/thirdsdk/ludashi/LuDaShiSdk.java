/*
 * Connects the SDKApi game SDK to the BaseSdk contract through one SDKResponseListener that
 * receives initialize, login, logout and recharge responses. onCreate starts SDKApi with the game
 * id and public key from ThirdInit. The init response sets isInit and the login response sets
 * isLogin. login calls the SDK only once isInit is true, and pay submits an order only when both
 * flags are true. Their results come back through the same listener to the inherited callbacks.
 */
package com.elrevan.thirdsdk.ludashi;

import android.app.Activity;

import com.ludashi.sdk.PayInfo;
import com.ludashi.sdk.Response;
import com.ludashi.sdk.SDKApi;
import com.ludashi.sdk.SDKResponseListener;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * 鲁大师SDK
 */

public class LuDaShiSdk extends BaseSdk {
    boolean isInit = false;
    boolean isLogin = false;
    final String TAG = "elreVanSdk_LuDaShiSdk";
    /**
     * Saved by login so the listener can pass it to ThirdSdk.thirdLoginRequest when the login
     * response arrives.
     */
    Activity loginActivity;

    @Override
    public void login(Activity activity) {
        loginActivity = activity;
        // Until a successful init response arrives, the SDK is not called and ResultCode.LoginFail
        // is reported at once.
        if (isInit)
            SDKApi.getInstance().login(true);
        else
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset mWSThirdPayRequset) {
        super.pay(activity, mWSThirdPayRequset);
        // Without a successful init and login first, the order is not submitted and no callback is
        // made.
        if (isInit && isLogin) {
            PayInfo info = new PayInfo();
            // The order is for one unit; the price is the pay price run through
            // MoneyUtil.convertCent2Yuan as a float, and the passback goes in as extra data.
            info.setAmount(1);
            info.setCpOrderId(mWSThirdPayRequset.getOrderId());
            info.setPrice(MoneyUtil.convertCent2Yuan(mWSThirdPayRequset.getPayPrice()).floatValue());
            info.setProductId(mWSThirdPayRequset.getProductId());
            info.setProductName(mWSThirdPayRequset.getProductName());
            info.setExtData(mWSThirdPayRequset.getPassback());
            SDKApi.getInstance().recharge(info);
        }
    }

    @Override
    public void logout(Activity activity) {
        SDKApi.getInstance().logout();
    }

    @Override
    public void exit(Activity activity) {
        // Exit reports ResultCode.ExitSuccess100 at once without calling the SDK.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    @Override
    public void onCreate(Activity activity) {
        SDKApi.initialize(activity, ThirdInit.getStrGanmeId(activity), ThirdInit.getPublicKey(activity), listener);
    }

    /**
     * Created with the instance, so it already exists when onCreate hands it to SDKApi.initialize.
     */
    private SDKResponseListener listener = new SDKResponseListener() {
        @Override
        public void onResponse(Response response) {
            if (response instanceof Response.InitializeResponse) {
                // Error code 1 is the only init success; any other code leaves isInit false.
                if (response.getErrorCode() == 1) {
                    isInit = true;
                    WSLog.i(TAG, "init>>>" + true);
                } else {
                    isInit = false;
                    WSLog.i(TAG, "init>>>" + false);
                }
            } else if (response instanceof Response.LoginResponse) {
                // On success the token becomes the third-party session and fid the user id;
                // isLogin is set after the server login request has been started.
                if (response.getErrorCode() == 1) {//登录成功
                    Response.LoginResponse loginResponse = (Response.LoginResponse) response;
                    String token = loginResponse.getToken();
                    String fid = loginResponse.getFid();
                    loginResponse.getAdult();
                    loginResponse.getGuest();
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setThirdSession(token);
                    thirdInfo.setUserId(fid);
                    ThirdSdk.thirdLoginRequest(loginActivity, thirdInfo, elreVanLoginCallBack);
                    isLogin = true;
                } else if (response.getErrorCode() == 0) {//取消登录
                    isLogin = false;
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                } else if (response.getErrorCode() == -1) {//登录失败
                    isLogin = false;
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                }
            } else if (response instanceof Response.LogOutResponse) {
                // Logout is reported as SUCCESS whatever the response's error code.
                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                WSLog.i(TAG, "logout>>>");
            } else if (response instanceof Response.RechargeResponse) {
                String msg = "";
                // 1 reports SUCCESS, 0 reports PayCannle, and -1 or -2 report PayFail; msg is used
                // only for the log line below.
                switch (response.getErrorCode()) {
                    case 1:
                        msg = "支付完成！ 订单号:" + ((Response.RechargeResponse) response).getOrderId();
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        break;
                    case 0:
                        msg = "支付取消！";
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        break;
                    case -1:
                    case -2:
                        msg = "出现错误！";
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                }
                WSLog.i(TAG, "Pay>>>" + msg);
            } else if (response instanceof Response.RealNameResponse) {

            }
            // Every response, of any type, is logged after it has been handled.
            WSLog.i(TAG, "onResponse() called with: response = [" + response + "]");
        }
    };

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKApi.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SDKApi.getInstance().onResume();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        SDKApi.getInstance().onDestroy();
    }


}
