/*
 * Shows a full-screen dialog that guides a user through withdrawing a cash red packet to a WeChat
 * or Alipay account, swapping panels inside one layout instead of opening new windows. The
 * constructor looks up views by resource name, sizes them from the screen, wires the click
 * handlers and opens the method-choice panel. Choosing a method asks WachatRedNet for the bind
 * status, then shows either a binding panel or a confirm panel. The fields type, isBind and
 * account carry the choice and the bound account from those handlers to the confirm button. That
 * button sends the withdrawal, and the result reaches the caller's callback as 200 on success or
 * -1 on close or back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSToastUtil;
import com.elrevan.utils.WSUtils;

/**
 * Every panel lives in the one content view, so each show method sets visibility for each panel it
 * touches; a panel that an earlier step made VISIBLE stays on screen until some later step hides
 * it.
 */
public class RedPacketPortraitDialog extends Dialog {

    private int baseLayout;

    private ImageView close, titleImg;
    private TextView titleText;
    /**
     * Resource ids resolved by name through MyResource during init; most are used once to find a
     * view, while titleImgIconWX and titleImgIconAli are drawable ids later set on titleImg.
     */
    private int redPacketColse, redPacketTitleImg, redPacketTitle,
            titleImgIconWX, titleImgIconAli, redPacketWX, redPacketAli,
            red_bottom_one, redPacketTitleLine, redPacketTopTitle, redPacketTopTipTitle;

    private RelativeLayout redPacketWXRelat, redPacketAliRelat, titleRL, titleTipRL;
    private View titleLine;
    private LinearLayout oneLinear;

    //微信的绑定
    private TextView wxText1, wxText2, wxText3, wxUserId;
    private int redPacketWxTx1, redPacketWxTx2, redPacketWxTx3, redPacketWx, redPacketUserId, wxNameCopy, wxIdCopy;
    private LinearLayout wxLinear;
    private TextView wxNameCopyBtn, wxIdCopyBtn;

    //支付宝绑定
    private int redPacketAliLL, redPacketAliText1, redPacketAliEdt, redPacketAliText2, redPacketAliBtn;
    private TextView aliEdtText1, aliEdtText2, aliEdtBtn;
    private EditText aliEdtEdt;
    private LinearLayout aliEdtLinear;

    //确定的界面
    private int redPacketTipImg, redPacketTipColse, redPacketTipText1, redPacketTipText2, redPacketTipText3, redPacketTipLL;
    private ImageView titleTipImg, titleTipBack;
    private TextView tipText1, tipText2, tipText3, tipBtnOk, tipBtnCancel;
    private int recPacketTipBtnOk, recPacketTipBtnCanel;
    private LinearLayout tipLinear;

    //type 表示是微信还是支付宝 1:标识微信  2：支付宝
    int type = 0;

    //是否绑定账号
    boolean isBind;

    //基本数据
    Context mContext;
    /**
     * Receives -1 from the close button on the choice panel or from the back key, and 200 after a
     * withdrawal the server accepts.
     */
    ElreVanCallBack mCallBack;

    //根据屏幕宽高计算的基准尺寸
    int baseWidth, baseHeight;

    //绑定之后获取到的账户
    String account;

    //上层传递过来的基本数据
    String userId;
    /**
     * userId, nickName, cash and passBack are passed unchanged to WachatRedNet.bindAccount; userId
     * also feeds bindStatus, the ID label and the ID copy button.
     */
    String nickName;
    int cash;
    String passBack;

    /**
     * The init calls must run in this order: initView sets the content view and computes baseWidth
     * and baseHeight, which the later init methods read for sizes, and the views they look up come
     * from that layout; initListener needs every view already found; showFirst then sets the
     * starting panel.
     */
    public RedPacketPortraitDialog(Context context, String userId, String nickName, int cash, String passBack, ElreVanCallBack callBack) {
        // The dialog style is looked up by name at run time, like every other resource here.
        super(context, MyResource.getStyleID("ws_red_showSelfDialog"));
        this.mContext = context;
        this.mCallBack = callBack;
        this.userId = userId;
        this.nickName = nickName;
        this.cash = cash;
        this.passBack = passBack;
        initView();
        initWx();
        initAli();
        initTip();
        initListener();
        showFirst();
    }

    private void initView() {
        baseLayout = MyResource.getLayoutId("ws_red_packet_dialog_portrait");

        // Centres the window and stretches it to MATCH_PARENT both ways, with zero decor padding,
        // so the layout can reach the screen edges.
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(mParams);
        //软键盘弹出时平移窗口，保持输入框可见
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(baseLayout);
        // Touches outside are ignored. The back key cancels the dialog and reports -1 to the
        // caller, as the close path does.
        setCanceledOnTouchOutside(false);
        // Dialog.dismiss() does not fire an OnCancelListener, so the dismiss calls in the click
        // handlers do not also send -1 from here.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBack(-1);
            }
        });

        //获取屏幕的宽高
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        // Integer division runs first: a 1080 x 1920 screen gives 1080 / 9 = 120, times 7 = 840
        // for baseWidth, and 1920 / 2 = 960 for baseHeight; every later size derives from these
        // two.
        baseWidth = width / 9 * 7;
        baseHeight = height / 2;

        //关闭按钮
        redPacketColse = MyResource.getViewID("redPacketColse");
        close = (ImageView) this.findViewById(redPacketColse);

        //标题的图片
        redPacketTitleImg = MyResource.getViewID("redPacketTitleImg");
        titleImg = (ImageView) this.findViewById(redPacketTitleImg);

        //标题的文本
        redPacketTitle = MyResource.getViewID("redPacketTitle");
        titleText = (TextView) this.findViewById(redPacketTitle);

        //微信的布局
        redPacketWX = MyResource.getViewID("redPacketWX");
        redPacketWXRelat = (RelativeLayout) this.findViewById(redPacketWX);

        //支付宝
        redPacketAli = MyResource.getViewID("redPacketAli");
        redPacketAliRelat = (RelativeLayout) this.findViewById(redPacketAli);

        titleImgIconWX = MyResource.getDrawableId("ws_pay_icon_wxpay");
        titleImgIconAli = MyResource.getDrawableId("ws_pay_icon_alipay");


        // The title icon stays hidden on the choice panel and is shown with a WeChat or Alipay
        // drawable once a method panel opens.
        titleImg.setVisibility(View.GONE);
        //第一次选择的布局的父布局
        red_bottom_one = MyResource.getViewID("red_bottom_one");
        oneLinear = (LinearLayout) this.findViewById(red_bottom_one);

        //标题下面的线
        redPacketTitleLine = MyResource.getViewID("redPacketTitleLine");
        titleLine = this.findViewById(redPacketTitleLine);

        //上面标题的
        redPacketTopTitle = MyResource.getViewID("redPacketTopTitle");
        titleRL = (RelativeLayout) this.findViewById(redPacketTopTitle);
        //提示的时候的标题
        redPacketTopTipTitle = MyResource.getViewID("redPacketTopTipTitle");
        titleTipRL = (RelativeLayout) this.findViewById(redPacketTopTipTitle);


    }

    private void initWx() {
        //计算一个标准的字体大小：准许使用的是以宽度为基准，所以字体均以宽度为基准

        int text = baseWidth / 70;

        redPacketWxTx1 = MyResource.getViewID("redPacketWxTx1");
        wxText1 = (TextView) this.findViewById(redPacketWxTx1);
        // setTextSize(int) takes scaled pixels, so with baseWidth 840 each WeChat text is 840 / 70
        // = 12 sp.
        wxText1.setTextSize(text);

        redPacketWxTx2 = MyResource.getViewID("redPacketWxTx2");
        wxText2 = (TextView) this.findViewById(redPacketWxTx2);
        wxText2.setTextSize(text);

        redPacketWxTx3 = MyResource.getViewID("redPacketWxTx3");
        wxText3 = (TextView) this.findViewById(redPacketWxTx3);
        wxText3.setTextSize(text);

        redPacketWx = MyResource.getViewID("redPacketWx");
        wxLinear = (LinearLayout) this.findViewById(redPacketWx);

        redPacketUserId = MyResource.getViewID("redPacketUserId");
        wxUserId = (TextView) this.findViewById(redPacketUserId);
        // The ID label and the ID copy button give the user the same userId value.
        wxUserId.setText("ID:" + userId);

        wxNameCopy = MyResource.getViewID("wxNameCopy");
        wxNameCopyBtn = (TextView) this.findViewById(wxNameCopy);

        wxIdCopy = MyResource.getViewID("wxIdCopy");
        wxIdCopyBtn = (TextView) this.findViewById(wxIdCopy);


    }

    private void initAli() {
//计算一个标准的字体大小：准许使用的是以宽度为基准，所以字体均以宽度为基准

        int text = baseWidth / 70;


        redPacketAliLL = MyResource.getViewID("redPacketAliLL");
        aliEdtLinear = (LinearLayout) this.findViewById(redPacketAliLL);

        redPacketAliText1 = MyResource.getViewID("redPacketAliText1");
        aliEdtText1 = (TextView) this.findViewById(redPacketAliText1);
        // Two sp larger than the other Alipay texts: 14 sp when baseWidth is 840.
        aliEdtText1.setTextSize(text + 2);

        redPacketAliEdt = MyResource.getViewID("redPacketAliEdt");
        aliEdtEdt = (EditText) this.findViewById(redPacketAliEdt);
        // Sizes the Alipay input at baseWidth / 2 by baseHeight / 10, so 420 x 96 px on the 1080 x
        // 1920 example, with a 15 dp top margin; these params replace whatever the layout file
        // gave.
        LinearLayout.LayoutParams liparam_aliedt = new LinearLayout.LayoutParams(baseWidth / 2, baseHeight / 10);
        liparam_aliedt.topMargin = WSUtils.dip2px(mContext, 15);
        aliEdtEdt.setLayoutParams(liparam_aliedt);
        aliEdtEdt.setTextSize(text);


        redPacketAliText2 = MyResource.getViewID("redPacketAliText2");
        aliEdtText2 = (TextView) this.findViewById(redPacketAliText2);
        aliEdtText2.setTextSize(text);

        redPacketAliBtn = MyResource.getViewID("redPacketAliBtn");
        aliEdtBtn = (TextView) this.findViewById(redPacketAliBtn);
        // The submit button is 70% of baseWidth by baseHeight / 8, so 588 x 120 px for 840 and
        // 960.
        LinearLayout.LayoutParams liparam_aliedtBtn = new LinearLayout.LayoutParams(new Double(baseWidth * 0.7).intValue(), baseHeight / 8);
        liparam_aliedtBtn.topMargin = WSUtils.dip2px(mContext, 15);
        aliEdtBtn.setLayoutParams(liparam_aliedtBtn);
        aliEdtBtn.setTextSize(text);
    }

    private void initTip() {
//计算一个标准的字体大小：准许使用的是以宽度为基准，所以字体均以宽度为基准

        int text = baseWidth / 60;
        redPacketTipImg = MyResource.getViewID("redPacketTipImg");
        titleTipImg = (ImageView) this.findViewById(redPacketTipImg);
        // Square tip image of baseHeight / 5 per side, 192 px when baseHeight is 960, centred
        // horizontally under a 15 dp top margin.
        RelativeLayout.LayoutParams reparm_tipImg = new RelativeLayout.LayoutParams(baseHeight / 5, baseHeight / 5);
        reparm_tipImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
        reparm_tipImg.topMargin = WSUtils.dip2px(mContext, 15);
        titleTipImg.setLayoutParams(reparm_tipImg);

        redPacketTipLL = MyResource.getViewID("redPacketTipLL");
        tipLinear = (LinearLayout) this.findViewById(redPacketTipLL);

        redPacketTipColse = MyResource.getViewID("redPacketTipColse");
        titleTipBack = (ImageView) this.findViewById(redPacketTipColse);

        redPacketTipText1 = MyResource.getViewID("redPacketTipText1");
        tipText1 = (TextView) this.findViewById(redPacketTipText1);
        // The tip texts use baseWidth / 60, slightly larger than the binding panels: 14 sp for
        // baseWidth 840.
        tipText1.setTextSize(text);

        redPacketTipText2 = MyResource.getViewID("redPacketTipText2");
        tipText2 = (TextView) this.findViewById(redPacketTipText2);
        tipText2.setTextSize(text);

        redPacketTipText3 = MyResource.getViewID("redPacketTipText3");
        tipText3 = (TextView) this.findViewById(redPacketTipText3);
        tipText3.setTextSize(text);

        recPacketTipBtnOk = MyResource.getViewID("recPacketTipBtnOk");
        tipBtnOk = (TextView) this.findViewById(recPacketTipBtnOk);

        recPacketTipBtnCanel = MyResource.getViewID("recPacketTipBtnCanel");
        tipBtnCancel = (TextView) this.findViewById(recPacketTipBtnCanel);

        // The double division is truncated by intValue: 840 / 2.5 = 336 px wide.
        LinearLayout.LayoutParams liparam_tipCancle = new LinearLayout.LayoutParams(new Double(baseWidth / 2.5).intValue(), baseHeight / 8);
        tipBtnCancel.setLayoutParams(liparam_tipCancle);


    }

    /**
     * Resets to the method-choice panel and restores the normal title bar; type, isBind, account
     * and the Alipay field text keep their last values.
     */
    private void showFirst() {
        //显示显示第一次选择的布局
        titleLine.setVisibility(View.VISIBLE);
        oneLinear.setVisibility(View.VISIBLE);
        titleText.setText("选择提现方式");
        wxLinear.setVisibility(View.GONE);
        aliEdtLinear.setVisibility(View.GONE);
        titleRL.setVisibility(View.VISIBLE);
        titleTipRL.setVisibility(View.GONE);
        titleImg.setVisibility(View.GONE);
        tipLinear.setVisibility(View.GONE);
    }

    /**
     * Shows the Alipay account input with the Alipay icon, from the Alipay choice when not bound,
     * from the tip back arrow or from the tip cancel button.
     */
    private void showAliEdt() {
        //显示支付宝输入的布局

        titleImg.setVisibility(View.VISIBLE);
        titleImg.setImageResource(titleImgIconAli);
        oneLinear.setVisibility(View.GONE);
        aliEdtLinear.setVisibility(View.VISIBLE);
        titleText.setText("支付宝绑定");
        titleTipRL.setVisibility(View.GONE);
        titleRL.setVisibility(View.VISIBLE);
        tipLinear.setVisibility(View.GONE);
    }

    /**
     * Switches to the confirm panel, hiding the choice and Alipay panels and swapping in the tip
     * title bar. btn true gives one wide confirm button; false gives a narrower confirm beside a
     * cancel that returns to Alipay input. The btn branch runs after the type switch, so it
     * decides the final cancel visibility in every case, and the bind-status handlers also
     * overwrite tipText1 after calling this.
     */
    private void showTip(boolean btn) {
        oneLinear.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        titleRL.setVisibility(View.GONE);
        titleTipRL.setVisibility(View.VISIBLE);
        tipLinear.setVisibility(View.VISIBLE);
        aliEdtLinear.setVisibility(View.GONE);
        switch (type) {
            case 1:
                tipText1.setText("您已经绑定微信：");
                tipBtnCancel.setVisibility(View.GONE);
                break;
            case 2:
                tipText1.setText("您已经绑定支付宝账号：");
                tipBtnCancel.setVisibility(View.VISIBLE);
                break;
        }


        if (btn) {
            // baseWidth / 2 is already integer division before the Double wrap: 420 px for
            // baseWidth 840.
            LinearLayout.LayoutParams reparm_tipOk = new LinearLayout.LayoutParams(new Double(baseWidth / 2).intValue(), baseHeight / 8);
            tipBtnOk.setLayoutParams(reparm_tipOk);
            tipBtnCancel.setVisibility(View.GONE);
            tipBtnOk.setText("确认提现");
        } else {
            // Same 336 px width as the cancel button, with a 15 dp left margin to space the pair.
            LinearLayout.LayoutParams reparm_tipOk = new LinearLayout.LayoutParams(new Double(baseWidth / 2.5).intValue(), baseHeight / 8);
            reparm_tipOk.leftMargin = WSUtils.dip2px(mContext, 15);
            tipBtnOk.setLayoutParams(reparm_tipOk);
            tipBtnCancel.setVisibility(View.VISIBLE);
            tipBtnOk.setText("确认");
        }

    }

    void initListener() {
        //全局的关闭按钮
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the view and all its ancestors are visible, so these
                // tests find which panel is up; on the confirm panel none of the three matches and
                // the click does nothing.
                if (redPacketWXRelat.isShown()) {
                    dismiss();
                    // The caller gets -1 here and on the back key; a successful withdrawal reports
                    // 200 below, and other failures only show a toast without calling back.
                    callBack(-1);
                } else if (wxLinear.isShown()) {
                    showFirst();
                } else if (aliEdtLinear.isShown()) {
                    showFirst();
                }
            }
        });
        //提示界面的返回按钮
        titleTipBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 1 the tip panel opens only when WeChat is bound, so back goes to the
                // choice; with type 2 and no binding the user came from Alipay input, so back
                // returns there with the typed text still in the field.
                switch (type) {
                    case 1:
                        showFirst();
                        break;
                    case 2:
                        if (isBind) {
                            showFirst();
                        } else {
                            showAliEdt();
                        }
                        break;
                }
            }
        });
        //微信的选择
        redPacketWXRelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //界面开始变换,查询绑定情况
                type = 1;
                // A result code of 200 means the account is bound and any other code is handled as
                // unbound; on 200 the handler reads the nickname and third_account keys from the
                // result data.
                WachatRedNet.bindStatus(mContext, userId, 1, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult result) {
                        if (result.code != 200) {
                            //未绑定
                            isBind = false;
                            titleImg.setVisibility(View.VISIBLE);
                            titleImg.setImageResource(titleImgIconWX);
                            oneLinear.setVisibility(View.GONE);
                            wxLinear.setVisibility(View.VISIBLE);
                            titleText.setText("微信绑定");
                        } else {
                            //绑定了
                            isBind = true;
                            showTip(true);
                            // Overrides the text showTip set for type 1, and third_account is kept
                            // in account for the later bindAccount call.
                            tipText1.setText("您已绑定微信账号：");
                            tipText2.setText(result.getData().get("nickname").toString());
                            account = (String) result.getData().get("third_account");
                            tipBtnCancel.setVisibility(View.GONE);
                            tipBtnOk.setText("确认提现");
                        }
                    }
                });
            }
        });
        //支付宝的选择
        redPacketAliRelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查询绑定情况
                type = 2;
                // Same status check with channel 2; the bound branch shows third_account both as
                // the visible text and as the account to send.
                WachatRedNet.bindStatus(mContext, userId, 2, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult result) {
                        if (result.code != 200) {
                            //没有绑定
                            isBind = false;
                            showAliEdt();
                        } else {
                            //已经绑定
                            isBind = true;
                            showTip(true);
                            tipText1.setText("您已绑定支付宝账号：");
                            tipText2.setText(result.getData().get("third_account").toString());
                            account = (String) result.getData().get("third_account");
                            tipBtnCancel.setVisibility(View.GONE);
                            tipBtnOk.setText("确认提现");
                        }
                    }
                });
            }
        });
        //复制平台名称
        wxNameCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", "示例互动中心"));
                WSToastUtil.showToastLong(mContext, "复制成功");
            }
        });
        wxIdCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", userId));
                WSToastUtil.showToastLong(mContext, "复制成功");
            }
        });

        aliEdtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝账户输入完成之后
                String aliAccount = aliEdtEdt.getText().toString();
                // TextUtils.isEmpty is only true for null or zero length, so an entry of spaces
                // passes and is shown on the confirm panel as typed.
                if (!TextUtils.isEmpty(aliAccount)) {
                    showTip(false);
                    tipText2.setText(aliAccount);
                } else {
                    WSToastUtil.showToastShort(mContext, "请输入您的支付宝账号");
                }

            }
        });

        // Visible only after showTip(false), that is after an account was typed, so it always
        // leads back to the Alipay input.
        tipBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回修改支付宝账号
                showAliEdt();


            }
        });
        tipBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type picks the channel sent to bindAccount: 1 for WeChat using the account from
                // the status query, 2 for Alipay.
                switch (type) {
                    case 1:
                        WachatRedNet.bindAccount(mContext, userId, account, nickName, cash, 1, passBack, new ElreVanCallBack() {
                            @Override
                            public void onFinshed(ElreVanResult result) {
                                // On failure the server message is shown and the dialog stays open
                                // on the confirm panel, so the user can press confirm again.
                                if (result.code == 200) {
                                    WSToastUtil.showToastLong(mContext, "您已成功兑换红包，红包已发放到您的微信账号中");
                                    // The callback runs before dismiss; since dismiss does not
                                    // trigger the cancel listener, the caller receives only 200
                                    // here.
                                    callBack(200);
                                    dismiss();
                                } else {
                                    WSToastUtil.showToastShort(mContext, result.getMsg());
                                }

                            }
                        });
                        break;
                    case 2:
                        // A bound Alipay account from the status query is used as it is; the typed
                        // text is taken when Alipay is not bound, as in the first-binding path where
                        // the confirm screen shows what was typed.
                        if (!isBind) {
                            // Reads the field at confirm time, so it matches the text shown on the
                            // confirm panel unless the user went back and edited it.
                            account = aliEdtEdt.getText().toString();
                        }
                        WachatRedNet.bindAccount(mContext, userId, account, nickName, cash, 2, passBack, new ElreVanCallBack() {
                            @Override
                            public void onFinshed(ElreVanResult result) {
                                if (result.code == 200) {
                                    WSToastUtil.showToastLong(mContext, "您已成功兑换红包，红包已发放到您的支付宝账号中");
                                    callBack(200);
                                    dismiss();
                                } else {
                                    WSToastUtil.showToastShort(mContext, result.getMsg());
                                }
                            }
                        });
                        break;
                }

            }
        });
    }

    /**
     * Wraps the code in a new ElreVanResult with only code set, so the caller learns the outcome
     * but no message or data; mCallBack is used without a null check.
     */
    private void callBack(int code) {
        ElreVanResult result = new ElreVanResult();
        result.code = code;
        mCallBack.onFinshed(result);

    }
}
