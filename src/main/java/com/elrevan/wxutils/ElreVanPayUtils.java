/*
 * Handles WeChat Pay callbacks in the payment activity. It passes the activity's intent to the
 * WeChat API for parsing and, for SDK-issued payments, rebroadcasts the result inside the app.
 * Both methods cast the given context to Activity, and the activity is finished after every
 * response, whatever its type.
 */
package com.elrevan.wxutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elrevan.ElrevanSDK;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.ThirdGo;

public class ElreVanPayUtils {
    
    public static void weiXinPayInit(Context mCtx, IWXAPIEventHandler iwxapiEventHandler) {
        //微信支付初始化
        IWXAPI api = WXAPIFactory.createWXAPI(mCtx, ElrevanSDK.getInitBean().getWx_app_id());
        api.handleIntent(((Activity)mCtx).getIntent(), iwxapiEventHandler);
    }
    
    
    /**
     * 微信支付结果回调
     * @param context
     * @param baseResp
     */
    public static void weiXinPayResponse(Context context, BaseResp baseResp) {
    	// baseResp must not be null, since its type is read before any check.
    	boolean isWxpay = (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType());
    	if (isWxpay) {
    		//微信支付
            String str = ElrevanSDK.getInitBean().getChannelId();
    		if(!TextUtils.isEmpty(str)){
    			ThirdGo thirdGo = ThirdBaseInit.getThirdGo();
    			switch (thirdGo) {
    			case elrevan:
    				try {
    					if (baseResp instanceof PayResp) {
    						PayResp payResp = (PayResp) baseResp;
    						// Only payments tagged with this extData are forwarded, and only on
    						// the elrevan channel. The broadcast is limited to this app's package
    						// and carries the WeChat errCode.
    						if (TextUtils.equals(payResp.extData, "elrevan_pay_wx_extData")) {
    							Intent cbi = new Intent("ELREVAN_PAY_RESULT_BROADCAST_ACTION_WX");
    							cbi.setPackage(context.getPackageName());
    							cbi.putExtra("Wx_Pay_Result_Code", payResp.errCode);
    							context.sendBroadcast(cbi);
    						}
    					}
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				break;
    			default:
    				break;
    			}
    		}
    	}
        // 关闭微信支付窗口
        ((Activity)context).finish();
    }
}
