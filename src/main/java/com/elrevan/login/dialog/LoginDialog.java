/*
 * Builds the SDK login dialog, which switches between four panels inside one content view: the
 * option list, SMS code login, account and password login, and a shared register or
 * forgot-password form. The constructor sets full screen, inflates and wires the views, applies
 * the asset config that hides options or jumps straight to a panel, then marks the last used login
 * option. That order matters because each step reads fields the earlier one fills. Clicks and the
 * back key move between panels. Each network request goes through LoginManager2 or PhoneApi with a
 * callback that either closes the dialog and forwards the result to the static callBack or shows a
 * toast.
 */
package com.elrevan.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.account.LoginManager2;
import com.elrevan.login.account.PhoneApi;
import com.elrevan.login.utils.CodeCountDownTimer;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSDeviceUtil;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.util.Map;

public class LoginDialog extends Dialog implements View.OnClickListener {


	/**
	 * Ids looked up by resource name in initViews; onClick dispatches by comparing the clicked
	 * view's id with them.
	 */
	int layoutId, touristButtonId, wechatButtonId, phoneButtonId, backOneId, backTwoId,
			loginPanelId, logoId, codePanelId, topTextId,
			phoneEditId, codeEditId, codeButtonId, phoneLoginButtonId,qqButtonId,elrevanButtonId,backThirdId,
			thirdPanelId,wsPhoneEditId,wsPasswordEditId,wsLoginButtonId,registerPanelId,registerButtonId,
			forgotButtonId,backFourId,titleFourId,registerCodeButtonId,registerCodeEditId,registerPasswordEditId,
			registerPhoneEditId,submitButtonId,phoneLayoutId,wechatLayoutId,qqLayoutId,touristLayoutId,elrevanLayoutId,
			baseLayoutId,lastWechatIconId,lastQqIconId,lastTouristIconId,lastElrevanIconId,lastPhoneIconId;

	Activity activity = null;
	/**
	 * Static, so the most recent setCallBack call applies to every LoginDialog instance;
	 * successful code, third-party and password logins all report through it, so it has to be set
	 * before the user can log in.
	 */
	static ElreVanCallBack callBack;

    LinearLayout loginPanel,codePanel,thirdPanl,registerPanel;
    ImageView logoView;
    TextView topTextView;

    EditText codeEdit;
    EditText phoneEdit;
    TextView codeButton;

    EditText wsPhoneEdit;
    EditText wsPasswordEdit;


	TextView titleView,submitView;
	EditText registerPhoneEdit,registerPasswordEdit,registerCodeEdit;
	TextView registerCodeButton;
    /**
     * Holds only the most recently started countdown, whether it runs on the SMS login button or
     * the register button; resetRegisterFields cancels just this one.
     */
    CodeCountDownTimer countDownTimer;
	/**
	 * Chooses which request submitRegisterOrForgot sends; the register and forgot buttons set it
	 * before showing the shared form.
	 */
	boolean isForgotPassword;

	RelativeLayout phoneLayout,wechatLayout,qqLayout,touristLayout,elrevanLayout;

	LinearLayout baseLayout;

	// 根据配置动态显示的变量
	int visibleLoginCount = 4;
	/**
	 * Cleared when the config leaves only one panel to show, so the back buttons and the back key
	 * then cancel the dialog instead of returning to the hidden option list.
	 */
	boolean backToPrevious = true;
	/**
	 * Cleared by loadLoginConfig when every option is switched off; show() then does nothing.
	 */
	boolean loginAvailable = true;

	public LoginDialog(Activity activity) {
		super(activity,MyResource.getStyleID("ws_pay_showSelfDialog"));
		this.activity = activity;

		// Sets the fullscreen flag before initViews inflates the layout.
		hideStatusBar();

		initViews();

		// Needs the layouts found by initViews, and must run before showLastLoginIcon because it
		// lowers visibleLoginCount, which sizes the icon.
		loadLoginConfig();

		showLastLoginIcon();

	}


	public void setCallBack(ElreVanCallBack callBack)
	{
		LoginDialog.callBack = callBack;
	}

	/**
	 * Acts on the back key only at ACTION_UP, so one press is handled once. On the option list it
	 * cancels and returns false. Elsewhere it steps back one panel, or cancels when backToPrevious
	 * is false, and returns true to consume the key. From the register form it always returns to
	 * the account panel.
	 */
	public void setBackKeyListener(){
		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if(event.getAction() == KeyEvent.ACTION_UP){
						if(loginPanel.isShown()){
							dialog.cancel();
							return false;
						}else if(codePanel.isShown()){
							if (backToPrevious){
								codePanel.setVisibility(View.GONE);
								loginPanel.setVisibility(View.VISIBLE);
							}else {
								dialog.cancel();
							}
						}else if(thirdPanl.isShown()){
							if (backToPrevious){
								thirdPanl.setVisibility(View.GONE);
								loginPanel.setVisibility(View.VISIBLE);
							}else {
								dialog.cancel();
							}
						}else if(registerPanel.isShown()){
						    registerPanel.setVisibility(View.GONE);
						    thirdPanl.setVisibility(View.VISIBLE);
                        }
						return true;
					}
				}
				return false;
			}

		});
	}

	/**
	 * The argument is not used. The listener always reports code -6 to BaseSdk.elreVanLoginCallBack,
	 * so that callback must be set before the dialog is cancelled.
	 */
	public void setCancelCallBack(ElreVanCallBack callBack){
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ElreVanResult result = new ElreVanResult();
				result.code = -6;
				result.msg = "登录取消";
				BaseSdk.elreVanLoginCallBack.onFinshed(result);
			}
		});
	}

	/**
	 * Resolves every id, sizes the window to fill the screen, and inflates the portrait or
	 * landscape layout depending on isOrientation(). It then looks up views and registers this
	 * dialog as their click listener. Everything sits in one try block, so a missing resource or a
	 * failed cast stops setup at that point and is only printed, leaving later fields null.
	 */
	void initViews() {
        try {
            if (ElrevanSDK.getInitBean().isOrientation()){
                layoutId = MyResource.getLayoutId("ws_sdk_do_main_dialog_portrait");
            }else {
                layoutId = MyResource.getLayoutId("ws_sdk_do_main_dialog_landscape");
            }

			touristButtonId = MyResource.getViewID("ws_login_main_tourist");
			wechatButtonId = MyResource.getViewID("ws_login_main_wachat");
			phoneButtonId = MyResource.getViewID("ws_login_main_phone");
			qqButtonId = MyResource.getViewID("ws_login_main_qq");
            backOneId = MyResource.getViewID("ws_pay_back_one");
            backTwoId =  MyResource.getViewID("ws_pay_back_two");
			loginPanelId = MyResource.getViewID("login_bottom_one");
            logoId = MyResource.getViewID("login_top_logo");
			codePanelId = MyResource.getViewID("login_bottom_two");
			topTextId = MyResource.getViewID("login_top_text");

			phoneEditId = MyResource.getViewID("login_edt_phone");
			codeEditId = MyResource.getViewID("login_edt_code");
			codeButtonId = MyResource.getViewID("login_btn_code");
			phoneLoginButtonId = MyResource.getViewID("login_btn_phone");

			elrevanButtonId = MyResource.getViewID("ws_login_main_elrevan");
			backThirdId = MyResource.getViewID("ws_login_back_third");
			thirdPanelId = MyResource.getViewID("login_bottom_third");
			wsPhoneEditId = MyResource.getViewID("ws_login_edt_phone");
			wsPasswordEditId = MyResource.getViewID("ws_login_edt_ps");
			wsLoginButtonId = MyResource.getViewID("ws_login_btn");

			registerPanelId = MyResource.getViewID("login_bottom_four");
			registerButtonId = MyResource.getViewID("ws_login_regist");
			forgotButtonId = MyResource.getViewID("ws_login_forgot");
			backFourId = MyResource.getViewID("ws_login_back_four");
			titleFourId = MyResource.getViewID("ws_login_title_four");
			registerCodeButtonId = MyResource.getViewID("ws_login_btn_code_regist_forgot");
			registerCodeEditId = MyResource.getViewID("ws_login_edt_code_regist_forgot");
			registerPasswordEditId = MyResource.getViewID("ws_login_edt_ps_regist_forgot");
			registerPhoneEditId = MyResource.getViewID("ws_phone_edt_regist_forgot");
			submitButtonId = MyResource.getViewID("ws_login_btn_regist_forgot");

			baseLayoutId = MyResource.getViewID("dialog_ll_base");
			phoneLayoutId = MyResource.getViewID("login_ll_ws1");
			wechatLayoutId = MyResource.getViewID("login_ll_wx");
			qqLayoutId = MyResource.getViewID("login_ll_qq");
			touristLayoutId = MyResource.getViewID("login_ll_tourist");
			elrevanLayoutId = MyResource.getViewID("login_ll_ws2");

			lastWechatIconId = MyResource.getViewID("ws_login_wx_last");
			lastQqIconId = MyResource.getViewID("ws_login_qq_last");
			lastTouristIconId = MyResource.getViewID("ws_login_yk_last");
			lastElrevanIconId = MyResource.getViewID("ws_login_ws_last");
			lastPhoneIconId = MyResource.getViewID("ws_login_phone_last");


			// A full-width, full-height window with no decor padding lets the layout cover the
			// screen; ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			wl.gravity = Gravity.CENTER;

			wl.width = WindowManager.LayoutParams.MATCH_PARENT;

			wl.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().getDecorView().setPadding(0, 0, 0, 0);



			
			getWindow().setAttributes(wl);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

			setContentView(layoutId);
			setCanceledOnTouchOutside(false);

			baseLayout = (LinearLayout) findViewById(baseLayoutId);
			// Fixes the base layout to the height WSDeviceUtil reports for the activity window.
			FrameLayout.LayoutParams baseParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WSDeviceUtil.getWindowHeight(activity));
			baseLayout.setLayoutParams(baseParams);

			loginPanel = (LinearLayout) findViewById(loginPanelId);
			codePanel = (LinearLayout) findViewById(codePanelId);
			thirdPanl = (LinearLayout) findViewById(thirdPanelId);
			logoView = (ImageView) findViewById(logoId);
			topTextView = (TextView) findViewById(topTextId);
			registerPanel = (LinearLayout) findViewById(registerPanelId);

			phoneLayout = (RelativeLayout) findViewById(phoneLayoutId);
			ViewGroup.LayoutParams params = phoneLayout.getLayoutParams();
			// Example: on a 1080px screen at density 3, portrait gives 1080 - 240 = 840px and
			// landscape 1080 - 300 = 780px.
			if (ElrevanSDK.getInitBean().isOrientation()){
				params.width = WSUtils.getScreenWidth(activity) - WSUtils.dip2px(activity, 80);
			}else {
				params.width = WSUtils.getScreenWidth(activity) - WSUtils.dip2px(activity, 100);
			}

			phoneLayout.setLayoutParams(params);

			wechatLayout = (RelativeLayout) findViewById(wechatLayoutId);
			qqLayout = (RelativeLayout) findViewById(qqLayoutId);
			touristLayout = (RelativeLayout) findViewById(touristLayoutId);
			elrevanLayout = (RelativeLayout) findViewById(elrevanLayoutId);

			wsPhoneEdit = (EditText) findViewById(wsPhoneEditId);
			wsPasswordEdit = (EditText) findViewById(wsPasswordEditId);


			((ImageView) findViewById(touristButtonId)).setOnClickListener(this);
			((ImageView) findViewById(wechatButtonId)).setOnClickListener(this);
			LinearLayout phoneLayout1 = (LinearLayout) findViewById(phoneButtonId);
			int screenWidth = WSUtils.getScreenWidth(activity);
			ViewGroup.LayoutParams l = phoneLayout1.getLayoutParams();
			// The phone option's container takes half the screen width in portrait and a third in
			// landscape, e.g. 540px or 360px on a 1080px screen.
			if (ElrevanSDK.getInitBean().isOrientation()){
			    l.width = screenWidth/2;
            }else {
			    l.width = screenWidth/3;
            }
			l.height = ViewGroup.LayoutParams.MATCH_PARENT;
			phoneLayout1.setLayoutParams(l);
			phoneLayout1.setOnClickListener(this);

			((ImageView) findViewById(qqButtonId)).setOnClickListener(this);
			((ImageView) findViewById(elrevanButtonId)).setOnClickListener(this);
			((TextView)findViewById(wsLoginButtonId)).setOnClickListener(this);
			((TextView)findViewById(forgotButtonId)).setOnClickListener(this);
			((TextView)findViewById(registerButtonId)).setOnClickListener(this);
			((ImageView)findViewById(backFourId)).setOnClickListener(this);

			titleView = (TextView)findViewById(titleFourId);
			submitView = (TextView)findViewById(submitButtonId);
			submitView.setOnClickListener(this);

			registerPhoneEdit = (EditText)findViewById(registerPhoneEditId);
			registerPasswordEdit = (EditText)findViewById(registerPasswordEditId);
			registerCodeEdit = (EditText)findViewById(registerCodeEditId);
			registerCodeButton = (TextView) findViewById(registerCodeButtonId);
			registerCodeButton.setOnClickListener(this);

			phoneEdit = (EditText) findViewById(phoneEditId);
			codeEdit = (EditText) findViewById(codeEditId);

			((TextView) findViewById(phoneLoginButtonId)).setOnClickListener(this);

			codeButton = (TextView) findViewById(codeButtonId);
			codeButton.setOnClickListener(this);

			((ImageView) findViewById(backOneId)).setOnClickListener(this);
			((ImageView) findViewById(backTwoId)).setOnClickListener(this);
			((ImageView) findViewById(backThirdId)).setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Sends a login for the member level in request. On code 200 the dialog closes before the
	 * result goes to the static callBack; otherwise the server message is toasted, and nothing is
	 * shown when that message is empty.
	 */
	private void doLogin(final ElrevanLoginRequest request){

		LoginManager2.getInstance().loginByLevel(activity, false, request, new ElreVanCallBack() {
			@Override
			public void onFinshed(ElreVanResult bean) {
				if (bean.code == 200) {
					dismiss();
					bean.data.get("");
					callBack.onFinshed(bean);
				}
				else if (!TextUtils.isEmpty(bean.msg)) {
					Toast.makeText(activity, bean.msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Requests an SMS code through LoginManager2 for the code login panel. On 200 the code button
	 * counts down for 60 seconds in one-second ticks, replacing any earlier timer reference.
	 */
	private void sendSmsCode(String phoneNum){
		ElrevanLoginRequest request = new ElrevanLoginRequest();
		request.setMobile(phoneNum);

		LoginManager2.getInstance().sendVerifyCode(activity, true, request, new ElreVanCallBack() {
			@Override
			public void onFinshed(ElreVanResult bean) {
              if (bean.code == 200){
                  countDownTimer = new CodeCountDownTimer(codeButton, 60 * 1000 , 1000);
                  countDownTimer.start();
              }else {
                  Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
              }
			}
		});
	}

	/**
	 * Installs the cancel and back-key listeners on each show, so they are in place before the
	 * dialog appears; when loadLoginConfig left loginAvailable false the dialog is never shown.
	 */
	@Override
	public void show(){
		if (loginAvailable){
			setCancelCallBack(BaseSdk.elreVanLoginCallBack);
			setBackKeyListener();
			super.show();
		}
	}



    /**
     * Routes every registered view by id. The WeChat, tourist and QQ options log in directly with
     * member levels "4", "3" and "6"; the SMS code login sends level "1" with the phone and code.
     * Other ids switch panels or start the requests defined below. Input is validated here before
     * any request, with a toast for the first failed check.
     */
    @Override
	public void onClick(View v) {
		int id = v.getId();
        if (id == wechatButtonId) {
			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMember_level("4");

			doLogin(request);

        } else if (id == touristButtonId) {

			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMember_level("3");
			doLogin(request);
		} else if (id == phoneButtonId) {
			// Opens the code panel only while the option list is on screen.
			if (loginPanel.isShown()){
				showCodePanel();
			}
        } else if (id == qqButtonId) {
			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMember_level("6");

			doLogin(request);
        } else if (id == phoneLoginButtonId) {
			if(TextUtils.isEmpty(phoneEdit.getText().toString()) ||
					!WSUtils.isPhone(phoneEdit.getText().toString())){
				Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(codeEdit.getText().toString())){
				Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
			}else {
				ElrevanLoginRequest request = new ElrevanLoginRequest();
				request.setMobile(phoneEdit.getText().toString());
				request.setMember_level("1");
				request.setValidationCode(codeEdit.getText().toString());

				doLogin(request);
			}
		} else if (id == codeButtonId) {
			if(TextUtils.isEmpty(phoneEdit.getText().toString()) ||
					!WSUtils.isPhone(phoneEdit.getText().toString())){
				Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else {
				sendSmsCode(phoneEdit.getText().toString());
			}
		} else if (id == backTwoId) {
			if (backToPrevious){
				codePanel.setVisibility(View.GONE);
				loginPanel.setVisibility(View.VISIBLE);
			}else {
				this.cancel();
			}
		} else if (id == backOneId) {
			this.cancel();
		} else if (id == backThirdId){
			if (backToPrevious){
				thirdPanl.setVisibility(View.GONE);
				loginPanel.setVisibility(View.VISIBLE);
			}else {
				this.cancel();
			}
		}else if (id == elrevanButtonId) {
			showThirdPanel();
		}else if (id == wsLoginButtonId) {
			loginWithPassword();
		}else if (id == registerButtonId) {
			isForgotPassword = false;
			resetRegisterFields();
			titleView.setText("微赛账号注册");
			submitView.setText("注   册");
			registerCodeButton.setText("获取验证码");
			registerCodeButton.setClickable(true);
			registerPanel.setVisibility(View.VISIBLE);
			thirdPanl.setVisibility(View.GONE);
		}else if (id == forgotButtonId) {
			isForgotPassword = true;
			resetRegisterFields();
			titleView.setText("忘记密码");
			submitView.setText("修改密码");
			registerCodeButton.setText("获取验证码");
			registerCodeButton.setClickable(true);
			registerPanel.setVisibility(View.VISIBLE);
			thirdPanl.setVisibility(View.GONE);
		}else if (id == backFourId) {
			registerPanel.setVisibility(View.GONE);
			thirdPanl.setVisibility(View.VISIBLE);
		}else if (id == submitButtonId) {
			submitRegisterOrForgot();
		}else if (id == registerCodeButtonId) {
			sendRegisterCode();
		}
	}

	/**
	 * Password login goes through PhoneApi rather than LoginManager2. On 200 the result goes to
	 * the static callBack before the dialog closes; otherwise the server message is toasted.
	 */
	private void loginWithPassword(){
	    String mobile = wsPhoneEdit.getText().toString();
	    String password = wsPasswordEdit.getText().toString();
	    if(TextUtils.isEmpty(mobile) || !WSUtils.isPhone(mobile)){
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(password)){
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        }else {
			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMobile(mobile);
			request.setPassword(password);

			PhoneApi.loginByPhone(activity, true, request, new ElreVanCallBack() {
				@Override
				public void onFinshed(ElreVanResult bean) {
					if (bean.code == 200){
						callBack.onFinshed(bean);
						dismiss();
					}else {
						Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}

    }

    /**
     * Validates phone, then password, then code, stopping at the first failure; isForgotPassword
     * picks the reset or the register request. Either success returns to the account panel without
     * clearing the form, which is cleared the next time the form is opened.
     */
    private void submitRegisterOrForgot(){
		String phoneNum = registerPhoneEdit.getText().toString();
		String password = registerPasswordEdit.getText().toString();
		String code = registerCodeEdit.getText().toString();

		if(TextUtils.isEmpty(phoneNum) || !WSUtils.isPhone(phoneNum)){
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)){
			Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}else {
			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMobile(phoneNum);
			request.setPassword(password);
			request.setValidationCode(code);

			if (isForgotPassword){
				PhoneApi.resetPasswordByPhone(activity, true, request, new ElreVanCallBack() {
					@Override
					public void onFinshed(ElreVanResult bean) {
						if (bean.code == 200){
							Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
							registerPanel.setVisibility(View.GONE);
							thirdPanl.setVisibility(View.VISIBLE);
						}else {
							Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				PhoneApi.registerByPhone(activity, true, request, new ElreVanCallBack() {
					@Override
					public void onFinshed(ElreVanResult bean) {
						if (bean.code == 200){
							Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
							registerPanel.setVisibility(View.GONE);
							thirdPanl.setVisibility(View.VISIBLE);
						}else {
							Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

		}

	}
	/**
	 * Uses PhoneApi.sendSmsCode, not the LoginManager2 call the SMS login panel uses, and runs the
	 * 60-second countdown on the form's own code button.
	 */
	private void sendRegisterCode(){
		String phoneNum = registerPhoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNum) || !WSUtils.isPhone(phoneNum)){
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
		}else {
			ElrevanLoginRequest request = new ElrevanLoginRequest();
			request.setMobile(phoneNum);
			PhoneApi.sendSmsCode(activity, true, request, new ElreVanCallBack() {
				@Override
				public void onFinshed(ElreVanResult bean) {
					if (bean.code == 200){
						countDownTimer = new CodeCountDownTimer(registerCodeButton, 60 * 1000 , 1000);
						countDownTimer.start();
					}else {
						Toast.makeText(activity, "验证码发送失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * Only the timer last stored in countDownTimer is cancelled; the text fields are emptied
	 * without any check.
	 */
	private void resetRegisterFields(){
		if (countDownTimer != null){
			countDownTimer.cancel();
		}
		registerPhoneEdit.setText("");
		registerCodeEdit.setText("");
		registerPasswordEdit.setText("");
	}

	/**
	 * Reads the LOGIN object from an asset JSON file; if the file is empty or has no LOGIN key
	 * nothing changes, so all options stay visible. Each of WX, QQ, TOURIST and ELREVAN_WS set to
	 * 1 hides that option and lowers visibleLoginCount, so the count ends between 0 and 4. PHONE
	 * set to 1 hides the phone option without changing the count.
	 */
	private void loadLoginConfig(){
		String resultJson = WSUtils.getFromAssets(ElrevanSDK.getInstance().mContext, "elrevan/ws_sdk_config.json");
		if (!TextUtils.isEmpty(resultJson)){
			Map<String, Object> validMap = WSJsonParser.getMapForJson(resultJson);
			if (validMap.containsKey("LOGIN")){
				Map<String, Object> loginMap = WSJsonParser.getMapForJson(validMap.get("LOGIN").toString());

				boolean phoneLogin = isLoginTypeEnabled("PHONE", loginMap);
				boolean wxLogin = isLoginTypeEnabled("WX", loginMap);
				boolean qqLogin = isLoginTypeEnabled("QQ", loginMap);
				boolean touristLogin = isLoginTypeEnabled("TOURIST", loginMap);
				boolean elrevanLogin = isLoginTypeEnabled("ELREVAN_WS", loginMap);

				if (phoneLogin){
					phoneLayout.setVisibility(View.GONE);
				}

				// 隐藏其他登录方式
				if (wxLogin ){
					wechatLayout.setVisibility(View.GONE);
					visibleLoginCount--;
				}
				if (qqLogin ){
					qqLayout.setVisibility(View.GONE);
					visibleLoginCount--;
				}
				if (touristLogin ){
					touristLayout.setVisibility(View.GONE);
					visibleLoginCount--;
				}
				if (elrevanLogin ){
					elrevanLayout.setVisibility(View.GONE);
					visibleLoginCount--;
				}
				// 判断是否有其他登录
				if (wxLogin && qqLogin && touristLogin){
					if (phoneLogin){
						if (elrevanLogin){
                            loginAvailable = false;
                            Toast.makeText(activity, "请选择至少一个登录方式", Toast.LENGTH_LONG).show();
                        }else {
							// 直接显示微赛账号登录
							showThirdPanel();
							backToPrevious = false;
                        }
					}else {
						if (elrevanLogin){
							// 直接显示手机验证登录
							showCodePanel();
							backToPrevious = false;
						}else {
							// 手机验证和微赛账号登录都可用，保留主面板
						}
					}
                }
            }
		}
	}

	/**
	 * Returns true only when the key is present and its value's string form parses to the integer
	 * 1. A value that is not an integer string makes Integer.valueOf throw NumberFormatException,
	 * which neither this method nor loadLoginConfig catches.
	 */
	private boolean isLoginTypeEnabled(String keyName ,final Map map){
        if (map.containsKey(keyName)) {
            int i = Integer.valueOf(map.get(keyName).toString());
            if (1 == i) {
                return true;
            }
        }
	    return false;
    }


    /**
     * Clears only the code field, keeping any typed phone number, and re-enables the code button;
     * a running countdown is not cancelled.
     */
    private void showCodePanel(){
		loginPanel.setVisibility(View.GONE);

		codePanel.setVisibility(View.VISIBLE);
		codeEdit.setText("");
		codeButton.setClickable(true);
	}

	private void showThirdPanel(){
		thirdPanl.setVisibility(View.VISIBLE);
		loginPanel.setVisibility(View.GONE);
	}




	/**
	 * Below API 19 the window is left as is; from 19 on, FLAG_FULLSCREEN hides the status bar.
	 */
	private void hideStatusBar() {
		if (Build.VERSION.SDK_INT < 19) {
			return;
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Reads the saved last login type from the "OnlyLogin" preferences, defaulting to "0", which
	 * matches no case. Codes "4", "3", "6" and "7" reveal the badge on that option and then size
	 * it; "1" reveals the phone badge and returns without resizing. The cast requires the stored
	 * value to be a String.
	 */
	private void showLastLoginIcon(){
		String lastLoginType = (String) WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0).get("lastLogin", "0");
		ImageView imageView = null;
		switch (lastLoginType) {
			case "4" :
				imageView = (ImageView) findViewById(lastWechatIconId);
				break;
			case "3":
				imageView = (ImageView) findViewById(lastTouristIconId);
				break;
			case "6":
				imageView = (ImageView) findViewById(lastQqIconId);
				break;
			case "7":
				imageView = (ImageView) findViewById(lastElrevanIconId);
				break;
			case "1":
				imageView = (ImageView) findViewById(lastPhoneIconId);
				imageView.setVisibility(View.VISIBLE);
				return;
		}

		if (imageView == null || visibleLoginCount == 0) {
			return;
		}
		imageView.setVisibility(View.VISIBLE);

		// Estimates the gap beside each visible option: the screen width minus 100dp of margins,
		// split into two halves per visible option. For example, 1080px wide at density 3 with 4
		// options gives (1080 - 300) / 8 = 97px. A visibleLoginCount of 0 returns above, before
		// this division.
		int width = (WSUtils.getScreenWidth(activity) - WSUtils.dip2px(activity, 100)) / (visibleLoginCount * 2);
		int imageViewWidth = 0;
		// Continuing the example: 60dp is 180px, and 97 is smaller, so the badge becomes 97 - 30 =
		// 67px wide.
		if (width < WSUtils.dip2px(activity, 60)) {
			imageViewWidth = width - 30;
		}else {
		    imageViewWidth = WSUtils.dip2px(activity, 60);
        }
		// Only the landscape layout repositions the badge: with the numbers above it is 67 by
		// 33px, 127px from the left and 30px from the top.
		if (!ElrevanSDK.getInitBean().isOrientation()){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageViewWidth, imageViewWidth / 2);
            params.leftMargin = width + WSUtils.dip2px(activity, 10);
            params.topMargin = WSUtils.dip2px(activity, 10);
            imageView.setLayoutParams(params);
        }
	}
}
