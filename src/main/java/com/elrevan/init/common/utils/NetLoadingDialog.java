/*
 * Loading dialog, centred and ignoring touches outside it, whose style, layout and animated image
 * are looked up by name through MyResource. startAnim shows the dialog and starts the frame
 * animation shortly after. stopAnim stops the animation and dismisses the dialog.
 */
package com.elrevan.init.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.elrevan.utils.MyResource;

/**
 * @describe 加载弹窗
 */
public class NetLoadingDialog extends Dialog {
    private AnimationDrawable mAnimationDrawable;
    /**
     * new Handler() binds to the Looper of the thread that constructs the dialog, which is where
     * the delayed animation start runs.
     */
    private Handler mHandler = new Handler();

    public NetLoadingDialog(Context context) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        init();
    }

    private void init() {

        try {
            int loading_view = MyResource.getLayoutId("ws_pay_net_loading");
            int iv_id = MyResource.getViewID("iv_net_loading_anim");
            //获取当前弹窗的窗体
            Window dialogWindow = getWindow();
            //设置Window对话框居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            setContentView(loading_view);
            setCanceledOnTouchOutside(false);
            ImageView imageView = (ImageView) findViewById(iv_id);
            // The image's drawable must be an AnimationDrawable. A failed lookup or cast is
            // swallowed and leaves this field null.
            mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnim() {
        try {
            show();
            // The animation is started 100 ms after show() instead of at the same moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnimationDrawable.start();
                }
            }, 100);
        } catch (Exception e) {
        }
    }

    public void stopAnim() {
        // Exceptions from stopping or dismissing are swallowed.
        try {
            mAnimationDrawable.stop();
            dismiss();
        } catch (Exception e) {
        }
    }
}
