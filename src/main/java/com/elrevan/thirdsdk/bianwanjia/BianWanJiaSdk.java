/*
 * Adapts the HuosdkManager SDK to BaseSdk through one static manager and activity that all
 * instances share. onCreat creates them, and the listener, login, pay, logout and float methods
 * use them. addLoginListener and addLogoutListener use the manager with no null check, so onCreate
 * must run first or they throw NullPointerException, while login and pay create the manager
 * lazily. Login and logout results arrive through the registered listeners. Exceptions in these
 * paths are printed and swallowed, so a failure there sends no callback.
 */
package com.elrevan.thirdsdk.bianwanjia;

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

/**
 * 边玩家渠道
 */

public class BianWanJiaSdk extends BaseSdk {
	/**
	 * Static, so every instance shares one manager, and each onCreat call replaces it.
	 */
	static HuosdkManager sdkManager;
	static Activity mActivity;

	// 初始化SDK
	public static void onCreat(Activity activity) {
		mActivity =activity;
		sdkManager = HuosdkManager.getInstance();
		// Both init callbacks are empty, so init success or failure is not passed on.
		sdkManager.initSdk(mActivity,
				new OnInitSdkListener() { // 初始化游戏SDK，此方法需传入上下文和OnInitSdkListener接口
					public void initError(String code, String error) {
					}

					public void initSuccess(String code, String description) {
					}
				});
	}

	/**
	 * Creates sdkManager through onCreat, so the listener registrations that follow can use it.
	 */
	@Override
	public void onCreate(Activity context) {
		onCreat(context);
	}
	
	

	@Override
	public void addLoginListener(final ElreVanCallBack elreVanCallBack) {
		super.addLoginListener(elreVanCallBack);
		sdkManager.addLoginListener(new OnLoginListener(){

			@Override
			public void loginSuccess(LogincallBack logincallBack) {
				try {
					ThirdInfo thirdInfo=new ThirdInfo();
					// Only mem_id is forwarded, with no session token. The float view is shown
					// after the request is sent, and an exception in either step is caught and
					// printed.
					thirdInfo.setUserId(logincallBack.mem_id);
					ThirdSdk.thirdLoginRequest(mActivity, thirdInfo,elreVanLoginCallBack);
					showFloat();	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				try {
					// Code -2 maps to LoginCannle, and any other error is reported as ERROR
					// carrying the SDK message.
					if(loginErrorMsg.code==-2){//取消登陆
						WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
					}else{
						WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.ERROR,loginErrorMsg.msg);	
					}
					} catch (Exception e) {
					e.printStackTrace();
				}
			}});
	}

	@Override
	public void login(Activity context) {
		try {
			// Creates the manager with this activity when onCreate never ran, and the mActivity
			// check covers a manager that exists without a stored activity.
			if (sdkManager == null) {
				onCreat(context);
			}
			if(mActivity ==null){
				mActivity =context;				
			}
			sdkManager.showLogin(true); //显示登录界面
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout(Activity context) {
		// The outcome comes back through the logout listener, not from this call.
		sdkManager.logout();
	}

	@Override
	public void pay(final Activity context, WSThirdPayRequset elreVanPayBean) {
		super.pay(context, elreVanPayBean);
		try {
			if (sdkManager == null) {
				onCreat(context);
			}
			CustomPayParam payParam  = new CustomPayParam();
			payParam.setCp_order_id(elreVanPayBean.getOrderId()); // 必要，传入游戏服务器订单id
				// 支付金额单位：元
			payParam.setProduct_price(MoneyUtil.convertCent2Yuan(elreVanPayBean.getPayPrice()).floatValue());
			payParam.setProduct_id(elreVanPayBean.getProductId()); // 必要，传入商品的id
			payParam.setProduct_name(elreVanPayBean.getProductName()); // 必要，传入商品名称
			payParam.setProduct_desc(elreVanPayBean.getProductDescription()); // 商品描述
			payParam.setExt(elreVanPayBean.getPassback());//自定义参数
			// 游戏角色信息，传入后可在支付页面显示
			RoleInfo roleInfo = new RoleInfo();
			// With no third init bean an empty RoleInfo is still attached. With one, the guild is
			// empty, VIP and balance are zero, and both times are "0".
			if(ElrevanSDK.getThirdInitBean()!=null){
				roleInfo.setServer_id(ElrevanSDK.getThirdInitBean().getAreaId()); // 必要，游戏区服信息
				roleInfo.setServer_name(ElrevanSDK.getThirdInitBean().getAreaName()); // 必要，游戏区服信息
				roleInfo.setRole_id(ElrevanSDK.getThirdInitBean().getGameRoleId()); // 必要，游戏角色信息
				roleInfo.setRole_name(ElrevanSDK.getThirdInitBean().getGameName()); // 必要，游戏角色信息
				roleInfo.setParty_name(""); // 必要，游戏创建的角色所属公会(帮派)
				roleInfo.setRole_level(ElrevanSDK.getThirdInitBean().getGameLevel()); // 必要，游戏创建的角色等级
				roleInfo.setRole_vip(0); // 必要，游戏角色VIP信息
				roleInfo.setRole_balence(0); // 必要，游戏角色当前余额
				roleInfo.setRolelevel_ctime("0"); // 必要，游戏角色创建时间
				roleInfo.setRolelevel_mtime("0"); // 必要，游戏角色等级变化时间
			}
			payParam.setRoleinfo(roleInfo);
			
			sdkManager.showPay(payParam, new OnPaymentListener() {
				@Override
				public void paymentSuccess(PaymentCallbackInfo PaymentCallbackInfo) {
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS,PaymentCallbackInfo.msg);		
				}

				@Override
				public void paymentError(PaymentErrorMsg paymentErrorMsg) {
					try {
						// Code -2 maps to PayCannle and any other error maps to ERROR, each with
						// the SDK message.
						if(paymentErrorMsg.code==-2){//取消支付
							WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle,paymentErrorMsg.msg);
					
						}else{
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
	public void exit(Activity context) {
		// Reports ExitSuccess100 at once without calling the SDK.
		WSCallBackUtil.callBack(elreVanExitCallBack,ResultCode.ExitSuccess100);
	}
	
	@Override
	public void onStop(Activity context) {
		super.onStop(context);
		// The float view is removed on every onStop, after the base handling.
		removeFloat();
	}

	
	public void onDestroy() {
		// Recycles the shared manager, but the static reference stays non-null, so the lazy init
		// in login and pay does not run again afterwards.
		sdkManager.recycle(); //释放资源
	}

	/**
	 * sdk登录成功后展示浮标
	 */
	public void showFloat(){
		sdkManager.showFloatView();
	};

	/**
	 * 不需要展示浮标可移除当前浮标
	 */
	public void removeFloat(){
		sdkManager.removeFloatView();
	};

	@Override
	public void addLogoutListener(final ElreVanCallBack elreVanCallBack) {
		super.addLogoutListener(elreVanCallBack);
		sdkManager.addLogoutListener(new OnLogoutListener() {

			@Override
			public void logoutSuccess(int type, String code, String msge) {
				try {
					//1 正常退出无界面 2 切换账号登陆界面 3 登陆过期登陆界面
					if(type==1){
						WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
						}
						if(type==2){
							WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.LogoutSwitch);
						}
						if(type==3){
							sdkManager.showLogin(true); //登陆
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void logoutError(int type,String code,String msg) { 
				try {
					// Each failed type from 1 to 3 sends ERROR with its own fixed message, and
					// other types send nothing.
					if(type==1){
						WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"正常退出失败");			
						}
					if(type==2){
						WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"切换账号退出失败");			
					}	
					if(type==3){
						WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.ERROR,"登陆过期退出失败");			
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
	}
	

}
