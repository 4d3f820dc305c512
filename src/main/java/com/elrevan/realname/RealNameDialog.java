/*
 * Shows a full-screen, non-cancelable form for a name and an 18-character ID, sized in code from
 * the screen dimensions. The constructor picks a portrait or landscape layout from the init bean
 * and resolves view and drawable IDs by name through MyResource. It wires text watchers that
 * enable the submit button when the name is non-empty and the ID passes isLegalId, then sizes the
 * views for the same orientation. Submission goes to RealNameNet.setData, which dismisses this
 * dialog on success. The back key is swallowed, so the dialog closes through dismiss calls.
 */
package com.elrevan.realname;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevan.ElrevanSDK;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSUtils;

public class RealNameDialog extends Dialog {

    /**
     * Layout resource ID chosen in initView by orientation; setContentView inflates it.
     */
    int ws_real_name_ly;

    RelativeLayout topImg;
    EditText nameEdt;
    EditText idEdt;
    LinearLayout centerLL;
    TextView renZhengBtn;
    ImageView topStatueImg;

    Activity mActivity;
    /**
     * Read by the submit button's click handler: when true, a click only dismisses the dialog
     * instead of sending another request.
     */
    boolean isSuccess = false;

    public RealNameDialog(Activity activity) {
        // initView must run before initViewSize, because the sizing step uses the views that
        // initView finds.
        super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.mActivity = activity;
        initView();
        initViewSize();
    }

    private void initView() {
        if (ElrevanSDK.getInitBean().isOrientation()) { //竖屏
            ws_real_name_ly = MyResource.getLayoutId("ws_sdk_real_name_dialog_portrait");
        } else { //横屏
            ws_real_name_ly = MyResource.getLayoutId("ws_sdk_real_name_dialog_landscape");
        }
        // The window is stretched to fill the screen with no decor padding, so the
        // percentage-based sizes below are relative to the full display. ADJUST_PAN shifts the
        // content instead of resizing it when the keyboard opens.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.setCanceledOnTouchOutside(false);
        // The content view has to be set before the findViewById calls below, otherwise they find
        // nothing.
        setContentView(ws_real_name_ly);

        // View and drawable IDs are looked up by resource name at runtime and kept in the int
        // fields declared further down.
        ws_real_top_img = MyResource.getViewID("ws_real_top_img");
        ws_real_name_edt = MyResource.getViewID("ws_real_name_edt");
        ws_real_id_edt = MyResource.getViewID("ws_real_id_edt");
        ws_real_center_ll = MyResource.getViewID("ws_real_center_ll");
        ws_real_renzheng_btn = MyResource.getViewID("ws_real_renzheng_btn");
        ws_real_name_btn_no_bg = MyResource.getDrawableId("ws_real_name_btn_no_bg");
        ws_real_name_btn_ok_bg = MyResource.getDrawableId("ws_real_name_btn_ok_bg");
        ws_real_top_statu_img = MyResource.getViewID("ws_real_top_statu_img");
        ws_real_statu_no = MyResource.getDrawableId("ws_real_statu_no");
        ws_real_statu_ok = MyResource.getDrawableId("ws_real_statu_ok");


        topImg = this.findViewById(ws_real_top_img);
        nameEdt = this.findViewById(ws_real_name_edt);
        idEdt = this.findViewById(ws_real_id_edt);
        centerLL = this.findViewById(ws_real_center_ll);
        renZhengBtn = this.findViewById(ws_real_renzheng_btn);
        topStatueImg = this.findViewById(ws_real_top_statu_img);


        //监听editText
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The button state is recomputed only while the name has text; the ID is read from
                // idEdt, so the result depends on both fields.
                if (!TextUtils.isEmpty(s.toString())) {
                    String id = idEdt.getText().toString();
                    if (isLegalId(id)) {
                        renZhengBtn.setClickable(true);
                        renZhengBtn.setBackgroundResource(ws_real_name_btn_ok_bg);
                    } else {
                        renZhengBtn.setClickable(false);
                        renZhengBtn.setBackgroundResource(ws_real_name_btn_no_bg);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        idEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Mirrors the name watcher: the new ID text is checked, but only while the name
                // field is non-empty.
                if (!TextUtils.isEmpty(nameEdt.getText().toString())) {
                    if (isLegalId(s.toString())) {
                        renZhengBtn.setClickable(true);
                        renZhengBtn.setBackgroundResource(ws_real_name_btn_ok_bg);
                    } else {
                        renZhengBtn.setClickable(false);
                        renZhengBtn.setBackgroundResource(ws_real_name_btn_no_bg);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        renZhengBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a click a request is sent with the current texts; RealNameNet dismisses the
                // dialog itself when verification succeeds.
                if (isSuccess) {
                    RealNameDialog.this.dismiss();
                } else { //请求接口
                    RealNameNet.setData(mActivity, nameEdt.getText().toString(), idEdt.getText().toString(), RealNameDialog.this);
                }

            }
        });
        // Must follow setOnClickListener, which marks a view clickable; the button starts disabled
        // until a watcher re-enables it.
        renZhengBtn.setClickable(false);


    }

    /**
     * Sizes the centre panel, top image, status badge and button as fractions of the screen,
     * truncating each value with intValue.
     */
    private void initViewSize() {
        int screenHeight = WSUtils.getScreenHeight(mActivity);
        int screenWidth = WSUtils.getScreenWidth(mActivity);
        if (ElrevanSDK.getInitBean().isOrientation()) { //竖屏
            //中间的布局为屏幕0.8宽
            int centerWidth = new Double(screenWidth * 0.8).intValue();
            int topWidth = new Double(screenWidth * 0.25).intValue();
            int centerHeight = new Double(screenHeight * 0.55).intValue();
            RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
            centerLayoutParams.topMargin = new Double(topWidth * 0.6).intValue();
            centerLL.setLayoutParams(centerLayoutParams);

            RelativeLayout.LayoutParams topImgLayoutParams = new RelativeLayout.LayoutParams(topWidth, topWidth);
            topImgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topImg.setLayoutParams(topImgLayoutParams);

            int btnHeight = new Double(screenWidth * 0.1).intValue();
            int btnWidth = new Double(centerWidth * 0.5).intValue();
            RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
            btnLayoutParams.bottomMargin = new Double(btnHeight * 0.3).intValue();
            btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            renZhengBtn.setLayoutParams(btnLayoutParams);

            int statusImgWidh = new Double(topWidth * 0.35).intValue();
            RelativeLayout.LayoutParams statusImgLayoutParams = new RelativeLayout.LayoutParams(statusImgWidh, statusImgWidh);
            statusImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            statusImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topStatueImg.setLayoutParams(statusImgLayoutParams);
        } else { //横屏
            int centerWidth = new Double(screenWidth * 0.55).intValue();
            // Landscape width is capped at 1500 px, so every screen wider than about 2727 px gets
            // the same panel width.
            if (centerWidth > 1500) {
                centerWidth = 1500;
            }
            // Landscape example at 2400x1080: centre 1320x594, top image 216 square, centre top
            // margin 129, status badge 75, button 660x108 with top margin 21.
            int topWidth = new Double(screenHeight * 0.2).intValue();
            int centerHeight = new Double(screenHeight * 0.55).intValue();
            RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(centerWidth, centerHeight);
            centerLayoutParams.topMargin = new Double(topWidth * 0.6).intValue();
            centerLL.setLayoutParams(centerLayoutParams);

            RelativeLayout.LayoutParams topImgLayoutParams = new RelativeLayout.LayoutParams(topWidth, topWidth);
            topImgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topImg.setLayoutParams(topImgLayoutParams);

            int statusImgWidh = new Double(topWidth * 0.35).intValue();
            RelativeLayout.LayoutParams statusImgLayoutParams = new RelativeLayout.LayoutParams(statusImgWidh, statusImgWidh);
            statusImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            statusImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topStatueImg.setLayoutParams(statusImgLayoutParams);

            int btnHeight = new Double(screenHeight * 0.1).intValue();
            int btnWidth = new Double(centerWidth * 0.5).intValue();
            // LinearLayout params here, unlike the RelativeLayout params in portrait; the params
            // type must match the button's parent, which here is expected to be a LinearLayout.
            LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            btnLayoutParams.topMargin = new Double(btnHeight * 0.2).intValue();
            renZhengBtn.setLayoutParams(btnLayoutParams);
        }


    }

    /**
     * Resource IDs filled by name in initView.
     */
    int ws_real_top_img;
    int ws_real_name_edt;
    int ws_real_id_edt;
    int ws_real_center_ll;
    int ws_real_renzheng_btn;
    int ws_real_top_statu_img;
    int ws_real_name_btn_no_bg;
    int ws_real_name_btn_ok_bg;
    int ws_real_statu_no;
    int ws_real_statu_ok;

    @Override
    public void show() {
        super.show();
    }

    //判断输入的身份证是否正确
    public static boolean isLegalId(String id) {
        id = id.toUpperCase();
        String mModificationA = "(^\\d{17}([0-9]|X)$)";//普通正则
        if (id.matches(mModificationA)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; consuming it, together with
        // setCanceledOnTouchOutside(false), keeps the user from closing the form without a dismiss
        // call.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
