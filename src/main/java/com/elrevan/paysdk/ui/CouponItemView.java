/*
 * Builds one coupon row for a selection list by inflating a layout resource and sizing its parts
 * from the given cell width. The constructor narrows the width, derives a 4:1 height, then
 * inflates and sizes everything. bind fills in text and colours and returns the outer layout,
 * which the caller adds to its list. setChecked swaps the radio icon, setOnItemClickListener wires
 * clicks on that same outer layout, and the getters return the coupon ID and face value given to
 * bind.
 */
package com.elrevan.paysdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSUtils;

/**
 * 优惠劵列表项视图
 */
public class CouponItemView {

    /**
     * 事件点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the outer coupon layout that was clicked, passed straight through by the
         * handler set in setOnItemClickListener.
         */
        public void onItemClick(View view);
    }

    View rootView;
    LinearLayout baseLayout;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    LinearLayout rightInnerLayout;
    LinearLayout leftInnerLayout;
    int reservedCount;
    ImageView radioImage;
    TextView moneyText;
    TextView moneySymbolText;
    private int reservedFlag;
    TextView titleText;
    TextView tipText;
    TextView timeText;
    TextView conditionText;
    Activity activity;
    /**
     * Cell width after the constructor subtracts 20 (through WSUtils.dip2px); bindViews sizes
     * every part from this and cellHeight.
     */
    private int cellWidth;
    private int cellHeight;
    boolean checked = false;
    /**
     * 优惠劵ID
     */
    int couponId;
    /**
     * 优惠劵的面值
     */
    private int couponAmount;


    private int moneySymbolViewId;
    private int moneyViewId;
    private int conditionViewId;
    private int radioViewId;
    private int radioOffDrawableId;
    private int radioOnDrawableId;
    private int timeViewId;
    private int tipViewId;
    private int titleViewId;
    private int leftInnerLayoutId;
    private int baseViewId;
    private int leftViewId;
    private int rightInnerLayoutId;
    private int rightLayoutId;
    private int layoutId;

    /**
     * 构造函数
     *
     * @param activity
     * @param cellHeight 单元的高度
     * @param cellWidth  单元的宽度
     */
    public CouponItemView(Activity activity, int cellHeight, int cellWidth) {
        this.activity = activity;
        // Example: with a 1080px cell and dip2px(20) returning 60, cellWidth is 1020 and
        // cellHeight is 1020 / 4 = 255, keeping the 4:1 ratio.
        this.cellWidth = cellWidth - WSUtils.dip2px(activity, 20);
        this.cellHeight = this.cellWidth / 4;

        // bindViews reads cellWidth and cellHeight, so it has to run after both are set.
        bindViews();
    }

    /**
     * 获取优惠券ID
     */
    public int getCouponId() {
        return this.couponId;
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // 注册资源
        layoutId = MyResource
                .getLayoutId("ws_pay_dialog_coupon_item");
        // Inflated with no parent; the row joins a list only when the caller adds the view
        // returned by bind.
        rootView = LayoutInflater.from(this.activity).inflate(layoutId,
                null);

        // 绑定左侧的区域
        baseViewId = MyResource.getViewID("wsPayCouponItemBase");
        // The base layout is the view that bind returns, that takes clicks and whose tag
        // getItemTag reads.
        baseLayout = (LinearLayout) rootView
                .findViewById(baseViewId);
        leftViewId = MyResource.getViewID("wsPayCouponItemLeft");
        leftLayout = (LinearLayout) rootView.findViewById(leftViewId);
        leftInnerLayoutId = MyResource.getViewID("wsPayCouponItemLeftLL1");
        leftInnerLayout = (LinearLayout) rootView.findViewById(leftInnerLayoutId);
        moneyViewId = MyResource.getViewID("wsPayCouponItemMorny");
        moneyText = (TextView) rootView.findViewById(moneyViewId);
        moneySymbolViewId = MyResource.getViewID("wsPayCouponItemMornyLeft");
        moneySymbolText = (TextView) rootView.findViewById(moneySymbolViewId);
        conditionViewId = MyResource.getViewID("wsPayCouponItemCondition");
        conditionText = (TextView) rootView.findViewById(conditionViewId);
        // 绑定右侧区域
        rightInnerLayoutId = MyResource.getViewID("wsPayCouponItemRightLL1");
        rightInnerLayout = (LinearLayout) rootView
                .findViewById(rightInnerLayoutId);
        rightLayoutId = MyResource.getViewID("wsPayCouponItemRight");
        rightLayout = (LinearLayout) rootView
                .findViewById(rightLayoutId);
        titleViewId = MyResource.getViewID("wsPayCouponItemTitle");
        titleText = (TextView) rootView.findViewById(titleViewId);
        tipViewId = MyResource.getViewID("wsPayCouponItemTip");
        tipText = (TextView) rootView.findViewById(tipViewId);
        timeViewId = MyResource.getViewID("wsPayCouponItemTime");
        timeText = (TextView) rootView.findViewById(timeViewId);
        radioViewId = MyResource
                .getViewID("wsPayCouponItemRadio");
        radioImage = (ImageView) rootView
                .findViewById(radioViewId);

        radioOffDrawableId = MyResource
                .getDrawableId("ws_pay_icon_radio_no");
        // Drawable IDs kept so that bind and setChecked can swap the radio icon without looking
        // them up again.
        radioOnDrawableId = MyResource.getDrawableId("ws_pay_icon_radio_on");

        // 动态重新计算大小，整个item的比例是长度：高度 = 4 ： 1。
        // 根据比例，重新计算各个控件的大小

        // 外层大框框...
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellWidth, cellHeight);
        // Puts a gap of dip2px(10) above each row.
        lp.topMargin = WSUtils.dip2px(activity, 10);
        baseLayout.setLayoutParams(lp);

        // 左侧的宽度为总宽度的1/4.5
        Double dw = new Double(cellWidth / 4.5);
        // Left strip width, truncated: 1020 / 4.5 = 226.67 gives 226px.
        int width = dw.intValue();
        int height = cellHeight;

        lp = new LinearLayout.LayoutParams(width, height);
        leftLayout.setLayoutParams(lp);
        // Text sizes are integer fractions of the left width, passed to setTextSize in its default
        // scaled-pixel unit: 226 gives 18, 12 and 10.
        moneyText.setTextSize(width / 12);
        moneySymbolText.setTextSize(width / 18);
        conditionText.setTextSize(width / 22);

        // 设置右侧
        int rightWidth = cellWidth - width;
        int rightHeight = cellHeight;
        // The right area takes the rest of the width: 1020 - 226 = 794px, at full cell height.
        lp = new LinearLayout.LayoutParams(rightWidth, rightHeight);
        rightLayout.setLayoutParams(lp);

        // 获取到radio的大小和占比
        Double ddur = new Double(rightWidth * 0.12);
        // The radio is a square 12% of the right width, with 2% margins on each side: 794 gives
        // 95px and 15px after truncation.
        int radioWidth = ddur.intValue();
        ddur = new Double(rightWidth * 0.02);
        int space = ddur.intValue();
        lp = new LinearLayout.LayoutParams(radioWidth, radioWidth);
        lp.leftMargin = space;
        lp.rightMargin = space;
        radioImage.setLayoutParams(lp);

        // The text area gets what is left after the radio and three spaces (the radio's two
        // margins plus this layout's left margin): 794 - 95 - 45 = 654px.
        int rightInnerWidth = rightWidth - radioWidth - space * 3;
        int rightInnerHeight = cellHeight;
        lp = new LinearLayout.LayoutParams(rightInnerWidth, rightInnerHeight);
        lp.leftMargin = space;
        rightInnerLayout.setLayoutParams(lp);
        rightInnerLayout.setGravity(Gravity.CENTER);

        // 按右侧内部宽度设置文字大小
        titleText.setTextSize(rightInnerWidth / 42);
        // Like the title's size, the time and tip sizes come from the inner width by integer
        // division: 654 gives 15 for the title, 10 for time and 10 for tip.
        timeText.setTextSize(rightInnerWidth / 65);
        tipText.setTextSize(rightInnerWidth / 60);

    }


    /**
     * 绑定数据
     *
     * @param title      优惠劵标题
     * @param time       时限
     * @param tip        使用提示信息
     * @param valuse     面值
     * @param need_money 需要多少金额
     */
    public View bind(String title, String time, String tip, int valuse, int need_money, boolean ok, int coupon_id) {
        // The raw valuse is kept for getCouponAmount, while the text shows it after
        // MoneyUtil.convertCent2Yuan.
        this.couponAmount = valuse;
        titleText.setText(title);
        timeText.setText(time);
        tipText.setText(tip);
        this.couponId = coupon_id;
        moneyText.setText(MoneyUtil.convertCent2Yuan(valuse).toString());
        // Displays 满X可用, where X is need_money after the same conversion.
        conditionText.setText("满" + MoneyUtil.convertCent2Yuan(need_money).toString()
                + "可用");

        // ok only changes colours: the title and left strip are coloured when true and grey when
        // false; the radio starts unselected either way.
        if (ok) {
            titleText.setTextColor(Color.parseColor("#000000"));
            leftLayout.setBackgroundColor(Color.parseColor("#f39800"));
            radioImage.setImageResource(radioOffDrawableId);
        } else {
            // 不可用的就显示为灰色
            titleText.setTextColor(Color.parseColor("#828282"));
            leftLayout.setBackgroundColor(Color.parseColor("#828282"));
            radioImage.setImageResource(radioOffDrawableId);
        }

        // Returns baseLayout rather than rootView, so the view the caller adds is the one that
        // carries the click listener and tag.
        return baseLayout;
    }


    /**
     * 获取优惠劵的金额
     */
    public int getCouponAmount() {
        return this.couponAmount;
    }

    /**
     * 设置列表项的点击事件
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Each call replaces any earlier listener on the base layout, and listener must not be
        // null by the time a click arrives.
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view);
            }
        });
    }

    /**
     * 获取视图的标签
     */
    public String getItemTag() {
        // Throws NullPointerException if no tag has been set on the base layout, since this class
        // never sets one itself.
        return baseLayout.getTag().toString();
    }

    /**
     * 选中当前项的视图
     */
    public void setChecked(boolean check) {
        // Only swaps the icon; the caller keeps track of which row is selected.
        if (check) {
            radioImage
                    .setImageResource(radioOnDrawableId);
        } else {
            radioImage
                    .setImageResource(radioOffDrawableId);
        }
    }
}
