/*
 * A bottom-anchored dialog that shows a product's name and price, plus one tappable icon per
 * payment method. The methods come from the product map's "productPayMents" JSON list. Layout,
 * style and drawables are looked up by name through MyResource. The payment buttons are built on
 * the first window focus change, because they need the measured sizes of the laid-out views. A tap
 * hands that method's map to the registered PayDialogListener, and a cancel reports code -8 to the
 * callback given to setOnCancelListener.
 */
package com.elrevan.thirdsdk.vivo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.List;
import java.util.Map;

public class VivoPayDialog extends Dialog {


    TextView tvProductName;
    TextView tvProductPrice;
    LinearLayout HSLinerar;
    RelativeLayout payRelBg ;
    PayDialogListener payDialogListener;
    HorizontalScrollView HSViewScroll;
    ImageView imgBack;
    /**
     * Makes initPayType run once, so buttons are not added again each time the window regains
     * focus.
     */
    boolean isFirst = true;

    Context mContext;
    /**
     * Expects product_name, product_price in cents, and productPayMents as a JSON list string.
     */
    Map mapData;
    List<Object> payTypeData;
    TextView phoneLeft;
    TextView phoneRight;

    public VivoPayDialog(Context context, Map mapData) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.mapData = mapData;
        mContext = context;
        init();
    }

    private void init() {
        try {
            int dialogLayout = MyResource.getLayoutId("ws_pay_layout_show_dialog");
            int payPriceID = MyResource.getViewID("tv_productPrice");
            int payNameID = MyResource.getViewID("tv_productName");
            int hsLinearrID = MyResource.getViewID("HS_Linerar");
            int payRlBGID = MyResource.getViewID("pay_rel_bg");
            int hsViewScrollID = MyResource.getViewID("hs_view_scroll");
            int imgBackID = MyResource.getViewID("ws_pay_back");
            int tvPhoneReghtID = MyResource.getViewID("tv_phone_reght");
            int tvPhoneLeftID = MyResource.getViewID("tv_phone_left");
            getWindow().setGravity(Gravity.CENTER);
            setContentView(dialogLayout);
            // Touches outside do not dismiss the dialog; it closes through the back arrow or the
            // back key, both of which cancel.
            setCanceledOnTouchOutside(false);
            tvProductName = (TextView) findViewById(payNameID);
            tvProductPrice = (TextView) findViewById(payPriceID);
            HSLinerar = (LinearLayout) findViewById(hsLinearrID);
            payRelBg = (RelativeLayout)findViewById(payRlBGID);
            phoneRight = (TextView)findViewById(tvPhoneReghtID);
            tvProductName.setText(mapData.get("product_name").toString());
            // The price is in cents and may read "600.0"; stripping ".0" gives 600, which
            // MoneyUtil converts to yuan.
            tvProductPrice.setText("¥ " +
                    MoneyUtil.convertCent2Yuan(Integer.valueOf(mapData.get("product_price").toString().replace(".0",""))).toString());

            HSViewScroll = (HorizontalScrollView)findViewById(hsViewScrollID);
            imgBack = (ImageView) findViewById(imgBackID);
            phoneLeft = (TextView)findViewById(tvPhoneLeftID);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VivoPayDialog.this.cancel();
                }
            });

            setPhone();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Views have no size until the window is laid out, so the buttons are built here and not
        // in init.
        super.onWindowFocusChanged(hasFocus);
        try {
            if (isFirst){
                initPayType();
                isFirst = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initPayType() {
        try {
            int widthW = payRelBg.getWidth();
            int PayImageSize = 0;
            // The icon is a sixth of the background width unless that exceeds two-thirds of the
            // row height. With width 1440 and height 300, 240 > 200, so the size becomes
            // (300/13)*8 = 23*8 = 184 using integer division.
            if ((widthW / 6) > HSLinerar.getHeight()/3*2 ){
                PayImageSize = (HSLinerar.getHeight()/13)*8;
            }else {
                PayImageSize = widthW / 6;
            }
            payTypeData = WSJsonParser.getListFromJson(mapData.get("productPayMents").toString());
            // Forces the button row to the background width, centred inside the scroll view.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(widthW, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            HSLinerar.setLayoutParams(frameLayoutParams);

            for (int i = 0; i < payTypeData.size(); i++){
                LinearLayout linearLayout = new LinearLayout(mContext);

                // Each cell is 150 px wider than its icon and as tall as the scroll view. It has
                // 100 px left, 50 px right and icon/15 top margins.
                LinearLayout.LayoutParams linearprams = new LinearLayout.LayoutParams(PayImageSize + 150, HSViewScroll.getHeight());
                linearprams.setMargins(100, PayImageSize/15, 50, 0);
                linearLayout.setLayoutParams(linearprams);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);

                TextView tvPayType = new TextView(mContext);
                tvPayType.setGravity(Gravity.CENTER);
                tvPayType.setTextColor(Color.parseColor("#000000"));
                // px2sp divides by scaledDensity and the SP unit multiplies it back, so the text
                // ends up PayImageSize/4 pixels whatever the font scale.
                tvPayType.setTextSize(TypedValue.COMPLEX_UNIT_SP,px2sp(mContext,PayImageSize/4));

                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(PayImageSize, PayImageSize));

                // A payment_type of "1" (or "1.0") shows the WeChat Pay icon and label; every
                // other value shows Alipay.
                if (((Map) payTypeData.get(i)).get("payment_type").toString().replace(".0","").equals("1")){
                    imageView.setImageResource(MyResource.getDrawableId("ws_pay_icon_wxpay"));
                    tvPayType.setText("微信支付");
                }else {
                    imageView.setImageResource(MyResource.getDrawableId("ws_pay_icon_alipay"));
                    tvPayType.setText("支付宝");
                }

                linearLayout.addView(imageView);
                linearLayout.addView(tvPayType);
                // The tag holds the list index so the shared click handler can find the matching
                // entry in payTypeData.
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int index = Integer.valueOf(v.getTag().toString());
                            Map map = (Map) payTypeData.get(index);
                            map.put("productid", map.get("productid"));
                            // The whole payment entry is passed on, and the listener reads
                            // payment_type from it. setOnClickListener must have been called
                            // before any tap.
                            payDialogListener.onClick(map);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });

                HSLinerar.addView(linearLayout);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    public void setOnClickListener(PayDialogListener payDialogListener){
        this.payDialogListener = payDialogListener;

    }

    @Override
    public void show() {
        // Attributes are changed after super.show so they apply to the shown window. This replaces
        // the centre gravity from init with full width at the bottom.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface PayDialogListener{
        void onClick(Map data);
    }




    /**
     * Wraps the SDK callback in a platform cancel listener, so any cancel reports code -8 with a
     * pay-cancelled message.
     */
    public void setOnCancelListener(final ElreVanCallBack callBack) {
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ElreVanResult result = new ElreVanResult();
                result.code = -8;
                result.msg = "支付取消";
                callBack.onFinshed(result);
            }
        });
    }



    /**
     * Divides pixels by scaledDensity: 48 px at scaledDensity 3 gives 16 sp.
     */
    public  float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources()
                .getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }


    private void setPhone(){
        // A non-empty "payPhone" in the "configure" preferences shows both phone views, with the
        // number in the right one; otherwise both are hidden.
        String str = WSSharedPreferencesHelper.getInstance(mContext,"configure",0).get("payPhone","");
        if (!TextUtils.isEmpty(str)){
            phoneLeft.setVisibility(View.VISIBLE);
            phoneRight.setVisibility(View.VISIBLE);
            phoneRight.setText(str);
        }else{
            phoneRight.setVisibility(View.GONE);
            phoneLeft.setVisibility(View.GONE);
        }
    }
}
