/*
 * Starts and tracks in-game payments: pay2 validates a request, fills in app credentials, posts it
 * to the backend "doWSPay" endpoint and, based on the returned payment type, hands off to Alipay
 * (blocking call on a worker thread, result posted to AliPayHandler), WeChat (a one-shot broadcast
 * receiver plus a request posted to mainHandler) or a web view. Order id, product name and price
 * from that response are kept in static fields and copied into success results, and
 * queryOrderStatus later polls the same order id. Alipay, WeChat and status-query results go to
 * the static callBack set by the latest pay2 call. The static methods fetch product info, coupons
 * and an anti-addiction check that gate what the PayDialog shows.
 */
package com.elrevan.paysdk.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.addiction.AntiAddictionDialog;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.paysdk.beans.AliPayResult;
import com.elrevan.paysdk.beans.CouponBean;
import com.elrevan.paysdk.beans.WSPayResponse;
import com.elrevan.paysdk.beans.WxParams;
import com.elrevan.paysdk.ui.PayDialog;
import com.elrevan.paysdk.ui.WebViewHelper;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.utils.WSBack;
import com.elrevan.utils.WSOrderUtils;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManager {

	/**
	 * Put into every WeChat PayReq as extData.
	 */
	public static final String WX_EXT_DATA = "elrevan_pay_wx_extData";
    /**
     * Extra key and action that WxPayReceiver listens for; a missing code extra is read as -1,
     * which counts as failure.
     */
    public static final String WX_RESULT_CODE_KEY = "Wx_Pay_Result_Code";
    public static final String WX_RESULT_ACTION = "ELREVAN_PAY_RESULT_BROADCAST_ACTION_WX";

	/**
	 * Message.what values handled by AliPayHandler; ALI_PAY_CANCEL_WHAT maps straight to the
	 * cancel result -8.
	 */
	public static final int ALI_PAY_RESULT_WHAT = 20001;
	public static final int ALI_PAY_CANCEL_WHAT = 2;
	/**
	 * Static, so it is shared by every PayManager and overwritten by each pay2 call; Alipay,
	 * WeChat and order-status results all go to whichever callback was set last.
	 */
	public static ElreVanCallBack callBack = null;
	private Activity activity = null;
	/**
	 * Created in the constructor with Handler's no-argument form, so it binds to the Looper of the
	 * constructing thread, which must therefore have one.
	 */
	private Handler aliPayHandler = null;
	private WxPayReceiver wxReceiver = null;
	private IWXAPI wxApi;


	/**
	 * Written only by a successful pay2 response and read by the success results and
	 * queryOrderStatus, so they describe the most recent order across all instances.
	 */
	private static String orderId;
	private static String productName;
	private static String productPrice;
	/**
	 * Bound to the constructing thread's Looper as well; the WeChat request runs there.
	 */
	private Handler mainHandler = new Handler();

	public interface CouponListCallback {
		void onCouponsLoaded(List<CouponBean> coupons);
	}


	/**
	 * wxApi is created and registered only when a WeChat app id is configured; otherwise it stays
	 * null.
	 */
	public PayManager(Activity activity) {
		this.aliPayHandler = new AliPayHandler();
		this.wxReceiver = new WxPayReceiver();

		this.activity = activity;
		if (!TextUtils.isEmpty(ElrevanSDK.getInitBean().getWx_app_id())) {
			wxApi = WXAPIFactory.createWXAPI(this.activity, ElrevanSDK.getInitBean().getWx_app_id());
			wxApi.registerApp(ElrevanSDK.getInitBean().getWx_app_id());
		}
	}

	public void pay2(final Activity activity, boolean isLogined, final WSPayBeanRequest data, final ElreVanCallBack callback){
		if (data != null){
			this.callBack = callback;
			Map<String, String> datas = new HashMap<>();

			// Rejects the request if any app credential, the product id or the user id is empty,
			// or if the payment type is 0.
			if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id()) || TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId()) || TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_secret())
					|| TextUtils.isEmpty(data.getProductId()) || TextUtils.isEmpty(data.getUserID()) || data.getPayMentType() == 0) {
				WSBack.backError(callback);
				return;
			} else {
				// Credentials are copied onto the bean before objectToMap so they end up in the
				// request body.
				data.setAppId(ElrevanSDK.getInitBean().getApp_id());
				data.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
				data.setChannelId(ElrevanSDK.getInitBean().getChannelId());
			}

			// If the conversion throws, datas remains the empty map created above and the request
			// is still posted.
			try {
				datas = WSUtils.objectToMap(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			GameSDKApiNetManager.getInstance().requestPost(activity, isLogined, "doWSPay", WSPayResponse.class, datas, new SubscriberListener<GameSDKBaseResponse<WSPayResponse>>() {
				@Override
				public void onError(Throwable e) {
					super.onError(e);
					WSBack.backError(callback, -3, "通信错误");
				}
				@Override
				public void onNext(GameSDKBaseResponse<WSPayResponse> response) {
					try {
						ElreVanResult result = new ElreVanResult();
						if (response != null && response.isOk()) {
							
							// Stored before dispatching so the asynchronous Alipay or WeChat
							// results can report this order.
							orderId = response.getData().getOrderId();
							productName = response.getData().getProductName();
							productPrice = response.getData().getProductPrice();

							// Type 2 sends the data as an Alipay order string, 1 converts the data
							// map to WxParams, 501 opens the data as a URL; any other type starts
							// nothing, but the order is still recorded below.
							if (response.getData().getPayMentType() == 2){
								startAliPay(response.getData().getData().toString(), callback);
							} else if (response.getData().getPayMentType() == 1){
								WxParams wxParams = WSJsonParser.getBeanFromMap((Map)response.getData().getData(), WxParams.class);
								startWxPay(wxParams, callback);
							}else if (response.getData().getPayMentType() == 501){
								openWebPay(activity,response.getData().getData().toString());
							}
							// Recorded for every payment type, after the payment flow has been
							// started.
							ThirdBaseInit.getBase().orderId = response.getData().getOrderId();
							WSOrderUtils.addOrder(activity, response.getData().getOrderId());

						} else {
							result.code = response.getCode();
							result.msg = response.getMessage();
							callback.onFinshed(result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			WSBack.backError(callback);
		}
	}

	private void openWebPay(Activity activity, String url){
		WebViewHelper.createWebView(activity).loadUrl(url);
	}

	/**
	 * Polls the order id saved by the last pay2 response, so it is meaningful only after pay2 has
	 * succeeded.
	 */
	public void queryOrderStatus(Activity activity, boolean isLogined){
		Map datas = new HashMap<String, Object>();
		datas.put("orderId", orderId);
		datas.put("timestamp",System.currentTimeMillis());
		GameSDKApiNetManager.getInstance().requestPost(activity, isLogined, "pay/orderStatus", String.class,datas, new SubscriberListener<GameSDKBaseResponse<String>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				WSBack.backError(callBack, -3, "通信错误");
			}
			@Override
			public void onNext(GameSDKBaseResponse<String> response) {

				try {
					ElreVanResult result = new ElreVanResult();
					if (response != null && response.isOk()) {
						String orderStatus = response.getData();
						// Status "1" or "6" becomes code 200, "0" becomes 0 and any other string
						// becomes -9, each with the server message; for example "3" gives -9.
						switch (orderStatus){
							case "6":
							case "1":
								result.code = 200;
								result.msg = response.getMessage();
								break;
							case "0":
								result.code = 0;
								result.msg = response.getMessage();
								break;
							default:
								result.code = -9;
								result.msg = response.getMessage();
						}
					} else {
						result.code = response.getCode();
						result.msg = response.getMessage();
					}
					// Both the mapped result and the server-error result go to the static
					// callBack.
					callBack.onFinshed(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Empty order info fails at once; PayTask.pay blocks until Alipay returns, so it runs on a new
	 * thread and hands its raw result string to aliPayHandler.
	 */
	private void startAliPay(final String payInfo, final ElreVanCallBack callback){
		if (TextUtils.isEmpty(payInfo)){
			WSBack.backError(callback);
			return;
		}
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					// Uses the activity given to the constructor, not one passed to pay2.
					PayTask alipay = new PayTask(activity);
					String result = alipay.pay(payInfo, true);
					Message msg = new Message();
					msg.what = PayManager.ALI_PAY_RESULT_WHAT;
					msg.obj = result;
					aliPayHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Null params report an error, and a missing WeChat client reports -7 with a toast; only then
	 * is the receiver registered, so those paths leave nothing registered.
	 */
	private void startWxPay(final WxParams wxParams, final ElreVanCallBack callback){
		try {
			if (wxParams == null){
				WSBack.backError(callback);
				return;
			}

			if (!wxApi.isWXAppInstalled()){
				ElreVanResult result = new ElreVanResult();
				result.code = -7;
				result.msg = "未安装微信";
				Toast.makeText(activity, "您未安装微信客户端，请安装后支付", Toast.LENGTH_SHORT).show();
				callback.onFinshed(result);
				return;
			}

			// The receiver is registered anew for each payment and unregisters itself on its first
			// broadcast.
			IntentFilter intentFilter = new IntentFilter(WX_RESULT_ACTION);
			if (wxReceiver == null) {
                wxReceiver = new WxPayReceiver();
            }
			// The flag-taking registerReceiver exists from API 33; RECEIVER_NOT_EXPORTED limits
			// delivery to broadcasts from this app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(wxReceiver, intentFilter);
			}

			Runnable wxRunnable = new Runnable() {
				@Override
				public void run() {
					try {
						// 将该app注册到微信
						wxApi.registerApp(wxParams.appid);
						PayReq request = new PayReq(); // 调用微信支付
						request.appId = wxParams.appid;
						request.partnerId = wxParams.partnerid;
						request.prepayId = wxParams.prepayid;
						request.packageValue = wxParams.packageStr;
						request.nonceStr = wxParams.noncestr;
						request.timeStamp = wxParams.timestamp;
						request.sign = wxParams.sign;
                        request.extData = WX_EXT_DATA;
						wxApi.sendReq(request);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// sendReq runs later on mainHandler's thread, after this method has already returned.
			mainHandler.post(wxRunnable);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Runs on the constructing thread's Looper and turns the Alipay outcome into a result for the
	 * static callBack.
	 */
	class AliPayHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			try {
				ElreVanResult result = new ElreVanResult();

				switch (msg.what) {
					
				// Maps to -8, the same code used for Alipay status 6001.
				case ALI_PAY_CANCEL_WHAT://支付宝支付取消

					result.code = -8;
					result.msg = "支付宝支付取消";
					break;
					
				case PayManager.ALI_PAY_RESULT_WHAT://支付宝支付结果					
					
					// Parses the raw string returned by PayTask.pay.
					AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
					String resultStatus = aliPayResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						result.code = 200;
						result.msg = "支付宝支付成功";
						Map<String, String> callInfo = new HashMap<String, String>();
						callInfo.put("orderId", orderId);
						callInfo.put("productName", productName);
						callInfo.put("productPrice", productPrice);
						result.data = callInfo;
					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果还在等待确认，"6001"代表用户中途取消
						if (TextUtils.equals(resultStatus, "8000")) {
							result.code = -10;
							result.msg = "等待支付结果";
						} else if(TextUtils.equals(resultStatus, "6001")){
							result.code = -8;
							result.msg = "支付宝支付取消";
						} else {
							result.code = -9;
							result.msg = "支付宝支付失败";
						}
					}
					break;

				default:
					result.code = -9;
					result.msg = "支付宝支付失败";
					break;
				}
				callBack.onFinshed(result);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks only the app id, then requests product info; on success it hands the data, callback
	 * and request to the PayDialog and starts no payment itself.
	 */
	public static void payDirect(final Activity activity, boolean isLogined, final WSPayBeanRequest bean, final PayDialog payDialog, final ElreVanCallBack callback) {

		if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id())){
			WSBack.backError(callback);
			return;
		}

		Map<String, String> body = new HashMap<>();


		body.put("appId", ElrevanSDK.getInitBean().getApp_id());
		body.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
		body.put("channelId", ElrevanSDK.getInitBean().getChannelId());
		// The user id comes from the "OnlyLogin" preferences under "weuser_id" and is sent as
		// "userID" only when non-empty.
		WSSharedPreferencesHelper helper = WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0);
		String userId = helper.get("weuser_id", "");
		if (!TextUtils.isEmpty(userId)) {
			body.put("userID", userId);
		}

		// Product code and id are each sent only when non-empty, so either one can identify the
		// product.
		if (!TextUtils.isEmpty(bean.getProductCode())) {
			body.put("productCode", bean.getProductCode());
		}
		if (!TextUtils.isEmpty(bean.getProductId())) {
			body.put("productId", bean.getProductId());
		}
		GameSDKApiNetManager.getInstance().requestPost(activity, isLogined, "productInfo", Map.class, body, new SubscriberListener<GameSDKBaseResponse<Map<String, String>>>() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				WSBack.backError(callback, -3, "通信错误");
			}

			@Override
			public void onNext(GameSDKBaseResponse<Map<String, String>> response) {
				try {
					ElreVanResult result = new ElreVanResult();
					if (response != null && response.isOk()) {
						payDialog.setOrderInfo(response.getData());
						payDialog.setCallBack(callback);
						payDialog.setPayRequest(bean);
					} else {
						result.code = response.getCode();
						result.msg = response.getMessage();
						callback.onFinshed(result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Delivers the parsed coupon list, or null when the request fails or the server answers with a
	 * non-ok response.
	 */
	public static void requestCouponList(final Activity activity, final CouponListCallback callback) {

		Map<String, String> datas = new HashMap<>();
		datas.put("appId", ElrevanSDK.getInitBean().getApp_id());
		datas.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
		datas.put("channelId", ElrevanSDK.getInitBean().getChannelId());
		String userId = WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0).get("weuser_id", "");
		if (!TextUtils.isEmpty(userId)) {
			datas.put("userID", userId);
		}
		// Uses the overload that takes HttpCode.wsBaseHttp as base address and false in place of
		// the login flag.
		GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,"filter/coupon/list", false, String.class, datas, new SubscriberListener<GameSDKBaseResponse<String>>() {
			@Override
			public void onError(Throwable e) {
				// The callback is notified before the base class handles the error.
				callback.onCouponsLoaded(null);
				super.onError(e);
			}
			@Override
			public void onNext(GameSDKBaseResponse<String> response) {
				try {
					if (response != null && response.isOk()) {
						callback.onCouponsLoaded(WSJsonParser.getListFromJson(response.getData(), CouponBean.class));
					} else {
						callback.onCouponsLoaded(null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

    /**
     * Unregisters itself first, so each registration made in startWxPay handles exactly one
     * broadcast.
     */
    class WxPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unregistering again throws IllegalArgumentException; the catch keeps that from
                // stopping the result handling below.
                if (wxReceiver != null) {
                    context.unregisterReceiver(wxReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (intent == null) {
                    WSBack.backError(callBack, -3, "通信错误");
                    return;
                }
                ElreVanResult result = new ElreVanResult();
                int wxResult = intent.getIntExtra(WX_RESULT_CODE_KEY, -1);
                // 0 gives 200 with the order details, -1 gives -9 and -2 gives -8; any other code
                // is passed on without this method setting code or msg.
                if (wxResult ==0){
					result.code = 200;
					result.msg = "微信支付成功";
					Map<String, String> callInfo = new HashMap<String, String>();
					callInfo.put("orderId", orderId);
					callInfo.put("productName", productName);
					callInfo.put("productPrice", productPrice);
					result.data = callInfo;
				} else if (wxResult == -1){
					result.code = -9;
					result.msg = "微信支付失败";
				} else if (wxResult == -2){
					result.code = -8;
					result.msg = "微信支付取消";
				}
                callBack.onFinshed(result);
            } catch (Exception e) {
                e.printStackTrace();
                WSBack.backError(callBack, -3, "通信错误");
            }
        }
    }

	/**
	 * Runs the anti-addiction check first, sending the user id as "uid" rather than "userID". When
	 * allowed, a null orderInfo falls through to payDirect to fetch product info; otherwise the
	 * given order info goes straight to the dialog.
	 */
	public static void payWithProduct(final Activity activity, final boolean isLogined, final Map<String, Object> orderInfo, final WSPayBeanRequest bean, final PayDialog payDialog, final ElreVanCallBack callback) {
		// 判断成年未成年
		Map<String, String> map = new HashMap<>();
		map.put("appId", ElrevanSDK.getInitBean().getApp_id());
		map.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
		map.put("channelId", ElrevanSDK.getInitBean().getChannelId());
		WSSharedPreferencesHelper helper = WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0);
		String userId = helper.get("weuser_id", "");
		if (!TextUtils.isEmpty(userId)) {
			map.put("uid", userId);
		}

		if (!TextUtils.isEmpty(bean.getProductCode())) {
			map.put("productCode", bean.getProductCode());
		}
		if (!TextUtils.isEmpty(bean.getProductId())) {
			map.put("productId", bean.getProductId());
		}
		GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "api/addiction", true, Map.class, map, new SubscriberListener<GameSDKBaseResponse<Map<String, String>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				WSBack.backError(callback, -3, "通信错误");
			}
			@Override
			public void onNext(GameSDKBaseResponse<Map<String, String>> response) {
				try {
					if (response != null && response.isOk()) {
						// 允许支付
						if (orderInfo == null){
							PayManager.payDirect(activity, isLogined, bean, payDialog, callback);
						} else {
							payDialog.setOrderInfo(orderInfo);

						}
					} else {
						// A refusal shows the server message in the minor-payment tip, which is
						// given the callback.
						AntiAddictionDialog.getInstance().showNoAdultPayTip(activity, response.getMessage(), callback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
