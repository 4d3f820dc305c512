/*
 * Connects the ewan SuperPlatform SDK to the shared BaseSdk flow. Initialization is asynchronous,
 * so two static flags coordinate it: a login requested before init succeeds only sets isDologin,
 * and the init success listener registered in onCreate replays login. Pay, role-data submission,
 * account switching and exit map onto SuperPlatform calls, with each listener outcome converted
 * into a ResultCode on the inherited elreVan callbacks. Every Activity lifecycle override runs the
 * base handler first and then forwards the same event to SuperPlatform.
 */
package com.elrevan.thirdsdk.yiwan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ewan.supersdk.open.CollectInfo;
import cn.ewan.supersdk.open.InitInfo;
import cn.ewan.supersdk.open.PayInfo;
import cn.ewan.supersdk.open.SuperCollectRoleData;
import cn.ewan.supersdk.open.SuperInitListener;
import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.ewan.supersdk.open.SuperLogoutListener;
import cn.ewan.supersdk.open.SuperPayListener;
import cn.ewan.supersdk.open.SuperPlatform;

import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The init and pending-login state live in static fields, so every instance of this class shares
 * them.
 */
public class YiWanSdk extends BaseSdk {
	
	/**
	 * 是否已经初始化成功
	 */
	static boolean isInit=false;
	
	/**
	 * 是否已经调用登录
	 */
	static boolean isDologin=false;


	@Override
	public void login(final Activity activity) {
		WSLog.i("elreVanSdk", "YiWanSdklogin");
		// The flag is set before the isInit check so that a login asked for too early is
		// remembered and replayed by onSuccess in onCreate. Nothing shown resets it afterwards.
		isDologin=true;
		// 未初始化时只记录登录请求，初始化成功后再登录
		if (!isInit) {
			// Returns without firing any callback. If init later fails, the failure is only
			// logged, so no login result is ever reported for this call.
			return ;
		}

		SuperPlatform.getInstance().login(activity, new SuperLoginListener() {
			// 登录成功
			@Override
			public void onLoginSuccess(SuperLogin userInfo) {

				ThirdInfo info = new ThirdInfo();
				info.setUserId(userInfo.getOpenid());
				ThirdSdk.thirdLoginRequest(activity, info, elreVanLoginCallBack);
				WSLog.i("elreVanSdk", "onLoginSuccess");
			}

			// 登录失败
			@Override
			public void onLoginFail(String data) {
				// The SDK's failure text is passed along as an extra argument to the login
				// callback.
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, data);
				WSLog.i("elreVanSdk", "onLoginFail");
			}

			// 登录取消
			@Override
			public void onLoginCancel() {
				WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
			}

			// 通知游戏切换账号
			@Override
			public void onNoticeGameToSwitchAccount() {
				// The game is only told that an account switch is under way; no new login request
				// is sent here.
				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
			}
			// 切换成功
			@Override
			public void onSwitchAccountSuccess(SuperLogin sn) {
				// Logout-switch is reported first. The new openid then goes through
				// thirdLoginRequest, so the login callback fires again for the new account.
				WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
				ThirdInfo info = new ThirdInfo();
				info.setUserId(sn.getOpenid());
				ThirdSdk.thirdLoginRequest(activity, info, elreVanLoginCallBack);
			}
		});
	}

	@Override
	public void pay(Activity context, WSThirdPayRequset requset) {
		super.pay(context, requset);
		final Activity activity = context;
		PayInfo payInfo = new PayInfo();
		payInfo.setPrice(MoneyUtil.convertCent2Yuan(requset.getPayPrice()).floatValue()); // 设置单位为元
		// The server id is fixed to "1" and the quantity to 1. Our order id travels in the
		// custom-info field.
		payInfo.setServerId("1");
		payInfo.setProductName(requset.getProductName());
		payInfo.setProductNumber(1);
		payInfo.setCutsomInfo(requset.getOrderId());
		SuperPlatform.getInstance().pay(activity, payInfo, new SuperPayListener() {

			@Override
			public void onComplete() {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
			}
			//支付取消
			@Override
			public void onCancel() {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);

			}

			@Override
			public void onFail(String arg0) {
				WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
			}
		});
	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean info) {
		super.submitRoleData(activity, info);
		// Role data is converted by getCollectInfo after the base handler runs.
		SuperPlatform.getInstance().collectData(activity, getCollectInfo(info));
	}

	@Override
	public void logout(Activity activity) {
		// The account is switched only when the SDK says switching is available. Otherwise this
		// method does nothing and fires no callback.
		boolean isHasAccount = SuperPlatform.getInstance().isHasSwitchAccount();
		if(isHasAccount) {
			SuperPlatform.getInstance().switchAccount(activity);
		}	
	}
	
	
	@Override
	public void exit(final Activity activity) {
		// Exit is routed through SuperPlatform.logout. Its listener decides whether the game shows
		// its own confirmation dialog or exits directly.
		SuperPlatform.getInstance().logout(activity, new SuperLogoutListener() {
			/**
			 * 由游戏弹出退出确认框
			 */
            @Override
			public void onGamePopExitDialog() {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// The dialog cannot be cancelled, so it closes only through one of the two
				// buttons, and each button reports an exit result.
				builder.setTitle("退出").setCancelable(false).setMessage("您确定要退出游戏吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The SDK exit call runs before the game is told the exit succeeded.
						SuperPlatform.getInstance().exit(activity);
						WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
					}
				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancel only dismisses the dialog and reports ExitCannle;
						// SuperPlatform.exit is not called.
						WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
					}
				}).create().show();

			}
			
			/**
			 * 直接退出游戏
			 */
			@Override
			public void onGameExit() {
				SuperPlatform.getInstance().exit(activity);
				WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
			}
		});
	}
	@Override
	public void onCreate(final Activity activity) {
		InitInfo info = new InitInfo();
		// 获取AppID
		info.setAppId(ThirdInit.getStrGanmeId(activity));
		info.setSignKey(ThirdInit.getStrSignkey(activity));
        // 获取渠道包ID
        info. setPacketid(ThirdInit.getStrPackageId(activity));
		// 调用初始化接口
		SuperPlatform.getInstance().init(activity, info, new SuperInitListener() {

			@Override
			public void onSuccess() {
				// isInit must be set before login is replayed, or login would stop at its own
				// guard again.
				isInit=true;
				if (isDologin) {
					login(activity);
				}
				WSLog.i("elreVanSdk", "初始化成功！");
			}

			@Override
			public void onFail(String data) {
				// On failure isInit stays false, so later login calls only record the request.
				WSLog.i("elreVanSdk", "初始化失败！");
			}

		});
		// The SDK's onCreate is forwarded right after init is requested, without waiting for the
		// init result.
		SuperPlatform.getInstance().onCreate(activity); 
	}
	
	@Override
	public void onStart(final Activity activity) {
		super.onStart(activity);
		SuperPlatform.getInstance().onStart(activity);
	}
	
	
	@Override
	public void onRestart(final Activity activity) {
		super.onRestart(activity);
		SuperPlatform.getInstance().onRestart(activity);
	}

	@Override
	public void onPause(final Activity activity) {
		super.onPause(activity);
		SuperPlatform.getInstance().onPause(activity);
	}

	@Override
	public void onStop(final Activity activity) {
		super.onStop(activity);
		SuperPlatform.getInstance().onStop(activity);
	}


	@Override
	public void onDestroy(final Activity activity) {
		super.onDestroy(activity);
		SuperPlatform.getInstance().onDestroy(activity);
	}


	@Override
	public void onNewIntent(final Activity activity, Intent intent) {
		super.onNewIntent(activity, intent);
		SuperPlatform.getInstance().onNewIntent(activity, intent);
	}

	@Override
	public void onActivityResult(final Activity activity,
			int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity,requestCode, resultCode, data);
		// The SDK's onActivityResult takes no Activity, so only the request code, result code and
		// data are forwarded.
		SuperPlatform.getInstance().onActivityResult(requestCode, resultCode,data);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		SuperPlatform.getInstance().onResume(activity);

	}
	
	/**
	 * 收集游戏角色数据
	 * @param crPieInfo 游戏角色信息
	 */
	private CollectInfo getCollectInfo(ThirdInitBean crPieInfo) {
    	CollectInfo rPieInfo =new CollectInfo ();
    	Map<String, Object> extraData = new HashMap<String,Object>();
		rPieInfo.setRoleid(crPieInfo.getGameRoleId());
		rPieInfo.setServerid(crPieInfo.getAreaId());
		rPieInfo.setServername(crPieInfo.getAreaName());
		// The role name is taken from getGameName.
		rPieInfo.setRolename(crPieInfo.getGameName());
		rPieInfo.setRoleLevel(crPieInfo.getGameLevel());
		// doType 1 maps to level-up, 2 to role creation and 3 to exit. Any other value, 0
		// included, falls to login; for example, doType 7 is sent as loginRole.
		switch (crPieInfo.getDoType()) {
		case 1: {	//升级
			rPieInfo.setDataType(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.lvUpRole));
			break;
		}
		case 2: {	//创建角色
			rPieInfo.setDataType(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.createRole));
			break;
		}
		case 3: {	//退出
			rPieInfo.setDataType(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.exitRole));
			break;
		}
		default:
			rPieInfo.setDataType(SuperCollectRoleData.getCollectRoleDataType(SuperCollectRoleData.loginRole));
			break;
		}
		return rPieInfo;
	}

	
}
