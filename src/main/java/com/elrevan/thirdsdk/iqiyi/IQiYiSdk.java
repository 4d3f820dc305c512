/*
 * Connects the game-facing BaseSdk calls to the GamePlatform singleton. onCreate initialises the
 * platform, and only after init succeeds does it register the login and payment listeners. Those
 * listeners turn platform events into results on the inherited login, logout, exit and pay
 * callbacks. The static platform field is assigned in onCreate, so onCreate must run before login,
 * submitRoleData, pay, logout or exit. submitRoleData stores the role bean that pay needs for its
 * area string, and logout sets the isGameComeLogout flag that the change-account callback reads to
 * choose which logout result to report.
 */
package com.elrevan.thirdsdk.iqiyi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;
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

import java.util.regex.Pattern;

public class IQiYiSdk extends BaseSdk {

    /**
     * Shared by every instance and by the listener callbacks; it stays null until onCreate assigns
     * the singleton.
     */
    private static GamePlatform platform;

    /**
     * Holds the last role data passed to submitRoleData; pay refuses to run while it is still
     * null.
     */
    ThirdInitBean thirdInitBean;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
        super.attachAppBaseContext(application, base);
        // Hands the Application to the platform during base-context attachment, ahead of the
        // Activity-level initPlatform call in onCreate.
        GamePlatform.getInstance().initApplication(application);
    }

    @Override
    public void login(Activity activity) {
        WSLog.i("elreVanSdk", "platform.iqiyiUserLogin");
        // Only opens the platform login; the outcome arrives later through the loginResult
        // callback registered in onCreate.
        platform.iqiyiUserLogin(activity);


    }

    // 是否由游戏主动发起的注销
    boolean isGameComeLogout = false;

    @Override
    public void submitRoleData(final Activity activity, ThirdInitBean thirdInitBean) {
        super.submitRoleData(activity, thirdInitBean);
        this.thirdInitBean = thirdInitBean;
        // Builds the server key from the area id: a numeric areaId is appended as-is and anything
        // else falls back to 1, so "12" gives ppsmobile_s12 and "abc" gives ppsmobile_s1.
        StringBuffer areaStr = new StringBuffer("ppsmobile_s");
        if (isInteger(thirdInitBean.getAreaId())) {
            areaStr.append(thirdInitBean.getAreaId());

        } else {
            areaStr.append("1");

        }
        // Only doType 0 (enter game) and 2 (create role) are reported to the platform; any other
        // value just updates the stored bean.
        switch (thirdInitBean.getDoType()) {
            case 0:
                // 进入游戏
                platform.enterGame(activity, areaStr.toString());
                break;
            case 2:
                // 创建角色
                platform.createRole(activity, areaStr.toString());

                break;
        }
    }

    /**
     * 支付
     *
     * @param activity
     * @param elreVanPayInfon
     */
    @Override
    public void pay(Activity activity, WSThirdPayRequset elreVanPayInfon) {
        super.pay(activity, elreVanPayInfon);
        // submitRoleData must come first because the area string below is built from its bean;
        // without it, pay fails at once through the pay callback.
        if (thirdInitBean == null) {
            //没有提交角色数据
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, "调用支付前调用submitRoleData接口");
            return;
        }
        StringBuffer areaStr = new StringBuffer("ppsmobile_s");
        if (isInteger(thirdInitBean.getAreaId())) {
            areaStr.append(thirdInitBean.getAreaId());

        } else {
            areaStr.append("1");

        }
        // The converted amount is truncated to an int and 0 is raised to 1, so a conversion result
        // of 0.5 is charged as 1 and 2.9 as 2.
        int price = MoneyUtil.convertCent2Yuan(elreVanPayInfon.getPayPrice()).intValue() == 0 ? 1 : MoneyUtil.convertCent2Yuan(elreVanPayInfon.getPayPrice()).intValue();
        // The order id fills both of the last two arguments; the payment result arrives through
        // the PayListener registered in onCreate, not here.
        platform.iqiyiPayment(activity, price, elreVanPayInfon.getUserID(),areaStr.toString(), elreVanPayInfon.getOrderId(), elreVanPayInfon.getOrderId());

    }

    public static boolean isInteger(String str) {
        // Accepts an optional + or - followed by any number of digits, so "12" and "-3" pass while
        // "1a" fails.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    @Override
    public void logout(Activity activity) {
        // Marks this account switch as game-initiated so that changeAccountSuccess reports SUCCESS
        // instead of LogoutSwitch; the flag is cleared when the switch succeeds or is cancelled.
        isGameComeLogout = true;
        platform.iqiyiChangeAccount(activity);
    }

    @Override
    public void exit(Activity activity) {
        // Exit goes through the platform logout; the game hears back only through the exitGame
        // listener callback.
        platform.iqiyiUserLogout(activity);
    }


    @Override
    public void onCreate(final Activity activity) {
        platform = GamePlatform.getInstance();
        // Listeners are added only in onSuccess, so if init fails the only effect is a log line
        // and later login or pay events are not delivered.
        platform.initPlatform(activity, ThirdInit.getStrGanmeId(activity), new GamePlatformInitListener() {
            @Override
            public void onFail(String str) {
                Log.e("ElrevanSdk", str);
            }

            @Override
            public void onSuccess() {
                platform.addLoginListener(new LoginListener() {

                    @Override
                    public void logout() {
                        //SDK通知注销，游戏需回到登入界面
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                        WSLog.i("elreVanSdk", "addLoginListener>>>>>.logout");
                    }

                    //登入结果回掉

                    @Override
                    public void loginResult(int code, GameUser gameUser) {
                        // Only code 1 counts as a successful login. It shows the floating bar and
                        // forwards the uid to ThirdSdk.thirdLoginRequest, whose outcome goes to
                        // elreVanLoginCallBack; other codes are only logged.
                        if (code == 1) {
                            //登入成功，初始化sdk悬浮球
                            platform.initSliderBar(activity);
                            final ThirdInfo thirdInfo = new ThirdInfo();
                            thirdInfo.setUserId(gameUser.uid);
                            ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                        }
                        // gameUser.toString() throws if gameUser is null, so the log is wrapped to
                        // keep a failed login from breaking the callback.
                        try {
                            WSLog.i("elreVanSdk", "loginResult>>>code:" + code + ">>>>gameUser:" + gameUser.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void exitGame() {
                        //SDK通知退出游戏
                        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                        WSLog.i("elreVanSdk", "addLoginListener>>>>>.exitGame");
                    }

                    @Override
                    public void changeAccountSuccess(int code, GameUser gameUser) {
                        //切换账号成功回调
                        WSLog.i("elreVanSdk", "changeAccountSuccess>>>code:" + code + ">>>>gameUser:" + gameUser.toString());
                        if (isGameComeLogout) {
                            //如果时游戏类型的注销
                            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                            WSLog.i("elreVanSdk", "elreVanLogoutCallBack》》》》SUCCESS");
                        } else {
                            //如果时sdk类型的注销
                            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                            WSLog.i("elreVanSdk", "changeAccountSuccess>>>LogoutSwitch");
                        }
                        // After any account switch, the new uid is logged in again through the
                        // same path as a normal login.
                        final ThirdInfo thirdInfo = new ThirdInfo();
                        thirdInfo.setUserId(gameUser.uid);
                        ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                        // Reset after use so that a later switch started by the platform is
                        // reported as LogoutSwitch.
                        isGameComeLogout = false;


                    }

                    @Override
                    public void changeAccountCancle() {
                        //切换账号关闭

                        WSLog.i("elreVanSdk", "loginResult>>>changeAccountCancle:");
                        isGameComeLogout = false;
                    }
                });

                platform.addPaymentListener(new PayListener() {
                    @Override
                    public void paymentResult(int i) {
						/*
						 * 2=支付成功
						 * 3=支付失败
						 * 其他按取消处理
						 */
                        switch (i) {
                            // Result code 2 maps to success and 3 to failure; every other code is
                            // treated as a cancel.
                            case 2:
                                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                                break;
                            case 3:
                                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                                break;
                            default:
                                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        }
                    }

                    @Override
                    public void leavePlatform() {
                        //支付环节离开SDK的通知，按取消处理
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        WSLog.i("elreVanSdk", "PayListener>>>leavePlatform:");
                    }
                });
            }
        });


    }


}
