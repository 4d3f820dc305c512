/*
 * Connects the standalone Meizu game SDK to the BaseSdk hooks. Application lifecycle events are
 * forwarded to MzPluginConfig, while login, pay, logout and exit go through MzGameCenterPlatform,
 * and each asynchronous result is turned into the matching elreVan callback inherited from
 * BaseSdk. A successful login is passed on to ThirdSdk.thirdLoginRequest rather than reported
 * directly. For payments, generatePayInfo computes an MD5 signature on the device over the order
 * fields plus the request's third-party sign value, and pay sends the resulting Bundle to
 * singlePay.
 */
package com.elrevan.thirdsdk.meizu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.offline.core.MzPluginConfig;
import com.meizu.gamesdk.utils.MD5Utils;
import com.elrevan.ElreVanResult;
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
 * 魅族单机SDK
 */
public class MeiZuSdkAlone extends BaseSdk {

	@Override
	public void attachAppBaseContext(Application application, Context context) {
		super.attachAppBaseContext(application, context);
		// Hands the Application to the Meizu plugin layer after the base class's own handling, so
		// the plugin config is attached before initApplication calls MzPluginConfig.onCreate.
		MzPluginConfig.attachBaseContext(application);
	}

	@Override
	public void initApplication(Application application) {
		// 首先调用onCreate进行初始化
		MzPluginConfig.onCreate();
		// 然后调用初始化
		MzGameCenterPlatform.init(application, ThirdInit.getStrGanmeId(application), ThirdInit.getPublicKey(application));
	}
	
	@Override
	public void onLowMemory(Context context) {
		super.onLowMemory(context);		
		// 对应 Application的onLowMemory方法
		MzPluginConfig.onLowMemory();
	}
	@Override
	public void onTrimMemory(Application application, int level) {
		super.onTrimMemory(application, level);	
		// 对应 Application的onTrimMemory方法
		MzPluginConfig.onTrimMemory(level);		
	}
	@Override
	public void onConfigurationChanged(Application application, Configuration newConfig) {
		super.onConfigurationChanged(application, newConfig);		
		// 对应 Application的onConfigurationChanged方法
		MzPluginConfig.onConfigurationChanged(newConfig);
	}


	@Override
	public void login(final Activity activity) {
		MzGameCenterPlatform.login(activity, new MzLoginListener() {

			@Override
			public void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg) {
				switch (code) {
				// Login success. The Meizu account is forwarded to ThirdSdk.thirdLoginRequest,
				// which completes the login through elreVanLoginCallBack, so no callback is fired
				// here directly.
				case 0:// 登录成功
					ThirdInfo thirdInfo = new ThirdInfo();
					thirdInfo.setUserId(accountInfo.getUid());
					thirdInfo.setUserName(accountInfo.getName());
					thirdInfo.setThirdSession(accountInfo.getSession());
					ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);

					WSLog.i("elreVanSdk", "ThirdInfo uid: " + accountInfo.getUid() + " , ThirdSession = "
							+ accountInfo.getSession());

					break;
				case 2:// 取消登录
					WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
					break;
				default:// 登录失败
					WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
					// errorMsg and code are only logged; the callback carries just the generic
					// LoginFail result.
					WSLog.i("elreVanSdk", "登录失败 : " + errorMsg + " , code = "  + code);
					break;
				}
			}
		});
	}
	
	@Override
	public void pay(Activity activity, WSThirdPayRequset payRequest) {
		super.pay(activity, payRequest);
		
		Bundle payInfo = generatePayInfo(activity, payRequest);
		if(payInfo == null) {
			return;
		}
		
    	MzGameCenterPlatform.singlePay(activity, payInfo, new MzPayListener() {
			
			@Override
			public void onPayResult(int code, Bundle arg1, String errorMsg) {
		        String orderId = "";
		        if (arg1 != null) {
		            orderId = arg1.getString("orderId");
		        }

				// Only 0 (success) and 2 (cancel) get their own results; -1, 5, 6 and every other
				// code all report PayFail.
				switch (code) {
				case 0:// 支付成功。
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
					break;
				case -1:
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					break;
				case 2:// 支付取消。
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
					break;
				case 6:
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					break;
				case 5:
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					break;
				default:// 未知错误
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
					break;
				}
				// errorMsg and code are joined with no separator, so a message "fail" with code 5
				// is logged as "fail5".
				WSLog.i("elreVanSdk", errorMsg + code);
			}
			
		});
	}

	@Override
	public void logout(Activity activity) {
		// The code returned by the Meizu logout is ignored, and the logout callback always
		// receives code 200.
		MzGameCenterPlatform.logout(activity, new MzLoginListener() {
					
			@Override
			public void onLoginResult(int code, MzAccountInfo info, String arg2) {
				ElreVanResult result = new ElreVanResult();
				result.code = 200;
				result.msg = "注销成功";
				elreVanLogoutCallBack.onFinshed(result);
			}
			
		});
	}

	@Override
	public void exit(Activity activity) {
		// No exit dialog is shown: exit performs a Meizu logout and, whatever code comes back,
		// reports code 100 to the exit callback.
		MzGameCenterPlatform.logout(activity, new MzLoginListener() {
					
			@Override
			public void onLoginResult(int code, MzAccountInfo info, String arg2) {
				ElreVanResult result = new ElreVanResult();
				result.code = 100;
				result.msg = "无界面退出成功";
				elreVanExitCallBack.onFinshed(result);
			}
			
		});
	}
	
	@Override
	public void onCreate(Activity activity) {
		MzGameCenterPlatform.onActivityCreate(activity);
	}
	
    /**
     * Builds the Bundle that singlePay expects. The price arrives in cents and MoneyUtil converts
     * it to a yuan string, which is used both in the signature and as amount. The same createTime
     * value is written into the signed string and the Bundle.
     */
    private Bundle generatePayInfo(Activity activity, WSThirdPayRequset payRequest) {
        String appId = ThirdInit.getStrGanmeId(activity);
        String uid = payRequest.getUserID();
        String totalPriceStr = MoneyUtil.convertCent2Yuan(payRequest.getPayPrice()).toString();
        String orderId = payRequest.getOrderId();
        String productId = payRequest.getProductId();
        String productSubject = payRequest.getProductName();
        String productBody = payRequest.getProductDescription();
        long createTime = System.currentTimeMillis();
        String signStr = "";
        // payType 0 is written into both the signed string and the Bundle, so the two values must
        // stay equal.
        int payType = 0;
        
        // Fields are appended as key=value pairs joined by & in alphabetical key order, e.g.
        // app_id=A&cp_order_id=O&create_time=... ending with user_info=U. Changing the order or
        // any value changes the MD5 result.
        signStr += "app_id=" + appId + "&";
        signStr += "cp_order_id=" + orderId + "&";
        signStr += "create_time=" + createTime + "&";
        signStr += "pay_type=" + payType + "&";
        signStr += "product_body=" + productBody + "&";
        signStr += "product_id=" + productId + "&";
        signStr += "product_subject=" + productSubject + "&";
        signStr += "total_price=" +  totalPriceStr + "&";
        signStr += "user_info=" + uid;
        // The pay request's third-party sign is appended after a colon, not as a key=value pair,
        // before the whole string is hashed.
        signStr +=  ":" + payRequest.getThirdSign();

        String sign = MD5Utils.sign(signStr);

        Bundle payInfo = new Bundle();
        payInfo.putString("orderAppid", appId);
        // The user id goes in as cpInfo to match user_info in the signed string. Bundle keys
        // differ from the signed names, e.g. amount for total_price and orderAppid for app_id.
        payInfo.putString("cpInfo", uid);
        payInfo.putString("amount", totalPriceStr);
        payInfo.putString("orderId", orderId);
        payInfo.putString("productBody", productBody);
        payInfo.putString("productId", productId);
        payInfo.putString("productSubject", productSubject);
        payInfo.putInt("payType", payType);
        payInfo.putString("sign", sign);
        payInfo.putString("signType", "md5");
        // dis_sms is the only entry besides sign and signType that is not part of the signed
        // string.
        payInfo.putBoolean("dis_sms", false);
        payInfo.putLong("createTime", createTime);
        return payInfo;
    }

}
