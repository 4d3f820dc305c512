/*
 * Adapts the HuosdkManager singleton to the BaseSdk contract. onCreate initialises the manager and
 * stores it, along with the Activity, in static fields that every method and listener shares.
 * addLoginListener and addLogoutListener map platform login and logout events to ElreVanResult
 * codes sent to the game callbacks. pay builds a CustomPayParam from the order and the current
 * role data. login and pay call onCreate lazily if the manager is still null, but the listener
 * registrations, logout and the lifecycle hooks assume onCreate has already run. The floating view
 * is shown after login and in onStart, and removed in onStop.
 */
package com.elrevan.thirdsdk.jianguo;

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

public class JianGuoSdk extends BaseSdk {

    /**
     * The Activity used for third-party login requests; set by onCreate, or otherwise by the first
     * login call.
     */
    static Activity mActivity;

    /**
     * Null until onCreate runs; login and pay check for this, while the other methods dereference
     * it directly.
     */
    static HuosdkManager sdkManager;

    @Override
    public void onCreate(Activity activity) {
        try {
            mActivity=activity;
            sdkManager = HuosdkManager.getInstance();
            // Both init callbacks are empty, so init success or failure is never reported to the
            // game; only exceptions thrown by the call itself are printed.
            sdkManager.initSdk(mActivity, new OnInitSdkListener() {
                @Override
                public void initSuccess(String s, String s1) {

                }

                @Override
                public void initError(String c, String m) {

                }
            });
        } catch (Exception E) {
            E.printStackTrace();
        }


    }

    @Override
    public void addLoginListener(ElreVanCallBack loginListener) {
        super.addLoginListener(loginListener);
        try{
            // Relies on sdkManager already being set, so onCreate must run first; if this throws,
            // the exception is printed and no login listener is registered.
            sdkManager.addLoginListener(new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack loginUser) {
                    try {
                        ThirdInfo thirdInfo = new ThirdInfo();
                        // The member id becomes the user id and the token becomes the session;
                        // both go to ThirdSdk.thirdLoginRequest, whose result is delivered to
                        // elreVanLoginCallBack.
                        thirdInfo.setUserId(loginUser.mem_id);
                        thirdInfo.setThirdSession(loginUser.user_token);
                        ThirdSdk.thirdLoginRequest(mActivity,thirdInfo,elreVanLoginCallBack);
                        // The floating view appears once login succeeds here, and again whenever
                        // the activity starts.
                        showFloat();

                    }catch (Exception E){
                        E.printStackTrace();

                    }
                }

                @Override
                public void loginError(LoginErrorMsg m) {
                    try {
                        // Platform error -2 is passed on as code -6 and every other error as -1,
                        // keeping the platform message in both cases.
                        if(m.code==-2) {
                            ElreVanResult elreVanResult = new ElreVanResult();
                            elreVanResult.code = -6;
                            elreVanResult.msg = m.msg;
                            elreVanLoginCallBack.onFinshed(elreVanResult);
                        }else{
                            ElreVanResult elreVanResult = new ElreVanResult();
                            elreVanResult.code = -1;
                            elreVanResult.msg = m.msg;
                            elreVanLoginCallBack.onFinshed(elreVanResult);
                        }

                    }catch (Exception E){
                        E.printStackTrace();

                    }


                }
            });
        }catch (Exception E){
            E.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity) {
        try {
            if(sdkManager==null){
                // Initialises on demand if onCreate was not called first.
                onCreate(activity);
            }
            // An Activity stored earlier is kept; this one is used only when none was stored.
            if(mActivity==null){
                mActivity=activity;
            }
            sdkManager.showLogin(true);
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    @Override
    public void pay(Activity activity, final WSThirdPayRequset elreVanPayInfo) {
        super.pay(activity, elreVanPayInfo);
        if(sdkManager==null){
            onCreate(activity);
        }
        CustomPayParam customPayParam = new CustomPayParam();
        customPayParam.setCp_order_id(elreVanPayInfo.getOrderId());
        // The price is derived from the cent amount through MoneyUtil and passed as a float, so
        // fractional amounts are kept rather than truncated.
        customPayParam.setProduct_price(MoneyUtil.convertCent2Yuan(elreVanPayInfo.getPayPrice()).floatValue());
        customPayParam.setProduct_id(elreVanPayInfo.getProductId());
        customPayParam.setProduct_name(elreVanPayInfo.getProductName());
        customPayParam.setProduct_desc(elreVanPayInfo.getProductDescription());
        // The game's passback string is carried in the ext field.
        customPayParam.setExt(elreVanPayInfo.getPassback());


        RoleInfo roleInfo = new RoleInfo();
        // Role fields come from the global bean held by ElrevanSDK, not from an argument; if that
        // bean is null, an empty RoleInfo is still attached. Party, VIP, balance and level times
        // are fixed values: an empty party, zero VIP and balance, and "0" for both times.
        if(ElrevanSDK.getThirdInitBean()!=null) {
            roleInfo.setServer_id(ElrevanSDK.getThirdInitBean().getAreaId());
            roleInfo.setServer_name(ElrevanSDK.getThirdInitBean().getAreaName());
            roleInfo.setRole_id(ElrevanSDK.getThirdInitBean().getGameRoleId());
            roleInfo.setRole_name(ElrevanSDK.getThirdInitBean().getGameName());
            roleInfo.setParty_name("");
            roleInfo.setRole_level(ElrevanSDK.getThirdInitBean().getGameLevel());
            roleInfo.setRole_vip(0);
            roleInfo.setRole_balence(0);
            roleInfo.setRolelevel_ctime("0");
            roleInfo.setRolelevel_mtime("0");
        }
        customPayParam.setRoleinfo(roleInfo);
        // The outcome is reported only through this listener; a success becomes code 200 with the
        // platform message.
        sdkManager.showPay(customPayParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                try {
                   ElreVanResult elreVanResult=new ElreVanResult();
                    elreVanResult.code=200;
                    elreVanResult.msg=paymentCallbackInfo.msg;
                    elreVanPayCallBack.onFinshed(elreVanResult);

                }catch (Exception e){
                    e.printStackTrace();

                }

            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                try {
                    // Error -2 becomes code -8 and any other error becomes -1; the platform
                    // message is passed through either way.
                    if(paymentErrorMsg.code==-2) {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        elreVanResult.code = -8;
                        elreVanResult.msg = paymentErrorMsg.msg;
                        elreVanPayCallBack.onFinshed(elreVanResult);
                    }else{
                        ElreVanResult elreVanResult = new ElreVanResult();
                        elreVanResult.code = -1;
                        elreVanResult.msg = paymentErrorMsg.msg;
                        elreVanPayCallBack.onFinshed(elreVanResult);
                    }

                }catch (Exception E){
                    E.printStackTrace();

                }


            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // The logout result arrives through the OnLogoutListener registered in addLogoutListener.
        sdkManager.logout();
    }

    @Override
    public void exit(Activity activity) {
        // Makes no platform call: the exit callback gets code 100 at once, with a message telling
        // the game to handle the exit screen itself.
        try{
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code=100;
            elreVanResult.msg="无界面退出，游戏自己处理界面";
            elreVanExitCallBack.onFinshed(elreVanResult);

        }catch (Exception E){
            E.printStackTrace();

        }

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Releases the platform manager when the Activity is destroyed.
        sdkManager.recycle();


    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        // Hides the floating view while the activity is stopped; onStart shows it again.
        removeFloat();
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        showFloat();
    }

    public  void showFloat(){
        sdkManager.showFloatView();

    }

    public  void removeFloat(){
        sdkManager.removeFloatView();
    }

    @Override
    public void addLogoutListener(final ElreVanCallBack elreVanCallBack) {
        super.addLogoutListener(elreVanCallBack);
        // Registers directly on sdkManager, so onCreate must already have run; results go to the
        // callback passed in here, not to a stored field.
        sdkManager.addLogoutListener(new OnLogoutListener() {
            @Override
            public void logoutSuccess(int state, String m, String m1) {
                //1:正常退出 2:切换账号退出  3:登入状态过期退出
                ElreVanResult elreVanResult=new ElreVanResult();
                // State 1 (normal exit) gives 200 and state 2 (account switch) gives 201. State 3
                // (expired login) reopens the login and leaves code and msg unassigned. The
                // callback is called in every case.
                if(state==1){
                    elreVanResult.code=200;
                    elreVanResult.msg="退出成功";
                }
                if(state==2){
                    elreVanResult.code=201;
                    elreVanResult.msg="切换账号退出成功";
                }
                if(state==3){
                    sdkManager.showLogin(true);
                }
                elreVanCallBack.onFinshed(elreVanResult);

            }

            @Override
            public void logoutError(int state, String m, String m1) {
                //1:正常退出 2:切换账号退出 3:登入状态过期退出
                ElreVanResult elreVanResult=new ElreVanResult();
                // Each known state gives -1 with its own message; any other state still calls the
                // callback, with code and msg unassigned.
                if(state==1){
                    elreVanResult.msg="正常退出失败";
                    elreVanResult.code=-1;
                }
                if(state==2){
                    elreVanResult.msg="切换账号退出失败";
                    elreVanResult.code=-1;
                }
                if(state==3){
                    elreVanResult.msg="登陆过期退出失败";
                    elreVanResult.code=-1;
                }
                elreVanCallBack.onFinshed(elreVanResult);
            }
        });
    }
}
