/*
 * Adapts the game's SDK calls to PPayCenter and maps its numeric result codes to ResultCode values
 * on the BaseSdk callbacks. PPayCenter.initConfig runs in initApplication and PPayCenter.init runs
 * in onCreate; a login before init comes back as code 8888. Login stores the platform's open uid,
 * which pay and exit both pass back to PPayCenter. pay also depends on submitRoleData having been
 * called first: the stored ThirdInitBean supplies the role id, name and server, and without it pay
 * fails at once. Activity resume, pause and destroy are forwarded to PPayCenter.
 */
package com.elrevan.thirdsdk.wufan;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.business.LoginResult;
import com.papa91.pay.pa.business.PPayCenter;
import com.papa91.pay.pa.business.PaayArg;
import com.papa91.pay.pa.dto.LogoutResult;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

public class WuFanSdk extends BaseSdk {
	/**
	 * Zero until a login returns code 1001; pay sends it as PA_OPEN_UID and exit logs out with it.
	 */
	public int openUid;
	/**
	 * The last bean passed to submitRoleData, replaced on every call.
	 */
	ThirdInitBean myThirdInitBean;
	@Override
	public void login(final Activity activity) {
		PPayCenter.login(activity, new PPLoginCallBack() {
            @Override
            public void onLoginFinish(LoginResult loginResult) {
                // Any code other than the five listed falls through the switch, so the game's
                // login callback is not called.
                switch (loginResult.getCode()) {
                    case 1001://登录成功
                        // Stored before the server login request so that later pay and exit calls
                        // can use it.
                        openUid = loginResult.getOpenUid();
						ThirdInfo data = new ThirdInfo();
						data.setUserId(openUid+"");
						ThirdSdk.thirdLoginRequest(activity, data, elreVanLoginCallBack);
                        PPayCenter.loginFinish(activity);
                        break;
                    case 1003://登录取消
                        WSCallBackUtil.callBack(WuFanSdk.elreVanLoginCallBack,ResultCode.LoginCannle);
                        break;
                    case 8888://未初始化
                        WSCallBackUtil.callBack(WuFanSdk.elreVanLoginCallBack,ResultCode.LoginFail,"没有调用 PPayCenter.init(activity)");
                        break;
                    case 1000://没找到appid
                        WSCallBackUtil.callBack(WuFanSdk.elreVanLoginCallBack,ResultCode.LoginFail,"没找到appid");
                        break;
                    case 1002://登录失败
                        WSCallBackUtil.callBack(WuFanSdk.elreVanLoginCallBack,ResultCode.LoginFail,loginResult.getMessage());
                        break;
                }

            }
        });
	}

	@Override
	public void pay(final Activity activity, WSThirdPayRequset info) {
		super.pay(activity, info);
		if (myThirdInitBean == null) {
			//没有提交角色数据
			WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, "调用支付前调用submitRoleData接口");
			return;
		}
		PaayArg arg = new PaayArg();
		arg.APP_NAME = info.getGameName();
		arg.APP_ORDER_ID = info.getOrderId();
		// The role id and name come from the submitted role data, not from the pay request.
		arg.APP_USER_ID = myThirdInitBean.getGameRoleId();
		arg.APP_USER_NAME = myThirdInitBean.getGameName();
		arg.NOTIFY_URI = info.getNotifyUrl();
		arg.PRODUCT_ID = info.getProductId();
		arg.PRODUCT_NAME = info.getProductName();
		arg.PA_OPEN_UID = openUid;
		// getPayPrice is treated as cents; for example, 600 is converted by MoneyUtil to the yuan
		// amount 6 before being turned into a string.
		arg.MONEY_AMOUNT = MoneyUtil.convertCent2Yuan(info.getPayPrice()).toString();
		// TextUtils.isEmpty treats null and "" alike, so either one falls back to server "1".
		if(TextUtils.isEmpty(myThirdInitBean.getAreaId())){
			arg.GAME_SERVER = "1";
		}else{
			arg.GAME_SERVER = myThirdInitBean.getAreaId();
		}
        PPayCenter.pay(arg, new PPayCallback() {
            @Override
            public void onPayFinished(int i) {
                // Stays empty for codes the switch does not list, so those results are only
                // logged.
                String message = "";
                // Code 5003 is only logged and never reaches the game's pay callback.
                switch (i){
                    case 1001://设置错误:回调函数未配置
                        message = "参数错误:回调函数未配置";
                        break;
                    case 1002://设置错误:金额无效
                        message = "参数错误:金额无效";
                        break;
                    case 1004://设置错误:游戏名称无效
                        message = "参数错误:游戏名称无效";
                        break;
                    case 1005://设置错误:APP_APP_ORDER_ID无效
                        message = "参数错误:APP_APP_ORDER_ID无效";
                        break;
                    case 1006://设置错误:APP_USER_ID无效
                        message = "参数错误:APP_USER_ID无效";
                        break;
                    case 1007://设置错误:APP_USER_NAME无效
                        message = "参数错误:APP_USER_NAME无效";
                        break;
                    case 1008://设置错误:NOTIFY_URI无效
                        message = "参数错误:NOTIFY_URI无效";
                        break;
                    case 1009://设置错误:OPEN_UID无效
                        message = "参数错误:OPEN_UID无效";
                        break;
                    case 1010://设置错误:PRODUCT_ID无效
                        message = "参数错误:PRODUCT_ID无效";
                        break;
                    case 1011://设置错误:PRODUCT_NAME无效
                        message = "参数错误:PRODUCT_NAME无效";
                        break;
                    case 1012://设置错误:APP_KEY无效
                        message = "参数错误:APP_KEY无效";
                        break;
                    case 5000://支付成功
                        message = "支付成功";
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        break;
                    case 5001://支付失败
                        message = "支付失败";
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        break;
                    case 5002://支付取消
                        message = "支付取消";
						WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                        break;
                    case 5003://支付等待
                        message = "支付等待";
                        break;

                }
                // Every listed 10xx code sets a message with this prefix, so this one check sends
                // each parameter error to the pay callback as PayFail with its text. Success,
                // failure and cancel were already reported inside the switch.
                if (message.startsWith("参数错误")) {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail, message);
                }
                WSLog.i("elreVanSdk","status>>>>" + i + "》》》》message>>>" + message);
            }
        });

	}

	@Override
	public void logout(Activity activity) {
		 // Logout is done by switching accounts, and the result is reported as success whatever
		 // the LoginResult contains.
		 PPayCenter.changeAccount(new PPLoginCallBack() {
	            @Override
	            public void onLoginFinish(LoginResult loginResult) {
	            	WSCallBackUtil.callBack(WuFanSdk.elreVanLogoutCallBack,ResultCode.SUCCESS);
	            }
	        });
	}

	@Override
	public void exit(Activity activity) {
		PPayCenter.loginOut(activity, openUid, new PpaLogoutCallback() {
            @Override
            public void onLoginOut(LogoutResult logoutResult) {
                // Only code 1001 reaches the exit callback; other codes produce no callback.
                switch (logoutResult.getCode()) {
                    case 1001://退出完成
                    	WSCallBackUtil.callBack(WuFanSdk.elreVanExitCallBack,ResultCode.SUCCESS);
                        break;
                }
            }
        });
	}

	@Override
	public void onCreate(final Activity activity) {
		// Must run before login, otherwise the login callback receives code 8888.
		PPayCenter.init(activity);	
	}

	@Override
	public void initApplication(Application application) {
		super.initApplication(application);
		PPayCenter.initConfig(application);
	}

	@Override
    public void onResume(final Activity activity) {
        super.onResume(activity);
        PPayCenter.onResume(activity);
    }
	
	@Override
    public void onDestroy(final Activity activity) {
        super.onDestroy(activity);
        PPayCenter.destroy();
    }
	@Override
    public void onPause(final Activity activity) {
        super.onPause(activity);
        PPayCenter.onPause(activity);
    }

	@Override
	public void submitRoleData(Activity activity, ThirdInitBean info) {
		super.submitRoleData(activity, info);
		// Stored even when info is null, in which case the next pay fails with the role-data
		// message.
		myThirdInitBean = info;
		// Only doType 2 also registers a new role on the platform, using the game name and area
		// id.
		if (info != null && info.getDoType() == 2) {
			PPayCenter.createRole(info.getGameName(), info.getAreaId());
		}

	}
}
