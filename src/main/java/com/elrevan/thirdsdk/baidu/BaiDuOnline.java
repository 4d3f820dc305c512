/*
 * Connects the shared BaseSdk flow to the online BDGameSDK. initApplication loads the SDK by
 * reflection, and onCreate configures and initializes it with the app ID and key read from
 * ThirdInit. pay turns a WSThirdPayRequset into a PayOrderInfo and maps the SDK's integer result
 * onto an elreVan ResultCode sent to elreVanPayCallBack. logout and exit report through
 * elreVanLogoutCallBack and elreVanExitCallBack. All of these callback fields are inherited from
 * BaseSdk and shared by every handler. Two private methods register account-switch and
 * session-invalid listeners that report LogoutSwitch.
 */
package com.elrevan.thirdsdk.baidu;

import android.app.Activity;
import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.lang.reflect.Method;

/**
 * Adapter for the online Baidu game SDK: bridges BDGameSDK callbacks to the shared elreVan login,
 * pay, logout and exit callbacks held by BaseSdk.
 */
public class BaiDuOnline extends BaseSdk{

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        try {
            // The class and method are found by name and any failure is caught and only printed,
            // so a missing SDK class does not throw out of initApplication; the static method is
            // invoked with a null receiver.
            Class clazz = Class.forName("com.baidu.gamesdk.BDGameSDK");
            Method mtd = clazz.getMethod("initApplication",Application.class);
            mtd.invoke(null,application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(final Activity activity) {
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset thirdPayRequest) {
        // BaseSdk's own pay handling runs before the SDK order is built or submitted.
        super.pay(activity, thirdPayRequest);
        PayOrderInfo payOrderInfo = buildOrderInfo(thirdPayRequest);
        if(payOrderInfo==null){
            return;
        }
        // Each result code sets logDesc and sends exactly one pay callback, and every branch then
        // reaches the single WSLog line below. Code 0 maps to SUCCESS, -30 to PayCannle, and -31,
        // -32 and any other code to PayFail.
        BDGameSDK.pay(activity, payOrderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                String logDesc = "default";
                switch (resultCode) {
                    case 0: {
                        logDesc = "支付成功:" + resultDesc;
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);

                    }break;
                    case -30:
                        logDesc = "取消支付";
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        break;
                    case -31: {
                        logDesc = "支付失败：" + resultDesc;
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                    }
                    case -32:{
                        // The message says the order was submitted but the result is unknown; it
                        // is still reported as PayFail, the same as the default branch.
                        logDesc = "订单已经提交，支付结果未知";
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    }
                        break;
                    default:{
                        logDesc = "订单已经提交，支付结果未知";

                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    }
                        break;
                }

                WSLog.i("elreVanSdk", logDesc);
            }
        });
    }

    /**
     * Copies the order id, product name, price in cents, passback and third-party user id one to
     * one; a payPrice of 600 is passed as 600 cents. Ratio is fixed at 0.
     */
    private PayOrderInfo buildOrderInfo(WSThirdPayRequset thirdPayRequest) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(thirdPayRequest.getOrderId());
        payOrderInfo.setProductName(thirdPayRequest.getProductName());
        payOrderInfo.setTotalPriceCent(thirdPayRequest.getPayPrice());
        payOrderInfo.setRatio(0);
        payOrderInfo.setExtInfo(thirdPayRequest.getPassback());
        payOrderInfo.setCpUid(thirdPayRequest.getThirdUserId());
        return payOrderInfo;
    }
    @Override
    public void logout(final Activity activity) {
        // SUCCESS is reported as soon as BDGameSDK.logout returns, with no SDK response awaited.
        BDGameSDK.logout();
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(final Activity activity) {
        // The exit callback is sent only from onGameExit, so nothing reaches elreVanExitCallBack
        // unless the SDK fires that listener.
        BDGameSDK.gameExit(activity, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
            }
        });
    }

    @Override
    public void onCreate(final Activity activity) {
        // The settings use the release domain and a fixed landscape orientation; only the app ID
        // and key come from the activity's configuration via ThirdInit.
        BDGameSDKSetting defaultSetting = new BDGameSDKSetting();
        defaultSetting.setAppID(ThirdInit.getIntGanmeId(activity));
        defaultSetting.setAppKey(ThirdInit.getPublicKey(activity));
        defaultSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        defaultSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        BDGameSDK.init(activity, defaultSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only result code 0 goes on to fetch the announcement info; other init results
                // fall through silently with no callback.
                switch (resultCode) {
                    case 0:{
                        BDGameSDK.getAnnouncementInfo(activity);
                    }
                }
            }
        });

    }

    @Override
    public void onResume(Activity activity) {
        // BaseSdk handles resume first, then the SDK is notified.
        super.onResume(activity);
        BDGameSDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        BDGameSDK.onPause(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Closes the SDK floating view after BaseSdk's destroy handling.
        BDGameSDK.closeFloatView(activity);
    }

    /**
     * 修改账号登录回调
     */
    private void setSuspendWindowChangeAccountListener(final Activity activity) {
        // On code 0 the old session is first reported as LogoutSwitch, then a ThirdInfo carrying
        // BDGameSDK's login uid starts an elreVan login with elreVanLoginCallBack. Codes -21 and
        // any unlisted code report LogoutSwitch only, while -20 does nothing.
        BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:{
                        WSLog.i("elreVanSdk", "LOGIN_SUCCESS");
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                        ThirdInfo thirdInfo = new ThirdInfo();
                        thirdInfo.setUserId(BDGameSDK.getLoginUid());
                        ThirdSdk.thirdLoginRequest(activity,thirdInfo,elreVanLoginCallBack);
                    }break;
                    case -21: {
                        WSLog.i("elreVanSdk", "LOGIN_FAIL");
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                        break;
                    }
                    case -20: {
                        break;
                    }
                    default:
                        WSLog.i("elreVanSdk", "default");
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                        break;
                }

            }
        });
    }


    /**
     * 会话失效 回调
     */
    private void setSessionInvalidListener() {

        // Only result code 0 is acted on, reporting LogoutSwitch; every other code is ignored.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode) {
                    case 0:{
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    }

                }
            }
        });
    }


}
