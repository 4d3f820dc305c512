/*
 * Bridges the Mumayi payment center to the BaseSdk callbacks. initApplication runs the library's
 * application setup. onCreate obtains the PaymentCenterInstance, registers the login and logout
 * listeners and fetches the user-center API. mInstance and mUserCenter stay null until then, so
 * login, role submission, pay, logout and the start and stop hooks need onCreate to have run
 * first. A successful login's JSON is turned into a ThirdInfo for ThirdSdk.thirdLoginRequest.
 * Trade and logout results go straight to the elreVan callbacks.
 */
package com.elrevan.thirdsdk.mumayi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mumayi.paymentmain.business.ILoginCallback;
import com.mumayi.paymentmain.business.ILogoutCallback;
import com.mumayi.paymentmain.business.ITradeCallback;
import com.mumayi.paymentmain.ui.MMYApplication;
import com.mumayi.paymentmain.ui.PaymentCenterInstance;
import com.mumayi.paymentmain.ui.PaymentUsercenterContro;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class MuMaYiSdk extends BaseSdk {
	/**
	 * Assigned in onCreate; used for login, role data, the trade listener and the listeners set
	 * there.
	 */
	private PaymentCenterInstance mInstance = null;
	/**
	 * Obtained from mInstance at the end of onCreate; drives pay, logout and the floating view.
	 */
	PaymentUsercenterContro mUserCenter;

	@Override
	public void initApplication(Application wsApplication) {
		super.initApplication(wsApplication);
		try {
			// MMYApplication.init is not public; invoke it via reflection
			Class<MMYApplication> mmyclass = MMYApplication.class;
			Method method;
			method = mmyclass.getDeclaredMethod("init", Context.class, Application.class);
			method.setAccessible(true);
			// newInstance needs an accessible no-argument constructor. Any reflection failure is
			// caught below and only printed, so startup continues without this setup.
			MMYApplication mmyApplication = mmyclass.newInstance();
			method.invoke(mmyApplication, wsApplication, wsApplication);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity activity) {
		mInstance.go2Login(activity);
	}
	
	@Override
	public void submitRoleData(Activity activity,ThirdInitBean dataInitBean) {
		super.submitRoleData(activity, dataInitBean);
		mInstance.setUserArea(dataInitBean.getAreaName());
		mInstance.setUserName(dataInitBean.getGameName());
		int level = 0;
		try {
			// A level that is null or not numeric, such as "Lv5", throws here and leaves level at
			// 0, so the SDK still receives a value.
			level = Integer.valueOf(dataInitBean.getGameLevel());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		mInstance.setUserLevel(level);
	}

	@Override
	public void pay(Activity context, WSThirdPayRequset elreVanPayRequest) {
		super.pay(context, elreVanPayRequest);
		// A fresh listener is set before each purchase starts, so it is in place when that
		// purchase's result arrives.
		mInstance.setTradeCallback(new ITradeCallback() {

			@Override
			public void onTradeSuccess(String arg0, int arg1, Intent intent) {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
			}

			@Override
			public void onTradeFail(String arg0, int arg1, Intent intent) {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
			}
		});

		// The price passes through MoneyUtil.convertCent2Yuan and is sent as text, together with
		// the product name and the order id.
		mUserCenter.pay(context, elreVanPayRequest.getProductName(), MoneyUtil.convertCent2Yuan(elreVanPayRequest.getPayPrice()).toString(),
				elreVanPayRequest.getOrderId());
	}

	@Override
	public void logout(Activity activity) {
		// Stored accounts are cleared and success is reported immediately, without waiting for the
		// logout listener.
		mUserCenter.clearAllAccount();
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
	}

	// 退出游戏
	@Override
	public void exit(Activity activity) {
		WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		// Paired with onStop: the floating view is shown while the activity is started and closed
		// when it stops.
		mUserCenter.showFloat();
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		mUserCenter.closeFloat();
	}

	@Override
	public void onCreate(Activity activity) {
		mInstance = PaymentCenterInstance.getInstance(activity);
		String weiId = ThirdInit.getStrGanmeId(activity);
		mInstance.initial(weiId, WSUtils.getAppName(activity));
		mInstance.setTestMode(true);
		mInstance.setLoginCallBack(new ILoginCallback() {

			@Override
			public void onLoginSuccess(String loginInfo) {
				//loginInfo格式：json
				if(!TextUtils.isEmpty(loginInfo)){
					try {
						// If a key is missing, get returns null and toString throws. The catch
						// below only logs it, so no login result is sent.
						Map LoginMap = WSJsonParser.getMapFromJson(loginInfo);
						String loginState = LoginMap.get("login_state").toString();
						WSLog.i("elreVanSdk", "登陆状态是："+"--->"+loginState);//结果：成功 失败，成功-->用户，失败-->无
						// Only the state "success" forwards the login; any other state is only
						// logged, and no callback fires.
						if(loginState != null && loginState.equals("success")){
							String user_name = LoginMap.get("uname").toString();
							String user_uid = LoginMap.get("uid").toString();  
							String user_userToken = LoginMap.get("token").toString();
							String user_session = LoginMap.get("session").toString();
							ThirdInfo mThirdInfo = new ThirdInfo();
							mThirdInfo.setUserId(user_uid);
							// The token, not the session field, is stored as the third-party
							// session; user_session is read but not forwarded, and user_name is
							// only logged.
							mThirdInfo.setThirdSession(user_userToken);
							ThirdSdk.thirdLoginRequest(activity, mThirdInfo, elreVanLoginCallBack);
							WSLog.i("elreVanSdk", "用户的uid-->" + user_uid+ " 用户名-->" + user_name);
						}
					} catch (Exception e) {
						WSLog.i("elreVanSdk", "解析登陆回调异常"+e.toString());
						e.printStackTrace();
					}
				}
				
			}

			@Override
			public void onLoginFail(String loginInfo, String arg1) {
				//loginInfo格式：json
				//arg1的描述：服务器返回错误码
				try {
					Map LoginMap = WSJsonParser.getMapForJson(loginInfo);
					String loginState = LoginMap.get("login_state").toString();
					if(!TextUtils.isEmpty(loginState) && loginState.equals("failed")){
						WSLog.i("elreVanSdk", "登陆失败回调-----------");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// LoginFail is sent whether or not the JSON parsed, because the catch above only
				// prints.
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
			}
		});

		//注销账号成功回调接口
		mInstance.setLogoutCallback(new ILogoutCallback() {
			
			@Override
			public void onLogoutSuccess(String loginOutInfo) {
				//其中字段loginOutCode的值  成功-->success ；失败或者无动作-->failed
				Map map = WSJsonParser.getMapForJson(loginOutInfo);
				// Only a loginOutCode of "success" reports LogoutSwitch; any other value sends no
				// callback.
				if(map.containsKey("loginOutCode") && map.get("loginOutCode").equals("success")){
					WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
					return;
				}
			}
			
			@Override
			public void onLogoutFail(String loginOutCode) {
				//注销失败或者无动作
				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
			}
		});
		
		mInstance.findUserInfo();
		
		mUserCenter = mInstance.getUsercenterApi(activity);
	}
	
}
