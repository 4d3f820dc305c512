/*
 * Keeps SDK session state in the shared preferences file: the logged-in user and the init response
 * as JSON strings, the last statistics date, and two configured URLs. All reads and writes go
 * through one lazily created static WSSharedPreferencesHelper, so each value is a Base64-encoded
 * string underneath and each write commits synchronously. Accessors such as getToken or isLogin
 * re-read and re-parse the stored UserData on every call. Clearing is done by saving an empty
 * string, which reads back as absent.
 */
package com.elrevan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.InitBean;
import com.elrevan.init.common.bean.UserData;
import com.elrevan.init.common.utils.WSJsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WSUserMangerUtil {
	/**
	 * Created by the first getPreferencesHelper call and kept for the life of the process; any
	 * Context passed later is ignored.
	 */
	private static WSSharedPreferencesHelper wsPrefHelper;
    public static WSSharedPreferencesHelper getPreferencesHelper(Context context) {
        if(wsPrefHelper == null) {
            // With no context, this falls back to the SDK's own context, which getConfigWSUrl and
            // getConfigGameUrl depend on.
            if (null == context) {
            	wsPrefHelper = WSSharedPreferencesHelper.getInstance(ElrevanSDK.getInstance().getContext());
            } else {
            	wsPrefHelper = WSSharedPreferencesHelper.getInstance(context);
            }
        }
        return wsPrefHelper;
    }

	// 保存每日首次的日起
	public static void setStatisticsDate(Context context) {
		try {
			Calendar instance = Calendar.getInstance();
			Date time = instance.getTime();
			// Stored as Date.toString text, and getStatisticsDate parses it back in the
			// default time zone, ignoring the zone abbreviation.
			getPreferencesHelper(context).put("last_date", time.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 获取上次统计日期 */
	public static Date getStatisticsDate(Context context){
		try {
			
			String time = getPreferencesHelper(context).get("last_date", "");
			if(!TextUtils.isEmpty(time)){
				// Date.toString gives six space-separated fields. The pattern below drops the
				// fifth one before parsing, and the US locale makes the day and month names match.
				String[] parts = time.split(" ");
				if (parts.length == 6) {
					return new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US).parse(
							parts[0] + " " + parts[1] + " " + parts[2] + " " + parts[3] + " " + parts[5]);
				}
				// Any other shape falls back to the deprecated Date(String) parser. A parse
				// failure is caught below and yields null.
				return new Date(time);
			}else{
				// 如果获取为空，返回昨天
				Calendar instance = Calendar.getInstance();
				// With nothing stored, this returns the current moment minus one day rather than
				// null.
				instance.add(Calendar.DAY_OF_MONTH, -1);
				return instance.getTime();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
    /**
     * 保存用户数据
     * @param userData
     */
    public static void saveUserData(UserData userData) {
        try {
            // A null user is stored as "", which getUserData reads as no user; quitLogin relies on
            // this.
            String json = (userData != null? WSJsonParser.bean2Json(userData):"");
            // Always uses the SDK context, which only matters if the helper has not been created
            // yet.
            getPreferencesHelper(ElrevanSDK.getInstance().getContext()).put("WS_UserData", json);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得缓存的用户信息(退出后为空)
     *
     * @param context
     * @return
     */
    public static UserData getUserData(Context context) {
    	if(context == null){
    		context = ElrevanSDK.getInstance().getContext();
    	}
        UserData userData = null;
        try {
            String json = getPreferencesHelper(context).get("WS_UserData", "");
            // Empty or absent JSON returns null without parsing, and a parse exception also ends
            // with null.
            if (!TextUtils.isEmpty(json)) {
                userData = WSJsonParser.getBeanFromJson(json, UserData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userData;
    }

    /**
     * 取得缓存的用户信息(退出后为空)
     *
     * @return
     */
    public static UserData getUserData() {
        return getUserData(null);
    }

    /**
     * 退出登录, 清理用户数据
     */
    public static void quitLogin() {
        saveUserData(null);
    }

    /**
     * 是否用户已经登录
     *
     * @return
     */
    public static boolean isLogin(){
        return isLogin(null);
    }

    /**
     * 是否用户已经登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        UserData info = getUserData(context);
        // Logged in means a stored user with both a non-empty token and a non-empty user_id.
        return info != null && !TextUtils.isEmpty(info.token) && !TextUtils.isEmpty(info.user_id);
    }

    /**
     * 取得用户token
     *
     * @return
     */
    public static String getToken() {
        UserData info = getUserData();
        if (info != null && !TextUtils.isEmpty(info.token)) {
            return info.token;
        }
        return "";
    }

    /**
     * 取得用户手机号
     *
     * @return
     */
    public static String getPhone() {
        UserData info = getUserData();
        if (info != null && !TextUtils.isEmpty(info.mobile)) {
            return info.mobile;
        }
        return "";
    }

    /**
     * 取得用户userid
     *
     * @return
     */
    public static String getUserId() {
        UserData info = getUserData();
        if (info != null && !TextUtils.isEmpty(info.user_id)) {
            return info.user_id;
        }
        return "";
    }

    /**
     * 更新用户token
     * @param token
     */
    public static void refreshToken(String token) {
        UserData userData = getUserData();
        // With no stored user, null is saved, so the slot stays cleared and the new token is not
        // kept.
        if (userData != null) {
            userData.token = token;
        }
        saveUserData(userData);
    }

    /**
     * 保存init接口返回的数据
     * @param bean
     * @param context
     */
    public static void saveInitBean(InitBean bean, Context context) {
        try {
            // Follows the same empty-string convention as saveUserData: a null bean clears the
            // stored init data.
            String json = (bean != null? WSJsonParser.bean2Json(bean):"");
            getPreferencesHelper(context).put("WS_InitBean", json);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取init接口返回的数据
     *
     * @param context
     * @return
     */
    public static InitBean getInitBean(Context context) {
        InitBean bean = null;
        try {
            String json = getPreferencesHelper(context).get("WS_InitBean", "");
            if (!TextUtils.isEmpty(json)) {
                bean = WSJsonParser.getBeanFromJson(json, InitBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    
	/** 保存渠道ID */
	public static void saveMarket_ID(Context context, String market_ID) {
		try {
			InitBean initBean = getInitBean(context);
			// With no stored InitBean, the call on null throws, the exception is caught, and
			// nothing is saved.
			initBean.setChannelId(market_ID);
			saveInitBean(initBean, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 获取渠道ID */
	public static String getMarket_ID(Context context) {
		try {
			InitBean initBean = getInitBean(context);
			// Returns an empty string when no init data is stored; otherwise returns whatever
			// channel id the bean holds.
			return null == initBean ? "" : initBean.getChannelId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
    
    /**
     * 获取用户的勋章
     * @return
     */
    public static int getMedalBalance() {
    	UserData info = getUserData();
    	// No stored user counts as zero. Converting the stored field is left to
    	// WSMethodUtils.transformNum, which is passed 0.
    	if (info == null) {
    		return 0;
    	}
    	return WSMethodUtils.transformNum(info.medal_balance, 0).intValue();
    }
	
    /**
     * 获取用户的货币数量
     * @return
     */
    public static int getCurrencyAmount() {
        UserData info = getUserData();
        if (info == null) {
        	return 0;
        }
        return WSMethodUtils.transformNum(info.currency_amount, 0).intValue();
    }
	
    /**
     * 获取用户的名称
     * @return
     */
    public static String getName() {
        UserData info = getUserData();
        if (info != null && !TextUtils.isEmpty(info.name)) {
        	return info.name;
        }
        return "";
    }
    /**
     * 获取用户的头像
     * @return
     */
    public static String getHeadImgUrl() {
        UserData info = getUserData();
        if (info != null && !TextUtils.isEmpty(info.head_img_url)) {
        	return info.head_img_url;
        }
        return "";
    }
    
    /**
     * 保存动态访问地址
     * @param wsUrl
     * @param gameUrl
     * @param context
     */
    public static void saveConfigUrl(String wsUrl, String gameUrl, Context context) {
    	try {
    		// Null and empty URLs are both stored as "", and the getters below return that
    		// unchanged because their default is also "".
    		if (TextUtils.isEmpty(gameUrl)) {
    			getPreferencesHelper(context).put("WS_Config_GameUrl", "");
    		} else {
    			getPreferencesHelper(context).put("WS_Config_GameUrl", gameUrl);
    		}
    		
    		if (TextUtils.isEmpty(wsUrl)) {
    			getPreferencesHelper(context).put("WS_Config_WSUrl", "");
    		} else {
    			getPreferencesHelper(context).put("WS_Config_WSUrl", wsUrl);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 获取保存的WS访问地址
     * @return
     */
    public static String getConfigWSUrl() {
    	// Passes a null context, so this works only once the helper exists or the SDK context is
    	// available.
    	return getPreferencesHelper(null).get("WS_Config_WSUrl", "");
    }
    
    /**
     * 获取保存的游戏访问地址
     * @return
     */
    public static String getConfigGameUrl() {
    	return getPreferencesHelper(null).get("WS_Config_GameUrl", "");
    }
}
