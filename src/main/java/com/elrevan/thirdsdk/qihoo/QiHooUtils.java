/*
 * Static helpers for the 360 channel that read fields out of JSON result strings and build Intents
 * aimed at ContainerActivity. The parsers never throw: each falls back to a fixed value ("", 0,
 * null, false or -111) when the field is missing or the text is not valid JSON. The Intent
 * builders differ mainly in the integer "function_code" extra they set: 1025 for pay, 257 for
 * login, 258 for switch account and 265 for logout. The pay builder also reads shared state from
 * ElrevanSDK.getInitBean() and getThirdInitBean(), so both must already be set when it runs.
 */
package com.elrevan.thirdsdk.qihoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;

import org.json.JSONException;
import org.json.JSONObject;

public class QiHooUtils {
	//返回360渠道错误信息
	public static String getErrmsg(String result){
		// Falls back to "" when the text is not JSON, has no errmsg, or errmsg is empty. For
		// example, {"errno":5} gives "".
		try {
            JSONObject object = new JSONObject(result);
            String errmsg = object.optString("errmsg", "");
            if (!TextUtils.isEmpty(errmsg))
            return errmsg;
        } catch (Exception e) {
            return "";
        }
		return "";
	}

	//返回360渠道错误码
	public static int getErrno(String result){
		// Gives 0 both when errno is missing and when parsing fails, so a 0 result does not by
		// itself mean success.
		try {
			JSONObject object = new JSONObject(result);
			return object.optInt("errno", 0);
		} catch (Exception e) {
			return 0;
		}
	}

	//解析AccessToken
	public static String parseAccessTokenFromLoginResult(String loginRet) {
		// Stays null unless the JSON has a "data" object holding "access_token". getJSONObject and
		// getString throw when the key is missing, and the catch only logs, so callers must
		// null-check the result.
		String token = null;
		try {
			JSONObject jsonRes = new JSONObject(loginRet);
			JSONObject dataEntry = jsonRes.getJSONObject("data");
			token = dataEntry.getString("access_token");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
	}

	//判断登录返回码是否与期望值一致
	public static boolean isOkLogin(String result, int errno){
		// A missing errno counts as 0, so isOkLogin("{}", 0) returns true. Text that is not JSON
		// always returns false.
		try {
			JSONObject object = new JSONObject(result);
			int errnoLogin = object.optInt("errno", 0);
			if (errno == errnoLogin) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	//返回error_code，没有时返回-111
	public static int getErrorCode(String loginResultData) {
		try {
			JSONObject data = new JSONObject(loginResultData);
			// The has() check is what separates an absent key (-111) from a present one. Note that
			// optInt returns 0 when error_code exists but is not numeric.
			if (data.has("error_code")) {
				return data.optInt("error_code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -111;
	}


	public static Intent getPayIntent(Context context, final WSThirdPayRequset payRequset) {
		Intent Payintent;
		Bundle extras = new Bundle();
		// The flag sent is the negation of isOrientation(): true in the init bean sends false.
		extras.putBoolean("screen_orientation",
				!ElrevanSDK.getInitBean().isOrientation());
		extras.putString("qihoo_user_id", payRequset.getThirdUserId());
		// The price is turned into a string by concatenation before it is stored.
		extras.putString("amount", payRequset.getPayPrice() + "");
		extras.putString("product_name", payRequset.getProductName());
		extras.putString("product_id", payRequset.getProductId());

		extras.putString("notify_uri", payRequset.getNotifyUrl()); // 回调地址
		extras.putString("app_name", payRequset.getGameName()); // 应用名称
		// The app user name is always sent empty. Only the user id identifies the player.
		extras.putString("app_user_name", "");
		extras.putString("app_user_id", payRequset.getUserID());

		extras.putString("app_ext_1", payRequset.getPassback());
		extras.putString("app_order_id", payRequset.getOrderId());

		// 1025 is the function code for the pay request. The product count and exchange rate below
		// are fixed at 1.
		extras.putInt("function_code", 1025);
		extras.putInt("PRODUCT_COUNT", 1);
		// From here on, server and role fields come from getThirdInitBean(). Each call
		// dereferences it, so it must be non-null.
		extras.putString("SERVER_ID", ElrevanSDK.getThirdInitBean().getAreaId());
		extras.putString("SERVER_NAME", ElrevanSDK.getThirdInitBean().getAreaName());
		extras.putInt("EXCHANGE_RATE", 1);
		extras.putString("GAMEMONEY_NAME", ElrevanSDK.getThirdInitBean().getGameMoneyName());

		extras.putString("ROLE_ID", ElrevanSDK.getThirdInitBean().getGameRoleId());
		extras.putString("ROLE_NAME", ElrevanSDK.getThirdInitBean().getGameName());
		extras.putInt("ROLE_GRADE", ElrevanSDK.getThirdInitBean().getGameLevel());
		extras.putInt("ROLE_BALANCE", ElrevanSDK.getThirdInitBean().getRoleBalance());
		extras.putString("ROLE_VIP", ElrevanSDK.getThirdInitBean().getRoleVip());
		extras.putString("ROLE_USERPARTY", ElrevanSDK.getThirdInitBean().getRoleUserparty());

		Payintent = new Intent(context, ContainerActivity.class);
		Payintent.putExtras(extras);
		return Payintent;
	}

	/**
	 * Unlike the pay builder, the orientation flag is passed through unchanged. autologin_noui is
	 * forced to false.
	 */
	public static Intent getLoginIntent(boolean otiention,Activity context,boolean isSwitch) {
		Intent intent_Login = new Intent(context,
				ContainerActivity.class);
		intent_Login.putExtra("screen_orientation",
				otiention);
		intent_Login.putExtra("function_code",
				257);
		intent_Login.putExtra("show_autologin_switch", isSwitch);
		intent_Login.putExtra("autologin_noui", false);
		return intent_Login;
	}

	/**
	 * Uses the same orientation and auto-login switch extras as login, but with function code 258
	 * and without autologin_noui.
	 */
	public static Intent getSwitchAccountIntent(boolean otiention,Context context,boolean isSwitch) {
		Intent  intent = new Intent(context, ContainerActivity.class);
		intent.putExtra("show_autologin_switch", isSwitch);
		intent.putExtra("screen_orientation",
				otiention);

		intent.putExtra("function_code",
				258);

		return intent;
	}

	public static Intent getLogoutIntent() {
		// This Intent has no target component, only the function code, so the caller decides where
		// it is delivered.
		Intent intent = new Intent();
		intent.putExtra("function_code", 265);
		return intent;
	}
}
