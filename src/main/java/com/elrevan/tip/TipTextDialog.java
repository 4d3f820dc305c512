/*
 * Shows a block of text in a full-screen transparent dialog whose visible box is sized from the
 * screen at construction time. The constructor first inflates the layout and finds every view,
 * then wires the OK and back controls, then sizes the box, its two spacer views, title bar, scroll
 * area and button. That order matters because the later steps use the view fields the first step
 * fills. The SDK init bean's orientation flag picks a vertical stack or a horizontal row. Callers
 * pass text to setData, which fills the dialog and shows it.
 */
package com.elrevan.tip;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrevan.ElrevanSDK;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSUtils;

public class TipTextDialog extends Dialog {
    /**
     * Resource ids are looked up by name at runtime through MyResource. A name missing from the
     * app's resources gives id 0, and the matching view is then not found.
     */
    private int baseLayout, sdkBaseLL, wsSdkTipText1,
            wsSdkTipText2, wsSdkTipText3, wsSdkTipText, wsSdkTipTextBack, wsSdkTipTextData, wsSdkTipTextTitle,
            wsSdkTipTextScroll, wsSdkTipTextOk;

    TextView OkBtn, titleText, textData;
    LinearLayout titleLL;
    LinearLayout baseLL, tipView2;
    View tipView1, tipView3;
    Activity mActivity;
    /**
     * Pixel width of the visible box, set in initDialog and used there to scale fonts and child
     * views.
     */
    private int dialogWight;
    private int dialogHeight;
    ImageView imageBack;
    private ScrollView scrollView;

    public TipTextDialog(Activity activity) {
        super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));
        mActivity = activity;
        initView();
        initListener();
        initDialog();
    }

    private void initView() {
        baseLayout = MyResource.getLayoutId("ws_sdk_tip_text_dialog");
        // The window fills the screen with no margin, padding or background, so only the inflated
        // layout is visible and the spacer views position the box.
        WindowManager.LayoutParams mLPS = getWindow().getAttributes();
        mLPS.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLPS.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLPS.horizontalMargin = 0;
        mLPS.verticalMargin = 0;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(mLPS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(baseLayout);
        // Taps outside the box do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        sdkBaseLL = MyResource.getViewID("sdkBaseLL");
        baseLL = (LinearLayout) findViewById(sdkBaseLL);
        wsSdkTipText1 = MyResource.getViewID("wsSdkTipText1");
        tipView1 = findViewById(wsSdkTipText1);
        wsSdkTipText2 = MyResource.getViewID("wsSdkTipText2");
        tipView2 = (LinearLayout) findViewById(wsSdkTipText2);
        wsSdkTipText3 = MyResource.getViewID("wsSdkTipText3");
        tipView3 = findViewById(wsSdkTipText3);
        wsSdkTipText = MyResource.getViewID("wsSdkTipText");
        titleText = (TextView) findViewById(wsSdkTipText);
        wsSdkTipTextTitle = MyResource.getViewID("wsSdkTipTextTitle");
        titleLL = (LinearLayout) findViewById(wsSdkTipTextTitle);
        wsSdkTipTextBack = MyResource.getViewID("wsSdkTipTextBack");
        imageBack = (ImageView) findViewById(wsSdkTipTextBack);
        wsSdkTipTextScroll = MyResource.getViewID("wsSdkTipTextScroll");
        scrollView = (ScrollView) findViewById(wsSdkTipTextScroll);
        wsSdkTipTextData = MyResource.getViewID("wsSdkTipTextData");
        textData = (TextView) findViewById(wsSdkTipTextData);
        wsSdkTipTextOk = MyResource.getViewID("wsSdkTipTextOk");
        OkBtn = (TextView) findViewById(wsSdkTipTextOk);
    }

    private void initDialog() {
        // The usable area is the screen minus 20dp on each axis. For example, a 1080x2340 px
        // screen where 20dp is 60 px gives width 1020 and height 2280.
        int height = WSUtils.getScreenHeight(mActivity) - WSUtils.dip2px(mActivity, 20);
        int width = WSUtils.getScreenWidth(mActivity) - WSUtils.dip2px(mActivity, 20);
        // In the vertical branch, the top and bottom spacers each take 25% of the height and the
        // box takes 50%. The box width is the width minus 30dp. With height 2280 this gives 570,
        // 1140 and 570.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            baseLL.setOrientation(LinearLayout.VERTICAL);
            dialogWight = width - WSUtils.dip2px(mActivity, 30);
            dialogHeight = new Double(height * .5).intValue();
            LinearLayout.LayoutParams tipView1LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new Double(height * .25).intValue());
            tipView1.setLayoutParams(tipView1LP);
            LinearLayout.LayoutParams tipView2LP = new LinearLayout.LayoutParams(dialogWight, dialogHeight);
            tipView2.setLayoutParams(tipView2LP);
            LinearLayout.LayoutParams tipView3LP = new LinearLayout.LayoutParams(dialogWight, new Double(height * .25).intValue());
            tipView3.setLayoutParams(tipView3LP);
        } else {
            // In the horizontal branch, the box takes 45% of the width, capped at 1200 px, and the
            // two spacers split the rest evenly. For example, width 3000 gives 1350, which is
            // capped to 1200, leaving spacers of 900 each. Spacer heights are 0 because they only
            // push the box sideways.
            dialogWight = new Double(width * .45).intValue();
            if (dialogWight > 1200) {
                dialogWight = 1200;
            }
            dialogHeight = height - WSUtils.dip2px(mActivity, 30);
            baseLL.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams tipView1LP = new LinearLayout.LayoutParams((width - dialogWight) / 2, 0);
            tipView1.setLayoutParams(tipView1LP);
            LinearLayout.LayoutParams tipView2LP = new LinearLayout.LayoutParams(dialogWight, dialogHeight);
            tipView2.setLayoutParams(tipView2LP);
            LinearLayout.LayoutParams tipView3LP = new LinearLayout.LayoutParams((width - dialogWight) / 2, 0);
            tipView3.setLayoutParams(tipView3LP);
        }
        // The title bar is 15% of the box height, and the back icon is a square of title height
        // divided by 2.5. For example, box height 1140 gives a title of 171 and an icon of 68.
        int titleHeight = new Double(dialogHeight * .15).intValue();
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleLL.setLayoutParams(titleLP);
        int backHigh = new Double(titleHeight / 2.5).intValue();
        LinearLayout.LayoutParams backLP = new LinearLayout.LayoutParams(backHigh, backHigh);
        backLP.leftMargin = WSUtils.dip2px(mActivity, 15);
        imageBack.setLayoutParams(backLP);

        // Font sizes come from integer division of the box width and use setTextSize's default
        // scaled-pixel unit. For example, box width 1020 gives 17 for the title and button and 14
        // for the body.
        titleText.setTextSize(dialogWight / 60);
        textData.setTextSize(dialogWight / 70);
        // The scroll area takes 60% of the box height, so long text scrolls inside it. The OK
        // button is half the box width and 15% of its height, with a 5% top margin. Together with
        // the title these add up to 95%.
        LinearLayout.LayoutParams scrollLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new Double(dialogHeight * .6).intValue());
        scrollView.setLayoutParams(scrollLP);
        OkBtn.setTextSize(dialogWight / 60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new Double(dialogWight * .5).intValue(), new Double(dialogHeight * .15).intValue());
        params.topMargin = new Double(dialogHeight * .05).intValue();
        OkBtn.setLayoutParams(params);
    }

    private void initListener() {
        // Both controls only dismiss the dialog; nothing is reported back to the caller.
        OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String data) {
        // Null or empty text leaves the dialog hidden and its previous text unchanged. Otherwise
        // each call replaces the text and shows the dialog.
        if (!TextUtils.isEmpty(data)) {
            textData.setText(data);
            show();
        }
    }
}
