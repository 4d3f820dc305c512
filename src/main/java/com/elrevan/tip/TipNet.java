/*
 * An eagerly created singleton that posts the user and app identity to the "filter/coupon/tip"
 * endpoint. For an OK response, it opens an image tip dialog and/or a text notice dialog,
 * depending on which keys the returned map contains.
 */
package com.elrevan.tip;

import android.app.Activity;

import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;

import java.util.HashMap;
import java.util.Map;

public class TipNet {
    private static final TipNet ourInstance = new TipNet();

    public static TipNet getInstance() {
        return ourInstance;
    }

    private TipNet() {
    }

    public void getTip(final Activity activity, String userId) {
        // The appId, appKey and channelId values come from ElrevanSDK's init bean, so that bean
        // must be set before getTip is called.
        Map<String, String> data = new HashMap<>();
        data.put("userID", userId);
        data.put("appId", ElrevanSDK.getInitBean().getApp_id());
        data.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        data.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "filter/coupon/tip", true, Map.class, data, new SubscriberListener<GameSDKBaseResponse<Map>>() {

            @Override
            public void onNext(GameSDKBaseResponse<Map> baseResponse) {
                // The two keys are checked on their own, so a response can open both dialogs, one,
                // or none. The image dialog is created first.
                if (baseResponse.isOk()) {
                    if (baseResponse.getData().containsKey("tipImgUrl"))
                        new TipImgDialog(activity).setData(baseResponse.getData().get("tipImgUrl").toString());
                    if (baseResponse.getData().containsKey("notice"))
                        new TipTextDialog(activity).setData(baseResponse.getData().get("notice").toString());

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
