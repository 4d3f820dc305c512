/*
 * Adapts MofangSDK to the BaseSdk callbacks. The SDK singleton is initialized once at application
 * start with the game id and public key read through ThirdInit, and onCreate does nothing, so
 * login and pay rely on that earlier setup. Payment completion codes are translated into
 * ResultCode values on elreVanPayCallBack. Logout and exit make no SDK call and report their
 * results immediately.
 */
package com.elrevan.thirdsdk.mofang;

import android.app.Activity;
import android.app.Application;

import com.mofang.sdk.game.MofangSDK;
import com.mofang.sdk.game.logic.LoginCallback;
import com.mofang.sdk.game.logic.PayCallback;
import com.mofang.sdk.game.logic.bean.PayParam;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * Adapter for MofangSDK; unlike Migu, login goes through ThirdSdk.thirdLoginRequest, which
 * delivers the final result to elreVanLoginCallBack.
 */
public class MoFangSdk extends BaseSdk {

	@Override
	public void initApplication(Application wsApplication) {
		super.initApplication(wsApplication);
		//魔方游戏SDK初始化
		MofangSDK.ins().init(wsApplication, ThirdInit.getStrGanmeId(wsApplication),  
				 ThirdInit.getPublicKey(wsApplication),false);
	}
	
	@Override
	public void onCreate(Activity activity) {
	}
	
	@Override
	public void login(final Activity activity) {
		MofangSDK.ins().login(activity, false, new LoginCallback() {
			@Override
			public void onLogin(String cp_uid, String sname, long uid, String session) {
				// Only uid and session are forwarded; cp_uid and sname are ignored. The long uid
				// becomes its decimal text, so 12345 is stored as "12345".
				ThirdInfo mThirdInfo = new ThirdInfo();
				mThirdInfo.setUserId(String.valueOf(uid));
				mThirdInfo.setThirdSession(session);
				ThirdSdk.thirdLoginRequest(activity, mThirdInfo, elreVanLoginCallBack);
				WSLog.i("elreVanSdk", "用户的uid-->" + uid);
			}

			@Override
			public void onCancle() {
				// A cancelled login ends here with LoginCannle, and no server request is made.
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
			}
		});
	}
	
	@Override
	public void pay(Activity context, WSThirdPayRequset elreVanPayRequest) {
		super.pay(context, elreVanPayRequest);
		PayParam payParam = new PayParam();
		// The price is turned into text and parsed back as an int, so its text must be a whole
		// number in int range: a price of 600 gives amount 600, while text such as "6.5" throws
		// NumberFormatException before the SDK is called.
		payParam.amount = Integer.valueOf(String.valueOf(elreVanPayRequest.getPayPrice()));
		payParam.commodity = elreVanPayRequest.getProductName();
		payParam.callbackUrl = elreVanPayRequest.getNotifyUrl();
		MofangSDK.ins().pay(context, payParam, new PayCallback() {
			@Override
			public void onComplete(int code, String tradeNo) {
				// 10000 means success, 10001 means cancelled, and 10002 to 10006 mean failure. Any
				// other code only logs, so elreVanPayCallBack gets no result.
				switch (code) {
					case 10000:
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
						break;
					case 10001:
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
						break;
					case 10002:
					case 10003:
					case 10004:
					case 10005:
					case 10006:
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
						break;
					default:
						break;
				}
				// Logged for every code, including the ones the switch ignores, after any callback
				// has already fired.
				WSLog.i("elreVanSdk", "魔方支付code-->" + code +" tradeno-->" + tradeNo);
			}

		});
	}
	
	@Override
	public void logout(Activity activity) {
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
	}
	
	@Override
	public void exit(Activity activity) {
		// Exit is reported at once with ExitSuccess100, without showing any SDK dialog.
		WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
	}
	
}
