/*
 * Adapts the YJSDKHelper library to BaseSdk. The login listener forwards the library's user data
 * to ThirdSdk.thirdLoginRequest and shows the floating view; it also handles logout notices raised
 * by the library. pay builds a YJPayInfo from the request and maps the listener's results onto
 * elreVanPayCallBack. logout and exit report to their callbacks right after calling the library,
 * without waiting for a library result. Lifecycle calls are forwarded to YJSDKHelper, with the
 * floating view shown on resume and hidden on pause.
 */
package com.elrevan.thirdsdk.leishen;

import android.app.Activity;

import com.snowfish.ganga.helper.YJPayInfo;
import com.snowfish.ganga.helper.YJSDKHelper;
import com.snowfish.ganga.pay.YJPayListener;
import com.snowfish.ganga.usercenter.YJLoginListener;
import com.snowfish.ganga.usercenter.YJRoleInfo;
import com.snowfish.ganga.usercenter.YJSubmitRoleListener;
import com.snowfish.ganga.usercenter.YJUserInfo;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;

public class LeiShenSdk extends BaseSdk {

    @Override
    public void onCreate(Activity activity) {
        YJSDKHelper.init(activity);
    }

    @Override
    public void login(final Activity activity) {
        //登录
        YJSDKHelper.login(activity, new YJLoginListener(){

            @Override
            public void loginSuccess(YJUserInfo userInfo) {
                ThirdInfo info = new ThirdInfo();
                // Concatenating with an empty string turns user_id into the String that ThirdInfo
                // expects.
                info.setUserId(userInfo.user_id + "");
                info.setUserName(userInfo.user_name);
                info.setThirdSession(userInfo.session_id);
                ThirdSdk.thirdLoginRequest(activity,info,elreVanLoginCallBack);
                YJSDKHelper.showFloatView(activity);
            }

            @Override
            public void loginFail(String arg0) {
                // The library's message in arg0 is dropped; the caller always gets code -1 with a
                // fixed text.
                ElreVanResult callBack = new ElreVanResult();
                callBack.code = -1;
                callBack.msg = "雷神登录失败";
                elreVanLoginCallBack.onFinshed(callBack);
            }

            @Override
            public void logoutSuccess() {
                // A logout raised by the library is reported with code 201, unlike the 200 sent by
                // logout(), and only when a logout callback is set.
                if(elreVanLogoutCallBack != null){
                    ElreVanResult callBack = new ElreVanResult();
                    callBack.code = 201;
                    callBack.msg = "注销成功";
                    elreVanLogoutCallBack.onFinshed(callBack);
                }
                 //隐藏浮游点
                YJSDKHelper.hideFloatView(activity);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        YJSDKHelper.logout(activity);
        // Code 200 is sent as soon as YJSDKHelper.logout returns, and logoutSuccess in the login
        // listener may report a second result with 201.
        ElreVanResult callBack = new ElreVanResult();
        callBack.code = 200;
        callBack.msg = "注销成功";
        elreVanLogoutCallBack.onFinshed(callBack);
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset wsPayRequset) {
        super.pay(activity, wsPayRequset);
        YJPayInfo info = new YJPayInfo();
        info.setProductName(wsPayRequset.getProductName());
        // The price is passed on as given in the request, with no unit conversion.
        info.setMoney(wsPayRequset.getPayPrice());
        // The pass-back value, notify URL and order id from the request are handed to the library
        // unchanged.
        info.setCallBackInfo(wsPayRequset.getPassback());
        info.setCallbackURL(wsPayRequset.getNotifyUrl());
        info.setOrderId(wsPayRequset.getOrderId());
        YJSDKHelper.pay(activity,info, new YJPayListener(){

            @Override
            public void paySuccess(String arg0) {
                ElreVanResult callBack = new ElreVanResult();
                callBack.code = 200;
                callBack.msg = "支付成功";
                elreVanPayCallBack.onFinshed(callBack);
            }

            @Override
            public void payFail(int critical, String errormsg) {
                ElreVanResult callBack = new ElreVanResult();
                // Worked cases: critical 2 gives code -8 (cancel) and critical 3 gives -9
                // (failure); any other value sends the ElreVanResult with code and msg left at
                // their defaults.
                if(2 == critical){
                    callBack.code = -8;
                    callBack.msg = "支付取消";
                }else if(3 == critical){
                    callBack.code = -9;
                    callBack.msg = "支付失败";
                }
                elreVanPayCallBack.onFinshed(callBack);
            }
        });
    }

    @Override
    public void exit(Activity activity) {
        //退出
        YJSDKHelper.exit(activity);
        ElreVanResult callBack = new ElreVanResult();
        // Exit is reported with code 100 immediately after YJSDKHelper.exit, with no confirmation
        // from the library.
        callBack.code = 100;
        callBack.msg = "无界面退出成功";
        elreVanExitCallBack.onFinshed(callBack);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        YJSDKHelper.onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // The floating view is shown on every resume and hidden on every pause, so it is visible
        // only while the activity is in the foreground.
        YJSDKHelper.showFloatView(activity);
        YJSDKHelper.onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YJSDKHelper.onDestroy(activity);
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        try {
            YJRoleInfo info = new YJRoleInfo();
            // Party name is always empty and the level is turned into a string by concatenation.
            // Both listener methods are empty, so the submission result never reaches the caller,
            // and exceptions are only printed.
            info.setPartyName("");
            info.setServerId(thirdInitBean.getAreaId());
            info.setServerName(thirdInitBean.getAreaName());
            info.setRoleId(thirdInitBean.getGameRoleId());
            info.setRoleName(thirdInitBean.getGameName());
            info.setRoleLevel(thirdInitBean.getGameLevel() + "");
            YJSDKHelper.submitRoleInfo(activity, info , new YJSubmitRoleListener(){

                @Override
                public void submitFail(String m) {
                }

                @Override
                public void submitSuccess() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        YJSDKHelper.hideFloatView(activity);
        YJSDKHelper.onPause(activity);
    }
}
