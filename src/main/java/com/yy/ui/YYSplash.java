/*
 * Overlays a splash layout with a progress bar on a Cocos2d-x activity's view group and removes it
 * after about two seconds. create inflates the layout, finds the child index of the splash, finds
 * the bar and records the start time. It then calls tick, which schedules the removal 2000 ms
 * later and starts a worker thread. Every 20 ms that thread raises mCurrP and sends a message, so
 * mHandler updates the bar on the thread that owns the handler. closeSplash reads the static start
 * time to report the whole seconds left in the TIME window.
 */
package com.yy.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yy.knife.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class YYSplash {

	public class progressThread extends Thread {
		@Override
		public void run() {
			super.run();

			// Sleeps 20 ms before each step, so 100 steps take about 2 s. When mCurrP passes 100
			// it is reset to 0 and the loop ends without sending a further message.
			while (true) {
				try {
					sleep(20);
				} catch (InterruptedException e) {
				}
				mCurrP++;

				if (mCurrP > 100) {
					mCurrP = 0;
					break;
				}

				Log.d("[YYSplash]","mCurrP="+mCurrP);
				Message msg = new Message();
				msg.what = PROGRESS_ID;
				mHandler.sendMessage(msg);
			}
		}
	}

	private static final int TIME = 2;
	private static final int PROGRESS_ID = 1;
	private static ViewGroup mViewGroup;
	private static YYSplash mInstance = null;
	private static int mViewID;
	private static long mTime;
	private boolean mClose = false;
	private int mCurrP = 0;
	private ProgressBar mProgressBar = null;

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == PROGRESS_ID)
					mProgressBar.setProgress(mCurrP);
			} catch (Exception e) {
				Log.d("[YYSplash]", "mHandler.e=" + e.toString());
			}
		}
	};

	/**
	 * The removal delay of 2000 ms and the progress run of about 2 s are set separately, so
	 * changing one does not change the other.
	 */
	private void tick() {
		final Handler t = new Handler();
		t.postDelayed(new Runnable() {

			@Override
			public void run() {

				// mClose stops a second removal when the splash is already closed.
				if (mClose)
					return;

				// Removes the child by the index saved in create, so that index must still point
				// at the splash when this runs.
				mViewGroup.removeViewAt(mViewID);

				Cocos2dxHelper.runOnGLThread(new Runnable() {

					@Override
					public void run() {
						mClose = true;

					}
				});
			}
		}, 2000);

		progressThread pt = new progressThread();
		pt.start();

	}

	public static YYSplash getInstance() {

		if (mInstance == null)
			mInstance = new YYSplash();

		return mInstance;
	}

	/**
	 * Worked example: 500 ms after create, deltT is 0.5 s and 2 - 0.5 = 1.5, which truncates to 1.
	 * After 2300 ms the result is -0.3, which truncates to 0. After 3 s the result is -1, which
	 * the check below clamps to 0.
	 */
	public static int  closeSplash(){

		double  deltT = System.currentTimeMillis()-mTime;

		deltT /= 1000;
		deltT = TIME -deltT;
		int paramInt = (int)deltT;

		if (paramInt <= 0)
			paramInt = 0;

		return paramInt;
	}

	public void create(Activity Cocos2dxActivity, ViewGroup viewGroup) {

		mViewGroup = viewGroup;

		LayoutInflater.from(Cocos2dxActivity).inflate(R.layout.yy_splash,
				viewGroup);

		// Stores the position of the splash_rl child for the later removeViewAt. If no child has
		// that id, mViewID keeps its earlier value, which is 0 on the first run.
		for (int i = 0; i < viewGroup.getChildCount(); i++) {

			if (viewGroup.getChildAt(i).getId() == R.id.splash_rl) {
				mViewID = i;
				Log.d("[YYSplash]", "mViewID=" + mViewID);
				break;
			}
		}

		mProgressBar = (ProgressBar) Cocos2dxActivity
				.findViewById(R.id.progressBarLD);

		if (mProgressBar != null) {
			Log.d("[YYSplash]", "mProgressBar=" + mProgressBar);
		}

		mTime = System.currentTimeMillis();
		mClose = false;

		tick();
	}
}
