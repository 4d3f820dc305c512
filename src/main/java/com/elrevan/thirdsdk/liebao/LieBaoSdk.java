/*
 * Bridges the LBSDK plugin classes (LBSDK, LBUser, LBPay) to the BaseSdk contract. Application
 * hooks create and drive an LBApplication held in a static field, and activity lifecycle events
 * are forwarded to LBSDK. onCreate registers one ILBSDKListener that turns each SDK event into an
 * ElreVanResult for the inherited login, pay, logout and exit callbacks. Login, logout and exit
 * only trigger the SDK, and their outcomes arrive later in that listener. The static activity
 * saved by login is used when the login result is verified and forwarded to
 * ThirdSdk.thirdLoginRequest.
 */
package com.elrevan.thirdsdk.liebao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lb.sdk.LBApplication;
import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;
import com.lb.sdk.listener.ILBSDKListener;
import com.lb.sdk.plugin.LBPay;
import com.lb.sdk.plugin.LBUser;
import com.lb.sdk.utils.Md5Util;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;

/**
 * 猎豹SDK
 */

public class LieBaoSdk extends BaseSdk {
    /**
     * Created in attachAppBaseContext; initApplication and the application-level
     * onConfigurationChanged use it, so attachAppBaseContext has to run first.
     */
    static LBApplication lbApplication;
    /**
     * Static and set only by login; the login listener reads it to fetch the app key and to start
     * the server login request.
     */
    static Activity mActivity;

    /**
     * Initialises LBSDK with the activity, then installs the listener that receives every later
     * SDK result.
     */
    public void init(Activity activity) {
        LBSDK.getInstance().init(activity);
        LBSDK.getInstance().setSDKListener(new ILBSDKListener() {
            @Override
            public void onResult(Response response) {
                int code = response.getCode();
            }

            @Override
            public void onPayResult(Response response) {
                ElreVanResult mElreVanResult = new ElreVanResult();
                // Response code 1 maps to 200 with the success text, 0 to -9 as a failure, and -1
                // to -8 as a cancel.
                if (response.getCode() == 1) {
                    mElreVanResult.code = 200;
                    mElreVanResult.msg = "支付成功";
                } else if (response.getCode() == 0) {
                    mElreVanResult.code = -9;
                    mElreVanResult.msg = "支付失败";
                } else if (response.getCode() == -1) {
                    mElreVanResult.code = -8;
                    mElreVanResult.msg = "支付取消";
                }
                elreVanPayCallBack.onFinshed(mElreVanResult);
            }

            @Override
            public void onLogout(Response response) {
                ElreVanResult mElreVanResult = new ElreVanResult();
                // Only code 1 counts as success (200); every other code is reported as -1.
                if (response.getCode() == 1) {
                    mElreVanResult.code = 200;
                    mElreVanResult.msg = "注销成功";
                } else {
                    mElreVanResult.code = -1;
                    mElreVanResult.msg = "注销失败";
                }
                elreVanLogoutCallBack.onFinshed(mElreVanResult);
            }

            @Override
            public void onLoginResult(LoginResult loginResult) {
                int code = loginResult.getCode();
                if (code == 1) { //登录成功
                    // The returned sign is checked by recomputing an MD5 over the username, the
                    // app key from ThirdInit.getPublicKey and the login time, joined as a query
                    // string in that fixed order. The username is forwarded as the user id to
                    // ThirdSdk.thirdLoginRequest only when the two values match.
                    String sign = loginResult.getSign();
                    //为保证数据的安全性，开发者在接收到SDK回调的登录结果数据后，需进行验签操作
                    String signValue = Md5Util.md5("username=" + loginResult.getUsername()
                            + "&appkey=" + com.elrevan.thirdsdk.utils.ThirdInit.getPublicKey(mActivity)
                            + "&logintime=" + loginResult.getLogintime()); //生成sign签名数据
                    if (sign.equals(signValue)) {   //验证SDK返回参数不可篡改
                        ThirdInfo thirdInfo = new ThirdInfo();
                        thirdInfo.setUserId(loginResult.getUsername());
                        ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
                    }
                } else {   //登录失败
                    // Any code other than 1 is reported straight to the login callback as -1.
                    ElreVanResult mElreVanResult = new ElreVanResult();
                    mElreVanResult.code = -1;
                    mElreVanResult.msg = "登录失败";
                    elreVanLoginCallBack.onFinshed(mElreVanResult);
                }
            }

            @Override
            public void onExit(Response response) {
                ElreVanResult mElreVanResult = new ElreVanResult();
                // Same rule as logout: code 1 gives 200, and anything else is reported as -1, a
                // cancelled exit.
                if (response.getCode() == 1) {
                    mElreVanResult.code = 200;
                    mElreVanResult.msg = "退出成功";
                } else {
                    mElreVanResult.code = -1;
                    mElreVanResult.msg = "取消退出";
                }
                elreVanExitCallBack.onFinshed(mElreVanResult);
            }

        });
    }

    @Override
    public void login(Activity mActivity) {
        // Assigning through this still writes the static field, so the activity from the most
        // recent login is the one the listener uses.
        this.mActivity = mActivity;
        LBUser.getInstance().login();
    }

    @Override
    public void logout(Activity activity) {
        LBUser.getInstance().logout();
    }

    @Override
    public void exit(Activity activity) {
        LBUser.getInstance().exit();
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset mWSThirdPayRequset) {
        // Base pay runs first; the role and server fields are then copied from ElrevanSDK's
        // ThirdInitBean, and the product fields from the request.
        super.pay(activity, mWSThirdPayRequset);
        try {
            PayParams payParams = new PayParams();
            payParams.setRoleId(ElrevanSDK.getThirdInitBean().getGameRoleId());
            payParams.setRoleName(ElrevanSDK.getThirdInitBean().getGameName());
            // Concatenation turns the level into the String that PayParams takes.
            payParams.setRoleLevel(ElrevanSDK.getThirdInitBean().getGameLevel() + "");
            payParams.setServerId(ElrevanSDK.getThirdInitBean().getAreaId());
            payParams.setServerName(ElrevanSDK.getThirdInitBean().getAreaName());
            payParams.setProductId(mWSThirdPayRequset.getProductId());
            payParams.setProductName(mWSThirdPayRequset.getProductName());
            payParams.setProductDesc(mWSThirdPayRequset.getProductDescription());
            // The pay price is converted with MoneyUtil.convertCent2Yuan and passed in its string
            // form.
            payParams.setPrice(MoneyUtil.convertCent2Yuan(mWSThirdPayRequset.getPayPrice()).toString());
            // The game's order id is placed in the attach field.
            payParams.setAttach(mWSThirdPayRequset.getOrderId());
            LBPay.getInstance().pay(payParams);
        } catch (Exception e) {
            // An exception while building or submitting the order is printed, and no pay result is
            // reported in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void initApplication(Application application) {
        lbApplication.onCreate();
    }

    @Override
    public void attachAppBaseContext(Application application, Context context) {
        super.attachAppBaseContext(application, context);
        // The base class is attached first; then a new LBApplication is created and given the same
        // base context.
        lbApplication = new LBApplication();
        lbApplication.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration configuration) {
        lbApplication.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Activity activity) {
        // LBSDK.onCreate runs before init, so the listener is installed only after it.
        LBSDK.getInstance().onCreate();
        init(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LBSDK.getInstance().onResume();
    }

    @Override
    public void onRestart(Activity activity) {
        LBSDK.getInstance().onRestart();
    }

    @Override
    public void onStart(Activity activity) {
        LBSDK.getInstance().onStart();
    }

    @Override
    public void onPause(Activity activity) {
        LBSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        LBSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        LBSDK.getInstance().onDestroy();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        LBSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LBSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        LBSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        LBSDK.getInstance().onBackPressed();
        // The back press is forwarded to LBSDK and always reported as handled.
        return true;
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean mThirdInitBean) {

    }
}
