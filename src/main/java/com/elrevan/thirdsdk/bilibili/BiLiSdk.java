/*
 * Bridges the elrevan BaseSdk calls to BSGameSdk. onCreate initializes the channel SDK and stores
 * its singleton in gameSdk, which every later call uses. A successful login stores uid, userName
 * and access_token in static fields, forwards them to ThirdSdk.thirdLoginRequest and starts
 * DataCollect with the same uid. submitRoleData stores the role bean that pay reads, and a flag
 * set at login makes the first pay after each login call notifyZone once. Channel results become
 * ResultCode values on the elrevan callbacks, and the lifecycle hooks report online, offline and
 * destroy to DataCollect.
 */
package com.elrevan.thirdsdk.bilibili;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.data.sdk.domain.model.DataParamsModel;
import com.bsgamesdk.android.BSGameSdk;
import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;
import com.bsgamesdk.android.dc.DataCollect;
import com.bsgamesdk.android.dc.ExitCallbackListener;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * Adapter that routes the base SDK's login, pay, role-data, logout, exit and lifecycle calls to
 * BSGameSdk and DataCollect. Results go back through the elrevan callbacks.
 */
public class BiLiSdk extends BaseSdk {

	/**
	 * Static, so the values from the latest successful login are shared by every instance; pay
	 * parses uid as an integer.
	 */
	public static String uid,userName,access_token;

	/**
	 * Assigned only in onCreate, so onCreate must run before login, pay, logout or exit.
	 */
	BSGameSdk gameSdk;

	/**
	 * Holds the last role bean whose doType is not 2; pay reads its role id and game name.
	 */
	ThirdInitBean thirdInitBean;

	/**
	 * Set true on each login success and cleared by the first pay that follows, so notifyZone runs
	 * at most once per login.
	 */
	boolean submitRoleData = false;

	@Override
	public void login(final Activity activity) {

		gameSdk.login(new CallbackListener(){

			@Override
			public void onSuccess(Bundle bundle) {
				// Only uid, username and access_token are kept; they feed both the elrevan login
				// request and DataCollect.
				uid = bundle.getString("uid");
				userName = bundle.getString("username");
				access_token = bundle.getString("access_token");
				bundle.getString("expire_times");
				bundle.getString("refresh_token");
				bundle.getString("nickname");

				submitRoleData = true;

				// The elrevan login request is posted to the UI thread, while data collection starts
				// at once on the callback's own thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ThirdInfo info = new ThirdInfo();
						info.setUserId(uid);
						info.setThirdSession(access_token);
						info.setUserName(userName);

						ThirdSdk.thirdLoginRequest(activity, info, elreVanLoginCallBack);
					}
				});

				// DataCollect uses the same channel, game and package ids passed to
				// BSGameSdk.initialize, plus the logged-in uid; its exit listener is empty.
				DataParamsModel dataParamsModel = new DataParamsModel();
				dataParamsModel.setMerchant_id(ThirdInit.getStrChannelId(activity));
				dataParamsModel.setApp_id(ThirdInit.getStrGanmeId(activity));
				dataParamsModel.setServer_id(ThirdInit.getStrPackageId(activity));
				dataParamsModel.setUid(uid);

				DataCollect.getInstance().dCInit(activity, dataParamsModel, ThirdInit.getPublicKey(activity), new ExitCallbackListener() {
					@Override
					public void onExit() {
					}
				});

			}

			@Override
			public void onFailed(BSGameSdkError e) {
				// Both onFailed and onError report LoginFail without passing on the channel error.
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
			}

			@Override
			public void onError(BSGameSdkError e) {
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
			}
		});

	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
		super.pay(activity, wsThirdPayRequset);

		// This reads thirdInitBean, which is set only by a submitRoleData call whose doType is not
		// 2. If no such call has happened, the payment is reported as PayFail.
		if (thirdInitBean == null) {
			WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
			return;
		}
		if (submitRoleData) {
			submitRoleData = false;
			// notifyZone takes the passback and product code from the request and the role id and
			// game name from the stored bean.
			gameSdk.notifyZone(wsThirdPayRequset.getPassback(), wsThirdPayRequset.getProductCode(), thirdInitBean.getGameRoleId(), thirdInitBean.getGameName());
		}

		// A null or empty notify URL is sent as an empty string.
		String url = "";
		if (!TextUtils.isEmpty(wsThirdPayRequset.getNotifyUrl())) url = wsThirdPayRequset.getNotifyUrl();
		// uid, the price (through its string form) and charge_num go through Integer.valueOf, so
		// each must be a decimal integer or a NumberFormatException is thrown before the channel
		// is called. The order id fills two argument slots.
		gameSdk.pay(Integer.valueOf(uid), userName, thirdInitBean.getGameName(),
				wsThirdPayRequset.getPassback(), Integer.valueOf("" + wsThirdPayRequset.getPayPrice()),
				Integer.valueOf(wsThirdPayRequset.getCharge_num()), wsThirdPayRequset.getOrderId(),
				wsThirdPayRequset.getProductName(), wsThirdPayRequset.getProductDescription(),
				wsThirdPayRequset.getOrderId(), url, wsThirdPayRequset.getThirdSign(), new OrderCallbackListener() {
					@Override
					public void onSuccess(String params, String extern) {

						WSLog.i("elreVanSdk", params);

						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
					}

					@Override
					public void onFailed(String params, BSGameSdkError e) {
						WSLog.i("elreVanSdk", params);
						WSLog.i("elreVanSdk", "errorCode:" + e.getErrorCode()+"\n" + "errorMsg:" + e.getErrorMessage());

						// Error code 1000 becomes PayCannle; any other failure code becomes
						// PayFail.
						if (e.getErrorCode() == 1000) {
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
						} else {
							WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
						}

					}

					@Override
					public void onError(String params, BSGameSdkError e) {
						WSLog.i("elreVanSdk", "errorCode:" + e.getErrorCode()+"\n" + "errorMsg:" + e.getErrorMessage());
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					}
				});

	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
		super.submitRoleData(activity, thirdInitBean);
		// doType 2 only calls createRole and leaves the stored bean unchanged; every other doType
		// replaces it.
		if (thirdInitBean.getDoType() == 2) {
			gameSdk.createRole(thirdInitBean.getGameName(), thirdInitBean.getGameRoleId());
		}else this.thirdInitBean = thirdInitBean;
	}

	@Override
	public void logout(final Activity activity) {
		gameSdk.logout(new CallbackListener() {
			@Override
			public void onSuccess(Bundle bundle) {
				WSLog.i("elreVanSdk", "onSuccess");
				// Data collection is stopped before logout success is reported.
				DataCollect.getInstance().stop(activity);

				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
			}

			@Override
			public void onFailed(BSGameSdkError e) {
				WSLog.i("elreVanSdk", "onFailed\nErrorCode : " + e.getErrorCode() + "\nErrorMessage : " + e.getErrorMessage());

				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
			}

			@Override
			public void onError(BSGameSdkError e) {
				WSLog.i("elreVanSdk", "onError\nErrorCode : " + e.getErrorCode() + "\nErrorMessage : " + e.getErrorMessage());

				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
			}
		});
	}

	@Override
	public void exit(final Activity activity) {
		// The fully qualified name picks the callbacklistener ExitCallbackListener instead of the
		// DataCollect one imported above.
		gameSdk.exit(new com.bsgamesdk.android.callbacklistener.ExitCallbackListener() {
			@Override
			public void onExit() {
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		// Both init callbacks are empty, so no init result reaches the elrevan callbacks.
		BSGameSdk.initialize(true, activity, ThirdInit.getStrChannelId(activity), ThirdInit.getStrGanmeId(activity), ThirdInit.getStrPackageId(activity), ThirdInit.getPublicKey(activity), new InitCallbackListener() {
			@Override
			public void onSuccess() {
				/**
				 * 初始化成功回调
				 */


			}

			@Override
			public void onFailed() {
				/**
				 * 初始化失败回调
				 */

			}
		}, new com.bsgamesdk.android.callbacklistener.ExitCallbackListener(){

			@Override
			public void onExit() {
			}
		});

		gameSdk = BSGameSdk.getInstance();

		gameSdk.setAccountListener(new AccountCallBackListener() {
			@Override
			public void onAccountInvalid() {
				// An invalidated channel account is reported on the logout callback as
				// LogoutSwitch.
				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
			}
		});
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		/** 调用游戏生命周期的onStop函数。*/
		DataCollect.getInstance().appOffline(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		/** 调用游戏生命周期的onResume函数。*/
		DataCollect.getInstance().appOnline(activity);
	}


	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		/** 调用游戏生命周期的onDestroy函数。*/
		DataCollect.getInstance().appDestroy(activity);
	}
}
