/*
 * Connects the shared BaseSdk contract to the Lenovo game SDK for login, payment and exit, and to
 * the LestoreAD library for video, interstitial, banner and splash ads. onCreate has to run first:
 * it initialises both libraries with the game id, and every later call depends on that. Account
 * and payment results come back through the inherited elreVan*CallBack fields. Each ad method
 * reports to the ElreVanCallBack passed in by the caller. The interstitial, banner and splash
 * objects are kept in fields so that onDestroy can release them when the activity ends.
 */
package com.elrevan.thirdsdk.lenovo;

import android.app.Activity;
import android.os.Message;
import android.view.ViewGroup;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.lestore.ad.sdk.Banner;
import com.lestore.ad.sdk.Interstitial;
import com.lestore.ad.sdk.LestoreAD;
import com.lestore.ad.sdk.Splash;
import com.lestore.ad.sdk.VideoActivity;
import com.lestore.ad.sdk.listener.BannerListener;
import com.lestore.ad.sdk.listener.InterstitialListener;
import com.lestore.ad.sdk.listener.SplashListener;
import com.lestore.ad.sdk.listener.VideoAdvertListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class LenovoAloneSDK extends BaseSdk {
    /**
     * Holds the most recent interstitial created by AdIntersititialShow, or null if none was made;
     * onDestroy releases it.
     */
    Interstitial institial;
    /**
     * Holds the banner currently attached to a container; AdBannerShow destroys it before making a
     * new one, and onDestroy destroys it.
     */
    Banner banner;
    private Splash splashAD; //开屏

    @Override
    public void login(final Activity activity) {
        // Auto-login has no UI of its own here. The outcome arrives asynchronously in onFinished,
        // and the login callback is answered only from inside that listener.
        LenovoGameApi.doAutoLogin(activity, new IAuthResult()   {
            @Override
            public void onFinished(boolean isSuccess, String arg1) {
                final Message msg = new Message();
                msg.what = MSG_LOGIN_AUTO_ONEKEY;
                msg.obj = arg1;
                if (isSuccess) {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setThirdSession(arg1);
                    // On success the SDK's string is passed on as the third-party session. The
                    // login callback is then completed by ThirdSdk.thirdLoginRequest, not here; a
                    // failure reports LoginFail directly.
                    ThirdSdk.thirdLoginRequest(activity,thirdInfo, elreVanLoginCallBack);
                } else
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }
        });
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset order) {
        // super.pay runs before the Lenovo request is built, so any base-class handling of the
        // order happens first.
        super.pay(activity,order);
        GamePayRequest request = new GamePayRequest();
        request.addParam("notifyurl", "");
        request.addParam("appid",ThirdInit.getStrGanmeId(activity));// required
        request.addParam("waresid",order.getProductCode());// required
        request.addParam("exorderno",order.getOrderId());// required//订单号要唯一的
        // The price is concatenated into text and parsed back as an int. If that text is not a
        // plain whole number, for example "9.9", Integer.valueOf throws NumberFormatException and
        // doPay is never reached.
        request.addParam("price", Integer.valueOf(""+order.getPayPrice()).intValue());// required
        request.addParam("cpprivateinfo", "123456");

        // The request is signed with the public key from ThirdInit, and the result arrives
        // asynchronously in onPayResult.
        LenovoGameApi.doPay(activity,ThirdInit.getPublicKey(activity), request, new IPayResult(){
            @Override
            public void onPayResult(int resultCode, String orderid, String signMsg) {
                // Only 1001 counts as success and only 1003 as a user cancel. Any other code, such
                // as 1002, falls through to PayFail with an empty message.
                if(1001 == resultCode){
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                }else if(1003 == resultCode){
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                }else
                {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail,"");
                }
            }
        });

    }

    @Override
    public void logout(Activity activity) {
        // Nothing is called on the Lenovo side; logout just reports success at once.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS,"注销成功");
    }

    @Override
    public void exit(Activity activity) {
        // The quit dialog's result decides the exit callback. isSuccess true reports SUCCESS and
        // false reports ExitCannle, so the caller should close the game only on SUCCESS.
        LenovoGameApi.doQuit(activity, new IAuthResult()   {
            @Override
            public void onFinished(boolean isSuccess, String arg1) {
                if(isSuccess)
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
                else
                    WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        // Game SDK init uses the game id from ThirdInit. The ad library is initialised right
        // after, and per its own comment it reads its ids from the manifest.
        LenovoGameApi.doInit(activity,ThirdInit.getStrGanmeId(activity)); //初始化
        LestoreAD.init(activity);// appid和 key去清单里面读
    }

    /**
     * Only written into the Message built in login's result handler.
     */
    private static final int MSG_LOGIN_AUTO_ONEKEY = 0x02;//这个是登陆
    @Override
    public void onDestroy(Activity activity) {
        // Each ad object is null-checked because any of the show methods may never have been
        // called during this activity's life.
        super.onDestroy(activity);
        if (institial!=null)
            institial.destroyIntersititial();
        if (splashAD!=null){
            splashAD.destroy();
        }
        if(banner!=null)
            banner.DestroyBanner();
    }


    @Override
    public void AdVideoShow(final Activity activity, String cpPositionId, final ElreVanCallBack callBack) {
        super.AdVideoShow(activity,cpPositionId,callBack);
        // This video object is kept only as a local and not in a field, so onDestroy has nothing
        // to release for it. The same callBack can be invoked more than once for one ad, once per
        // event reported.
        VideoActivity videoActivity = new VideoActivity(activity, cpPositionId, new VideoAdvertListener(){
            @Override
            public void onVideoShowSuccess() {
                WSLog.i("elreVanSdk", "Demo 视频展示成功");
                WSCallBackUtil.callBack(callBack, ResultCode.SUCCESS);
            }
            @Override
            public void onVideoRequestSuccess() {
                WSLog.i("elreVanSdk", "Demo 视频请求成功");
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetSuccess);
            }
            @Override
            public void onVideoRequestFailed(String msg) {
                WSLog.i("elreVanSdk", "Demo 视频请求失败：" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetFail);
            }
            @Override
            public void onVideoDismiss() {
                WSLog.i("elreVanSdk", "Demo 视频关闭成功");
                WSCallBackUtil.callBack(callBack, ResultCode.AdCloseSuccess);
            }
        });
    }

    @Override
    public void AdIntersititialShow(final Activity activity, final String cpPositionId, final ElreVanCallBack callBack) {
        super.AdIntersititialShow(activity,cpPositionId,callBack);
        //        Interstitial
        institial = new Interstitial(activity, cpPositionId, new InterstitialListener() {
            @Override
            public void onInterstitialShowSuccess(String msg) {
                WSLog.i("elreVanSdk", "插屏展示成功" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.SUCCESS);
            }
            @Override
            public void onInterstitialRequestFailed(String msg) {
                WSLog.i("elreVanSdk", "插屏请求失败" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetFail);
            }
            @Override
            public void onInterstitialDismiss() {
                WSLog.i("elreVanSdk", "插屏关闭成功");
                WSCallBackUtil.callBack(callBack, ResultCode.AdCloseSuccess);
            }
        });
    }

    @Override
    public void AdBannerShow(final Activity activity, String cpPositionId, ViewGroup view, final ElreVanCallBack callBack) {
        super.AdBannerShow(activity,cpPositionId,view,callBack);
        // An earlier banner is destroyed and the container emptied before a new one is built. This
        // keeps two banners out of the same ViewGroup and leaves the field holding only the live
        // one.
        if(banner != null){
            banner.DestroyBanner();
            view.removeAllViews();
            banner  = null;
        }
        // Banner
        banner = new Banner(activity,view,cpPositionId, new BannerListener() {
            @Override
            public void onBannerShowSuccess(String msg) {
                WSLog.i("elreVanSdk", "Banner展示成功" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.SUCCESS);
            }

            @Override
            public void onBannerRequestSuccess() {
                WSLog.i("elreVanSdk", "Banner请求成功");
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetSuccess);
            }

            @Override
            public void onBannerRequestFailed(String msg) {
                WSLog.i("elreVanSdk", "Banner请求失败" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetFail);
            }
        });
        // Per the inline note, 30 is the interval in seconds before the next banner is shown.
        banner.setDisplayNextTime(30);//*距离展示banner时间间隔30秒

    }

    @Override
    public void AdSplashShow(final Activity activity, String cpPositionId, ViewGroup view, final ElreVanCallBack callBack) {
        super.AdSplashShow(activity,cpPositionId,view,callBack);
        //开屏
        splashAD = new Splash(activity, view,cpPositionId, new SplashListener() {
            @Override
            public void onSplashShowSuccess() {
                WSCallBackUtil.callBack(callBack, ResultCode.SUCCESS);
            }

            @Override
            public void onSplashRequestFailed(String msg) {
                WSLog.i("elreVanSdk", "开屏请求失败" + msg);
                WSCallBackUtil.callBack(callBack, ResultCode.AdGetFail);
            }

            @Override
            public void onSplashDismiss() {
                WSLog.i("elreVanSdk", "开屏关闭");
                WSCallBackUtil.callBack(callBack, ResultCode.AdCloseSuccess);
            }
            @Override
            public void onSplashClick() {
                WSLog.i("elreVanSdk", "开屏点击");
                WSCallBackUtil.callBack(callBack, ResultCode.AdClick);
            }

        });
    }


}
