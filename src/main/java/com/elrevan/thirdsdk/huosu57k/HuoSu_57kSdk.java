/*
 * Connects the BaseSdk operations to HuosdkManager. The manager and current Activity sit in static
 * fields shared by every instance of the class. onCreate fetches and initialises the manager, and
 * login and pay call onCreate first while it is still null. logout, onDestroy, the float methods
 * and both listener registrations use it directly, so onCreate must have run before them. Results
 * come back through listeners: addLoginListener and addLogoutListener register translators into
 * ElreVanResult codes, and each pay call attaches its own payment listener. The float view is
 * shown on onStart and after a successful login, and removed on onStop.
 */
package com.elrevan.thirdsdk.huosu57k;

import android.app.Activity;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;

/**
 * @ClassName: HuoSu_57kSdk
 * @Description: 57k渠道实现
 */
public class HuoSu_57kSdk extends BaseSdk {

    /**
     * Because it is static, every instance and every later Activity share one manager, and the
     * null checks in login and pay see any earlier onCreate.
     */
    static HuosdkManager sdkManager;
    /**
     * onCreate overwrites it on each call, while login fills it only when it is still null. It is
     * the context for the login request sent after a successful SDK login.
     */
    static Activity mActivity;

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
        showFloat();
    }

    @Override
    public void onStop(Activity activity) {
        removeFloat();
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        sdkManager.recycle();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;

        sdkManager = HuosdkManager.getInstance();
        // Both init outcomes are ignored, and nothing later waits on them before login or pay.
        sdkManager.initSdk(mActivity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String message) {
            }

            @Override
            public void initError(String code, String message) {
            }
        });
    }

    @Override
    public void login(Activity activity) {
        // When onCreate has not run, it runs here and also sets mActivity, so the next check only
        // fills mActivity if it was never set.
        if (sdkManager == null) {
            onCreate(activity);
        }
        if (mActivity == null) {
            mActivity = activity;
        }
        sdkManager.showLogin(true);
    }

    @Override
    public void pay(Activity activity, final WSThirdPayRequset requset) {
        super.pay(activity, requset);
        if (sdkManager == null) {
            onCreate(activity);
        }

        CustomPayParam param = new CustomPayParam();
        param.setCp_order_id(requset.getOrderId());//订单号
        // The converted price is narrowed to float, so the amount carries float precision.
        param.setProduct_price(MoneyUtil.convertCent2Yuan(requset.getPayPrice()).floatValue());
        param.setProduct_id(requset.getProductId());
        param.setProduct_name(requset.getProductName());
        param.setProduct_desc(requset.getProductDescription());
        param.setExt(requset.getPassback());                 //回调中返回用户透传数据

        RoleInfo roleinfo = new RoleInfo();
        // Without a ThirdInitBean the RoleInfo is still attached but left unfilled. With one, the
        // area and role fields are copied, party name is empty, and VIP, balance and both times
        // are zero.
        if (ElrevanSDK.getThirdInitBean() != null) {
            roleinfo.setServer_id(ElrevanSDK.getThirdInitBean().getAreaId());
            roleinfo.setServer_name(ElrevanSDK.getThirdInitBean().getAreaName());
            roleinfo.setRole_id(ElrevanSDK.getThirdInitBean().getGameRoleId());
            roleinfo.setRole_name(ElrevanSDK.getThirdInitBean().getGameName());
            roleinfo.setParty_name("");
            roleinfo.setRole_level(ElrevanSDK.getThirdInitBean().getGameLevel());
            roleinfo.setRole_vip(0);
            roleinfo.setRole_balence(0);
            roleinfo.setRolelevel_ctime("0");
            roleinfo.setRolelevel_mtime("0");
        }
        param.setRoleinfo(roleinfo);

        // The outcome goes to the static elreVanPayCallBack, not to anything returned here, and
        // exceptions inside the listener are only printed.
        sdkManager.showPay(param, new OnPaymentListener() {

            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                try {

                    ElreVanResult api = new ElreVanResult();
                    api.code = 200;
                    api.msg = paymentCallbackInfo.msg;

                    BaseSdk.elreVanPayCallBack.onFinshed(api);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                try {
                    // SDK error code -2 maps to -8 and every other code maps to -1, both carrying
                    // the SDK message.
                    if (paymentErrorMsg.code == -2) {

                        ElreVanResult api = new ElreVanResult();
                        api.code = -8;
                        api.msg = paymentErrorMsg.msg;

                        BaseSdk.elreVanPayCallBack.onFinshed(api);
                    } else {
                        ElreVanResult api = new ElreVanResult();
                        api.code = -1;
                        api.msg = paymentErrorMsg.msg;
                        BaseSdk.elreVanPayCallBack.onFinshed(api);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void logout(Activity activity) {
        sdkManager.logout();
    }

    @Override
    public void exit(Activity activity) {
        try {

            // The exit callback receives code 100 at once, without asking the SDK.
            ElreVanResult api = new ElreVanResult();
            api.code = 100;
            api.msg = "无界面退出，游戏自己处理界面";
            BaseSdk.elreVanExitCallBack.onFinshed(api);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFloat() {
        sdkManager.showFloatView();
    }

    public void removeFloat() {
        sdkManager.removeFloatView();
    }

    @Override
    public void addLogoutListener(final ElreVanCallBack callBack) {
        super.addLogoutListener(callBack);
        // Results go to the callBack passed here, which is also handed to the base class first.
        sdkManager.addLogoutListener(new OnLogoutListener() {

            @Override
            public void logoutSuccess(int type, String msg, String extra) {
                //type ==1 正常游戏里退出 type ==2 是切换账号退出 type ==3 是登录过期后退出
                try {
                    ElreVanResult api = new ElreVanResult();
                    // Type 1 gives 200 and type 2 gives 201. Type 3 reopens the login screen and,
                    // like any other type, sends a result whose code and msg keep their
                    // ElreVanResult defaults.
                    if (type == 1) {
                        //正常退出
                        api.code = 200;
                        api.msg = "退出成功";
                    }

                    if (type == 2) {
                        api.code = 201;
                        api.msg = "切换账号退出成功";
                    }

                    if (type == 3) {
                        //登录过期，重新弹出登录窗口
                        sdkManager.showLogin(true);
                    }
                    callBack.onFinshed(api);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logoutError(int type, String msg, String extra) {
                try {
                    ElreVanResult api = new ElreVanResult();
                    // Types 1 to 3 each give -1 with their own message, and any other type sends
                    // an unfilled result.
                    if (type == 1) {
                        //正常退出
                        api.msg = "正常退出失败";
                        api.code = -1;
                    }

                    if (type == 2) {
                        api.msg = "切换账号退出失败";
                        api.code = -1;
                    }

                    if (type == 3) {
                        api.msg = "登陆过期退出失败";
                        api.code = -1;
                    }
                    callBack.onFinshed(api);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addLoginListener(final ElreVanCallBack callBack) {
        super.addLoginListener(callBack);
        try {
            // If the registration throws, the exception is caught and printed, so the caller gets
            // no sign of it.
            sdkManager.addLoginListener(new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack logincallBack) {
                    try {
                        ThirdInfo info = new ThirdInfo();
                        // Only mem_id is forwarded. The final result goes to the static
                        // elreVanLoginCallBack rather than the callBack passed in, and the float
                        // view is shown right after the request is sent.
                        info.setUserId(logincallBack.mem_id);
                        ThirdSdk.thirdLoginRequest(mActivity, info, BaseSdk.elreVanLoginCallBack);
                        showFloat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void loginError(LoginErrorMsg loginErrorMsg) {
                    //login error
                    try {
                        // Code -2 maps to -6 and all other codes map to -1, both sent to the
                        // static elreVanLoginCallBack.
                        if (loginErrorMsg.code == -2) {

                            ElreVanResult api = new ElreVanResult();
                            api.code = -6;
                            api.msg = loginErrorMsg.msg;

                            BaseSdk.elreVanLoginCallBack.onFinshed(api);
                        } else {
                            ElreVanResult api = new ElreVanResult();
                            api.code = -1;
                            api.msg = loginErrorMsg.msg;

                            BaseSdk.elreVanLoginCallBack.onFinshed(api);
                        }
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
