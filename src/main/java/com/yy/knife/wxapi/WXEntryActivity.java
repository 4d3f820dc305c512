/*
 * Receives WeChat's callbacks as an activity and forwards each one to ElreVanNewWXEntryUtils. It
 * passes itself both as the context and as the IWXAPIEventHandler, so responses arrive in onResp
 * and go back to the same helper. Requests from WeChat are ignored.
 */
package com.yy.knife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elrevan.wxutils.ElreVanNewWXEntryUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back into <package>.wxapi.WXEntryActivity with login, share and subscribe results.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElreVanNewWXEntryUtils.weiXinEntryInit(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent before the helpers run, so a later getIntent returns the new
        // callback rather than the one that created the activity.
        setIntent(intent);
        ElreVanNewWXEntryUtils.weiXinNewIntent(this, intent);
        ElreVanNewWXEntryUtils.weiXinHandIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ElreVanNewWXEntryUtils.weiXinEntryResponse(this, baseResp);
    }
}
