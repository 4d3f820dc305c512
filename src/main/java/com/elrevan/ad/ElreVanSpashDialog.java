/*
 * Full-screen dialog that hosts a splash ad. It inflates a layout and hands its container to an
 * adapter's showSplash, passing itself as the listener. On dismissal or error it closes, relays to
 * the host listener, and then runs any login that SplashDialog's static flags request. The first
 * constructor looks up the adapter by position id and shows only if showSplash returns true. The
 * second is used by BaseAd.onStart; it takes the adapter directly and has no host listener. Both
 * constructors set the static isScreenIng to true.
 */
package com.elrevan.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.splash.SplashDialog;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSLog;

public class ElreVanSpashDialog extends Dialog implements ElreVanAdListener.SplashAdDialogListener {
    Activity mActivity;

    public ElreVanSpashDialog(Activity activity, String splashPosId, ElreVanAdListener.SplashAdListener splashAdListener) {
        super(activity, MyResource.getStyleID( "ws_pay_showSelfDialog"));
        mActivity = activity;
       applyCompat();

        isScreenIng = true;
        listener = splashAdListener;

        int dialogLayout = MyResource.getLayoutId("ws_sdk_splash_screen_dialog");
        int layoutId = MyResource.getViewID("wsSplashDialog");

        setContentView(dialogLayout);
        LinearLayout splashLayout = findViewById(layoutId);

        // A null adapter means no ad is set up for this position id. The host listener then gets
        // -1 and the dialog is never shown.
        BaseAd baseAd = AdSdk.getInstance().getNowShowAdvertisers(splashPosId);
        if(baseAd==null){
            splashAdListener.onError(-1,"广告位id错误");
        }else {
            boolean show = baseAd.showSplash(activity, splashLayout,this);
            WSLog.i( BaseAd.TAG,"ElreVanSpashDialog");
            if (show) {
                show();
            }
        }
    }

    private ElreVanAdListener.SplashAdListener listener;
    public static boolean isScreenIng = false;

    public ElreVanSpashDialog(Activity activity, BaseAd baseAd) {
        super(activity, MyResource.getStyleID( "ws_pay_showSelfDialog"));
        mActivity = activity;
       applyCompat();

        isScreenIng = true;

        int dialogLayout =MyResource.getLayoutId("ws_sdk_splash_screen_dialog");
        int layoutId = MyResource.getViewID("wsSplashDialog");
        setContentView(dialogLayout);
        LinearLayout splashLayout = findViewById(layoutId);
        // With a null adapter the dialog is built but never shown, and no listener is told.
        if(baseAd==null){
            return;
        }

        // Unlike the first constructor, this one shows the dialog whatever showSplash returns.
        // listener stays null here, so relays are skipped.
        baseAd.showSplash(activity, splashLayout,this);
        WSLog.i( BaseAd.TAG,"ElreVanSpashDialog");
        show();
     
    }

    /**
     * Sets the fullscreen window flag only on API 19 and above.
     */
    private void applyCompat() {
        if (Build.VERSION.SDK_INT < 19)
            return;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setOnKeylListener() {
        /**
         * 禁用手机后退键
         */
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consumes only the back key; other keys get the default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;

            }
        });
    }




    @Override
    public void show() {
        // Sets the window attributes after super.show() so the dialog fills the screen with no
        // padding and a transparent background.
        setOnKeylListener();
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setAttributes(params);
    }



    @Override
    public void onSplashShow() {
        WSLog.i( BaseAd.TAG,"ElreVanSpashDialog>>>onSplashShow>>");
         if(listener!=null){
             listener.onSplashShow();
         }
    }

    @Override
    public void onSplashDismissed() {
        WSLog.i( BaseAd.TAG,"ElreVanSpashDialog>>>onSplashDismissed>>");
        // Dismisses first, so the host's handler runs after the dialog is gone.
        dismiss();
        if(listener!=null){
            listener.onSplashDismissed();
        }
        runPendingLogin();
    }

    @Override
    public void onSplashClicked() {
        WSLog.i( BaseAd.TAG,"ElreVanSpashDialog>>>onSplashClicked>>");
        if(listener!=null){
            listener.onSplashClicked();
        }
    }

    @Override
    public void onError(int code, String msg) {
        WSLog.i( BaseAd.TAG,"ElreVanSpashDialog>>>onError>>"+msg);
        // An error closes the dialog, runs any pending login once, and then clears both flags.
        dismiss();
        if(listener!=null){
            listener.onError(code,msg);
        }
        runPendingLogin();
    }

    /**
     * Runs any login asked for while the splash was up, once, then clears both flags.
     */
    private void runPendingLogin() {
        if (SplashDialog.loginShowEnabled) {
            ElrevanSDK.getInstance().elreVanLoginShow(mActivity);
        }
        if (SplashDialog.autoLoginEnabled) {
            // If both flags are set, the login screen runs before auto login. Both flags are
            // cleared even when neither ran, so a second dismissal cannot repeat them.
            ElrevanSDK.getInstance().elreVanAutoLogin(mActivity,  SplashDialog.autoLoginFlag,  SplashDialog.loginExtra,  SplashDialog.loginCallback);
        }
        SplashDialog.autoLoginEnabled = false;
        SplashDialog.loginShowEnabled = false;
    }
}
