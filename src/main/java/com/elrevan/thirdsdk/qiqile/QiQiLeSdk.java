/*
 * Connects the FFSDK game SDK to the Elrevan callbacks inherited from BaseSdk. onCreate registers
 * the game and, only when that succeeds, installs a switch-account listener. login opens the FFSDK
 * login view and passes a successful user id to ThirdSdk.thirdLoginRequest. pay opens the FFSDK
 * pay view, and exit waits for FFSDK's quit event before reporting.
 */
package com.elrevan.thirdsdk.qiqile;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ff.gamesdk.FFSDK;
import com.ff.gamesdk.callback.FFCallback;
import com.ff.gamesdk.callback.FFInitCallback;
import com.ff.gamesdk.callback.FFLoginCallback;
import com.ff.gamesdk.callback.FFPayCallback;
import com.ff.gamesdk.callback.FFQuitCallback;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.Map;

/**
 * Adapter that maps the FFSDK login, pay, exit and init callbacks onto the Elrevan callbacks.
 */
public class QiQiLeSdk extends BaseSdk{
	@Override
	public void login(final Activity activity) {
		FFSDK.ff_loginView(activity, new FFLoginCallback() {

			@Override
			public void callback(int statusCode, String msg, Map data) {
				// Status 0 means success, -100 is reported as a login cancel, and any other status
				// becomes ERROR carrying FFSDK's message.
				if (statusCode == 0) {
					// The Elrevan login callback is not fired here: thirdLoginRequest receives it
					// and completes the login with the userid.
					String userId =  data.get("userid").toString();
					ThirdInfo thirdInfo = new ThirdInfo();
					thirdInfo.setUserId(userId);
					ThirdSdk.thirdLoginRequest(activity,thirdInfo,elreVanLoginCallBack);
					WSLog.i("elreVanSdk", "code="+statusCode+"  userid="+userId);
				}else if(statusCode == -100){
					WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
				}else {
					WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR,msg);
				}
			}
		});
	}

	@Override
	public void pay(final Activity activity, WSThirdPayRequset wsThirdPayRequset) {
		super.pay(activity,wsThirdPayRequset);
		// Passes the order id, product name and price as a string, for example 6 becomes "6". The
		// fifth argument is always an empty string.
		FFSDK.ff_payView(activity, wsThirdPayRequset.getOrderId(), wsThirdPayRequset.getProductName(), wsThirdPayRequset.getPayPrice()+"","",new FFPayCallback() {
			@Override
			public void onPayStart(Activity activity, String oJsonStr) {}
			
			@Override
			public void onPaySuccess(Context activity,String code, String msg, String pJsonStr) {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);

			}
			
			@Override
			public void onPayFailed(Context activity,String code, String msg, String pJsonStr) {
				// Only the string code "-1" is treated as a cancel. Every other failure code maps
				// to ERROR with FFSDK's message.
				if("-1".equals(code)){
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
				}else{
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR,msg);
				}
				WSLog.i("onPayFailed","code="+code+"  msg="+msg+"  pJsonStr="+pJsonStr);
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		// Reports logout success immediately without calling FFSDK.
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
	}

	@Override
	public void exit(final Activity activity) {
		FFSDK.ff_outView(activity, new FFQuitCallback() {
			
			@Override
			public void onQuit() {
				// The exit callback is only fired from onQuit, so nothing is reported until FFSDK
				// signals the quit.
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);				
			}
		});
	}

	@Override
	public void onCreate(final Activity activity) {
		// Defaults to landscape. isOrientation() being true switches the value to portrait.
		String orientation ="landscape";
		if (ElrevanSDK.getInitBean().isOrientation()) {
			orientation ="portrait";
		}
		FFSDK.ff_registerGame(activity, ThirdInit.getStrGanmeId(activity), orientation, new FFInitCallback() {
			
			@Override
			public void onSuccess() {
				
				// The listener is only set after registration succeeds. Only status 0 is
				// forwarded, as LogoutSwitch; other statuses are ignored.
				FFSDK.ff_setSwitchAccountCallback(new FFCallback() {

					@Override
					public void callback(int statusCode, String msg, Map data) {
						if(statusCode == 0){
							WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
						}
					}
				});
				WSLog.i("elreVanSdk","初始化成功");
			}

			@Override
			public void onFailed() {
				// Init failure only shows a toast; no Elrevan callback is invoked.
				Toast.makeText(activity, "初始化失败", Toast.LENGTH_LONG).show();
				
			}
		});
		
	}

}
