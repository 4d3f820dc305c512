/*
 * Holds the SDK's fixed keys, identifiers and version strings, plus two values read from the
 * bundled asset elrevan/ws_sdk_config.json: the game server base URL and the log switch. Both
 * readers run during static initialization and take their Context from the ElrevanSDK singleton,
 * so they get whatever context was set there when this class is first loaded. getGameBaseurl puts
 * a runtime override from WSUserMangerUtil ahead of the asset value.
 */
package com.elrevan;

import android.content.Context;
import android.text.TextUtils;

import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSUserMangerUtil;
import com.elrevan.utils.WSUtils;

import java.util.Map;

public class Config {

	/**
	 * 序列号渠道ID：0
	 *
	 */
	public static final String SYS_TYPE = "0";
	/**
	 * init请求url
	 *
	 */
	public static final String BaseUrl = "http://game.sdk-platform.example";
	/**
	 * 访问token
	 */
	public static final String TOKEN = "token";
	/**
	 * 用户id
	 */
	public static final String USER_ID = "weuser_id";

	// ---------------loign保存数据---------------

	/**
	 * 保存仅登录
	 */

	public static final String OnlyLogin = "OnlyLogin";

	/**
	 * 存储装备
	 */
	public static final String Equipment = "Equipment";

	/**
	 * 上次登录用户
	 */
	public static final String LastLogin = "lastLogin";

	/**
	 * 平台id
	 */
	public static final String PLATFORM_ID = "10";
	/**
	 * 平台SDK配置信息
	 */
	public static final String SDK_VERSIONS = "ANDROID_";
	public static final String SDK_VERSIONS_VALUE = "4.0.5";
	public static final String APP_VERSIONS_VALUE = "1.0.0";

	/**
	 * 游戏服务器地址
	 */
	public static final String Game_BaseUrl = getBaseUrl();

	/**
	 * A non-empty URL from WSUserMangerUtil wins on every call. Null or "" falls back to
	 * Game_BaseUrl, which getBaseUrl computed once at class load.
	 */
	public static final String getGameBaseurl() {
		String configGameUrl = WSUserMangerUtil.getConfigGameUrl();
		if (TextUtils.isEmpty(configGameUrl)) {
			return Game_BaseUrl;
		} else {
			return configGameUrl;
		}
	}


	/**
	 * 昵称
	 */
	public static final String NICK_NAME = "nickName";

	/**
	 * 是否打开log
	 */
	public static boolean IS_OPEN_LOG = getLogConfig();

	@SuppressWarnings("unused")
	public static boolean IS_OPEN_Notify = true;

	/**
	 * Every failure path ends in the built-in default: no asset text, a null or empty map, no
	 * BaseUrl key, an empty value, or a non-string value whose cast throws and is caught below.
	 */
	public static final String getBaseUrl() {
		Context context = ElrevanSDK.getInstance().mContext;
		String baseUrl = "http://game.sdk-platform.example";
		String configStr = WSUtils.getFromAssets(context, "elrevan/ws_sdk_config.json");
		if (!TextUtils.isEmpty(configStr)) {
			Map<String,Object> configMap  = WSJsonParser.getMapForJson(configStr);
			if (configMap!=null&&configMap.size()>0) {
				try {
					if (configMap.containsKey("BaseUrl")) {
						String baseUrlNew  = (String)configMap.get("BaseUrl");
						if (!TextUtils.isEmpty(baseUrlNew)) {
							return baseUrlNew;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return baseUrl;
			}else {
				return baseUrl;
			}
		}else {
		return baseUrl;}
	}
	/**
	 * Supplies IS_OPEN_LOG at class load. Only a JSON true returns true. A missing key gives
	 * false. A null value fails unboxing and a string such as "true" fails the cast, and both
	 * exceptions are caught and yield false.
	 */
	public static final boolean getLogConfig() {
		Context context = ElrevanSDK.getInstance().mContext;
		String configStr = WSUtils.getFromAssets(context, "elrevan/ws_sdk_config.json");
		if (!TextUtils.isEmpty(configStr)) {
			Map<String,Object> configMap  = WSJsonParser.getMapForJson(configStr);
			if (configMap!=null&&configMap.size()>0) {
				try {
					if (configMap.containsKey("IS_OPEN_LOG")) {
						boolean openLog  = (Boolean)configMap.get("IS_OPEN_LOG");
						if (openLog) {
							return openLog;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}else {
				return false;
			}
		}else {
		return false;}
	}

}
