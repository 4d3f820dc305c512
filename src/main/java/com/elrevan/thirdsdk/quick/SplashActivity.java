/*
 * After the QuickSDK splash stops, this activity loads the main activity class by the name
 * ThirdInit returns, starts it and finishes itself, and it supplies a white splash background.
 */
package com.elrevan.thirdsdk.quick;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;
import com.elrevan.thirdsdk.utils.ThirdInit;

/**
 *quicksdk开屏界面，结束后跳转到项目主Activity。
 */
public class SplashActivity extends QuickSdkSplashActivity {
	
	@Override
	public void onSplashStop() {
		Class<?> clazz = null;
		try {
			// The target class is looked up by name at runtime rather than referenced directly.
			clazz = Class.forName(ThirdInit.getThirdMainActivity(this));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(SplashActivity.this, clazz);// 设置跳转的Activity
		SplashActivity.this.startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back does not return to
		// it.
		SplashActivity.this.finish();
	}
	
	@Override
	public int getBackgroundColor() {
		// ARGB value for fully opaque white.
		return 0xffffffff;
	}
}
