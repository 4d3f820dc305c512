/*
 * Bridges the shared BaseSdk entry points to the Matrix game-center SDK. Each flow builds an
 * Intent, mostly through QiHooUtils, and hands it to Matrix.execute or Matrix.invokeActivity. A
 * callback then maps the returned string onto an ElreVanResult and sends it to one of the static
 * BaseSdk callbacks. mActivity is set only by login and is later passed to
 * ThirdSdk.thirdLoginRequest by both the login and account-switch callbacks. onCreate registers
 * mSDKCallback, where account-switch code 258 first reports a logout and then opens the switch
 * screen. pay does not reach Matrix while ElrevanSDK.getThirdInitBean() is null.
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
import com.elrevan.share.ShareDestination;
import com.elrevan.share.ShareEntry;
import com.elrevan.share.ShareListener;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adapter that routes the platform's login, pay, logout, exit and share flows through Matrix and
 * turns each Matrix result into a ElreVanResult for the shared BaseSdk callbacks.
 */
public class QiHooAloneSdk extends BaseSdk {
	/**
	 * Assigned only in login; read by mLoginCallback and mAccountSwitchCallback as the Activity
	 * handed to thirdLoginRequest, so those flows need a prior login call.
	 */
	public Activity mActivity;

	public QiHooAloneSdk() {
	}

	@Override
	public void initApplication(Application application) {
		// Application-level Matrix setup, done in initApplication before any Activity lifecycle
		// hook reaches Matrix.
		Matrix.initInApplication(application);
	}

	@Override
	public void onCreate(Activity activity) {
		// Registers mSDKCallback so that platform-pushed events, such as the account switch (code
		// 258), reach this adapter.
		Matrix.setActivity(activity, mSDKCallback, false);
	}

	@Override
	public void login(Activity activity) {
		mActivity = activity;
		// The init bean's orientation flag is negated before use, the same way exit and the
		// switch-account path negate it.
		Intent intent = QiHooUtils.getLoginIntent(
				!ElrevanSDK.getInitBean().isOrientation(), activity, true);
		// The outcome is delivered to mLoginCallback, which decides between a server login and an
		// immediate failure result.
		Matrix.execute(activity, intent, mLoginCallback);
	}

	@Override
	public void pay(Activity activity, WSThirdPayRequset thirdPayRequset) {
		// super.pay runs before the role-data check, so base-class handling happens even for a
		// request rejected just below.
		super.pay(activity, thirdPayRequset);
		// Without role data the pay callback receives code -9 with an instruction to call
		// submitRoleData first, and Matrix is never invoked.
		if (ElrevanSDK.getThirdInitBean() == null) {
			//没有提交角色数据
			ElreVanResult result=new ElreVanResult();
			result.code=-9;
			result.msg="调用支付前调用submitRoleData接口";
			BaseSdk.elreVanPayCallBack.onFinshed(result);
			return;
		}
		Intent intent = QiHooUtils.getPayIntent(activity, thirdPayRequset);
		// Sets function_code 1025 on the intent from getPayIntent, replacing any value stored
		// under that key; the result goes to mPayCallback.
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(activity, intent, mPayCallback);
	}

	@Override
	public void logout(Activity activity) {
		Intent intent = QiHooUtils.getLogoutIntent();
		// The returned string is ignored: every completed logout is reported as code 200.
		Matrix.execute(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String s) {
				ElreVanResult result=new ElreVanResult();
				result.code= 200;
				result.msg="注销成功";
				elreVanLogoutCallBack.onFinshed(result);
			}
		});
	}

	@Override
	public void exit(Activity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation",
				!ElrevanSDK.getInitBean().isOrientation());
		// Opens the platform exit screen inside ContainerActivity, passing the same negated
		// orientation flag used by login.
		bundle.putInt("function_code", 2050);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String s) {
				try {
					JSONObject j = new JSONObject(s);
					// Only which == 0 counts as a cancel (code -1); any other value exits with
					// 200, including the -1 default when the key is absent, e.g. {} yields 200.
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
	 * isOkLogin is tested with 0, -100 and -1 in turn; a result matching none of them is reported
	 * as code -1 with the raw result string as msg.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String s) {
			if (QiHooUtils.isOkLogin(s, 0)) {
				String AccessToken = QiHooUtils
						.parseAccessTokenFromLoginResult(s);
				ThirdInfo thirdInfo=new ThirdInfo();
				thirdInfo.setThirdSession(AccessToken);
				// On success the result goes to thirdLoginRequest, not straight to
				// elreVanLoginCallBack; the access token is sent as the third-party session.
				ThirdSdk.thirdLoginRequest(mActivity,thirdInfo,elreVanLoginCallBack);
			} else if (QiHooUtils.isOkLogin(s, -100)) {
				ElreVanResult result=new ElreVanResult();
				result.code= -1;
				result.msg="未登陆注销";
			    BaseSdk.elreVanLoginCallBack.onFinshed(result);
			} else if (QiHooUtils.isOkLogin(s, -1)) {
				ElreVanResult result=new ElreVanResult();
				result.code= -6;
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
			// Logs the raw Matrix pay result at error level before mapping it.
			Log.e("mPayCallback", s);
			ElreVanResult result=new ElreVanResult();
			// Error codes outside -2..1 skip every case, so an unset ElreVanResult is still sent to
			// the pay callback.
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
			// Exactly one pay callback is made per Matrix result, whichever branch of the switch
			// ran.
			BaseSdk.elreVanPayCallBack.onFinshed(result);
		}
	};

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

	/**
	 * Forwards the launching intent to wxLoginCallback, then reuses that same Intent object with
	 * function_code 2070 and runs it without a result callback.
	 */
	public static void createWeiXin(Activity activity) {
		Intent intent = activity.getIntent();
		Matrix.wxLoginCallback(activity.getIntent());
		intent.getStringExtra("try");
		intent.putExtra("function_code", 2070);
		Matrix.execute(activity, intent, null);
	}

	/**
	 * Forwards intents that arrive at an already running Activity to the WeChat login handler.
	 */
	public static void onNewIntentWeiXin(Intent newintent) {
		Matrix.wxLoginCallback(newintent);
	}

	/**
	 * Only code 258 is handled; other codes are ignored. Logout code 201 is sent before the switch
	 * screen opens, so listeners see the logout before any new login result.
	 */
	protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
		@Override
		public void execute(Context context, int code, String callbackResult) {
			if (code == 258) { // 切换账号
				ElreVanResult res=new ElreVanResult();
				res.code=201;
				res.msg="切换账号退出成功";
				elreVanLogoutCallBack.onFinshed(res);
				doQiHooSwitchAccount(context,
						!ElrevanSDK.getInitBean().isOrientation(), false);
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

	/**
	 * Uses the same result mapping as mLoginCallback but checks -1 before -100; a success sends
	 * the new token through thirdLoginRequest.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (QiHooUtils.isOkLogin(data, 0)) {
				String AccessToken = QiHooUtils
						.parseAccessTokenFromLoginResult(data);
				ThirdInfo thirdInfo=new ThirdInfo();
				thirdInfo.setThirdSession(AccessToken);
				ThirdSdk.thirdLoginRequest(mActivity,thirdInfo,elreVanLoginCallBack);
			} else if (QiHooUtils.isOkLogin(data, -1)) {
				ElreVanResult res=new ElreVanResult();
				res.code=-6;
				res.msg="取消登录";
				elreVanLoginCallBack.onFinshed(res);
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

	/**
	 * Builds a function_code 2069 share intent; a destination other than the two WeChat cases
	 * leaves share_type unset, and other share types leave share_method unset.
	 */
	public static void qiHooshare(Activity activity,ShareDestination type, final ShareEntry content, final ShareListener listener) {
		Intent i=new Intent();
		i.putExtra("function_code", 2069);
		switch (type) {
			case SHARE_DEST_WEIXIN:
				i.putExtra("share_type", "share2_wx_friends");
				break;
			case SHARE_DEST_FRIEND_GROUP:
				i.putExtra("share_type", "share2_wx_timeline");
				break;
			default:
				break;
		}
		switch (content.getShareType()){
			case SHARE_WEBPAGE:
				i.putExtra("share_method", "share_type_url");
				break;
			case SHARE_IMGAGE:
				i.putExtra("share_method", "share_type_img");
				break;
			default:
				break;
		}
		// All five content fields are added whatever the share type, so the URL and picture extras
		// travel even when they do not apply.
		i.putExtra("share_title", content.getTitle());
		i.putExtra("share_desc", content.getContent());
		i.putExtra("share_icon", content.getBitmap());
		i.putExtra("share_url",content.getShareWebUrl());
		i.putExtra("share_pic",content.getShareImgUrl());
		Matrix.invokeActivity(activity, i, new IDispatcherCallback() {

			@Override
			public void onFinished(String s) {
				// A null result ends silently; any non-null string counts as success, so the
				// listener is never told of a failure.
				if(s==null){
					return;
				}
				listener.onShareSuccess(content);

			}
		});
	}

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        HashMap map = new HashMap();
        // doType values 0 to 3 map to event names; any other value leaves the "type" key out of
        // the map.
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
        // Gender is added only for sex 0 or 1; other values omit the key.
        switch (thirdInitBean.getSex()) {
            case 0:
            map.put("gender", "男");
        break;
            case 1:
            map.put("gender", "女");
        break;
        }
        // Profession role and ranking are always sent as constant values rather than read from the
        // bean.
        map.put("professionroleid", "0");
        map.put("professionrolename", "无");
        // Only the level is turned into a string; the other bean values are stored exactly as
        // their getters return them.
        map.put("rolelevel", thirdInitBean.getGameLevel()+"");
        map.put("power", thirdInitBean.getPower());
        map.put("vip", thirdInitBean.getRoleVip());
        map.put("balance", thirdInitBean.getBalanceJson());
        map.put("partyid", thirdInitBean.getRoleUserpartyID());
        map.put("partyname", thirdInitBean.getRoleUserparty());
        map.put("partyroleid", thirdInitBean.getPartyroleid());
        map.put("partyrolename", thirdInitBean.getPartyrolename());
        map.put("friendlist", thirdInitBean.getFriendList());
        map.put("ranking", "无");
        // The boolean returned by statEventInfo is ignored, so a failed report goes unnoticed by
        // the caller.
        Matrix.statEventInfo(activity, map);
    }

}
