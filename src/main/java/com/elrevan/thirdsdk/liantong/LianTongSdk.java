/*
 * Adapts the account platform (UnipayAccountPlatform) and the payment helper (Utils) to the
 * BaseSdk contract, turning each SDK callback into a report on the inherited login, pay, logout or
 * exit callback. onCreate initialises the account platform with the game id and public key read
 * through ThirdInit. A successful login is not reported here: the current user's id and name go
 * into a ThirdInfo and are handed to ThirdSdk.thirdLoginRequest together with the login callback.
 */
package com.elrevan.thirdsdk.liantong;

import android.app.Activity;

import com.unicom.dcLoader.Utils;
import com.unipay.account.AccountAPI;
import com.unipay.account.UnipayAccountPlatform;
import com.unipay.account.UserInfo;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

public class LianTongSdk extends BaseSdk {

    @Override
    public void login(final Activity mActivity) {
        try {
            // The SDK reports only an int code; 0 counts as success and any other value ends the
            // flow with ResultCode.LoginFail.
            UnipayAccountPlatform.getInstance().login(mActivity, new AccountAPI.OnLoginResultListener() {
                @Override
                public void onLoginResult(int resultCode) {
                    if (resultCode != 0) {
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                        return;
                    }
                    try {
                        // The user is read from the platform, not from the callback; a null user
                        // is reported as a login failure, and an exception here is only printed.
                        UserInfo userInfo = UnipayAccountPlatform.getInstance().getCurrentUserInfo();
                        if (userInfo != null) {
                            ThirdInfo thirdInfo = new ThirdInfo();
                            // Concatenating with an empty string turns the user id into the String
                            // that ThirdInfo takes.
                            thirdInfo.setUserId(userInfo.getUserId() + "");
                            thirdInfo.setUserName(userInfo.getUserName());
                            // The login callback is passed on rather than invoked, so the final
                            // login result comes from ThirdSdk.thirdLoginRequest.
                            ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
                        } else {
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (AccountAPI.BusyException e) {
            // A BusyException from login is printed and the method returns without reporting to
            // the login callback.
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset mWSThirdPayRequset) {
        super.pay(activity, mWSThirdPayRequset);
        // The product code, passback and order id come from the request; the outcome arrives later
        // in PayResult.
        Utils.getInstances().payOnline(activity, mWSThirdPayRequset.getProductCode(), mWSThirdPayRequset.getPassback(), mWSThirdPayRequset.getOrderId(),
                new Utils.UnipayPayResultListener() {
                    @Override
                    public void PayResult(String orderId, int resultCode, int resultInfoCode, String reserved) {
                        ElreVanResult mElreVanResult = new ElreVanResult();
                        // SDK code 1 becomes 200 with the success text, 3 becomes -8 as a cancel,
                        // and 2 becomes -9 carrying the SDK's reserved string as the message.
                        switch (resultCode) {
                            case 1:
                                mElreVanResult.code = 200;
                                mElreVanResult.msg = "支付成功";
                                break;
                            case 3:
                                mElreVanResult.code = -8;
                                mElreVanResult.msg = "支付取消";
                                break;
                            case 2:
                                mElreVanResult.code = -9;
                                mElreVanResult.msg = reserved;
                                break;
                        }
                        elreVanPayCallBack.onFinshed(mElreVanResult);
                    }
                });
    }

    @Override
    public void logout(Activity activity) {
        UnipayAccountPlatform.getInstance().logout(activity, new AccountAPI.OnLogoutResultListener() {

            @Override
            public void onLogoutResult(int resultCode, String resultInfo) {
                // Only resultCode 0 reports SUCCESS with the logout-success text; any other code
                // reports ResultCode.LogoutFail.
                if (resultCode == 0) {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS, "注销成功");
                } else {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
                }
            }
        });
    }

    @Override
    public void exit(Activity activity) {
        // Exit does not call the SDK; it reports ResultCode.ExitSuccess100 at once.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    @Override
    public void onCreate(Activity activity) {
        try {
            // The init listener ignores its code and info.
            UnipayAccountPlatform.init(activity, ThirdInit.getStrGanmeId(activity), ThirdInit.getPublicKey(activity), new AccountAPI.OnInitResultListener() {
                @Override
                public void onResult(int code, String info) {

                }
            });
        } catch (AccountAPI.BusyException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Utils.getInstances().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Utils.getInstances().onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try {
            // On destroy the account platform is shut down; any exception from it is printed.
            UnipayAccountPlatform.getInstance().exitSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
