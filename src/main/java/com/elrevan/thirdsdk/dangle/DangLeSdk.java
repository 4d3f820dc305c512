/*
 * Adapts the Downjoy library to BaseSdk. onCreate gets the Downjoy singleton, turns on the
 * floating icon after login and registers a logout listener. login, pay and exit open Downjoy
 * dialogs and turn status codes 2000, 2001 and 2002 into the matching callbacks. Activity
 * lifecycle hooks pass through to the downjoy instance only while it is non-null, and onDestroy
 * destroys it and clears the field. Application-level hooks call DownjoyApplication's static
 * methods and don't use the instance at all.
 */
package com.elrevan.thirdsdk.dangle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyApplication;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.ResultListener;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class DangLeSdk extends BaseSdk {

    /**
     * Set in onCreate and cleared in onDestroy. login, pay, exit and submitRoleData use it without
     * a null check, so they must be called between those two hooks.
     */
    Downjoy downjoy;

    @Override
    public void login(final Activity activity) {
        downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
            @Override
            public void callback(int statusCode, LoginInfo loginInfo) {
                // 2000 with a non-null LoginInfo is success, 2001 with a non-null LoginInfo is
                // failure with its message, and 2002 is a cancel. Other codes, or a 2001 with null
                // info, send no login callback.
                if (statusCode == 2000 && loginInfo != null) {
                    // The umid becomes the user id and the token becomes the session, so
                    // thirdLoginRequest receives the user id, name and token.
                    String sid = loginInfo.getUmid();
                    String userName = loginInfo.getUserName();//可选
                    loginInfo.getNickName();//可选
                    String token = loginInfo.getToken();
                    WSLog.i("elreVanSdk", "登录成功回调->" + loginInfo.toString());
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setThirdSession(token);
                    thirdInfo.setUserName(userName);
                    thirdInfo.setUserId(sid);
                    ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);

                } else if (statusCode == 2001 && loginInfo != null) {
                    WSLog.i("elreVanSdk", "登录失败回调->" + loginInfo.getMsg());
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, loginInfo.getMsg());
                } else if (statusCode == 2002) {
                    WSLog.i("elreVanSdk", "登录取消回调");
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsPayBean) {
        // Runs the base class handling before the payment dialog is opened.
        super.pay(activity, wsPayBean);
        String goodsName = wsPayBean.getProductName();
        String goodsDesc = wsPayBean.getProductDescription();
        String callbackInfo = wsPayBean.getOrderId();
        // getPayPrice goes through MoneyUtil.convertCent2Yuan and is narrowed to float, which is
        // the amount type openPaymentDialog takes here.
        float money = MoneyUtil.convertCent2Yuan(wsPayBean.getPayPrice()).floatValue();
        String fUni = "1";
        String fMoney = "001";
        String fServis = "001";
        // The sign is taken as-is from the pay request's thirdSign. Only the order id is passed as
        // callbackInfo.
        String sign = wsPayBean.getThirdSign();
        downjoy.openPaymentDialog(activity, money, fUni, goodsName, goodsDesc, callbackInfo, "ext", "1", fMoney, "1", fServis, sign, new CallbackListener<String>() {
            @Override
            public void callback(int payStatus, String result) {
                // Same code scheme as login: 2000 success, 2001 PayFail, 2002 PayCannle. Any other
                // code sends no pay callback.
                if (payStatus == 2000) {
                    WSLog.i("elreVanSdk", "成功支付回调->订单号：" + result);
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                } else if (payStatus == 2001) {
                    WSLog.i("elreVanSdk", "失败支付回调->status：" + payStatus + ">>>error:" + result);
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                } else if (payStatus == 2002) {
                    WSLog.i("elreVanSdk", "取消支付回调->" + result);
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // No Downjoy call is made here. A logout started from Downjoy's own UI reaches the game
        // through the listener set in onCreate instead.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        downjoy.openExitDialog(activity, new CallbackListener<String>() {

            @Override
            public void callback(int statusCode, String object) {
                // The exit callback fires only for 2000 (SUCCESS) and 2002 (ExitCannle); other
                // codes are ignored.
                if (2000 == statusCode) {
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                } else if (2002 == statusCode) {
                    WSLog.i("elreVanSdk", "登录取消回调退出回调-> " + object);
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
                }
            }

        });
    }

    @Override
    public void onCreate(Activity activity) {
        downjoy = Downjoy.getInstance();
        //如果登录成功后需要显示悬浮icon并进行点击显示悬浮图标，那么此处应该调用downjoy.showDownjoyIconAfterLogined(true)来进行悬浮图标的显示。
        downjoy.showDownjoyIconAfterLogined(true);
        // setInitLocation()方法用来设置 DJ圆角图标 初始化显示位置
        downjoy.setInitLocation(1);
        // A logout the library reports as successful reaches the game as LogoutSwitch, not
        // SUCCESS. A failed logout is only logged and sends no callback.
        downjoy.setLogoutListener(new LogoutListener() {
            @Override
            public void onLogoutSuccess() {
                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
            }

            @Override
            public void onLogoutError(String s) {

                WSLog.i("elreVanSdk", "onLogoutError");
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        // The base class sees the role data before the doType check below, even when that check
        // returns early.
        super.submitRoleData(activity, thirdInitBean);
        String areaId = thirdInitBean.getAreaId();
        String areaName = thirdInitBean.getAreaName();
        String gameRoleName = thirdInitBean.getGameRoleId();

        String gameRoleId = thirdInitBean.getGameName();

        // Both the creation and level-up timestamps are set to the moment of this call, in
        // milliseconds.
        long CreateStamp = System.currentTimeMillis();
        long Uplevelitime = System.currentTimeMillis();
        String gameRoleLevel = String.valueOf(thirdInitBean.getGameLevel());
        int type = 0;
        // doType 0 is sent as 1, doType 1 as 3 and doType 2 as 2. Any other value returns without
        // submitting anything.
        switch (thirdInitBean.getDoType()) {
            case 1:
                type = 3;
                break;
            case 0:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                return;
        }

        downjoy.submitGameRoleData(areaId, areaName, gameRoleName, gameRoleId, CreateStamp, Uplevelitime, gameRoleLevel, type, new ResultListener() {
            @Override
            public void onResult(Object obj) {
                // The result is cast to String and only logged; it has no effect on any callback.
                String string = (String) obj;
                string.equals("true");
                WSLog.i("elreVanSdk", "submitGameRoleData>>>" + string);
            }
        });
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // This guard, used by each lifecycle hook, makes calls after onDestroy or before onCreate
        // do nothing.
        if (downjoy != null) {
            downjoy.resume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (downjoy != null) {
            downjoy.pause();
        }
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        if (downjoy != null) {
            downjoy.onStart(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (downjoy != null) {
            downjoy.onStop(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        if (downjoy != null) {
            downjoy.onRestart(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        if (downjoy != null) {
            downjoy.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (downjoy != null) {
            downjoy.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (downjoy != null) {
            downjoy.destroy();
            // Cleared after destroy so that later lifecycle calls skip the instance.
            downjoy = null;
        }
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // No Downjoy handling happens here; key events fall through to BaseSdk.
        return super.onKeyDown(activity, keyCode, event);
    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
        super.attachAppBaseContext(application, base);
        // This hook and the four below go to DownjoyApplication's static methods, so they work
        // even while the downjoy field is null.
        DownjoyApplication.onAttachBaseContext(application, base);
    }

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        DownjoyApplication.onAppCreate();
    }

    @Override
    public void onLowMemory(Application application) {
        super.onLowMemory(application);
        DownjoyApplication.onAppLowMemory();
    }

    @Override
    public void onTrimMemory(Application application, int level) {
        super.onTrimMemory(application, level);
        DownjoyApplication.onAppTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        super.onConfigurationChanged(application, newConfig);
        DownjoyApplication.onAppConfigurationChanged(newConfig);
    }
}
