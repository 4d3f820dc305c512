/*
 * Adapts UCGameSdk to BaseSdk. Its init also passes pull-up info read from the launching intent.
 * onCreate stores the activity in the static mActivity, starts init with that info, then creates a
 * main-looper handler and registers the static receiver. An exception anywhere in that sequence is
 * printed and skips the remaining steps. Public actions only start SDK calls, and results reach
 * the inherited callbacks through the receiver's @Subscribe handlers as ResultCode values. Pay
 * sends an order whose signature comes with the request, and submitRoleData forwards role and zone
 * details.
 */
package com.elrevan.thirdsdk.ali;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

import java.util.HashMap;
import java.util.Map;

public class AliUCSdk extends BaseSdk {

    /**
     * This field is shared across instances. onCreate and ucSdkInit both set it, and the receiver
     * reads it for the init toast and the login request.
     */
    static Activity mActivity;
    static AliUCSdk aliUCSdk;
    protected static Handler handler;

    @Override
    public void onCreate(Activity activity) {
        try {
            mActivity = activity;
            Intent intent = activity.getIntent();
            // The pull-up info comes from the intent's data URI or its data extra, and may be
            // null.
            String data = getPullupInfo(intent);

            ucNetworkAndInitUCGameSDK(activity, data);
            handler = new Handler(Looper.getMainLooper());
            UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on the first call only. The method returns nothing, so callers
     * read aliUCSdk afterwards.
     */
    public static void getInstance() {
        if (aliUCSdk == null) {
            aliUCSdk = new AliUCSdk();
        }
    }


    @Override
    public void login(Activity activity) {
        try {
            // Login passes no params. The outcome comes back through onLoginSucc or onLoginFailed.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Activity activity) {
        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        try {
            // Every exception is caught here, while login and logout catch only the two SDK
            // exceptions. The outcome arrives as onExit or onExitCanceled.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);

        // The order map is built from the request. The passback goes in as callbackInfo and the
        // third user id as accountId, with a fixed MD5 signType.
        Map<String, String> orderInfo = new HashMap<String, String>();
        orderInfo.put("callbackInfo", requset.getPassback()); //附加参数
        orderInfo.put("notifyUrl", requset.getNotifyUrl()); //接受支付的通知地址

        // The price goes through MoneyUtil.convertCent2Yuan and its string is sent as amount.
        String price = MoneyUtil.convertCent2Yuan(requset.getPayPrice()).toString();
        orderInfo.put("amount", price); //订单总金额，单位元
        orderInfo.put("cpOrderId", requset.getOrderId()); //CP商户平台生成的订单号
        orderInfo.put("accountId", requset.getThirdUserId()); //用户的UC帐号
        orderInfo.put("signType", "MD5"); //加密类型
        SDKParams sdkParams = new SDKParams();
        // The fields are copied into a second map and then into SDKParams, and sign is added last.
        // The signature comes ready-made from getThirdSign; nothing is signed here.
        Map<String, String> orderInfo2 = new HashMap<String, String>();
        orderInfo2.putAll(orderInfo);// 传递充值信息
        sdkParams.putAll(orderInfo2);
        sdkParams.put("sign", requset.getThirdSign());// 设置订单签名信息

        try {
            // Exceptions are only printed. Otherwise the outcome arrives through onCreateOrderSucc
            // or onPayUserExit.
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean bean) {
        // Fields are put in turn. Level and creation time have their own try blocks, so a bad
        // value drops just that field and the rest are still sent.
        try {
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("roleId", bean.getGameRoleId());// 玩家角色ID
            sdkParams.put("roleName", bean.getGameName());// 玩家角色名称
            try {
                // getGameLevel is cast to long; if this throws, roleLevel is left out.
                sdkParams.put("roleLevel", ((long) bean.getGameLevel()));// 玩家角色等级
            } catch (Exception e) {
                e.printStackTrace();
            }
            sdkParams.put("roleCTime", bean.getGameRoleId());
            try {
                // Long.valueOf parses the creation time and replaces the roleCTime put just above.
                // For example, "1234" becomes 1234L, while "abc" throws NumberFormatException and
                // leaves the earlier value in place.
                sdkParams.put("roleCTime", Long.valueOf(bean.getRoleCreatTime()));// 角色创建时间
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            sdkParams.put("zoneId", bean.getAreaId());// 游戏区服ID
            sdkParams.put("zoneName", bean.getAreaName());// 游戏区服名称

            try {
                // Submission errors for missing init or activity are printed. An
                // IllegalArgumentException from any step goes to the outer catch.
                UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
            } catch (AliNotInitException e) {
                e.printStackTrace();
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }



    /**
     * The receiver is static, so one receiver serves every instance. Its handlers read mActivity,
     * so they depend on onCreate having run.
     */
    static SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            // 初始化成功
        }


        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            // 初始化失败
            Toast.makeText(mActivity, "init failed", Toast.LENGTH_SHORT).show();

        }
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // 登录成功
            try {
                ThirdInfo thirdInfo = new ThirdInfo();
                thirdInfo.setThirdSession(sid);

                // The session id becomes the third session for thirdLoginRequest, which gets the
                // login callback. If this step throws, the exception is printed and no login
                // result is sent from here.
                ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Subscribe(event = 5)
        private void onLoginFailed(String data) {

            // Every login failure is reported as ERROR with the SDK's text as the message. There
            // is no separate cancel case.
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, data);
        }


        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Order creation is reported as pay SUCCESS with an order-created message. The
            // OrderInfo is not read.
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS, "订单生成成功");
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // This event maps to PayCannle on the pay callback, and the OrderInfo is not read.
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // Logout success sends SUCCESS with a message, and failure sends LogoutFail.
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS, "注销成功");
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
        }

        @Subscribe(event = 15)
        private void onExit(String data) {
            // Exit maps to SUCCESS and its cancel event to ExitCannle. Neither handler reads the
            // data string.
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS, "退出成功");
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
        }


    };


    private static String getPullupInfo(Intent intent) {
        // A null intent gives null. Otherwise the data URI string is preferred, and the "data"
        // extra is read only when that string is null or empty, so the result can still be null.
        if (intent == null) {
            return null;
        }
        //获取url(URI格式)
        String data = intent.getDataString();
        if (TextUtils.isEmpty(data)) {
            //获取url(String格式)
            data = intent.getStringExtra("data");
        }
        return data;
    }

    /**
     * 联网初始化UCGameSDK
     *
     * @param data 拉起信息
     */
    public static void ucNetworkAndInitUCGameSDK(Activity activity, final String data) {
        // Only delegates to ucSdkInit with the same activity and pull-up info.
        ucSdkInit(activity, data);
    }

    /**
     * UCGameSDK 初始化接口
     *
     * @param data 拉起信息
     */
    private static void ucSdkInit(Activity activity, String data) {
        mActivity = activity;
        ParamInfo gameParamInfo = new ParamInfo();

        gameParamInfo.setGameId(ThirdInit.getIntGanmeId(mActivity));//游戏id
        // Orientation follows the activity's current configuration. Any other value, such as
        // ORIENTATION_UNDEFINED, leaves the orientation unset.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);//横屏的方向设置
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);//竖屏的方向设置
        }

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        // pullup_info is put even when it is null.
        sdkParams.put("pullup_info", data); // 拉起信息
        try {
            // Only AliLackActivityException is caught here, and the outcome arrives as onInitSucc
            // or onInitFailed. Other runtime exceptions reach the caller, such as the catch in
            // onCreate.
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

}
