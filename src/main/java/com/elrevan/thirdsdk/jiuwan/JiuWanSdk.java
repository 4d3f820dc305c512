/*
 * Adapts the HuosdkManager channel SDK to BaseSdk. onCreate stores the activity and the shared
 * manager, configures it and starts an asynchronous init. login and pay call onCreate themselves
 * while sdkManager is null, but logout, onDestroy, onStop and the listener methods use sdkManager
 * directly and need onCreate to have run. Login and logout outcomes do not come from login() or
 * logout(): they arrive through the listeners registered in addLoginListener and
 * addLogoutListener, which map channel results to ResultCodes. Most paths catch exceptions and
 * only print them, so a failure there reaches no callback.
 */
package com.elrevan.thirdsdk.jiuwan;

import android.app.Activity;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * 
 *         9wan sdk
 */

public class JiuWanSdk extends BaseSdk {
	/**
	 * Null until onCreate runs; every method other than login and pay uses it without a check.
	 */
	HuosdkManager sdkManager;
	/**
	 * Set by onCreate and by login; pay's lazy init and the login listener use it instead of the
	 * activity passed to them.
	 */
	Activity mActivity;
	
	@Override
	public void login(Activity activity) {
		try {
			if (sdkManager == null) {
				onCreate(activity);
			}
			if (mActivity == null) {
				mActivity = activity;
			}
			// Only opens the login UI; the result is handled by the OnLoginListener that
			// addLoginListener registers.
			sdkManager.showLogin(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset wsPayRequset) {
		super.pay(activity, wsPayRequset);
		try {
			if (sdkManager == null) {
				// Lazy init uses the stored mActivity, which is still null if neither onCreate nor
				// login has run.
				onCreate(mActivity);
			}
			CustomPayParam param = new CustomPayParam();
			param.setCp_order_id(wsPayRequset.getOrderId());
			// The price is sent as a float after MoneyUtil.convertCent2Yuan.
			param.setProduct_price(MoneyUtil.convertCent2Yuan(wsPayRequset.getPayPrice()).floatValue());
			param.setProduct_id(wsPayRequset.getProductId());
			param.setProduct_name(wsPayRequset.getProductName());
			param.setProduct_desc(wsPayRequset.getProductDescription());
			// The request's passback travels as the order's ext field.
			param.setExt(wsPayRequset.getPassback());
			RoleInfo roleInfo = new RoleInfo();
			// Without an init bean the RoleInfo is sent with all of its fields unset.
			if (ElrevanSDK.getThirdInitBean() != null) {
				roleInfo.setServer_id(ElrevanSDK.getThirdInitBean().getAreaId());
				roleInfo.setServer_name(ElrevanSDK.getThirdInitBean().getAreaName());
				roleInfo.setRole_id(ElrevanSDK.getThirdInitBean().getGameRoleId());
				roleInfo.setRole_name(ElrevanSDK.getThirdInitBean().getGameName());
				// The party name, VIP level, balance and the two level times are fixed values, not
				// taken from the game.
				roleInfo.setParty_name("");
				roleInfo.setRole_level(ElrevanSDK.getThirdInitBean().getGameLevel());
				roleInfo.setRole_vip(0);
				roleInfo.setRole_balence(0.0F);
				roleInfo.setRolelevel_ctime("0");
				roleInfo.setRolelevel_mtime("0");
			}
			param.setRoleinfo(roleInfo);
			sdkManager.showPay(param, new OnPaymentListener() {

				@Override
				public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS,paymentCallbackInfo.msg);
				}

				@Override
				public void paymentError(PaymentErrorMsg paymentErrorMsg) {
					try {
						// Code -2 counts as a user cancel; every other code reports ERROR with the
						// channel's message.
						if (paymentErrorMsg.code == -2) {
							WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle,paymentErrorMsg.msg);
						} else {
							WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.ERROR,paymentErrorMsg.msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout(Activity activity) {
		// No callback fires here; the result comes through the OnLogoutListener added in
		// addLogoutListener.
		sdkManager.logout();
	}

	@Override
	public void exit(Activity activity) {
		// Exit calls nothing in the channel SDK and reports ExitSuccess100 at once.
		WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.ExitSuccess100);
	}


	public void onDestroy() {
		// Releases the shared manager; it needs onCreate to have run first.
		sdkManager.recycle();
	}
	
	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		// The floating view is removed on every stop, and in this class only a login success shows
		// it again.
		removeFloat();
		
	}

	@Override
	public void onCreate(Activity activity) {
		mActivity = activity;
		sdkManager = HuosdkManager.getInstance();
		sdkManager.setDirectLogin(false);// 设置是否开启直接登录功能(true开启 false关闭)
		sdkManager.setFloatInitXY(500, 200);// 设置悬浮球初始位置
		// The init result is only logged; login and pay do not wait for it.
		sdkManager.initSdk(activity, new OnInitSdkListener() {

			@Override
			public void initSuccess(String sdkVersion,String channelVersion) {
				WSLog.i("elreVanSdk", "initSdk="+channelVersion);
			}

			@Override
			public void initError(String errorMsg,	String channelVersion) {
				WSLog.i("elreVanSdk", "initSdk="+channelVersion);
			}
		});

	}

	/**
	 * 添加登录回调监听器
	 *
	 * @param elreVanCallBack
	 */
	@Override
	public void addLoginListener(final ElreVanCallBack elreVanCallBack) {
		super.addLoginListener(elreVanCallBack);
		// sdkManager must already exist, so onCreate has to run before this listener is added.
		sdkManager.addLoginListener(new OnLoginListener() {
			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				try {
					ThirdInfo thirdInfo = new ThirdInfo();
					// Only the channel's mem_id is sent to the server, with no session token.
					thirdInfo.setUserId(logincallBack.mem_id);
					ThirdSdk.thirdLoginRequest(mActivity, thirdInfo,
							elreVanLoginCallBack);
					showFloat();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void loginError(LoginErrorMsg errorMsg) {
				try {
					// As with payment, code -2 counts as a cancel and any other code reports ERROR
					// with the channel's message.
					if (errorMsg.code == -2) {
						WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
					} else {
						WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.ERROR,errorMsg.msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void showFloat() {
		sdkManager.showFloatView();
	}
	public void removeFloat() {
		sdkManager.removeFloatView();
	}
	/**
	 * 添加登出回调监听器
	 * 
	 * @param elreVanCallBack
	 */
	@Override
	public void addLogoutListener(ElreVanCallBack elreVanCallBack) {
		super.addLogoutListener(elreVanCallBack);
		sdkManager.addLogoutListener(
			new OnLogoutListener() {
				@Override
				public void logoutSuccess(int type, String productCode,	String channelVersion) {
					try {
						// Type 1 reports SUCCESS and type 2 reports LogoutSwitch; type 3 reopens
						// the login UI without a logout callback, and other types report nothing.
						if (type == 1) {
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
						}
						if (type == 2) {	
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.LogoutSwitch);
						}
						if (type == 3) {
							sdkManager.showLogin(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 

				@Override
				public void logoutError(int type, String errorMsg,String channelVersion) {
					try {
						// Types 1 to 3 each report ERROR with their own fixed message; any other
						// type reports nothing.
						if (type == 1) {
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"正常退出失败");
						}
						if (type == 2) {
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"切换账号退出失败");
						}
						if (type == 3) {
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"登陆过期退出失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
	}

}
