/*
 * Adapts the BDGameSDK game SDK to the BaseSdk contract by turning its integer result codes into
 * ResultCode callbacks on the login, logout, pay and exit callbacks held by BaseSdk. onCreate
 * builds the settings and starts init. It also registers the account-switch, anti-addiction and
 * session listeners, which then stay in place. A successful login, from login or from an account
 * switch, passes the SDK uid and access token to ThirdSdk.thirdLoginRequest, which reports through
 * elreVanLoginCallBack. The isLogin flag links login to the switch listener, and
 * isAddictionListener limits antiAddiction to one registration.
 */
package com.elrevan.thirdsdk.baiduzhushou;

import android.app.Activity;
import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * 百度助手渠道
 */

public class BaiDuZhuShouSdk extends BaseSdk {
	/**
	 * Set to true only in the login callback on code 0, and read only by the -21 branch of the
	 * account-switch listener, so that branch reports a switch-logout only after a successful
	 * login in this instance.
	 */
	boolean isLogin=false;
	/**
	 * The first antiAddiction call sets this to true, and from then on antiAddiction answers
	 * AntiAddictionNoTime at once instead of registering again.
	 */
	public boolean isAddictionListener =false;//防沉迷监听器处理只设置一次
	@Override
	public void onCreate(final Activity context) {
		BDGameSDKSetting bdGameSDKSetting = new BDGameSDKSetting();
		bdGameSDKSetting.setAppID(Long.valueOf(ThirdInit.getStrGanmeId(context)));  //百度MTC项目的AppID
		bdGameSDKSetting.setAppKey(ThirdInit.getPublicKey(context));   //百度MTC项目的AppKey
		bdGameSDKSetting.setMode(BDGameSDKSetting.SDKMode.WEAK_LINE);  //游戏模式设置
		bdGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);//上线版本
        // The init bean's orientation flag picks the mode: true gives portrait, false gives
        // landscape.
        if(ElrevanSDK.getInitBean().isOrientation()){
        	bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT); //设置竖屏模式
        }else{
        	bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);//设置横屏模式
        }
        BDGameSDK.init(context, bdGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // The init result is only logged: code 0 logs true, any other code logs false, and
                // no callback reaches the game either way.
                switch (resultCode) {
                    case 0:
                    	WSLog.i("elreVanSdk", "BDGameSDK.init>>>"+true);
                        break;
                    default:
                    	WSLog.i("elreVanSdk", "BDGameSDK.init>>>"+false);
                        break;
                }
            }
        });
        /**
         * 注册切换账号监听接口
         * */
        BDGameSDK.setSuspendWindowChangeAccountListener(context, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Code 0 means a new account is active, so the old session is reported as
                // LogoutSwitch first and the new uid and token then start a fresh server login,
                // which lets the game see the logout before the login. Code -21 reports
                // LogoutSwitch only when isLogin is set, and other codes reach just the log line.
                switch (resultCode) {
                    case -21:
                        //退出应用
                    	if(isLogin){
                    		WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.LogoutSwitch);
                    	}
                        break;
                    case 0:
                		WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.LogoutSwitch);
                    	ThirdInfo thirdInfo=new ThirdInfo();
                    	thirdInfo.setUserId(BDGameSDK.getLoginUid());
                    	thirdInfo.setThirdSession(BDGameSDK.getLoginAccessToken());
                    	ThirdSdk.thirdLoginRequest(context, thirdInfo,elreVanLoginCallBack);
                        break;
                    default:
                        break;
                }
            	WSLog.i("elreVanSdk", "BDGameSDK.setSuspendWindowChangeAccountListener>>>resultCode>>>"+resultCode+">>>resultDesc:"+resultDesc);
            }
        });
		/**
		 * 注册防沉迷监听
		 * */
		BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Long extraData) {
			}
		});
		
		/**
		 * session失效监听
		 * */
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only code 0 reports LogoutSwitch and is logged, and other codes are dropped
				// without a callback.
				switch (resultCode) {
				case 0:
            		WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.LogoutSwitch);
					WSLog.i("elreVanSdk", "BDGameSDK.setSessionInvalidListener>>>resultCode>>>"+resultCode+">>>resultDesc:"+resultDesc);
                    break;
				default:
					break;
				}
			}
		});

		/**
		* 查询渠道内升级信息
		*/
		BDGameSDK.queryGameUpdateInfo(context);     
	}

	@Override
	public void login(final Activity context) {
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Code -20 maps to LoginCannle and every code except -20 and 0 maps to LoginFail.
				// Code 0 sets isLogin before the server login request, and every path ends in the
				// log line.
				switch (resultCode) {
				case -20:
					WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginCannle);
					break;
				case 0:
					isLogin=true;
					ThirdInfo thirdInfo=new ThirdInfo();
					thirdInfo.setUserId(BDGameSDK.getLoginUid());
					thirdInfo.setThirdSession(BDGameSDK.getLoginAccessToken());
					ThirdSdk.thirdLoginRequest(context, thirdInfo,elreVanLoginCallBack);
					break;
				default:
					WSCallBackUtil.callBack(elreVanLoginCallBack,ResultCode.LoginFail);
					break;
				}
				WSLog.i("elreVanSdk", "BDGameSDK.login>>>resultCode>>>"+resultCode+">>>resultDesc:"+resultDesc);
			}
		});
	}

	@Override
	public void logout(Activity context) {
		 // Reports SUCCESS straight away without calling into BDGameSDK.
		 WSCallBackUtil.callBack(elreVanLogoutCallBack,ResultCode.SUCCESS);
	}

	@Override
	public void pay(final Activity context, WSThirdPayRequset elreVanPayBean) {
		super.pay(context, elreVanPayBean);
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(elreVanPayBean.getOrderId());
		payOrderInfo.setProductName(elreVanPayBean.getProductName());
		// The request price is already in cents and passes through unchanged, so 600 in the
		// request is sent as 600 cents.
		payOrderInfo.setTotalPriceCent(elreVanPayBean.getPayPrice());  //"总金额":以分为单位
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo(elreVanPayBean.getPassback());//透传字段
		// The payer is the currently logged-in uid, so this expects a completed login.
		payOrderInfo.setCpUid(BDGameSDK.getLoginUid()); 
		BDGameSDK.pay(context, payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				// Code 0 maps to SUCCESS, -30 to PayCannle and -31 to PayFail. Any other code
				// sends no pay callback and is only logged.
				switch (resultCode) {
				case 0:
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.SUCCESS);
					break;  // 支付成功
				case -30:
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle);
					break;  // 支付取消
				case -31:
					WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayFail);
					break;//  支付失败
				default:
					break;
				}
				WSLog.i("elreVanSdk", "BDGameSDK.pay>>>resultCode>>>"+resultCode+">>>resultDesc:"+resultDesc);
			}
		});
	}
	
	@Override
	public void onResume(Activity context) {
		super.onResume(context);
		BDGameSDK.onResume(context);
	}
	
	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		BDGameSDK.onPause(context);		
	}

	

	@Override
	public void exit(final Activity context) {
		// elreVanExitCallBack fires only when the SDK calls onGameExit, and no callback is sent if
		// that never happens.
		BDGameSDK.gameExit(context, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
				WSLog.i("elreVanSdk", "BDGameSDK.gameExit>>>onGameExit");
			}
		});
	}
	
	@Override
	public void initApplication(Application context) {
		super.initApplication(context);
		BDGameSDK.initApplication(context);
	}
	
	@Override
	public void antiAddiction(final Activity activity,final ElreVanCallBack callBack) {
		// The listener built on the first call keeps that call's activity and callBack, so each
		// later anti-addiction event reports AntiAddictionNoDo to the first caller and
		// force-closes the dialog on the first activity.
		if(!isAddictionListener ){
			BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Long extraData) {
					ElreVanResult result=new ElreVanResult();
					result.code=ResultCode.AntiAddictionNoDo.getCode();
					result.msg=ResultCode.AntiAddictionNoDo.getMsg();
					callBack.onFinshed(result);
					BDGameSDK.forceCloseDialog(activity);
				}
			});
			isAddictionListener=true;
		}else{
			ElreVanResult result=new ElreVanResult();
			result.code=ResultCode.AntiAddictionNoTime.getCode();
			result.msg=ResultCode.AntiAddictionNoTime.getMsg();
			callBack.onFinshed(result);
		}
	};
}
