/*
 * Routes a share request to a sharer picked by the channel value from ThirdBaseInit, and passes
 * WeChat share responses back to the sharer that sent the request. The static wxSharer holds the
 * WXSharer made by the latest default-branch share, so handleWeixinResponse reaches only that one.
 */
package com.elrevan.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.ThirdGo;
import com.elrevan.thirdsdk.tencent.TencentSharer;
import com.elrevan.utils.WSLog;

public class ShareController {

    static WXSharer wxSharer;

    public static void share(Activity activity, ShareDestination dest, ShareEntry shareEntry, ShareListener listener) {
        ThirdGo third = ThirdBaseInit.getThirdGo();
        switch (third) {
            case yingyongbao_alone:
                new TencentSharer(activity, dest, shareEntry, listener);
                break;
            default:
                wxSharer = new WXSharer(activity);
                wxSharer.share(activity, dest, shareEntry, listener);

                break;
        }
    }


    public static void handleWeixinResponse(BaseResp baseResp) {
        WSLog.i("elreVanSdk","weiXinEntryResponse分享");
        if (wxSharer != null)
            wxSharer.handleResponse(baseResp);
    }
}
