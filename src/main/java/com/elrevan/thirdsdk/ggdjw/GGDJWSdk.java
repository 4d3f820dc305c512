/*
 * Adapts the JOSdk login and payment SDK to the BaseSdk interface. initApplication initialises
 * JOSdk with the game id from ThirdInit. login hands the JOSdk token to ThirdSdk.thirdLoginRequest
 * or reports LoginFail. pay starts a JOSdk payment whose outcome returns through onActivityResult
 * under request code 10000 and is mapped to SUCCESS or PayFail. onCreate only asks for storage
 * write permission on API 23 and above, and logout and exit report through their BaseSdk
 * callbacks.
 */
package com.elrevan.thirdsdk.ggdjw;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.iplay.josdk.JOSdk;
import com.iplay.josdk.interfaces.LoginListener;
import com.iplay.josdk.pay.PayScreenOrientation;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class GGDJWSdk extends BaseSdk {

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        JOSdk.init(application,
                ThirdInit.getStrGanmeId(application),
                "product");
    }

    @Override
    public void login(final Activity activity) {

        JOSdk.getInstance().login(activity, new LoginListener() {
            @Override
            public void onSuccess(int STATUSCODE, String TOKEN) {
                // Any exception while building or sending the login request is only printed, so in
                // that case no login callback is fired from here.
                try {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setThirdSession(TOKEN);
                    ThirdSdk.thirdLoginRequest(activity, thirdInfo,elreVanLoginCallBack);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                WSLog.i("elreVanSdk", "登录回调:登录成功");
            }

            @Override
            public void onFail(int responseCode, String errorMsg) {
                // The JOSdk error message is passed through unchanged as the failure message.
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail,errorMsg);
                WSLog.i("elreVanSdk", "登录回调:失败"+"responseCode:"+responseCode+"   errorMsg:"+errorMsg);
            }
        });

    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        String productDescription = wsThirdPayRequset.getProductDescription();
        String productName = wsThirdPayRequset.getProductName();
        String cp_order = wsThirdPayRequset.getOrderId();
        // The passback value from the request is what goes into the JOSdk signature argument.
        String Sign = wsThirdPayRequset.getPassback();
        // The price is sent twice as the same string; for example, a getPayPrice of 6 becomes "6"
        // for both arguments. Orientation is portrait when the init bean reports isOrientation
        // true, otherwise landscape.
        JOSdk.getInstance().pay(activity, productDescription, productName, String.valueOf(wsThirdPayRequset.getPayPrice()), String.valueOf(wsThirdPayRequset.getPayPrice()), cp_order, Sign, 1, ElrevanSDK.getInitBean().isOrientation() ? PayScreenOrientation.SCREEN_ORIENTATION_PORTRAIT : PayScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results for other request codes are ignored here, as are result codes other than 9 and
        // 0, which fire no pay callback.
        if (requestCode == 10000) {
            // A failure result reports PayFail, with or without data.
            if (resultCode == 9) {//支付失败
                if (data != null){
                    String log = String.format("pay_result: %s  params: %s", "payError", data.getStringExtra("params"));
                    WSLog.i("elreVanSdk", log);
                }
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
            } else if (resultCode == 0) {//支付成功
                // Success needs both result code 0 and a non-null data intent; code 0 with null
                // data is reported as PayFail.
                if (data != null) {
                    String log = String.format("pay_result: %s  params: %s", "paySuccess", data.getStringExtra("params"));
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                    WSLog.i("elreVanSdk", log);
                } else {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                }
            }
        }
    }

    @Override
    public void logout(Activity activity) {
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        // Logs the user out of JOSdk before reporting ExitSuccess100, not the plain SUCCESS used
        // by logout.
        JOSdk.getInstance().loginOut(false);
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    @Override
    public void onCreate(Activity activity) {
        // Runtime permission requests only apply from API 23, so older versions skip the check.
        if(Build.VERSION.SDK_INT>=23){
            checkPermission(activity);
        }

    }

    private void checkPermission(Activity activity){
        String[] mPermissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(ActivityCompat.checkSelfPermission(activity,mPermissionList[0])
                != PackageManager.PERMISSION_GRANTED){
            // The rationale toast appears only when the user has denied before; the request is
            // sent either way.
            if(ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "请开读写关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(activity,mPermissionList,0);
        }else {
            // Already granted: no request is made, only a toast.
            Toast.makeText(activity,"授权成功！",Toast.LENGTH_SHORT).show();
        }
    }


}
