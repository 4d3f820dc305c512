/*
 * Adapts a third-party game SDK to the BaseSdk interface. The IGPApi instance is stored once
 * onCreate's factory callback runs, and every other method calls through it. Login starts lazily:
 * until an init callback has succeeded, login calls initSdk instead, and a successful init calls
 * login again. Each SDK observer turns the SDK's result codes into ResultCode values or
 * ElreVanResult codes and passes them to the login, logout, exit or pay callback inherited from
 * BaseSdk. Both fields are static, so all instances share one API handle and one init flag.
 */
package com.elrevan.thirdsdk.guopan;

import android.app.Activity;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.elrevan.Config;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.ThirdInitBean;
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
 * Adapter that forwards the base SDK lifecycle, login, pay, role reporting and exit to the IGPApi
 * instance and translates its result codes into ResultCode values or ElreVanResult codes for the
 * stored callbacks.
 */
public class GuoPanSdk extends BaseSdk {

    /**
     * Assigned only inside the factory callback in onCreate, so that callback must have run before
     * login, exit, logout, submitRoleData or pay is called.
     */
    private static IGPApi mIGPApi;
    /**
     * Set to true only by a successful init callback and never reset by this class, so init runs
     * at most until it first succeeds.
     */
    private static boolean mIsInitSuc;

    @Override
    public void onCreate(final Activity activity) {
        // The API is handed back through a callback rather than returned, so mIGPApi is filled in
        // asynchronously. The application is passed to the factory, while the activity goes to the
        // SDK's own onCreate.
        GPApiFactory.getGPApiForMarshmellow(activity.getApplication(), new Callback() {
            @Override
            public void onCallBack(IGPApi iGPApi) {
                mIGPApi = iGPApi;
                // Logging is switched before onCreate and observer registration, so the SDK's
                // startup also follows Config.IS_OPEN_LOG.
                mIGPApi.setLogOpen(Config.IS_OPEN_LOG);
                mIGPApi.onCreate(activity);
                // Logouts started inside the SDK are forwarded to the logout callback with the
                // same message. ResultCode.SUCCESS marks a plain logout and
                // ResultCode.LogoutSwitch marks an account switch, so only the code tells them
                // apart.
                mIGPApi
                        .setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                            @Override
                            public void onSdkLogout() {
                                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS, "注销成功");
                            }

                            @Override
                            public void onSdkSwitchAccount() {
                                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch, "注销成功");
                            }
                        });
            }
        });
    }

    /**
     * Reached from login while mIsInitSuc is false, with the game id and public key read through
     * ThirdInit. Init failures are reported on the login callback because the caller is waiting
     * for a login result, not an init result.
     */
    public void initSdk(final Activity activity) {
        mIGPApi.initSdk(activity, ThirdInit.getStrGanmeId(activity), ThirdInit.getPublicKey(activity), new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(GPSDKInitResult initResult) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    // Codes other than 0 to 3 match no case, so they produce no log and no
                    // callback.
                    switch (initResult.mInitErrCode) {
                        case 0: {
                            WSLog.i("elreVanSdk", "初始化回调:初始化成功");
                            // mark init done before login, otherwise login would start init again
                            mIsInitSuc = true;
                            // Example: the first login call finds the flag false and calls
                            // initSdk. Code 0 sets the flag, and this call then reaches
                            // mIGPApi.login on the second pass.
                            login(activity);
                            break;
                        }
                        case 1: {
                            // Code 1 maps to ResultCode.ERROR3, while codes 2 and 3 both map to
                            // ResultCode.ERROR and differ only in the message.
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR3, "网络错误");
                            break;
                        }
                        case 2: {
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "初始化配置错误");
                            break;
                        }
                        case 3: {
                            WSLog.i("elreVanSdk", "初始化回调:游戏需要更新");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "初始化回调:游戏需要更新");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void login(final Activity activity) {
        // A login before init succeeds is not rejected. It is deferred through initSdk, and the
        // result arrives later through the init callback.
        if (mIsInitSuc) {
            mIGPApi.login(activity, new IGPUserObsv() {
                @Override
                public void onFinish(GPUserResult user) {
                    // Success does not finish login here. The SDK uin and account name go to
                    // thirdLoginRequest, which reports to elreVanLoginCallBack. Codes other than 0
                    // and 1 produce no callback.
                    switch (user.mErrCode) {
                        case 0: {
                            WSLog.i("login", "登录回调:登录成功");
                            try {
                                ThirdInfo thirdInfo = new ThirdInfo();
                                // The uin and account name are read from the API only after code
                                // 0, when the SDK reports a logged-in user.
                                thirdInfo.setUserId(mIGPApi.getLoginUin());
                                thirdInfo.setUserName(mIGPApi.getAccountName());
                                ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 1: {
                            WSLog.i("login", "登录回调:登录失败");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
                            break;
                        }
                    }
                }
            });
        } else {
            // Nothing is reported here, since the init callback either reports an error or calls
            // login again.
            initSdk(activity);
        }
    }

    @Override
    public void exit(Activity activity) {
        // The exit dialog belongs to the SDK, and its outcome arrives asynchronously in
        // onExitFinish. Codes other than 1, 6 and 7 fall through silently.
        mIGPApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult exitResult) {
                try {
                    ElreVanResult elreVanResult = new ElreVanResult();
                    // Only code 6 (dialog failed) and code 1 (quit confirmed) reach
                    // elreVanExitCallBack. Code 7, the dialog being closed, only logs, so the game
                    // keeps running.
                    switch (exitResult.mResultCode) {
                        case 6:
                            WSLog.i("elreVanSdk", "退出回调:调用退出弹框失败");
                            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ERROR, "调用退出弹框失败");
                            break;
                        case 7:
                            WSLog.i("elreVanSdk", "退出回调:调用关闭退出弹框");
                            elreVanResult.code = -1;
                            elreVanResult.msg = "调用关闭退出弹框";
                            break;
                        case 1:
                            WSLog.i("elreVanSdk", "退出回调:调用退出游戏，请执行退出逻辑");
                            elreVanResult.code = 200;
                            elreVanResult.msg = "退出成功";
                            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS, "退出成功");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        try {
            // The logout callback fires right after mIGPApi.logout returns, without waiting for an
            // SDK observer. If logout or the callback throws, the exception is printed and no
            // result is delivered.
            mIGPApi.logout();
            ElreVanResult result = new ElreVanResult();
            result.code = 200;
            result.msg = "注销成功";
            // onFinshed is called directly here rather than through WSCallBackUtil, so the code is
            // the raw 200 instead of a ResultCode value.
            elreVanLogoutCallBack.onFinshed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean initBean) {
        try {
            GPSDKPlayerInfo mPlayerInfo = new GPSDKPlayerInfo();
            // map doType to the SDK's report types: 100 create role, 101 login, 102 upgrade, 103 logout
            switch (initBean.getDoType()) {
                case 0:
                    mPlayerInfo.mType = 100;
                    break;
                case 1:
                    mPlayerInfo.mType = 101;
                    break;
                case 2:
                    mPlayerInfo.mType = 102;
                    break;
                case 3:
                    mPlayerInfo.mType = 103;
                    break;
                default:
                    break;
            }
            // The level is converted with String.valueOf because the SDK field takes a string.
            mPlayerInfo.mGameLevel = String.valueOf(initBean.getGameLevel()); //等级
            mPlayerInfo.mPlayerId = initBean.getGameRoleId(); //角色 ID
            mPlayerInfo.mPlayerNickName = initBean.getGameName(); //角色昵称
            mPlayerInfo.mServerId = initBean.getAreaId(); // 服务器编号
            mPlayerInfo.mServerName = initBean.getAreaName(); // 服务器名称
            // Balance, VIP level and party name are fixed values and are not taken from initBean.
            mPlayerInfo.mBalance = 0f; // 游戏币余额
            mPlayerInfo.mGameVipLevel = "0"; //vip等级
            mPlayerInfo.mPartyName = ""; //帮派名称
            WSLog.i("elreVanSdk", "上报的信息为:" + mPlayerInfo.mGameLevel + ";" + mPlayerInfo.mPlayerId + ";" + mPlayerInfo.mPlayerNickName + ";"
                    + mPlayerInfo.mServerId + ";" + mPlayerInfo.mServerName);
            // The upload outcome is only logged, so the caller gets no callback for role
            // reporting, whether it succeeds or fails.
            mIGPApi.uploadPlayerInfo(mPlayerInfo, new IGPUploadPlayerInfoObsv() {

                @Override
                public void onUploadFinish(GPUploadPlayerInfoResult uploadResult) {
                    if (uploadResult.mResultCode == 0) {
                        WSLog.i("elreVanSdk", "上报数据回调:成功");
                    } else {
                        WSLog.i("elreVanSdk", "上报数据回调:失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final Activity mCurrentActivity, WSThirdPayRequset requset) {
        // The base class's pay handling runs before the SDK payment is built.
        super.pay(mCurrentActivity, requset);
        try {
            GPSDKGamePayment payment = new GPSDKGamePayment();
            payment.mItemName = requset.getProductName(); // 交易道具名
            payment.mPaymentDes = requset.getProductDescription(); // 交易描述
            // getPayPrice goes through MoneyUtil.convertCent2Yuan, and floatValue of that result
            // becomes the SDK item price.
            payment.mItemPrice = MoneyUtil.convertCent2Yuan(requset.getPayPrice()).floatValue();
            // The count is fixed at 1, so the whole converted price is charged as a single item.
            payment.mItemCount = 1;
            payment.mCurrentActivity = mCurrentActivity;
            // The order id is the SDK serial number, and result code 3 reports that this order was
            // already completed.
            payment.mSerialNumber = requset.getOrderId(); // 交易流水号
            payment.mItemId = requset.getProductId(); // 道具 id
            // The passback string travels in the SDK's reserved field.
            payment.mReserved = requset.getPassback();
            payment.mPlayerId = "玩家角色id";
            payment.mPlayerNickName = "玩家角色昵称";
            payment.mServerId = "游戏服务器编号(多少服)";
            payment.mServerName = "游戏服务器名";
            mIGPApi.buy(payment, new IGPPayObsv() {
                @Override
                public void onPayFinish(GPPayResult payResult) {
                    // A null result returns without calling elreVanPayCallBack, so the caller gets
                    // no pay result for it.
                    if (payResult == null) {
                        return;
                    }
                    try {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        // The mapping is as follows. Codes 0 and 7 give 200, codes 2 and 8 give
                        // -9, code 4 gives -8, code 3 gives -202 and code 5 gives -4. Codes -2,
                        // -1, 1, 6, 9, 1000 and any unlisted code all give -1, with different
                        // messages. For example, mErrCode 4 reaches the callback as code -8 with
                        // the message "支付取消".
                        switch (payResult.mErrCode) {
                            case -2: {
                                WSLog.i("elreVanSdk", "支付回调:参数错误");
                                elreVanResult.code = -1;
                                elreVanResult.msg = "参数错误";
                                break;
                            }
                            case -1: {
                                elreVanResult.code = -1;
                                elreVanResult.msg = "未登陆";
                                WSLog.i("elreVanSdk", "支付回调:无登陆");
                                break;
                            }
                            case 2: {
                                WSLog.i("elreVanSdk", "支付回调:余额不足");
                                elreVanResult.code = -9;
                                elreVanResult.msg = "余额不足";
                                break;
                            }
                            case 4: {
                                WSLog.i("elreVanSdk", "支付回调:用户取消");
                                elreVanResult.code = -8;
                                elreVanResult.msg = "支付取消";
                                break;
                            }
                            case 3: {
                                WSLog.i("elreVanSdk", "支付回调:该订单已经完成");
                                elreVanResult.code = -202;
                                elreVanResult.msg = "该订单已经完成";
                                break;
                            }
                            case 9: {
                                elreVanResult.code = -1;
                                elreVanResult.msg = "登录态失效";
                                WSLog.i("elreVanSdk", "支付回调:登录态失效");
                                break;
                            }
                            case 0: {
                                WSLog.i("elreVanSdk", "支付回调:购买成功");
                                elreVanResult.code = 200;
                                elreVanResult.msg = "支付成功";
                                break;
                            }
                            case 6: {
                                WSLog.i("elreVanSdk", "支付回调:后台正在轮循购买");
                                elreVanResult.code = -1;
                                elreVanResult.msg = "后台正在轮循购买";
                                break;
                            }
                            case 7: {
                                WSLog.i("elreVanSdk", "支付回调:后台购买成功");
                                elreVanResult.code = 200;
                                elreVanResult.msg = "后台购买成功";
                                break;
                            }
                            case 8: {
                                WSLog.i("elreVanSdk", "支付回调:后台购买超时");
                                elreVanResult.code = -9;
                                elreVanResult.msg = "后台购买超时";
                                break;
                            }
                            case 5: {
                                WSLog.i("elreVanSdk", "支付回调:服务器错误");
                                elreVanResult.code = -4;
                                elreVanResult.msg = "服务器错误";
                                break;
                            }
                            case 1: {
                                elreVanResult.code = -1;
                                elreVanResult.msg = "用户被限制";
                                WSLog.i("elreVanSdk", "支付回调:用户被限制");
                                break;
                            }
                            case 1000: {
                                WSLog.i("elreVanSdk", "支付回调:其他错误");
                                elreVanResult.code = -1;
                                elreVanResult.msg = "其他错误(有可能是微信支付取消)";
                                break;
                            }
                            default: {
                                WSLog.i("elreVanSdk", "支付回调:未知错误 " + payResult.toString());
                                elreVanResult.code = -1;
                                elreVanResult.msg = "未知错误";
                                break;
                            }
                        }
                        // Reached once for every non-null result, including unknown codes through
                        // default. If onFinshed throws, the exception is only printed.
                        elreVanPayCallBack.onFinshed(elreVanResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
