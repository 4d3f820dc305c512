/*
 * Shows a dialog for binding a phone number to the account identified by a token. The get-code
 * button checks the number and asks LoginManager2 to send a verification code, starting a
 * 60-second countdown on that button when the answer is code 200. The submit button checks both
 * fields, builds an ElrevanLoginRequest from mobile, code and token, and calls
 * LoginManager2.bindPhone. On 200 the dialog closes and the stored callback gets the result;
 * otherwise the server message is toasted. Canceling reports code -1 to that same callback.
 */
package com.elrevan.login.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.login.account.LoginManager2;
import com.elrevan.login.utils.CodeCountDownTimer;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.MyResource;
import com.elrevan.utils.WSUtils;

public class BindPhoneDialog extends Dialog {


    /**
     * Read again on every click, so validation happens at tap time, not while typing.
     */
    EditText phoneEdit,codeEdit;
    /**
     * Kept as a field because the countdown started after a successful code request drives this
     * view.
     */
    TextView getCodeView;

    Activity activity = null;

    /**
     * Static, so it is shared by every instance, and each constructor call overwrites it for
     * dialogs already created.
     */
    static ElreVanCallBack callBack;

    /**
     * Static like callBack; submit always sends the token from the most recently constructed
     * dialog.
     */
    static String token;

    /**
     * Window flags are set first, then the layout is inflated and listeners wired; nothing is
     * visible until show().
     */
    public BindPhoneDialog(Activity activity, String token, ElreVanCallBack callBack) {
        super(activity, MyResource.getStyleID("ws_pay_showSelfDialog"));
        this.activity = activity;
        this.callBack = callBack;
        this.token = token;
        setFullscreenFlag();
        initViews();
    }

    /**
     * The listener invokes the static callBack field, so the argument has no effect on who is
     * notified.
     */
    public void bindCancelCallback(final ElreVanCallBack callBack){
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "取消绑定";
                BindPhoneDialog.this.callBack.onFinshed(elreVanResult);
            }
        });
    }

    /**
     * Views are looked up by resource name; any exception here is printed and swallowed, which can
     * leave the dialog partly wired.
     */
    void initViews() {
        try {
            int layoutId = MyResource.getLayoutId("ws_sdk_do_bind_dialog");
            int imageID = MyResource.getViewID("ws_pay_back");
            int codeEditId = MyResource.getViewID("login_edt_code");
            int codeBtnId = MyResource.getViewID("login_btn_code");
            int loginBtnId = MyResource.getViewID("login_btn_phone");
            int phoneEditId = MyResource.getViewID("login_edt_phone");
            // show() later replaces this with bottom gravity.
            getWindow().setGravity(Gravity.CENTER);
            setContentView(layoutId);
            setCanceledOnTouchOutside(false);
            phoneEdit = findViewById(phoneEditId);
            codeEdit = findViewById(codeEditId);
            TextView loginBtn = (TextView) findViewById(loginBtnId);
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both an empty field and a number rejected by WSUtils.isPhone get the same
                    // toast, and no request is sent.
                    if (TextUtils.isEmpty(phoneEdit.getText().toString()) || !WSUtils.isPhone(phoneEdit.getText().toString())) {
                        Toast.makeText(activity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(codeEdit.getText().toString())){
                        Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ElrevanLoginRequest request = new ElrevanLoginRequest();
                    request.setMobile(phoneEdit.getText().toString());
                    request.setValidationCode(codeEdit.getText().toString());
                    request.setToken(token);
                    submitLogin(request);
                }
            });

            getCodeView = (TextView) findViewById(codeBtnId);
            getCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString()) || !WSUtils.isPhone(phoneEdit.getText().toString())) {
                        Toast.makeText(activity, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    requestVerifyCode(phoneEdit.getText().toString());
                }
            });
            ImageView backImg = (ImageView) findViewById(imageID);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // cancel() is used rather than dismiss() so the cancel listener fires and
                     // reports code -1.
                     BindPhoneDialog.this.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On 200, dismiss() closes the dialog without triggering the cancel listener. Any other code
     * leaves it open for a retry, with a toast only when msg is non-empty.
     */
    private void submitLogin(ElrevanLoginRequest request) {
        LoginManager2.getInstance().bindPhone(activity,false, request, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                if (elreVanResult.code == 200) {
                    BindPhoneDialog.this.dismiss();
                    callBack.onFinshed(elreVanResult);
                } else {
                    if(!TextUtils.isEmpty(elreVanResult.msg)) {
                        Toast.makeText(activity, elreVanResult.msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Only the mobile number is set; a non-200 answer is silent and the button stays usable.
     */
    private void requestVerifyCode(String phone) {
        ElrevanLoginRequest request = new ElrevanLoginRequest();
        request.setMobile(phone);

        LoginManager2.getInstance().sendVerifyCode(activity,false, request, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                if (elreVanResult.code == 200) {
                    // 60000 ms total with 1000 ms ticks gives 60 ticks over one minute.
                    CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(getCodeView, 60000, 1000);
                    codeCountDownTimer.start();
                }
            }
        });
    }

    @Override
    public void show() {
        // Registered on each show, replacing any cancel listener set earlier, so canceling always
        // reports code -1 through the static callback field, not through
        // BaseSdk.elreVanLoginCallBack.
        bindCancelCallback(BaseSdk.elreVanLoginCallBack);
        super.show();
        // Applied after super.show(): bottom-anchored, full width, content height, with decor
        // padding cleared so it spans edge to edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void setFullscreenFlag () {
        // Below API 19 no flag is set; otherwise FLAG_FULLSCREEN hides the status bar while the
        // dialog shows.
        if(Build.VERSION.SDK_INT < 19) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
