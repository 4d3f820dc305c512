/*
 * Connects the game framework's BaseSdk calls to the Tencent YSDK, covering login, payment,
 * logout, exit, lifecycle forwarding and anti-addiction prompts. A login starts either from
 * TencentDialog or from the static login(activity, type), which saves the chosen platform in the
 * "thirdLogin" preferences and calls YSDK. The result arrives later in the UserListener registered
 * in onCreate, which maps YSDK flags to ResultCode callbacks and, on success, passes the open id
 * to ThirdSdk.thirdLoginRequest. onCreate must run first, because it stores the static mActivity
 * used by re-login and by the prompts, and it registers both YSDK listeners. Anti-addiction
 * notices go to executeInstruction, which shows one prompt at a time.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

public class TencentAloneSDK extends BaseSdk {

    /**
     * Platform code of the latest login request: 0 is WeChat, 1 is QQ and 2 is guest, as in the
     * switch in login. The success handler writes it to preferences under "tcSession".
     */
    static int mLoginType;
    /**
     * Set in onCreate and read by the static re-login on flag 3100 and by executeInstruction when
     * it builds views, so both depend on onCreate having run.
     */
    static Activity mActivity;
    TencentDialog tencentDialog;
    /**
     * True from a login request until its first successful notification. Only while it is set does
     * a success report to elreVanLoginCallBack and start anti-addiction timing, so that happens at
     * most once per request.
     */
    static boolean isCallback;

    /**
     * Only shows TencentDialog; no YSDK login starts here. The outcome arrives in the UserListener
     * set in onCreate, which dismisses this dialog on success or on the real-name flags.
     */
    @Override
    public void login(final Activity activity) {
        tencentDialog = new TencentDialog(activity);
        tencentDialog.show();

    }

    /**
     * Starts a YSDK login for a platform code and remembers the code. A negative code replays the
     * code saved under "loginType", with 11 as the default, and 11 returns at once, so nothing
     * starts when nothing was saved. For example, a saved 1 leads to login(activity, 1) and a QQ
     * login. Codes other than 0, 1, 2 and 11 start no login but still set isCallback and are
     * saved.
     */
    public static void login(final Activity activity, int loginType) {
        WSLog.i("elreVanSdk", "loginType" + loginType);
        if (loginType < 0) {
            // 使用上次保存的登录方式
            login(activity, WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", 0).get("loginType", 11));
            return;
        }
        if (loginType == 11) {
            return;
        }

        // Set before YSDKApi.login so the coming success notification reports this request through
        // elreVanLoginCallBack.
        isCallback = true;

        switch (loginType) {
            case 0:
                YSDKApi.login(ePlatform.WX);
                WSLog.i("elreVanSdk", "开始微信登录");
                break;
            case 1:
                YSDKApi.login(ePlatform.QQ);
                WSLog.i("elreVanSdk", "开始QQ登录");
                break;
            case 2:
                YSDKApi.login(ePlatform.Guest);
                break;
        }
        mLoginType = loginType;

        // Saving the code here lets a later negative-code call, such as the re-login on flag 3100,
        // repeat the same platform.
        WSSharedPreferencesHelper sp = WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", 0);
        sp.put("loginType", mLoginType);

    }

    /**
     * Runs the BaseSdk version first, then starts a YSDK purchase with the order id, product id
     * and passback from the request. The listener maps the YSDK result onto elreVanPayCallBack.
     */
    @Override
    public void pay(final Activity activity, final WSThirdPayRequset payRequest) {
        super.pay(activity, payRequest);
        // The third buyGoods argument is passed as null. The outcome is reported through
        // elreVanPayCallBack, which super.pay is expected to have set beforehand.
        YSDKApi.buyGoods(payRequest.getOrderId(), payRequest.getProductId(), null, payRequest.getPassback(), new PayListener() {
            @Override
            public void OnPayNotify(PayRet payRet) {
                // When ret is 0, payState decides the result: 0 reports SUCCESS, 1 reports a
                // cancel and 2 reports ERROR with the PayRet text. A payState of -1 is only
                // logged.
                if (payRet.ret == 0) {
                    switch (payRet.payState) {
                        case 0:
                            WSLog.i("OnPayNotify", "用户支付成功，支付金额" + payRet.realSaveNum + ";使用渠道：" + payRet.payChannel
                                    + ";发货状态：" + payRet.provideState + ";业务类型：" + payRet.extendInfo
                                    + ";建议查询余额：" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                            break;
                        case 1:
                            WSLog.i("elreVanSdk", "用户取消支付：" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                            break;
                        case 2:
                            WSLog.i("elreVanSdk", "支付异常" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付异常" + payRet.toString());
                            break;
                        case -1:
                            WSLog.i("elreVanSdk", "用户支付结果未知，建议查询余额：" + payRet.toString());
                            break;
                    }
                } else {
                    // For any non-zero ret, flag decides the result: 4001 reports a cancel, while
                    // 4002 and every other flag report ERROR with the PayRet text appended.
                    switch (payRet.flag) {
                        case 4001:
                            WSLog.i("elreVanSdk", "用户取消支付：" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                            break;
                        case 4002:
                            WSLog.i("elreVanSdk", "支付失败，参数错误" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付失败，参数错误" + payRet.toString());
                            break;
                        default:
                            WSLog.i("elreVanSdk", "支付异常" + payRet.toString());
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "支付异常" + payRet.toString());
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        // Logs out of YSDK and reports SUCCESS at once, without waiting for any YSDK notification.
        YSDKApi.logout();
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        // 通知防沉迷设置游戏退出
        YSDKApi.setAntiAddictGameEnd();
        // Reported right after YSDK is told that play has ended; no other shutdown step is taken
        // here.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    /**
     * Initialises YSDK, hands it the launching intent and registers the login and anti-addiction
     * listeners. All of it sits in one try block, so if an earlier YSDK call throws, the later
     * listeners are never registered and the error is only printed.
     */
    @Override
    public void onCreate(final Activity activity) {
        mActivity = activity;

        try {
            YSDKApi.onCreate(activity);
            YSDKApi.handleIntent(activity.getIntent());
            YSDKApi.setUserListener(new UserListener() {
                // YSDK reports each login result here through ret.flag. A flag of 0 means success,
                // 3100 triggers a re-login with the saved platform, and each other listed flag
                // maps to a ResultCode for elreVanLoginCallBack. Flags not listed are ignored.
                public void OnLoginNotify(UserLoginRet ret) {
                    try {
                        WSLog.i("elreVanSdk", "OnLoginNotify>>>>flag:" + ret.flag + ">>>>msg:" + ret.msg + ">>>>>platform:" + ret.platform);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int code = ret.flag;
                    switch (code) {
                        case 0:
                            // Stores the platform code of the last request on every success, even
                            // when isCallback is false.
                            WSSharedPreferencesHelper.getInstance(activity, "thirdLogin", 0).put("tcSession", mLoginType);
                            // Only the first success after a login request passes the open id to
                            // ThirdSdk.thirdLoginRequest and starts anti-addiction timing.
                            // Clearing isCallback afterwards stops repeated success notices from
                            // sending a second request.
                            if (isCallback) {
                                // 登录成功
                                ThirdInfo infobean = new ThirdInfo();
                                infobean.setUserId(ret.open_id);
                                ThirdSdk.thirdLoginRequest(activity, infobean, elreVanLoginCallBack);
                                YSDKApi.setAntiAddictGameStart();
                                isCallback = false;
                            }
                            if (tencentDialog != null)
                                tencentDialog.dismiss();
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
                        case 1004:
                            WSLog.i("elreVanSdk", "手机未安装手Q，请安装后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NoWachat);
                            break;
                        case 1005:
                            WSLog.i("elreVanSdk", "手机手Q版本太低，请升级后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "手机手Q版本太低，请升级后重试");
                            break;
                        case 2000:
                            WSLog.i("elreVanSdk", "手机未安装微信，请安装后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NoWachat);
                            break;
                        case 2001:
                            WSLog.i("elreVanSdk", "手机微信版本太低，请升级后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "手机微信版本太低，请升级后重试");
                            break;
                        case 2002:
                            WSLog.i("elreVanSdk", "用户取消授权，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                            break;
                        case 2003:
                            WSLog.i("elreVanSdk", "用户拒绝了授权，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                            break;
                        case 2004:
                            WSLog.i("elreVanSdk", "微信登录失败，请重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                            break;
                        case 3100:
                            WSLog.i("elreVanSdk", "您尚未登录或者之前的登录已过期，请重试");
                            // Passing -1 reads the saved "loginType". If nothing was saved, the
                            // default 11 makes login return, and nothing is reported for this
                            // flag.
                            login(mActivity, -1);
                            // 重新登录
                            break;
                        // Both real-name flags report NeedRealName and close the platform dialog.
                        // The other failure flags leave the dialog open.
                        case 3101:
                        case 3103:
                            WSLog.i("elreVanSdk", "您的账号没有进行实名认证，请实名认证后重试");
                            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NeedRealName);
                            if (tencentDialog != null)
                                tencentDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }

                // Only logs the wakeup flag; no state changes and no callback is sent for any
                // value.
                public void OnWakeupNotify(WakeupRet ret) {
                    WSLog.i("elreVanSdk", "OnWakeupNotify>>>>flag:" + ret.flag + ">>>>msg:" + ret.msg
                            + ">>>>>platform:" + ret.platform);
                    switch (ret.flag) {
                        case 3301:
                            WSLog.i("elreVanSdk", "need login");
                            break;
                        case 3302:
                            break;
                        case 3303:
                            WSLog.i("elreVanSdk", "diff account");
                            break;
                        default:
                            WSLog.i("elreVanSdk", "logout");
                            break;
                    }
                    WSLog.i("elreVanSdk", "OnWakeupNotify_______end");
                }

                public void OnRelationNotify(UserRelationRet ret) {
                    int code = ret.info_type;
                    WSLog.i("elreVanSdk", "OnRelationNotify");
                }
            });

            // Login-limit and time-limit notices both go to the same executeInstruction handler.
            YSDKApi.setAntiAddictListener(new AntiAddictListener() {

                @Override
                public void onLoginLimitNotify(AntiAddictRet ret) {
                    executeInstruction(ret);
                }

                @Override
                public void onTimeLimitNotify(AntiAddictRet ret) {
                    executeInstruction(ret);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(final Activity activity) {
        // This and the following lifecycle methods forward the host activity's events to YSDK.
        // onStop and onActivityResult also run the BaseSdk version first.
        YSDKApi.onResume(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        YSDKApi.onPause(activity);
    }

    @Override
    public void onStop(final Activity activity) {
        super.onStop(activity);
        YSDKApi.onStop(activity);
    }

    @Override
    public void onRestart(final Activity activity) {
        YSDKApi.onRestart(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        YSDKApi.onDestroy(activity);
    }

    @Override
    public void onNewIntent(final Activity activity, Intent intent) {
        // New intents delivered to the activity go to YSDK, as the launching intent does in
        // onCreate.
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each getter fills a new UserLoginRet from YSDK's stored login record and returns one field.
     * The result reflects YSDK's record, not mLoginType or the preferences.
     */
    public static String getPf() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.pf;
    }

    public static String getPfKey() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.pf_key;
    }

    /**
     * Returns the login type held in YSDK's record, which is separate from the "tcSession" value
     * this class writes to preferences.
     */
    public static int getTcSession() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getLoginType();
    }

    public static String getOpenid() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.open_id;
    }

    public static String getAccessToken() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getAccessToken();
    }

    public static String getPaytoken() {
        UserLoginRet userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        return userLoginRet.getPayToken();
    }

    /**
     * Stores the callback so later anti-addiction prompts with modal 1 can report
     * AntiAddictionNoDo through it. It then answers AntiAddictionNoTime right away.
     */
    @Override
    public void antiAddiction(Activity activity, ElreVanCallBack elreVanCallBack) {
        elreVanAntiAddictionCallBack = elreVanCallBack;
        ElreVanResult elreVanResult = new ElreVanResult();
        elreVanResult.code = ResultCode.AntiAddictionNoTime.getCode();
        elreVanResult.msg = ResultCode.AntiAddictionNoTime.getMsg();
        elreVanCallBack.onFinshed(elreVanResult);
    }

    /**
     * After the BaseSdk handling, role data with doType 2 sends a newly constructed TLogNet.Role
     * through TLogNet.putRole. The result is only logged, and any exception is caught and ignored.
     */
    @Override
    public void submitRoleData(Activity activity, ThirdInitBean bean) {
        super.submitRoleData(activity, bean);
        try {
            if (bean.getDoType() == 2) {
                TLogNet.Role role = new TLogNet.Role();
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
     * Holds the most recent alert created for anti-addiction types 1 and 2.
     */
    AlertDialog builder;

    /**
     * Lets only one anti-addiction prompt be on screen at a time. It is set when a prompt is shown
     * and cleared when that prompt's button is pressed. Notices that arrive while it is set are
     * dropped and not reported to YSDK.
     */
    boolean mAntiAddictExecuteState = false;

    /**
     * Shows an anti-addiction instruction from YSDK. Type 3 opens ret.url in a WebView popup,
     * types 1 and 2 show an alert with ret.title and ret.content, and other types are ignored.
     * After a prompt is shown, the time is reported to YSDK. On dismissal, modal 1 reports
     * AntiAddictionNoDo; otherwise the rule family selects a limit, antiCountTime is subtracted
     * from it, and the countdown starts.
     */
    public void executeInstruction(final AntiAddictRet ret) {
        final int modal = ret.modal;
        switch (ret.type) {
            case 3:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    int povewindow = MyResource.getLayoutId("ws_web_layout");
                    int wv = MyResource.getViewID("pop_window_webview");
                    int bt = MyResource.getViewID("pop_window_close");
                    // Layout and view ids are looked up by name through MyResource, so
                    // ws_web_layout must contain views named pop_window_webview and
                    // pop_window_close.
                    View contentView = View.inflate(mActivity, povewindow, null);
                    WebView html = (WebView) contentView.findViewById(wv);
                    Button pop_window_close = (Button) contentView.findViewById(bt);
                    // With a plain WebViewClient set, pages that ret.url navigates to load inside
                    // this WebView, with JavaScript enabled.
                    html.getSettings().setJavaScriptEnabled(true);
                    html.setWebViewClient(new WebViewClient());
                    html.loadUrl(ret.url);
                    // The popup has a fixed size of 1000 by 1000 pixels. The close-button handler
                    // below dismisses it and clears mAntiAddictExecuteState.
                    final PopupWindow popupWindow = new PopupWindow(contentView, 1000, 1000);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    pop_window_close.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {
                            if (modal == 1) {
                                if (elreVanAntiAddictionCallBack != null) {
                                    WSCallBackUtil.callBack(elreVanAntiAddictionCallBack, ResultCode.AntiAddictionNoDo);
                                }
                            } else {
                                // The holiday rule uses a limit of 60 and the work rule uses 30.
                                // For example, antiCountTime 20 with "xg_work_tip" starts the
                                // countdown with 10. Other rule families start nothing.
                                switch (ret.ruleFamily) {
                                    case "xg_holiday_tip":
                                        int onlineTime = 60 - antiCountTime;
                                        //倒计时获取防沉迷信息
                                        startAntiAddictionCountTime(onlineTime);
                                        break;
                                    case "xg_work_tip":
                                        onlineTime = 30 - antiCountTime;
                                        //倒计时获取防沉迷信息
                                        startAntiAddictionCountTime(onlineTime);
                                        break;
                                }
                            }
                            popupWindow.dismiss();
                            mAntiAddictExecuteState = false;
                        }
                    });
                    popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                    // Reported right after the popup is shown, using the current wall-clock time
                    // in milliseconds.
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }

                break;
            case 1:
            case 2:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    // Because of setCancelable(false), the back key and outside taps cannot close
                    // the alert. Its positive button is the only path that clears
                    // mAntiAddictExecuteState.
                    builder = new AlertDialog.Builder(mActivity).setTitle(ret.title).setMessage(ret.content)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (modal == 1) {
                                        if (elreVanAntiAddictionCallBack != null) {
                                            WSCallBackUtil.callBack(elreVanAntiAddictionCallBack, ResultCode.AntiAddictionNoDo);
                                        }
                                    } else {
                                        // Uses the same mapping as the popup: 60 for holiday and
                                        // 30 for work, minus antiCountTime. For example,
                                        // antiCountTime 45 with "xg_holiday_tip" passes 15.
                                        switch (ret.ruleFamily) {
                                            case "xg_holiday_tip":
                                                int onlineTime = 60 - antiCountTime;
                                                //倒计时获取防沉迷信息
                                                startAntiAddictionCountTime(onlineTime);
                                                break;
                                            case "xg_work_tip":
                                                onlineTime = 30 - antiCountTime;
                                                //倒计时获取防沉迷信息
                                                startAntiAddictionCountTime(onlineTime);
                                                break;
                                        }
                                    }
                                    mAntiAddictExecuteState = false;
                                }
                            }).setCancelable(false).create();
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }


}
