/*
 * Connects the BaseSdk login, pay, logout, exit and lifecycle hooks to the channel's online
 * GamePlatform and GamePayManager, and turns each channel callback into a ResultCode on the
 * matching elreVan callback. onCreate has to run first, because it initialises GamePlatform with
 * the game id from ThirdInit. A successful login stores playerId and userId in fields, and
 * getOrder copies them into every GameOrder, so a pay before any successful login sends null ids.
 * Login success is not reported directly: it is passed to ThirdSdk.thirdLoginRequest with the
 * player id and token.
 */
package com.elrevan.thirdsdk.jinli;

import android.app.Activity;
import android.content.Intent;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GameOrder;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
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
import com.elrevan.utils.WSLog;

/**
 * 金立渠道联网sdk
 */

public class JinLiOnlineSdk extends BaseSdk {
	/**
	 * Written only in the login onSuccess and read in getOrder; null until the first successful
	 * login, and overwritten by each later one.
	 */
	String playerId,userId;
	

	@Override
	public void login(final Activity activity) {
		GamePlatform.loginAccount(activity, true, new GamePlatform.LoginListener() {

			@Override
			public void onCancel() {
				WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
				WSLog.i("elreVanSdk", "onCancel");
			}

			@Override
			public void onError(Object obj) {
				WSLog.i("elreVanSdk", "onError>>" + obj.toString());
				WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginFail);
				
			}

			@Override
			public void onSuccess(AccountInfo mAccountInfo) {
				WSLog.i("elreVanSdk", "onError>>" + mAccountInfo.toString());
				playerId = mAccountInfo.mPlayerId;
				String mToken = mAccountInfo.mToken;
				userId = mAccountInfo.mUserId;
				
				ThirdInfo mthinInfo=new ThirdInfo();
				// The player id, not the user id, goes to the server as ThirdInfo's user id;
				// userId is kept only for orders.
				mthinInfo.setUserId(playerId);
				mthinInfo.setThirdSession(mToken);
				// On success this listener calls back nothing itself; the server login request
				// reports to elreVanLoginCallBack.
				ThirdSdk.thirdLoginRequest(activity, mthinInfo, elreVanLoginCallBack);
			}
		});
	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset wsPayRequset) {
		super.pay(activity, wsPayRequset);
		WSLog.i("elreVanSdk", "onPayFail》》》"+wsPayRequset.getOrderId()); 
		// Returns at once; the outcome arrives later through the GamePayCallBack that getOrder
		// attaches to the order.
		GamePayManager.getInstance().pay(activity, getOrder(wsPayRequset), ThirdInit.getPublicKey(activity));
	}

	@Override
	public void logout(Activity activity) {
		// Logout never calls into GamePlatform, reports SUCCESS at once, and leaves playerId and
		// userId as they were.
		WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
	}

	@Override
	public void exit(Activity activity) {
		// A quit maps to SUCCESS and a cancel maps to ExitCannle on the same exit callback.
		GamePlatform.quitGame(activity, new QuitGameCallback() {
			
			@Override
			public void onQuit() {
				WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.SUCCESS);
			}

			@Override
			public void onCancel() {
				WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.ExitCannle);
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		// The floating box is anchored to the top right.
		GamePlatform.init(activity, ThirdInit.getStrGanmeId(activity), GnEFloatingBoxPositionModel.RIGHT_TOP);
	}
	
	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity,requestCode, resultCode, data);
		// Every activity result reaches GamePlatform after BaseSdk has handled it.
		GamePlatform.onActivityResult(activity,requestCode, resultCode, data);
	}

	
	/**
	 * Builds a fresh order per payment from the request; the fee string is the toString() of
	 * MoneyUtil.convertCent2Yuan applied to the request's price.
	 */
	public GameOrder getOrder(WSThirdPayRequset wsPayRequset){
		GameOrder mGameOrder=new GameOrder();
        mGameOrder.setOutOrderNo(wsPayRequset.getOrderId());
        mGameOrder.setSubject(wsPayRequset.getProductName());
        mGameOrder.setTotalFee(MoneyUtil.convertCent2Yuan(wsPayRequset.getPayPrice()).toString());
        // The submit time comes from GameOrder.getSubmitTimeExample(), not from the request.
        mGameOrder.setSubmitTime(GameOrder.getSubmitTimeExample());
        // Pay results reach elreVanPayCallBack only through this order callback, and
        // onCreateOrderSuccess reports nothing.
        mGameOrder.setGamePayCallback(new GamePayCallBack() {

			@Override
			public void onPaySuccess() {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
				WSLog.i("elreVanSdk", "onPaySuccess");
			}

			@Override
			public void onPayFail(Exception paramException) {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
				WSLog.i("elreVanSdk", "onPayFail》》》"+paramException.toString()); 
			}

			@Override
			public void onCreateOrderSuccess(String paramString) {
				
			}
		});
        // Both ids come from the last login and are null if no login has succeeded yet.
        mGameOrder.setUserId(userId);
        mGameOrder.setPlayerId(playerId);
        return mGameOrder;
	}

}
