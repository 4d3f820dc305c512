/*
 * Static helpers that show Android toasts and skip empty text. The int overloads resolve a string
 * resource through the context and then delegate to the String versions.
 */
package com.elrevan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class WSToastUtil {

	private static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	public static void showToastShort(Context context, String text) {
		if (text!=null&&!TextUtils.isEmpty(text)) {
			makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	public static void showToastLong(Context context, String text) {
		if (!TextUtils.isEmpty(text)) {
			makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}

	public static void showToast(Context context, String r) {
		// Only null is skipped here, so an empty string still shows a long toast.
		if (r != null) {
			makeText(context, r, Toast.LENGTH_LONG).show();
		}
	}

	public static void showToast(Context context, int idString) {
		// Uses the long duration, the same as showToastLong.
		showToastLong(context, context.getString(idString));
	}
	
	public static void showToastShort(Context context, int idString) {
		showToastShort(context, context.getString(idString));
	}
	
	public static void showToastLong(Context context, int idString) {
		showToastLong(context, context.getString(idString));
	}
	
}
