/*
 * Adapts the PengYouWan platform, PYWPlatform, to BaseSdk. A PYWPoxyApplication proxy is created
 * in attachAppBaseContext and then receives the application's onCreate and configuration changes,
 * so attachAppBaseContext must run first. onCreate initialises the platform with one event
 * listener that delivers login, pay, logout and exit results; the matching methods only open the
 * platform's screens or make a call, and their outcomes come back through that listener. Activity
 * lifecycle calls are forwarded to PYWPlatform, and the last activity seen by onCreate or login is
 * kept statically for the server login request.
 */
package com.elrevan.thirdsdk.pengyouwan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pyw.open.PYWPoxyApplication;
import com.pyw.open.support.OnSDKEventListener;
import com.pyw.open.support.PYWPlatform;
import com.pyw.open.support.User;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;

import java.util.HashMap;
import java.util.Map;

public class PengYouWanSdk extends BaseSdk {
    /**
     * Static, so shared by all instances; set by onCreate and login and read when the login event
     * arrives.
     */
    static Activity mActivity;
    /**
     * Created in attachAppBaseContext; null until then, and possibly still null if that step
     * threw.
     */
    static PYWPoxyApplication pywPoxyApplication;

    public void initApplication(Application application) {
        // Dereferences the proxy, so attachAppBaseContext must have run first.
        pywPoxyApplication.onCreate();
    }

    public void attachAppBaseContext(Application application, Context base) {
        super.attachAppBaseContext(application, base);
        try {
            // Any exception is printed and swallowed, so later uses of the proxy may find it null.
            pywPoxyApplication = new PYWPoxyApplication();
            pywPoxyApplication.attachBaseContext(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        pywPoxyApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        try {
            // This listener is the only path by which login, pay, logout and exit results reach
            // the elreVan callbacks; codes without a case are ignored.
            PYWPlatform.initSDK(mActivity.getApplication(), mActivity, new OnSDKEventListener() {
                @Override
                public void onEvent(int i, Bundle bundle) {
                    // A fresh result is built per event, and each case sets its code and msg
                    // before handing it on.
                    ElreVanResult result = new ElreVanResult();
                    ThirdInfo third;
                    switch (i) {
                        case 1:
                            third = new ThirdInfo();
                            // If the bundle or its sdk_extra_user entry is missing, an empty
                            // ThirdInfo is still sent to the server login.
                            if (bundle != null) {
                                User serializable = (User) bundle.getSerializable("sdk_extra_user");
                                if (serializable != null) {
                                    third.setUserId(serializable.getUserId());
                                    third.setThirdSession(serializable.getToken());
                                }
                            }
                            // Uses the stored activity rather than the one given to initSDK, so it
                            // follows the latest login call.
                            ThirdSdk.thirdLoginRequest(mActivity, third, elreVanLoginCallBack);
                            break;
                        case 4:
                            bundle.getString("sdk_extra_erro");
                            result.code = -1;
                            result.msg = "登录失败";
                            elreVanLoginCallBack.onFinshed(result);
                            break;
                        case 2:
                            result.code = 200;
                            result.msg = "充值成功";
                            elreVanPayCallBack.onFinshed(result);
                            break;
                        case 5:
                            // The result codes match the elreVan ones: 200 success, -1 login
                            // failure, -9 pay failure, -8 pay cancel.
                            result.code = -9;
                            result.msg = "充值失败";
                            elreVanPayCallBack.onFinshed(result);
                            break;
                        case 6:
                            result.code = -8;
                            result.msg = "充值取消";
                            elreVanPayCallBack.onFinshed(result);
                            break;
                        // Events 3 and 7 are where logout and exit completion reach their
                        // listeners; the logout and exit methods themselves report nothing.
                        case 3:
                            result.code = 200;
                            result.msg = "注销成功";
                            elreVanLogoutCallBack.onFinshed(result);
                            break;
                        case 7:
                            result.code = 200;
                            result.msg = "退出成功";
                            elreVanExitCallBack.onFinshed(result);
                            break;
                        default:
                            break;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle methods from here to onDestroy forward to the static PYWPlatform hooks and
     * ignore the activity argument.
     */
    @Override
    public void onStart(Activity activity) {
        PYWPlatform.onStart();
    }

    @Override
    public void onResume(Activity activity) {
        PYWPlatform.onResume();
    }

    @Override
    public void onPause(Activity activity) {
        PYWPlatform.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        PYWPlatform.onStop();
    }

    @Override
    public void onRestart(Activity activity) {
        PYWPlatform.onRestart();
    }

    @Override
    public void onDestroy(Activity activity) {
        PYWPlatform.onDestroy();
    }

    @Override
    public void login(Activity activity) {
        // Stores the activity first so the login event handler sends the server request with it.
        mActivity = activity;
        PYWPlatform.openLogin(activity);
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset info) {
        super.pay(activity, info);
        try {
            // Raw map handed to openChargeCenter; the outcome arrives later as event 2, 5 or 6 in
            // the listener.
            Map map = new HashMap<>();
            map.put("product_name", info.getProductName());
            // The price goes through convertCent2Yuan and intValue drops any fractional part of
            // the result.
            map.put("pay_money", MoneyUtil.convertCent2Yuan(info.getPayPrice()).intValue());
            map.put("order_id", info.getOrderId());
            map.put("product_extra", info.getPassback());
            PYWPlatform.openChargeCenter(activity, map, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Activity activity) {
        PYWPlatform.logout();
    }

    @Override
    public void exit(Activity activity) {
        PYWPlatform.exit(activity);
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean info) {
        try {
            // Role details go as a raw map under the platform's key names; any exception is
            // printed and not reported to a listener.
            Map map = new HashMap<>();
            map.put("roleid", info.getGameRoleId());
            map.put("roleLevel", info.getGameLevel());
            map.put("roleName", info.getGameName());
            map.put("serverArea", info.getAreaId());
            map.put("serverAreaName", info.getAreaName());
            map.put("roleCreateTime", info.getRoleCreatTime());
            PYWPlatform.getRoleMessage(activity, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
