/*
 * Connects the online Meizu game SDK to the BaseSdk hooks, running login, payment, logout, exit
 * and role reporting through MzGameCenterPlatform and turning each result into the inherited
 * elreVan callbacks. Two pieces of state link the methods. The static uid saved on a successful
 * login is the user id sent with later payments. The game bar created in onCreate is shown after
 * login and receives the resume, pause and destroy events. So onCreate has to run before login
 * succeeds or those lifecycle hooks fire, and login has to succeed before pay. The payment
 * signature is taken unchanged from the pay request rather than computed on the device.
 */
package com.elrevan.thirdsdk.meizu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameRoleInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.elrevan.init.common.bean.ThirdInitBean;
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
 * 魅族网游SDK
 */
public class MeiZuSdkOnline extends BaseSdk {

	/**
	 * Created per activity in onCreate and null until then, so showGameBar and the lifecycle hooks
	 * depend on onCreate having run.
	 */
	MzGameBarPlatform mzGameBarPlatform;

	@Override
	public void initApplication(Application application) {
		super.initApplication(application);

		// 然后调用初始化
		MzGameCenterPlatform.init(application, ThirdInit.getStrGanmeId(application), ThirdInit.getPublicKey(application));
	}

	/**
	 * Static, so the uid from the most recent successful login is shared by every instance and
	 * stays null until a login succeeds. pay sends it as the buyer's uid.
	 */
	static String uid;

	@Override
	public void login(final Activity activity) {
		MzGameCenterPlatform.login(activity, new MzLoginListener() {

			@Override
			public void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg) {
				// Exceptions from any branch, including showGameBar, are printed and swallowed.
				// For code 0, the login request has already been sent by the time the bar is
				// shown.
				try {
					switch (code) {
					case 0:// 登录成功
						ThirdInfo thirdInfo = new ThirdInfo();
						uid = accountInfo.getUid();
						thirdInfo.setUserId(uid);
						thirdInfo.setUserName(accountInfo.getName());
						thirdInfo.setThirdSession(accountInfo.getSession());
						ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);

						WSLog.i("elreVanSdk", "ThirdInfo uid: " + accountInfo.getUid() + " , ThirdSession = "
								+ accountInfo.getSession());

						// 显示游戏悬浮工具栏
						mzGameBarPlatform.showGameBar();

						break;
					case 2:// 取消登录
						WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
						break;
					default:// 登录失败
						WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
						WSLog.i("elreVanSdk", "登录失败 : " + errorMsg + " , code = " + code);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset payRequest) {
		super.pay(activity, payRequest);

		MzBuyInfo mzBuyInfo = new MzBuyInfo();
		mzBuyInfo.setAppid(ThirdInit.getStrGanmeId(activity));
		mzBuyInfo.setOrderId(payRequest.getOrderId());
		mzBuyInfo.setUserUid(uid);
		mzBuyInfo.setProductId(payRequest.getProductId());
		mzBuyInfo.setProductBody(payRequest.getProductDescription());
		mzBuyInfo.setProductUnit(payRequest.getProductName());
		mzBuyInfo.setBuyCount(1);// 默认买1个
		// With a buy count of 1, the per-unit price and the order amount are the same yuan string
		// converted from the price in cents.
		mzBuyInfo.setPerPrice(MoneyUtil.convertCent2Yuan(payRequest.getPayPrice()).toString());
		mzBuyInfo.setOrderAmount(MoneyUtil.convertCent2Yuan(payRequest.getPayPrice()).toString());
		// The create time is parsed from the passback string, so a passback that is not a whole
		// number throws NumberFormatException before payOnline is reached.
		mzBuyInfo.setCreateTime(Long.valueOf(payRequest.getPassback()));
		mzBuyInfo.setPayType(0);
		// cpUserInfo is sent empty, and the sign is the request's third-party value unchanged.
		mzBuyInfo.setCpUserInfo("");
		mzBuyInfo.setSignType("md5");
		mzBuyInfo.setSign(payRequest.getThirdSign());

		MzGameCenterPlatform.payOnline(activity, mzBuyInfo.toBundle(), new MzPayListener() {

			@Override
			public void onPayResult(int code, Bundle arg1, String errorMsg) {
				// Only 0 and 2 are told apart; every other code reports PayFail.
				switch (code) {
				case 0:// 支付成功。
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
					break;
				case 2:// 支付取消。
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
					break;
				default:// 未知错误
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					break;
				}
				WSLog.i("elreVanSdk", "onPayResult : " + errorMsg + ">>> code = " + code);
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		MzGameCenterPlatform.logout(activity, new MzLoginListener() {

			@Override
			public void onLoginResult(int code, MzAccountInfo info, String arg2) {
				WSLog.i("elreVanSdk", "logout : " + arg2 + ">>> code = " + code);

				// Logout always reports SUCCESS whatever code Meizu returned; the code is only
				// logged.
				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
			}
		});
	}

	@Override
	public void exit(Activity activity) {
		MzGameCenterPlatform.exitSDK(activity, new MzExitListener() {

			@Override
			public void callback(int code, String msg) {
				// Only codes 1 and 2 produce a callback. Any other code leaves elreVanExitCallBack
				// uncalled.
				if (code == 1)// code =1：确认退出应用 code=2：取消退出
				{
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
				} else if (code == 2) {
					// 取消退出
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
				}
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		// A new game bar is built for each activity passed in, replacing any earlier one held in
		// this field.
		mzGameBarPlatform = new MzGameBarPlatform(activity, 1);
		mzGameBarPlatform.onActivityCreate();
	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean params) {
		super.submitRoleData(activity, params);

		// Only the role id and role name come from params; zone, level, VIP, power and the other
		// totals are fixed constants.
		GameRoleInfo gameRole = new GameRoleInfo();
		// 角色ID
		gameRole.setRoleId(params.getGameRoleId());
		// 角色名
		gameRole.setRoleName(params.getGameName());
		// 游戏区
		gameRole.setRoleZone("0");
		// 角色等级
		gameRole.setRoleLevel(1);
		gameRole.setRoleTmTotal(100);
		gameRole.setUserTmTotal(1000);
		// 当前角色的VIP等级
		gameRole.setRoleVip(1);
		gameRole.setGangsFlag(1);
		gameRole.setRechargeTimes(5);
		gameRole.setRechargeFlag(0);
		// 战斗分数
		gameRole.setRolePower(10000);

		// A ParamsException from submitRoleInfo is printed and swallowed, so a rejected role
		// submission produces no callback.
		try {
			MzGameCenterPlatform.submitRoleInfo(activity, gameRole.toBundle());
		} catch (ParamsException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		// Requires onCreate to have run, since the bar is created there; onResume and onPause
		// share this precondition.
		mzGameBarPlatform.onActivityDestroy();
	}
	
	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		mzGameBarPlatform.onActivityResume();
	}
	
	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		mzGameBarPlatform.onActivityPause();
	}
}
