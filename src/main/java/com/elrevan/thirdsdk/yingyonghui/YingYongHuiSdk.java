/*
 * Connects the YYHSDKAPI SDK to the shared BaseSdk flow. onCreate builds a CPInfo from ThirdInit
 * values and the init bean's orientation flag, shows the splash, then calls init with an
 * AccountCallback that reports account switches and logouts. login and pay register listeners that
 * turn each outcome into a ResultCode on the inherited elreVan callbacks. A successful login is
 * not reported directly; it is passed on to ThirdSdk.thirdLoginRequest. exit makes no SDK call and
 * reports ExitSuccess100 at once.
 */
package com.elrevan.thirdsdk.yingyonghui;

import android.app.Activity;

import com.appchina.usersdk.model.Account;
import com.appchina.usersdk.model.ErrorMsg;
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
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.PayParams;
import com.yyh.sdk.PayResultCallback;
import com.yyh.sdk.YYHSDKAPI;

/**
 * Adapter that maps the YYHSDKAPI login, pay, logout and init callbacks onto the shared elreVan
 * callbacks and ResultCode values.
 */
public class YingYongHuiSdk extends BaseSdk {

    @Override
    public void login(final Activity activity) {

        // The account's userName becomes the third-party user id. The elreVan login result comes
        // from thirdLoginRequest, not from this callback.
        YYHSDKAPI.login(activity, new LoginCallback() {
            @Override
            public void onLoginSuccess(Activity activity, Account account) {
                // The floating toolbar is shown only on login success, before the account is
                // handed on.
                YYHSDKAPI.showToolbar(true);// 展示悬浮按钮
                ThirdInfo info = new ThirdInfo();
                info.setUserId(account.userName);
                ThirdSdk.thirdLoginRequest(activity, info, elreVanLoginCallBack);
            }

            @Override
            public void onLoginError(Activity activity, ErrorMsg errorMsg) {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }

            @Override
            public void onLoginCancel() {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        PayParams params = new PayParams();
        // Integer.valueOf throws NumberFormatException when the product code is not a decimal
        // integer, so startPay is never reached for such a request.
        params.waresId = Integer.valueOf(requset.getProductCode());                              // 商品计费点ID
        params.cpOrderId = requset.getOrderId();      // 我方订单ID
        // floatValue narrows the converted amount to the float that PayParams.price holds.
        params.price = MoneyUtil.convertCent2Yuan(requset.getPayPrice()).floatValue();// 商品金额（单位：元）
        params.waresName = requset.getProductName();  // 商品名称

        YYHSDKAPI.startPay(activity, params, new PayResultCallback() {
            @Override
            public void onPaySuccess() {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
            }

            @Override
            public void onPayCanceled() {
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
            }

            @Override
            public void onPayFailed(int errorCode, String errorMsg) {
                // The SDK's error code and message are only logged below; the elreVan pay callback
                // receives just PayFail.
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                WSLog.i("elreVanSdk", "code>>>"+errorCode+">>>msg>>>"+errorMsg);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // No callback is fired here; a logout result reaches the game only through the onLogout
        // handler registered in onCreate.
        YYHSDKAPI.logout();
    }

    @Override
    public void exit(Activity activity) {
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }
    @Override
    public void onCreate(final Activity activity) {
        //初始化信息
        CPInfo info = new CPInfo();
        info.appId = ThirdInit.getIntGanmeId(activity);
        info.appKey = ThirdInit.getStrChannelId(activity);
        info.privateKey = ThirdInit.getStrSignkey(activity);
        info.publicKey = ThirdInit.getPublicKey(activity);
        // Orientation flag true gives 1, false gives 0; the same value is passed to both
        // startSplash and init.
        if(ElrevanSDK.getInitBean().isOrientation()) {
            info.orientation = 1;
        }else
        {
            info.orientation = 0;
        }
        // The splash is started before init, using the orientation chosen above and a fixed 3000
        // argument.
        YYHSDKAPI.startSplash(activity, info.orientation, 3000);
        //初始化
        YYHSDKAPI.init(activity, info, new AccountCallback() {
            @Override
            public void onSwitchAccount(Account newAccount, Account oldAccount) {
                // Neither account is passed on; the game only learns that a switch happened,
                // through the logout callback.
                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
            }

            @Override
            public void onLogout() {
                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
            }
        });
    }
}
