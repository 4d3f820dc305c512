/*
 * Adapts the Coolcloud account API and CoolpayApi payment API to BaseSdk. Login and account
 * switching both send the same request bundle, take the returned "code" and pass it as the
 * third-party session to ThirdSdk.thirdLoginRequest. Pay builds PayInfo and CoolYunAccessInfo from
 * the pay request and maps the result status onto the pay callback. The library objects are static
 * and created lazily on first use. onCreate must run before an account switch, because it stores
 * mActivity, creates mCoolcloud and registers the listener that calls doSwitchAccount.
 */
package com.elrevan.thirdsdk.coolpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.OnResultListener;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.yulong.android.paysdk.api.CoolpayApi;
import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

public class KuPaiSdk extends BaseSdk {

    /**
     * Shared by every KuPaiSdk instance. doSwitchAccount reads this field directly instead of
     * calling getmCoolcloud, so it relies on onCreate or login having filled it first.
     */
    static Coolcloud mCoolcloud;
    /**
     * Filled on the first pay or onActivityResult call and reused after that.
     */
    static CoolpayApi mCoolPad;
    /**
     * Stays null if getGameAssistApi returned null; the resume and pause hooks then do nothing.
     */
    static GameAssistApi mGameAssistApi;
    /**
     * Kept because doSwitchAccount is triggered by a listener and has no activity parameter of its
     * own.
     */
    static Activity mActivity;

    @Override
    public void login(final Activity activity) {
        Bundle bundle = new Bundle();
        // Set to 1 when the init bean reports isOrientation() true, otherwise 0. doSwitchAccount
        // builds an identical bundle.
        int orientation = 0;
        if (ElrevanSDK.getInitBean().isOrientation()) {
            orientation = 1;
        }
        bundle.putInt("screenOrientation", orientation);
        bundle.putString("responseType", "code");
        bundle.putString("scope", "get_basic_userinfo");
        getmCoolcloud(activity).login(activity, bundle, new Handler(activity.getMainLooper()), new OnResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                // Only the code goes into ThirdInfo. No user id or name is set, so
                // thirdLoginRequest gets just this session value.
                String code = bundle.getString("code");

                ThirdInfo thirdInfo = new ThirdInfo();
                thirdInfo.setThirdSession(code);
                ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
            }

            @Override
            public void onError(ErrInfo errInfo) {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, errInfo.getMessage());
                WSLog.i("elreVanSdk", "code:" + errInfo.getError() + "\nmessage:" + errInfo.getMessage());
            }

            @Override
            public void onCancel() {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsPayBean) {
        // Runs the base class handling before the library payment is started.
        super.pay(activity, wsPayBean);
        CoolYunAccessInfo accessInfo = new CoolYunAccessInfo();
        // The token and open id come from the pay request's thirdSession and thirdUserId fields,
        // not from the login result stored here.
        accessInfo.setAccessToken(wsPayBean.getThirdSession());
        accessInfo.setOpenId(wsPayBean.getThirdUserId());

        PayInfo payInfo = new PayInfo();
        // The same ThirdInit game id is used to create the Coolcloud and CoolpayApi instances.
        payInfo.setAppId(ThirdInit.getStrGanmeId(activity));
        payInfo.setPayKey(ThirdInit.getPublicKey(activity));
        payInfo.setName(wsPayBean.getProductName());
        payInfo.setPoint(1);
        payInfo.setQuantity(1);
        // The request's passback and order id travel as cpPrivate and cpOrder.
        payInfo.setCpPrivate(wsPayBean.getPassback());
        payInfo.setCpOrder(wsPayBean.getOrderId());
        payInfo.setValidityPeriod(15);

        getmCoolPad(activity).startPay(activity, payInfo, accessInfo, new IPayResult() {
            @Override
            public void onResult(CoolPayResult result) {
                if (result != null) {
                    String resultStr = result.getResult();
                    int resultStatus = result.getResultStatus();
                    WSLog.i("elreVanSdk", "resultStr:" + resultStr + "\n" + "ResultStatus:" + resultStatus);
                    // Status 0 reports SUCCESS, -1 PayFail and -2 PayCannle. Any other status, or
                    // a null result, sends no pay callback.
                    switch (resultStatus) {
                        case 0:
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                            break;
                        case -1:
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                            break;
                        case -2:
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                            break;
                        default:
                            break;
                    }
                }

            }
        }, 1, 13);
    }

    @Override
    public void logout(Activity activity) {
        getmCoolcloud(activity).logout(activity);
        // Success is reported right after the library logout call, without waiting for any result
        // from it.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        // Exit also logs out of Coolcloud and reports success at once; no exit dialog is shown.
        getmCoolcloud(activity).logout(activity);
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        GameAssistConfig config = new GameAssistConfig();
        config.setHideGift(true); // 游戏个人信息悬浮窗中礼包功能是否隐藏
        // Called only to make sure mCoolcloud exists, because the next line reads the field
        // directly.
        getmCoolcloud(activity);
        mGameAssistApi = (GameAssistApi) mCoolcloud.getGameAssistApi(activity, config);
        if (mGameAssistApi != null) {
            mGameAssistApi.addOnSwitchingAccountListen(new GameAssistApi.SwitchingAccount() {

                @Override
                public void onSwitchingAccounts() {
                    // An account switch from the floating window goes through the normal login
                    // callback, so the game sees it as a fresh login.
                    doSwitchAccount();
                }
            });
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (mGameAssistApi != null) {
            mGameAssistApi.onResume();
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (mGameAssistApi != null) {
            mGameAssistApi.onPause();
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Every activity result goes to CoolpayApi whatever the request code, and the pay API is
        // created here if it doesn't exist yet.
        getmCoolPad(activity).onPayResult(requestCode, resultCode, data);
    }

    /**
     * The first activity passed in is the one used to create the client. Later calls return the
     * same object even for a different activity.
     */
    private Coolcloud getmCoolcloud(Activity activity) {
        if (mCoolcloud == null) {
            mCoolcloud = Coolcloud.get(activity, ThirdInit.getStrGanmeId(activity));
        }
        return mCoolcloud;
    }

    private CoolpayApi getmCoolPad(Activity activity) {
        if (mCoolPad == null) {
            mCoolPad = CoolpayApi.createCoolpayApi(activity, ThirdInit.getStrGanmeId(activity));
        }
        return mCoolPad;
    }

    private void doSwitchAccount() {
        Bundle b = new Bundle();
        int orientation = 0;
        if (ElrevanSDK.getInitBean().isOrientation()) {
            orientation = 1;
        }
        b.putInt("screenOrientation", orientation);
        b.putString("responseType", "code");
        b.putString("scope", "get_basic_userinfo");
        // Uses loginNew with the stored mActivity. new Handler() binds to the calling thread's
        // looper, whereas login uses the activity's main looper.
        mCoolcloud.loginNew(mActivity, b, new Handler(), new OnResultListener() {
            public void onResult(Bundle b) {
                String code = b.getString("code");

                ThirdInfo thirdInfo = new ThirdInfo();
                thirdInfo.setThirdSession(code);
                ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, elreVanLoginCallBack);
            }

            public void onError(ErrInfo error) {
                // Unlike login's error path, nothing is written to the log here.
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, error.getMessage());
            }

            public void onCancel() {
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
            }
        });
    }

}
