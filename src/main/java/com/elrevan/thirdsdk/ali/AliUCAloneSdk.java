/*
 * Adapts UCGameSdk to BaseSdk. Every outcome comes back as an event on one SDKEventReceiver
 * instead of from the calls themselves. onCreate stores the activity in the static mActivity,
 * registers the receiver and only then starts initialisation. That order puts the receiver in
 * place before any init event, and sets mActivity before handlers toast or send the login request.
 * Login, pay, logout and exit only start SDK calls and print or log exceptions. The matching
 * receiver handler maps each event to a ResultCode on the inherited callback, and a login session
 * id goes on to ThirdSdk.thirdLoginRequest.
 */
package com.elrevan.thirdsdk.ali;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class AliUCAloneSdk extends BaseSdk{


    /**
     * This field is static, so all instances share it. onCreate sets it, and the receiver uses it
     * for the init toast and the login request, so it stays null until onCreate has run.
     */
    static Activity mActivity;

    @Override
    public void login(final Activity activity) {
        SDKParams sdkParams = new SDKParams();
        // Asks for a login with offline_login false. The outcome arrives through onLoginSucc or
        // onLoginFailed.
        sdkParams.put("offline_login", false);
        try {
            UCGameSdk.defaultSdk().login(activity, sdkParams);
        } catch (AliNotInitException e) {

        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        // getPayPrice goes through MoneyUtil.convertCent2Yuan and is sent as its string. The
        // passback travels as attach_info and the order id as cp_order_id. The outcome comes back
        // through onPaySucc or onPayFail.
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name", requset.getGameName());
        sdkParams.put("product_name", requset.getProductName());
        sdkParams.put("order_amount", MoneyUtil.convertCent2Yuan(requset.getPayPrice()).toString());
        sdkParams.put("notify_url", requset.getNotifyUrl());
        sdkParams.put("attach_info", requset.getPassback());
        sdkParams.put("cp_order_id", requset.getOrderId());
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            WSLog.i("elreVanSdk", "charge failed - Exception: " + e.toString() + "\n");
        }
    }

    @Override
    public void logout(Activity activity) {
        try {
            // The results of logout and exit arrive only through receiver events.
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onCreate(Activity activity) {
        // The steps run in order: store the activity, register the receiver, then start init. This
        // way the init events find both in place.
        mActivity = activity;
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        ucSdkInit(activity);
    }


    private void ucSdkInit(Activity activity) {
        ParamInfo gameParamInfo = new ParamInfo();
        // Orientation follows the init bean's isOrientation flag, not the activity's
        // configuration: true gives PORTRAIT and false gives LANDSCAPE.
        gameParamInfo.setGameId(ThirdInit.getIntGanmeId(activity));
        if (ElrevanSDK.getInitBean().isOrientation()) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        } else {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        }

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);

        try {
            // Only AliLackActivityException is caught here. The init outcome is reported through
            // onInitSucc or onInitFailed.
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }


    private SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            // 初始化成功
        }

        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            // 初始化失败
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, ">> 初始化失败", Toast.LENGTH_LONG).show();

                }
            });

        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The session id becomes the third session for thirdLoginRequest, which gets the login
            // callback. If this step throws, the exception is printed and no login result is sent
            // from here.
            try {
                // 登录成功
                ThirdInfo thirdInfo = new ThirdInfo();
                thirdInfo.setThirdSession(sid);

                ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String data) {

            // A failure text containing "取消" is a cancel. Any other text is a login failure.
            if(!TextUtils.isEmpty(data) &&data.contains("取消")){

                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            }else{
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }
            // 登录失败
            WSLog.i("elreVanSdk", "onLoginFailed>>>" + data);
        }




        // Pay success goes to the pay callback as soon as the event arrives, before the bundle is
        // touched.
        @Subscribe(event = 7)
        private void onPaySucc(Bundle orderBundle) {
            //充值成功
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
            orderBundle.getString("response");
            orderBundle.putString("result", "00");
        }


        @Subscribe(event = 8)
        private void onPayFail(String err) {
            // The match is case-sensitive. For example, "Pay Canceled" gives PayCannle, while
            // "canceled", "timeout", null or empty give PayFail.
            if(!TextUtils.isEmpty(err) &&err.contains("Canceled")){

                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
            }else{
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
            }
            // 支付失败
            WSLog.i("elreVanSdk", "pay exit>>>" + err);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // Logout success and failure map to SUCCESS and LogoutFail on the logout callback.
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
        }

        @Subscribe(event = 15)
        private void onExit(String data) {
            WSLog.i("elreVanSdk", "ON_EXIT_SUCC");

            // Exit maps to SUCCESS and its cancel event to ExitCannle. Neither handler reads the
            // data string.
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {

            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);

        }

        @Subscribe(event = 20)
        private void onExecutePrivilegeSucc(String data) {
            // Both privilege events report to no callback; only the success event logs its data.
            WSLog.i("elreVanSdk", "data="+data);
        }
        @Subscribe(event = 21)
        private void onExecutePrivilegeFailed(String data) {
        }

    };


}
