/*
 * Adapts the Nox platform (NoxSDKPlatform) to the BaseSdk interface. onCreate initializes the
 * platform from the app id and key and, once init finishes, registers a listener that reports
 * platform-side logouts as account switches. submitRoleData keeps the latest role bean and reports
 * game entry or role creation according to its doType; pay refuses to run until such a bean exists
 * and builds the buyer's role info from it. Login, pay, logout and exit each turn a NoxEvent
 * status into a ResultCode on the matching BaseSdk callback, and the resume, pause and destroy
 * hooks are forwarded to the platform.
 */
package com.elrevan.thirdsdk.yeshen;

import android.app.Activity;

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnCreateRoleListener;
import com.bignox.sdk.export.listener.OnEntryListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * 夜神
 */
public class YeShenSdk extends BaseSdk {
	/**
	 * Set to true only by the init listener, on status 1005.
	 */
	boolean isInit = false;
	/**
	 * Latest role data, null until submitRoleData runs; pay depends on it.
	 */
	ThirdInitBean myThirdInitBean;

	@Override
	public void login(final Activity activity) {
		NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener<KSUserEntity>() {
			@Override
			public void finish(NoxEvent<KSUserEntity> event) {
				// Only the listed statuses reach elreVanLoginCallBack; any other status is only
				// logged.
				switch (event.getStatus()){
					// Statuses 1001, 1002 and 1003 all map to a login failure.
					case 1001:
					case 1002:
					case 1003:
						WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
						break;
					case 1116:// 用户取消
						WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
						break;
					// A success passes the uid and access token on to the server login. The result
					// goes to elreVanLoginCallBack from there.
					case 0:// 登录成功
						ThirdInfo thirdInfo=new ThirdInfo();
						thirdInfo.setUserId(event.getObject().getUid());
						thirdInfo.setThirdSession(event.getObject().getAccessToken());
						ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
						break;
				}
				WSLog.i("elreVanSdk", "noxLogin>>>>state"+event.getStatus()+">>>message>>"+event.getMessage());
			}
		});
	}

	@Override
	public void pay(final Activity activity, WSThirdPayRequset requset) {
		super.pay(activity, requset);
		// Role data is required because the purchase call needs a role entity built from it.
		if (myThirdInitBean == null) {
			//没有提交角色数据
			WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, "调用支付前调用submitRoleData接口");
			return;
		}
		KSConsumeEntity consumeEntity=new KSConsumeEntity();
		consumeEntity.setGoodsTitle(requset.getProductName());
		consumeEntity.setGoodsDesc(requset.getProductDescription());
		consumeEntity.setGoodsOrderId(requset.getOrderId());
		// The price from the request is passed as the order coin amount.
		consumeEntity.setOrderCoin(requset.getPayPrice());
		consumeEntity.setNotifyUrl(requset.getNotifyUrl());

		KSUserRoleEntity userRoleEntity=new KSUserRoleEntity();
		// Role fields come from the last submitRoleData.
		userRoleEntity.setRoleId(myThirdInitBean.getGameRoleId());
		userRoleEntity.setRoleName(myThirdInitBean.getGameName());
		userRoleEntity.setRoleGrade(myThirdInitBean.getGameLevel() + "");
		// The creation time sent with a purchase is the time of the pay call, not the role's real
		// creation time.
		userRoleEntity.setRoleCreateTime(System.currentTimeMillis());
		userRoleEntity.setServerId(myThirdInitBean.getServerId());
		userRoleEntity.setServerName(myThirdInitBean.getServerName());
		// Zone and server are mapped as in submitRoleData, which maps serverId to
		// server and areaId to zone.
		userRoleEntity.setZoneId(myThirdInitBean.getAreaId());
		userRoleEntity.setZoneName(myThirdInitBean.getAreaName());
		userRoleEntity.setVip(myThirdInitBean.getRoleVip());

		NoxSDKPlatform.getInstance().noxConsume(consumeEntity, userRoleEntity, new OnConsumeListener<KSConsumeEntity>() {
			@Override
			public void finish(NoxEvent<KSConsumeEntity> event) {
				// As in login, statuses not listed give no pay callback and are only logged.
				switch ( event.getStatus()){
					// Both 1002 and 1003 are reported as a failure with the text meaning not
					// initialized.
					case 1002:
					case 1003:
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail,"未初始化");
						break;
					case 1503:
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
						break;
					case 1509:// 用户取消
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
						break;
					case 0:// 支付成功
						KSConsumeEntity respEntity=event.getObject();
						respEntity.getOrderId();
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
						break;
				}
				WSLog.i("elreVanSdk", "noxLogin>>>>state"+event.getStatus()+">>>message>>"+event.getMessage());

			}
		});
	}

	@Override
	public void logout(final Activity activity) {
		NoxSDKPlatform.getInstance().noxLogout(new OnLogoutListener<KSUserEntity>() {
			@Override
				public void finish(NoxEvent<KSUserEntity> event) {
				// Any non-zero status counts as a logout failure.
				if (event.getStatus() != 0) {
					WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutFail);
				} else {
					WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
				}
				WSLog.i("elreVanSdk", "logout>>>status>>"+event.getStatus()+">>>message>>"+event.getMessage());
			}
		});

	}

	@Override
	public void exit(final Activity activity) {
		NoxSDKPlatform.getInstance().noxExit(new OnExitListener<KSAppEntity>() {
			@Override
			public void finish(NoxEvent<KSAppEntity> event) {
				// Statuses 4101, 4102 and 0 each have their own result; any other status gives no
				// exit callback.
				if (event.getStatus() == 4101) {// 用户取消退出
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
				}else if (event.getStatus() == 4102) {// 用户确认退出
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
				}else if (event.getStatus() == 0){
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
				}
			}
		});

	}

	@Override
	public void onCreate(final Activity activity) {
		KSAppEntity appEntity = new KSAppEntity();
		appEntity.setAppId(ThirdInit.getStrGanmeId(activity));
		appEntity.setAppKey(ThirdInit.getPublicKey(activity));
		// Platform init happens here, from the activity, rather than in an application hook.
		NoxSDKPlatform.init(appEntity, activity, new OnInitListener<KSAppEntity>() {
			@Override
			public void finish(NoxEvent<KSAppEntity> event) {
				// Registered whenever init finishes, whatever its status; a logout started from
				// the platform side is reported as LogoutSwitch.
				NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener<KSUserEntity>() {
					@Override
					public void finish(NoxEvent<KSUserEntity> logoutEvent) {
						WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.LogoutSwitch);
					}});
				// Only status 1005 sets isInit; any other status leaves it false.
				switch( event.getStatus()){
				case 1005 : // 初始化成功
				isInit = true;
                break;
				default:break;
				}
				WSLog.i("elreVanSdk", "init>>"+event.getStatus());
			}});

	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean myThirdInitBean) {
		super.submitRoleData(activity, myThirdInitBean);
		// Stored before the platform calls so that a later pay uses this role data.
		this.myThirdInitBean = myThirdInitBean;

		final KSUserRoleEntity roleInfo = new KSUserRoleEntity();
		roleInfo.setServerId(myThirdInitBean.getServerId());
		roleInfo.setServerName(myThirdInitBean.getServerName());
		roleInfo.setZoneId(myThirdInitBean.getAreaId());
		roleInfo.setZoneName(myThirdInitBean.getAreaName());
		roleInfo.setRoleId(myThirdInitBean.getGameRoleId());
		roleInfo.setRoleName(myThirdInitBean.getGameName());
		roleInfo.setRoleGrade(myThirdInitBean.getGameLevel() + "");
		// Sex 0 maps to male and 1 to female; any other value leaves gender unset.
		switch (myThirdInitBean.getSex()) {
			case 0:
				roleInfo.setGender("男");
				break;
			case 1:
				roleInfo.setGender("女");
				break;
			default:
				break;
		}
		roleInfo.setProfessionId(myThirdInitBean.getProfessionId());
		roleInfo.setProfessionName(myThirdInitBean.getProfession());
		roleInfo.setVip(myThirdInitBean.getRoleVip());
		roleInfo.setPartyId(myThirdInitBean.getRoleUserpartyID());
		roleInfo.setPartyName(myThirdInitBean.getRoleUserparty());
		// doType 0 reports game entry and 2 reports role creation; any other value only stores the
		// bean. Both listeners are empty, so the platform's results are ignored.
		switch (myThirdInitBean.getDoType()) {
			case 0:// 进入游戏
				NoxSDKPlatform.getInstance().noxEntryGame(roleInfo, new OnEntryListener<KSUserRoleEntity>() {
					@Override
					public void finish(NoxEvent<KSUserRoleEntity> event) {

					}
				});
				break;
			case 2:// 创建角色
				// The creation time is set only for role creation, as the time of this call.
				roleInfo.setRoleCreateTime(System.currentTimeMillis());
				NoxSDKPlatform.getInstance().noxCreateRole(roleInfo, new OnCreateRoleListener<KSUserRoleEntity>() {
					@Override
					public void finish(NoxEvent<KSUserRoleEntity> event) {

					}
				});
				break;
			default:
				break;
		}

	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		// Forwarded to the platform after the base class handles resume.
		NoxSDKPlatform.getInstance().noxResume();

	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		// Forwarded to the platform after the base class handles pause.
		NoxSDKPlatform.getInstance().noxPause();

	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		// The platform is destroyed after the base class has run.
		NoxSDKPlatform.getInstance().noxDestroy();
		
	}

}
