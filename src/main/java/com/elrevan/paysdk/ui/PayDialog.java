/*
 * Shows an in-game payment dialog that lists the product, up to two payment methods and the user's
 * coupons, then hands the order to PayManager. The constructor sizes the window and finds views,
 * scales every block from the screen size, wires listeners and loads the support phone. When order
 * data arrives, bindProductInfo fills the product and payment rows, and loadCoupons fetches
 * coupons asynchronously and shows the dialog from its callback. Price state lives in
 * productPriceCent and discount (both in cents), which refreshPrice combines. One content area
 * switches between the pay panel and the coupon list through switchCouponPanel, and the title row,
 * back image and back key change meaning with it.
 */
package com.elrevan.paysdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.paysdk.beans.CouponBean;
import com.elrevan.paysdk.pay.PayManager;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @see 游戏画面中直接显示的支付弹框
 */
public class PayDialog extends Dialog {

	/**
	 * 上下文对象
	 */
	private Activity activity;

	/**
	 * 布局资源ID
	 */
	private int layoutId;
	
	/**
	 * Resource IDs looked up by name through MyResource, because views are found by name rather
	 * than through a generated R class.
	 */
	private int scrollId;
	private int couponScrollId;

	private View topSpacer;
	private View bottomSpacer;

	private LinearLayout contentLayout;
	private LinearLayout payLayout;
	private LinearLayout couponListLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout couponLayout;
	private RelativeLayout oneLayout;
	private RelativeLayout twoLayout;
	private RelativeLayout tipLayout;

	private ImageView backImg;
	private ImageView oneImg;
	private ImageView twoImg;
	private ImageView oneRadioImg;
	private ImageView twoRadioImg;

	private TextView productNameText;
	private TextView productPriceText;
	private TextView couponText1;
	private TextView couponText2;
	private TextView noCouponText;
	private TextView oneText;
	private TextView twoText;
	private TextView goButton;
	private TextView tipText;
	private TextView phoneText;

	private ScrollView scrollView;
	private ScrollView couponScrollView;
	
	private int titleLayoutId;
	private int couponText1Id;
	private int couponText2Id;
	private int noCouponTextId;
	private int backId;
	private int productNameId;
	private int productPriceId;
	private int couponLayoutId;
	private int oneLayoutId;
	private int twoLayoutId;
	private int oneImgId;
	private int twoImgId;
	private int oneTextId;
	private int twoTextId;
	private int goBtnId;
	private int tipLayoutId;
	private int phoneTextId;
	private int tipTextId;
	private int baseLayoutId;
	private int oneRadioBtnId;
	private int twoRadioBtnId;
	private int payLayoutId;
	private int couponListId;
	

	private int view1Id;
	private int view2Id;
	private int view3Id;

	private int wxPayIconId;
	private int alipayIconId;
	private int radioOnIconId;
	private int radioNoIconId;
	private int couponNoIconId;
	private int couponOnIconId;

	/**
	 * Product price in cents, parsed from orderInfo's "product_price"; refreshPrice subtracts
	 * discount from it.
	 */
	private int productPriceCent;
	/**
	 * Size of the centred content box in pixels, set by adjustLayout; coupon item views and the
	 * unusable-coupon divider are sized from these, so they must be built after adjustLayout has
	 * run.
	 */
	private int contentWidth;
	private int contentHeight;
	
	private LinearLayout baseLayout;

	/**
	 * Raw order data read by string key: product_name, product_price, productPayMents, and
	 * productid or product_id.
	 */
	private Map orderInfo = null;
	private WSPayBeanRequest payRequest;
	private ElreVanCallBack callBack;
	private String productName;
	/**
	 * Tag of the chosen coupon, sent as the coupon id in pay; an empty string means no coupon.
	 */
	private String selectedCouponId;
	/**
	 * Amount of the selected coupon in cents; 0 means no coupon applies.
	 */
	int discount;

	/**
	 * Only these coupon items get a click listener and can be selected; the invalid list holds
	 * coupons shown greyed out under the divider.
	 */
	private List<CouponItemView> validCoupons = new ArrayList<CouponItemView>();
	private List<CouponItemView> invalidCoupons = new ArrayList<CouponItemView>();

	/**
	 * "0" until bindProductInfo sets it to the first payment entry's type; pay maps only "1" and
	 * "2" to a payment type.
	 */
	String selectedPayType = "0";


	/**
	 * Builds the dialog without order data; setOrderInfo must be called later to fill the product
	 * rows and load coupons.
	 */
	public PayDialog(Activity activity) {
		
		super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));

		discount = 0;
		this.activity = activity;

		// The order matters: initViews sets the content view and finds every view, and
		// adjustLayout then sizes those views and computes contentWidth/contentHeight.
		this.initViews();
		this.adjustLayout();
		this.bindListeners();
		this.loadPayPhone();
	}

	/**
	 * Same setup as the one-argument constructor, then binds the product and starts the coupon
	 * request whose callback calls show().
	 */
	public PayDialog(Activity activity,Map orderInfo) {
		
		super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));
		
		discount = 0;
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.initViews();
		this.adjustLayout();
		this.bindListeners();
		this.loadPayPhone();
		// Both calls need adjustLayout's sizes, so they come last.
		this.bindProductInfo();
		this.loadCoupons();
	}
	
	/**
	 * Must be set before the pay button is tapped, because pay writes the product, payment type
	 * and coupon into this request.
	 */
	public void	setPayRequest(WSPayBeanRequest payRequest){
		this.payRequest = payRequest;
	}
	
	/**
	 * Fills the product rows and starts a coupon request; the coupon callback then shows the
	 * dialog.
	 */
	public void setOrderInfo(Map orderInfo){
		this.orderInfo = orderInfo;
		this.bindProductInfo();
		this.loadCoupons();
	}
	
	/**
	 * Receives only results that pay lets through, plus the cancel result from the cancel
	 * listener.
	 */
	public void setCallBack(ElreVanCallBack callBack){
		this.callBack = callBack;
	}

	/**
	 * 查找并赋值给试图变量
	 */
	private void initViews() {
		layoutId = MyResource.getLayoutId("ws_pay_dialog_layout");
		// The window is made full-screen size with no margins, padding or background before the
		// layout is inflated, so the layout's spacers can centre the content box across the whole
		// screen.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.horizontalMargin = 0;
		lp.verticalMargin = 0;
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,WindowManager.LayoutParams.FILL_PARENT);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(lp);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setContentView(layoutId);
		// Outside touches do nothing; closing goes through the back image or the back key.
		this.setCanceledOnTouchOutside(false);
		
		baseLayoutId = MyResource.getViewID("wsPayBaseLL");
		
		view1Id = MyResource.getViewID("wsPayView1");
		view2Id = MyResource.getViewID("wsPayView2");
		view3Id = MyResource.getViewID("wsPayView3");

		topSpacer = (View)findViewById(view1Id);
		contentLayout = (LinearLayout)findViewById(view2Id);
		bottomSpacer = (View)findViewById(view3Id);
		
		baseLayout = (LinearLayout)findViewById(baseLayoutId);

		titleLayoutId = MyResource.getViewID("wsPayTitleRL");
		titleLayout = (RelativeLayout)findViewById(titleLayoutId);

		backId = MyResource.getViewID("wsPayBack");
		backImg = (ImageView)findViewById(backId);

		productNameId = MyResource.getViewID("wsPayPrudectName");
		productNameText = (TextView)findViewById(productNameId);
		
		productPriceId = MyResource.getViewID("wsPayPrudectPrice");
		productPriceText = (TextView)findViewById(productPriceId);
		
		couponLayoutId = MyResource.getViewID("wsPayCouponRL");
		couponLayout = (RelativeLayout)findViewById(couponLayoutId);

		couponText1Id = MyResource.getViewID("wsPayCouponText1");
		couponText1 = (TextView)findViewById(couponText1Id);
		
		couponText2Id = MyResource.getViewID("wsPayCouponText2");
		couponText2 = (TextView)findViewById(couponText2Id);

		scrollId = MyResource.getViewID("wsPayScroll");
		scrollView = (ScrollView)findViewById(scrollId);
		
		oneLayoutId = MyResource.getViewID("wsPayOneRL");
		oneLayout = (RelativeLayout)findViewById(oneLayoutId);
		
		twoLayoutId = MyResource.getViewID("wsPayTwoRL");
		twoLayout = (RelativeLayout)findViewById(twoLayoutId);

		oneImgId = MyResource.getViewID("wsPayOneImg");
		oneImg = (ImageView)findViewById(oneImgId);
	 
		twoImgId = MyResource.getViewID("wsPayTwoImg");
		twoImg = (ImageView)findViewById(twoImgId);

		oneTextId = MyResource.getViewID("wsPayOneText");
		oneText = (TextView)findViewById(oneTextId);
		
		twoTextId = MyResource.getViewID("wsPayTwoText");
		twoText = (TextView)findViewById(twoTextId);
		
		noCouponTextId = MyResource.getViewID("wsPayCouponTextNoCoupon");
		noCouponText = (TextView)findViewById(noCouponTextId);
		
		couponScrollId = MyResource.getViewID("wsPayCouponScroll");
		couponScrollView = (ScrollView)findViewById(couponScrollId);
			
		oneRadioBtnId = MyResource.getViewID("wsPayOneRadioBtn");
		oneRadioImg = (ImageView)findViewById(oneRadioBtnId);

		twoRadioBtnId = MyResource.getViewID("wsPayTwoRadioBtn");
		twoRadioImg = (ImageView)findViewById(twoRadioBtnId);
		
		radioOnIconId = MyResource.getDrawableId("ws_pay_icon_radio_on");
		radioNoIconId = MyResource.getDrawableId("ws_pay_icon_radio_no");
		couponNoIconId = MyResource.getDrawableId("ws_pay_coupon_no_icon");
		couponOnIconId = MyResource.getDrawableId("ws_pay_coupon_on_icon");
		wxPayIconId = MyResource.getDrawableId("ws_pay_icon_wxpay");
		alipayIconId = MyResource.getDrawableId("ws_pay_icon_alipay");

		goBtnId = MyResource.getViewID("wsPayGoBtn");
		goButton = (TextView)findViewById(goBtnId);
		
		tipLayoutId = MyResource.getViewID("wsPayTipRL");
		tipLayout = (RelativeLayout)findViewById(tipLayoutId);
		
		phoneTextId = MyResource.getViewID("wsPayPhoneText");
		phoneText = (TextView)findViewById(phoneTextId);
		
		tipTextId = MyResource.getViewID("wsPayTipText");
		tipText = (TextView)findViewById(tipTextId);
		
		payLayoutId = MyResource.getViewID("wsPayPayLL");
		payLayout = (LinearLayout)findViewById(payLayoutId);
		
		couponListId = MyResource.getViewID("wsPayCouponList");
		couponListLayout = (LinearLayout)findViewById(couponListId);
		
	}

	/**
	 * Copies the product name and price into the title row and fills up to two payment rows from
	 * the productPayMents JSON list. Any exception, such as a missing key or a non-integer price,
	 * is caught and printed, which also skips the refreshPrice at the end of the try block.
	 */
	private void bindProductInfo(){
		 
		 try
		   {
			if(orderInfo!=null){
				productName = orderInfo.get("product_name").toString();
			 	productNameText.setText(productName);
                productPriceCent = Integer.valueOf(orderInfo.get("product_price").toString());
                productPriceText.setText("¥ " + MoneyUtil.convertCentToYuan(productPriceCent));
                List list = WSJsonParser.getListFromJson(orderInfo.get("productPayMents").toString());
                if(list != null){
               	 	for (int i = 0; i < list.size(); i++)
                   {
               		 	// The ".0" is stripped so a type parsed as a decimal, such as 1.0,
               		 	// compares equal to "1". Type "1" shows WeChat Pay; any other value shows
               		 	// Alipay.
               		 	String type = ((Map)list.get(i)).get("payment_type").toString().replace(".0", "");
                       // The first entry fills row one and becomes the default selectedPayType.
                       // Every later entry writes row two, so with three entries the third one
                       // overwrites the second.
                       if (i == 0)
                       {
                      	 oneLayout.setVisibility(View.VISIBLE);
                      	 if(type.equals("1")){
                            oneText.setText("微信支付");
                            oneImg.setImageResource(wxPayIconId);
                          }else{
                            oneText.setText("支付宝");
                            oneImg.setImageResource(alipayIconId);
                          }
                          // The row's tag holds its payment type; the row click listeners copy it
                          // into selectedPayType.
                          oneLayout.setTag(type);
                          selectedPayType = type;
                       }else{
                      	twoLayout.setVisibility(View.VISIBLE);
                      	if(type.equals("1")){
                              twoText.setText("微信支付");
                              twoImg.setImageResource(wxPayIconId);
                            }else{
                              twoText.setText("支付宝");
                              twoImg.setImageResource(alipayIconId);
                            }
                           twoLayout.setTag(type);
                       }
                   }
               }
			}
	   		PayDialog.this.refreshPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	
	/**
	 * Requests the coupon list and builds one item view per coupon. Usable coupons are listed
	 * first, then a divider, then unusable ones; after that the best coupon is preselected. The
	 * dialog is shown from inside this callback whether or not any coupons came back.
	 */
	private void loadCoupons(){

		PayManager.requestCouponList(activity, new PayManager.CouponListCallback(){
		
			@Override
			public void onCouponsLoaded(List<CouponBean> coupons) {

				if (coupons != null && coupons.size() > 0) {

					List<View> enableViews = new ArrayList<View>();
					List<View> disableViews = new ArrayList<View>();

					for(CouponBean coupon : coupons){

						
						// A coupon is usable only if it is valid and the product price reaches its
						// minimum amount. For example, a price of 1000 cents with a min_amount of
						// 1500 puts the coupon in the unusable group.
						if(coupon.isValid() && Integer.valueOf(orderInfo.get("product_price").toString()) >= coupon.getMin_amount()){

							
							CouponItemView itemView = new CouponItemView(activity, contentHeight, contentWidth);
							// Each item's view carries the coupon id as its tag, so a click
							// selects the coupon by that tag.
							itemView.setOnItemClickListener(new CouponItemView.OnItemClickListener(){

								@Override
								public void onItemClick(View view) {									
									PayDialog.this.selectCoupon(view.getTag().toString());
								}								
							});
							
							View view = itemView.bind(coupon.getTitle(), coupon.getDeadline(), coupon.getCondition(), coupon.getCost(), coupon.getMin_amount(), true, coupon.getEndTime());
							view.setTag(coupon.getCouponId());
							PayDialog.this.validCoupons.add(itemView);
							enableViews.add(view);
						}else{
							
							CouponItemView itemView = new CouponItemView(activity, contentHeight, contentWidth);
							View view = itemView.bind(coupon.getTitle(), coupon.getDeadline(), coupon.getCondition(), coupon.getCost(), coupon.getMin_amount(), false, coupon.getEndTime());
							view.setTag(coupon.getCouponId());
							PayDialog.this.invalidCoupons.add(itemView);
							disableViews.add(view);
						}
							
					}

					for(View view : enableViews){
						couponListLayout.addView(view);
					}
					
					// The "unusable coupons" divider is added only when at least one coupon is
					// unusable.
					if(disableViews.size() > 0){
						couponListLayout.addView(createUnusableCouponTitle());						
					}	
					
					for(View view : disableViews){
						couponListLayout.addView(view);
					}

					// Picks a default coupon, and its refreshPrice also returns the panel to the
					// pay view.
					PayDialog.this.selectBestCoupon();							
				}
				
				PayDialog.this.show();
			}
			
		});

		
	}
	
	/**
	 * Chooses the usable coupon with the largest amount and checks it. The first loop raises
	 * discount to that amount. The second loop gathers every usable coupon with that same amount.
	 * When several tie, the coupon id decides between them. Ends by refreshing the price.
	 */
	private void selectBestCoupon(){

		CouponItemView maxItem = null;
		for(CouponItemView view : validCoupons){
			if(view.getCouponAmount() > this.discount){
				this.discount = view.getCouponAmount();
				maxItem = view;
			}
		}
		
		List<CouponItemView> aList = new ArrayList<CouponItemView>();				
		for(CouponItemView view : validCoupons){
			if(view.getCouponAmount() == this.discount){
				aList.add(view);
			}
		}
		
		// Trace with tied coupons whose ids are 7, 3 and 9: maxId becomes 7, then 3 replaces it
		// because 3 < 7, and 9 is skipped, so the coupon with id 3 is selected.
		if(aList.size() > 1){

			// among equal amounts, take the smallest non-zero value
			int maxId = 0;
			for(CouponItemView view : aList){
				if(view.getCouponId() >= maxId && maxId != 0){
					continue;
				}
				
				maxId = view.getCouponId();
				maxItem = view;
			}
		}else if(aList.size() == 1){

			maxItem = aList.get(0);
		}

		// The checked item's tag becomes selectedCouponId, so pay sends the same coupon the user
		// sees checked.
		if(maxItem != null){
			this.selectedCouponId = maxItem.getItemTag();
			maxItem.setChecked(true);				
		}		
		
		PayDialog.this.refreshPrice();
	}

	
	/**
	 * Sizes the content box from the screen, then derives every inner block from the box size.
	 * Widths come from contentWidth, heights from contentHeight, and font sizes are in pixels. The
	 * three spacer views centre the box.
	 */
	public void adjustLayout(){

		int h = WSUtils.getScreenHeight(this.activity);
		int w = WSUtils.getScreenWidth(this.activity);
		
		// In the true branch the base layout stacks vertically: a top spacer at 20% of height, the
		// box at 55%, and 25% below it, with an 8% side margin. For example, on a 1080x1920 screen
		// sliderW = 86, the box is 908x1056, and the spacers are 384 and 480 high.
		if(ElrevanSDK.getInitBean().isOrientation()){

			baseLayout.setOrientation(LinearLayout.VERTICAL);

			double tmpSliderW = 0.08*w;
			int sliderW = new Double(tmpSliderW).intValue();
			
			contentWidth = w - 2*sliderW;
			double tmpHeight = 0.55*h;
			contentHeight = new Double(tmpHeight).intValue();
			
			tmpHeight = 0.20*h;
			int sliderH = new Double(tmpHeight).intValue();

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, sliderH);
			topSpacer.setLayoutParams(layoutParams);
	
			layoutParams = new LinearLayout.LayoutParams(contentWidth, contentHeight);
			layoutParams.leftMargin = sliderW;
			layoutParams.rightMargin = sliderW;
			contentLayout.setLayoutParams(layoutParams);

			tmpHeight = 0.25*h;
			sliderH = new Double(tmpHeight).intValue();

			layoutParams = new LinearLayout.LayoutParams(contentWidth, sliderH);				
			bottomSpacer.setLayoutParams(layoutParams);
			
		}else{

			// In the other branch the box is 45% of the width, capped at 1200 px, with an 8%
			// margin above and below. The spacers become side columns of height 0. For example, on
			// 1920x1080 the box is 864x908 and each side column is 528 wide.
			double tmpSliderW = 0.45*w;
			contentWidth = new Double(tmpSliderW).intValue();		
			if(contentWidth > 1200)contentWidth = 1200;
			
			double tmpSliderH = 0.08*h;
			int sliderH = new Double(tmpSliderH).intValue();
			
			contentHeight = h - 2*sliderH;
			
			baseLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			int sliderW = (w - contentWidth)/2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sliderW, 0);
			topSpacer.setLayoutParams(layoutParams);
			
			layoutParams = new LinearLayout.LayoutParams(contentWidth, contentHeight);
			layoutParams.topMargin = sliderH;
			layoutParams.bottomMargin = sliderH;
			contentLayout.setLayoutParams(layoutParams);

			sliderW = (w - contentWidth)/2;
			layoutParams = new LinearLayout.LayoutParams(sliderW, 0);	
			bottomSpacer.setLayoutParams(layoutParams);
			
		}
		
		// The title height is 15% of contentWidth and the shared font size is a quarter of that.
		// For a width of 864 this gives a title 129 px high and a 32 px font.
		double tmpH = contentWidth*0.15;
		int	titleHeight = new Double(tmpH).intValue();	
		int	titleFontSize = (titleHeight)/4;

		int padding = WSUtils.dip2px(this.activity, 10);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, titleHeight);
		layoutParams.leftMargin = padding;
		layoutParams.rightMargin = padding;
		titleLayout.setLayoutParams(layoutParams);

		int h1 = titleHeight/3;
		// A single params object is shared here and again below for the two icons and the two
		// radio images, so every view given the same object gets the same size and rules.
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(h1,h1);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		backImg.setLayoutParams(layoutParams2);

		
		productPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		productNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		
		tmpH = contentHeight*0.13;
		int couponHeight = new Double(tmpH).intValue();
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, couponHeight);
		layoutParams.leftMargin = padding;
		layoutParams.rightMargin = padding;
		couponLayout.setLayoutParams(layoutParams);	
		
		couponText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		
		// From here on, w and h hold sizes for the coupon badge, not the screen size.
		w = contentWidth/3;
		h = couponHeight/2;
		layoutParams2 = new RelativeLayout.LayoutParams(w,h);
		layoutParams2.rightMargin = WSUtils.dip2px(this.activity, 20);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		couponText2.setLayoutParams(layoutParams2);		

		// The payment scroll area is 30% of contentHeight plus 2 px. Each payment row is half of
		// it, the icons a third, and the radio images a fifth.
		tmpH = contentHeight*0.3;
		int productHeight = new Double(tmpH).intValue() + 2;
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, productHeight);
		layoutParams.leftMargin = padding;
		layoutParams.rightMargin = padding;
		scrollView.setLayoutParams(layoutParams);	
		
		h1 = productHeight/2;
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, h1);
		oneLayout.setLayoutParams(layoutParams);
		twoLayout.setLayoutParams(layoutParams);
		
		h1 = productHeight/3;
		layoutParams2 = new RelativeLayout.LayoutParams(h1, h1);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		oneImg.setLayoutParams(layoutParams2);
		twoImg.setLayoutParams(layoutParams2);
		
		h1 = productHeight/5;
		layoutParams2 = new RelativeLayout.LayoutParams(h1,h1);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams2.rightMargin = WSUtils.dip2px(this.activity, 15);
		twoRadioImg.setLayoutParams(layoutParams2);
		oneRadioImg.setLayoutParams(layoutParams2);
		
		oneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		twoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		
		double tmpW =  contentWidth*0.7;
		int width = new Double(tmpW).intValue();		
		int sliderW = (contentWidth - width)/2;
		
		// contentHeight/7 is integer division before the value is widened to double, so the button
		// height is already truncated.
		tmpH = contentHeight/7;
		double tmpH1 = contentHeight*0.07;

		int btnHeight = (int) tmpH;
		int tipHeight = new Double(tmpH1).intValue();

		// Whatever height is left after the five blocks is split evenly into the button's top and
		// bottom margins. For a box 908 high: 129 + 118 + 274 + 129 + 63 = 713, so each margin is
		// (908 - 713) / 2 = 97.
		h1 = (contentHeight - titleHeight - couponHeight - productHeight - btnHeight - tipHeight)/2;
		int sliderH = h1;
		
		layoutParams = new LinearLayout.LayoutParams(width, btnHeight);
		layoutParams.leftMargin = sliderW;
		layoutParams.rightMargin = sliderW;
		layoutParams.topMargin = sliderH;
		layoutParams.bottomMargin = sliderH;
		goButton.setLayoutParams(layoutParams);

		w = contentWidth/24;
		goButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,w);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tipHeight);
		tipLayout.setLayoutParams(layoutParams);

		w = contentWidth/30;
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
		phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
		
		// The "no coupon" message fills the box less twice the title height, keeping it centred
		// inside the coupon panel.
		h = contentHeight - 2*titleHeight;
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, h);
		layoutParams.gravity = Gravity.CENTER;
		noCouponText.setLayoutParams(layoutParams);
		
	}
	
	/**
	 * 初始化电话号码
	 */
	private void loadPayPhone() {
		// The phone line is hidden when the "configure" preferences hold no non-empty "payPhone".
		String fileName = "configure";
		WSSharedPreferencesHelper sph = WSSharedPreferencesHelper.getInstance(
				this.activity, fileName, Context.MODE_PRIVATE);
		String payPhone = sph.get("payPhone", "");
		if (!TextUtils.isEmpty(payPhone)) {
			phoneText.setText(payPhone);
		} else {
			phoneText.setVisibility(View.GONE);
		}
	}


	/**
	 * 添加事件响应函数
	 */
	@SuppressWarnings("deprecation")
	private void bindListeners() {

		// The row tags set in bindProductInfo supply the payment type, so a row tapped before any
		// order data is bound has no tag to read.
		oneLayout.setOnClickListener(new View.OnClickListener()
        {
              public void onClick(View v)
              {
            	  selectPayType(true);
                  selectedPayType = v.getTag().toString();
              }
        });
		
		 twoLayout.setOnClickListener(new View.OnClickListener()
         {
            public void onClick(View v)
            {
            	selectPayType(false);
              selectedPayType = v.getTag().toString();
            }
        });

		 // In the pay panel the back image cancels the dialog, which fires the cancel listener. In
		 // the coupon panel it only returns to the pay panel.
		 backImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if(payLayout.isShown()){

						cancel();
					}else{
						
						switchCouponPanel(false);
					}
									
				}
			});
			
	    goButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//用户点击支付
				pay(selectedPayType);
			}
		});
		// Every cancel, whether from the back image or the back key, reports the cancel result
		// code to the caller's callback.
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				//用户取消支付
				WSCallBackUtil.callBack(callBack, ResultCode.PayCannle);
			}
		});
		
		couponLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				switchCouponPanel(true);

			}
		});
		
		//按键监听器
		this.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Acts only on key release. In the pay panel it cancels and returns false. In the
				// coupon panel it returns to the pay panel and returns true, so the back key is
				// consumed and the dialog stays open.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if(payLayout.isShown()){

						dialog.cancel();
					}else{
						
						switchCouponPanel(false);
						return true;
					}
				}
				
				return false;
			}
			
		});
		
		// In the coupon panel this text reads "don't use a coupon". Tapping it clears discount and
		// the coupon id, refreshes the price (which switches back to the pay panel), and
		// selectCoupon("") then unchecks every item.
		productPriceText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if(!payLayout.isShown()){

					PayDialog.this.discount = 0;
					PayDialog.this.selectedCouponId = "";
					PayDialog.this.refreshPrice();
					PayDialog.this.selectCoupon("");
				}
				
			}
		});

	}
	
	/**
	 * Writes the payable total on the pay button and updates the coupon row in one of three
	 * states: a coupon is applied, usable coupons exist but none is chosen, or there are no usable
	 * coupons. For example, a price of 1990 cents with a 500-cent discount is passed on as 1490
	 * cents.
	 */
	private void refreshPrice(){
		
		int total = this.productPriceCent - this.discount;

		this.goButton.setText("¥ " + MoneyUtil.convertCentToYuan(total) + " 去支付");

		if(this.discount > 0){
			
			this.couponText2.setBackgroundColor(Color.parseColor("#ffffff"));
			this.couponText2.setTextColor(Color.parseColor("#ff0000"));
			this.couponText2.setText("-" + MoneyUtil.convertCentToYuan(this.discount).toString() + "元");
			this.couponText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			this.couponText1.setText("已选一张优惠券");
			this.noCouponText.setVisibility(View.GONE);
		}else if(this.validCoupons.size() > 0){
			
			// When usable coupons exist but none is applied, discount is 0 here, so the badge
			// shows a zero amount next to the "no coupon chosen" text.
			this.couponText2.setBackgroundColor(Color.parseColor("#ffffff"));
			this.couponText2.setTextColor(Color.parseColor("#ff0000"));
			this.couponText2.setText("-" + MoneyUtil.convertCentToYuan(this.discount).toString() + "元");
			this.couponText1.setText("未选择优惠券");
			this.couponText2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			this.noCouponText.setVisibility(View.GONE);
			
		}else{
			
			// With no usable coupons, the badge switches to the grey icon background with white
			// text, and the empty-list message becomes visible.
			this.couponText2.setBackgroundResource(couponNoIconId);
			this.couponText2.setTextColor(Color.parseColor("#ffffff"));
			this.couponText2.setText("无可用");
			this.couponText1.setText("优惠券");
			this.couponText2.setGravity(Gravity.CENTER);
			this.noCouponText.setVisibility(View.VISIBLE);
			
		}
		
		// Every price refresh also shows the pay panel, which is how choosing or clearing a coupon
		// closes the coupon list.
		this.switchCouponPanel(false);
	}
	
	/**
	 * Fills payRequest and starts the payment. Only result codes 200 and -9 close the dialog and
	 * reach the caller's callback; any other code leaves the dialog open and is not forwarded.
	 */
	private void pay(String paytype){
		try {
			// Order data may name the product key either "productid" or "product_id"; the check
			// tries "productid" first. A lookup failure is printed and the method carries on.
			if (orderInfo.containsKey("productid")) {
				payRequest.setProductId(orderInfo
						.get("productid").toString());
			} else {
				payRequest.setProductId(orderInfo
						.get("product_id").toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        // A type other than "1" or "2", such as the initial "0", leaves the request's payment type
        // unchanged.
        switch(paytype)
        {
          case "1":
          {
            payRequest.setPayMentType(1);
            break;
          }
             
          case "2":
          {
            payRequest.setPayMentType(2);
            break;
          }
        }
        
        payRequest.setCouponId(selectedCouponId);
	    PayManager mng = new PayManager(this.activity);
	    mng.pay2(this.activity, false, payRequest, new ElreVanCallBack(){

			@Override
			public void onFinshed(ElreVanResult wsResult) {
				if(wsResult.code == 200 || wsResult.code == -9){
					PayDialog.this.dismiss();
					callBack.onFinshed(wsResult);
				}
			}
	    	
	    });
	}
	
	/**
	 * Only the radio images change here; the calling click listener sets selectedPayType from the
	 * row tag.
	 */
	private void selectPayType(boolean isFirst){
		
		if(isFirst){

			oneRadioImg.setImageResource(radioOnIconId);
			twoRadioImg.setImageResource(radioNoIconId);
		}else{
			
			oneRadioImg.setImageResource(radioNoIconId);
			twoRadioImg.setImageResource(radioOnIconId);
		}		
	}

	/**
	 * Checks the usable coupon whose tag equals itemTag and unchecks all the others. A match sets
	 * discount and selectedCouponId and refreshes the price. With no match, including "", every
	 * item is only unchecked and the price is not touched.
	 */
	private void selectCoupon(String itemTag){

		for(CouponItemView view : this.validCoupons){
			if(view.getItemTag().equals(itemTag)){
				this.selectedCouponId = itemTag;
				this.discount = view.getCouponAmount();
				view.setChecked(true);
				PayDialog.this.refreshPrice();
			}else{
				view.setChecked(false);
			}
		}
	}

	/**
	 * The title row is reused by both panels. The coupon panel shows the "coupon" heading and a
	 * "don't use a coupon" action in place of the price, and the pay panel puts back the product
	 * name and price.
	 */
	private void switchCouponPanel(boolean showCoupon){

		if(showCoupon){
			
			this.payLayout.setVisibility(View.GONE);
			this.couponScrollView.setVisibility(View.VISIBLE);
			
			productNameText.setTextColor(Color.parseColor("#000000"));
			productPriceText.setTextColor(Color.parseColor("#828282"));
			productPriceText.setText("不使用优惠券");				
			productNameText.setText("优惠券");
				
		}else{		
			
			this.payLayout.setVisibility(View.VISIBLE);
			this.couponScrollView.setVisibility(View.GONE);
			
			productNameText.setTextColor(Color.parseColor("#828282"));
			productPriceText.setTextColor(Color.parseColor("#000000"));
			productPriceText.setText("" + "¥ " + MoneyUtil.convertCentToYuan(productPriceCent));				
			productNameText.setText(productName);
		}
	}
	
	/**
	 * Builds the divider row placed above the unusable coupons: a grey line, a label and a second
	 * line, each a quarter of contentWidth wide. contentWidth must already be set by adjustLayout.
	 */
	public View createUnusableCouponTitle(){
		
		LinearLayout view = new LinearLayout(activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth,WSUtils.dip2px(this.activity, 30));
		lp.topMargin = WSUtils.dip2px(this.activity, 10);
		view.setLayoutParams(lp);
		view.setGravity(Gravity.CENTER);
		view.setOrientation(LinearLayout.HORIZONTAL);
		
		View line = new View(activity);
		// The same params object is given to both grey lines, so they share one 2 px high size.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(contentWidth/4,2);
		line.setLayoutParams(lps);
		line.setBackgroundColor(Color.parseColor("#828282"));
		view.addView(line);
		
		TextView text = new TextView(activity);
		text.setLayoutParams(new LinearLayout.LayoutParams(contentWidth/4,WSUtils.dip2px(this.activity, 30)));
		text.setText("不可用优惠券");
		// The single-argument setTextSize uses scaled pixels, unlike the pixel sizes used in
		// adjustLayout.
		text.setTextSize(12);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.parseColor("#828282"));
		view.addView(text);
		
		View line2 = new View(activity);
		line2.setLayoutParams(lps);
		line2.setBackgroundColor(Color.parseColor("#828282"));
		view.addView(line2);
		
		
		return view;
	}
	
	


	/**
	 * The system UI visibility flags are set again each time the dialog starts.
	 */
	@Override
	protected void onStart() {

		super.onStart();
		WSLog.i("elreVanSdk", "ElreVanPayNewDialog>>onStart");
		this.getWindow().getDecorView().setSystemUiVisibility(
				0x00000002 |
				0x00000004 |
				0x00000100 |
				0x00000200 |
				0x00000800);
	}
	
	/**
	 * isShown is false whenever the dialog itself is not visible, so in that state the toggle
	 * always sets the base layout to VISIBLE.
	 */
	public void toggleBaseLayout(){
		super.onContentChanged();
		if(this.baseLayout.isShown()){
			this.baseLayout.setVisibility(View.GONE);
		}else{
			this.baseLayout.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void show() {
		// The size, centring, transparency and fullscreen settings are reapplied after super.show
		// so they take effect on the window that is now showing.
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
		
	}

}
