/*
 * Connects the Samsung IAppPay and notice SDKs to the Elrevan callbacks inherited from BaseSdk.
 * Login and pay both sign their requests with the game id, the package name and the sign key from
 * ThirdInit. After a successful login, the session goes to ThirdSdk.thirdLoginRequest and a login
 * notice is shown using the same sign data. A pay result of 0 is checked against the request's
 * third session before success is reported. onCreate initialises IAppPay with an orientation of 1
 * or 0 and, on API 23 and later, asks for any missing permissions.
 */
package com.elrevan.thirdsdk.samsung;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SamSungSdk extends BaseSdk{
    @Override
    public void login(final Activity activity) {
        // Declared final because the anonymous callback reuses it when calling loginNotice.
        final String signData = SamsungNoticeSignUtils.getNoticeParams(ThirdInit.getStrGanmeId(activity), activity.getPackageName(), ThirdInit.getStrSignkey(activity));
        IAppPay.startLogin(activity, signData, new ILoginResultCallback() {

            @Override
            public void onSuccess(String s, Map<String, String> map) {
                ThirdInfo thirdInfo = new ThirdInfo();
                // The session string from the SDK becomes the ThirdInfo session. The Elrevan login
                // callback is completed by thirdLoginRequest, not here.
                thirdInfo.setThirdSession(s);
                ThirdSdk.thirdLoginRequest(activity,thirdInfo,elreVanLoginCallBack);
                loginNotice(activity,signData);
            }

            @Override
            public void onFaild(String s, String s1) {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
                WSLog.i("elreVanSdk", "s:" + s + " s1:" + s1);
            }

            @Override
            public void onCanceled() {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
                WSLog.i("elreVanSdk", "onCanceled");
            }
        });
    }

    /**
     * Shows the notice for this game id using the login sign data. The result code is only logged
     * and never reaches an Elrevan callback.
     */
    private void loginNotice(Activity activity, String sign){
        WSLog.i("elreVanSdk", "loginNotice");
        SamsungNoticeSdk.showLoginNotice(activity, ThirdInit.getStrGanmeId(activity), sign, new SamsungNoticeLoginCallback() {
            @Override
            public void noticeLoginCallBack(int resultCode, String desc) {
                WSLog.i("elreVanSdk", "loginNotice>>>code："+resultCode);
                switch (resultCode) {
                    case 1:
                        break;
                    case -1:;break;
                }
            }
        });
    }

    @Override
    public void pay(final Activity activity, final WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        String getPayInfo = IAppPayOrderUtils.getLoginParams(ThirdInit.getStrGanmeId(activity), activity.getPackageName(), ThirdInit.getStrSignkey(activity));
        // With a third sign "T1" and game id "G" this builds "transid=T1&appid=G".
        String signValue = "transid=" + wsThirdPayRequset.getThirdSign() + "&appid=" + ThirdInit.getStrGanmeId(activity);
        IAppPay.startPay(activity, getPayInfo, signValue, new IPayResultCallback() {
            @Override
            public void onPayResult(int resultCode, String signValue, String resultInfo) {
                // Code 0 is verified before success is reported, 2 is a cancel, and any other code
                // is reported as PayFail with resultInfo.
                switch (resultCode) {
                case 0:
                    // Only when the signature checks out against the request's third session is
                    // success reported. A failed check becomes PayFail even though the SDK
                    // returned 0.
                    boolean payState = IAppPayOrderUtils.checkPayResult(signValue, wsThirdPayRequset.getThirdSession());
                    if (payState) {
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                    } else {
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    }
                    WSLog.i("elreVanSdk", "payState>>" + payState);
                    WSLog.i("elreVanSdk", "payState>>" + payState);
                    break;
                case 2: //取消支付
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                    break;

                default:
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail,resultInfo);
                    break;
                }
                // This log runs after every branch, whatever the result code.
                WSLog.i("elreVanSdk", "resultCode>>" + resultCode + ">>signvalue:" + signValue + ">>resultInfo:" + resultInfo);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Reports logout success immediately without calling a Samsung SDK.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        WSLog.i("elreVanSdk", "showQuitNotice");
        SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
            @Override
            public void noticeQuitCallBack(int resultCode, String desc) {
                WSLog.i("elreVanSdk", "showQuitNotice>>>code："+resultCode);
                // Codes -2 and 2 confirm the exit and 1 cancels it. Any other code triggers no
                // exit callback.
                switch (resultCode) {
                    case -2:
                    case 2:
                        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                        break;
                    case 1:
                        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        // isOrientation() true maps to 1 and false to 0, and that value is passed to IAppPay.init.
        int orientation;
        if (ElrevanSDK.getInitBean().isOrientation()) {
            orientation = 1;
        }else {
            orientation = 0;
        }
        WSLog.i("elreVanSdk",""+orientation);
        IAppPay.init(activity, orientation, ThirdInit.getStrGanmeId(activity), "elrevan");

        // Activity.checkSelfPermission only exists from API 23, and runtime permission requests
        // only apply from that level.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermission(activity);
        }
    }

    private void checkPermission(Activity activity){
        List<String> lackedPermission = new ArrayList<String>();
        // 0 is PackageManager.PERMISSION_GRANTED, so each permission not granted is added to the
        // list.
        if (!(activity.checkSelfPermission("android.permission.CAMERA") == 0)) {
            lackedPermission.add("android.permission.CAMERA");
        }
        if (!(activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0)) {
            lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!(activity.checkSelfPermission("android.permission.READ_CONTACTS") == 0)) {
            lackedPermission.add("android.permission.READ_CONTACTS");
        }
        // The request is only made when at least one permission is missing. The answer arrives in
        // the activity's onRequestPermissionsResult with request code 9001.
        if (lackedPermission.size()>0){
            String[] lackedPermissionArray = new String[lackedPermission.size()];
            lackedPermission.toArray(lackedPermissionArray);
            int PERMISSION_REQUEST_CODE = 9001;
            ActivityCompat.requestPermissions(activity, lackedPermissionArray, PERMISSION_REQUEST_CODE);
        }
    }
}
