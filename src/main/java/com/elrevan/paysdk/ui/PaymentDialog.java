/*
 * Shows a bottom-anchored dialog with the product name, price, an optional support phone line and
 * a horizontal row of payment buttons built from the order map. The two-argument constructor and
 * updateOrder inflate the layout and fill in the text, while the buttons are built later, once the
 * window has focus and views have real sizes, guarded by layoutPending. startPayment installs the
 * listener that a button tap calls: it copies product ID and payment type into the request, runs
 * PayManager.pay2, and on code 200 or -9 closes the dialog and forwards the result. Type 501 also
 * shows a loading dialog that a 10 s task or scheduleDismiss removes.
 */
package com.elrevan.paysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.utils.NetLoadingDialog;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.paysdk.pay.PayManager;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.List;
import java.util.Map;

public class PaymentDialog extends Dialog {

    public interface OnPaymentSelectedListener {
        /**
         * Receives the map of the tapped entry from the productPayMents list, not the whole order
         * map.
         */
        void onPaymentSelected(Map orderInfo);
    }


    Map orderParams;
    TextView nameText;
    TextView priceText;
    LinearLayout paymentsLayout;
    HorizontalScrollView scrollView;
    OnPaymentSelectedListener listener;
    RelativeLayout rootLayout;
    List<Object> paymentTypes;
    /**
     * True while the buttons still need building for the current layout; it starts true, is
     * cleared after a build and is set again by updateOrder.
     */
    boolean layoutPending = true;
    Context context;
    Handler handler;
    /**
     * Set when a 501 payment shows the loading dialog; whichever of dismissProgressTask or the
     * scheduleDismiss task runs first clears it and closes the loading, so the other one does
     * nothing.
     */
    boolean progressDismissPending = false;
    PayManager paymentProcessor;
    TextView phoneLeftText;
    TextView phoneRightText;
    ImageView closeButton;
    boolean paying;
    /**
     * 支付的全局Loading
     */
    NetLoadingDialog loadingDialog;
    ElreVanCallBack callBack;

    /**
     * Inflates nothing, so updateOrder, which builds the views from an order map, has to run
     * before the dialog is shown or toggled.
     */
    public PaymentDialog(Context context) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.context = context;
    }

    public PaymentDialog(Context context, Map orderParams) {
        super(context, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.orderParams = orderParams;
        this.context = context;
        // The fullscreen flag is set on the window before initViews calls setContentView.
        this.hideStatusBar();
        initViews();
    }

    /**
     * 显示或隐藏整个对话框
     */
    public void toggleContainer() {
        super.onContentChanged();
        // isShown is also false while the window is not showing, so in that state this call makes
        // the layout visible.
        if (rootLayout.isShown()) {
            rootLayout.setVisibility(View.GONE);
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 更新订单信息
     *
     * @param orderInfo
     */
    public void updateOrder(Map orderInfo) {
        // Re-inflates the whole layout and marks the buttons pending. If the window already has
        // focus, no focus change may follow, so the build is posted to run after the next layout
        // pass; otherwise onWindowFocusChanged builds them.
        this.orderParams = orderInfo;
        layoutPending = true;
        initViews();
        if (rootLayout != null && getWindow().getDecorView().hasWindowFocus()) {
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    buildPendingPaymentButtons();
                }
            });
        }
    }


    /**
     * 将控件与资源等进行绑定
     */
    private void initViews() {
        try {

            // 绑定资源
            int PaymentUIId = MyResource
                    .getLayoutId("ws_pay_layout_show_dialog");
            int productPriceId = MyResource.getViewID("tv_productPrice");
            int productNameId = MyResource.getViewID("tv_productName");
            int HS_Linerar = MyResource.getViewID("HS_Linerar");
            int pay_rel_bg = MyResource.getViewID("pay_rel_bg");
            int hsScrollId = MyResource.getViewID("hs_view_scroll");
            int backId = MyResource.getViewID("ws_pay_back");
            int phone_right_id = MyResource.getViewID("tv_phone_reght");
            int phone_left_id = MyResource.getViewID("tv_phone_left");

            // 设置重力并加载布局
            getWindow().setGravity(Gravity.CENTER);
            // setContentView replaces earlier content, so each call drops the old buttons and
            // every field below is rebound to fresh views.
            setContentView(PaymentUIId);
            /**
             * 这里设置点击支付页面外应该无效
             */
            this.setCanceledOnTouchOutside(false);

            nameText = (TextView) findViewById(productNameId);
            priceText = (TextView) findViewById(productPriceId);
            paymentsLayout = (LinearLayout) this.findViewById(HS_Linerar);
            rootLayout = (RelativeLayout) this.findViewById(pay_rel_bg);
            phoneRightText = (TextView) findViewById(phone_right_id);

            // orderParams must hold product_name and product_price; a missing key throws into the
            // catch below, leaving the later fields such as closeButton and the phone views
            // unbound.
            nameText.setText(orderParams.get("product_name").toString()); // 设置商品名
            // product_price may arrive as text like 1200.0; removing .0 gives 1200, which is
            // converted and shown after the ¥ sign.
            String shenming = "¥ "
                    + MoneyUtil.convertCent2Yuan(
                    Integer.valueOf(orderParams.get("product_price")
                            .toString().replace(".0", "")).intValue())
                    .toString();
            // 设置费用
            priceText.setText(shenming);
            // 滚动栏
            scrollView = (HorizontalScrollView) findViewById(hsScrollId);


            closeButton = (ImageView) findViewById(backId);
            phoneLeftText = (TextView) findViewById(phone_left_id);
            // Uses cancel rather than dismiss, so any cancel listener set on the dialog runs.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
            updatePhoneVisibility();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Focus can change many times, so the buttons are built only once per layout. A
            // later updateOrder sets layoutPending again so they are rebuilt.
            buildPendingPaymentButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildPendingPaymentButtons() {
        // Reached from onWindowFocusChanged and from the post in updateOrder; the flag makes the
        // second call for the same layout do nothing.
        if (layoutPending) {
            // *** 因为只有一次layout ****
            buildPaymentButtons();
            layoutPending = false;
        }
    }


    /**
     * 构建所有支付方式的按钮
     */
    private void buildPaymentButtons() {
        try {

            // 设置图标的尺寸：宽度的1/6超过支付栏高度的2/3时取支付栏高度的7/13，
            // 否则取宽度的1/6
            int iconWidth = 0;
            // Measured sizes are 0 before layout, which is why this runs late. Example: root 1080
            // and bar 240 gives 180 > 160, so the icon is 240 / 13 * 7 = 126; with a 300 bar, 180
            // > 200 fails and the icon is 180.
            if (rootLayout.getWidth() / 6 > (paymentsLayout.getHeight() / 3) * 2) {
                iconWidth = paymentsLayout.getHeight() / 13 * 7;
            } else {
                iconWidth = rootLayout.getWidth() / 6;
            }

            // productPayMents holds JSON text that is parsed into a list of maps; the list is kept
            // in the field so the click handlers can index into it.
            this.paymentTypes = WSJsonParser
                    .getListFromJson(orderParams.get("productPayMents").toString());

            // 根据结果计算间隔的边距，最小为100
            int space = (rootLayout.getWidth() - (iconWidth * paymentTypes
                    .size()))
                    / (paymentTypes.size() + 1);
            // Splits the leftover width into size + 1 gaps: 1080 wide with three 180px icons gives
            // (1080 - 540) / 4 = 135, while five give 30, which is raised to 100. An empty list
            // divides by 1 and builds nothing.
            if (space < 100) {
                space = 100;
            }

            // Fixes the button bar to the root width and centres it vertically.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(rootLayout
                    .getWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            flp.gravity = Gravity.CENTER_VERTICAL;
            paymentsLayout.setLayoutParams(flp);

            for (int index = 0; index < paymentTypes.size(); index++) {
                LinearLayout ll = new LinearLayout(this.context);
                LinearLayout.LayoutParams lp;
                // Every button gets the space on its left, and only the last also gets it on the
                // right, so the row ends with the gap it starts with; the top margin is iconWidth
                // / 15, 12px for a 180px icon.
                if (index == (paymentTypes.size() - 1)) {
                    // 最后一个右边同样需要加上空格
                    lp = new LinearLayout.LayoutParams(iconWidth, scrollView
                            .getHeight());
                    lp.setMargins(space, iconWidth / 15, space, 0);
                } else {
                    lp = new LinearLayout.LayoutParams(iconWidth, scrollView
                            .getHeight());
                    lp.setMargins(space, iconWidth / 15, 0, 0);
                }

                ll.setLayoutParams(lp);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setGravity(Gravity.CENTER);

                // 设置支付方式的文字说明
                TextView tvname = new TextView(this.context);
                tvname.setGravity(Gravity.CENTER);
                tvname.setTextColor(Color.parseColor("#000000"));
                // The label is a quarter of the icon width converted to sp, so it scales with the
                // icon.
                tvname.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        convertPxToSp(context, iconWidth / 4));

                // 设置支付方式的图标
                ImageView iv = new ImageView(this.context);
                LinearLayout.LayoutParams layoutParams_s = new LinearLayout.LayoutParams(
                        iconWidth, iconWidth);
                iv.setLayoutParams(layoutParams_s);
                // 设置名字及图标
                boolean setted = false;
                // 根据orderParams [payment_type]=>1
                if (((Map) paymentTypes.get(index)).get("payment_type")
                        .toString().replace(".0", "").equals("1")) {
                    iv
                            .setImageResource(MyResource
                                    .getDrawableId("ws_pay_icon_wxpay"));
                    tvname.setText("微信支付");
                    setted = true;
                } else if (((Map) paymentTypes.get(index)).get("payment_type")
                        .toString().replace(".0", "").equals("2")) {
                    iv
                            .setImageResource(MyResource
                                    .getDrawableId("ws_pay_icon_alipay"));
                    tvname.setText("支付宝");
                    setted = true;
                } else if (((Map) paymentTypes.get(index)).get("payment_type")
                        .toString().replace(".0", "").equals("501")) {
                    iv
                            .setImageResource(MyResource
                                    .getDrawableId("ws_pay_icon_wxpay"));
                    tvname.setText("微信H5");
                    setted = true;
                }

                if (setted){
                    // 添加到layout中
                    ll.addView(iv);
                    ll.addView(tvname);
                    // 设置TAG，点击时据此取出对应的支付方式
                    ll.setTag(index);
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The tag is the list index, so the map passed on is the same
                                // object stored in paymentTypes.
                                Map orderInfo = (Map) paymentTypes
                                        .get(Integer.valueOf(v.getTag()
                                                .toString()));
                                if (orderInfo.get("productid") != null) {
                                    orderInfo.put("productid", orderInfo.get("productid"));
                                }
                                // listener stays null until setListener or startPayment runs; only
                                // NumberFormatException is caught here.
                                listener.onPaymentSelected(orderInfo);
                            } catch (NumberFormatException nfe) {
                                nfe.printStackTrace();
                            }
                        }
                    });
                    paymentsLayout.addView(ll);
                }

            }
            // Returns the scroll position to the start after a rebuild.
            scrollView.scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 设置内容结果的监听器
     *
     * @param listener
     */
    public void setListener(OnPaymentSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 重写{@link Dialog#show()}
     */
    @Override
    public void show() {
        // Attributes are applied after super.show and override the centre gravity from initViews:
        // full width, content height, bottom edge and no decor padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    public void setCallBack(ElreVanCallBack callBack){
    }

    /**
     * 开始支付管道的调用
     *
     * @param activity
     * @param onLine   是否为线上测试
     * @param request  支付请求
     * @param callBack 支付回调
     */
    public void startPayment(final Activity activity, final boolean onLine, final WSPayBeanRequest request, final ElreVanCallBack callBack) {
        this.callBack = callBack;
        // Only installs the tap handler; nothing is paid until the user picks a payment button.
        this.setListener(new OnPaymentSelectedListener() {
            @Override
            public void onPaymentSelected(final Map orderInfo) {

                try {
                    // Prefers the productid key and falls back to product_id; if neither exists
                    // the exception is caught and the request keeps its earlier product ID.
                    if (orderInfo.containsKey("productid")){
                        request.setProductId(orderInfo.get("productid").toString());
                    }else {
                        request.setProductId(orderInfo.get("product_id").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Types other than 1, 2 and 501 leave the request's type unchanged but still
                    // reach pay2. Type 501 shows the loading and sets the flag so that
                    // scheduleDismiss can later close it and query order status.
                    switch (Integer.valueOf(orderInfo.get("payment_type").toString().replace(".0", ""))) {
                        case 1:
                            request.setPayMentType(1);
                            break;
                        case 2:
                            request.setPayMentType(2);
                            break;
                        case 501:
                            request.setPayMentType(501);
                            showLoading(activity);
                            progressDismissPending = true;
                            break;
                    }

                    // A new PayManager is made for each tap, and scheduleDismiss uses the one from
                    // the most recent tap for its status query.
                    paymentProcessor = new PayManager(activity);
                    paymentProcessor.pay2(activity, onLine, request, new ElreVanCallBack() {
                        @Override
                        public void onFinshed(final ElreVanResult wsPayResult) {
                            // 只处理结果码200和-9，取消支付不需要处理任何事情
                            if (wsPayResult.code == 200
                                    || wsPayResult.code == -9) {
                                // 对界面进行还原
                                PaymentDialog.this.dismiss();

                                // The dialog is already dismissed when the outer callBack runs.
                                callBack.onFinshed(wsPayResult);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Removes only the 10 s task posted by showLoading; the 5 s task from scheduleDismiss goes
     * through a separate Handler and is left in place.
     */
    public void cancelDismissTask(Activity activity) {
        try {
            if (handler != null) {
                handler.removeCallbacks(dismissProgressTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleDismiss(final Activity activity) {
        WSLog.i("elreVanSdk", progressDismissPending + "");

        try {
            // Acts only after a 501 payment. new Handler() binds to the calling thread's Looper,
            // so this needs a thread that has one, such as the main thread. After 5 s, if the flag
            // is still set, it closes the loading and starts the order status query; if
            // dismissProgressTask ran first, no query runs.
            if (progressDismissPending) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && progressDismissPending) {
                            progressDismissPending = false;
                            loadingDialog.dismiss();
                            loadingDialog = null;

                            // 启动订单状态查询
                            paymentProcessor.queryOrderStatus(activity, false);
                        }
                    }
                }, 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动Loading动画，并在10秒后关闭Loading
     *
     * @param activity
     */
    private void showLoading(Activity activity) {
        // 启动全局的Loading
        if (loadingDialog == null) {
            // Only the first creation posts the 10 s timeout, and the handler kept here is the one
            // cancelDismissTask uses; a hidden existing dialog just restarts its animation.
            loadingDialog = new NetLoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.startAnim();
            handler = new Handler();
            this.handler.postDelayed(dismissProgressTask, 10000);
        } else if (loadingDialog.isShowing() == false) {
            loadingDialog.startAnim();
        }
    }

    public float convertPxToSp(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale: 45px at a scaledDensity
        // of 3 gives 15sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Runs 10 s after showLoading; clearing the flag first makes a later scheduleDismiss task skip
     * both its dismiss and its order query.
     */
    Runnable dismissProgressTask = new Runnable() {

        @Override
        public void run() {
            // 超时后将Loading去掉
            if (loadingDialog != null && progressDismissPending) {
                progressDismissPending = false;
                WSLog.i("elreVanSdk", progressDismissPending + "jumpOutProgressDialog != null");
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    };

    private void updatePhoneVisibility() {
        // Reads payPhone from the configure preferences; an empty or missing value hides both
        // phone views, otherwise both are shown with the number on the right.
        String payPhone = WSSharedPreferencesHelper.getInstance(context, "configure", Context.MODE_PRIVATE).get("payPhone", "");
        if (!TextUtils.isEmpty(payPhone)) {
            phoneLeftText.setVisibility(View.VISIBLE);
            phoneRightText.setVisibility(View.VISIBLE);
            phoneRightText.setText(payPhone);
        } else {
            phoneRightText.setVisibility(View.GONE);
            phoneLeftText.setVisibility(View.GONE);
        }
    }

    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {  //因为Android版本小于4.4 是没有沉浸式状态栏模式的，所以直接返回
            return;
        }
        // Runs from the constructor before any content is set, so the dialog window is fullscreen
        // from the start.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
