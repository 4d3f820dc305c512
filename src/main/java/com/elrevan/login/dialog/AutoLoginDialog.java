/*
 * Shows a full-screen waiting dialog for a login with a saved account: it shows the stored
 * nickname or user id, spins a loading image, and after three seconds hands the stored token to
 * LoginManager2.autoLoginOrShowDialog. A switch link instead clears the stored account and opens
 * LoginDialog. Both paths reuse the callback kept in a static field, and the latest instance is
 * kept statically so dismissInstance can close it from elsewhere.
 */
package com.elrevan.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.login.account.LoginManager2;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

/**
 * 自动登录
 * 
 */
public class AutoLoginDialog extends Dialog {

    private Activity activity;
    CountDownTimer countDownTimer;
    LinearLayout xmlLayout, topLayout,bottomLayout;
    FrameLayout  centerLayout;
    ImageView loadingView;
    TextView switchView;
    /**
     * Holds the most recently constructed dialog; dismissInstance cancels it and resets it to
     * null.
     */
    static AutoLoginDialog instance;
    /**
     * Static, so setCallBack on any instance replaces the callback used by every instance,
     * including the one passed on to LoginDialog.
     */
    static ElreVanCallBack callBack;

    public AutoLoginDialog(Activity activity) {
		super(activity,  MyResource.getStyleID("ws_pay_showSelfDialog"));
		this.activity=activity;
		// Registered before initView runs, so dismissInstance can reach this dialog even if setup
		// later throws.
		instance=this;
        // Applied before setContentView inside initView, so the window flags are in place when the
        // content is laid out.
        setFullScreenFlags();
		initView();
	}

    /**
     * Writes the shared static field through this; call it before the countdown ends, or onFinish
     * passes the older value, possibly null.
     */
    public void setCallBack(ElreVanCallBack callBack) {
        this.callBack = callBack;
    }
	void initView() {
		// Any exception, such as a missing resource id, is only printed, leaving the dialog partly
		// built and without a countdown.
		try {
			final int dialogLayout = MyResource.getLayoutId("ws_sdk_do_auto_login");
            final int loading = MyResource.getViewID("auto_login_loding");
			final int idItem = MyResource.getViewID("auto_login_xml");
			final int nameItem = MyResource.getViewID("auto_login_name");
			final int switchItem = MyResource.getViewID("auto_login_switch");
			final int bottomItem = MyResource.getViewID("auto_login_bottom");
			final int topItem = MyResource.getViewID("auto_login_top");
			final int centerItem = MyResource.getViewID("auto_login_center");
			getWindow().setGravity(Gravity.CENTER);
			setContentView(dialogLayout);
			setCanceledOnTouchOutside(false);
            loadingView=(ImageView)findViewById(loading);
			TextView nameView = (TextView) findViewById(nameItem);
			xmlLayout = (LinearLayout) findViewById(idItem);
			switchView = (TextView) findViewById(switchItem);
			bottomLayout = (LinearLayout) findViewById(bottomItem);
			topLayout = (LinearLayout) findViewById(topItem);
			centerLayout = (FrameLayout) findViewById(centerItem);

                String nickName= (String)WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).get("nickName","");
                // Falls back to the stored weuser_id when nickName is empty or absent; both
                // default to an empty string.
                nameView.setText(TextUtils.isEmpty(nickName)?
                        (String)WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).get("weuser_id",""):nickName);
                int height = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                // In this branch margins come from raw screen height in pixels with integer
                // division: for height 1920, xmlLayout gets 384 px top and bottom, and the top and
                // center areas get 3*384/4 = 288 px each.
                if (ElrevanSDK.getInitBean().isOrientation()) {
                    applyDipLayout(switchView, 0, 40,0,0, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    applyLayout(xmlLayout, WSUtils.dip2px(activity, 30),height/5,WSUtils.dip2px(activity, 30),height/5,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    applyLayout( topLayout,0,0,0,0,LinearLayout.LayoutParams.MATCH_PARENT, 3*(height/5)/4);
                    applyLayout(centerLayout,0,0,0,0,LinearLayout.LayoutParams.MATCH_PARENT, 3*(height/5)/4);
                }else{
                    // In this branch all margins are fixed dip values, converted by
                    // applyDipLayout.
                    applyDipLayout(switchView, 0, 20,0,0, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    applyDipLayout(xmlLayout, 50, 40, 50, 40, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            startRotateAnimation();
            setBackKeyListener();
            switchView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//注销
                    WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("weuser_id","");
                    WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("nickName","");
					WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).put("token","" );
                    // Stopping the timer first keeps onFinish from starting the automatic login
                    // after the user has chosen to switch accounts.
                    countDownTimer.cancel();
					cancel();
					LoginDialog dialog=new LoginDialog(activity);
					dialog.setCallBack(callBack);
					dialog.show();
				}
			});

			// Last step of setup, so the timer runs only when every earlier view lookup and layout
			// call succeeded.
			startCountDown();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void startCountDown() {
		// Runs for 3000 ms with unused 1000 ms ticks; only onFinish does work.
		countDownTimer = new CountDownTimer(3000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}
			@Override
			public void onFinish() {
               // Reads the token when the timer ends rather than at construction, so a cleared
               // token is seen as empty.
               String token= (String)WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", Context.MODE_PRIVATE).get("token","");
                LoginManager2.getInstance().autoLoginOrShowDialog(activity, true,token, callBack,true);

			}
		};
		countDownTimer.start();
	}

    private void startRotateAnimation() {

        // Pivot is the view's own center (0.5, 0.5), so the image spins in place; one turn takes
        // 1500 ms and repeats until the view is gone.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        rotateAnim.setDuration(1500);// 设置动画持续周期
        rotateAnim.setRepeatCount(Animation.INFINITE);// 设置重复次数
        rotateAnim.setFillAfter(false);// 动画执行完后是否停留在执行完的状态
        rotateAnim.setStartOffset(0);// 执行前的等待时间
        loadingView.setAnimation(rotateAnim);
        loadingView.startAnimation(rotateAnim);
    }
	/**
	 * Margins are given in dip and converted to pixels; width and height are passed through
	 * unchanged.
	 */
	private void applyDipLayout(View view, int left, int top, int right,
                                int bottom, int width, int height) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height);
		params.setMargins(WSUtils.dip2px(activity, left),
				WSUtils.dip2px(activity, top), WSUtils.dip2px(activity, right),
				WSUtils.dip2px(activity, bottom));
		view.setLayoutParams(params);
	}

    /**
     * Same as applyDipLayout, but margins are taken as pixels.
     */
    private void applyLayout(View view, int left, int top, int right,
                             int bottom, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, height);
        params.setMargins(left,
                top,  right,
                bottom);
        view.setLayoutParams(params);
    }

    /**
     * A second call, or a call before any dialog exists, does nothing because the reference is
     * null.
     */
    public static void dismissInstance(){
        if(instance!=null){
            instance.cancel();
            instance=null;
        }
    }
    public void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the key unconsumed, so the dialog's default back handling
                // still runs.
                return false;// 默认为false，回调OnKeyDown;
            }
        });
    }
    private void setFullScreenFlags() {
        // Below KitKat (API 19) the window keeps its default flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
