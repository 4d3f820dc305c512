/*
 * Shows a full-screen login chooser dialog built from layout resources, with two choice rows and a
 * close image. Each row reads ThirdBaseInit.getThirdGo() on click and routes to TencentAloneSDK or
 * TencentOnlineSdk login, passing 0 from the tencent_wx row and 1 from the tencent_qq row. show()
 * installs the back-key and cancel listeners and then stretches the window. A cancel (back key)
 * reports code -6 to BaseSdk.elreVanLoginCallBack, while the close image only dismisses.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.ThirdGo;
import com.elrevan.utils.MyResource;

public class TencentDialog extends Dialog {
    Activity mContext = null;
    /**
     * Static, so one value is shared by every dialog and each addLoginListener call replaces it.
     */
    static ElreVanCallBack loginCallBack;

    public TencentDialog(final Activity context) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.mContext = context;
        initView();
    }

    public static void addLoginListener(ElreVanCallBack loginCallBack2) {
        loginCallBack = loginCallBack2;
    }


    public void setOnKeylListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //只是用来监视返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // cancel() fires the OnCancelListener installed in show(), which is what
                    // reports the -6 result.
                    dialog.cancel();
                }
                // Returning false leaves the key event to the dialog's own handling as well.
                return false;
            }
        });
    }

    public void setOnCancelListener(ElreVanCallBack call) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ElreVanResult result = new ElreVanResult();
                // -6 with the message 登录取消 tells the host that the user abandoned login.
                result.code = -6;
                result.msg = "登录取消";
                BaseSdk.elreVanLoginCallBack.onFinshed(result);
            }
        });
    }

    void initView() {

        // If a resource ID is not found, findViewById yields null and the cast view throws; that
        // is caught here, leaving only the listeners set before the failure.
        try {

            int layout = MyResource.getLayoutId("ws_sdk_do_tencent_login");
            getWindow().setGravity(Gravity.CENTER);
            setContentView(layout);
            setCanceledOnTouchOutside(false);

            int tencent_closs = MyResource.getViewID("tencent_closs");
            int tencent_wx = MyResource.getViewID("tencent_wx");
            int tencent_qq = MyResource.getViewID("tencent_qq");

            ImageView tencentClosed = (ImageView) findViewById(tencent_closs);
            tencentClosed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss() does not fire the cancel listener, so closing here sends no result
                    // to the login callback.
                    dismiss();
                }
            });
            LinearLayout loginWx = (LinearLayout) findViewById(tencent_wx);
            loginWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdGo thirdGo = ThirdBaseInit.getThirdGo();
                    // Any ThirdGo value other than these two cases leaves the click with no
                    // effect.
                    switch (thirdGo) {
                        case yingyongbao_alone:
                            TencentAloneSDK.login(mContext, 0);
                            break;
                        case yingyongbao_online:
                            TencentOnlineSdk.login(mContext, 0);
                            break;
                    }
                }
            });
            LinearLayout loginQQ = (LinearLayout) findViewById(tencent_qq);
            loginQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdGo thirdGo = ThirdBaseInit.getThirdGo();
                    switch (thirdGo) {
                        case yingyongbao_alone:
                            TencentAloneSDK.login(mContext, 1);
                            break;
                        case yingyongbao_online:
                            TencentOnlineSdk.login(mContext, 1);
                            break;
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void show() {
        // The call argument is not used; the cancel listener always reports to
        // BaseSdk.elreVanLoginCallBack as read when the dialog is cancelled.
        setOnCancelListener(BaseSdk.elreVanLoginCallBack);
        // Both listeners are set again on every show(), replacing earlier ones, before the window
        // appears.
        setOnKeylListener();

        super.show();
        // The attributes are changed after super.show() so they apply to the window that is now
        // displayed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        //设置dialog宽度为屏幕的宽度
        params.width = -1;
        // -1 is MATCH_PARENT, so together with the zero decor padding the dialog fills the whole
        // screen.
        params.height = -1;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //将属性设置给窗体
        getWindow().setAttributes(params);
    }
}
