/*
 * A full-screen, transparent dialog that shows a tip image from the network, with a close button.
 * The constructor first sets up the window, then inflates a layout that it looks up by name
 * through MyResource, and then finds each view by its id name. It then divides the screen between
 * three views: in one orientation they are stacked top to bottom, and in the other they sit side
 * by side, with the image area in the middle. setData passes the URL, the ImageView and the dialog
 * itself to ImageNetUtil.
 */
package com.elrevan.tip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elrevan.ElrevanSDK;
import com.elrevan.utils.ImageNetUtil;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSUtils;

public class TipImgDialog extends Dialog {

    Activity mActivity;

    /**
     * Each int field holds a resource id resolved by name at runtime, and sits beside the view it
     * was used to find.
     */
    int baseLayout;
    int wsSdkTip1;
    View tipView1;
    int wsSdkTip2;
    RelativeLayout tipView2;
    int wsSdkTip3;
    View tipView3;
    int wsSdkTipImg;
    ImageView imageView;

    int wsSdkTipCloss;
    ImageView tipCloss;
    int sdkBaseLL;
    LinearLayout baseLL;
    /**
     * Pixel size given to the middle view tipView2, which holds the image. It is fixed once, in
     * initView.
     */
    private int dialogWight;
    private int dialogHeight;

    public TipImgDialog(Activity activity) {
        super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));
        mActivity = activity;
        initView();
        initListener();
    }

    private void initView() {
        baseLayout = MyResource.getLayoutId("ws_sdk_tip_img_dialog");

        // MATCH_PARENT in both directions, zero margins and zero decor padding together make the
        // window cover the whole screen. The transparent background then shows only the layout
        // content.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        //全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        params.horizontalMargin = 0.0f;
        params.verticalMargin = 0.0f;
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // setContentView must come before the findViewById calls below, or they have no view tree
        // to search.
        setContentView(baseLayout);
        // Touches outside do not dismiss the dialog; the close button listener set in initListener
        // does.
        this.setCanceledOnTouchOutside(false);

        wsSdkTip1 = MyResource.getViewID("wsSdkTip1");
        wsSdkTip2 = MyResource.getViewID("wsSdkTip2");
        wsSdkTip3 = MyResource.getViewID("wsSdkTip3");
        wsSdkTipImg = MyResource.getViewID("wsSdkTipImg");
        wsSdkTipCloss = MyResource.getViewID("wsSdkTipCloss");
        sdkBaseLL = MyResource.getViewID("sdkBaseLL");

        tipView1 = findViewById(wsSdkTip1);
        tipView2 = findViewById(wsSdkTip2);
        tipView3 = findViewById(wsSdkTip3);
        imageView = findViewById(wsSdkTipImg);
        tipCloss = findViewById(wsSdkTipCloss);
        baseLL = findViewById(sdkBaseLL);

        // Both usable dimensions are first reduced by 20dp. For example, if dip2px gives 60 px for
        // 20dp on a 1080x1920 screen, the results are screenWidth 1020 and screenHeight 1860.
        int screenHeight = WSUtils.getScreenHeight(mActivity) - WSUtils.dip2px(mActivity, 20);
        int screenWidth = WSUtils.getScreenWidth(mActivity) - WSUtils.dip2px(mActivity, 20);

        // The true branch stacks the views vertically; the else branch is the landscape,
        // side-by-side layout.
        if (ElrevanSDK.getInitBean().isOrientation()) {//判断是横屏还是竖屏
            baseLL.setOrientation(LinearLayout.VERTICAL);
            // Top and bottom views each get 25% of the height and the middle view gets 50%. With
            // screenHeight 1860, that is 465, 930 and 465. With screenWidth 1020 and 30dp at 90
            // px, the width is 930.
            dialogWight = screenWidth - WSUtils.dip2px(mActivity, 30);
            dialogHeight = new Double(screenHeight * 0.5).intValue();

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,   //宽度
                    new Double(screenHeight * 0.25).intValue());   //高度
            tipView1.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    dialogWight,   //宽度
                    dialogHeight);   //高度
            tipView2.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                    dialogWight,   //宽度
                    new Double(screenHeight * 0.25).intValue()); //高度
            tipView3.setLayoutParams(layoutParams3);
        } else {//横屏
            // The middle width is 45% of the width, capped at 1200 px. A width of 1860 gives 837,
            // while a width of 3000 gives 1350, which is cut to 1200.
            dialogWight = new Double(screenWidth * 0.45).intValue();
            if (dialogWight > 1200) {
                dialogWight = 1200;
            }
            dialogHeight = screenHeight - WSUtils.dip2px(mActivity, 30);

            baseLL.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    new Double((screenWidth - dialogWight) / 2).intValue(),   //宽度
                    0);   //高度
            tipView1.setLayoutParams(layoutParams1);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    dialogWight,   //宽度
                    dialogHeight);   //高度
            tipView2.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                    new Double((screenWidth - dialogWight) / 2).intValue(),   //宽度
                    0); //高度
            tipView3.setLayoutParams(layoutParams3);

        }
    }

    private void initListener() {
        tipCloss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipImgDialog.this.dismiss();
            }
        });
    }

    /**
     * Each call creates a new ImageNetUtil. The dialog is passed in along with the target
     * ImageView.
     */
    public void setData(String tipImgUrl) {
        ImageNetUtil imageNetUtil = new ImageNetUtil();
        imageNetUtil.setIamge(tipImgUrl, imageView, this);
    }

}
