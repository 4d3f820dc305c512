/*
 * Wraps one SharedPreferences file, storing primitives natively and strings or other objects as
 * URL-safe Base64 text, with objects first turned into JSON by WSJsonParser. Each getInstance call
 * builds a new wrapper, and the platform returns the same underlying preferences for the same file
 * name. put writes and commits synchronously. get picks its read path from the runtime class of
 * the default value, so a key must be read with the same type it was written with.
 */
package com.elrevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.elrevan.init.common.utils.WSJsonParser;

import java.util.Map;
import java.util.Set;

public class WSSharedPreferencesHelper {
	/**
	 * Default file name used by the one-argument getInstance, opened in MODE_PRIVATE.
	 */
	public static final String name_file = "wsGameSDK_helper";
	
	private SharedPreferences sharedPreferences;

	private WSSharedPreferencesHelper(Context context,String fName,int mode) {
		sharedPreferences = context.getSharedPreferences(fName, mode);
	}

	public static WSSharedPreferencesHelper getInstance(Context context) {
		WSSharedPreferencesHelper helper = new WSSharedPreferencesHelper(context, name_file, Context.MODE_PRIVATE);
		return helper;
	}
	
	public static WSSharedPreferencesHelper getInstance(Context context, String fName,int mode) {
		WSSharedPreferencesHelper helper = new WSSharedPreferencesHelper(context, fName, mode);
		return helper;
	}

	/** 保存键值对 */
	public void put(String key, Object object) {
		if(key == null) {
			return;
		}
		String type = null;
		try {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// A null value is stored as an empty string. Since Base64 of "" is "", a later
			// get(key, "x") sees the empty value and returns "x".
			if(object == null) {
				object = "";//为空时，转换为空串
			}
			// Dispatch compares simple class names, so a Double, for example, falls to the JSON
			// branch rather than a native put.
			type = object.getClass().getSimpleName();
			// 数据转换后保存，字符串和其他对象以Base64保存
			if (object != null) {
				if ("String".equals(type)) {
					// For example, "ab" is stored as "YWI=". The bytes use the platform default
					// charset, which new String(b) matches on read.
					editor.putString(key, Base64.encodeToString(((String) object).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
				} else if ("Integer".equals(type)) {
					editor.putInt(key, (Integer) object);
				} else if ("Boolean".equals(type)) {
					editor.putBoolean(key, (Boolean) object);
				} else if ("Float".equals(type)) {
					editor.putFloat(key, (Float) object);
				} else if ("Long".equals(type)) {
					editor.putLong(key, (Long) object);
				} else{
					String objJson = WSJsonParser.bean2Json(object);
					editor.putString(key, Base64.encodeToString(objJson.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
				}
			}
			editor.commit();// 保存
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 保存多组键值对 */
	public void put(Map<String, String> keyValue) {
		try {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (keyValue != null) {
				Set<String> set = keyValue.keySet();
				for (String str : set) {
					// Each entry goes through put(String, Object), which opens and commits its own
					// editor, so entries are written one at a time.
					put(str, keyValue.get(str));
				}
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public <T> T get(String key, T v) {
		// A null default is read as a String, and the cast back to T is unchecked.
		if(v==null){
			v = (T) get(key, String.class, v);
		}else{
			v = (T) get(key, v.getClass(), v);
		}
		return v;
	}
	
	/** 获取保存的数据 */
	private <T> Object get(String key, Class<?> clazz, T v) {
		String type = clazz.getSimpleName();
		if (!TextUtils.isEmpty(type)) {
			if ("String".equals(type)) {
				String s = sharedPreferences.getString(key, "");
				// An absent key and a stored empty string both return the caller's default instead
				// of being decoded.
				if(TextUtils.isEmpty(s)){
					return v;
				}
				byte[] b = Base64.decode(s, Base64.URL_SAFE | Base64.NO_WRAP);
				return new String(b);
			} else if ("Integer".equals(type)) {
				return sharedPreferences.getInt(key, (Integer) v);
			} else if ("Boolean".equals(type)) {
				return sharedPreferences.getBoolean(key, (Boolean) v);
			} else if ("Float".equals(type)) {
				return sharedPreferences.getFloat(key, (Float) v);
			} else if ("Long".equals(type)) {
				return sharedPreferences.getLong(key, (Long) v);
			} 
		}

		// Types outside the five handled ones, such as a bean default, yield null. Objects stored
		// as JSON must be read as a String and parsed by the caller.
		return null;
	}

	/** 删除保存的数据 */
	public void delete(String key) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	/** 删除全部保存的数据 */
	public void deleteAll() throws Exception {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
}
