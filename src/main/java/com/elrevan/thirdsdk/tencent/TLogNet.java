/*
 * Reports role, task and achievement events to the platform server's putTLog endpoint. Each put
 * method turns its bean into a map and moves the bean's secret into the static secret field. It
 * then adds event_id 1, 2 or 3, a millisecond timestamp, the openid and fixed request flags, and
 * posts the map. A server code 0 becomes SUCCESS, any other code becomes -1 with the server
 * message, and transport errors become -3. getSign uses the current secret as an HMAC-SHA1 key;
 * because the field is shared, the most recent put call's secret is the one in force.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TLogNet {

    /**
     * Holds the latest put call's secret until a server reply clears it. When it is empty, getSign
     * returns an empty signature.
     */
    public static String secret;

    public static void putRole(final Activity mContext, Role role, final ElreVanCallBack callBack) {
        try {

            // The bean's fields become map entries. The secret entry is removed so that it is not
            // posted with the other fields and is kept only for signing.
            Map map=WSUtils.objectToMap(role);
            secret=role.secret;
            map.remove("secret");

            map.put("event_id",1);//1为角色信息   2为任务信息  3成就信息
            // Milliseconds since the epoch, sent as a string.
            map.put("event_time",System.currentTimeMillis()+"");
            map.put("openid",TencentAloneSDK.getOpenid());
            map.put("platform",1);
            // These three flags travel inside the map, and GameSDKApiNetManager decides how they
            // shape the request.
            map.put("isElrevanJson",true);
            map.put("isPutSystemParams",false);
            map.put("isElrevanNoAES",true);

            WSLog.i("elreVanSdk","putRole>>>>"+ WSJsonParser.getJsonFromMap(map));

            // The reply is parsed as WSResultUser, but only its code and message are read.
            GameSDKApiNetManager.getInstance().requestPost(mContext, HttpCode.putTLog, false, WSResultUser.class, map, new SubscriberListener<GameSDKBaseResponse<WSResultUser>>() {
                @Override
                public void onNext(GameSDKBaseResponse<WSResultUser> wsLoginUserGameSDKBaseResponse) {
                    // Clears the secret on every server reply, before the code is checked.
                    secret="";
                    if (wsLoginUserGameSDKBaseResponse.getCode() == 0) {
                        ElreVanResult result=new ElreVanResult();
                        result.code= ResultCode.SUCCESS.getCode();
                        callBack.onFinshed(result);
                    } else {
                        ElreVanResult result=new ElreVanResult();
                        // Any nonzero server code is reported as -1, passing on the server's
                        // message.
                        result.code=-1;
                        result.msg=wsLoginUserGameSDKBaseResponse.getMessage();
                        callBack.onFinshed(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // -3 marks a transport failure, and only this method appends the throwable's
                    // text. A failed transport leaves secret as it was.
                    InitHelper.notifyResult(callBack, -3, "通信错误》》》"+t.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow as putRole, with event_id 2 and without the request log.
     */
    public static void putTask(final Activity mContext, Task task, final ElreVanCallBack callBack) {
        try {

            Map map=WSUtils.objectToMap(task);
            secret=task.secret;
            map.remove("secret");

            map.put("event_id",2);//1为角色信息   2为任务信息  3成就信息
            map.put("event_time",System.currentTimeMillis()+"");
            map.put("openid",TencentAloneSDK.getOpenid());
            map.put("platform",1);
            map.put("isElrevanJson",true);
            map.put("isPutSystemParams",false);
            map.put("isElrevanNoAES",true);

            GameSDKApiNetManager.getInstance().requestPost(mContext, HttpCode.putTLog, false, WSResultUser.class, map, new SubscriberListener<GameSDKBaseResponse<WSResultUser>>() {
                @Override
                public void onNext(GameSDKBaseResponse<WSResultUser> wsLoginUserGameSDKBaseResponse) {
                    secret="";
                    if (wsLoginUserGameSDKBaseResponse.getCode() == 0) {
                        ElreVanResult result=new ElreVanResult();
                        result.code= ResultCode.SUCCESS.getCode();
                        callBack.onFinshed(result);
                    } else {
                        ElreVanResult result=new ElreVanResult();
                        result.code=-1;
                        result.msg=wsLoginUserGameSDKBaseResponse.getMessage();
                        callBack.onFinshed(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Transport errors give -3 with a fixed message only.
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow with event_id 3, except the reply body is parsed as a plain Map.
     */
    public static void putHonor(final Activity mContext, Honor honor, final ElreVanCallBack callBack) {
        try {

            Map map=WSUtils.objectToMap(honor);
            secret=honor.secret;
            map.remove("secret");

            map.put("event_id",3);//1为角色信息   2为任务信息  3成就信息
            map.put("event_time",System.currentTimeMillis()+"");
            map.put("openid",TencentAloneSDK.getOpenid());
            map.put("platform",1);
            map.put("isElrevanJson",true);
            map.put("isPutSystemParams",false);
            map.put("isElrevanNoAES",true);

            GameSDKApiNetManager.getInstance().requestPost(mContext, HttpCode.putTLog, false, Map.class, map, new SubscriberListener<GameSDKBaseResponse<Map>>() {
                @Override
                public void onNext(GameSDKBaseResponse<Map> wsLoginUserGameSDKBaseResponse) {
                    secret="";
                    if (wsLoginUserGameSDKBaseResponse.getCode() == 0) {
                        ElreVanResult result=new ElreVanResult();
                        result.code= ResultCode.SUCCESS.getCode();
                        callBack.onFinshed(result);
                    } else {
                        ElreVanResult result=new ElreVanResult();
                        result.code=-1;
                        result.msg=wsLoginUserGameSDKBaseResponse.getMessage();
                        callBack.onFinshed(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    InitHelper.notifyResult(callBack, -3, "通信错误");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns the Base64 of HMAC-SHA1 over the map's JSON, keyed by the UTF-8 bytes of secret.
     * Newlines are stripped because Base64.DEFAULT wraps lines. An empty or null secret, or any
     * caught crypto or encoding failure, gives "".
     */
    public static String getSign(Map map){
        //签名sign
        if(!TextUtils.isEmpty(secret)){
            try {
                SecretKeySpec sKeySpec = new SecretKeySpec(secret.getBytes("utf-8"), "HmacSHA1");
                Mac instance = Mac.getInstance("HmacSHA1");
                instance.init(sKeySpec);
                // The signature covers the exact JSON text that WSJsonParser produces, so any
                // verifier must serialize the same entries the same way.
                byte[] bytes = instance.doFinal(WSJsonParser.getJsonFromMap(map).getBytes("utf-8"));
                String sign=Base64.encodeToString(bytes, Base64.DEFAULT).replace("\n","");
                return sign;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Role event fields, all strings; secret is taken out before posting and used only for
     * signing.
     */
    public static class Role{
        public String appid;
        public String zone_id;
        public String zone_name;
        public String level;//等级
        public String fight_value;//战力
        public String secret;
    }

    /**
     * Task event fields; the status value is sent exactly as given.
     */
    public static class Task{
        public String appid;
        public String task_id;
        public String task_name;
        public String status;
        public String zone_id;
        public String zone_name;
        public String secret;
    }

    /**
     * Achievement event fields, handled like Role and Task.
     */
    public static class Honor{
        public String appid;
        public String honor_id;
        public String honor_name;
        public String zone_id;
        public String zone_name;
        public String secret;
    }

}
