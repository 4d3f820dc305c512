/*
 * Reports ad events and asks whether a user has paid, by posting form maps to the server through
 * GameSDKApiNetManager, and picks the vendor adapter for an ad config. BaseAd.callBack feeds
 * behavior. The static uuid is shared between calls, so every event after a start carries the same
 * id until the next start. getBaseAd probes for each vendor SDK class with Class.forName and
 * returns the matching adapter, or null.
 */
package com.elrevan.ad;

import android.app.Activity;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.ali.AliAd;
import com.elrevan.ad.baidu.BaiDuAD;
import com.elrevan.ad.baiduqingteng.BaiDuQingTengAD;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.ad.bean.IsPay;
import com.elrevan.ad.google.GoolgeAd;
import com.elrevan.ad.huawei.HuaWeiAd;
import com.elrevan.ad.huawei_abroad.HuaWeiAdAbroad;
import com.elrevan.ad.jinli.JinLiAd;
import com.elrevan.ad.lenven.LenvenAD;
import com.elrevan.ad.m4399.m4399AD;
import com.elrevan.ad.oppo.OppoAd;
import com.elrevan.ad.qihoo.QiHooAd;
import com.elrevan.ad.tencent.TencentAD;
import com.elrevan.ad.toutiao.TouTiaoAD;
import com.elrevan.ad.vivo.VivoAdSdk;
import com.elrevan.ad.elrevan.ElreVanAd;
import com.elrevan.ad.xiaomi.XiaoMiNewAd;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdSdkNet {

    /**
     * Shared by all calls. A new value is made on each BEHAIOR_START event and reused by later
     * play, click and close events, so one ad session's events share an id. It stays empty if a
     * non-start event comes before any start.
     */
    static String uuid = "";
    /**
     * Event codes passed as adtype to behavior. BaseAd.callBack maps result codes 105, 102, 103
     * and 104/106 onto these four.
     */
    public static final int BEHAIOR_START = 1;//打开广告
    public static final int BEHAIOR_PLAY = 2;//广告播放成功
    public static final int BEHAIOR_CLICK = 3;//广告点击
    public static final int BEHAIOR_CLOSS = 4;//广告关闭

    /**
     * Fire-and-forget: builds the form from AdSdk's user id, ad-position id and pass-back value
     * plus the init bean's app id, secret and channel, then posts it. ElrevanSDK.getInitBean()
     * must already be set, or building the map fails before any request is made.
     */
    public static void behavior(final Activity activity, final int adtype, final int advertisers) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", AdSdk.wsUserId);
        p.put("adtype", String.valueOf(adtype));
        p.put("ws_advertise_id", AdSdk.wsAdvertiseId);
        p.put("advertisers", String.valueOf(advertisers));
        // 1 is BEHAIOR_START. Example: the sequence 1, 2, 4 sends one uuid three times, and a
        // later 1 replaces it.
        if (adtype == 1) {
            //打开广告时生成新的 uuid
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        p.put("uuid", uuid);
        p.put("appId", ElrevanSDK.getInitBean().getApp_id());
        p.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        p.put("channelId",  ElrevanSDK.getInitBean().getChannelId());
        p.put("extra", AdSdk.wsPassBack);

        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "ad/upload/behavior", true, IsPay.class, p,
                new SubscriberListener<GameSDKBaseResponse<IsPay>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The reply is not read, so the caller never learns whether the upload
                    // succeeded.
                    @Override
                    public void onNext(GameSDKBaseResponse<IsPay> response) {

                    }
                });
    }


    /**
     * Asks the server whether uid has paid. callBack gets AdNoPay when isPay is 0, AdISPay for any
     * other value, or ERROR3 with the exception message when the request fails.
     */
    public static void adIsPay(final Activity activity, String uid, final ElreVanCallBack callBack) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", uid);
        p.put("appId", ElrevanSDK.getInitBean().getApp_id());
        p.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        p.put("channelId", ElrevanSDK.getInitBean().getChannelId());

        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "ad/pay/ispay", true, IsPay.class, p,
                new SubscriberListener<GameSDKBaseResponse<IsPay>>() {
                    @Override
                    public void onNext(GameSDKBaseResponse<IsPay> response) {
                        try {
                            // If the response is not ok or carries no data, callBack is never
                            // invoked, so a caller must not wait on it.
                            if (response.getData() != null && response.isOk()) {
                                if (response.getData().isPay == 0) {
                                    WSCallBackUtil.callBack(callBack, ResultCode.AdNoPay);
                                } else {
                                    WSCallBackUtil.callBack(callBack, ResultCode.AdISPay);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        try {
                            if (callBack != null) {
                                WSCallBackUtil.callBack(callBack, ResultCode.ERROR3, e.getMessage());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Maps serviceId to an adapter. Ids 1 to 14, 16 and 17 each have a case, and 15 or any other
     * id yields null. Class.forName throws when that vendor's SDK is not packaged, and the empty
     * catch turns this into null. Example: serviceId 17 with Google Mobile Ads present returns a
     * GoolgeAd, and without it returns null.
     */
    public static BaseAd getBaseAd(AdConfig adBean) {
        int serviceId = adBean.getServiceId();
        BaseAd baseAd = null;
        try {
            switch (serviceId) {
                case 1:
                    Class<?> rewardVideoAd = Class.forName("com.baidu.mobads.rewardvideo.RewardVideoAd");//百度清腾
                    if (rewardVideoAd != null) {
                        baseAd = new BaiDuQingTengAD();
                    }
                    break;
                case 2:
                    Class<?> myAdSdk = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");//腾讯
                    if (myAdSdk != null) {
                        baseAd = new TencentAD();
                    }
                    break;
                case 3:
                    Class<?> ttAdSdk = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");//字节
                    if (ttAdSdk != null) {
                        baseAd = new TouTiaoAD();
                    }
                    break;
                case 4:
                    Class<?> sqInit = Class.forName("com.shenqi.sqsdk.SQInit");//联陌乐
                    if (sqInit != null) {
                        baseAd = new LenvenAD();
                    }
                    break;
                case 5:
                    Class<?> myMoNewSdk = Class.forName("com.xiaomi.ad.mediation.mimonew.MiMoNewSdk");//小米新
                    if (myMoNewSdk != null) {
                        baseAd = new XiaoMiNewAd();
                    }
                    break;
                case 6:
                    Class<?> adUnionSDK = Class.forName("com.mob4399.adunion.AdUnionSDK");//4399
                    if (adUnionSDK != null) {
                        baseAd = new m4399AD();
                    }
                    break;
                case 7:
                    Class<?> ngasdk = Class.forName("cn.sirius.nga.NGASDK");//阿里
                    if (ngasdk != null) {
                        baseAd = new AliAd();
                    }
                    break;
                case 8:
                    Class<?> mymobgiAds = Class.forName("com.mobgi.MobgiAds");//精励
                    if (mymobgiAds != null) {
                        baseAd = new JinLiAd();
                    }
                    break;

                case 9:
                    Class<?> dksdk = Class.forName("com.duoku.alone.ssp.DuoKuAdSDK");//百度多酷
                    if (dksdk != null) {
                        baseAd = new BaiDuAD();
                    }
                    break;
                case 10:
                    Class<?> adSdk = Class.forName("com.vivo.mobilead.manager.VivoAdManager");//Vivo
                    if (adSdk != null) {
                        baseAd = new VivoAdSdk();
                    }
                    break;
                case 11:
                    Class<?> mobAdManager = Class.forName("com.opos.mobad.api.MobAdManager");//Oppo
                    if (mobAdManager != null) {
                        baseAd = new OppoAd();
                    }
                    break;


                case 12:
                    Class<?> hiAd = Class.forName("com.huawei.openalliance.ad.inter.HiAd");//华为
                    if (hiAd != null) {
                        baseAd = new HuaWeiAd();
                    }
                    break;

                case 13:
                    Class<?> torchAd = Class.forName("com.ak.torch.shell.TorchAd");//奇虎
                    if (torchAd != null) {
                        baseAd = new QiHooAd();
                    }
                    break;


                case 14:
                    Class<?> weSaibaseAdd = Class.forName("com.og.wsadsdk.ElreVanBaseAd");//elrevan
                    if (weSaibaseAdd != null) {
                        baseAd = new ElreVanAd();
                    }
                    break;

                case 16:
                    Class<?> hwAds = Class.forName("com.huawei.hms.ads.HwAds");//华为国外
                    if (hwAds != null) {
                        baseAd = new HuaWeiAdAbroad();
                    }
                    break;
                case 17:
                    Class<?> mobileAds = Class.forName("com.google.android.gms.ads.MobileAds");//谷歌
                    if (mobileAds != null) {
                        baseAd = new GoolgeAd();
                    }
                    break;
            }
        } catch (Exception e) {
        }
        return baseAd;
    }


}
