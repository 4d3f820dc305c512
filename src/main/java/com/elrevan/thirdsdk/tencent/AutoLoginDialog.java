/*
 * Shows a full-screen auto-login dialog with a spinning image and the stored user id. After a
 * three-second countdown it sends a login request with TencentOnlineSdk's openid through
 * ThirdSdk.thirdLoginRequest, then closes. Tapping the switch text stops the countdown and opens a
 * TencentDialog instead. The latest dialog and the login callback are held in static fields, so
 * myCancel and addLoginListener act on whatever was stored last. The countdown starts inside the
 * constructor, so the callback must be stored before it finishes.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

public class AutoLoginDialog extends Dialog {
    private Activity mContext;

    /**
     * Set to each newly built dialog; myCancel closes it and clears the reference.
     */
    static AutoLoginDialog myAutoLoginDialog=null;
    /**
     * Static, so one callback serves every instance; the countdown's onFinish reads it when it
     * fires.
     */
    static ElreVanCallBack loginCallBack;

    LinearLayout layoutBg;
    ImageView img;
    TextView switchText;
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    FrameLayout centerLayout;

    /**
     * Created by startTime at the end of initView and cancelled by the switch-account click.
     */
    CountDownTimer mTimer;

    public AutoLoginDialog(Activity context) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        mContext=context;
        myAutoLoginDialog=this;
        // The fullscreen flag is applied before initView sets the content view.
        applyCompat();
        initView();
    }

    public void addLoginListener(ElreVanCallBack callBack){
        loginCallBack=callBack;
    }

    void initView() {
        // Layout and view ids are resolved by name through MyResource. Any exception stops the
        // rest of the setup, including the countdown start, and is only printed.
        try {
            int layoutID = MyResource.getLayoutId("ws_sdk_do_auto_login");
            int loadImgID = MyResource.getViewID("auto_login_loding");
            int layoutBGID = MyResource.getViewID("auto_login_xml");
            int layoutNameID = MyResource.getViewID("auto_login_name");
            int switchID = MyResource.getViewID("auto_login_switch");
            int bottomLayoutID = MyResource.getViewID("auto_login_bottom");
            int topLayoutID = MyResource.getViewID("auto_login_top");
            int centerLayoutID = MyResource.getViewID("auto_login_center");

            Window window = getWindow();
            window.setGravity(Gravity.CENTER);

            setContentView(layoutID);
            setCanceledOnTouchOutside(false);

            img = (ImageView) findViewById(loadImgID);
            TextView name = (TextView) findViewById(layoutNameID);
            layoutBg = (LinearLayout) findViewById(layoutBGID);
            switchText = (TextView) findViewById(switchID);
            bottomLayout = (LinearLayout) findViewById(bottomLayoutID);
            topLayout = (LinearLayout) findViewById(topLayoutID);
            centerLayout = (FrameLayout) findViewById(centerLayoutID);

            // Shows the weuser_id saved in the OnlyLogin preferences, or the default value when
            // none is stored.
            WSSharedPreferencesHelper sp = WSSharedPreferencesHelper.getInstance(mContext, "OnlyLogin", 0);
            //Set user id
            name.setText((String) sp.get("weuser_id", ""));

            //Set layout params
            int screenHeight=((WindowManager)mContext.getSystemService("window")).getDefaultDisplay().getHeight();
            // One fifth of the screen height in pixels; a 1080-pixel-high screen gives 216, which
            // is used as the raw top and bottom margin. Times 3/4 (162), it also sets the heights
            // of the top and center parts.
            int heightMarginDP=screenHeight/5;
            // Landscape derives pixel margins from the screen height; portrait uses fixed dp
            // margins (50 at the sides, 40 at top and bottom).
            if(ElrevanSDK.getInitBean().isOrientation()){//横屏
                setViewMarginDp(switchText,0,40,0,0,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                setViewMarginPx(layoutBg,WSUtils.dip2px(mContext,30),heightMarginDP,WSUtils.dip2px(mContext,30),heightMarginDP,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                setViewMarginPx(topLayout,0,0,0,0, LinearLayout.LayoutParams.MATCH_PARENT, heightMarginDP*3/4);
                setViewMarginPx(centerLayout,0,0,0,0, LinearLayout.LayoutParams.MATCH_PARENT, heightMarginDP*3/4);

            }else {//竖屏
                setViewMarginDp(switchText,0,20,0,0,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                setViewMarginDp(layoutBg,50,40,50,40,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            }

            //Start anim
            startImgAnimation();
            //key listener, leaves key handling to the default
            setOnKeylListener();

            //Swicth account
            switchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops the countdown first, so that onFinish does not send a login after the
                    // user chose to switch accounts.
                    mTimer.cancel();
                    AutoLoginDialog.this.cancel();
                    TencentBase.tencentDialog=new TencentDialog(mContext);
                    TencentBase.tencentDialog.show();
                }
            });

            startTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startTime(){
        // Three seconds in total with one-second ticks that do nothing; only onFinish acts.
        mTimer=new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ThirdInfo thirdInfo=new ThirdInfo();
                // The user id sent is TencentOnlineSdk's openid, not the weuser_id shown in the
                // dialog.
                thirdInfo.setUserId(TencentOnlineSdk.getOpenid());
                ThirdSdk.thirdLoginRequest(mContext, thirdInfo, loginCallBack);
                // Cancels right after sending the request, so the dialog closes while the login
                // response is still pending.
                AutoLoginDialog.this.cancel();
            }
        };
        mTimer.start();
    }

    private void startImgAnimation() {
        // Turns a full circle around the image's own center (0.5 of its width and height) every
        // 1.5 s at constant speed, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1500);// 设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setStartOffset(0);//执行前的等待时间
        img.setAnimation(rotateAnimation);
        img.startAnimation(rotateAnimation);
    }

    private void setViewMarginDp(View view, int left, int top, int right, int bottom, int widthParams, int heightParams){
        // New LinearLayout params replace the ones from the layout XML; the dp values are
        // converted to pixels, so a top of 40 becomes dip2px(40).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthParams, heightParams);
        layoutParams.setMargins(WSUtils.dip2px(mContext, left), WSUtils.dip2px(mContext, top),
                WSUtils.dip2px(mContext,right),
                WSUtils.dip2px(mContext, bottom));
        view.setLayoutParams(layoutParams);
    }

    private void setViewMarginPx(View view, int left, int top, int right, int bottom, int widthParams, int heightParams){
        // Same as setViewMarginDp, except the margins are already in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthParams, heightParams);
        layoutParams.setMargins(left, top,
                right,bottom);
        view.setLayoutParams(layoutParams);
    }

    public static void myCancel(){
        // Does nothing if no dialog is recorded or the reference was already cleared.
        if(myAutoLoginDialog!=null){
            myAutoLoginDialog.cancel();
            myAutoLoginDialog=null;
        }
    }

    //按键监听，不拦截任何按键
    public void setOnKeylListener() {
        // Both branches return false, so the back key and every other key keep their default
        // dialog handling.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return false;
                }else{
                    return false; //默认返回 false
                }
            }
        });
    }

    private void applyCompat() {
        // Below API 19 the window keeps its normal flags; from 19 on, the dialog window is made
        // fullscreen.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


}
