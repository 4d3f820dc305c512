/*
 * Fetches per-user payment data from the SDK backend for a given openid and reports it through an
 * ElreVanCallBack. Both methods build the same credential map from the init bean, post it through
 * GameSDKApiNetManager to a named endpoint, and turn the response into an ElreVanResult. Transport
 * failures become code -3. The product list call also caches the returned productList in shared
 * preferences. The init bean must already carry an app id; otherwise the callback gets WSBack's
 * default error and no request is made.
 */
package com.elrevan.product;

import android.app.Activity;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.utils.WSBack;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class ProductUtils {

    public static void getProductList(final Activity activity, String openid, boolean isShowDialog, final ElreVanCallBack mBack) {
        // Only the app id is checked here, so an empty openid is still sent, unlike getPayTracker.
        if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id())) {
            WSBack.backError(mBack);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        params.put("userID", openid);

        // The isShowDialog flag is passed straight to the network manager, and the body is parsed
        // as a Map wrapped in GameSDKBaseResponse.
        GameSDKApiNetManager.getInstance().requestPost(
                activity,
                isShowDialog,
                "payProductList",
                Map.class,
                params,
                new SubscriberListener<GameSDKBaseResponse<Map<String, String>>>() {

                    @Override
                    public void onNext(GameSDKBaseResponse<Map<String, String>> beans) {
                        try {
                            ElreVanResult lResult = new ElreVanResult();
                            if (beans != null && beans.isOk()) {
                                lResult.code = beans.getCode();
                                lResult.data = beans.getData();
                                // Stores the response's productList entry under the key
                                // payProductList, in a preferences file of the same name, before
                                // the caller is notified.
                                WSSharedPreferencesHelper.getInstance(activity, "payProductList", 0).put("payProductList", beans.getData().get("productList"));
                                mBack.onFinshed(lResult);
                            } else {
                                // A non-ok response is still delivered through onFinshed, with the
                                // server code and message but no data.
                                lResult.code = beans.getCode();
                                lResult.msg = beans.getMessage();
                                mBack.onFinshed(lResult);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any transport error reaches the caller as code -3 with a fixed
                        // communication-error message, not as the throwable itself.
                        WSBack.backError(mBack, -3, "通信错误");
                    }
                }
        );
    }

    public static void getPayTracker(final Activity activity, String openid, boolean isShowDialog, final ElreVanCallBack mBack) {
        // Both an app id and a non-empty openid are required before any request is made.
        if (TextUtils.isEmpty(ElrevanSDK.getInitBean().getApp_id()) || TextUtils.isEmpty(openid)) {
            WSBack.backError(mBack);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", ElrevanSDK.getInitBean().getApp_id());
        params.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        params.put("userID", openid);

        GameSDKApiNetManager.getInstance().requestPost(
                activity,
                isShowDialog,
                "payTracker",
                Map.class,
                params,
                new SubscriberListener<GameSDKBaseResponse<Map<String, String>>>() {

                    @Override
                    public void onNext(GameSDKBaseResponse<Map<String, String>> beans) {
                        ElreVanResult lResult = new ElreVanResult();
                        try {
                            if (beans != null && beans.isOk()) {
                                lResult.code = beans.getCode();
                                lResult.data = beans.getData();
                            } else {
                                lResult.code = beans.getCode();
                                lResult.msg = beans.getMessage();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Calling onFinshed in finally means the caller is notified even when
                            // filling lResult throws; in that case it gets only the fields that
                            // were set before the exception.
                            mBack.onFinshed(lResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WSBack.backError(mBack, -3, "通信错误");
                    }
                }
        );
    }

}
