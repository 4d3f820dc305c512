/*
 * Connects the shared BaseSdk callbacks to the cn.cmgame GameInterface library. The native library
 * is loaded at application start and GameInterface is initialized when the activity is created.
 * Billing and exit requests are handed to GameInterface, and its asynchronous callbacks are mapped
 * onto ResultCode values sent through the inherited elreVan callbacks. Login does nothing here,
 * and logout reports success without calling the library.
 */
package com.elrevan.thirdsdk.migu;

import android.app.Activity;
import android.app.Application;

import cn.cmgame.billing.api.GameInterface;

import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class MiguSdk extends BaseSdk {
	
	@Override
	public void initApplication(Application wsApplication) {
		super.initApplication(wsApplication);
		// System.loadLibrary throws UnsatisfiedLinkError if this native library is not packaged
		// with the app, which stops application setup at this point.
		System.loadLibrary("mg20pbase");
	}
	
	@Override
	public void pay(final Activity context, final WSThirdPayRequset elreVanPayRequest) {
		super.pay(context, elreVanPayRequest);
		// Each result is reported once through elreVanPayCallBack; codes other than 1, 2 and 3 fall
		// to the default branch and count as a failure.
		GameInterface.doBilling(context, 2, elreVanPayRequest.getProductCode(),elreVanPayRequest.getOrderId(), 0, new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String s, Object o) {
						ElreVanResult payResult = new ElreVanResult();
						// 1 = success, 2 = failure, 3 = cancelled
						switch (resultCode) {
						case 1:
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
							break;
						case 2:
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, s);
							break;
						case 3:
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle, s);
							break;
						default:
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, s);
							break;
						}
						
					}
				});
	}
	
	@Override
	public void onCreate(Activity activity) {
		// Each onCreate call repeats the library setup through the static helper; no instance
		// state is kept.
		initSDK(activity);
	}
	
	@Override
	public void login(Activity activity) {
	}
	
	@Override
	public void logout(Activity activity) {
		// Success is reported synchronously; GameInterface is not contacted.
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
	}
	
	@Override
	public void exit(Activity activity) {
		// The exit result comes back asynchronously; only the confirm path reports SUCCESS to
		// elreVanExitCallBack.
		GameInterface.exit(activity,new GameInterface.GameExitCallback() {	
			@Override
			public void onConfirmExit() {
				WSLog.i("elreVanSdk", "onConfirmExit");
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
			}
			
			@Override
			public void onCancelExit() {
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
			}
		});
		
	}
	
	/**
	 * Static, so it can run without a MiguSdk instance; onCreate is the only caller shown.
	 */
	public static void initSDK(Activity mContext) {
		WSLog.i("elreVanSdk", "initSDK");
		GameInterface.initializeApp(mContext);
	}
	
}
