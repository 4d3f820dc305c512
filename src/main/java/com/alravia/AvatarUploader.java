/*
 * Uploads a base64 image to the server as the user's head image, either directly or after a check
 * request. checkAndUpload posts only the token to HttpCode.isPutIMg. When that reply reports
 * success, it calls uploadHeadImage with the same activity, token, image and callback, and
 * uploadHeadImage posts the image to HttpCode.putHeadIng. Both methods answer through the caller's
 * ElreVanCallBack. An empty token fails at once through InitHelper.notifyFailure, a transport
 * error gives code -3, and a server reply is copied into an ElreVanResult.
 */
package com.alravia;

import android.app.Activity;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.init.InitHelper;
import com.elrevan.init.common.bean.WSResultUser;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;

import java.util.HashMap;
import java.util.Map;

public class AvatarUploader {
    /**
     * The token must be non-empty. The image string is sent unchanged under "data", with "ext" set
     * to png and type 1.
     */
    public static void uploadHeadImage(Activity act, String token, String imgBase64, final ElreVanCallBack callback) {
        try {
            if (TextUtils.isEmpty(token)) {
                InitHelper.notifyFailure(callback);
                return;
            }
            // The raw Map is the request body. Apart from the image fields, it carries the same
            // token, type and isElrevanJson keys that checkAndUpload sends.
            Map param = new HashMap<>();
            param.put("data", imgBase64);
            param.put("ext", "png");
            param.put("token", token);
            param.put("type", 1);
            param.put("isElrevanJson", true);
            GameSDKApiNetManager.getInstance().requestPost(act, HttpCode.putHeadIng, false, Map.class, param, new SubscriberListener<GameSDKBaseResponse<Map>>() {

                @Override
                public void onNext(GameSDKBaseResponse<Map> baseResponse) {
                    handleResponse(baseResponse);
                }

                // A successful reply gives code 200, the server message and the response data map.
                // Any other reply copies the server code and message. Because the call sits in
                // finally, the callback still fires if reading the reply throws. In that case the
                // result holds only the fields set before the throw.
                public void handleResponse(GameSDKBaseResponse<Map> baseResponse) {
                    ElreVanResult result = new ElreVanResult();
                    try {
                        if (baseResponse != null && baseResponse.isOk()) {
                            result.data = new HashMap<>();
                            result.code = 200;
                            result.msg = baseResponse.getMessage();
                            result.data = baseResponse.getData();
                        } else {
                            result.code = baseResponse.getCode();
                            result.msg = baseResponse.getMessage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        callback.onFinshed(result);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Once the listener's default error handling has run, the caller gets code -3
                    // with a fixed message instead of a server code.
                    super.onError(t);
                    InitHelper.notifyResult(callback, -3, "通信错误");
                }
            });

        } catch (Exception e) {
            // If an exception is thrown while the request is built or sent, it is only printed,
            // and the callback is not invoked.
            e.printStackTrace();
        }
    }

    /**
     * This is the check step. The image is not sent here; it waits in the listener's captured
     * variables until the check reply arrives.
     */
    public static void checkAndUpload(Activity act, String token, String imgBase64, ElreVanCallBack callback) {
        try {
            if (TextUtils.isEmpty(token)) {
                InitHelper.notifyFailure(callback);
                return;
            }
            Map param = new HashMap<>();
            param.put("token", token);
            param.put("type", 1);
            param.put("isElrevanJson", true);
            GameSDKApiNetManager.getInstance().requestPost(act, HttpCode.isPutIMg, false, WSResultUser.class, param, new SubscriberListener<GameSDKBaseResponse<WSResultUser>>() {

                @Override
                public void onNext(GameSDKBaseResponse<WSResultUser> baseResponse) {
                    handleResponse(baseResponse);
                }

                // When the check passes, uploadHeadImage takes over and reports once through the
                // same callback. When it fails, a default ElreVanResult is sent, filled with the
                // server code and message if a reply object exists.
                public void handleResponse(GameSDKBaseResponse<WSResultUser> baseResponse) {
                    try {
                        ElreVanResult result = new ElreVanResult();
                        if (baseResponse != null && baseResponse.isOk()) {
                            AvatarUploader.uploadHeadImage(act, token, imgBase64, callback);
                        } else {
                            if (baseResponse != null) {
                                result.code = baseResponse.getCode();
                                result.msg = baseResponse.getMessage();
                            }
                            callback.onFinshed(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    InitHelper.notifyResult(callback, -3, "通信错误");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
