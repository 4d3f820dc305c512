/*
 * Adapts the ZYGameManager channel SDK to the BaseSdk contract, turning each channel result into
 * an ElreVanResult delivered through BaseSdk's static login, logout, pay and exit callbacks.
 * initApplication must run first so the channel SDK is initialized. Login is a chain: channel
 * login, then ZYGameManager.init, then loginCheck, then ThirdSdk.thirdLoginRequest. The user from
 * init is kept in a static field that the later check step reads back. Logout and exit report
 * their results straight away without calling the channel SDK.
 */
package com.elrevan.thirdsdk.zhuoyi;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.zhuoyou.pay.sdk.ZYGameManager;
import com.zhuoyou.pay.sdk.account.UserInfo;
import com.zhuoyou.pay.sdk.entity.PayParams;
import com.zhuoyou.pay.sdk.listener.IZYLoginCheckListener;
import com.zhuoyou.pay.sdk.listener.ZYInitListener;
import com.zhuoyou.pay.sdk.listener.ZYLoginListener;
import com.zhuoyou.pay.sdk.listener.ZYRechargeListener;

/**
 * 卓易渠道接入类，直接继承BaseSdk
 */
public class ZhuoYiSdk extends BaseSdk {
    /**
     * Null until the first iniSuccess and overwritten on every later one; loginCheck's result
     * handler reads it, so a successful check assumes init has already stored a user.
     */
    static UserInfo myUserInfo;

    @Override
    public void initApplication(Application application) {
        ZYGameManager.initSDK(application);// 初始化游戏
    }

    @Override
    public void login(Activity activity) {
        // 先调用 ZYGameManager.login，登录成功后再调用 ZYGameManager.init
        try {
            // isOrientation true selects portrait and false selects landscape; the value goes as
            // the last argument to ZYGameManager.login.
            boolean b = ElrevanSDK.getInitBean().isOrientation();
            int mScreenOrientation = b ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            ZYGameManager.login(activity, new ZYLoginListener() {

                // Logout from the channel's own account UI reports code 200 to the logout
                // callback, the same result that logout(Activity) sends.
                public void logout() {
                    // 账号注销监听
                    try {
                        ElreVanResult result = new ElreVanResult();
                        result.code = 200;// 注销成功，将code赋值为200
                        result.msg = "注销成功";
                        BaseSdk.elreVanLogoutCallBack.onFinshed(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Channel login success does not finish the login; it only starts
                // ZYGameManager.init, whose UserInfo supplies the openId and token for the check.
                public void login() {
                    //登陆成功后回调接口
                    ZYGameManager.init(activity, new ZYInitListener() {
                        @Override
                        public void iniSuccess(UserInfo userInfo) {
                            try {
                                // Stored before loginCheck because the check handler builds
                                // ThirdInfo from this field, not from the arguments passed to
                                // loginCheck.
                                myUserInfo = userInfo;
                                loginCheck(activity, userInfo.getOpenId(), userInfo.getAccessToken(), BaseSdk.elreVanLoginCallBack);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void iniFail(String msg) {
                            //msg 返回错误信息
                            try {
                                ElreVanResult result = new ElreVanResult();
                                // -1 is also the code loginCheck sends when the channel rejects
                                // the session, so the caller sees both failures the same way.
                                result.code = -1;// 失败，将code赋值相应数值
                                result.msg = "登录失败";
                                BaseSdk.elreVanLoginCallBack.onFinshed(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, mScreenOrientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and reports through the callback it is given rather than BaseSdk's field. The final
     * login result comes from ThirdSdk.thirdLoginRequest, not from this method.
     */
    public static void loginCheck(final Activity context, int openId, String accessToken, final ElreVanCallBack elreVanCallBack) {
        try {
            ZYGameManager.loginCheck(context, openId, accessToken, new IZYLoginCheckListener() {
                @Override
                public void checkResult(String state, String scontent) {
                    // Only state "0" is a valid login; any other state is a failed login.
                    if (!"0".equals(state)) {
                        ElreVanResult result = new ElreVanResult();
                        result.code = -1;
                        result.msg = "登录失败";
                        elreVanCallBack.onFinshed(result);
                        return;
                    }
                    ThirdInfo thirdInfo = new ThirdInfo();
                    // The int openId is turned into a string user id; the nickname and access
                    // token complete the ThirdInfo.
                    thirdInfo.setUserId(String.valueOf(myUserInfo.getOpenId()));
                    thirdInfo.setUserName(myUserInfo.getNickName());
                    thirdInfo.setThirdSession(myUserInfo.getAccessToken());
                    ThirdSdk.thirdLoginRequest(context, thirdInfo, elreVanCallBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        // The base class handling runs before the channel PayParams is built.
        super.pay(activity, wsThirdPayRequset);
        PayParams params = new PayParams();
        // getPayPrice is converted by MoneyUtil.convertCent2Yuan and then narrowed with floatValue
        // for setAmount.
        params.setAmount(MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).floatValue());
        params.setOrderId(wsThirdPayRequset.getOrderId());
        params.setPropsName(wsThirdPayRequset.getProductName());
        // The order id and passback value go to the channel with the order.
        params.setExtraParam(wsThirdPayRequset.getPassback());
        ZYGameManager.pay(params, activity, new ZYRechargeListener() {
            @Override
            public void success(PayParams payParams, String s) {
                //s 成功信息
                try {
                    ElreVanResult result = new ElreVanResult();
                    result.code = 200;// 成功，将code赋值为200
                    result.msg = "支付成功";
                    BaseSdk.elreVanPayCallBack.onFinshed(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(PayParams payParams, String s) {
                //s 失败信息
                try {
                    ElreVanResult result = new ElreVanResult();
                    // -9 marks a payment failure, apart from the -1 login failure code.
                    result.code = -9;// 支付失败，将code赋值为-9
                    result.msg = "支付失败";
                    BaseSdk.elreVanPayCallBack.onFinshed(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The channel SDK is not called here; the logout callback just gets code 200.
     */
    @Override
    public void logout(Activity activity) {
        try {
            ElreVanResult result = new ElreVanResult();
            result.code = 200;
            result.msg = "注销成功";
            elreVanLogoutCallBack.onFinshed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void exit(Activity activity) {
        try {
            ElreVanResult result = new ElreVanResult();
            // Code 100 tells the caller no exit dialog was shown, so the game must do its own
            // exit.
            result.code = 100; //卓易暂无退出界面，直接回调退出结果
            result.msg = "无界面退出";
            elreVanExitCallBack.onFinshed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        //一般不做操作
    }

    /**
     * Screen rotation and other configuration changes are forwarded so the channel SDK can update
     * its own views.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        //横竖屏切换时通知卓易SDK
        ZYGameManager.onConfigurationChanged(activity);
    }
}
