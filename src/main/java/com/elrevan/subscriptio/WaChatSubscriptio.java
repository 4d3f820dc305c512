/*
 * Runs the WeChat subscribe-message flow and reports the result through an ElreVanCallBack.
 * startSubscriptio keeps the user id, template id and callback in static fields, then the
 * no-argument createSub sends a SubscribeMessage.Req to the WeChat client. When the client
 * replies, handleWeixinResp fetches an access token on a worker thread and passes it through a
 * Handler to createSub(resp, token), which posts the confirmed subscription to the backend
 * "createSubscribe" request. startSubscriptio must run before handleWeixinResp, because the reply
 * path reads the callback it stored. A second startSubscriptio before the reply arrives replaces
 * that callback and those ids.
 */
package com.elrevan.subscriptio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.login.beans.WXAccessToken;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WXUtils;
import com.elrevan.wxutils.ElreVanNewWXEntryUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WaChatSubscriptio {
    public static final String Tag = "WaChatSubscriptio";
    /**
     * Written by startSubscriptio and read by createSub(). Because they are static, they hold the
     * most recent request for all callers.
     */
    static String mUserId, mTemplateID;
    /**
     * Replaced on each getInstance call, even when the instance already exists, so later steps use
     * the most recently passed context.
     */
    static Context mContext;
    static IWXAPI mWXApi;
    public static final String WX_URL_GET_SUBSCRIPTIO = "https://api.weixin.qq.com/cgi-bin/message/template/subscribe?access_token=%s";
    static WaChatSubscriptio waChatSubscriptio;
    static ElreVanCallBack myElreVanCallBack;

    /**
     * Creates the single instance lazily on the first call. Later calls return that same object
     * and only swap the stored context.
     */
    public static WaChatSubscriptio getInstance(Context context) {
        mContext = context;
        if (waChatSubscriptio == null) {
            waChatSubscriptio = new WaChatSubscriptio();
        }
        return waChatSubscriptio;
    }

    /**
     * The ids and callback are stored before they are checked, so a rejected call still replaces
     * the values from an earlier request.
     */
    public void startSubscriptio(String userID, String templateID, ElreVanCallBack myCallback) {
        myElreVanCallBack = myCallback;
        mUserId = userID;
        mTemplateID = templateID;
        // TextUtils.isEmpty treats null and "" alike, so either value fails with code -1 and no
        // request reaches WeChat.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(templateID)) {
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.msg = "参数不能为空";
            elreVanResult.code = -1;
            myElreVanCallBack.onFinshed(elreVanResult);
        } else {
            createSub();
        }
    }

    /**
     * resp must be a SubscribeMessage.Resp, because createSub(resp, token) casts it. An errCode of
     * 0 means WeChat reported success; any other value is passed back unchanged as the result
     * code.
     */
    public void handleWeixinResp(final BaseResp resp) {
        WSLog.i("elreVanSdk", "weiXinEntryResponse关注公众号");
        if (resp.errCode == 0) {

            // A Handler built without a Looper binds to the calling thread's Looper. This method
            // must therefore run on a thread that has one, and createSub(resp, token) and the
            // callback then run on that same thread.
            final Handler handler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    try {
                        // msg.obj is null when the token object holds no access token, and that
                        // case is reported as a token error with code -1.
                        if (msg.obj != null) {
                            createSub(resp, msg.obj.toString());
                        } else {
                            ElreVanResult elreVanResult = new ElreVanResult();
                            elreVanResult.code = -1;
                            elreVanResult.msg = "token错误";
                            myElreVanCallBack.onFinshed(elreVanResult);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            (new Thread() {
                // The token request runs off the calling thread, and its result returns through
                // the Handler message instead of a direct call.
                public void run() {
                    // The WeChat app id and secret come from the SDK init bean, so this needs the
                    // SDK to be initialized first.
                    WXUtils wxUtil = new WXUtils(mContext, ElrevanSDK.getInitBean().getWx_app_id(), ElrevanSDK.getInitBean().getWx_app_secret());
                    WXAccessToken token = wxUtil.getToken();
                    Message msg = new Message();
                    msg.obj = token.getAccessToken();
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code = resp.errCode;
            elreVanResult.msg = "订阅失败";
            myElreVanCallBack.onFinshed(elreVanResult);
        }
    }

    /**
     * 调用关注号
     */
    private void createSub() {
        // Checks for the client first. Without it the user sees a toast and the callback gets code
        // -7, and no request is built.
        mWXApi = ElreVanNewWXEntryUtils.getWXApi(mContext);
        if (!mWXApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您未安装微信客户端，请安装后绑定", Toast.LENGTH_SHORT).show();
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code = -7;
            elreVanResult.msg = "未安装微信";
            myElreVanCallBack.onFinshed(elreVanResult);
            return;
        }
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        // createSub(resp, token) later reads this scene back from the response and sends it as the
        // "scene" parameter.
        req.scene = 897;
        req.templateID = mTemplateID;

        try {
            // reserved carries the URL-encoded user id, which createSub(resp, token) reads back as
            // the "userId" parameter, so the server receives the encoded form. For example, "a b"
            // becomes "a+b". UTF-8 is always supported in Java, so the catch is not expected to
            // run.
            req.reserved = URLEncoder.encode(mUserId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mWXApi.sendReq(req);

    }


    /**
     * Called from the Handler once a token exists. Only the "confirm" action is sent to the
     * server; any other action is reported as a cancelled subscription with code -1.
     */
    public void createSub(BaseResp resp, String token) {
        Map params = new HashMap();
        SubscribeMessage.Resp resp1 = ((SubscribeMessage.Resp) resp);
        if (resp1.action.equals("confirm")) {
            // These values come from the WeChat response, not from the static fields, so the
            // server receives what WeChat sent back.
            params.put("userId", resp1.reserved);
            params.put("templateID", resp1.templateID);
            params.put("openId", resp1.openId);
            params.put("accessToken", token);
            params.put("scene", resp1.scene);
            params.put("appId", ElrevanSDK.getInitBean().getApp_id());
            params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
            params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            // The true flag sits in the same position where WachatRedNet.sendRedPacket passes its
            // isProgress argument.
            GameSDKApiNetManager.getInstance().requestPost(mContext, true, "createSubscribe",
                    Map.class, params, new SubscriberListener<GameSDKBaseResponse<Map>>() {
                        @Override
                        public void onNext(final GameSDKBaseResponse<Map> response) {
                            ElreVanResult elreVanResult = new ElreVanResult();
                            try {
                                // A response that passes isOk() is turned into code 200. Otherwise
                                // the server's own code and message are passed to the caller.
                                if (response.isOk()) {
                                    elreVanResult.code = 200;
                                    elreVanResult.msg = "订阅成功";
                                } else {
                                    elreVanResult.code = response.getCode();
                                    elreVanResult.msg = response.getMessage();
                                }
                                myElreVanCallBack.onFinshed(elreVanResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ElreVanResult elreVanResult = new ElreVanResult();
                            elreVanResult.code = -1;
                            elreVanResult.msg = "网络错误";
                            myElreVanCallBack.onFinshed(elreVanResult);
                        }
                    });
        } else {
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code = -1;
            elreVanResult.msg = "订阅取消";
            myElreVanCallBack.onFinshed(elreVanResult);
        }
    }

    /**
     * Shows a simple alert with one button that dismisses it.
     */
    private void showDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
