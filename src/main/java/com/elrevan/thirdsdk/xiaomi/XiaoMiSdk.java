/*
 * Adapts the Xiaomi game platform (MiCommplatform) to the BaseSdk interface. initApplication
 * starts platform init and sets the static isInit flag when it finishes. onCreate records the main
 * activity and registers it only once isInit is true, so whichever of the two finishes last does
 * the registration. login needs isInit; a platform login success passes the uid through a Handler
 * into ThirdSdk.thirdLoginRequest. submitRoleData and pay share one lazily created MiBuyInfo, so
 * role data set earlier travels with each purchase, and platform codes become ResultCode values on
 * the matching BaseSdk callbacks.
 */
package com.elrevan.thirdsdk.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

public class XiaoMiSdk extends BaseSdk {
	public static final String TAG = "elreVanSdk_XiaoMiSdk";
	/**
	 * Static, so it is shared by every instance; only the init listener sets it, and it gates both
	 * login and the registration in onCreate.
	 */
	static boolean isInit = false;
    /**
     * Records that onCreate already ran, so the init listener can replay it with onCreateActivity.
     */
    static boolean isOnCreate=false;
	/**
	 * Reused across purchases: extra info from submitRoleData stays set, while order id and
	 * product code are overwritten on each pay.
	 */
	MiBuyInfo miBuyInfo;
	Activity onCreateActivity;
	Activity mActivity;
	/**
	 * Both pay and submitRoleData go through here, so they fill the same object rather than
	 * separate ones.
	 */
	private MiBuyInfo getMiBuyInstance() {
		if (miBuyInfo == null) {
			miBuyInfo = new MiBuyInfo();
		}
		return miBuyInfo;
	}

	@Override
	public void initApplication(Application application) {
		MiAppInfo appInfo = new MiAppInfo();
		// App id and key are read through ThirdInit from the application context.
		appInfo.setAppId(ThirdInit.getStrGanmeId(application));
		appInfo.setAppKey(ThirdInit.getPublicKey(application));
		try{
			MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
				@Override
				public void finishInitProcess(List<String> list, int gameConfig) {
					WSLog.i(TAG, "initApplication初始化成功>>>>gameConfig" + gameConfig);
					isInit=true;
					// onCreate may have run before init finished; repeat it now
					if (isOnCreate)onCreate(onCreateActivity);
				}
				@Override
				public void onMiSplashEnd() {
					WSLog.i(TAG, "initApplication闪屏结束>>>>");
				}
			});

		}catch (Exception e){

		}


	}
	/**
	 * Message what 0 carries the platform uid; it is wrapped in a ThirdInfo and sent to the server
	 * login, which reports to elreVanLoginCallBack. Sending a message puts this step on the thread
	 * that created this object, not inside the platform listener.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				ThirdInfo thirdInfo=new ThirdInfo();
				thirdInfo.setUserId(msg.obj.toString());
				ThirdSdk.thirdLoginRequest(mActivity, thirdInfo, BaseSdk.elreVanLoginCallBack);
			}
		}
	};

	@Override
	public void login(Activity activity) {
		// Kept for the handler, which needs an activity for the server login request.
		this.mActivity=activity;
		if(isInit){
			MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					switch (code) {
						case 0:// 登录成功
							Message message = new Message();
							message.what = 0;
							// The handler turns this into a string with toString.
							message.obj = accountInfo.getUid();
							handler.sendMessage(message);
							break;
						case -18006:// 登录操作正在进行中
							WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.ERROR, "登录操作正在进行中");
							break;
						case -12:// 取消登录
							WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.LoginCannle);
							break;
						case -102:// 登录失败
							WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.LoginFail);
							break;
						default:
							WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.LoginFail);
							break;
					}
					// Guarded so that an exception from accountInfo.toString(), such as from a
					// null accountInfo on a failure code, cannot escape the listener after the
					// callback has already fired.
					try {
						WSLog.i(TAG, "code:" + code + ">>>>MiAccountInfo>>>" + accountInfo.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}else {
			// Reports an error without calling the platform.
			WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR,"还未初始化");
		}

	}

	@Override
	public void pay(final Activity activity, WSThirdPayRequset requset) {
		super.pay(activity, requset);
		WSLog.i(TAG, "XiaoMiSdk>>>pay");

		miBuyInfo = getMiBuyInstance();
		miBuyInfo.setCpOrderId(requset.getOrderId());
		// Each order buys exactly one unit.
		miBuyInfo.setCount(1);
		// TextUtils.isEmpty is true for null or "", so productId is used only when productCode is
		// missing or empty.
		if (!TextUtils.isEmpty(requset.getProductCode())) {
			miBuyInfo.setProductCode(requset.getProductCode());
		} else {
			miBuyInfo.setProductCode(requset.getProductId());

		}
		try {
			MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
				@Override
				public void finishPayProcess(int code) {
					switch (code) {
						case 0:// 支付成功
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
							break;
						case -18004:// 取消支付
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayCannle);
							break;
						case -18003:// 支付失败
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayFail);
							break;
						case -18006:// 操作正在执行
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.ERROR, "操作正在执行");
							break;
						case -18005:// 已购买过
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.ERROR, "已购买过，无需购买");
							break;

						// Any code not listed is reported as a payment failure.
						default:
							WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayFail);
							break;
					}
					WSLog.i(TAG, "finishPayProcess>>" + code);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void logout(Activity activity) {
		// Reports success at once without calling the platform.
		WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);

	}

	@Override
	public void exit(Activity activity) {
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			@Override
			public void onExit(int code) {
				WSLog.i("elreVanSdk", "exit" + code);
				// 10001: 确认退出
				if (code == 10001) {
					// Only a confirmed exit reaches the callback; any other code leaves
					// elreVanExitCallBack uncalled.
					WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
				}
			}
		});
	}

	/**
	 * Synchronized because the init listener can call it as well as the activity lifecycle. The
	 * activity is stored even before init, so the listener can register it later.
	 */
	@Override
	public synchronized void onCreate(Activity activity) {
		WSLog.i(TAG, "onCreate>>>>>>>XiaoMiSdk");
        isOnCreate=true;
        onCreateActivity=activity;
		if (isInit){
            MiCommplatform.getInstance().onMainActivityCreate(activity);
        }
	}

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean myThirdInitBean) {
		miBuyInfo = getMiBuyInstance();
		Bundle bundle = new Bundle();
		// Number joined with "" to form a string, for example balance 100 becomes "100".
		bundle.putString("balance", myThirdInitBean.getRoleBalance() + "");// 账户余额
		bundle.putString("vip", myThirdInitBean.getRoleVip());// VIP等级
		bundle.putString("lv", "" + myThirdInitBean.getGameLevel());// 角色等级
		bundle.putString("partyName", myThirdInitBean.getRoleUserparty());// 工会，帮派，帮会
		bundle.putString("roleName", myThirdInitBean.getGameName());// 角色名字
		bundle.putString("roleId", myThirdInitBean.getGameRoleId());// 角色Id
		bundle.putString("serverName", myThirdInitBean.getAreaName());// 区服名字
		// Stored on the shared MiBuyInfo, so it goes out with the next pay; a pay made before any
		// role data carries no extras.
		miBuyInfo.setExtraInfo(bundle);
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		// The platform is told the main activity is gone after the base class has run.
		MiCommplatform.getInstance().onMainActivityDestory();
	}

}
