/*
 * Connects BaseSdk to the channel's offline GamePlatform and GamePlayByTradeData, turning each
 * channel callback into a ResultCode on the matching elreVan callback. onCreate delegates to
 * initSDK, which must run before login or pay. The class holds no fields: each pay builds its own
 * OrderInfo, and a login success goes to ThirdSdk.thirdLoginRequest with the user id and token
 * instead of being reported here.
 */
package com.elrevan.thirdsdk.jinli;

import android.app.Activity;

import com.gionee.game.offlinesdk.floatwindow.AppInfo;
import com.gionee.game.offlinesdk.floatwindow.GamePlatform;
import com.gionee.game.offlinesdk.floatwindow.common.AccountInfo;
import com.gionee.game.offlinesdk.floatwindow.pay.GamePlayByTradeData;
import com.gionee.game.offlinesdk.floatwindow.pay.OrderInfo;
import com.gionee.game.offlinesdk.floatwindow.pay.PayGameCallback;
import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

/**
 * 金立渠道单机sdk
 */

public class JinLiSdk extends BaseSdk {

	@Override
	public void login(final Activity activity) {
		GamePlatform.loginAccount(activity, new GamePlatform.LoginListener() {

			@Override
			public void onCancel(Object obj) {

				WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
			}

			@Override
			public void onError(Object obj) {

				// The error object is ignored, and the same fixed message is always reported with
				// ERROR.
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR,"登录失败");
			}

			@Override
			public void onSuccess(AccountInfo mAccountInfo) {
				String mPlayerId = mAccountInfo.mPlayerId;
				String mToken = mAccountInfo.mToken;
				String mUserId = mAccountInfo.mUserId;
				ThirdInfo mthinInfo=new ThirdInfo();
				// Here the channel's user id goes to the server as ThirdInfo's user id; the player
				// id is read but not sent.
				mthinInfo.setUserId(mUserId);
				mthinInfo.setThirdSession(mToken);
				ThirdSdk.thirdLoginRequest(activity, mthinInfo, elreVanLoginCallBack);
			}
		});
	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset wsPayRequset) {
		super.pay(activity, wsPayRequset);
		OrderInfo orderInfo=new OrderInfo();
		orderInfo.setCpOrderNum(wsPayRequset.getOrderId());
		orderInfo.setProductName(wsPayRequset.getProductName());
		orderInfo.setPayMethod(0);
		// The fee is the toString() of MoneyUtil.convertCent2Yuan applied to the request's price,
		// as in the online order.
		orderInfo.setTotalFee(MoneyUtil.convertCent2Yuan(wsPayRequset.getPayPrice()).toString());
		GamePlayByTradeData.getInstance().pay(activity, orderInfo, new PayGameCallback() {
			
			@Override
			public void onSuccess() {
				WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS);
			}
			
			@Override
			public void onFail(String statusCode, String msg) {
				
				// Only status "6001" counts as a user cancel and maps to PayCannle; any other
				// status, null included, maps to PayFail, and msg is ignored.
				if("6001".equals(statusCode)){
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle);
				}else {
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayFail);
				}
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
	}

	@Override
	public void exit(Activity activity) {
		GamePlatform.quitGame(activity, new QuitGameCallback() {
			
			@Override
			public void onQuit() {
				WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.SUCCESS);
			}
			
			// A cancel sends nothing to elreVanExitCallBack; only onQuit fires it.
			@Override
			public void onCancel() {
				
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		initSDK(activity);
	}

	private void initSDK(final Activity activity) {
		AppInfo mAppInfo = new AppInfo();
		// The ThirdInit game id is passed as the API key and the ThirdInit public key as the
		// private key, and the floating box goes to the top left.
		mAppInfo.setApiKey(ThirdInit.getStrGanmeId(activity));
		mAppInfo.setPrivateKey(ThirdInit.getPublicKey(activity));
		GamePlatform.init(activity, mAppInfo, GnEFloatingBoxPositionModel.LEFT_TOP);
	}
}
