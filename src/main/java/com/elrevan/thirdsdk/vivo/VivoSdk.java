/*
 * Adapts the game's login, payment, exit and role-reporting calls to VivoUnionSDK and turns its
 * results into ResultCode values on the callbacks inherited from BaseSdk. initApplication must run
 * first: it initialises the SDK with the game id and registers a handler that receives orders that
 * were paid but not yet confirmed. A successful login stores the user id. pay passes that id as
 * the external uid, and it is also used to query unconfirmed orders. Those orders, and each
 * successful payment's transaction number, are then reported complete to the SDK. Static fields
 * hold the single account listener, the latest login activity and the channel data read in
 * onCreate.
 */
package com.elrevan.thirdsdk.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VivoSdk extends BaseSdk {

	static VivoAccountCallback vivoAccountCallback;
	/**
	 * Filled asynchronously by the getChannelInfo callback started in onCreate, so it stays null
	 * until that callback has run.
	 */
	static String channleData;
	/**
	 * Held weakly so a finished activity is not kept alive; get() returns null once the activity
	 * has been collected.
	 */
	static WeakReference<Activity> loginActivityRef;
	/**
	 * Empty until a login succeeds; pay sends it as the ext uid, and the -100 branch queries
	 * missed orders with it.
	 */
	String userid = "";

	@Override
	public void initApplication(Application application) {
		VivoUnionSDK.initSdk(application, ThirdInit.getStrGanmeId(application), false);
		VivoUnionSDK.registerMissOrderEventHandler(application, new MissOrderEventHandler() {

			@Override
			public void process(List<OrderResultInfo> list) {
				checkOrder(list);
			}
		});
	}

	@Override
	public void login(final Activity activity) {
		try {
			loginActivityRef = new WeakReference<Activity>(activity);
			if (vivoAccountCallback == null) {

				// The listener uses the activity from the latest login call; later logins register
				// this same instance.
				vivoAccountCallback = new VivoAccountCallback() {
					@Override
					public void onVivoAccountLogin(String userName, String userid, String token) {
						// VivoSdk.this is needed because the parameter of the same name shadows
						// the field; it writes to the instance that first created the shared
						// listener.
						VivoSdk.this.userid = userid;
						ThirdInfo data = new ThirdInfo();
						data.setUserId(userid);
						data.setUserName(userName);
						ThirdSdk.thirdLoginRequest(loginActivityRef.get(), data, elreVanLoginCallBack);
						// Results of this query arrive at the MissOrderEventHandler registered in
						// initApplication, which passes them to checkOrder.
						VivoUnionSDK.queryMissOrderResult(userid);
					}

					@Override
					public void onVivoAccountLogout(int i) {
						
					}

					@Override
					public void onVivoAccountLoginCancel() {
						WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
					}
				};
			}
			VivoUnionSDK.registerAccountCallback(activity, vivoAccountCallback);
			VivoUnionSDK.login(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay(final Activity activity, WSThirdPayRequset info) {
		super.pay(activity, info);
		VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
				.setAppId(ThirdInit.getStrGanmeId(activity))                  // appId
				.setCpOrderNo(info.getOrderId())                  // 厂商订单号
				.setOrderAmount(info.getPayPrice()+"")                        // 订单金额，原样传入支付请求中的价格
				.setProductDesc(info.getProductDescription())              // 商品描述
				.setProductName(info.getProductName())                    // 商品名称
				.setVivoSignature(info.getThirdSign())                // 签名
				.setNotifyUrl(info.getNotifyUrl()) 				// 支付结果通知URL
				.setExtUid(userid) .build();
		WSLog.i("elreVanSdk", "vivoPayInfo:" + WSJsonParser.bean2Json(vivoPayInfo));
		VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
			@Override
			public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
				WSLog.i("elreVanSdk", "code:" + code + ">>>>>OrderResultInfo" + WSJsonParser.bean2Json(orderResultInfo));
				// Code 0 is success and -1 is cancel. -100 sends no callback here; it queries
				// missed orders instead, so a paid order surfaces later through checkOrder. Any
				// other code is reported as a failure.
				if (code == 0) {
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
					// Confirms the transaction with the SDK; reportOrderComplete returns early on
					// a null or empty transaction number.
					reportOrderComplete(orderResultInfo.getTransNo());
				} else if (code == -1) {
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
				} else if (code == -100) {
					VivoUnionSDK.queryMissOrderResult(userid);
				} else {
					WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
				}
			}
		});
	}

	@Override
	public void logout(Activity activity) {
		// Reports success at once without calling into VivoUnionSDK.
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
	}

	@Override
	public void exit(Activity activity) {
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
			}

			@Override
			public void onExitCancel() {
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
			}
		});
	}

	@Override
	public void onCreate(final Activity activity) {
		VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
			@Override
			public void onReadResult(String channelData) {
				channleData = channelData;
			}
		});
	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean info) {
		VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(info.getGameRoleId(), String.valueOf(info.getGameLevel()),
				info.getGameName(), info.getAreaId(), info.getAreaName());
		VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
	}

	/**
	 * The context argument is unused; this returns whatever the onCreate callback last stored, or
	 * null before it runs.
	 */
	public static String getChannleData(Context context) {
		return channleData;
	}

	public static void reportOrderComplete(String trancNo) {
		if (TextUtils.isEmpty(trancNo)) {
			return;
		}
		List<String> transNos = new ArrayList<>();
		transNos.add(trancNo);
		VivoUnionSDK.reportOrderComplete(transNos, false);
	}

	/**
	 * Collects each recovered order's transaction number and reports all of them complete in one
	 * call. The pay callback gets SUCCESS once per order, so two missed orders give two SUCCESS
	 * callbacks. Null or empty input returns without any callback.
	 */
	public void checkOrder(List<OrderResultInfo> orderResultInfos) {
		if (orderResultInfos == null || orderResultInfos.isEmpty()) {
			return;
		}
		List<String> transOrderNos = new ArrayList<>();
		for (int i = 0; i < orderResultInfos.size(); i++) {
			transOrderNos.add(orderResultInfos.get(i).getTransNo());
			WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
		}
		VivoUnionSDK.reportOrderComplete(transOrderNos, false);
		return;
	}
}
