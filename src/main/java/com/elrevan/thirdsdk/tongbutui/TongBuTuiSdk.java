/*
 * Connects the game to the store platform SDK through the shared BaseSdk interface, and turns
 * platform callbacks into result codes for the game-facing callbacks. onCreate must run first: it
 * starts platform init, registers the account-switch listener and creates the floating toolbar
 * that login's callback shows. A successful platform login, from login or from a completed account
 * switch, is passed with the user id and session to ThirdSdk.thirdLoginRequest. Payment starts a
 * platform purchase. Once recharge begins, it polls the order result through checkPay, which uses
 * the retry counter that pay resets.
 */
package com.elrevan.thirdsdk.tongbutui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tongbu.sdk.bean.TbOrderInfo;
import com.tongbu.sdk.bean.TbUser;
import com.tongbu.sdk.configs.TbPayInfo;
import com.tongbu.sdk.configs.TbPlatform;
import com.tongbu.sdk.configs.TbPlatformSettings;
import com.tongbu.sdk.listener.OnCheckPayListener;
import com.tongbu.sdk.listener.OnInitFinishedListener;
import com.tongbu.sdk.listener.OnLoginFinishedListener;
import com.tongbu.sdk.listener.OnPayProcessListener;
import com.tongbu.sdk.listener.OnSwitchAccountListener;
import com.tongbu.sdk.widget.TbFloatToolBar;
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

public class TongBuTuiSdk extends BaseSdk {
    /**
     * Set when init reports status 1 or 3; any other status leaves it false.
     */
    boolean isInit = false;
    /**
     * Re-queries of the current order while its result is unknown; reset by each pay.
     */
    int checkPayNumber = 0;

    @Override
    public void login(final Activity activity) {
        //登陆
        TbPlatform.getInstance().tbLogin(activity, new OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean success, TbUser user) {
                // The toolbar is created in onCreate, so onCreate must have run before this
                // callback fires. It is shown whether or not the login succeeded.
                toolBar.show();
                // A failed or cancelled login has no user; it is reported as a login failure.
                if (!success) {
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                    return;
                }
                ThirdInfo thirdInfo = new ThirdInfo();
                // The numeric uid is converted to text for ThirdInfo; the server-side login then
                // reports to the same login callback that login failures use.
                thirdInfo.setUserId(user.uid + "");
                thirdInfo.setThirdSession(user.session);
                ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
            }
        });
    }

    @Override
    public void pay(final Activity activity, final WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        // Reset so that each new order starts with a full set of re-queries in checkPay.
        checkPayNumber = 0;
        TbPayInfo tbPayInfo = new TbPayInfo();
        tbPayInfo.setSerial(wsThirdPayRequset.getOrderId());// 商户订单ID
        tbPayInfo.setPayDescription(wsThirdPayRequset.getProductId());// CP的商品描述
        // The converted amount is truncated to a whole number by intValue, and a result of 0 is
        // raised to 1. An amount of 6.5 is sent as 6, and 0.99 is sent as 1 because it truncates
        // to 0.
        tbPayInfo.setNeedPayRMB(MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).intValue() != 0 ? MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).intValue() : 1);
        TbPlatform.getInstance().tbUniPayForCoin(activity, tbPayInfo, new OnPayProcessListener() {

            /*** 购买商品成功（指上游已成功发起购买请求），回调参数为大订单号 */
            @Override
            public void onBuyGoodsDidSuccessWithOrder(String outTradeNo) {
                WSLog.i("elreVanSdk", outTradeNo);
                // Success is reported as soon as the purchase request succeeds, without querying
                // the order.
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
            }

            /*** 购买商品失败，回调参数为大订单号*/
            @Override
            public void onBuyGoodsDidFailedWithOrder(String outTradeNo, int i) {
                WSLog.i("elreVanSdk", outTradeNo);
                // The platform's order number goes back with the failure; the int code is not
                // passed on.
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, outTradeNo);
            }

            /*** 开始充值流程，回调参数为大订单号*/
            @Override
            public void onBuyGoodsDidStartRechargeWithOrder(String outTradeNo) {
                WSLog.i("elreVanSdk", outTradeNo);
                // The query uses the merchant order id that was given to setSerial, not the
                // platform order number passed in here; the final result comes from checkPay.
                checkPay(activity, wsThirdPayRequset.getOrderId());
            }

            /*** 用户没有进行充值操作，回调参数为大订单号*/
            @Override
            public void onBuyGoodsDidCancelByUser(String outTradeNo) {
                WSLog.i("elreVanSdk", outTradeNo);
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
            }
        });
    }

    /**
     * Asks the platform for the order result. A code of 1 is success, -1 means unknown and is
     * asked again 2 s later, up to 5 times, and any other code is failure.
     */
    private void checkPay(final Activity activity, final String orderid) {
        TbPlatform.getInstance().tbCheckPaySuccess(activity, orderid, new OnCheckPayListener() {
            @Override
            public void CheckOrderFinished(TbOrderInfo orderInfo) {
                switch (orderInfo.code) {
                    case 1:
                        //充值成功
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        break;
                    case -1:
                        //结果未知，稍后重新查询，最多5次
                        if (checkPayNumber < 5) {
                            checkPayNumber++;
                            // Retries are posted to the main looper with a 2000 ms delay, so the
                            // listener returns without waiting. Counting the first query, an order
                            // that stays unknown is queried 6 times: checkPayNumber goes from 0 to
                            // 5 across the retries, and the sixth -1 finds it at 5 and reports
                            // ERROR.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkPay(activity, orderid);
                                }
                            }, 2000);
                        } else {
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "订单结果未知");
                        }
                        break;
                    default:
                        //充值失败
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                }
            }
        });
    }


    @Override
    public void logout(Activity activity) {
        // The platform logout is not awaited; success is reported right after the call.
        TbPlatform.getInstance().tbLogout(activity, 1);
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }


    @Override
    public void exit(Activity activity) {
        // The platform is not called; the exit is confirmed to the game at once.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    TbFloatToolBar toolBar;

    @Override
    public void onCreate(final Activity activity) {
        TbPlatformSettings tbPlatformSettings = new TbPlatformSettings();
        tbPlatformSettings.setDebug(false);
        // The init bean's orientation flag selects setOrient 1 when true and 2 when false.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            tbPlatformSettings.setOrient(1);
        } else {
            tbPlatformSettings.setOrient(2);
        }

        // With this set, a failed update check still lets init finish. It is reported as status 3
        // and treated like success below.
        tbPlatformSettings.setContinueWhenCheckUpdateFailed(true);
        // 游戏 appId
        tbPlatformSettings.setAppId(ThirdInit.getStrGanmeId(activity));

        TbPlatform.getInstance().tbInit(activity,
                tbPlatformSettings,
                new OnInitFinishedListener() {

                    @Override
                    public void onInitFinished(int initStatus) {

                        if (initStatus == 1) {
                            isInit = true;
                            // 初始化成功
                        } else if (initStatus == 3) {
                            isInit = true;
                            // 检查升级失败，继续初始化
                        }
                    }
                }
        );

        // The switch listener is registered right after tbInit is requested, without waiting for
        // onInitFinished.
        switchAccount(activity);
        // Created here and shown in login's callback; onDestroy recycles it.
        toolBar = TbFloatToolBar.create(activity, 5);
    }

    private void switchAccount(final Activity activity) {
        //切换账号
        TbPlatform.getInstance().setOnSwitchAccountListener(new OnSwitchAccountListener() {
            @Override
            public void onSwitchAccountFinished(int code, TbUser noticeSwitchUser) {
                // Only codes 2 and 3 reach the game. Code 2 reports LogoutSwitch, and code 3 sends
                // the new user to the server login just as login does, so the game gets a fresh
                // login result. Codes 1, 4 and 5 are only logged, and any other value is ignored.
                switch (code) {
                    case 1:
                        WSLog.i("elreVanSdk", "SWITCH_ACCOUNT_START");
                        break;
                    case 2:
                        WSLog.i("elreVanSdk", "SWITCH_ACCOUNT_LOGOUT");
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                        break;
                    case 3:
                        WSLog.i("elreVanSdk", "SWITCH_ACCOUNT_SUCCESS");
                        ThirdInfo thirdInfo = new ThirdInfo();
                        thirdInfo.setUserId(noticeSwitchUser.uid + "");
                        thirdInfo.setThirdSession(noticeSwitchUser.session);
                        ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                        break;
                    case 4:
                        WSLog.i("elreVanSdk", "取消切换账号");
                        break;
                    case 5:
                        WSLog.i("elreVanSdk", "新账户登陆失败");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Setting the field to null after recycle makes a second onDestroy skip the recycle.
        if(toolBar != null){
            toolBar.recycle();
            toolBar = null;
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause go only to the base class; no platform call is made here.
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }
}
