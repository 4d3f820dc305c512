/*
 * Drives the 4399 OperateCenter through the BaseSdk hooks. onCreate builds the config, starts the
 * SDK and registers the global listener, so it has to run before login, pay, logout, exit or
 * onDestroy, all of which use mOpeCenter. Login success sends the 4399 uid to
 * ThirdSdk.thirdLoginRequest. A recharge reported as successful is confirmed by querying the order
 * before success is reported. Logout and account switching do not report back directly. Their
 * results arrive through the listener registered in onCreate, which can also start a new login
 * with the activity saved there.
 */
package com.elrevan.thirdsdk.m4399;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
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

public class m4399Sdk extends BaseSdk {
    /**
     * Saved in onCreate for the account-switch callback, which has no activity of its own.
     */
    Activity mActivity;
    OperateCenter mOpeCenter;
    OperateCenterConfig mOpeConfig;

    @Override
    public void login(Activity activity) {
        mOpeCenter.login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean success, int code, User user) {
                WSLog.i("elreVanSdk", success + ">>resultCode:" + code);
                if (success) {
                    ThirdInfo mThirdInfo = new ThirdInfo();
                    mThirdInfo.setUserId(user.getUid());
                    ThirdSdk.thirdLoginRequest(activity, mThirdInfo, elreVanLoginCallBack);
                } else {
                    // Code 18 is the only failure code mapped to LoginCannle. Every other failure
                    // code gives LoginFail.
                    if (code == 18) {
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                    } else {
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                    }
                }
            }
        });

    }

    @Override
    public void pay(final Activity activity, final WSThirdPayRequset mElreVanPayReq) {
        super.pay(activity, mElreVanPayReq);
        // Only the intValue() of convertCent2Yuan's result is passed, so any fractional part of
        // that result is dropped before recharge.
        mOpeCenter.recharge(activity,
                MoneyUtil.convertCent2Yuan(mElreVanPayReq.getPayPrice()).intValue(),
                mElreVanPayReq.getOrderId(), mElreVanPayReq.getProductName(),
                new OperateCenter.OnRechargeFinishedListener() {
                    public void onRechargeFinished(boolean success, int code, String s) {
                        WSLog.i("elreVanSdk", ">>onRechargeFinished:" + success + ">>resultCode:" + code + ">>msg:" + s);

                        if (success) {
                            // A successful recharge is not reported straight away. The order is
                            // checked through ThirdSdk.selectOrder, and only code 200 yields
                            // SUCCESS. A non-200 answer triggers exactly one more query, and a
                            // second non-200 becomes PayFail.
                            ThirdSdk.selectOrder(activity, mElreVanPayReq.getOrderId(), new ElreVanCallBack() {
                                @Override
                                public void onFinshed(ElreVanResult result) {
                                    if (result.code == 200) {
                                        WSLog.i("elreVanSdk", ">>selectOrder:true");
                                        // 支付成功
                                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                                    } else {
                                        //再次进行订单查询
                                        ThirdSdk.selectOrder(activity, mElreVanPayReq.getOrderId(), new ElreVanCallBack() {
                                            @Override
                                            public void onFinshed(ElreVanResult result) {
                                                if (result.code == 200) {
                                                    WSLog.i("elreVanSdk", ">>selectOrder:true");
                                                    // 支付成功
                                                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                                                } else {
                                                    //查询失败判定为支付失败
                                                    WSLog.i("elreVanSdk", ">>selectOrder:false");
                                                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            // A failed recharge skips the order query entirely.
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        }
                    }
                });
    }


    @Override
    public void logout(Activity mActivity) {
        // No callback is sent here. The outcome is reported by onUserAccountLogout in the listener
        // set in onCreate.
        mOpeCenter.logout();
    }

    @Override
    public void exit(Activity mActivity) {
        WSLog.i("elreVanSdk", ">>shouldQuitGame:");
        // The SDK decides whether to quit. true maps to SUCCESS and false to ExitCannle.
        mOpeCenter.shouldQuitGame(mActivity,
                new OperateCenter.OnQuitGameListener() {

                    @Override
                    public void onQuitGame(boolean shouldQuit) {
                        WSLog.i("elreVanSdk", ">>shouldQuit:" + shouldQuit);

                        if (shouldQuit) {
                            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                        } else {
                            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Activity mActivity) {
        this.mActivity = mActivity;
        mOpeCenter = OperateCenter.getInstance();
        boolean isOri = ElrevanSDK.getInitBean().isOrientation();
        // The SDK orientation is 0 when isOrientation is false and 1 when it is true.
        int orientation = 0;
        if (isOri) { // 如果为TRUE说明是竖屏
            orientation = 1;
        }
        mOpeConfig = new OperateCenterConfig.Builder(mActivity)
                .setGameKey(ThirdInit.getStrGanmeId(mActivity))
                .setDebugEnabled(false).setOrientation(orientation)
                .setSupportExcess(true)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .build();
        mOpeCenter.setConfig(mOpeConfig);
        // This listener outlives the call and handles later logout and account-switch events for
        // the whole session.
        mOpeCenter.init(mActivity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean success, User user) {
                WSLog.i("elreVanSdk", "初始化成功");
            }

            @Override
            public void onUserAccountLogout(boolean success, int code) {
                WSLog.i("elreVanSdk", "onUserAccountLogout>>>" + success);
                // A successful logout reports LogoutSwitch, and an unsuccessful one reports
                // SUCCESS.
                if (success) {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                } else {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                }
            }

            @Override
            public void onSwitchUserAccountFinished(boolean success, User user) {

                WSLog.i("elreVanSdk", "onSwitchUserAccountFinished>>>" + success);
                // Both branches report LogoutSwitch. Only on success does it also log in again
                // with the new user's uid.
                if (success) {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    //拿到切换后的user 可以进行新一轮的登陆以及支付流程
                    ThirdInfo mThirdInfo = new ThirdInfo();
                    mThirdInfo.setUserId(user.getUid());
                    // The qualified field is needed because the activity saved in onCreate is the
                    // only one in reach here.
                    ThirdSdk.thirdLoginRequest(m4399Sdk.this.mActivity, mThirdInfo, elreVanLoginCallBack);
                } else {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity mActivity) {
        super.onDestroy(mActivity);
        // After this the OperateCenter is torn down, so another onCreate is needed before any
        // other call.
        mOpeCenter.destroy();
    }
}
