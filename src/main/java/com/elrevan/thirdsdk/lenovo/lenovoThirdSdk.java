/*
 * Connects the shared BaseSdk contract to the Lenovo game SDK for auto-login, payment, logout and
 * exit, with no ad support. onCreate must run first so the game SDK is initialised with the game
 * id. Each asynchronous SDK result is turned into a ResultCode on the matching inherited
 * elreVan*CallBack.
 */
package com.elrevan.thirdsdk.lenovo;

import android.app.Activity;
import android.os.Message;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

public class lenovoThirdSdk extends BaseSdk {
    @Override
    public void login(final Activity activity) {
        // The login result arrives asynchronously. On success the returned string becomes the
        // session sent through ThirdSdk.thirdLoginRequest; on failure LoginFail is reported
        // directly.
        LenovoGameApi.doAutoLogin(activity, new IAuthResult() {
            @Override
            public void onFinished(boolean isSuccess, String arg1) {
                final Message msg = new Message();
                msg.what = MSG_LOGIN_AUTO_ONEKEY;
                msg.obj = arg1;
                if (isSuccess) {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setThirdSession(arg1);
                    ThirdSdk.thirdLoginRequest(activity,thirdInfo, elreVanLoginCallBack);
                } else
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
            }
        });
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset order) {
        super.pay(activity,order);
        GamePayRequest request = new GamePayRequest();
        request.addParam("notifyurl", "");
        request.addParam("appid",ThirdInit.getStrGanmeId(activity));// required
        request.addParam("waresid",order.getProductCode());// required
        request.addParam("exorderno",order.getOrderId());// required
        // The price goes through its text form and is parsed as an int. A value like "9.9" makes
        // Integer.valueOf throw before doPay is called.
        request.addParam("price", Integer.valueOf(""+order.getPayPrice()).intValue());// required
        request.addParam("cpprivateinfo", "123456");

        // Result mapping: 1001 gives SUCCESS, 1003 gives PayCannle, and every other code gives
        // PayFail with an empty message.
        LenovoGameApi.doPay(activity,ThirdInit.getPublicKey(activity), request, new IPayResult(){
            @Override
            public void onPayResult(int resultCode, String orderid, String signMsg) {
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
        // Only the logout callback is answered; no SDK call is made.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS,"注销成功");
    }

    @Override
    public void exit(Activity activity) {
        // The quit result drives the exit callback: SUCCESS when isSuccess is true, otherwise
        // ExitCannle.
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
        // Only the game SDK is initialised here, since this class has no ad methods.
        LenovoGameApi.doInit(activity,ThirdInit.getStrGanmeId(activity)); //初始化
    }

    private static final int MSG_LOGIN_AUTO_ONEKEY = 0x02;//这个是登陆
}
