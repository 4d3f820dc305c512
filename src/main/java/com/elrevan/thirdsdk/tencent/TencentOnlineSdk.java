/*
 * Adapts Tencent YSDK to the ElreVan channel interface. Lifecycle calls go to YSDKApi, and YSDK's
 * asynchronous user, pay and anti-addiction notifications become ResultCode callbacks on the
 * inherited ElreVan listeners. Login works in two halves: the static login saves the chosen
 * platform in the "thirdLogin" preferences and sets isCallback, and the user listener registered
 * in onCreate later turns a success into a ThirdSdk login request. A payment counts as successful
 * only after the YSDK result and session credentials are posted to the server, which is retried on
 * errors. onCreate must run first, because it sets mActivity and registers the user and
 * anti-addiction listeners.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Tencent YSDK channel adapter: routes login, pay, logout, exit, lifecycle and anti-addiction
 * events through YSDKApi and reports results through the inherited ElreVan callbacks.
 */
public class TencentOnlineSdk extends TencentBase {
    /**
     * Static, so the static login and the anonymous listeners can reach it; it is assigned only in
     * onCreate and is used by the anti-addiction dialogs and by the relogin on flag 3100.
     */
    static Activity mActivity;
    /**
     * Counts notify-post retries for the current payment; pay resets it to 0, and the onError
     * handler in sendNotifyUrl increments it.
     */
    private int index = 0;
    /**
     * The platform code of the last login started through the static login; OnLoginNotify copies
     * it into the "tcSession" preference on success.
     */
    static int mLoginType;
    static boolean isCallback;

    /**
     * Only defers to the base class; the YSDK platform login is started by the static two-argument
     * overload below.
     */
    @Override
    public void login(Activity activity) {
        super.login(activity);
    }
    /**
     * Codes 0, 1 and 2 pick WX, QQ and Guest. A negative code means "reuse the saved choice", and
     * 11 means no login is started.
     */
    public static void login(Activity activity, int loginType) {
        WSLog.i("elreVanSdk", "loginType" + loginType);
        // The saved value can never be negative, because only codes that passed this check are
        // stored. So the recursion goes at most one level deep: on a fresh install the default 11
        // is read, and the second call returns at once.
        if (loginType < 0) {
            WSSharedPreferencesHelper elreVanSharedPreferencesHelper = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE);
            login(activity, elreVanSharedPreferencesHelper.get("loginType", 11));
            return;
        }
        // Returns before isCallback is set or anything is saved, so 11 is never written to the
        // preference; it only ever appears as the read default.
        if (loginType == 11) {
            return;
        }
        // This is set before YSDKApi.login, so that OnLoginNotify forwards the resulting success
        // to the ElreVan login request. Logins that the callback did not start leave it false and
        // are not forwarded again.
        isCallback=true;
        switch (loginType) {
            case 0:
                YSDKApi.login(ePlatform.WX);
                break;
            case 1:
                YSDKApi.login(ePlatform.QQ);
                break;
            case 2:
                YSDKApi.login(ePlatform.Guest);
                break;
        }
        // Saved after the YSDK login call is made, so a later login(activity, -1), for example
        // from the flag-3100 branch, repeats this same platform.
        mLoginType=loginType;
        WSSharedPreferencesHelper wsSharedPreferencesHelper=WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE);
        wsSharedPreferencesHelper.put("loginType",mLoginType);
    }

    /**
     * Starts a YSDK recharge. The result is reported only through elreVanPayCallBack, either
     * directly for cancel and error, or after the server notify for success.
     */
    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        // Each new payment gets a fresh retry budget in sendNotifyUrl.
        index = 0;
        // The price is turned into a string by concatenation, e.g. a price of 6 is sent as "6".
        YSDKApi.recharge("1", requset.getPayPrice() + "", false, null, "ysdkExt", new PayListener() {
            @Override
            public void OnPayNotify(PayRet pPayRet) {
                // With ret 0, payState picks the outcome. A state of 0 does not call back yet:
                // sendNotifyUrl reports SUCCESS or ERROR once the server answers.
                if (pPayRet.ret == 0) {
                    switch (pPayRet.payState) {
                        case 0:
                            WSLog.i("OnPayNotify", "用户支付成功，支付金额" + pPayRet.realSaveNum
                                    + ";使用渠道：" + pPayRet.payChannel + ";发货状态："
                                    + pPayRet.provideState + ";业务类型："
                                    + pPayRet.extendInfo + ";建议查询余额：" + pPayRet.toString());
                            sendNotifyUrl(activity, pPayRet.realSaveNum, pPayRet.payChannel, pPayRet.provideState, pPayRet.extendInfo, requset.getOrderId());
                            break;
                        //pPayRet.payState  1：paycancel 2:payfail -1：payunknow
                        case 1:
                            WSLog.i("elreVanSdk", "用户取消支付：" + pPayRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                            break;
                        // An unknown result is only logged, and no pay callback is sent from this
                        // branch.
                        case -1:
                            WSLog.i("elreVanSdk", "用户支付结果未知，建议查询余额：" + pPayRet.toString());
                            break;
                        case 2:
                            WSLog.i("elreVanSdk", "支付异常" + pPayRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付异常" + pPayRet.toString());
                            break;
                    }
                } else {
                    // A non-zero ret is read through flag instead of payState. Any flag other than
                    // 4001 and 4002 falls to the default and is reported as ERROR.
                    switch (pPayRet.flag) {
                        //flag 4001：用户取消 4002：参数错误
                        case 4001:
                            WSLog.i("elreVanSdk", "用户取消支付：" + pPayRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                            break;
                        case 4002:
                            WSLog.i("elreVanSdk", "支付失败，参数错误" + pPayRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付失败，参数错误" + pPayRet.toString());
                            break;
                        default:
                            WSLog.i("elreVanSdk", "支付异常" + pPayRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付异常" + pPayRet.toString());
                            break;
                    }
                }
            }
        });
    }
    /**
     * YSDK logout is requested and SUCCESS is reported right away, without waiting for any YSDK
     * notification.
     */
    @Override
    public void logout(Activity activity) {
        YSDKApi.logout();
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }
    /**
     * The exit callback is sent before the anti-addiction game-end call.
     */
    @Override
    public void exit(Activity activity) {
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
        YSDKApi.setAntiAddictGameEnd();
    }

    /**
     * Must run before login or any anti-addiction event, because both listeners and the static
     * mActivity are set up here. An exception anywhere in the block is only printed, which leaves
     * the later steps unregistered.
     */
    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        try {
            YSDKApi.onCreate(activity);
            // Passes the launch intent to YSDK; later intents reach it through onNewIntent.
            YSDKApi.handleIntent(activity.getIntent());
            YSDKApi.setUserListener(new UserListener() {
                @Override
                public void OnLoginNotify(UserLoginRet loginRet) {
                    // Only flag 0 counts as success. The other flags map to login callbacks: 1004
                    // and 2000 to NoWachat, 1001, 2002 and 2003 to LoginCannle, 1002, 1003 and
                    // 2004 to LoginFail, and 1005 and 2001 to ERROR with a message.
                    switch (loginRet.flag) {
                        case 0:
                            WSSharedPreferencesHelper wsSharedPreferencesHelper=WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE);
                            // Saved for every successful login, including ones YSDK reports on its
                            // own, so sendNotifyUrl can send it as the loginType of a payment.
                            wsSharedPreferencesHelper.put("tcSession",mLoginType);
                            if (isCallback){
                                ThirdInfo thirdInfo = new ThirdInfo();
                                thirdInfo.setUserId(loginRet.open_id);
                                // The open_id becomes the ElreVan user id. Anti-addiction timing
                                // starts only for a forwarded login, and clearing the flag stops a
                                // repeated notification from logging in twice.
                                ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                                YSDKApi.setAntiAddictGameStart();
                                isCallback=false;
                            }
                            // tencentDialog comes from the base class, and it is dismissed whether
                            // or not the login was forwarded.
                            if (tencentDialog != null) {
                                tencentDialog.dismiss();
                            }
                            // The getters can throw, so they are wrapped to keep a failure from
                            // breaking the success path; they are used here only for logging.
                            try {
                                WSLog.i("elreVanSdk", "openid>>>" + getOpenid());
                                WSLog.i("elreVanSdk", "pf>>>" + getPf());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1004:
                            WSLog.i("elreVanSdk", "手机未安装手Q，请安装后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NoWachat);
                            break;
                        case 1005:
                            WSLog.i("elreVanSdk", "手机手Q版本太低，请升级后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "手机手Q版本太低，请升级后重试");
                            break;
                        case 1001:
                            WSLog.i("elreVanSdk", "用户取消授权，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                            break;
                        case 1002:
                            WSLog.i("elreVanSdk", "QQ登录失败，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                            break;
                        case 1003:
                            Log.e("elreVanSdk", "QQ登录异常，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                            break;
                        //微信登录异常返回
                        case 2002:
                            WSLog.i("elreVanSdk", "用户取消授权，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                            break;
                        case 2003:
                            WSLog.i("elreVanSdk", "用户拒绝了授权，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                            break;
                        case 2000:
                            WSLog.i("elreVanSdk", "手机未安装微信，请安装后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NoWachat);
                            break;
                        case 2001:
                            WSLog.i("elreVanSdk", "手机微信版本太低，请升级后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "手机微信版本太低，请升级后重试");
                            break;
                        case 2004:
                            WSLog.i("elreVanSdk", "微信登录失败，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                            break;
                        // Starts a new login with code -1, which reuses the platform saved in
                        // "thirdLogin". If nothing has been saved, the default 11 means nothing
                        // happens.
                        case 3100:
                            WSLog.i("elreVanSdk", "您尚未登录或者之前的登录已过期，请重试");
                            login(mActivity, -1);
                            break;
                        // This flag is only logged, so the login callback gets no answer for it
                        // from this listener.
                        case 3101:
                            WSLog.i("elreVanSdk", "您的账号没有进行实名认证，请实名认证后重试");
                            break;
                    }
                    WSLog.i("elreVanSdk", "OnLoginNotify>>>>flag:" + loginRet.flag + ">>>>msg:" + loginRet.msg + ">>>>>platform:" + loginRet.platform);
                }

                @Override
                public void OnWakeupNotify(WakeupRet wakeupRet) {
                    WSLog.i("elreVanSdk", "OnWakeupNotify>>>>flag:" + wakeupRet.flag + ">>>>msg:" + wakeupRet.msg + ">>>>>platform:" + wakeupRet.platform);
                    // Flag 3302 skips the branch messages. Every other flag logs one of three
                    // messages, and nothing is forwarded to the ElreVan callbacks.
                    if (wakeupRet.flag != 3302) {
                        if (wakeupRet.flag == 3303) {
                            WSLog.i("elreVanSdk", "diff account");
                        } else if (wakeupRet.flag == 3301) {
                            WSLog.i("elreVanSdk", "need login");
                        } else {
                            WSLog.i("elreVanSdk", "logout");
                        }
                    }
                    WSLog.i("elreVanSdk", "OnWakeupNotify");

                }

                @Override
                public void OnRelationNotify(UserRelationRet relationRet) {
                    WSLog.i("elreVanSdk", "OnRelationNotify");
                }
            });
            YSDKApi.setAntiAddictListener(new AntiAddictListener() {
                @Override
                public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                    // Both time-limit and login-limit notices go through the same handler.
                    executeInstruction(antiAddictRet);
                }

                @Override
                public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                    executeInstruction(antiAddictRet);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        YSDKApi.onResume(activity);

    }

    @Override
    public void onPause(Activity activity) {
        YSDKApi.onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        // The base class is notified before YSDK.
        super.onStop(activity);
        YSDKApi.onStop(activity);

    }

    @Override
    public void onRestart(Activity activity) {
        YSDKApi.onRestart(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        YSDKApi.onDestroy(activity);

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(activity, requestCode, resultCode, intent);
        YSDKApi.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Only doType 2 sends role data to TLogNet. Other types stop after the base class call, and
     * any exception is swallowed without logging.
     */
    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        super.submitRoleData(activity, thirdInitBean);

        try {
            if (thirdInitBean.getDoType() == 2) {
                TLogNet.Role role = new TLogNet.Role();
                role.appid = ThirdInit.getStrGanmeId(activity);
                role.fight_value = thirdInitBean.getPower();
                // The level is sent as a string, e.g. 35 becomes "35".
                role.level = thirdInitBean.getGameLevel() + "";
                role.zone_id = thirdInitBean.getAreaId();
                role.zone_name = thirdInitBean.getAreaName();
                WSLog.i("elreVanSdk", "putRole>>>>" + WSJsonParser.bean2Json(role));
                // 签名密钥在打印日志之后再设置
                role.secret = ThirdInit.getStrSignkey(activity);
                TLogNet.putRole(activity, role, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult result) {
                        WSLog.i("elreVanSdk", "submitRoleData>>>>" + WSJsonParser.bean2Json(result));
                    }
                });
            }
        } catch (Exception e) {
        }
    }
    /**
     * Posts the YSDK pay result, the order id and session credentials to
     * "yingYongBaoOnlineNotifyUrl". The server's answer decides the pay callback: isOk gives
     * SUCCESS, otherwise ERROR carries the server message.
     */
    private void sendNotifyUrl(Activity activity, int realSaveNum, int payChannel, int provideState, String extendInfo, String orderID) {
        Map map = new HashMap<>();
        map.put("realSaveNum", realSaveNum);
        map.put("payChannel", payChannel);
        map.put("provideState", provideState);
        map.put("extendInfo", extendInfo);
        map.put("orderId", orderID);
        // If one getter throws, the puts after it are skipped, but the post still goes out with
        // whatever fields were already added.
        try {
            map.put("openid", getOpenid());
            map.put("openkey", getPaytoken());
            map.put("pf", getPf());
            map.put("pfkey", getPfKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        WSSharedPreferencesHelper elreVanSharedPreferencesHelper = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", Context.MODE_PRIVATE);
        // Reads the platform code that OnLoginNotify saved on the last successful login, or 0 if
        // none was saved.
        map.put("loginType", elreVanSharedPreferencesHelper.get("tcSession", 0));
        GameSDKApiNetManager.getInstance().requestPost(activity, false, "yingYongBaoOnlineNotifyUrl", String.class, map, new SubscriberListener<GameSDKBaseResponse<String>>() {
            @Override
            public void onNext(GameSDKBaseResponse<String> bean) {
                WSLog.i("elreVanSdk", "sendNotifyUrl>>>>" + bean.toString());
                if (bean.isOk()) {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                } else {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // This allows up to 5 retries per payment, for 6 posts in total. Only the last
                // failure, after the retries are used up, sends an ERROR callback.
                if (index < 5) {
                    // The retry is started before index is incremented. The post is asynchronous,
                    // so its onError sees the new count; e.g. the fifth failure sees index 4 and
                    // retries, and the sixth sees 5 and reports.
                    sendNotifyUrl(activity, realSaveNum, payChannel, provideState, extendInfo, orderID);
                    index++;
                } else {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "通知发货失败");
                }
                WSLog.i("elreVanSdk", "sendNotifyUrl>>>>通信错误" + t.toString());
            }
        });

    }

//<editor-fold desc="防沉迷">

    boolean mAntiAddictExecuteState = false;
    /**
     * 腾讯防沉迷
     */

    /**
     * @param antiAddictRet 决策数据
     *                      modal 为 1 时回调 AntiAddictionNoDo，否则按 ruleFamily 重新开始计时
     */
    public void executeInstruction(AntiAddictRet antiAddictRet) {
        // Read once and captured by the button handlers below, so it is used when the user
        // dismisses the notice, not when the notice is shown.
        int modal = antiAddictRet.modal;//提示框、浮层才用到
        switch (antiAddictRet.type) {
            //直接填写回调函数给出的消息提示
            case 1:
            case 2:

                // Only one anti-addiction notice is shown at a time. Notices that arrive while one
                // is open are dropped, and they are not reported to YSDK either.
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
                    alert.setTitle(antiAddictRet.title);
                    alert.setMessage(antiAddictRet.content);
                    alert.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (modal) {
                                case 1:
                                    WSCallBackUtil.callBack(elreVanAntiAddictionCallBack, ResultCode.AntiAddictionNoDo);
                                    break;
                                default:
                                    switch (antiAddictRet.ruleFamily) {
                                        case "xg_holiday_tip":
                                            // The countdown restarts with the rest of a fixed
                                            // budget, e.g. if antiCountTime is 20 under
                                            // xg_work_tip, this calls
                                            // startAntiAddictionCountTime(10). An unlisted
                                            // ruleFamily restarts nothing.
                                            startAntiAddictionCountTime(60 - antiCountTime);
                                            break;
                                        case "xg_work_tip":
                                            startAntiAddictionCountTime(30 - antiCountTime);
                                            break;
                                    }
                                    break;
                            }
                            // Reset only inside this handler, so the guard stays set until the
                            // user presses the button.
                            mAntiAddictExecuteState = false;
                        }
                    });
                    // With cancel turned off, the positive button is the way to close the dialog,
                    // which keeps the callback and the guard reset from being skipped.
                    alert.setCancelable(false);
                    alert.show();
                    // The execution is reported when the dialog is shown, not when the user
                    // acknowledges it.
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            case 3:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    //PopupWindow
                    int popupWindowView = MyResource.getLayoutId("ws_web_layout");
                    int popWindowWebView = MyResource.getViewID("pop_window_webview");
                    int popWindowClose = MyResource.getViewID("pop_window_close");
                    // The layout and view ids are looked up by name at runtime through MyResource,
                    // so "ws_web_layout" and its two child ids must exist in the host app's
                    // resources.
                    View window = View.inflate(mActivity, popupWindowView, null);
                    WebView webView = (WebView) window.findViewById(popWindowWebView);
                    Button cancle = (Button) window.findViewById(popWindowClose);

                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new WebViewClient());
                    webView.loadUrl(antiAddictRet.url);
                    // The size is a fixed 1000 by 1000 pixels and does not depend on the screen
                    // size.
                    final PopupWindow popupWindow = new PopupWindow(window, 1000, 1000);
                    popupWindow.setTouchable(true);
                    // Outside touches are not allowed to close it, so the close button is where
                    // the guard is cleared and the modal or countdown logic runs.
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (modal) {
                                case 1:
                                    WSCallBackUtil.callBack(elreVanAntiAddictionCallBack, ResultCode.AntiAddictionNoDo);
                                    break;
                                default:
                                    switch (antiAddictRet.ruleFamily) {
                                        case "xg_holiday_tip":
                                            startAntiAddictionCountTime(60 - antiCountTime);
                                            break;
                                        case "xg_work_tip":
                                            startAntiAddictionCountTime(30 - antiCountTime);
                                            break;
                                    }
                                    break;
                            }
                            popupWindow.dismiss();
                            mAntiAddictExecuteState = false;
                        }
                    });
                    // Anchored to mActivity's decor view, so the Activity saved in onCreate must
                    // still be attached to a window.
                    popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }

                break;
            // Other instruction types are ignored. They leave the guard untouched and are not
            // reported to YSDK.
            default:
                break;
        }
    }
//</editor-fold>
}
