/*
 * Adapts the EgameUser and EgamePay SDKs to the BaseSdk interface. Each public action starts an
 * SDK call, then turns the listener's outcome into an ElreVanResult that goes to the matching
 * inherited callback. Pay, exit and logout report success as 200 and problems as negative codes. A
 * successful login is not reported here: the SDK's code goes to ThirdSdk.thirdLoginRequest on the
 * UI thread. onCreate is the only place either SDK is initialised, so it is expected to run before
 * login, pay or exit.
 */
package com.elrevan.thirdsdk.aiyouxi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.egame.usersdk.CallBackListener;
import com.egame.usersdk.EgameUser;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.WSLog;

import java.util.HashMap;
import java.util.Map;

public class AiYouXiSdk extends BaseSdk {

    @Override
    public void initApplication(Application application) {
       super.initApplication(application);
    }

    @Override
    public void attachAppBaseContext(Application application, Context base) {
       super.attachAppBaseContext(application,base);
    }

    @Override
    public void login(final Activity activity) {
        // ThirdInit.getStrGanmeId supplies the game id from the activity. The outcome comes back
        // only through the listener below.
        EgameUser.startLogin(activity, ThirdInit.getStrGanmeId(activity), new CallBackListener() {
            @Override
            public void onSuccess(final String code) {
                // The work is posted to the UI thread. The SDK's code becomes the third session,
                // and thirdLoginRequest is given elreVanLoginCallBack to report the final login
                // result.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ThirdInfo thirdInfo = new ThirdInfo();
                        thirdInfo.setThirdSession(code);
                        ThirdSdk.thirdLoginRequest(activity,thirdInfo,elreVanLoginCallBack);

                    }
                });
            }
            @Override
            public void onFailed(int code) {
                // A failed login shows a toast and reports the failure to the login callback.
                Toast.makeText(activity, "登陆失败，错误码是"+code, Toast.LENGTH_SHORT).show();
                ElreVanResult result = new ElreVanResult();
                result.code = -5;
                result.msg = "登陆失败，错误码是"+code;
                elreVanLoginCallBack.onFinshed(result);
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        // getPayPrice goes through MoneyUtil.convertCent2Yuan and is sent as its string form. The
        // order id travels as cpParams and the passback as priority.
        Map<String, String> params = new HashMap<String, String>();
        String rmb = MoneyUtil.convertCent2Yuan(requset.getPayPrice()).toString();
        params.put("toolsPrice", rmb);
        params.put("cpParams", requset.getOrderId()); // 透传参数
        params.put("priority", requset.getPassback());

        EgamePay.pay(activity, params, new EgamePayListener() {

            // Each outcome builds a fresh ElreVanResult: 200 for success, -9 for failure and -8
            // for cancel. None of the three reads the params map the SDK hands back.
            @Override
            public void paySuccess(Map<String, String> params) {
                ElreVanResult result = new ElreVanResult();
                result.code = 200;
                result.msg = "支付成功";
                elreVanPayCallBack.onFinshed(result);
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                // Only the error number is logged. The pay callback still gets the fixed -9 result
                // without it.
                WSLog.i("payFailed", errorInt + "");
                ElreVanResult result = new ElreVanResult();
                result.code = -9;
                result.msg = "支付失败";
                elreVanPayCallBack.onFinshed(result);
            }

            @Override
            public void payCancel(Map<String, String> params) {

                ElreVanResult result = new ElreVanResult();
                result.code = -8;
                result.msg = "支付取消";
                elreVanPayCallBack.onFinshed(result);
            }
        });

    }


    @Override
    public void logout(Activity activity) {
        // Logout never calls into either SDK; it reports 200 to the logout callback at once.
        ElreVanResult result = new ElreVanResult();
        result.code = 200;
        result.msg = "注销成功";
        elreVanLogoutCallBack.onFinshed(result);
    }

    @Override
    public void exit(Activity activity) {
        // The SDK's exit listener decides the outcome: exit reports 200 and cancel reports -13,
        // both to the exit callback.
        EgamePay.exit(activity, new EgameExitListener() {

            @Override
            public void exit() {
                ElreVanResult result = new ElreVanResult();
                result.code = 200;
                result.msg = "退出成功";
                elreVanExitCallBack.onFinshed(result);
            }

            @Override
            public void cancel() {
                ElreVanResult result = new ElreVanResult();
                result.code = -13;
                result.msg = "退出取消";
                elreVanExitCallBack.onFinshed(result);
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        // The user SDK is initialised before its onCreate hook is forwarded, and the pay SDK is
        // initialised last.
        EgameUser.initSdk(activity);
        EgameUser.onCreate(activity);
        EgamePay.init(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Each lifecycle hook runs the BaseSdk behaviour first, then forwards the same event to
        // EgameUser only. EgamePay gets no lifecycle calls here.
        super.onDestroy(activity);
        EgameUser.onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        EgameUser.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        EgameUser.onPause(activity);
    }
}
