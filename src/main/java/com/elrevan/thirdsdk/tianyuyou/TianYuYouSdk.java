/*
 * Bridges the TianYuYou TYRSDK to BaseSdk. It forwards application and activity lifecycle events
 * and turns the channel's integer event codes into elrevan callbacks. onCreate registers a single
 * TYRSDKListener that handles the init, login, pay, logout and account-switch events. The login
 * and switch handlers use the static mActivity, which is set only by login, for
 * ThirdSdk.thirdLoginRequest. pay first reports role data through submitRoleData, then builds
 * TYRPayGameParams from the request and ElrevanSDK.getThirdInitBean(). submitRoleData maps the
 * bean's doType to a TYRSDK upload type.
 */
package com.elrevan.thirdsdk.tianyuyou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

/**
 * 天元游Sdk集成
 */
public class TianYuYouSdk extends BaseSdk {
    /**
     * Holds the third-party user id of the most recent pay request.
     */
    static String userID;
    /**
     * Set by login and read by the listener's login and switch handlers. It stays null if one of
     * those events arrives before login has run.
     */
    static Activity mActivity;

    @Override
    public void initApplication(Application application) {
        TYRSDK.getInstance().onAppCreate(application);

    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
        TYRSDK.getInstance().onAppAttachBaseContext(application, base);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        TYRSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }

    @Override
    public void onAppTerminate(Application application) {
        TYRSDK.getInstance().onTerminate(application);
    }

    @Override
    public void onCreate(Activity activity) {
        TYRSDK.getInstance().TYRInit(activity, new TYRSDKListener() {
            @Override
            public void onInitChange(int code, String msg) {
                // Init results are only logged: 1 means success and 0 means failure. Other codes
                // are ignored, and no elrevan callback fires for init.
                switch (code) {
                    case 1:
                        WSLog.i("elreVanSdk", "初始化成功");
                        break;
                    case 0:
                        WSLog.i("elreVanSdk", "初始化失败");
                        break;
                }
            }

            @Override
            public void onLoginChange(int code, final TYRLoginBean tyrLoginBean) {
                switch (code) {
                    // Code 2 is a successful login; the elrevan login request is posted to the main
                    // thread because the callback may arrive on another thread.
                    case 2:
                        //登录成功
                        TYRSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ThirdInfo thirdInfo = new ThirdInfo();
                                // Only the channel session id is passed on as the user id; no user
                                // name is set.
                                thirdInfo.setUserId(tyrLoginBean.getsID());
                                ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
                            }
                        });
                        break;
                    case 3:
                        // Code 3 is a failed login; the log text reads as an init failure.
                        WSLog.i("elreVanSdk", "初始化失败");
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                        break;
                }
            }

            @Override
            public void onPayResult(int code, TYRPayBean tyrPayBean) {
                // Code 4 maps to success, codes 5 and 7 to failure, and code 6 to cancel. Any
                // other code fires no pay callback.
                switch (code) {
                    case 4:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        break;
                    case 5:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                    case 6:
                        //退出支付
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        break;
                    case 7:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onLogout() {
                // A channel-initiated logout reports LogoutSwitch, unlike logout(), which reports
                // SUCCESS.
                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
            }

            @Override
            public void onSwitchAccount(final TYRLoginBean tyrLoginBean) {
                // A null bean only reports the logout. Otherwise the logout is reported first, and
                // then the new account's session id is sent through a fresh login request on the
                // main thread.
                if (tyrLoginBean == null) {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                } else {
                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    TYRSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ThirdInfo thirdInfo = new ThirdInfo();
                            thirdInfo.setUserId(tyrLoginBean.getsID());
                            ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
                        }
                    });
                }

            }
        });
        // TYRSDK.onCreate is forwarded only after TYRInit has registered the listener.
        TYRSDK.getInstance().onCreate(activity);
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset payRequsetBean) {
        super.pay(activity, payRequsetBean);
        //角色信息提交
        try {
            // Role data is reported before every payment. If getThirdInitBean() is null,
            // submitRoleData throws inside its own try block and only prints the error.
            submitRoleData(activity, ElrevanSDK.getThirdInitBean());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null third init bean, the first getGameLevel call below throws. The payment is
        // then never sent, and no pay callback fires.
        try {
            userID = payRequsetBean.getThirdUserId();
            TYRPayGameParams tyrPayGameParams = new TYRPayGameParams();
            // The channel role id is taken from the request's third-party user id, not from the
            // game role id in the init bean.
            tyrPayGameParams.setRoleid(payRequsetBean.getThirdUserId());// 角色id
            tyrPayGameParams.setCporder_sn(payRequsetBean.getOrderId());
            // Per the inline note, the channel expects yuan, so the cents price goes through
            // MoneyUtil before being sent as a double.
            tyrPayGameParams.setAmount(MoneyUtil.convertCent2Yuan(payRequsetBean.getPayPrice()).doubleValue());//金额 单位元
            tyrPayGameParams.setProduct_name(payRequsetBean.getProductName());
            // Each order is sent as one unit with a coin count of "0".
            tyrPayGameParams.setBuyNum(1);
            tyrPayGameParams.setCoinNum("0");
            // Empty or null product fields are replaced with "" so the channel never receives null
            // for them.
            if (TextUtils.isEmpty(payRequsetBean.getProductId())) {
                tyrPayGameParams.setProduct_id("");
            } else {
                tyrPayGameParams.setProduct_id(payRequsetBean.getProductId());
            }
            if (TextUtils.isEmpty(payRequsetBean.getProductDescription())) {
                tyrPayGameParams.setProduct_des("");
            } else {
                tyrPayGameParams.setProduct_des(payRequsetBean.getProductDescription());
            }
            // getGameLevel() + "" is never empty (a null level becomes "null"), so the else branch
            // always runs.
            if (TextUtils.isEmpty(ElrevanSDK.getThirdInitBean().getGameLevel() + "")) {
                tyrPayGameParams.setRoleLevel("");
            } else {
                tyrPayGameParams.setRoleLevel(ElrevanSDK.getThirdInitBean().getGameLevel() + "");
            }
            if (TextUtils.isEmpty(ElrevanSDK.getThirdInitBean().getGameName())) {
                tyrPayGameParams.setRolename("");
            } else {
                tyrPayGameParams.setRolename(ElrevanSDK.getThirdInitBean().getGameName());
            }
            if (TextUtils.isEmpty(ElrevanSDK.getThirdInitBean().getAreaId())) {
                tyrPayGameParams.setServerId("");
            } else {
                tyrPayGameParams.setServerId(ElrevanSDK.getThirdInitBean().getAreaId());
            }
            if (TextUtils.isEmpty(ElrevanSDK.getThirdInitBean().getAreaName())) {
                tyrPayGameParams.setServerName("");
            } else {
                tyrPayGameParams.setServerName(ElrevanSDK.getThirdInitBean().getAreaName());
            }
            // The VIP field carries the game level, not a VIP value, and follows the same
            // never-empty rule.
            if (TextUtils.isEmpty(ElrevanSDK.getThirdInitBean().getGameLevel() + "")) {
                tyrPayGameParams.setVip("");
            } else {
                tyrPayGameParams.setVip(ElrevanSDK.getThirdInitBean().getGameLevel() + "");
            }
            // The pay result arrives later through onPayResult in the listener registered by
            // onCreate.
            TYRSDK.getInstance().pay(tyrPayGameParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void login(Activity activity) {
        try {
            // The activity is stored before the channel login starts, so the asynchronous login
            // callback can reach it.
            mActivity = activity;
            TYRSDK.getInstance().login();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Activity context) {
        try {
            // The channel is told of the logout, and success is reported at once with a message
            // saying the channel has no logout interface.
            TYRSDK.getInstance().setGameLogOut(null);
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS, "该渠道没有退出接口，默认返回成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        // The channel exit path reports success; if the game is to handle exit, it is told so
        // with ExitSuccess100.
        TYRSDK.getInstance().onKeyDown(activity, new ITYRBackCallBack() {
            @Override
            public void onChannelExcit() {
                WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
            }

            @Override
            public void onGameExcit() {
                WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
            }
        });

    }

    @Override
    public void submitRoleData(Activity context, ThirdInitBean thirdBean) {
        try {
            TYRUploadInfo role = new TYRUploadInfo();

            // The role id comes from the "thirdLogin" preferences under key "thirdId". It is an
            // empty string if nothing has been stored there.
            WSSharedPreferencesHelper wsSharedPreferencesHelper = WSSharedPreferencesHelper.getInstance(context, "thirdLogin", 0);
            String thirdId = wsSharedPreferencesHelper.get("thirdId", "");
            role.setRoleid(thirdId);
            //角色名字
            if (TextUtils.isEmpty(thirdBean.getGameName())) {
                role.setRolename("无");
            } else {
                role.setRolename(thirdBean.getGameName());
            }
            //等级
            if (TextUtils.isEmpty(thirdBean.getGameLevel() + "")) {
                role.setRolelevel("1");
            } else {
                role.setRolelevel(thirdBean.getGameLevel() + "");
            }

            //角色所在服务ID
            if (TextUtils.isEmpty(thirdBean.getAreaId())) {
                role.setZoneid("无");
            } else {
                role.setZoneid(thirdBean.getAreaId());
            }
            //角色所在服务器名称
            if (TextUtils.isEmpty(thirdBean.getAreaName())) {
                role.setZonename("默认");
            } else {
                role.setZonename(thirdBean.getAreaName());
            }
            //金额
            role.setBalance(String.valueOf(thirdBean.getRoleBalance()));
            //VIP
            role.setVip(thirdBean.getRoleVip());
            //帮派
            if (TextUtils.isEmpty(thirdBean.getPartyrolename())) {
                role.setPartyname("无帮派");
            } else {
                role.setPartyname(thirdBean.getPartyrolename());
            }
            //附加字段
            role.setAttach("");
            // Type 0 first sends a create-role report (by setting doType to 2 and recursing), then
            // a join-server report. The bean's doType is set back to 0 afterwards, so a later call
            // with the same bean reports the same. Types 2 and 4 both report create-role, and any
            // other type leaves the role type unset.
            switch (thirdBean.getDoType()) {
                case 0:
                    // 进入服务器前先按创建角色上报一次
                    thirdBean.setDoType(2);
                    // This recursive call builds and reports its own TYRUploadInfo before this
                    // one. It recurses only once, because doType 2 does not recurse. A doType of 0
                    // therefore produces two reportedRoleInfo calls: CREATE_ROLE, then
                    // JOIN_SERVER.
                    submitRoleData(context, thirdBean);
                    thirdBean.setDoType(0);
                    role.setType(UserUploadType.JOIN_SERVER);
                    break;
                case 1:
                    role.setType(UserUploadType.UPGRADE);
                    break;
                case 2:
                    role.setType(UserUploadType.CREATE_ROLE);
                    break;
                case 3:
                    role.setType(UserUploadType.EXIT);
                    break;
                case 4:
                    role.setType(UserUploadType.CREATE_ROLE);
                    break;
            }
            // The role is logged as JSON before it is reported, so the log shows exactly what was
            // sent.
            WSLog.i("elreVanSdk", WSJsonParser.bean2Json(role));
            TYRSDK.getInstance().reportedRoleInfo(role);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The activity lifecycle hooks from here on pass straight through to TYRSDK. Several TYRSDK
     * methods take the activity as their last argument, the reverse of the BaseSdk order.
     */
    @Override
    public void onResume(Activity activity) {
        TYRSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        TYRSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        TYRSDK.getInstance().onStop(activity);
    }

    @Override
    public void onStart(Activity activity) {
        TYRSDK.getInstance().onStart(activity);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // BaseSdk's handling runs first, and then the result is forwarded to the channel SDK.
        super.onActivityResult(activity, requestCode, resultCode, data);
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        TYRSDK.getInstance().onNewIntent(intent, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        TYRSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        TYRSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        TYRSDK.getInstance().onConfigurationChanged(newConfig, activity);
    }


    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // The base class sees the permission result before TYRSDK does.
        super.onRequestPermissionsResult(context, requestCode, permissions, grantResults);
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, context);
    }
}
