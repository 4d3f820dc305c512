/*
 * Runs the SDK's account flows against a remote API: token auto-login, verification codes,
 * registration, login by login type, phone binding, password reset and a bind call. Most methods
 * check the request, copy app id, secret and channel id from ElrevanSDK.getInitBean() into it,
 * turn it into a string map and post it through GameSDKApiNetManager. Results reach the caller's
 * ElreVanCallBack with code 200 on success, the server's code on a rejected reply, or -3 on a
 * transport error. Phone, WeChat, QQ, Google and Facebook types are handed to their own helpers
 * instead of being posted here. Successful logins save user id, token, nickname and login type in
 * the "OnlyLogin" preferences, and a failed token login clears the saved token.
 */
package com.elrevan.login.account;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSImeiUtil;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.login.LoginSdk;
import com.elrevan.login.dialog.AutoLoginDialog;
import com.elrevan.login.dialog.LoginDialog;
import com.elrevan.login.hepler.WSQQLoginHelper;
import com.elrevan.login.hepler.WXLoginHelper;
import com.elrevan.login.hepler.WXLoginService;
import com.elrevan.realname.RealNameDialog;
import com.elrevan.realname.RealNameUtils;
import com.elrevan.thirdsdk.facebook.FaceBookSdk;
import com.elrevan.thirdsdk.google.GoogleSdk;
import com.elrevan.tip.TipNet;
import com.elrevan.utils.WSBack;
import com.elrevan.utils.WSGetDeviceid_UUID;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;
import com.elrevan.utils.WSUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginManager2 {


    /**
     * Login-type codes carried in member_level; loginAccount and loginByLevel compare the
     * request's value with these to choose a route, and handleLoginResponse saves the value used
     * as lastLogin.
     */
    public static final String PHONE_LEVEL="7";//手机登录
    public static final String QQ_LEVEL = "6";
    public static final String WECHAT_LEVEL = "4";
    public static final String GUEST_LEVEL = "3";
    public static final String ACCOUNT_LEVEL = "2";
    public static final String GOOGLE_LEVEL = "8";//谷歌登录
    public static final String FACEBOOK_LEVEL = "9";//FB登录

    /**
     * Shared instance built on the first getInstance call. The class keeps no per-instance state,
     * so its methods act only on their arguments and on global SDK objects.
     */
    public static LoginManager2 instance;
    public static LoginManager2 getInstance(){
        if (instance==null){
            instance=new LoginManager2();
            return instance;
        }else{
            return instance;
        }
    }


    /**
     *
     * 自动登陆接口
     * @param context 上下文
     * @param loading 是否展示loading
     * @param token 自动登陆token
     */
    public void autoLogin(Activity context,boolean loading,String token,final ElreVanCallBack callBack){
       // Passes isShow as false, so a rejected token is reported through the callback rather than
       // by opening the login dialog.
       autoLoginOrShowDialog(context,loading,token,callBack,false);
    }
    /**
     * Posts a saved token to the autoLogin endpoint. When isShow is true, a rejected token opens a
     * LoginDialog that takes over the callback. When it is false, the server's code and message go
     * straight to the callback.
     */
    public void autoLoginOrShowDialog(final Activity context, boolean loading, String token, final ElreVanCallBack callBack, final boolean isShow){
        try {
            // An empty token fails at once through InitHelper.notifyFailure and sends no request.
            if(TextUtils.isEmpty(token)){
                WSLog.i("elreVanSdk","自动登录token为空");
                InitHelper.notifyFailure(callBack);
                return;
            }
            // Request body: a fixed platform_id, the token, and the app id, secret and channel id
            // from the init bean, so initialisation must have happened before this call.
            Map<String,String> map = new HashMap<>();
            map.put("platform_id","10");
            map.put("token", token);
            map.put("appId", ElrevanSDK.getInitBean().getApp_id());
            map.put("app_secret", ElrevanSDK.getInitBean().getApp_secret());
            map.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            GameSDKApiNetManager.getInstance().requestPost(context,loading,"autoLogin", WSResultUser.class,map,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    try {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        if (null != response && response.isOk()) {
                            elreVanResult.data = new HashMap<String, Object>();
                            // The typed user bean is serialised to JSON and parsed back into a
                            // map, which replaces the empty map just created, so callers read
                            // fields by key.
                            elreVanResult.data = WSJsonParser.getMapFromJson(WSJsonParser.bean2Json(response.getData()));
                            elreVanResult.code = 200;
                            elreVanResult.msg = response.getMessage();
                            // The callback fires before the real-name data is parsed. An error
                            // while parsing that data is caught below and does not undo the
                            // reported success.
                            callBack.onFinshed(elreVanResult);
                            // realName is a JSON string inside the user data. isAdult must parse
                            // as an integer, and the dialog opens only when isNeedReal reads
                            // exactly "true". An empty or missing object skips both steps.
                            Map<String,Object> realName = WSJsonParser.getMapFromJson(response.getData().getRealName());
                            if(realName!=null&&realName.size()>0){//不为空，说明有实名认证返回
                                RealNameUtils.getInstance().setAdult(Integer.valueOf(realName.get("isAdult").toString()));
                                if("true".equals(realName.get("isNeedReal").toString())){
                                    new RealNameDialog(context).show();
                                }

                            }

                        } else {
                            // The stored token is blanked, so a later auto-login does not resend a
                            // token the server has already rejected.
                            WSSharedPreferencesHelper.getInstance(context,"OnlyLogin", Activity.MODE_PRIVATE).put("token","");//自动登陆失败时，清除token信息
                            // With isShow the user sees a toast and a fresh LoginDialog that
                            // receives the same callback. The callback is not called on this
                            // branch.
                            if(isShow){
                                Toast.makeText(context,"自动登录失败",Toast.LENGTH_SHORT).show();
                                LoginDialog loginDlg = new LoginDialog(context);
                                loginDlg.setCallBack(callBack);
                                loginDlg.show();
                            }else {
                                elreVanResult.code = response.getCode();
                                elreVanResult.msg = response.getMessage();
                                callBack.onFinshed(elreVanResult);
                            }

                        }

                        // The auto-login dialog is dismissed after either branch, but not if an
                        // exception is thrown earlier in this try block.
                        AutoLoginDialog.dismissInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Network or parsing failures in the subscriber become code -3 with a fixed
                    // message.
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取验证码接口
     * @param activity
     * @param loading
     * @param request 请求信息
     * @param callBack
     */

    public void sendVerifyCode(Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack){
        try {

            // Phone login type: the SMS code request goes through PhoneApi instead of the
            // sendMessage endpoint.
            if(!TextUtils.isEmpty(request.getMember_level())&&request.getMember_level().equals(PHONE_LEVEL)) {//手机号->获取验证码接口
                PhoneApi.sendSmsCode(activity, loading, request, callBack);
                return;
            }

            Map<String,String> params = new HashMap<>();
            if(!TextUtils.isEmpty(request.getName())) {
                params.put("name",request.getName());
            }
            // Mobile is required and name is optional. Without a mobile number the call fails
            // before any request is sent.
            if(!TextUtils.isEmpty(request.getMobile())){
                params.put("mobile",request.getMobile());
            }else {
                InitHelper.notifyFailure(callBack);
                return;
            }
            params.put("platform_id","10");
            GameSDKApiNetManager.getInstance().requestPost(activity,loading,"sendMessage", WSResultUser.class,params,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    try {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        if (null != response && response.isOk()) {
                            // On success a fixed message replaces the server's message. On failure
                            // the server's code and message are passed through unchanged.
                            elreVanResult.msg = "验证码获取成功";
                            elreVanResult.code = 200;
                            callBack.onFinshed(elreVanResult);
                        } else {
                            elreVanResult.msg = response.getMessage();
                            elreVanResult.code = response.getCode();
                            callBack.onFinshed(elreVanResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**账号注册
     * @param activity 上下文
     * @param loading 是否展示loading
     * @param request 注册信息
     * @param callBack 注册回调
     */
    public void loginAccount(final Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack){
        // Routes by login type and posts the rest to userAction. A missing member_level fails
        // immediately.
        try {
            Map<String, String> map=new HashMap<>();
            String level="";
            if (!TextUtils.isEmpty(request.getMember_level())) {
                level=request.getMember_level();
            }else {
                InitHelper.notifyFailure(callBack);
                return;
            }
            // WeChat needs no account or password here, so it is sent to loginByLevel, which
            // starts the WeChat flow.
            if(level.equals(WECHAT_LEVEL)){//微信登陆——>不用输入帐户密码
                loginByLevel(activity,loading,request,callBack);
                return;
            }
            if(level.equals(PHONE_LEVEL)){//手机注册
                PhoneApi.registerByPhone(activity, loading, request, callBack);
                return;
            }
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            try {
                // objectToMap replaces the empty map. If it throws, the map stays empty, but the
                // explicit puts below still add name, password, accountType and member_level.
                map = WSUtils.objectToMap(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The account type must carry both name and password, and it sends accountType "1";
            // loginByLevel sends "2" for the same level.
            if (level.equals(ACCOUNT_LEVEL)) {
                if (TextUtils.isEmpty(request.getName())) {
                    InitHelper.notifyFailure(callBack);
                    return;
                } else {
                    map.put("name", request.getName());
                }
                if (TextUtils.isEmpty(request.getPassword())) {
                    InitHelper.notifyFailure(callBack);
                    return;
                } else {
                    map.put("password", request.getPassword());
                }
                map.put("accountType", "1");
            }


            if (!TextUtils.isEmpty(request.getMember_level())) {
                map.put("member_level", request.getMember_level());
            } else {
                InitHelper.notifyFailure(callBack);
                return;
            }
            GameSDKApiNetManager.getInstance().requestPost(activity,loading,"userAction", WSResultUser.class,map,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    try {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        if (null != response && response.isOk()) {
                            elreVanResult.data = new HashMap<String, Object>();
                            elreVanResult.data = WSJsonParser.getMapFromJson(WSJsonParser.bean2Json(response.getData()));
                            elreVanResult.code = 200;
                            elreVanResult.msg = response.getMessage();
                            callBack.onFinshed(elreVanResult);
                        } else {
                                elreVanResult.code=response.getCode();
                                elreVanResult.msg=response.getMessage();
                                callBack.onFinshed(elreVanResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 账号登录
     *
     */
    public void loginWithTip(final Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack){
        // Wraps the caller's callback. The result is forwarded first. On code 200 a tip is then
        // fetched for the returned weuser_id using ElrevanSDK.mActivity rather than the activity
        // passed in. LoginSdk.handleLoginResult runs for every result. Errors in these follow-up
        // steps are caught, so the caller has already been notified either way.
        loginByLevel(activity, loading, request, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                callBack.onFinshed(elreVanResult);

                try {
                    if(elreVanResult.code==200){
                        TipNet.getInstance().getTip(ElrevanSDK.mActivity,elreVanResult.getData().get("weuser_id").toString());
                    }
                    LoginSdk.handleLoginResult(elreVanResult);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     *
     * 账号登录
     */
    public void loginByLevel(final Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack){
        try {
            Map<String, String> map=new HashMap<>();
            // App id, channel id and secret from the init bean must all be non-empty, otherwise
            // WSBack.backError reports the error and nothing is sent.
            if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id())||TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId())||TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_secret())) {
                WSBack.backError(callBack);
                return;
            }
            // Reads the live IMEI and the two cached ids, INSTALLATION_IMEI and INSTALLATION, from
            // the app's files directory before building the request.
            String IMEI=WSImeiUtil.getImei(activity);
            String IMEI_b=WSGetDeviceid_UUID.readInstallationFile(new File (activity.getFilesDir(), "INSTALLATION_IMEI"));
            String GUID=WSGetDeviceid_UUID.readInstallationFile(new File (activity.getFilesDir(), "INSTALLATION"));
            // Only when all three are empty is writeInstallationFile called for INSTALLATION.
            // Otherwise a real IMEI is cached. For example, an IMEI of the text "null" with both
            // files empty matches neither branch, so nothing is written.
            if(TextUtils.isEmpty(IMEI)&&TextUtils.isEmpty(IMEI_b)&&TextUtils.isEmpty(GUID)){//三个都为空,才写入一个值
                WSGetDeviceid_UUID.writeInstallationFile(new File(activity.getFilesDir(), "INSTALLATION"),"");
            }else if(!TextUtils.isEmpty(IMEI)&&!"null".equals(IMEI)&&!"NULL".equals(IMEI)){//存储IMEI
                WSGetDeviceid_UUID.writeInstallationFile(new File(activity.getFilesDir(), "INSTALLATION_IMEI"),IMEI);
            }

            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            // This put is overwritten when the request is converted to a map below, unless that
            // conversion throws.
            if (!TextUtils.isEmpty(request.getMember_level())) {
                map.put("member_level", request.getMember_level());
               // WeChat: the helper is set up with the init bean's WeChat app id and secret, then
               // wxLogin takes over the callback. No post is made here.
               if(request.getMember_level().equals(WECHAT_LEVEL)){
                   WXLoginHelper.init(activity, ElrevanSDK.getInitBean().getWx_app_id(),ElrevanSDK.getInitBean().getWx_app_secret());
                   WXLoginService.wxLogin( activity,request,callBack);
                   return;
                }else if(request.getMember_level().equals(QQ_LEVEL)){//qq登录
                   WSQQLoginHelper.initQQLoginHelper(activity);
                   WSQQLoginHelper.qqLogin(activity,request,callBack);
                   return;
               }else if(request.getMember_level().equals(PHONE_LEVEL)){//手机登录
                   PhoneApi.loginByPhone(activity, loading, request, callBack);
                   return;
               }else if(ACCOUNT_LEVEL.equals(request.getMember_level())){
                    // The account type sets accountType to "2" on the request and falls through to
                    // the userAction post, so the value reaches the map.
                    request.setAccountType("2");
               }else if(GOOGLE_LEVEL.equals(request.getMember_level())){//谷歌登录
                   // Google and Facebook logins receive only the activity, not the callback, so
                   // this method never calls the callback for these types.
                   GoogleSdk.getInstance().login(activity);
                   return;
               }else if(FACEBOOK_LEVEL.equals(request.getMember_level())){//FB登录
                   FaceBookSdk.getInstance().login(activity);
                   return;
               }

            }
            // Rebuilds the map from the request, which now holds the app credentials and any
            // accountType set above, replacing the earlier map.
            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            GameSDKApiNetManager.getInstance().requestPost(activity,loading,"userAction", WSResultUser.class,map,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    // Success is handled by handleLoginResponse, which saves the session before
                    // calling the callback.
                    LoginManager2.this.handleLoginResponse(activity,callBack,response,request);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 手机号绑定
     * @param activity
     * @param loading
     * @param request
     * @param callBack
     */
    public void bindPhone(final Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack){
        try {
            Map<String, String> map=new HashMap<>();

            // Credentials are copied into the request first, so the converted map carries them
            // together with the fields checked below.
            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Mobile, validation code and token are each required in that order, and the first
            // missing one fails the call. They are put explicitly so they are present even if
            // objectToMap failed.
            if(TextUtils.isEmpty(request.getMobile())){
                InitHelper.notifyFailure(callBack);
                return;
            }
            map.put("mobile",request.getMobile());

            if(TextUtils.isEmpty(request.getValidationCode())){
                InitHelper.notifyFailure(callBack);
                return;
            }
            map.put("validationCode",request.getValidationCode());//认证

            if(TextUtils.isEmpty(request.getToken())){
                InitHelper.notifyFailure(callBack);
                return;
            }
            map.put("token",request.getToken());
            map.put("platform_id","10");
            GameSDKApiNetManager.getInstance().requestPost(activity,loading,"bindPhone", WSResultUser.class,map,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    try {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        if (null != response && response.isOk()) {
                            // On success a fixed message replaces the server's message. On failure
                            // the server's code and message are passed through unchanged.
                            elreVanResult.msg = "绑定成功";
                            elreVanResult.code = 200;
                            callBack.onFinshed(elreVanResult);
                        } else {
                            elreVanResult.msg = response.getMessage();
                            elreVanResult.code = response.getCode();
                            callBack.onFinshed(elreVanResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Only PHONE_LEVEL ("7") reaches PhoneApi.resetPasswordByPhone. Any other or empty level
     * returns without calling the callback.
     */
    public void loginByPhone(Activity activity, boolean loading, ElrevanLoginRequest request, final ElreVanCallBack callBack) {
        if (!TextUtils.isEmpty(request.getMember_level()) && "7".equals(request.getMember_level())) {
            PhoneApi.resetPasswordByPhone(activity, loading, request, callBack);
        }
    }


    /**
     * bindWeUser
     * @param activity
     * @param loading
     * @param request
     * @param callBack
     */
    public void bindWeUser(Activity activity,boolean loading,ElrevanLoginRequest request, final ElreVanCallBack callBack){

        try {
            Map<String, String> map=new HashMap<>();
            // Repeats the credential check and the device-id caching from loginByLevel but does no
            // login-type routing.
            if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id())||TextUtils.isEmpty(ElrevanSDK.getInitBean().getChannelId())||TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_secret())) {
                WSBack.backError(callBack);
                return;
            }
            String IMEI=WSImeiUtil.getImei(activity);
            String IMEI_b=WSGetDeviceid_UUID.readInstallationFile(new File (activity.getFilesDir(), "INSTALLATION_IMEI"));
            String GUID=WSGetDeviceid_UUID.readInstallationFile(new File (activity.getFilesDir(), "INSTALLATION"));
            if(TextUtils.isEmpty(IMEI)&&TextUtils.isEmpty(IMEI_b)&&TextUtils.isEmpty(GUID)){//三个都为空,才写入一个值
                WSGetDeviceid_UUID.writeInstallationFile(new File(activity.getFilesDir(), "INSTALLATION"),"");
            }else if(!TextUtils.isEmpty(IMEI)&&!"null".equals(IMEI)&&!"NULL".equals(IMEI)){//存储IMEI
                WSGetDeviceid_UUID.writeInstallationFile(new File(activity.getFilesDir(), "INSTALLATION_IMEI"),IMEI);
            }

            request.setAppId(ElrevanSDK.getInitBean().getApp_id());
            request.setAppKey(ElrevanSDK.getInitBean().getApp_secret());
            request.setChannelId(ElrevanSDK.getInitBean().getChannelId());
            // This put is overwritten when the request is converted to a map just below, unless
            // that conversion throws.
            if (!TextUtils.isEmpty(request.getMember_level())) {
                map.put("member_level", request.getMember_level());
            }
            try {
                map = WSUtils.objectToMap(request);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Uses the overload that takes a base address, posting to a path under
            // HttpCode.wsBaseHttp instead of the default endpoint. The reply goes through
            // handleLoginResponse, so a success also saves the session like a login.
            GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp,"id/beautiful/bind",loading,WSResultUser.class,map,new SubscriberListener(){
                @Override
                public void onNext(Object t) {
                    GameSDKBaseResponse<WSResultUser> response = (GameSDKBaseResponse<WSResultUser>) t;
                    handleResponse(response);
                }

                private void handleResponse(GameSDKBaseResponse<WSResultUser> response){
                    LoginManager2.this.handleLoginResponse(activity,callBack,response,request);

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 登陆成功，获取信息结果的处理
     */
    public void handleLoginResponse(Activity activity, ElreVanCallBack callBack, GameSDKBaseResponse<WSResultUser> response, ElrevanLoginRequest request){
        // Shared success handler for loginByLevel and bindWeUser. It saves the session, reports
        // the result, then applies the real-name data.
        try {
            ElreVanResult elreVanResult = new ElreVanResult();
            if (null != response && response.isOk()) {
                elreVanResult.data = new HashMap<String, Object>();
                elreVanResult.data = WSJsonParser.getMapFromJson(WSJsonParser.bean2Json(response.getData()));
                // The values are written to the private "OnlyLogin" preferences. weuser_id and
                // token are always written, even when they are missing from the data. The saved
                // token is the one autoLoginOrShowDialog clears after a failed token login.
                WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Activity.MODE_PRIVATE).put("weuser_id",elreVanResult.data.get("weuser_id"));
                WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Activity.MODE_PRIVATE).put("token",elreVanResult.data.get("token"));
                if(elreVanResult.data.containsKey("nickName")){
                    WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Activity.MODE_PRIVATE).put("nickName",elreVanResult.data.get("nickName"));
                }
                // Saves the login type from the request, not from the reply, so the last-used
                // method can be looked up later.
                WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin", Activity.MODE_PRIVATE).put("lastLogin",request.getMember_level());//存储上一次登陆方式
                elreVanResult.code = 200;
                elreVanResult.msg = response.getMessage();
                // The callback fires before the real-name step, so the dialog, if any, appears
                // after the caller has been told of the login. A parsing error there is caught and
                // leaves the stored values in place.
                callBack.onFinshed(elreVanResult);

                Map<String,Object> realName = WSJsonParser.getMapFromJson(response.getData().getRealName());
                if(realName!=null&&realName.size()>0){//不为空，说明有实名认证返回
                    RealNameUtils.getInstance().setAdult(Integer.valueOf(realName.get("isAdult").toString()));
                    if("true".equals(realName.get("isNeedReal").toString())){//当弹出窗口标识为真
                        new RealNameDialog(activity).show();
                    }
                }

            } else {
                // The failure branch saves nothing and forwards the server's code and message.
                elreVanResult.code=response.getCode();
                elreVanResult.msg=response.getMessage();
                callBack.onFinshed(elreVanResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
