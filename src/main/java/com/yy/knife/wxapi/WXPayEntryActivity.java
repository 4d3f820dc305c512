/*
 * Receives WeChat's pay result as an activity. Creation and each new intent both run
 * ElreVanPayUtils.weiXinPayInit with this activity as the handler. The response delivered to
 * onResp is passed to weiXinPayResponse, and requests from WeChat are ignored.
 */
package com.yy.knife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elrevan.wxutils.ElreVanPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back into <package>.wxapi.WXPayEntryActivity with the result of an app pay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElreVanPayUtils.weiXinPayInit(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before the init runs again, so getIntent returns the new callback rather than the
        // one that created the activity.
        setIntent(intent);
        ElreVanPayUtils.weiXinPayInit(this, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        ElreVanPayUtils.weiXinPayResponse(this, baseResp);
    }
}
