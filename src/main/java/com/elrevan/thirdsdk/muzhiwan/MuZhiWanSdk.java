/*
 * Bridges the MuZhiWan game SDK to BaseSdk, turning the integer result codes of each MuZhiWan
 * callback into ResultCode values on the elreVan listeners that BaseSdk provides. The SDK is
 * initialised lazily from onResume, guarded by mzwInited, and torn down in onDestroy, which clears
 * the flag so a later resume initialises it again. On API 23 and above, onCreate asks at runtime
 * for any listed permission that is still needed. Logout results arrive through the login
 * callback, not from logout itself.
 */
package com.elrevan.thirdsdk.muzhiwan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.muzhiwan.sdk.core.MzwSdkController;
import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter from the MuZhiWan SDK to the BaseSdk contract; each SDK result is turned into a callback
 * on the matching elreVan listener.
 */
public class MuZhiWanSdk extends BaseSdk {
    @Override
    public void login(final Activity activity) {
        // doLogin reports every outcome to this one callback; only codes 1, 6, 4 and 0 are mapped,
        // and any other code is dropped without a callback.
        MzwSdkController.getInstance().doLogin(new MzwLoignCallback() {
            @Override
            public void onResult(int code, String msg) {
                switch (code){
                    case 1:
                        // On code 1 the msg string is used as the third-party session and sent to
                        // the server login through ThirdSdk.thirdLoginRequest, with the login
                        // listener passed on.
                        ThirdInfo tifo = new ThirdInfo();
                        tifo.setThirdSession(msg);
                        ThirdSdk.thirdLoginRequest(activity,tifo,elreVanLoginCallBack);
                        break;
                    case 6:
                        // Code 6 goes to the logout listener, not the login one; this is the only
                        // place in the class that reports a logout.
                        WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
                        break;
                    case 4:
                        WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
                        break;
                    case 0:
                        WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginFail);
                        break;
                }
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset info) {
        super.pay(activity, info);
        // The order is filled from the request; the price goes through MoneyUtil.convertCent2Yuan
        // and is handed over as a double.
        MzwOrder o = new MzwOrder();
        o.setProductname(info.getProductName());
        o.setProductdesc(info.getProductDescription());
        o.setProductid(info.getProductId());
        o.setMoney(MoneyUtil.convertCent2Yuan(info.getPayPrice()).doubleValue());
        o.setExtern(info.getOrderId()) ;// 自定义内容，将以透传的模式回调给游戏
        MzwSdkController.getInstance().doPay(o,new MzwPayCallback() {
            public void onResult(int state, MzwOrder zorder) {
                // Only states 0 and 1 reach the pay listener; other states and the returned order
                // are ignored.
                switch (state) {
                    case 0:
                        WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayFail);
                    break;
                    case 1:
                        WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Only asks the SDK to log out; completion is reported by the code-6 branch of the login
        // callback.
        MzwSdkController.getInstance().doLogout();
    }

    @Override
    public void exit(Activity activity) {
        // Exit is acknowledged at once with ExitSuccess100 without calling into the MuZhiWan SDK.
        WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.ExitSuccess100);
    }

    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    @Override
    public void onCreate(Activity activity) {
        // Runtime permission requests exist only from API level 23; below that nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions(activity, needPermissions);
        }
    }


    private void checkPermissions(Activity activity, String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(activity, permissions);
        // An empty list means nothing needs asking, so no dialog appears; request code 1
        // identifies this request in the activity's result callback.
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    1);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(Activity activity, String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is asked for again if it is not granted, or if Android says a rationale
            // should be shown, which happens after an earlier denial.
            if (ContextCompat.checkSelfPermission(activity,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * True once init has started for the current SDK session; set in onResume and cleared in
     * onDestroy.
     */
    private boolean mzwInited = false;

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        MzwSdkController.getInstance().destory();
        mzwInited = false;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        ElrevanSDK.getInitBean().isOrientation();
        if (mzwInited) {
            return;
        }
        // The flag is set before init is called, so a resume arriving before the init callback
        // does not start a second init.
        mzwInited = true;
        // Init runs on the first resume only, so the init callback fires once per
        // session. Orientation mode is passed as 1.
        MzwSdkController.getInstance().init(activity,1, new MzwInitCallback() {
            @Override
            public void onResult(int code, String msg) {
                // Code 1 reports success and code 0 a failure carrying the SDK's message; any
                // other code only reaches the log below.
                switch (code){
                    case 1:
                        WSCallBackUtil.callBack(elreVanInitCallBack,ResultCode.SUCCESS);
                        break;
                    case 0:
                        WSCallBackUtil.callBack(elreVanInitCallBack,ResultCode.LoginFail,msg);
                        break;
                }
                WSLog.i("elreVanSdk",msg);
            }
        });
    }
}
