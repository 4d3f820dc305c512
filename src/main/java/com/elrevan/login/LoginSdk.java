/*
 * Adapts the SDK's login, payment and lifecycle entry points to local dialogs, PayManager and the
 * d singleton. Each listener method wraps the caller's callback. After the caller is notified,
 * login, logout and exit results also update d, and a qualifying login clears the shared isAdult
 * flag that pay reads. Login picks an automatic or a manual dialog depending on whether a saved
 * token exists. Pay matches the request against a cached product list before choosing a PayManager
 * route, and the static payHelper keeps the latest payment dialog so configuration changes can
 * relayout it.
 */
package com.elrevan.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.addiction.d;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.dialog.AutoLoginDialog;
import com.elrevan.login.dialog.BindPhoneDialog;
import com.elrevan.login.dialog.LoginDialog;
import com.elrevan.paysdk.pay.PayManager;
import com.elrevan.paysdk.ui.PayDialog;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.tip.TipNet;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.List;
import java.util.Map;

public class LoginSdk extends BaseSdk {
    /**
     * Static, so all instances share it. It is null until the first pay call and is replaced on
     * every later call, so only the latest dialog gets adjustLayout.
     */
    static PayDialog payHelper; //充值dialog

    //登出监听
    @Override
    public void addLogoutListener(final ElreVanCallBack callBack) {
        // Stored in the inherited field that logout fires. The caller is notified first, then
        // false is passed to setLoggedIn on d, whatever the result code.
        elreVanLogoutCallBack = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult t) {
                callBack.onFinshed(t);
                try {
                    // Class.forName throws rather than returning null, so the null check always
                    // passes. If the lookup fails, the catch only prints the trace and setLoggedIn
                    // is skipped.
                    Class<?> aClass = Class.forName("com.elrevan.addiction.d");
                    if (aClass != null) {
                        d.getInstance().setLoggedIn(false);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    //登录监听
    @Override
    public void addLoginListener(final ElreVanCallBack callBack) {
        // The caller is notified before handleLoginResult runs, so it sees the result before any
        // isAdult change is made.
        elreVanLoginCallBack = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult t) {
                callBack.onFinshed(t);
                handleLoginResult(t);
            }
        };
    }


    /**
     * Reads a successful login result, whose data must hold weuser_id and a realName JSON string
     * with isAdult and isReal. Null data, a missing key or a non-numeric isAdult throws, and the
     * outer catch swallows it, leaving state as it was. Example: realName
     * {"isAdult":"0","isReal":"true"} passes true to setLoggedIn and clears isAdult, while isAdult
     * "1" or isReal "false" changes nothing.
     */
    public static void handleLoginResult(ElreVanResult t) {
        try {
            if (t.code == 200) {
                // Runs before realName is parsed, so the tip request goes out even if that parse
                // later fails.
                TipNet.getInstance().getTip(ElrevanSDK.mActivity, t.getData().get("weuser_id").toString());
                Map<String, Object> map = WSJsonParser.getMapFromJson(t.getData().get("realName").toString());
                int isAdult = Integer.valueOf(map.get("isAdult").toString());
                // Exact string comparison, so only the lowercase text true counts.
                boolean isReal = map.get("isReal").toString().equals("true");
                if (isAdult == 0 && isReal) {
                    try {
                        Class<?> aClass = Class.forName("com.elrevan.addiction.d");
                        if (aClass != null) {
                            d.getInstance().setLoggedIn(true);
                        }
                        // Sits after the forName call inside the same try, so it is skipped when
                        // the lookup throws. Nothing in this class sets isAdult back to true.
                        ThirdBaseInit.getBase().isAdult = false;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出监听，退出时暂停防沉迷计时
    @Override
    public void addExitListener(final ElreVanCallBack callBack) {
        // Notifies the caller first, then pauses timing on d for any exit result.
        elreVanExitCallBack = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult t) {
                callBack.onFinshed(t);
                try {
                    Class<?> aClass = Class.forName("com.elrevan.addiction.d");
                    if (aClass != null) {
                        d.getInstance().pauseTiming();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * If building or showing the dialog throws, the exception is printed and swallowed, and back
     * is not invoked here.
     */
    public static void showAuthDialog(final Activity activity, String phone, ElreVanCallBack back) {
        try {
            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(activity, phone, back);
            bindPhoneDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录
     */
    @Override
    public void login(final Activity activity) {
        try {
            // The token saved in the OnlyLogin preferences decides the path. An absent or empty
            // token (default "") opens the manual dialog; any other value opens the automatic one.
            String token = (String) WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).get("token", "");
            if (TextUtils.isEmpty(token)) {
                LoginDialog loginDialog = new LoginDialog(activity);
                // elreVanLoginCallBack is set only by addLoginListener, which must be called before
                // login for the result to reach the caller.
                loginDialog.setCallBack(elreVanLoginCallBack);
                loginDialog.show();
            } else {

                // Gets the same wrapped callback as the manual dialog, so handleLoginResult runs
                // whichever path completes.
                AutoLoginDialog autoLoginDialog = new AutoLoginDialog(activity);
                autoLoginDialog.setCallBack(elreVanLoginCallBack);
                autoLoginDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 充值
     *
     * @param activity     上下文
     * @param rechargeBean 充值信息
     */
    @Override
    public void pay(final Activity activity, WSThirdPayRequset rechargeBean) {
        // For third-party requests only the base implementation runs.
        super.pay(activity, rechargeBean);

    }

    @Override
    public void pay(final Activity activity, final WSPayBeanRequest rechargeBean) {
        // The base implementation runs first, then the local payment flow below also runs.
        super.pay(activity, rechargeBean);
        try {
            // The cached list is a JSON array of product maps. A missing or empty entry skips
            // matching and goes to the fallback at the bottom.
            String json = (String) (WSSharedPreferencesHelper.getInstance(activity, "payProductList", Context.MODE_PRIVATE).get("payProductList", ""));
            if (!TextUtils.isEmpty(json)) {
                List<Map<String, Object>> list = WSJsonParser.getList(json);
                boolean exit = false;
                // productId takes precedence: when it is non-empty, productCode is never
                // consulted, even if no id matches. The first map whose productid string equals
                // the id wins.
                if (!TextUtils.isEmpty(rechargeBean.getProductId()) && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> map = list.get(i);
                        if (map.containsKey("productid") && rechargeBean.getProductId().equals(map.get("productid").toString())) {
                            // With isAdult set, a match only builds a dialog from the map and
                            // makes no PayManager call. The callback and request are attached
                            // after the loop.
                            if (ThirdBaseInit.getBase().isAdult) {
                                payHelper = new PayDialog(activity, map);
                            } else {
                                payHelper = new PayDialog(activity);
                                PayManager.payWithProduct(activity, false, map, rechargeBean, payHelper, elreVanPayCallBack);
                            }
                            exit = true;
                            break;
                        }
                    }

                } else if (!TextUtils.isEmpty(rechargeBean.getProductCode()) && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> map = list.get(i);
                        if (map.containsKey("product_code") && rechargeBean.getProductCode().equals(map.get("product_code").toString())) {
                            if (ThirdBaseInit.getBase().isAdult) {
                                payHelper = new PayDialog(activity, map);
                            } else {
                                payHelper = new PayDialog(activity);
                                PayManager.payWithProduct(activity, false, map, rechargeBean, payHelper, elreVanPayCallBack);
                            }
                            exit = true;
                            break;
                        }
                    }

                }

                // exit is true only after a match. Otherwise the request goes out without product
                // data: payDirect when isAdult is set, payWithProduct with a null map when it is
                // not.
                if (!exit) {
                    payHelper = new PayDialog(activity);
                    if (ThirdBaseInit.getBase().isAdult) {
                        PayManager.payDirect(activity, false, rechargeBean, payHelper, elreVanPayCallBack);
                    } else {
                        PayManager.payWithProduct(activity, false, null, rechargeBean, payHelper, elreVanPayCallBack);
                    }
                } else {
                    // Runs only after a match, which has just assigned payHelper, so it is not
                    // null here.
                    payHelper.setCallBack(elreVanPayCallBack);
                    payHelper.setPayRequest(rechargeBean);

                }

            } else {
                // Same fallback as an unmatched product, used when no product list is cached.
                payHelper = new PayDialog(activity);
                if (ThirdBaseInit.getBase().isAdult) {
                    PayManager.payDirect(activity, false, rechargeBean, payHelper, elreVanPayCallBack);
                } else {
                    PayManager.payWithProduct(activity, false, null, rechargeBean, payHelper, elreVanPayCallBack);
                }
            }

        } catch (Exception e) {
            // Any exception from parsing or the pay calls is printed and swallowed, and this
            // method fires no pay callback for it.
            e.printStackTrace();
        }
    }


    /**
     * 角色信息提交
     *
     * @param activity   上下文
     * @param thirdRole 角色信息
     */
    @Override
    public void submitRoleData(final Activity activity, ThirdInitBean thirdRole) {

    }

    /**
     * 方向发生变换的时候调用
     *
     * @param activity  上下文
     * @param newConfig 当前屏幕方向
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        super.onConfigurationChanged(activity, newConfig);

        // payHelper is null until the first pay call. After that, the most recent payment dialog
        // is relaid out for the new configuration.
        if (payHelper != null) {
            payHelper.adjustLayout();
        }

    }

    /**
     * 注销
     *
     * @param activity 上下文
     */
    @Override
    public void logout(final Activity activity) {
        try {
            //不需要注销操作及把成功回调
            ElreVanResult t = new ElreVanResult();
            // No server logout is made; a fixed success result with code 200 is passed on. If
            // addLogoutListener was never called, the callback is null and the catch absorbs the
            // exception.
            t.code = 200;
            t.msg = "注销成功";
            elreVanLogoutCallBack.onFinshed(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     *
     * @param activity 上下文
     */
    @Override
    public void exit(final Activity activity) {
        try {
            //无界面退出
            ElreVanResult t = new ElreVanResult();
            // Code 100 marks an exit without UI, and the exit wrapper then pauses timing on d.
            t.code = 100;
            t.msg = "无界面退出成功";
            elreVanExitCallBack.onFinshed(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 防沉迷系统
     *
     * @param activity 上下文
     * @param callback 防沉迷返回结果
     */
    @Override
    public void antiAddiction(final Activity activity, final ElreVanCallBack callback) {
        // Unlike the other calls on d, this one has no forName guard.
        d.getInstance().setCallBack(callback);
    }

    /**
     * 启用防沉迷
     *
     * @param context 上下文
     */
    @Override
    public void onCreate(final Activity context) {
        // Only sets the inherited flag; no other setup happens here.
        hasAntiAddiction = true;
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        try {
            final Class<?> aClass = Class.forName("com.elrevan.addiction.d");
            if (aClass != null) {
                // setActivity is called before startTiming on every start.
                d.getInstance().setActivity(activity);
                d.getInstance().startTiming();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing and does not call super, like onResume, onPause and onNewIntent below.
     */
    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        try {
            Class<?> aClass = Class.forName("com.elrevan.addiction.d");
            if (aClass != null) {
                // Timing is paused on stop, and again on destroy, to match the start in onStart.
                d.getInstance().pauseTiming();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        try {
            Class<?> aClass = Class.forName("com.elrevan.addiction.d");
            if (aClass != null) {
                d.getInstance().pauseTiming();
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Every case is empty, so only the base handling takes effect for any request code.
        switch (requestCode) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
        }
    }
}
