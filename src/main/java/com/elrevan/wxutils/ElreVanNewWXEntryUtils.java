/*
 * Routes WeChat SDK callbacks for the entry activity. It builds one shared IWXAPI registered with
 * the WeChat app id from the SDK's init data, feeds the activity intent to a handler, and
 * dispatches responses by type to the login, share or subscription handlers. Intent handling is
 * skipped when the init data has no channel id, and the Qihoo 360 channels first hand WeChat setup
 * and new intents to QiHooAloneSdk. weiXinEntryInit or getWXApi must run before weiXinHandIntent
 * does anything.
 */
package com.elrevan.wxutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elrevan.ElrevanSDK;
import com.elrevan.login.hepler.WXLoginHelper;
import com.elrevan.share.ShareController;
import com.elrevan.subscriptio.WaChatSubscriptio;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.ThirdGo;
import com.elrevan.thirdsdk.qihoo.QiHooAloneSdk;
import com.elrevan.utils.WSLog;

public class ElreVanNewWXEntryUtils {
	
	/**
	 * Shared across calls and created once, never replaced, so the first context and app id stay
	 * in use.
	 */
	static IWXAPI mWXApi;

	public static void weiXinEntryInit(Activity ctx,
			IWXAPIEventHandler iwxapiEventHandler) {
		try {
			String ChannelId = ElrevanSDK.getInitBean().getChannelId();
			// 登录注册微信api,在WXEntryActivity及回调函数
			WSLog.i("elreVanSdk", "weiXinEntryInit");
			// Without a channel id, the intent is not passed to any handler.
			if (TextUtils.isEmpty(ChannelId)) {
				return;
			}
			ThirdGo thirdGo = ThirdBaseInit.getThirdGo();
			switch (thirdGo) {
			case qihoo360_alone:
			case qihoo360:
				QiHooAloneSdk.createWeiXin(ctx);
				getWXApi(ctx);
				mWXApi.handleIntent(ctx.getIntent(), iwxapiEventHandler);
				break;
			default:
				getWXApi(ctx);
				mWXApi.handleIntent(ctx.getIntent(), iwxapiEventHandler);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static IWXAPI getWXApi(Context mCtx){
		// Lazy creation also registers the app id with WeChat; later calls return the same
		// instance even when given another context.
		if(null == mWXApi){
			mWXApi = WXAPIFactory.createWXAPI(mCtx, ElrevanSDK.getInitBean()
					.getWx_app_id(), false);
			mWXApi.registerApp(ElrevanSDK.getInitBean().getWx_app_id());
			return mWXApi;
		}else{
			return mWXApi;
		}
	}
	
	public static void weiXinHandIntent(Intent intent,
			IWXAPIEventHandler iwxapiEventHandler){
		// Silently ignored until the API has been created.
		if(null != mWXApi){
			mWXApi.handleIntent(intent, iwxapiEventHandler);
		}
	}

	public static void weiXinNewIntent(Activity ctx, Intent intent) {
		String channelId = ElrevanSDK.getInitBean().getChannelId();
		if (TextUtils.isEmpty(channelId)) {
			return;
		}
		ThirdGo thirdGo = ThirdBaseInit.getThirdGo();
		switch (thirdGo) {
		case qihoo360_alone:
		case qihoo360:
			QiHooAloneSdk.onNewIntentWeiXin(intent);
			break;
		default:
			break;
		}

	}

	/** 微信onResp回调 */
	public static void weiXinEntryResponse(Activity ctx, BaseResp baseResp) {
		WSLog.i("elreVanSdk", "weiXinEntryResponse");
		if (baseResp != null) {
			switch (baseResp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				// 微信登录
				if (WXLoginHelper.getInstance() != null) {
					WXLoginHelper.getInstance().handleResponse(baseResp);
				}
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				// 微信分享
				ShareController.handleWeixinResponse(baseResp);
				break;
			// Response type 18 is passed to the subscription handler.
			case 18:
				//微信公众号占位通知
				WaChatSubscriptio.getInstance(ctx).handleWeixinResp(baseResp);
				break;
			default:
				break;
			}
		}
		// Runs on every call, including one with a null response, so the entry activity closes
		// after each callback.
		ctx.finish();
	}

}
