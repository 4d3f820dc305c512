/*
 * Connects the game's JavaScript layer to the ElrevanSDK and a few Android services. The public
 * static entry points mostly post SDK calls onto AppActivity's UI thread. Results come back
 * through SDK callbacks and are turned into JSON text. A private onXxx method then escapes that
 * text and evaluates a window.SDKManager call on the Cocos2d-x GL thread. init must run before the
 * show-style calls, because it creates the SDK and registers the listeners that carry their
 * results. The token from the latest login result is kept in mToken for photo upload and binding,
 * and writeUILog stamps log lines into ValvaNix channels.
 */
package com.yy.ogkit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.alravia.ElreVanSdkUtil;
import com.og.base.log.ValvaNix;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.ElrevanUtils;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.subscriptio.WachatRedPacket;
import com.elrevan.utils.ResultCode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * All members are static and mToken is the only mutable field. Most methods reach Android and the
 * SDK through AppActivity.getInstance(), so that activity must exist before they are called.
 */
public class OGSDKUtils {

    //图文类型
    private static final int SHARE_WEBPAGE = 0;
    private static final int SHARE_IMGAGE = 1;
    private static final int SHARE_TEXT = 2;
    private static final int SHARE_MUSIC = 3;
    private static final int SHARE_VIDEO = 4;
    private static final int SHARE_WEBPAGE_PARTNER = 5;
    private static final int SHARE_WEBPAGE_FRIENDTABLE = 6;

    //登录类型
    private static final int LOGIN_TYPE_CODE = 1;
    private static final int LOGIN_TYPE_QQ = 2;
    private static final int LOGIN_TYPE_GUEST = 3;
    private static final int LOGIN_TYPE_WEIXIN = 4;
    private static final int LOGIN_TYPE_AUTO = 5;
    /**
     * Holds the token from the most recent login result whose JSON had a "token" key; uploadPhoto
     * and beautyIDbind (non-zero bindType) read it. It starts empty, and a later result without a
     * token leaves the previous value in place.
     */
    private static  String mToken = "";

    /**
     * Must run before loginChannel, logout, exitgame and recharge, because their outcomes reach JS
     * only through the listeners registered here. The SDK is created with AppActivity's singleton
     * instance rather than with the activity argument.
     */
    public  static void init(Activity activity){
        ElrevanSDK.onCreate(AppActivity.getInstance());
        ElrevanSDK.getInstance().addLoginListener(new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {//登录回调
                // Results from the SDK login UI take the same onLogin path as direct login
                // requests, so mToken and the JS login callback are updated the same way.
                onLogin(elreVanResult);
            }
        });

        ElrevanSDK.getInstance().addLogoutListener(new ElreVanCallBack() {//注销监听
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                Log.d("[LogoutListener]","code=" +elreVanResult.code);
                onLogoutCallback(elreVanResult.code, elreVanResult.msg);
            }
        });

        ElrevanSDK.getInstance().addExitListener(new ElreVanCallBack() {//退出监听
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                Log.d("[ExitListener]","code=" +elreVanResult.code);
                // Code 200 tears the app down: it finishes the activity, kills this process and
                // then calls System.exit. Code 100 instead hands the decision to JS through
                // onExitQueryCallBack, and any other code is only logged.
                if(elreVanResult.code == 200) {
                    AppActivity.getInstance().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }else if(elreVanResult.code == 100){
                 onExitQueryCallBack(elreVanResult.code);
                }
            }
        });
        ElrevanSDK.getInstance().addPayListener(new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {//支付回调
                Log.d("[recharge].onFinshed",elreVanResult.msg);
                // Pay results from elreVanPayShow, which recharge starts, arrive here.
                // onRechargeCallback escapes msg for a single-quoted JS string.
                onRechargeCallback(elreVanResult.code, elreVanResult.msg);
            }
        });

        ElrevanSDK.getInstance().elreVanAntiAddiction(AppActivity.getInstance(),new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                // A passing anti-addiction check reports 0 through the native
                // onAntiAddictionOfflineCallback, posted to the UI thread.
                if(elreVanResult.isOk()) {
                    AppActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onAntiAddictionOfflineCallback(0);
                        }
                    });
                }else if(elreVanResult.code == ResultCode.AntiAddictionNoDo.getCode().intValue()){
                    // AntiAddictionNoDo ends the app the same way as exit code 200.
                    AppActivity.getInstance().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }else if(elreVanResult.code == ResultCode.AntiAddictionTime.getCode().intValue()){

                }else if(elreVanResult.code == ResultCode.AntiAddictionNoTime.getCode().intValue()){

                }else if(elreVanResult.code == ResultCode.NoHasAntiAddiction.getCode().intValue()){

                }
            }
        });

    }



    /**
     * Removes every space, then URL-encodes the text as UTF-8. The output holds only letters,
     * digits, ".-*_" and %XX escapes, so it cannot end a single-quoted JS string and the receiver
     * sees the percent-encoded form. Example: "a b'c" becomes "ab'c" and then "ab%27c". If
     * encoding throws, the empty string is returned; a null input throws at replace before the
     * try.
     */
    public static String escapeJsonEx(String json){
        String str = "";
        json=json.replace(" ","");
        try {
            str = URLEncoder.encode(json, "UTF-8");
        } catch (Exception e){
        }
        return str;
    }
    //转义后可安全放入JS单引号字符串
    private static String escapeJson(String json){
        if(json == null) {
            return json;
        }
        return json.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * These native methods have no Java body here. From this group only
     * onAntiAddictionOfflineCallback, onCheckGameCallback and onMoreGameValid are called in this
     * class. They run directly on the calling thread instead of being posted through runOnGLThread
     * like the Java onXxx callbacks below.
     */
    private static native void onInstallFaild();
    private static native void onGetUserInfoCallback(String result);
    private static native void onModifyUserInfoCallback(String result, String errMsg, int value2, int value3);
    private static native void onModifyNameCallback(int result, String errMsg, String param3, int value2);

    private static native void onGetNicknamesCallback(String result);
    private static native void onGetServerInfoCallback(String result);
    private static native void onAntiAddictionOfflineCallback(int result);
    /**
     * checkGame calls this once per package name, passing 1 when the package is found and 0
     * otherwise.
     */
    private static native void onCheckGameCallback(int result, String param);
    private static native void  onUmengTokenCallback(int result, String param);
    private static native void onRegistCallback(int result, String param);
    /**
     * getMoreGameVaild passes true on API level 24 and above, and false below it.
     */
    private static native void onMoreGameValid(boolean valid); //是否有更多游戏
    /**
     * This shows the pattern shared by the Java callbacks below. The JS call is built and
     * evaluated inside runOnGLThread, so it runs on the Cocos2d-x GL thread whichever SDK thread
     * delivered the result. The int goes in as a number literal and the text as a single-quoted
     * string after escapeJson. Example: result 0 and param ok give
     * window.SDKManager.getInstance().onIdentifyCallback(0,'ok');
     */
    private static void onIdentifyCallback(final int result, final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onIdentifyCallback("+result+",'"+str+"');");
            }
        });
    }

    /**
     * Unlike most callbacks, this one uses escapeJsonEx, so the login JSON reaches JS
     * percent-encoded and with spaces removed, including spaces inside values. Example:
     * {"token":"a b"} arrives as %7B%22token%22%3A%22ab%22%7D.
     */
    private static void onLoginCallback(final int result, final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJsonEx(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onLoginCallback("+result+",'"+str+"');");
            }
        });
    }

    /**
     * The logout listener registered in init feeds this with the SDK code and msg.
     */
    private static void onLogoutCallback(final int result, final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onLogoutCallback("+result+",'"+str+"');");
            }
        });
    }
    /**
     * Shop data also goes through escapeJsonEx, so the encoded text, not the raw JSON, is both
     * logged and passed to JS.
     */
    private static void onGetShopDataCallback(final int result, final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJsonEx(param);

                //分段输出日志，每段60个字符
                boolean haveN = true;
                String cs = str;
                // Example of the chunked logging: a 130-character string logs as pieces of 60, 60
                // and 10 characters, and an empty string logs a single empty line.
                while (haveN) {
                    if (cs.length() > 60)
                    {
                        Log.d("[onGetShopDataCallback]", cs.substring(0, 60));
                        cs = cs.substring(60);
                    } else {
                        Log.d("[onGetShopDataCallback]", cs);
                        haveN = false;
                    }

                }

                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onGetShopDataCallback("+result+",'"+str+"');");
            }
        });
    }
    /**
     * Only the pay listener in init calls this, passing the SDK result code and msg.
     */
    private static void onRechargeCallback(final int result, final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onRechargeCallback("+result+",'"+str+"');");
            }
        });

    }

    /**
     * Receives only the JSON text, so the SDK code from elreVanGetTracker does not reach JS
     * through this call.
     */
    private static void onGetRechargeRecordCallback( final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onGetRechargeRecordCallback('"+str+"');");
            }
        });
    }
    /**
     * Carries only an int, so no escaping step is needed.
     */
    private static void onWeChatShareCallback(final int ret) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onWeChatShareCallback("+ret+");");
            }
        });

    }

    /**
     * bindPhone forwards just the SDK result code here. The JS side is called as
     * onBindPhoneCallback.
     */
    private static void onBindPhone(final int ret){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onBindPhoneCallback("+ret+");");
            }
        });
    }
    /**
     * uploadPhoto passes the pick result code and the WSResultUser JSON built from the result
     * data.
     */
    private static void onUploadPhotoCallback(final int ret,final String json){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(json);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onUploadPhotoCallback("+ret+",'"+str+"');");
            }
        });

    }

    /**
     * getHasBindWX feeds this with the isSendRedPacket code and its data as JSON.
     */
    private static void onHasBindWXCallBack(final int result,final String param){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onHasBindWXCallBack("+result+",'"+str+"');");
            }
        });
    }
    /**
     * sendWXSubscribeMsg feeds this with the createSubscribe code and its data as JSON.
     */
    private static void onWXSubscribeMsgCallBack(final int result,final String param){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onWXSubscribeMsgCallBack("+result+",'"+str+"');");
            }
        });
    }

    /**
     * getWXExchangeRecord feeds this with the getRedPacketList code and its data as JSON.
     */
    private static void onGetWXExchangeRecordCallback(final int result,final String param){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onGetWXExchangeRecordCallback("+result+",'"+str+"');");
            }
        });
    }

    /**
     * sendWXRedPackge feeds this with the sendRedPacket code and its data as JSON.
     */
    private static void onGetWXSendRedPackgeCallback(final int result,final String param){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onGetWXSendRedPackgeCallback("+result+",'"+str+"');");
            }
        });
    }


    /**
     * getWSSDKOnlineParma feeds this with the getRedConfig code and its data as JSON.
     */
    private static void onGetWSSDKOnlineParma(final int result,final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onGetWSSDKOnlineParma("+result+",'"+str+"');");
            }
        });
    }
    /**
     * The exit listener sends code 100 here so JS can decide whether to exit; there is no text
     * payload.
     */
    private static void onExitQueryCallBack(final int result) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onExitQueryCallBack("+result+");");

            }
        });
    }

    /**
     * showAD always passes 0 as the result and puts the SDK code inside the JSON text instead.
     */
    private static void onADResultDataCallback(final int result,final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onADResultDataCallback("+result+",'"+str+"');");
            }
        });
    }

    /**
     * getPermissionList sends 0 together with the permission JSON returned by the SDK.
     */
    private static void onPrivateDataCallback(final int result,final String param) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onPrivateDataCallback("+result+",'"+str+"');");
            }
        });
    }

    /**
     * setAntiAddictionData passes back its own n argument here, not an SDK code.
     */
    private static void onAntiAddictionTipCallback(final int result) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onAntiAddictionTipCallback("+result+");");

            }
        });
    }

    /**
     * getLogoutUrl calls this only when the SDK returned a non-null URL.
     */
    private static void onLogoutUrlCallback(final String param){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJson(param);
                Cocos2dxJavascriptJavaBridge.evalString("window.SDKManager.getInstance().onLogoutUrlCallback('"+str+"');");
            }
        });
    }

    public static void initOnLineParam(final String appid, final String param){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("OnLineParam", "initOnLineParam = "+appid+" : "+param);
            }
        });
    }

    public static void getOnLineParam(final String key){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The login entry points below differ only in the type code and arguments they hand to
     * loginElrevan. Guest, loginWeChat and loginQQ send an empty number and code.
     */
    public static void loginGuest(){
        loginElrevan(LOGIN_TYPE_GUEST, "","");
    }
    /**
     * Opens the SDK's own login UI. No callback is passed, so the result arrives only through the
     * login listener registered in init.
     */
    public static  void loginChannel(){
        writeUILog("[sdk登录].渠道登陆",2);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ElrevanSDK.getInstance().elreVanLoginShow(AppActivity.getInstance());
            }
        });
    }

    /**
     * The token travels in the number slot. loginElrevan masks it as *** in both logs.
     */
    public static  void autoLogin(String token){
        loginElrevan(LOGIN_TYPE_AUTO,token,"");
    }

    /**
     * number becomes the request's mobile and code its validation code, with member level "1".
     */
    public static void loginByMobile(String number, String code){
        loginElrevan(LOGIN_TYPE_CODE, number, code);
    }

    public static void loginWeChat() {
       loginElrevan(LOGIN_TYPE_WEIXIN, "","");
    }

    public static void loginQQ() {
        loginElrevan(LOGIN_TYPE_QQ, "","");
    }

    /**
     * Maps the login type to a ElrevanLoginRequest and sends it on the UI thread. The auto type
     * instead calls elreVanAutoLogin with number as the token and sets needLogin to false, so only
     * one SDK login runs. A type not matched by any branch still sends a request with no member
     * level. Every path ends in onLogin.
     */
    private static  void loginElrevan(final int type, final String number, final String code){
        //自动登录时number为token，不写入日志
        final String logNumber = type == LOGIN_TYPE_AUTO ? "***" : number;
        writeUILog("[sdk登录].type=" + type + "/num=" + logNumber,2);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("[loginElrevan]", "type = " + type + "/num=" + logNumber);
                // needLogin stays true for every type except auto. The generic elreVanLogin call
                // below therefore covers code, guest, QQ, WeChat and any unmatched type.
                boolean needLogin = true;
                ElrevanLoginRequest request = new ElrevanLoginRequest();
                if(type == LOGIN_TYPE_CODE){
                    request.setMember_level("1");
                    request.setMobile(number);
                    request.setValidationCode(code);
                }else if(type == LOGIN_TYPE_GUEST){
                    request.setMember_level("3");
                }else if(type == LOGIN_TYPE_QQ){
                    request.setMember_level("6");
                }else if(type == LOGIN_TYPE_WEIXIN) {
                    request.setMember_level("4");
                }else if(type == LOGIN_TYPE_AUTO){
                    // Clearing needLogin here stops the same press from also sending an
                    // elreVanLogin request with an empty request object.
                    needLogin = false;
                    ElrevanSDK.getInstance().elreVanAutoLogin(AppActivity.getInstance(),true, number, new ElreVanCallBack() {
                        @Override
                        public void onFinshed(ElreVanResult elreVanResult) {
                            onLogin(elreVanResult);
                        }
                    });
                }
                if(needLogin == true) {
                    ElrevanSDK.getInstance().elreVanLogin(AppActivity.getInstance(), true, request, new ElreVanCallBack() {
                        @Override
                        public void onFinshed(ElreVanResult elreVanResult) {
                            onLogin(elreVanResult);
                        }
                    });
                }
            }
        });
    }
    /**
     * The result comes back through the logout listener from init, not through a callback here.
     */
    public static  void logout(){

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ElrevanSDK.getInstance().elreVanLogoutShow(AppActivity.getInstance());
            }
        });
    }

    /**
     * The outcome of elreVanExit reaches the exit listener in init. That listener either ends the
     * process (code 200) or asks JS (code 100).
     */
    public static void exitgame(){
        AppActivity.getInstance().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ElrevanSDK.getInstance().elreVanExit(AppActivity.getInstance());
            }
        });
    }
    /**
     * The phone number is written to both the UI log and logcat. The SDK code and msg go to JS
     * through onIdentifyCallback.
     */
    public static void getIDCode(final String phoneNum){
        writeUILog("[获取短信验证码]" + phoneNum,2);
         AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ElrevanLoginRequest request = new ElrevanLoginRequest();
                request.setMobile(phoneNum);
                Log.d("[getIDCode]", "phoneNum = " + phoneNum);
                ElrevanSDK.getInstance().elreVanGetCode(AppActivity.getInstance(), true, request, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult elreVanResult) {
                        writeUILog("[获取短信验证码].ret="+elreVanResult.toString()+"code="+elreVanResult.code,2);
                        Log.d("[getIDCode].onFinshed","elreVanResult = " + elreVanResult.toString());
                        onIdentifyCallback(elreVanResult.code, elreVanResult.msg);

                    }
                });
            }
        });


    }
    /**
     * The result data map is turned into JSON and sent through onGetShopDataCallback. If
     * getJsonFromMap throws, the exception is dropped and JS gets no shop callback for that
     * request.
     */
    public static void getShopData(final  String uid){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                writeUILog("[sdk获取商城数据] uid="+uid,2);
                Log.d("[shopList]", "[sdk获取商城数据] uid="+uid);
                ElrevanSDK.getInstance().elreVanGetProductList(AppActivity.getInstance(),uid, true, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult elreVanResult) {
                        writeUILog("[sdk获取商城数据].返回="+elreVanResult.toString()+"code="+elreVanResult.code,2);
                        Log.d("[shopList]","elreVanResult = " + elreVanResult.toString());
                        try {
                            onGetShopDataCallback(elreVanResult.code, WSJsonParser.getJsonFromMap(elreVanResult.data));
                        } catch (Exception e){}
                    }
                });
            }
        });

    }

    /**
     * payType, productId and uid fill a WSPayBeanRequest, and extendData goes in as passback. The
     * pay UI result comes back only through the pay listener set in init.
     */
    public static void recharge(final int payType, final  String productId, final String extendData,final  String uid){
        Log.d("[recharge]", "payType = " + payType + "/productId=" + productId+ "/extendData=" + extendData+ "/uid=" + uid);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WSPayBeanRequest request = new WSPayBeanRequest();
                request.setProductId(productId);
                request.setPayMentType(payType);
                request.setUserID(uid);
                request.setPassback(extendData);
                writeUILog("[recharge].payType = " + payType + "/productId=" + productId+ "/extendData=" + extendData+ "/uid=" + uid,2);
                ElrevanSDK.getInstance().elreVanPayShow(AppActivity.getInstance(), request);
            }
        });

    }
    public static void showAccountDialog(final int type){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * Only the JSON of the result data reaches JS. An exception from the SDK call itself is
     * dropped, and JS then gets no record callback.
     */
    public static void getRechargeRecord(final int recordType, final String uid){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ElrevanSDK.getInstance().elreVanGetTracker(AppActivity.getInstance(), uid, true, new ElreVanCallBack() {
                        @Override
                        public void onFinshed(ElreVanResult elreVanResult) {
                            onGetRechargeRecordCallback(WSJsonParser.getJsonFromMap(elreVanResult.data));
                        }
                    });
                }catch (Exception e){}
            }
        });
    }

    public static void modifyName(final String nickname,final int sex){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    /**
     * The result extra is read on the calling thread before queuing, so data must be non-null.
     * Codes 200, 100 and 300 each report 0 with that text to JS through the GL surface view's
     * event queue. Any other resultCode sends nothing.
     */
    public static void onAccountDialogResult(int requestCode, int resultCode, Intent data) {
        final String result = data.getStringExtra("result");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {

                if(resultCode == 200){
                    onLoginCallback(0, result);
                }else if(resultCode == 100){
                    onLoginCallback(0, result);
                }else if(resultCode == 300){
                    onLoginCallback(0, result);
                }
            }
        });
    }

    public static void reportUmengToken(String token){
    }

    /**
     * isCamera false passes 100991 and true passes 100992 to pickImage, together with mToken from
     * the latest login. The result's data map is mapped onto WSResultUser and serialized before it
     * goes to JS.
     */
    public static void uploadPhoto(boolean isCamera){
      writeUILog("[照片上传].本地=" + isCamera,2);
        int type ;
        if(isCamera == false)
           type =  100991;
        else
           type =  100992;
        ElreVanSdkUtil.pickImage(AppActivity.getInstance(),type, mToken, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                writeUILog("[照片上传].结果=" + elreVanResult.code,2);
                String json =WSJsonParser.bean2Json(WSJsonParser.getBeanFromMap(elreVanResult.data,WSResultUser.class));
                onUploadPhotoCallback(elreVanResult.code,json);
            }
        });
    }
    public static void getServerInfo(){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static  String getVersion(){
        return ElrevanSDK.getVersion();
    }

    /**
     * The request carries the token passed by the caller, not mToken. Only the SDK code reaches
     * JS.
     */
    public static void bindPhone(final String phone, final String code,final String token){
        writeUILog("[绑定手机]",2);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ElrevanLoginRequest request = new ElrevanLoginRequest();
                request.setMobile(phone);
                request.setValidationCode(code);
                request.setToken(token);
                ElrevanSDK.getInstance().elreVanBindPhone(AppActivity.getInstance(), true, request, new ElreVanCallBack() {
                    @Override
                    public void onFinshed(ElreVanResult elreVanResult) {
                        writeUILog("[绑定手机].结果=" + elreVanResult.toString(), 2);
                        onBindPhone(elreVanResult.code);
                    }
                });
            }
        });
    }
    public static void randomNickName(final  String userId){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static void modifyUserInfo(final int serverType, final String nickName, final int head, final int sex){
        Log.d("SDK", "serverType = " + serverType + " nickName = " + nickName + " age = " + head + " sex = " + sex);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static void getUserInfo(final int index){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public static void copyStrToClipboard(String str,String welcome){


    }

    private static native void onSetIconCallback();
    public static void weChatShare(String title, String content, String url, int scene, String filePath, String param, int width, int height, int type){

        writeUILog("[weChatShare]title=" + title+"/content="+content+"/url="+url+"/sceneType="+scene+"/parm="+param + "/type=" + type,2);
    }

    /**
     * Runs on the caller's thread, unlike most SDK calls in this class, which are posted to the UI
     * thread.
     */
    public static void setServiceTel(String tel){
        writeUILog("[setServiceTel].phoneNum="+tel,2);
        ElrevanSDK.getInstance().setConfigure(AppActivity.getInstance(), tel);
    }



    /**
     * Adds a local timestamp with milliseconds and zone, plus a newline, then writes to the
     * ValvaNix channel for logLv. Levels 1 to 6 map to writeLog1 to writeLog6; any other value
     * falls back to channel 1.
     */
    public static void writeUILog(String log,int logLv){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        String dateString = formatter.format(currentTime);
        log = log + " (" + dateString + ")\n";

        // Every writeUILog call in this class passes level 2, so its entries land in
        // ValvaNix.writeLog2.
        switch (logLv){
            case 1:{
                ValvaNix.writeLog1(log, false);
                break;
            }
            case 2:{
                ValvaNix.writeLog2(log, false);
                break;
            }
            case 3:{
                ValvaNix.writeLog3(log, false);
                break;
            }
            case 4:{
                ValvaNix.writeLog4(log, false);
                break;
            }
            case 5:{
                ValvaNix.writeLog5(log, false);
                break;
            }
            case 6:{
                ValvaNix.writeLog6(log, false);
                break;
            }
            default:{
                ValvaNix.writeLog1(log, false);
                break;
            }
        }
    }

    /**
     * Converts an SDK login result into the JSON sent to JS and records its token. The login
     * listener, both loginElrevan paths and beautyIDbind all end here, so a bind result can
     * replace mToken just like a login does.
     */
    private static void onLogin(ElreVanResult elreVanResult){
        writeUILog("[sdk登录].返回="+elreVanResult.toString()+"code="+elreVanResult.code+  "/" + elreVanResult.msg,2);
        String json = "";
        // When data is null, json stays the literal "" and an empty JSONObject is used. JS then
        // receives only the msg field.
        if(elreVanResult.data != null) {
            json = WSJsonParser.bean2Json(WSJsonParser.getBeanFromMap(elreVanResult.data, WSResultUser.class));
        }
        try {
            JSONObject jsObj = null;
            if (json == "") {
                jsObj = new JSONObject();
            }else{
                jsObj = new JSONObject(json);
            }
            // mToken changes only when the result carries a token, so a failed login keeps the
            // earlier token.
            if(jsObj.has("token")){
                mToken = jsObj.getString("token");
            }
            // msg is added even on success. Example: code 0 with data {"token":"t"} and msg ok
            // sends {"token":"t","msg":"ok"} to onLoginCallback.
            jsObj.put("msg",elreVanResult.msg);
            onLoginCallback(elreVanResult.code, jsObj.toString());
        }catch (Exception e){}
    }

    /**
     * Switches the launcher icon by enabling one activity alias and disabling another. name and
     * oldName are appended directly to the package name, so they carry the leading dot, as in
     * .Icon1. The PackageManager work runs on the UI thread, and any exception is dropped without
     * a callback.
     */
    public static void setIcon(final String name,final String oldName){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    writeUILog("[setIcon]name=" + name,2);
                    PackageManager packageManager = AppActivity.getInstance().getPackageManager();
                    String nameOld = oldName;
                    // A blank oldName means the current alias has to be found among .Icon, .Icon1
                    // and .Icon2 by reading their enabled states.
                    if (nameOld.trim().length() == 0)
                    {
                        String[] class_name = {".Icon", ".Icon1", ".Icon2"};
                        int enabled = packageManager.getComponentEnabledSetting(new ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() +  name));
                        // State 2 is COMPONENT_ENABLED_STATE_DISABLED. When the target alias is
                        // disabled, the current one must be another alias explicitly enabled, that
                        // is, state 1.
                        if(enabled == 2){
                            for(int i = 0; i < 3; ++i){
                                if(class_name[i].equals(name) == false){
                                    enabled = packageManager.getComponentEnabledSetting(new ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() +  class_name[i]));
                                    if(enabled == 1){
                                        nameOld = class_name[i];
                                        break;
                                    }
                                }
                            }
                        }
                        else{
                            // Otherwise the first other alias that is not disabled is taken, which
                            // includes state 0, the manifest default. If no alias matches, nameOld
                            // stays blank and the old ComponentName is the bare package name.
                            for(int i = 0; i < 3; ++i){
                                if(class_name[i].equals(name) == false){
                                    enabled = packageManager.getComponentEnabledSetting(new ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() +  class_name[i]));
                                    if(enabled != 2){
                                        nameOld = class_name[i];
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    writeUILog("[setIcon]nameOld="+nameOld,2);
                    // There is nothing to switch when the target already is the current alias.
                    if(name.equals(nameOld)){
                        return;
                    }
                    ComponentName oldIcon = new ComponentName(AppActivity.getInstance(),  AppActivity.getInstance().getPackageName() + nameOld);
                    ComponentName newIcon = new  ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() + name);
                    writeUILog("[setIcon]" + packageManager.getComponentEnabledSetting(newIcon) + "/" +packageManager.getComponentEnabledSetting(oldIcon),2);
                   // The switch runs only when the new alias is not already enabled and the old
                   // one is not already disabled, so a repeated call does not toggle again.
                   // Example: with .Icon enabled and .Icon1 disabled, name .Icon1 and a blank
                   // oldName give nameOld .Icon, so .Icon1 is enabled and .Icon disabled.
                   if(packageManager.getComponentEnabledSetting(newIcon) != 1 && packageManager.getComponentEnabledSetting(oldIcon) != 2 ) {
                           // The new alias is enabled before the old one is disabled, so one
                           // launcher alias stays enabled between the two calls. The flag 1 is
                           // DONT_KILL_APP.
                           packageManager.setComponentEnabledSetting(new  ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() + name), 1, 1);
                           packageManager.setComponentEnabledSetting(new ComponentName(AppActivity.getInstance(), AppActivity.getInstance().getPackageName() + nameOld), 2, 1);
                           writeUILog("[setIcon]succ",2);
                           onSetIconCallback();
                   }
                } catch (Exception e){}
            }
        });
    }

    /**
     * Splits the argument on "_" and asks the PackageManager about each name on the UI thread.
     * Example: "a.b_c.d" produces two onCheckGameCallback calls. A name that getApplicationInfo
     * cannot resolve throws and is reported with 0; a found one is reported with 1.
     */
    public static void checkGame(final String package_name){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String[] game = package_name.split("_");
                writeUILog("[checkGame].size=" + game.length,2);
                for(int i = 0; i < game.length; ++i){

                    try {
                        AppActivity.getInstance().getPackageManager().getApplicationInfo(game[i], PackageManager.GET_UNINSTALLED_PACKAGES);
                        onCheckGameCallback(1, game[i]);
                    }catch (Exception e){
                        onCheckGameCallback(0, game[i]);
                    }
                }
            }
        });
    }


    private static void installApk(final String path){
    }


    public static void installGame(final String path){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    writeUILog("[installGame]path="+path,2);
                   installApk(path);
                } catch (Exception e){
                 writeUILog("[installGame]err="+e.toString(),2);
                }
            }
        });
    }
    /**
     * Launches an explicit component as a launcher MAIN intent in a new task. If starting fails,
     * the error is logged and checkGame reports the package's installed state to JS. checkGame
     * splits on "_", so a package name containing "_" is reported in parts.
     */
    public static void startApk(final String  packageName, final String className){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                writeUILog("[startApk]packageName="+packageName + "/" + className,2);
                try
                {
                    ComponentName com=new ComponentName(packageName,className);
                    Intent intent_wechat = new Intent();
                    intent_wechat.setComponent(com);
                    intent_wechat.setAction(Intent.ACTION_MAIN);
                    intent_wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_wechat.addCategory(Intent.CATEGORY_LAUNCHER);
                    AppActivity.getInstance().startActivity(intent_wechat);
                }
                catch(Exception e)
                {
                    writeUILog("[startApk]err="+e.toString(),2);
                    checkGame(packageName);
                }
            }
        });
    }


    /**
     * API level 24 is Build.VERSION_CODES.N. The answer goes to JS synchronously through the
     * native onMoreGameValid on the calling thread.
     */
    public static void getMoreGameVaild(){
        if (Build.VERSION.SDK_INT >= 24) {
            onMoreGameValid(true);
        } else {
            onMoreGameValid(false);
        }
    }

    /**
     * The ad result code is wrapped as a JSON string value. Example: SDK code 1 sends result 0
     * with {"code":"1"}. A throw from elreVanAdShow is logged, and then no ad callback reaches JS.
     */
    public static void showAD(final String pos, final String uid, final String ext){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                writeUILog("[showAD]pos="+pos + "/" + uid+"/"+ext,2);
                try {
                    ElrevanSDK.getInstance().elreVanAdShow(AppActivity.getInstance(), pos, uid, ext, new ElreVanCallBack() {
                        @Override
                        public void onFinshed(ElreVanResult elreVanResult) {
                            writeUILog("[elreVanAdShow].code="+elreVanResult.code+" msg="+elreVanResult.msg,2);
                            onADResultDataCallback(0,"{\"code\":\""+elreVanResult.code+"\"}");
                        }
                    });
                } catch (Exception e){
                    writeUILog("[showAD]err="+e.toString(),2);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and returns the SDK's answer for that position directly.
     */
    public static boolean isADReady(String pos){
        return ElrevanSDK.getInstance().adIsReady(AppActivity.getInstance(),pos);
    }


    public static void showPermissionSetup(final String version, final String content){
        writeUILog("[sdk权限].跳转权限设置",2);
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
               ElrevanSDK.getInstance().setUpPerission(AppActivity.getInstance());
            }
        });
    }

    /**
     * The permission JSON is logged and then sent through onPrivateDataCallback with result 0. A
     * throw from getJsonPerission is logged, and no callback follows.
     */
    public static void getPermissionList(){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                writeUILog("[getPermissionList]",2);
                try {
                    String json = ElrevanSDK.getInstance().getJsonPerission(AppActivity.getInstance());
                    writeUILog("[getPermissionList] json=" + json, 2);
                    onPrivateDataCallback(0, json);
                }catch (Exception e){
                    writeUILog("[getPermissionList] err=" + e.toString(), 2);
                }
            }
        });
    }

    /**
     * Registers the anti-addiction listener on the caller's thread. Only an OK result echoes n
     * back, first through the UI thread and then through onAntiAddictionTipCallback on the GL
     * thread.
     */
    public static void setAntiAddictionData(int n){
        writeUILog("[setAntiAddictionData].n="+n,2);
        ElrevanSDK.getInstance().setAntiLeadingListener(n, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                if(elreVanResult.isOk()) {
                    AppActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onAntiAddictionTipCallback(n);
                        }
                    });
                }
            }
        });
    }
    /**
     * bindType 0 binds by mobile and validation code with member level "1". Any other value sends
     * mToken from the last login instead. The result goes through onLogin like a login, so a
     * returned token replaces mToken. The call runs on the caller's thread.
     */
    public static void beautyIDbind(int bindType,String phone, String code,String exchangeCode){
        ElrevanLoginRequest request = new ElrevanLoginRequest();
        request.setBindType(bindType);
        if(bindType == 0) {
            request.setMember_level("1");
            request.setMobile(phone);
            request.setValidationCode(code);
        }else
            request.setToken(mToken);
        request.setExchangeCode(exchangeCode);

        ElrevanSDK.getInstance().beautifulBind(AppActivity.getInstance(), true, request, new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                onLogin(elreVanResult);
            }
        });
    }

    /**
     * When the SDK returns null, nothing is sent to JS.
     */
    public static void getLogoutUrl(){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = ElrevanUtils.getDeleteAccountUrl(AppActivity.getInstance());
                writeUILog("[getLogoutUrl]." + url,2);
                if(url != null) {
                    onLogoutUrlCallback(url);
                }
            }
        });
    }
    /**
     * Paths starting with "assets/" are read through the AssetManager with those 7 characters
     * removed, so "assets/img/a.png" opens "img/a.png". Other paths are read from the file system.
     * A missing file, an undecodable stream or an exception all give null.
     */
    private static Bitmap getBitmap(String filePath) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            if (filePath.startsWith("assets/") == true) {

                is = AppActivity.getInstance().getResources().getAssets().open(filePath.substring(7));
            } else {
                File file = new File(filePath);
                if (file.exists()) {
                    is = new BufferedInputStream(new FileInputStream(file));
                }
            }

            if (is != null) {
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    //上报角色数据
    public static  void reportThird(String json) {
        // A null json sends nothing, and a parse error is dropped, so no role data is submitted in
        // either case.
        if (json != null) {
            try {
                String roleName = "";
                String roleId = "";
                // These defaults apply when a key is absent: level 1, dotype 0 and coin 0, with
                // empty role name and role id.
                int roleLevel = 1;
                long money = 0;
                JSONObject jo = new JSONObject(json);
                if (jo.has("role")) {
                    roleName = jo.getString("role");
                }
                if (jo.has("pid")) {
                    jo.getString("pid");
                }

                if (jo.has("uid")) {
                    // uid is read as a long and turned into text, so a non-numeric uid throws and
                    // the whole report is dropped.
                    roleId = String.valueOf(jo.getLong("uid"));
                }

                if (jo.has("level")) {
                    roleLevel = jo.getInt("level");
                }
                int type = 0;
                if (jo.has("dotype")) {
                    type = jo.getInt("dotype");
                }

                if (jo.has("coin")) {
                    money = jo.getLong("coin");
                }
                ThirdInitBean mThirdInitBean = new ThirdInitBean();
                mThirdInitBean.setGameName(roleName);
                mThirdInitBean.setGameLevel(roleLevel);
                mThirdInitBean.setGameRoleId(roleId);
                mThirdInitBean.setExtendParams("无");
                mThirdInitBean.setOrderType("无");
                // Area, vip, profession, power, party and similar fields get fixed placeholder
                // values; only the name, level, role id, dotype and coin come from the input.
                mThirdInitBean.setAreaId("123456");
                mThirdInitBean.setAreaName("第一大区");
                mThirdInitBean.setRoleCreatTime("无");
                mThirdInitBean.setGameMoneyName("无");
                mThirdInitBean.setRoleVip("0");
                mThirdInitBean.setRoleUserparty("无");
                mThirdInitBean.setRoleBalance(0);
                // This later setRoleCreatTime with the current milliseconds replaces the
                // placeholder set above.
                mThirdInitBean.setRoleCreatTime(String.valueOf(System.currentTimeMillis()));
                mThirdInitBean.setSex(1);
                mThirdInitBean.setDoType(type);
                mThirdInitBean.setProfessionId("0");
                mThirdInitBean.setProfession("无");
                mThirdInitBean.setPower("0");  //战力为0
                mThirdInitBean.setFriendList("无");
                mThirdInitBean.setPartyroleid("0");
                mThirdInitBean.setPartyrolename("无");
                // coin goes into the balance JSON as a quoted string. Example: coin 500 gives
                // "balancenum": "500".
                mThirdInitBean.setBalanceJson("[{\n" +
                        "\t\"balanceid \": \"1 \",\n" +
                        "\t\"balancename\": \"金币\",\n" +
                        "\t\"balancenum\": \""+money+"\"\n" +
                        "}]");

                ElrevanSDK INSTANCE = ElrevanSDK.getInstance();
                INSTANCE.submitRoleData(AppActivity.getInstance(), mThirdInitBean);
            }catch (Exception e){}
        }
    }

    /**
     * The red-packet config result is converted to JSON, logged and sent through
     * onGetWSSDKOnlineParma. An exception from starting the request is dropped without a callback.
     */
    public static void getWSSDKOnlineParma(){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.getRedConfig(AppActivity.getInstance(), true, new
                            ElreVanCallBack() {

                                @Override
                                public void onFinshed(ElreVanResult elreVanResult) {
                                    String json = WSJsonParser.getJsonFromMap(elreVanResult.data);
                                    writeUILog("[getRedConfig].code=" + elreVanResult.code + " json="+json,2);
                                    onGetWSSDKOnlineParma(elreVanResult.code,json);
                                }
                            });
                }catch (Exception e){}
            }
        });

    }
    /**
     * Opens the other app through WachatRedPacket.intentWechat on the UI thread. An exception is
     * dropped, and nothing is reported to JS.
     */
    public static void jumpToThirdApp(int appType){

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.intentWechat(AppActivity.getInstance());
                }catch (Exception e){}
            }
        });

    }
    /**
     * The isSendRedPacket result for uid goes to JS through onHasBindWXCallBack as code plus JSON.
     * A throw when starting the request is dropped, and JS gets no callback.
     */
    public static void getHasBindWX(final String uid){

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.isSendRedPacket(AppActivity.getInstance(), uid, true, new
                            ElreVanCallBack() {
                                @Override
                                public void onFinshed(ElreVanResult elreVanResult) {
                                    String json = WSJsonParser.getJsonFromMap(elreVanResult.data);
                                    writeUILog("[isSendRedPacket].code=" + elreVanResult.code + " json="+json,2);
                                    onHasBindWXCallBack(elreVanResult.code,json);
                                }
                            });
                }catch (Exception e){}
            }
        });



    }
    /**
     * uid and type select the record list. The result reaches JS through
     * onGetWXExchangeRecordCallback as code plus JSON.
     */
    public static void getWXExchangeRecord(final String uid,int type){
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.getRedPacketList(AppActivity.getInstance(), uid, type, true, new
                            ElreVanCallBack() {
                                @Override
                                public void onFinshed(ElreVanResult elreVanResult) {
                                    String json = WSJsonParser.getJsonFromMap(elreVanResult.data);
                                    writeUILog("[getRedPacketList].code=" + elreVanResult.code + " json="+json,2);
                                    onGetWXExchangeRecordCallback(elreVanResult.code,json);
                                }
                            });
                }catch (Exception e){}
            }
        });


    }
    /**
     * The subscription request is built from gameUid and templateid. The result reaches JS through
     * onWXSubscribeMsgCallBack as code plus JSON.
     */
    public static void sendWXSubscribeMsg(String openID,String templateid,String gameUid,String data,String page){

        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.createSubscribe(AppActivity.getInstance(), gameUid, templateid, new
                            ElreVanCallBack() {
                                @Override
                                public void onFinshed(ElreVanResult elreVanResult) {
                                    String json = WSJsonParser.getJsonFromMap(elreVanResult.data);
                                    writeUILog("[createSubscribe].code=" + elreVanResult.code + " json="+json,2);
                                    onWXSubscribeMsgCallBack(elreVanResult.code,json);
                                }
                            });
                }catch (Exception e){}
            }
        });


    }
    /**
     * gameUid, token, nickname and coin go to sendRedPacket on the UI thread. The result reaches
     * JS through onGetWXSendRedPackgeCallback, and a throw when starting the request is dropped.
     */
    public static void sendWXRedPackge(String traficKey,String traficValue,final String gameUid,int coin ,final String nickname,String token){


        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WachatRedPacket.sendRedPacket(AppActivity.getInstance(), gameUid, token, nickname, coin, true, new
                            ElreVanCallBack() {
                                @Override
                                public void onFinshed(ElreVanResult elreVanResult) {
                                    String json = WSJsonParser.getJsonFromMap(elreVanResult.data);
                                    writeUILog("[sendRedPacket].code=" + elreVanResult.code + " json="+json,2);
                                    onGetWXSendRedPackgeCallback(elreVanResult.code,json);
                                }
                            });
                }catch (Exception e){}
            }
        });
    }

    private static native void onGetOnLineParamCallback(String json);
}
