/*
 * Full-screen dialog that cycles through splash logo images and then reports completion. When the
 * base drawable ws_splash_logo exists, the constructor starts a Handler loop that swaps to
 * ws_splash_logo_1, _2 and so on every 3000 ms until a numbered drawable is missing.
 * onSplashFinished then returns code 200 to the caller's callback. For dialogs built with
 * loginRequested true, it also opens the login view or starts auto login, depending on static
 * flags set elsewhere. These static fields are shared by all instances and outlive each dialog.
 */
package com.elrevan.init.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.utils.MyResource;

public class SplashDialog extends Dialog {
    private ElreVanCallBack callback;
    Activity activity = null;
    int logoResId;
    ImageView logoView;
    LinearLayout rootLayout;
    int logoIndex = 1;
    final int delayMillis = 3000;// 多张logo的显示时间，单位：毫秒
    /**
     * Static state shared by every instance; splashShowing is true from construction until the
     * logo sequence ends or onSplashFinished runs.
     */
    public static boolean splashShowing = false;
    public static boolean loginShowEnabled = false;
    public static boolean autoLoginEnabled = false;
    public static boolean autoLoginFlag = false;
    public static String loginExtra;
    public static ElreVanCallBack loginCallback = null;
    public boolean loginRequested = false;

    /**
     * callBack must not be null, because onSplashFinished calls it without a check, possibly while
     * this constructor is still running.
     */
    public SplashDialog(Activity context,boolean loginRequested, ElreVanCallBack callBack) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        setFullScreen();
        splashShowing = true;
        this.loginRequested = loginRequested;
        activity = context;
        callback = callBack;

        int dialogId = MyResource.getLayoutId("ws_sdk_splash_screen_dialog");
        int splashDialog = MyResource.getViewID("wsSplashDialog");
        int splashScreen = MyResource.getViewID("img_splash_screen");

        setContentView(dialogId);
        logoView = (ImageView) findViewById(splashScreen);
        logoResId = MyResource.getDrawableId("ws_splash_logo");
        rootLayout = (LinearLayout) findViewById(splashDialog);

        // The color is a hex string without a leading '#', so "1A2B3C" becomes "#1A2B3C";
        // parseColor throws on text it cannot parse.
        if (TextUtils.isEmpty(ThirdBaseInit.getThirdGo().getColor())) {
            // 没有颜色时保留布局的背景
        } else {
            rootLayout.setBackgroundColor(Color.parseColor("#" + ThirdBaseInit.getThirdGo().getColor()));
        }

        // Without a base logo, the else branch reports completion synchronously inside the
        // constructor and show() does nothing, so the dialog never appears.
        if (0 != logoResId) {
            logoView.setImageResource(logoResId);

            //多张splash logo的支持
            final Handler handler = new Handler();
            // The Handler here was created without a Looper argument, so it binds to the
            // constructing thread's Looper, and the dialog must be built on a thread that has one,
            // such as the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检查是否存在logo
                    int logoId = MyResource.getDrawableId("ws_splash_logo_" + logoIndex);
                    // Example: with ws_splash_logo and ws_splash_logo_1 present, the base logo
                    // shows at 0 ms and logo 1 at 3000 ms. At 6000 ms ws_splash_logo_2 is missing,
                    // so the dialog closes and completion is reported.
                    if (0 == logoId) {
                        //logo全部展示完毕
                        cancel();
                        splashShowing = false;
                        // Reset so that a later run of the sequence starts again from logo 1.
                        logoIndex = 1;
                        onSplashFinished("");
                        return;
                    } else {
                        //继续延时展示logo
                        logoView.setImageResource(logoId);
                        logoIndex++;
                        handler.postDelayed(this, delayMillis);
                    }
                }
            }, delayMillis);
        } else {
            //没有logo时直接结束
            onSplashFinished("");
        }
    }

    /**
     * Stores the auto-login arguments in static fields that onSplashFinished passes to
     * elreVanAutoLogin; they stay set for later dialogs until replaced.
     */
    public static void setAutoLoginParams(boolean autoLogin, String extra, ElreVanCallBack cb) {
        autoLoginFlag = autoLogin;
        loginExtra = extra;
        loginCallback = cb;
    }

    private void setFullScreen() {
        // Below API 19 the fullscreen flag is not applied.
        if (Build.VERSION.SDK_INT < 19) { // 19表示4.4
            return;
        }
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public void disableBackKey() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the back key, so the splash cannot be dismissed with it; every
                // other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void show() {
        // Shows only when a base logo exists, matching the constructor, which finishes at once
        // otherwise.
        if (0 != logoResId) {
            disableBackKey();
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * The callback runs first, then the login view, then auto login; when both flags are set and
     * login was requested, both calls happen.
     */
    private void onSplashFinished(String message) {
        ElreVanResult result = new ElreVanResult();
        result.code = 200;
        result.msg = message;
        splashShowing = false;
        callback.onFinshed(result);
        if (loginShowEnabled&&loginRequested) {
            ElrevanSDK.getInstance().elreVanLoginShow(activity);
        }
        if (autoLoginEnabled&&loginRequested) {
            ElrevanSDK.getInstance().elreVanAutoLogin(activity, autoLoginFlag, loginExtra, loginCallback);
        }
    }
}
