/*
 * Runs a full-screen dialog in which the user named by userId cashes out the amount in cash to a
 * wx channel (type 1) or an ali channel (type 2), then reports the outcome to an ElreVanCallBack.
 * The constructor builds and sizes the views, wires the click handlers and fills in the ID text,
 * in that order, because the handlers and the text need the views to exist. Five panels share the
 * area under the title, and the handlers switch between them by visibility: a chooser, wx bind
 * steps, ali account entry, a payout confirm panel and an ali confirm panel. Choosing a channel
 * asks WachatRedNet.bindStatus whether an account is already bound. The payout goes through
 * WachatRedNet.bindAccount, and only a 200 reply reports 200 and dismisses the dialog.
 */
package com.elrevan.subscriptio;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSDeviceUtil;
import com.elrevan.utils.WSToastUtil;

/**
 * A Dialog whose state lives in view visibility plus the type and account fields. Handlers read
 * these fields later, so they must be set before the confirm buttons are pressed.
 */
public class RedPacketDialog extends Dialog {
	
	Context mContext;
	ElreVanCallBack mCallBack;
	
	private int baseLayout;
	
	private int recPacketTopTitle, recPacketTitle, recPacketColse, recPacketBaseLL;//控件的id
	private RelativeLayout topTitle;
	private TextView title;
	private ImageButton close;
	private LinearLayout baseLL;
	
	
	private int bottom_1, recPacket_wx,recPacket_ali;//控件的id
	private LinearLayout bottom1;
	private ImageButton imgWx,imgAli;
	
	
	private int bottom_wx, redPAcketWXBindLL1, redPAcketWXBindLL2, redPAcketWXBindLL3
	, redPAcketWXBindLL4, redPAcketWXBindLL5, 
	wxBindText1, wxBindText21,wxBindText31, wxBindText41, 
	wxBindText12,wxNameCopy, wxBindText32,wxIdText,wxIdCopy, wxBindText42;//控件的id
	
	
    private LinearLayout bottomWX;
	private LinearLayout wxBindLL1, wxBindLL2, wxBindLL3, wxBindLL4, wxBindLL5;
	private TextView wxText1, wxText21, wxText31, wxText41, wxext12, wxNameCopyBtn, wxText32,wxIDText,wxIdCopyBtn, wxText42;
	
	
	private int bottom_ali, redPAcketAliBindLL,
	redPAcketAliBindText1,redPAcketAliBindEdt,redPAcketAliBindText2, redPAcketAliBindBtn;//控件的id
	private LinearLayout bottomAli;
	private LinearLayout aliBindLL;
	private TextView aliBindText1,aliBindText2,aliBindBtn;
	private EditText aliBindEdt;
	
	private int bottom_tip, recPacketTipLL1, recPacketTipText1, recPacketTipText2, recPacketTipLL2
	,recPacketTipBtnTX;//控件的id
	private LinearLayout bottomTip;
	private LinearLayout tipLL1, tipLL2;
	private TextView tipText1, tipText2;
    private TextView tipBtnTX;
	
    private int bottom_tip2, recPacketTipLL21,recPacketTipLL22, recPacketTipText21,recPacketTipText22,
    recPacketTip2BtnCanel,recPacketTip2BtnOk;//控件的id
    private LinearLayout bottomTip2;
    private LinearLayout tipAliLL1, tipAliLL2;
	private TextView tipAliText1,tipAliText2;
    private TextView tipAliBtnCancel, tipAliBtnOk;
	
	/**
	 * Stays 0 until a bindStatus reply arrives. While it is 0, the payout confirm button does
	 * nothing.
	 */
	int type = 0;//1为微信，2为支付宝
	
	/**
	 * Pixel sizes computed once in initView from the screen size. The initBindWX, initBindAli,
	 * initTip and initAliTip helpers read them, so they must be set before those helpers run.
	 */
	int baseWidth, baseHeight , topTitleHeight;
	
	/**
	 * account is set only from a successful bindStatus reply (third_account). The ali confirm
	 * panel does not use it and reads the edit box instead.
	 */
	String userId, nickName, account,passBack;
	int cash;
	/**
	 * cash and passBack are passed unchanged to bindAccount. The callback receives 200 on a payout
	 * and -1 when the user closes the dialog.
	 */
	public RedPacketDialog(Context context, String userId, String nickName,int cash,String passBack, ElreVanCallBack callBack) {
		super(context,MyResource.getStyleID("ws_pay_showSelfDialog"));
		mContext = context;
		mCallBack = callBack;
		// With an empty userId the constructor stops after the toast, so initView, initListener
		// and initData never run.
		if (TextUtils.isEmpty(userId)) {
			WSToastUtil.showToastLong(mContext, "请传入userId");
			return;
		}
		this.userId = userId;
		this.nickName = nickName;
		this.cash = cash;
		this.passBack = passBack;
		
		// initListener and initData look up views that initView resolves, so this call order must
		// hold.
		initView();
		initListener();
		initData();
	}
	
	private void initView() {
		baseLayout = MyResource.getLayoutId("ws_red_packet_dialog");
		// The window is made to match the parent. The visible card is sized separately below from
		// the screen dimensions.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//弹出键盘时平移窗口
        setContentView(baseLayout);
        // Outside touches cannot cancel the dialog. The back key can, and reports -1 to the
        // caller, as the close button does from the chooser.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack(-1);
            }
        });
        
        // Each view id is resolved by name through MyResource at runtime, then passed to
        // findViewById. The names must match the ids in the ws_red_packet_dialog layout.
        recPacketTopTitle = MyResource.getViewID("redPacketTopTitle");
        recPacketTitle = MyResource.getViewID("redPacketTitle");
        recPacketColse = MyResource.getViewID("redPacketColse");
        bottom_1 = MyResource.getViewID("bottom_1");  
        recPacket_wx = MyResource.getViewID("recPacket_wx");
        recPacket_ali = MyResource.getViewID("recPacket_ali");
        recPacketBaseLL = MyResource.getViewID("redPacketBaseLL");
		topTitle = (RelativeLayout) findViewById(recPacketTopTitle);
		title = (TextView) findViewById(recPacketTitle);
		close = (ImageButton) findViewById(recPacketColse);
		bottom1 = (LinearLayout) findViewById(bottom_1);		
		imgWx = (ImageButton) findViewById(recPacket_wx);
		imgAli = (ImageButton)findViewById(recPacket_ali);
		baseLL = (LinearLayout) findViewById(recPacketBaseLL);
		
		
		
        wxBindText1 = MyResource.getViewID("wxBindText1");
        wxBindText12 = MyResource.getViewID("wxBindText12");
        wxBindText21 = MyResource.getViewID("wxBindText21");
        wxNameCopy = MyResource.getViewID("wxNameCopy");
        wxBindText31 = MyResource.getViewID("wxBindText31");
        wxBindText32 = MyResource.getViewID("wxBindText32");
        wxIdText = MyResource.getViewID("wxIdText");
        wxIdCopy = MyResource.getViewID("wxIdCopy");
        wxBindText41 = MyResource.getViewID("wxBindText41");
        wxBindText42 = MyResource.getViewID("wxBindText42");
        
        redPAcketWXBindLL1 = MyResource.getViewID("redPAcketWXBindLL1");
        redPAcketWXBindLL2 = MyResource.getViewID("redPAcketWXBindLL2");
        redPAcketWXBindLL3 = MyResource.getViewID("redPAcketWXBindLL3");
        redPAcketWXBindLL4 = MyResource.getViewID("redPAcketWXBindLL4");
        redPAcketWXBindLL5 = MyResource.getViewID("redPAcketWXBindLL5");
        bottom_wx = MyResource.getViewID("bottom_wx");
        bottomWX = (LinearLayout) findViewById(bottom_wx);
        wxText1 = (TextView) findViewById(wxBindText1);
        wxext12 = (TextView) findViewById(wxBindText12);
        wxText21 = (TextView) findViewById(wxBindText21);
        wxNameCopyBtn = (TextView) findViewById(wxNameCopy);
        wxText31 = (TextView) findViewById(wxBindText31);
        wxText32 = (TextView) findViewById(wxBindText32);
        wxIDText = (TextView) findViewById(wxIdText);
        wxIdCopyBtn = (TextView) findViewById(wxIdCopy);
        wxText41 = (TextView) findViewById(wxBindText41);
        wxText42 = (TextView) findViewById(wxBindText42);
        
        wxBindLL1 = (LinearLayout) findViewById(redPAcketWXBindLL1);
        wxBindLL2 = (LinearLayout) findViewById(redPAcketWXBindLL2);
        wxBindLL3 = (LinearLayout) findViewById(redPAcketWXBindLL3);
        wxBindLL4 = (LinearLayout) findViewById(redPAcketWXBindLL4);
        wxBindLL5 = (LinearLayout) findViewById(redPAcketWXBindLL5);
        
		bottom_ali = MyResource.getViewID("bottom_ali");  
		redPAcketAliBindLL = MyResource.getViewID("redPAcketAliBindLL");  
		redPAcketAliBindText1 = MyResource.getViewID("redPAcketAliBindText1");  
		redPAcketAliBindEdt = MyResource.getViewID("redPAcketAliBindEdt");  
		redPAcketAliBindText2 = MyResource.getViewID("redPAcketAliBindText2");  
		redPAcketAliBindBtn = MyResource.getViewID("redPAcketAliBindBtn");  
		bottomAli = (LinearLayout) findViewById(bottom_ali);
		aliBindLL = (LinearLayout) findViewById(redPAcketAliBindLL);
		aliBindEdt = (EditText) findViewById(redPAcketAliBindEdt);
		aliBindText1 = (TextView) findViewById(redPAcketAliBindText1);
		aliBindText2 = (TextView) findViewById(redPAcketAliBindText2);
		aliBindBtn = (TextView) findViewById(redPAcketAliBindBtn);
		
		bottom_tip = MyResource.getViewID("bottom_tip");  
		recPacketTipLL1 = MyResource.getViewID("recPacketTipLL1");
		recPacketTipText1 = MyResource.getViewID("recPacketTipText1");
		recPacketTipText2 = MyResource.getViewID("recPacketTipText2");
		recPacketTipLL2 = MyResource.getViewID("recPacketTipLL2");
		recPacketTipBtnTX = MyResource.getViewID("recPacketTipBtnTX");
		bottomTip = (LinearLayout) findViewById(bottom_tip);
		tipLL1 = (LinearLayout) findViewById(recPacketTipLL1);
		tipLL2 = (LinearLayout) findViewById(recPacketTipLL2);
		tipText1 = (TextView) findViewById(recPacketTipText1);
		tipText2 = (TextView) findViewById(recPacketTipText2);
        tipBtnTX = (TextView) findViewById(recPacketTipBtnTX);
		
		bottom_tip2 = MyResource.getViewID("bottom_tip2");
		recPacketTipLL21 = MyResource.getViewID("recPacketTipLL21");
		recPacketTipLL22 = MyResource.getViewID("recPacketTipLL22");
		recPacketTipText21 = MyResource.getViewID("recPacketTipText21");
		recPacketTipText22 = MyResource.getViewID("recPacketTipText22");
		recPacketTip2BtnCanel = MyResource.getViewID("recPacketTip2BtnCanel");
		recPacketTip2BtnOk = MyResource.getViewID("recPacketTip2BtnOk");
		bottomTip2 = (LinearLayout) findViewById(bottom_tip2);
		tipAliLL1 = (LinearLayout) findViewById(recPacketTipLL21);
		tipAliLL2 = (LinearLayout) findViewById(recPacketTipLL22);
		tipAliText1 = (TextView) findViewById(recPacketTipText21);
		tipAliText2 = (TextView) findViewById(recPacketTipText22);
		tipAliBtnCancel = (TextView) findViewById(recPacketTip2BtnCanel);
		tipAliBtnOk = (TextView) findViewById(recPacketTip2BtnOk);
		
		
		// Screen size in pixels, read from the default display of the WindowManager.
		WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        
        

	    int screenWidth = size.x;
	    int screenHeight = size.y;

		// The divisions happen before the multiplications, so the remainders are dropped. For a
		// 1080x1920 screen, baseWidth = 7*120 = 840 and baseHeight = 4*320 = 1280.
		baseWidth = 7*(screenWidth/9);
		baseHeight = 4*(screenHeight/6);
		LinearLayout.LayoutParams layoutParamsBase = new LinearLayout.LayoutParams(baseWidth, baseHeight);
		layoutParamsBase.gravity = Gravity.CENTER_HORIZONTAL;
		baseLL.setLayoutParams(layoutParamsBase);
		
		
		// One sixth of the card goes to the title bar. With baseHeight 1280 this is 213.
		topTitleHeight = baseHeight/6;
		LinearLayout.LayoutParams layoutParamsTopTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topTitleHeight);
		topTitle.setLayoutParams(layoutParamsTopTitle);
		
		// The chooser takes 60% of the space under the title. With the example numbers that is
		// (int)(1067*0.6) = 640.
		LinearLayout.LayoutParams layoutParamsB1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)((baseHeight-topTitleHeight)*0.6));
		// The top and bottom margins are equal, so the chooser sits centred in the remaining
		// space: (1280-640-213)/2 = 213 on each side.
		layoutParamsB1.setMargins(0, (baseHeight-(int)((baseHeight-topTitleHeight)*0.6) - topTitleHeight)/2, 0,( (baseHeight-(int)((baseHeight-topTitleHeight)*0.6)) - topTitleHeight)/2);
		bottom1.setLayoutParams(layoutParamsB1);
		
		
		
		// Both channel icons are squares of baseHeight/3, which is 426 for the example. The ali
		// icon is also offset by the same amount.
		LinearLayout.LayoutParams layoutParamsimgwx = new LinearLayout.LayoutParams(baseHeight/3, baseHeight/3);
		imgWx.setLayoutParams(layoutParamsimgwx);
		
		LinearLayout.LayoutParams layoutParamsimgAli = new LinearLayout.LayoutParams(baseHeight/3, baseHeight/3);
		layoutParamsimgAli.leftMargin = baseHeight/3;
		imgAli.setLayoutParams(layoutParamsimgAli);
		
		// Only the chooser starts visible. The close handler depends on exactly one panel being
		// shown to decide where to go back to.
		bottomAli.setVisibility(View.GONE);
		bottomWX.setVisibility(View.GONE);
		bottomTip.setVisibility(View.GONE);
		bottomTip2.setVisibility(View.GONE);
		bottom1.setVisibility(View.VISIBLE);
		
		// These helpers size the hidden panels. They must run after baseWidth, baseHeight and
		// topTitleHeight are set above.
		initBindWX();
		initBindAli();
		initTip();
		initAliTip();
	}
	
	void initListener() {
		
		// From the chooser, close ends the dialog. From any other panel, it returns to the chooser
		// and resets the title.
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (bottom1.isShown()) {
					// dismiss does not fire the OnCancelListener, so -1 is reported only once,
					// through the explicit call that follows.
					RedPacketDialog.this.dismiss();
					callBack(-1);
				}else {
					// isShown is true only when the panel and all its ancestors are visible. The
					// first visible panel in this chain is the one hidden.
					if (bottomWX.isShown()) {
						bottomWX.setVisibility(View.GONE);
						bottom1.setVisibility(View.VISIBLE);
						title.setText("选择提现方式");
					} else if(bottomAli.isShown()){
						bottomAli.setVisibility(View.GONE);
						bottom1.setVisibility(View.VISIBLE);
						title.setText("选择提现方式");
					}else if(bottomTip.isShown()){
						bottomTip.setVisibility(View.GONE);
						bottom1.setVisibility(View.VISIBLE);
						title.setText("选择提现方式");
					}else if(bottomTip2.isShown()){
						bottomTip2.setVisibility(View.GONE);
						bottom1.setVisibility(View.VISIBLE);
						title.setText("选择提现方式");
					}
				}
				
			}
		});
		
		imgWx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The 1 passed here selects the wx channel for the bind-status query. The reply
				// arrives in the callback, not inline.
				WachatRedNet.bindStatus(mContext, userId, 1, new ElreVanCallBack() {
					
					@Override
					public void onFinshed(ElreVanResult result) {
						// Any code other than 200 is treated as not bound, and the user is shown
						// the bind steps instead of the confirm panel.
						if (result.code != 200 ) {
							bottomWX.setVisibility(View.VISIBLE);
							bottom1.setVisibility(View.GONE);
							title.setText("微信绑定流程");
						}else {
						    // The success branch reads nickname and third_account from the reply
						    // data. third_account becomes the payout target for the confirm
						    // button.
						    tipText1.setText("您已绑定微信账号："+result.getData().get("nickname"));
							bottom1.setVisibility(View.GONE);
							bottomTip.setVisibility(View.VISIBLE);
							title.setText("确认提现");
							account = (String)result.getData().get("third_account");
						}
						
						// type is set on both branches, so a later confirm press knows which
						// channel was chosen even after going through the bind steps.
						type = 1;
					}
				});
			}
		});
		
		wxNameCopyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current text of wxText21 as plain text to the system clipboard.
                ClipData clip = ClipData.newPlainText("text", wxText21.getText().toString());
                clipboard.setPrimaryClip(clip);
                WSToastUtil.showToastLong(mContext, "复制成功");
			}
		});
		
		wxIdCopyBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			    // initData writes "ID:" plus userId here, so stripping "ID:" copies just the
			    // userId. For example, "ID:u1" is copied as "u1".
			    ClipData clip = ClipData.newPlainText("text", wxIDText.getText().toString().replace("ID:", ""));
			    clipboard.setPrimaryClip(clip);
			    WSToastUtil.showToastLong(mContext, "复制成功");
			}
		});
		
		
		imgAli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WachatRedNet.bindStatus(mContext, userId, 2, new ElreVanCallBack() {
					
					@Override
					public void onFinshed(ElreVanResult result) {
						if (result.code != 200 ) {
							bottomAli.setVisibility(View.VISIBLE);
							bottom1.setVisibility(View.GONE);
							title.setText("绑定支付宝");
							// The entry box is cleared each time the unbound ali path is opened,
							// so an earlier entry is not reused.
							aliBindEdt.setText("");
						}else {
							tipText1.setText("您已绑定支付宝账号："+result.getData().get("third_account"));
							bottom1.setVisibility(View.GONE);
							bottomTip.setVisibility(View.VISIBLE);
							title.setText("确认提现");
							account = (String)result.getData().get("third_account");
						}
						type = 2;
					}
				});
			}
		});
		
		
		aliBindBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String aliAccount = aliBindEdt.getText().toString();
				// Only a non-empty entry moves on. The title is not changed, so it keeps the ali
				// bind title while the confirm panel shows.
				if (!TextUtils.isEmpty(aliAccount)) {
					bottomAli.setVisibility(View.GONE);
					bottomTip2.setVisibility(View.VISIBLE);
					tipAliText1.setText("您确认提现到账号："+aliAccount+"吗？");
				}else {
					WSToastUtil.showToastShort(mContext, "请输入您的支付宝账号");
				}
			}
		});
		
		tipBtnTX.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reached from the confirm panel after an already-bound reply. The channel code
				// and the stored account come from the bindStatus handler that showed this panel.
				switch (type) {
				case 1:
					WachatRedNet.bindAccount(mContext, userId, account, nickName, cash, 1, passBack, new ElreVanCallBack() {
						
						@Override
						public void onFinshed(ElreVanResult result) {
							if (result.code == 200) {
								WSToastUtil.showToastLong(mContext, "您已成功兑换红包，红包已发放到您的微信账号中");
								// callBack runs before dismiss, and dismiss does not trigger the
								// cancel listener, so a success reports 200 only. On failure the
								// dialog stays open with the server message shown.
								callBack(200);
								RedPacketDialog.this.dismiss();
							}else {
								WSToastUtil.showToastShort(mContext, result.getMsg());
							}
						}
					});
					break;

				case 2:
					WachatRedNet.bindAccount(mContext, userId, account, nickName, cash, 2, passBack, new ElreVanCallBack() {

						@Override
						public void onFinshed(ElreVanResult result) {
							if (result.code == 200) {
								WSToastUtil.showToastLong(mContext, "您已成功兑换红包，红包已发放到您的支付宝账号中");
								callBack(200);
								RedPacketDialog.this.dismiss();
							}else {
								WSToastUtil.showToastShort(mContext, result.getMsg());
							}
						}
					});
					break;
				// type 0 means no bindStatus reply has arrived yet, so nothing is sent.
				default:
					break;
				}
			}
		});
		
		
		tipAliBtnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends the freshly typed ali account straight to bindAccount with channel 2,
				// without going through the account field.
				String aliAccount = aliBindEdt.getText().toString();
				WachatRedNet.bindAccount(mContext, userId, aliAccount, nickName, cash, 2, passBack, new ElreVanCallBack() {
					
					@Override
					public void onFinshed(ElreVanResult result) {
						if (result.code == 200) {
							WSToastUtil.showToastLong(mContext, "您已成功兑换红包，红包已发放到您的支付宝账号中");
							callBack(200);
							RedPacketDialog.this.dismiss();
						}else {
							WSToastUtil.showToastShort(mContext, result.getMsg());
						}
					}
				});
				
			}
		});
		
		tipAliBtnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Goes back to the entry panel. The typed account is kept in the box.
				bottomAli.setVisibility(View.VISIBLE);
				bottomTip2.setVisibility(View.GONE);
			}
		});

	}
	
	/**
	 * Reports to the caller. 200 means a successful payout and -1 means the user closed from the
	 * chooser or pressed back. No other data is set on the result.
	 */
	private void callBack(int code){
		ElreVanResult result = new ElreVanResult();
        result.code = code;

        mCallBack.onFinshed(result);
	}
	
	//提示数据
	void initData() {
		// The "ID:" prefix must match the text that the copy handler strips.
		wxIDText.setText("ID:"+userId);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	private void initBindWX() {
                // The wx bind panel is the card minus two title heights. For the example, 1280 -
                // 2*213 = 854.
                int height = baseHeight - 2*topTitleHeight;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		bottomWX.setLayoutParams(layoutParams);
		
		// mini is 854/12 = 71 px for the example. setTextSize without a unit takes sp, so the
		// pixel value goes through px2sp first.
		int mini = height/12;
		wxText1.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		wxext12.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		wxText31.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		wxText32.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		wxText41.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		wxText42.setTextSize(WSDeviceUtil.px2sp(mContext, mini));
		
		// wh = (int)(71*1.5) = 106. This one params object is shared by the three step-number
		// views, so all three get the same square size.
		int wh = (int)(mini*1.5);
		LinearLayout.LayoutParams layoutParamswh = new LinearLayout.LayoutParams(wh, wh);
		wxText1.setLayoutParams(layoutParamswh);
		wxText31.setLayoutParams(layoutParamswh);
		wxText41.setLayoutParams(layoutParamswh);
		
		// Splits the width left after the number column and a 100dp allowance in a 1.5:1 ratio
		// between text and copy button. If dip2px(100) were 300, w = (840-106-300)/2.5 = 173.6,
		// giving a 260 px text and a 173 px button.
		double w = (baseWidth-wh - WSDeviceUtil.dip2px(mContext, 100))/2.5;
		// The left margin lines the name and ID texts up past the step-number column.
		LinearLayout.LayoutParams layoutParamswhw = new LinearLayout.LayoutParams((int)(w*1.5), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamswhw.leftMargin = wh + WSDeviceUtil.dip2px(mContext, 10);
		wxText21.setLayoutParams(layoutParamswhw);
		wxIDText.setLayoutParams(layoutParamswhw);
		
		LinearLayout.LayoutParams layoutParamsb = new LinearLayout.LayoutParams((int)(w), LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsb.leftMargin = WSDeviceUtil.dip2px(mContext, 10);
		layoutParamsb.rightMargin = WSDeviceUtil.dip2px(mContext, 10);
		wxNameCopyBtn.setLayoutParams(layoutParamsb);
		wxIdCopyBtn.setLayoutParams(layoutParamsb);
		
		// wb = 854/6 = 142. Three rows get wb and two get 1.5*wb (213), so the five rows total
		// 852, which nearly fills the 854 panel.
		int wb = height/6;
		LinearLayout.LayoutParams layoutParamsbw = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, wb);
		layoutParamsbw.leftMargin = WSDeviceUtil.dip2px(mContext, 20);
		layoutParamsbw.rightMargin = WSDeviceUtil.dip2px(mContext, 20);
		wxBindLL1.setLayoutParams(layoutParamsbw);
		wxBindLL1.setGravity(Gravity.BOTTOM);
		wxBindLL3.setLayoutParams(layoutParamsbw);
		wxBindLL3.setGravity(Gravity.BOTTOM);
		wxBindLL5.setLayoutParams(layoutParamsbw);
		wxBindLL5.setGravity(Gravity.TOP);
		
		// The taller rows 2 and 4 centre their content vertically, while the shorter rows sit
		// against their row edges.
		LinearLayout.LayoutParams layoutParamsbw2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(wb*1.5));
		layoutParamsbw2.leftMargin = WSDeviceUtil.dip2px(mContext, 20);
		layoutParamsbw2.rightMargin = WSDeviceUtil.dip2px(mContext, 20);
		wxBindLL2.setLayoutParams(layoutParamsbw2);
		wxBindLL2.setGravity(Gravity.CENTER_VERTICAL);
		wxBindLL4.setLayoutParams(layoutParamsbw2);
		wxBindLL4.setGravity(Gravity.CENTER_VERTICAL);
		
	}
	
	private void initBindAli() {
		// h = (int)(1280 - 1.5*213) = 960 for the example. The entry block h1 is half of that,
		// 480, and hh is 240.
		int h = (int)(baseHeight - 1.5*topTitleHeight);
		int h1 = (int)h/2;
		LinearLayout.LayoutParams layoutParamsAliLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h1);
		aliBindLL.setLayoutParams(layoutParamsAliLL);
		
		int hh = h1/2;
		LinearLayout.LayoutParams layoutParamsAliT1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hh);
		aliBindText1.setTextSize(WSDeviceUtil.px2sp(mContext, h1/5));
		aliBindText1.setLayoutParams(layoutParamsAliT1);
		aliBindText2.setTextSize(WSDeviceUtil.px2sp(mContext, h1/6));
		
		// The edit box is half the card wide (420) and (int)(480/2.5) = 192 high.
		LinearLayout.LayoutParams layoutParamsAliEdt = new LinearLayout.LayoutParams(baseWidth/2, (int)(h1/2.5));
		aliBindEdt.setTextSize(WSDeviceUtil.px2sp(mContext, h1/5));
		aliBindEdt.setLayoutParams(layoutParamsAliEdt);
		
		
		// The button is half the card wide less 50 raw pixels (370 for the example), hh high, and
		// set hh/4 = 60 below the box.
		LinearLayout.LayoutParams layoutParamsAliBtn = new LinearLayout.LayoutParams(baseWidth/2-50, hh);
		aliBindBtn.setTextSize(WSDeviceUtil.px2sp(mContext, h1/3));
		layoutParamsAliBtn.topMargin = hh/4;
		aliBindBtn.setLayoutParams(layoutParamsAliBtn);
	}
	
	private void initTip() {
		// Two equal rows fill the space under the title: (1280-213)/2 = 533 each. Text is h/5 =
		// 106 px and the button is 280x266.
		int h = (baseHeight - topTitleHeight)/2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
		tipLL1.setLayoutParams(layoutParams);
		tipLL2.setLayoutParams(layoutParams);
		tipText1.setTextSize(WSDeviceUtil.px2sp(mContext, h/5));
		tipText2.setTextSize(WSDeviceUtil.px2sp(mContext, h/5));
		
		LinearLayout.LayoutParams layoutParamsb = new LinearLayout.LayoutParams(baseWidth/3, h/2);
		tipBtnTX.setLayoutParams(layoutParamsb);
		tipBtnTX.setTextSize(WSDeviceUtil.px2sp(mContext, h/4));
	}
	private void initAliTip() {
		// Same split as initTip. Ok and Cancel each get their own params object because only
		// Cancel carries the baseWidth/8 left margin (105 for the example).
		int h = (baseHeight - topTitleHeight)/2;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
		tipAliLL1.setLayoutParams(layoutParams);
		tipAliLL2.setLayoutParams(layoutParams);
		tipAliText1.setTextSize(WSDeviceUtil.px2sp(mContext, h/5));
		tipAliText2.setTextSize(WSDeviceUtil.px2sp(mContext, h/5));
		
		LinearLayout.LayoutParams layoutParamsb = new LinearLayout.LayoutParams(baseWidth/3, h/2);
		tipAliBtnOk.setLayoutParams(layoutParamsb);
		
		LinearLayout.LayoutParams layoutParamsbb = new LinearLayout.LayoutParams(baseWidth/3, h/2);
		layoutParamsbb.leftMargin = baseWidth/8;
		tipAliBtnCancel.setLayoutParams(layoutParamsbb);
		tipAliBtnCancel.setTextSize(WSDeviceUtil.px2sp(mContext, h/4));
		tipAliBtnOk.setTextSize(WSDeviceUtil.px2sp(mContext, h/4));
	}
	

}
