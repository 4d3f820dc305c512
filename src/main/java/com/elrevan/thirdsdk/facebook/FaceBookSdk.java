/*
 * Wraps Facebook login behind the shared BaseSdk interface and reports outcomes through the
 * callbacks BaseSdk holds. onCreate creates a CallbackManager and registers a login callback on
 * the LoginManager. login opens the Facebook prompt, and the result comes back through
 * onActivityResult, which hands it to the CallbackManager so the registered callback fires. A
 * successful login becomes a ThirdInfo plus an ElrevanLoginRequest and goes to
 * ThirdSdk.thirdLoginRequest, while cancel and error report failure codes directly.
 */
package com.elrevan.thirdsdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.Arrays;

public class FaceBookSdk extends BaseSdk {

    static FaceBookSdk faceBookSdk;
    static final String TAG = "FaceBookLogin";

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static FaceBookSdk getInstance() {
        if (faceBookSdk == null) {
            faceBookSdk = new FaceBookSdk();
        }
        return faceBookSdk;
    }

    CallbackManager callbackManager;
    /**
     * Set from the current token in onCreate and replaced by the token of each successful login.
     */
    AccessToken accessToken;

    @Override
    public void login(Activity activity) {
        // Only starts the flow; the outcome arrives later via onActivityResult and the callback
        // registered in onCreate, so onCreate must have run first.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    @Override
    public void logout(Activity activity) {
        // Reports success at once without calling the Facebook SDK; exit below does the same.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity activity) {
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void onCreate(final Activity activity) {
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        accessToken = loginResult.getAccessToken();
                        Log.e(TAG, "登录成功》getUserId: " + loginResult.getAccessToken().getUserId());
                        Log.e(TAG, "登录成功》getApplicationId: " + loginResult.getAccessToken().getApplicationId());
                        ThirdInfo t = new ThirdInfo();
                        t.setUserId(loginResult.getAccessToken().getUserId());
                        t.setThirdSession(loginResult.getAccessToken().getToken());
                        ElrevanLoginRequest child = new ElrevanLoginRequest();
                        child.setMember_level("9");
                        // Reads the Equipment value from the OnlyLogin preferences; when it is
                        // empty the platform id is left unset rather than set to an empty string.
                        String equipment = WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0).get("Equipment", "");
                        if (!TextUtils.isEmpty(equipment)) {
                            child.setPlatform_id(equipment);
                        }
                        // Hands elreVanLoginCallBack to ThirdSdk; no callback is fired here on
                        // success.
                        ThirdSdk.thirdLoginRequest(activity, t, child, elreVanLoginCallBack);
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle, "登录失败");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(TAG, "登录错误>>>" + exception.toString());
                        WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, "登录失败");
                    }
                });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Forwarding is what triggers the registered FacebookCallback; callbackManager stays null
        // until onCreate runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
