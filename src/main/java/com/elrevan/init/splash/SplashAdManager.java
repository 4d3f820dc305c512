/*
 * Shows the splash dialog, either with login follow-up or in front of a splash ad. showSplashAd
 * first plays a SplashDialog that has no login follow-up. When that dialog reports code 200, the
 * ad dialog is shown at once if AdSdk.isInit is set; otherwise the request is handed to
 * AdSdk.setSplashData.
 */
package com.elrevan.init.splash;

import android.app.Activity;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ad.AdSdk;
import com.elrevan.ad.ElreVanAdListener;
import com.elrevan.ad.ElreVanSpashDialog;
import com.elrevan.utils.WSLog;

public class SplashAdManager
{
    static SplashAdManager instance = null;
    /**
     * Time in milliseconds of the last showSplashAd call, recorded before the dialog opens; it
     * stays 0 until then.
     */
    public long lastShowTime = 0;

    public void showSplash(Activity c, ElreVanCallBack cb)
    {
        new SplashDialog(c, true, cb).show();
    }

    public void showSplashAd(final Activity c, final String posId, final ElreVanAdListener.SplashAdListener listener)
    {
        lastShowTime = System.currentTimeMillis();
        WSLog.i("", "splashAdShow>>>>posId=" + posId);
        new SplashDialog(c, false, new ElreVanCallBack()
        {
            @Override
            public void onFinshed(ElreVanResult result)
            {
                // Only code 200 continues to the ad, and SplashDialog.onSplashFinished always
                // reports 200.
                if (result.code == 200)
                {
                    if (AdSdk.isInit)
                    {
                        WSLog.i("", "splashAdShow>>>>开屏广告isInit=true");
                        new ElreVanSpashDialog(c, posId, listener);
                    }
                    else
                    {
                        WSLog.i("", "splashAdShow>>>>开屏广告isInit=false");
                        AdSdk.getInstance().setSplashData(c, posId, listener);
                    }
                }
            }
        }).show();
    }

    /**
     * Created on the first call and reused by every later one.
     */
    public static SplashAdManager getInstance()
    {
        if (instance == null) instance = new SplashAdManager();
        return instance;
    }
}
