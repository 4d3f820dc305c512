/*
 * Adapts the shared BaseSdk calls to the Matrix game-center SDK: login, pay, logout, exit and
 * account switch build intents, and their callbacks turn Matrix result strings into ElreVanResult
 * or ResultCode reports. login stores mActivity, which the login and account-switch callbacks pass
 * to ThirdSdk.thirdLoginRequest. mSDKCallback, registered in onCreate, opens the switch screen on
 * code 258. On a successful switch, mAccountSwitchCallback reports LogoutSwitch and then performs
 * a server login. Thin public helpers expose Matrix features such as BBS, customer service, stat
 * reporting and app identifiers, and onActivityResult is forwarded to Matrix.
 */
package com.elrevan.thirdsdk.qihoo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.HashMap;

import org.json.JSONObject;

public class QiHooSdk360 extends BaseSdk {
	/**
	 * Set only by login; the login and account-switch callbacks pass it to thirdLoginRequest, so
	 * those flows depend on login having run.
	 */
	public Activity mActivity;

	public QiHooSdk360() {
	}

	@Override
	public void initApplication(Application application) {
		Matrix.initInApplication(application);
	}

	@Override
	public void onCreate(Activity activity) {
		Matrix.setActivity(activity, mSDKCallback, false);
	}

	@Override
	public void login(Activity activity) {
		mActivity = activity;
		// The orientation flag from the init bean is negated before it is passed, matching exit
		// and the switch-account path.
		Intent intent = QiHooUtils.getLoginIntent(
				!ElrevanSDK.getInitBean().isOrientation(), activity, true);
		Matrix.execute(activity, intent, mLoginCallback);
	}

	@Override
	public void logout(Activity activity) {
		Intent intent = QiHooUtils.getLogoutIntent();
		Matrix.execute(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String s) {
				// The returned string is not inspected; every completed logout reports
				// ResultCode.SUCCESS.
				WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.SUCCESS);
			}
		});
	}

	@Override
	public void exit(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation",
				!ElrevanSDK.getInitBean().isOrientation());
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String s) {
				try {
					JSONObject j = new JSONObject(s);
					// which == 0 is treated as cancel (code -1). Every other value, including the
					// -1 default when "which" is missing, reports exit code 200.
					int which = j.optInt("which", -1);
					ElreVanResult result=new ElreVanResult();
					if (which != 0) {
						result.code=200;
						result.msg="退出游戏";
					} else {
						result.code=-1;
						result.msg="取消退出";
					}
					elreVanExitCallBack.onFinshed(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A success hands the access token to thirdLoginRequest. The -100 and -1 results map to codes
	 * -1 and -6, and any other result becomes -1 with the raw string as msg.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String s) {
			if (QiHooUtils.isOkLogin(s, 0)) {
				WSLog.i("elreVanSdk","mLoginCallback>>>elreVanLoginCallBack");
				String AccessToken = QiHooUtils
						.parseAccessTokenFromLoginResult(s);
				ThirdInfo	thirdInfo=new ThirdInfo();
				thirdInfo.setThirdSession(AccessToken);
				ThirdSdk.thirdLoginRequest(mActivity,thirdInfo,elreVanLoginCallBack);
			} else if (QiHooUtils.isOkLogin(s, -100)) {
				ElreVanResult result=new ElreVanResult();
				result.code=-1;
				result.msg="未登陆注销";
			    BaseSdk.elreVanLoginCallBack.onFinshed(result);
			} else if (QiHooUtils.isOkLogin(s, -1)) {
				ElreVanResult result=new ElreVanResult();
				result.code=-6;
				result.msg="取消登录";
				BaseSdk.elreVanLoginCallBack.onFinshed(result);
			}
			else {
				ElreVanResult result=new ElreVanResult();
				result.code=-1;
				result.msg=s;
				BaseSdk.elreVanLoginCallBack.onFinshed(result);
			}
		}
	};

	private IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String s) {
			// The raw Matrix result is logged at error level before mapping.
			Log.e("mPayCallback", s);
			ElreVanResult result=new ElreVanResult();
			// Codes outside -2..1 match no case, so the pay callback gets a ElreVanResult with no
			// fields set.
			switch (QiHooUtils.getErrorCode(s)) {
				case -2:
					result.code=-1;
					result.msg="正在支付";
					break;
				case -1:
					result.code=-8;
					result.msg="支付取消";
					break;
				case 0:
					result.code=200;
					result.msg="支付成功";
					break;
				case 1:
					result.code=-9;
					result.msg="支付失败";
					break;
			}
			// Called once per pay result, even when the switch matched no case.
			BaseSdk.elreVanPayCallBack.onFinshed(result);
		}
	};

	/**
	 * 支付接口
	 */
	@Override
	public void pay(Activity activity, WSThirdPayRequset thirdPayRequset) {
		// Without role data the pay callback gets ResultCode.PayFail with a hint to call
		// submitRoleData, and no intent is launched.
		if (ElrevanSDK.getThirdInitBean() == null) {
			//没有提交角色数据
			WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, "调用支付前调用submitRoleData接口");
			return;
		}
		Intent intent = QiHooUtils.getPayIntent(activity, thirdPayRequset);
		// Adds function_code 1025 to the intent built by getPayIntent; its result is mapped in
		// mPayCallback.
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(activity, intent, mPayCallback);
	}

	/**
	 * 打开BBS
	 */
	public void doQiHooBBS(Context mContext, boolean isPortrait) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isPortrait);
		// Opens function 2049 in ContainerActivity with a null callback, so no result comes back
		// to the caller.
		bundle.putInt("function_code", 2049);
		Intent intent = new Intent(mContext, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(mContext, intent, null);
	}

	/**
	 * 打开客服
	 */
	public void doQiHooOpenKefu(Context mContext, boolean isPortrait) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isPortrait);
		// Opens function 2090 the same way as the BBS helper, also without a result callback.
		bundle.putInt("function_code", 2090);
		Intent intent = new Intent(mContext, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(mContext, intent, null);
	}

	/**
	 * 奇虎统计事件上报
	 */
	public boolean doQiHooGetUserInfoByCP(Context mContext, HashMap dataMap) {
		// Returns the boolean from Matrix directly, unlike submitRoleData, which discards it.
		return Matrix.statEventInfo(mContext, dataMap);
	}

	/**
	 * 获取360的appId
	 */
	public int getQiHooAppId(Context mContext) {
		int appId = Matrix.getAppId(mContext);
		return appId;
	}

	/**
	 * 获取360的appKey
	 */
	public String getQiHooAppKey(Context mContext) {
		String appKey = Matrix.getAppKey(mContext);
		return appKey;
	}

	/**
	 * 获取360的privatekey
	 */
	public String getQiHooPrivateKey(Context mContext) {
		String prvatekey = Matrix.getPrivateKey(mContext);
		return prvatekey;
	}

	/**
	 * 获取360版本号
	 */
	public String getQiHooVersionName(Context mContext) {
		String versionName = Matrix.getVersionName(mContext);
		return versionName;
	}

	/**
	 * 设置killAppTag
	 */
	public void setQiHooKillAppTag(boolean setKilltag) {
		Matrix.setKillAppTag(setKilltag);
	}

	/**
	 * 获取360的总渠道
	 */
	public String getQiHooChannel(Context mContext) {
		String channel = Matrix.getChannel(mContext);
		return channel;
	}

	@Override
	public void onStart(Activity activity) {
		Matrix.onStart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Matrix.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		Matrix.onPause(activity);

	}

	@Override
	public void onStop(Activity activity) {
		Matrix.onStop(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		Matrix.onRestart(activity);

	}

	@Override
	public void onDestroy(Activity activity) {
		Matrix.destroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Forwards every activity result unchanged so that Matrix can finish flows that return
		// through onActivityResult.
		Matrix.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {

	}

	/**
	 * 360角色上报
	 */
	@Override
	public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
		HashMap map = new HashMap();
		// Only doType 0 to 3 produce a "type" entry; other values send the map without one.
		switch (thirdInitBean.getDoType()) {
		case 0:
			map.put("type", "enterServer");
			break;
		case 1:
			map.put("type", "levelUp");
			break;
		case 2:
			map.put("type", "createRole");
			break;
		case 3:
			map.put("type", "exitServer");
			break;
		}
		map.put("zoneid", thirdInitBean.getAreaId());
		map.put("zonename", thirdInitBean.getAreaName());
		map.put("roleid", thirdInitBean.getGameRoleId());
		map.put("rolename", thirdInitBean.getGameName());
		map.put("professionid", thirdInitBean.getProfessionId());
		map.put("profession", thirdInitBean.getProfession());
		// Any sex value other than 0 or 1 leaves "gender" out.
		switch (thirdInitBean.getSex()) {
		case 0:
			map.put("gender", "男");
			break;
		case 1:
			map.put("gender", "女");
			break;
		}
		// The profession-role fields and the ranking are fixed strings, not values from the bean.
		map.put("professionroleid", "0");
		map.put("professionrolename", "无");
		map.put("rolelevel", thirdInitBean.getGameLevel() + "");
		map.put("power", thirdInitBean.getPower());
		map.put("vip", thirdInitBean.getRoleVip());
		map.put("balance", thirdInitBean.getBalanceJson());
		map.put("partyid", thirdInitBean.getRoleUserpartyID());
		map.put("partyname", thirdInitBean.getRoleUserparty());
		map.put("partyroleid", thirdInitBean.getPartyroleid());
		map.put("partyrolename", thirdInitBean.getPartyrolename());
		map.put("friendlist", thirdInitBean.getFriendList());
		map.put("ranking", "无");
		Matrix.statEventInfo(activity, map);
	}

	/**
	 * Code 258 opens the switch screen without reporting a logout first; 2091 is logged as init
	 * success, and every other code is logged as init failure.
	 */
	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int code, String callbackResult) {
			if (code == 258) { // 切换账号
				doQiHooSwitchAccount(context,
						!ElrevanSDK.getInitBean().isOrientation(), false);
			}else if(code==2091){
				WSLog.i("elreVanSdk","初始化成功");
			}else{
				WSLog.i("elreVanSdk","初始化失败");
			}
		}
	};

	/**
	 * 奇虎切换账号
	 */
	public void doQiHooSwitchAccount(Context context,
			boolean isScreenOrientationPortrait, boolean isHideSwitch) {
		Intent intent = QiHooUtils.getSwitchAccountIntent(
				isScreenOrientationPortrait, context, isHideSwitch);
		Matrix.invokeActivity(context, intent, mAccountSwitchCallback);
	}

	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (QiHooUtils.isOkLogin(data, 0)) {
				WSLog.i("elreVanSdk","mAccountSwitchCallback>>>LogoutSwitch");
				// LogoutSwitch is reported before thirdLoginRequest starts, so listeners see the
				// old session end before the new login result.
				WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.LogoutSwitch);
				String AccessToken = QiHooUtils
						.parseAccessTokenFromLoginResult(data);
				ThirdInfo thirdInfo=new ThirdInfo();
				thirdInfo.setThirdSession(AccessToken);
                ThirdSdk.thirdLoginRequest(mActivity,thirdInfo,elreVanLoginCallBack);
			} else if (QiHooUtils.isOkLogin(data, -1)) {
				ElreVanResult result=new ElreVanResult();
				result.code=-6;
				result.msg="取消登录";
				BaseSdk.elreVanLoginCallBack.onFinshed(result);
			} else if (QiHooUtils.isOkLogin(data, -100)) {
				ElreVanResult res=new ElreVanResult();
				res.code=-1;
				res.msg="未登陆注销";
				elreVanLoginCallBack.onFinshed(res);
			}
			else {
				ElreVanResult result=new ElreVanResult();
				result.code=-1;
				result.msg=data;
				elreVanLoginCallBack.onFinshed(result);
			}
		}
	};
}
