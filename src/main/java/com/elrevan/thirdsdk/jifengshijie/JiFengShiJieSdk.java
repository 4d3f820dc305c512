/*
 * Connects the host game to the MC SDK through BaseSdk hooks. attachAppBaseContext configures and
 * initialises the SDK, onCreate registers the logout listener, and login, pay, exit and
 * submitRoleData start SDK calls whose results reach the static BaseSdk callbacks via
 * WSCallBackUtil. login stores the activity in mActivity, which igpUserObsv and the logout
 * listener later use to reach preferences, so login has to run before either fires. A token kept
 * in the "OnlyLogin" preferences chooses between autoLogin and startlogin, and the isPayCannel and
 * logout flags carry state from a call to a later callback.
 */
package com.elrevan.thirdsdk.jifengshijie;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RoleInfo;
import com.mchsdk.open.UploadRoleCallBack;
import com.mchsdk.paysdk.splash.XiaYiYeSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSDeviceUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

public class JiFengShiJieSdk extends BaseSdk {

    /**
     * Set only by login and null until then; both the login observer and the logout listener use
     * it as the context for preferences.
     */
    Activity mActivity;
    /**
     * Code 1 means login succeeded: the account data goes to thirdLoginRequest, which reports to
     * elreVanLoginCallBack, and the token is saved for the next autoLogin. Code -1 hides the
     * floating view, reports LoginFail and clears the token. Any other code does nothing.
     */
    IGPUserObsv igpUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {
            int mErrorCode = gpUserResult.getmErrCode();
            switch (mErrorCode) {
                // 登录成功
                case 1:
                    ThirdInfo mThirdInfo = new ThirdInfo();
                    mThirdInfo.setUserId(gpUserResult.getAccountNo());
                    mThirdInfo.setThirdSession(gpUserResult.getToken());
                    mThirdInfo.setUserName(gpUserResult.getAccount());
                    ThirdSdk.thirdLoginRequest(mActivity, mThirdInfo, BaseSdk.elreVanLoginCallBack);
                    WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).put("token", gpUserResult.getToken());
                    WSLog.i("elreVanSdk", "igpUserObsv:>>>>USER_RESULT_LOGIN_SUCC");
                    break;
                // 登录失败
                case -1:
                    MCApiFactory.getMCApi().stopFloating(mActivity);
                    WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.LoginFail);
                    WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).put("token", "");
                    WSLog.i("elreVanSdk", "igpUserObsv:>>>>USER_RESULT_LOGIN_FAIL");
                    break;
            }
        }
    };

    @Override
    public void login(Activity activity) {
        mActivity = activity;
        // Trace on first launch: isJiFengFirst reads false, so the flag is set, token becomes ""
        // and startlogin runs. On later launches a real saved token selects autoLogin, while "" or
        // the sentinel "1" selects startlogin.
        String token = WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).get("token","");
        boolean isJiFengFirst = WSSharedPreferencesHelper.getInstance(mActivity, "JiFengFirst", Context.MODE_PRIVATE).get("isJiFengFirst", false);
        //首次启动时不自动登录，使用MCApi.startlogin
        if (!isJiFengFirst){
            WSSharedPreferencesHelper.getInstance(mActivity, "JiFengFirst", Context.MODE_PRIVATE).put("isJiFengFirst", true);
            token = "";
            WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).put("token", "1");
        }
        if (!TextUtils.isEmpty(token) && !"1".equals(token)) {//自动登录
                MCApiFactory.getMCApi().autoLogin(activity, igpUserObsv);
                WSLog.i("elreVanSdk", "login:>>>>autoLogin" + token);
            } else {
                MCApiFactory.getMCApi().startlogin(activity,igpUserObsv);
                WSLog.i("elreVanSdk", "login:>>>>startlogin" + token);
            }
        // This runs right after autoLogin or startlogin returns and leaves "1" stored; a real
        // token survives only if the success branch of igpUserObsv writes it after this line.
        WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).put("token", "1");



    }

    @Override
    public void pay(final Activity activity,final WSThirdPayRequset requset) {
        // The order amount set below is the price cast to int, which truncates toward zero, e.g.
        // 6.9 becomes 6.
        super.pay(activity,requset);
        //1.初始化付款信息数据
        OrderInfo orderInfo=new OrderInfo();
        //2.设置订单信息
        //product_name - 订单的商品名称
        orderInfo.setProductName(requset.getProductName());
        //product_desc - 订单的描述
        orderInfo.setProductDesc(requset.getProductDescription());
        //order_amount - 订单的支付金额
        orderInfo.setAmount((int)requset.getPayPrice());
        //extend_info - 自定义参数，此处传订单号
        orderInfo.setExtendInfo(requset.getOrderId());
        //game_version - 游戏的versionName
        orderInfo.setGameVersion(WSDeviceUtil.getVersion(activity));

       // Set before payNew starts and cleared when the payment callback arrives; the next onResume
       // reports PayCannle only if no result came back, then clears the flag.
       isPayCannel = true;
       MCApiFactory.getMCApi().payNew(activity, orderInfo, new PayCallback() {
           @Override
           public void callback(String code) {
               WSLog.i("elreVanSdk", "pay:>>>>"+code);
               isPayCannel = false;
            // Only the string "0" counts as success; any other code, including null, reports
            // PayFail.
            if ("0".equals(code)) {
                WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
            } else {
                WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayFail);
            }
            }
        });
    }

    /**
     * isPayCannel is set by pay and read by onResume; logout tells the logout listener whether
     * logout() started the sign-out.
     */
    boolean isPayCannel;
    boolean logout = false;
    @Override
    public void logout(Activity activity) {
        // Set before loginout so that the listener registered in onCreate reports SUCCESS instead
        // of LogoutSwitch; no code in this class resets it to false.
        logout=true;
        MCApiFactory.getMCApi().loginout(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        MCApiFactory.getMCApi().onResume(activity);
        // A pay whose callback has already fired has cleared the flag, so PayCannle is reported
        // only when the game resumes with no result, and only once.
        if (isPayCannel) {
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
            isPayCannel = false;
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        // The floating view is stopped on every pause, as it is on a failed login.
        MCApiFactory.getMCApi().stopFloating(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void exit(Activity activity) {
        MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult gpExitResult) {
                // -2 reports SUCCESS and -1 reports ExitCannle; any other result code reports
                // nothing to elreVanExitCallBack.
                switch (gpExitResult.mResultCode) {
                    case -2:
                        WSCallBackUtil.callBack(BaseSdk.elreVanExitCallBack, ResultCode.SUCCESS);
                        WSLog.i("elreVanSdk", "exit:>>>>GPSDKExitResultCodeExitGame");
                        break;
                    case -1:
                        WSCallBackUtil.callBack(BaseSdk.elreVanExitCallBack, ResultCode.ExitCannle);
                        WSLog.i("elreVanSdk", "exit:>>>>GPSDKExitResultCodeError");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean initBean) {
        super.submitRoleData(activity, initBean);
        // The role fields come from initBean, and the level is turned into a string by
        // concatenation, e.g. 12 becomes "12".
        RoleInfo roleInfo=new RoleInfo();
        //server_name/server_id - 同步到应用后台的服务器信息
        roleInfo.setServerName(initBean.getAreaName());
        roleInfo.setServerId(initBean.getAreaId());
        //role_id - 同步到应用后台的角色信息
        roleInfo.setRoleId(initBean.getGameRoleId());
        //role_name - 同步到应用后台的角色信息
        roleInfo.setRoleName(initBean.getGameName());
        //role_level - 同步到应用后台的等级信息
        roleInfo.setRoleLevel(initBean.getGameLevel()+"");
        MCApiFactory.getMCApi().uploadRole(roleInfo, new UploadRoleCallBack() {
            @Override
            public void onUploadComplete(String resultCode) {
                // The upload result is only logged; no callback is told, so a failed upload does
                // not reach the game.
                if ("1".equals(resultCode)) {
                    WSLog.i("elreVanSdk", "上传角色成功");
                } else {
                    WSLog.i("elreVanSdk", "上传角色失败");
                }
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        MCApiFactory.getMCApi().initLogoutCallback(new LogoutCallback() {
            @Override
            public void logoutResult(String code) {
                // 退出code 1 成功，其他值失败
                WSLog.i("elreVanSdk", "logoutResult>>>"+code);
                // On code "1" the saved token is cleared, so the next login goes to startlogin
                // instead of autoLogin; this write uses mActivity, which login sets.
                if ("1".equals(code)) {
                    if (logout)WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.SUCCESS);
                    else {
                        WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    }
                    WSSharedPreferencesHelper.getInstance(mActivity, "OnlyLogin", Context.MODE_PRIVATE).put("token", "");
                } else {
                    WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.LogoutFail);
                }
            }
        });
    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
        super.attachAppBaseContext(application, base);
        // The parameters are set before init is called, and both run here at attach time, ahead of
        // onCreate registering the logout listener.
        MCApiFactory.getMCApi().setParams("0", "自然注册", ThirdInit.getStrGanmeId(application),
                ThirdInit.getStrPackageId(application), ThirdInit.getStrChannelId(application),
                ThirdInit.getStrSignkey(application), "https://gwxprd.gfan.com/sdk/v1/");
        XiaYiYeSDK.init();
        // 在Application中添加代码
        MCApiFactory.getMCApi().init(application, true);
        WSLog.i("elreVanSdk", "attachAppBaseContext");
    }
}
