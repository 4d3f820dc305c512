/*
 * Binds the game to the TTSDKV2 platform through BaseSdk, and turns its SdkCallback results into
 * result codes for the game callbacks. initApplication prepares the SDK. onCreate initializes it
 * and, only on success, registers the logout listener that later logout and account-switch notices
 * go through. login sends the platform uid, session and device id to ThirdSdk.thirdLoginRequest.
 * submitRoleData stores the role in the static myThirdInitBean, which pay requires and
 * getThirdInitBean serializes, while the static isClick flag lets the logout listener tell a
 * game-requested logout from a platform-side one.
 */
package com.elrevan.thirdsdk.ttgame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.ArrayMap;

import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;
import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TTSdk extends BaseSdk {
    /**
     * Static so that it is shared with the listener registered in onCreate: logout sets it, and
     * the listener clears it after it reports a successful logout.
     */
    static boolean isClick = false;

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        TTSDKV2.getInstance().prepare(application);

    }

    @Override
    public void login(final Activity activity) {
        TTSDKV2.getInstance().login(activity, "TT", new SdkCallback<String>() {
            @Override
            protected boolean onResult(int i, String userInfo) {
                if (i == 0) {
                    // Uid and session are read from the SDK singleton after success, not from the
                    // userInfo string passed to this callback.
                    String uid = TTSDKV2.getInstance().getUid();
                    String session = TTSDKV2.getInstance().getSession();
                    // The device id is what is stored as the user name.
                    String username = TTSDKV2.getInstance().getDevicesId();
                    // The float view is shown before the server-side login result is known.
                    TTSDKV2.getInstance().showFloatView(activity);
                    ThirdInfo ttLoginResponse = new ThirdInfo();
                    ttLoginResponse.setUserId(uid);
                    ttLoginResponse.setThirdSession(session);
                    ttLoginResponse.setUserName(username);
                    ThirdSdk.thirdLoginRequest(activity, ttLoginResponse, elreVanLoginCallBack);
                } else {
                    // A non-zero login result is reported as an error.
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR);
                }
                return false;
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        // pay needs role data from an earlier submitRoleData; without it the game gets ERROR and
        // the platform is not called.
        if (myThirdInitBean != null) {
            //说明提交了数据
            PayInfo payInfo = new PayInfo();
            payInfo.setRoleId(myThirdInitBean.getGameRoleId());//角色Id
            payInfo.setRoleName(myThirdInitBean.getGameName());
            payInfo.setBody(wsThirdPayRequset.getProductDescription());//商品描述
            // The amount is kept as a double, so a fractional value such as 6.5 is sent as is.
            payInfo.setCpFee(MoneyUtil.convertCent2Yuan(wsThirdPayRequset.getPayPrice()).doubleValue());//支付金额
            payInfo.setCpTradeNo(wsThirdPayRequset.getOrderId());//订单号
            // If the area id does not parse as an int, for example "s3" or null, the default 168
            // stays as the server id.
            int aid = 168;
            try {
                aid = Integer.valueOf(myThirdInitBean.getAreaId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            payInfo.setServerId(aid);//服务器号
            payInfo.setServerName(myThirdInitBean.getAreaName());//服务器名称
            payInfo.setExInfo(wsThirdPayRequset.getPassback());//透传信息
            payInfo.setSubject(wsThirdPayRequset.getProductName());//商品名称
            payInfo.setPayMethod("ALL");//支付方式
            // Epoch milliseconds at the moment the order is built.
            payInfo.setChargeDate(new Date().getTime());//时间戳
            payInfo.setTs(wsThirdPayRequset.getPublicKey());//公钥
            // Serialization is only for the log; if it throws, the exception is caught and the
            // payment still goes ahead.
            try {
                WSLog.i("elreVanSdk", "payInfo: " + WSJsonParser.bean2Json(payInfo));
            } catch (Exception e) {
                e.printStackTrace();
            }
            TTSDKV2.getInstance().pay(activity, payInfo, new SdkCallback<String>() {
                @Override
                protected boolean onResult(int i, String payResponse) {
                    WSLog.i("elreVanSdk", "onResult: i:" + i + "   payResponse:" + payResponse);
                    // Any non-zero result becomes PayFail; no separate cancel code is reported.
                    if (i == 0) {
                        //充值成功
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                    } else {
                        //充值失败
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    }
                    return true;
                }
            });
        } else {
            //没有提交角色数据
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "调用支付前调用submitRoleData接口");
        }
    }

    /**
     * Holds the most recently submitted role. Because it is static, getThirdInitBean can read it
     * without an instance.
     */
    static ThirdInitBean myThirdInitBean;

    /**
     * Builds a JSON object from the platform uid and the stored role and server fields. Returns an
     * empty string when no role has been submitted or when building the JSON throws.
     */
    public static String getThirdInitBean() {
        try {
            if (myThirdInitBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("thirdUserId", TTSDKV2.getInstance().getUid());//第三方用户id
                map.put("roleId", myThirdInitBean.getGameRoleId());//角色ID
                map.put("roleName", myThirdInitBean.getGameName());//角色名
                map.put("serverId", myThirdInitBean.getAreaId());//服务器ID
                map.put("serverName", myThirdInitBean.getAreaName());//服务器名称
                return WSJsonParser.getJsonFromMap(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void logout(Activity activity) {
        // Set before the call so that the logout listener reports SUCCESS rather than
        // LogoutSwitch. The outcome reaches the game only through that listener, which exists only
        // if init succeeded in onCreate.
        isClick = true;
        TTSDKV2.getInstance().logout(activity);
    }

    @Override
    public void exit(Activity activity) {
        TTSDKV2.getInstance().uninit(activity, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int i, String s) {
                // A zero result confirms the exit; any other result is reported as a cancelled
                // exit.
                if (i == 0) {
                    //退出成功
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                } else {
                    //退出取消
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(final Activity activity) {
        GameInfo gameInfo = new GameInfo();
        // The GameInfo is passed with no fields set.
        TTSDKV2.getInstance().init(activity, gameInfo, false, 2, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int i, String s) {
                if (i == 0) {
                    WSLog.i("elreVanSdk", "init成功");
                    // The SDK's own onCreate is forwarded only after init succeeds, and the logout
                    // listener is registered in the same branch. On failure neither happens, so
                    // logout results are never reported.
                    TTSDKV2.getInstance().onCreate(activity);
                    TTSDKV2.getInstance().setLogoutListener(new SdkCallback<String>() {
                        @Override
                        protected boolean onResult(int i, String s) {
                            if (i == 0) {
                                // A successful notice with isClick set answers a logout that the
                                // game asked for. Without the flag, the logout did not come from
                                // this class's logout and is passed on as LogoutSwitch.
                                if (isClick) {
                                    //退出
                                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                                    isClick = false;
                                } else {
                                    //切换账号
                                    WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
                                }
                            } else {
                                 //退出失败
                                WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
                            }
                            return false;
                        }
                    });
                } else {
                    WSLog.i("elreVanSdk", "init失败");
                }
                return false;
            }
        });
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        super.submitRoleData(activity, thirdInitBean);
        // Stored before any parsing, so pay and getThirdInitBean see the role even if a field
        // below falls back to its default.
        myThirdInitBean = thirdInitBean;
        String action = "enter";
        // doType 0, 1 and 2 map to enter, upgrade and create; any other value keeps the default
        // enter.
        switch (thirdInitBean.getDoType()) {
            case 0:
                action = "enter";
                break;
            case 1:
                action = "upgrade";
                break;
            case 2:
                action = "create";
                break;
        }
        // Every extra field is an empty string, so toThirdMsg is a JSON object of blank values.
        Map<String, Object> map = new ArrayMap<>();
        map.put("scene_Id", "");//场景Id
        map.put("zoneId", "");//充值分区
        map.put("balance", "");//金额
        map.put("Vip", "");//VIP等级
        map.put("partyName", "");//帮派

        String toThirdMsg = WSJsonParser.getJsonFromMap(map);
        int aid = 1;
        int dpower = 1;
        long llong = 100;
        // Each number falls back on its own: area id to 1, VIP to 1 and power to 100. The fallback
        // applies both when isNumeric rejects the text and when valueOf still throws, for example
        // for digits beyond the int range. An area of "12" gives 12 while "s12" gives 1, unlike
        // pay, whose default is 168.
        try {
            aid = WSUtils.isNumeric(thirdInitBean.getAreaId()) ? Integer.valueOf(thirdInitBean.getAreaId()) : 1;
        } catch (Exception e) {
            e.printStackTrace();
            aid = 1;
        }
        try {
             dpower = WSUtils.isNumeric(thirdInitBean.getRoleVip()) ? Integer.valueOf(thirdInitBean.getRoleVip()) : 1;
        } catch (Exception e) {
            e.printStackTrace();
            dpower = 1;
        }
        try {
            llong = WSUtils.isNumeric(thirdInitBean.getPower()) ? Long.valueOf(thirdInitBean.getPower()) : 100;
        } catch (Exception e) {
            e.printStackTrace();
            llong = 100;
        }
        TTSDKV2.getInstance().submitGameRoleInfo(activity, action,
                aid, thirdInitBean.getAreaName(),
                thirdInitBean.getGameRoleId(), thirdInitBean.getGameName(),
                thirdInitBean.getGameLevel(), dpower,
                llong, toThirdMsg);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        // Each lifecycle hook calls the base class first and then the matching SDK method.
        TTSDKV2.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        TTSDKV2.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        TTSDKV2.getInstance().onResume(activity);
        // The float view is shown again on resume only when the SDK reports a logged-in user;
        // onPause hides it before pausing the SDK.
        if (TTSDKV2.getInstance().isLogin()) {
            TTSDKV2.getInstance().showFloatView(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        TTSDKV2.getInstance().hideFloatView(activity);
        TTSDKV2.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        TTSDKV2.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        TTSDKV2.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity,Intent intent) {
        super.onNewIntent(activity,intent);
        // Only the Intent is forwarded; the SDK's onNewIntent takes no Activity.
        TTSDKV2.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity,requestCode, resultCode, data);
        TTSDKV2.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(activity,requestCode, permissions, grantResults);
        // Permission results are forwarded unchanged after the base class has handled them.
        TTSDKV2.getInstance().onRequestPermissionsResult(activity,requestCode, permissions, grantResults);
    }
}
