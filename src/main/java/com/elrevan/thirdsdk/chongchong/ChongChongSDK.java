/*
 * Adapts the elrevan BaseSdk calls to the CCPaySdk singleton. onCreate initializes it only when
 * the CCPaySdk class loads, registers a logout listener and requests storage and phone-state
 * permissions. initApplication and attachAppBaseContext make the same class check, while the
 * remaining lifecycle, activity-result and permission hooks forward directly. submitRoleData
 * stores the role bean in myThirdInitBean, which pay requires, and both turn it into a
 * PlayUserInfo through getPlayUserInfo. Two flags, isAutoLogin and isExit, are cleared by a logout
 * from either side and change how the next login and exit behave.
 */
package com.elrevan.thirdsdk.chongchong;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.OnPermissionsListener;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class ChongChongSDK extends BaseSdk {
    /**
     * isAutoLogin is passed to login and, once a logout clears it, nothing in this class sets it
     * back to true. While isExit is false, the next exit call skips the channel and resets it to
     * true, so one exit is skipped per logout.
     */
    boolean isAutoLogin = true,isExit = true;

    @Override
    public void login(final Activity a) {
        // On success the floating view is shown first, then uid and token go to thirdLoginRequest,
        // which receives elreVanLoginCallBack instead of it being called here.
        CCPaySdk.getInstance().login(a, isAutoLogin, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser sUSsoUserInfo) {

                CCPaySdk.getInstance().showFloating(a);

                ThirdInfo info = new ThirdInfo();
                info.setUserId(sUSsoUserInfo.getUid());
                info.setThirdSession(sUSsoUserInfo.getToken());

                ThirdSdk.thirdLoginRequest(a, info, elreVanLoginCallBack);

            }

            @Override
            public void onLoginCancel() {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            }

            @Override
            public void onLoginFail(String s) {
                // The channel's failure message is passed along with LoginFail.
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, s);
            }
        });
    }

    @Override
    public void pay(final Activity a, final WSThirdPayRequset wsThirdPayRequset) {
        super.pay(a, wsThirdPayRequset);
        // With no stored role bean the pay fails at once with a message and the channel is never
        // called.
        if (myThirdInitBean == null) {
            //没有提交角色数据
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, "调用支付前调用submitRoleData接口");
            return;
        }

        // The price is converted from cents to yuan and sent as a string. getPlayUserInfo
        // reads the role data that submitRoleData stored.
        CCPaySdk.getInstance().pay4OLGame(a, wsThirdPayRequset.getOrderId(),
                wsThirdPayRequset.getProductId(), wsThirdPayRequset.getProductName(),
                MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).toString(),
                "", getPlayUserInfo(myThirdInitBean), new SdkPayListener() {

            @Override
            public void onPayResult(int status, String tn, String msg) {
                // Status 200 reports success and then records the channel's tn against the elrevan
                // order id. 201 maps to fail, 203 to cancel. Any other status fires no callback,
                // so the caller gets no pay result.
                switch (status) {
                    case 200:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        // The channel tn is mapped to the elrevan order id only after SUCCESS has
                        // already been delivered.
                        ThirdSdk.addThirdOrderRequest(a, tn, wsThirdPayRequset.getOrderId());
                        break;
                    case 201:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                    case 203:
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        break;
                    default:
                        break;
                }

                // tn is logged for every status, including the unhandled ones.
                WSLog.i("elreVanSdk", "tn>>>" + tn);

            }
        });

    }

    /**
     * Maps elrevan doType to the channel's data type. For example, doType 0 becomes 3, 2 becomes 2,
     * 3 becomes 5, and both 1 and 4 become 4, with 1 also stamping the level-up time. An unknown
     * doType leaves the data type unset.
     */
    public PlayUserInfo getPlayUserInfo(ThirdInitBean initBean) {
        PlayUserInfo playUserInfo = new PlayUserInfo();

        switch (initBean.getDoType()) {
            case 0:
                playUserInfo.setDataType(3);
                break;
            case 1:
                playUserInfo.setDataType(4);//角色升级
                playUserInfo.setRoleLevelUpTime(System.currentTimeMillis());
                break;
            case 2:
                playUserInfo.setDataType(2);//角色创建
                break;
            case 3:
                playUserInfo.setDataType(5);
                break;
            case 4:
                playUserInfo.setDataType(4);
                break;
            default:
                break;
        }

        // Server id, gender and create time are parsed from strings; a parse failure, including a
        // null string, is swallowed and leaves that field at its default. For example, an area id
        // of "s1" sets no server id while every other field is still copied.
        try {
            playUserInfo.setServerID(Integer.valueOf(initBean.getAreaId())); //当前角色所在的区服ID
        } catch (Exception e) {
        }
        playUserInfo.setServerName(initBean.getAreaName()); //当前角色所在的区服名称
        playUserInfo.setMoneyNum(initBean.getRoleBalance()); //当前角色拥有的货币数量
        try {
            playUserInfo.setRoleGender(Integer.valueOf(initBean.getProfessionId())); //当前角色的性别
        } catch (Exception e) {
        }
        playUserInfo.setRoleID(initBean.getGameRoleId()); //当前角色的ID
        playUserInfo.setRoleLevel(initBean.getGameLevel());//当前角色的等级
        playUserInfo.setRoleName(initBean.getGameName());//当前角色的名字
        playUserInfo.setVip(initBean.getRoleVip());//当前角色VIP等级
        try {
            playUserInfo.setRoleCreateTime(Long.valueOf(initBean.getRoleCreatTime())); //当前角色的创建时间
        } catch (Exception e) {
        }

        return playUserInfo;
    }

    /**
     * Most recent role bean of any doType; null until submitRoleData runs, which makes pay fail.
     */
    ThirdInitBean myThirdInitBean;

    @Override
    public void submitRoleData(final Activity a, ThirdInitBean gb) {
        super.submitRoleData(a, gb);
        myThirdInitBean = gb;
        // doType 4 is stored for pay but not sent through submitExtraData.
        if (gb.getDoType() != 4) {
            CCPaySdk.getInstance().submitExtraData(getPlayUserInfo(gb));
        }

    }

    @Override
    public void logout(Activity a) {
        // Clearing both flags makes the next login non-automatic and the next exit return without
        // a callback.
        isAutoLogin = false;
        isExit = false;

        CCPaySdk.getInstance().dismissFloating(a);

        // No elrevan logout callback is invoked here; only the listener registered in onCreate
        // reports a logout.
        CCPaySdk.getInstance().logout(a);

    }

    @Override
    public void exit(final Activity a) {

        // When isExit is false this call fires no exit callback and only rearms the flag.
        if(isExit) {

            CCPaySdk.getInstance().exitApp(a, false, new SdkExitAppListener() {
                @Override
                public void onExitApp() {

                    // killApp is called before SUCCESS is reported to elreVanExitCallBack.
                    CCPaySdk.getInstance().killApp(a);

                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);

                }

            });
        }else isExit = true;

    }

    @Override
    public void onCreate(Activity a) {

        try {

            // Class.forName throws instead of returning null, so this branch runs whenever
            // CCPaySdk is on the classpath; otherwise the catch prints the trace and onCreate does
            // nothing else.
            if (Class.forName("com.lion.ccpay.sdk.CCPaySdk") != null) {
                // init is called before the channel's onCreate on the same activity.
                CCPaySdk.getInstance().init(a);
                CCPaySdk.getInstance().onCreate(a);

                CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {
                    @Override
                    public void onLoginOut() {
                        //注销成功
                        isAutoLogin = false;
                        // A channel-side logout clears the same flags as logout() and reports
                        // LogoutSwitch.
                        isExit = false;
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                    }
                });

                //申请存储和电话状态权限
                CCPaySdk.getInstance().requestPermission(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                }, 2000, new OnPermissionsListener() {

                    @Override
                    public void onSuccess(int requestCode) {
                    }

                    @Override
                    public void onFail(int requestCode) {
                    }

                    @Override
                    public boolean onShowTipDialog() {
                        //return true  代表 沙盒自己点击提示框，return false 则游戏自己设置
                        return true;
                    }

                    @Override
                    public String getPermissionTip() {
                        // 返回游戏自己的提示，这里是空，代表用通道自己的默认文字，
                        return null;
                    }

                    @Override
                    public void onCancel() {
                        //权限被关闭，或者游戏取消了申请
                    }

                });

            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume(Activity a) {
        super.onResume(a);
        CCPaySdk.getInstance().onResume(a);
    }

    @Override
    public void onPause(Activity a) {
        super.onPause(a);
        CCPaySdk.getInstance().onPause(a);

    }

    @Override
    public void onStop(Activity a) {
        super.onStop(a);
        CCPaySdk.getInstance().onStop(a);

    }

    @Override
    public void onDestroy(Activity a) {
        super.onDestroy(a);
        CCPaySdk.getInstance().onDestroy(a);
    }

    @Override
    public void onRestart(Activity a) {
        super.onRestart(a);
        CCPaySdk.getInstance().onRestart(a);
    }

    @Override
    public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(a, requestCode, resultCode, data);
        // Activity results go to the channel SDK after the base class has handled them.
        CCPaySdk.getInstance().onActivityResult(a, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        //将权限申请结果转交给SDK
        CCPaySdk.getInstance().onRequestPermissionsResult( requestCode, permissions, grantResults);

    }

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);

        try {

            if (Class.forName("com.lion.ccpay.sdk.CCPaySdk") != null) {
                // The Application-level onCreate is guarded by the same class check as
                // onCreate(Activity).
                CCPaySdk.getInstance().onCreate(application);

            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
        super.attachAppBaseContext(application, base);

        try {

            if (Class.forName("com.lion.ccpay.sdk.CCPaySdk") != null) {
                // attachBaseContext receives both the application and its base context, guarded by
                // the same class check.
                CCPaySdk.getInstance().attachBaseContext(application,base);

            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        super.onConfigurationChanged(application, newConfig);

        // Unlike initApplication and attachAppBaseContext, this forwards without the class check.
        CCPaySdk.getInstance().onConfigurationChanged(application,newConfig);

    }

    @Override
    public void onTrimMemory(Application application, int level) {
        super.onTrimMemory(application, level);

        // Only a memory-trim notification at the complete level, when the process is about to be
        // killed, calls onTerminate on the channel SDK.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            CCPaySdk.getInstance().onTerminate();
        }
    }



}
