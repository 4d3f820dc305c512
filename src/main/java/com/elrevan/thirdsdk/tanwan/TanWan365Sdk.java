/*
 * Connects a third-party game SDK's HuosdkManager to the BaseSdk contract, with every call going
 * through the shared sdkManager field that onCreate obtains and initializes. Login success does
 * not end the login here: the channel member id goes to ThirdSdk.thirdLoginRequest, and that
 * request's result reaches the platform's login callback. Pay builds a CustomPayParam and a
 * RoleInfo from the request and the platform's third init bean, then maps the channel's success,
 * cancel (-2) and error results onto ResultCode values. Login and pay create the manager lazily,
 * while logout, onDestroy and both listener registrations expect onCreate to have run first.
 */
package com.elrevan.thirdsdk.tanwan;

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
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class TanWan365Sdk extends BaseSdk {

    /**
     * Set by onCreate; login and pay call onCreate when it is still null.
     */
    HuosdkManager sdkManager;
    /**
     * Used for the post-login platform request and for lazy init in pay. Set by onCreate, and by
     * login only while it is still null.
     */
    Activity mActivity;

    @Override
    public void login(Activity activity) {
        try {
            if(sdkManager==null){
                onCreate(activity);
            }
            // Keeps the first activity seen, so a later login from another activity does not
            // replace the stored one.
            if(mActivity==null){
                mActivity=activity;
            }
            // Opens the channel login UI; the outcome arrives through the listener registered in
            // addLoginListener, not here.
            sdkManager.showLogin(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        try {
            if(sdkManager==null){
                // Initializes with the stored mActivity, not with the activity passed to pay.
                onCreate(mActivity);
            }

            CustomPayParam param = new CustomPayParam();
            param.setCp_order_id(requset.getOrderId());
            // The request price goes through MoneyUtil.convertCent2Yuan and is narrowed to float,
            // because the channel's price field takes a float.
            float price = MoneyUtil.convertCent2Yuan(requset.getPayPrice()).floatValue();
            param.setProduct_price(price);
            param.setProduct_id(requset.getProductId());
            param.setProduct_name(requset.getProductName());
            param.setProduct_desc(requset.getProductDescription());
            // The request's passback string is carried in the channel's ext field.
            param.setExt(requset.getPassback());

            RoleInfo info = new RoleInfo();
            // Role data comes from the platform's third init bean; if that bean is null, an empty
            // RoleInfo is attached. The role name is filled from getGameName, and party, VIP,
            // balance and level times get fixed values: empty, 0, 0f, "0" and "0".
            if(ElrevanSDK.getThirdInitBean()!=null){
                info.setServer_id(ElrevanSDK.getThirdInitBean().getAreaId());
                info.setServer_name(ElrevanSDK.getThirdInitBean().getAreaName());
                info.setRole_id(ElrevanSDK.getThirdInitBean().getGameRoleId());
                info.setRole_name(ElrevanSDK.getThirdInitBean().getGameName());
                info.setParty_name("");
                info.setRole_level(ElrevanSDK.getThirdInitBean().getGameLevel());
                info.setRole_vip(0);
                info.setRole_balence(0f);
                info.setRolelevel_ctime("0");
                info.setRolelevel_mtime("0");
            }


            param.setRoleinfo(info);

            sdkManager.showPay(param, new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                    // elreVanPayCallBack is inherited from BaseSdk; success passes along the
                    // channel's message.
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS,paymentCallbackInfo.msg);
                }

                @Override
                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                    try {
                        if (paymentErrorMsg.code == -2) {
                            //取消支付
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle,paymentErrorMsg.msg);
                        } else {
                            // Every code other than -2, including unknown ones, is reported as
                            // ERROR with the channel's message.
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, paymentErrorMsg.msg);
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

    @Override
    public void logout(Activity activity) {
        // Only asks the channel to log out; the result arrives through the listener set in
        // addLogoutListener.
        sdkManager.logout();
    }

    @Override
    public void exit(Activity activity) {
        // Exit makes no channel call and reports ExitSuccess100 right away.
        WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.ExitSuccess100);
    }

    public void onDestroy() {
        sdkManager.recycle();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        // Hides the floating view, which login success shows, whenever the activity stops.
        removeFloat();
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity=activity;
        sdkManager = HuosdkManager.getInstance();
        // Direct login is turned off and the floating view's starting position is set before
        // initSdk runs.
        sdkManager.setDirectLogin(false);
        sdkManager.setFloatInitXY(500,200);
        // Init success and failure are only logged, so no platform callback learns whether init
        // failed.
        sdkManager.initSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String s, String s1) {
                WSLog.i("elreVanSdk", "initSdk=" + s1);
            }

            @Override
            public void initError(String s, String s1) {
                WSLog.i("elreVanSdk", "initSdk=" + s1);
            }
        });
    }

    @Override
    public void addLoginListener(final ElreVanCallBack callBack) {
        super.addLoginListener(callBack);
        // Results go to the inherited elreVanLoginCallBack, not to the callBack parameter itself.
        sdkManager.addLoginListener(new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                try {
                    ThirdInfo thirdInfo=new ThirdInfo();
                    thirdInfo.setUserId(logincallBack.mem_id);
                    // The channel's member id becomes the user id for the platform's own login
                    // request, whose result goes to elreVanLoginCallBack.
                    ThirdSdk.thirdLoginRequest(mActivity, thirdInfo,elreVanLoginCallBack);
                    // The floating view appears as soon as the member id is handed on, before the
                    // platform login result is known.
                    showFloat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                try {
                    // -2 is treated as a user cancel and reported as LoginCannle without a
                    // message; any other code becomes ERROR with the channel's message.
                    if(loginErrorMsg.code==-2){
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                    }else{
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR,loginErrorMsg.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showFloat(){
        sdkManager.showFloatView();
    }

    public void removeFloat(){
        sdkManager.removeFloatView();
    }

    @Override
    public void addLogoutListener(final ElreVanCallBack callBack) {
        super.addLogoutListener(callBack);
        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int  type, String content, String info) {
                try {
                    //1正常退出，2切换账号退出，3登陆过期退出
                    if(type==1){
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                    }
                    if(type==2){
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    }
                    if(type==3){
                        // An expired login reports nothing to the platform and reopens the channel
                        // login; its outcome arrives through the login listener.
                        sdkManager.showLogin(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logoutError(int type, String content, String info) {
                try {
                    // Each failed logout type gets its own fixed message under ResultCode.ERROR. A
                    // type other than 1, 2 or 3 reports nothing.
                    if(type==1){
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.ERROR, "正常退出失败");
                    }
                    if(type==2){
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.ERROR, "切换账号退出失败");
                    }
                    if(type==3){
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.ERROR, "登陆过期退出失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
