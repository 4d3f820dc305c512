package com.elrevan.ad;

import android.app.Activity;
import android.app.Application;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.ad.bean.AdBean;
import com.elrevan.ad.bean.AdConfig;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad module's entry: fetches the ad config from the server, builds one BaseAd per configured
 * network, and picks the network for a game position when the game asks to show an ad.
 */
public class AdSdk {

    /**
     * Shares BaseAd's tag so this class's logs and the network wrappers' logs filter as one.
     */
    private static final String TAG = BaseAd.TAG;

    /**
     * True once the ad config has been fetched and its networks initialised.
     */
    public static boolean isInit = false;
    /**
     * True when the server's config gave at least one network this app carries.
     */
    public static boolean hasAd = false;
    /**
     * The game's user id, its ext string and the position of the ad being shown; the behaviour
     * reports send them.
     */
    public static String wsUserId = "";
    public static String wsPassBack = "";
    public static String wsAdvertiseId = "";
    /**
     * The last created activity; networks whose SDK init answers later load with it.
     */
    public static Activity mActivity;

    private static AdSdk instance;

    /**
     * Time away (ms) after which the splash is shown again on return; 0 turns it off.
     */
    public long splashOutTime = 0;

    private final List<BaseAd> baseAds = new ArrayList<>();
    private List<AdBean.Position> positions;

    // 开屏广告在初始化完成前请求时，先保存，初始化完成后再展示
    private Activity splashActivity;
    private String splashPosId;
    private ElreVanAdListener.SplashAdListener splashAdListener;
    /**
     * Set only by adInitFail and never cleared, so once the fetch fails every later splash request
     * fails at once.
     */
    private boolean adInitFailed = false;

    private AdSdk() {
    }

    public static AdSdk getInstance() {
        if (instance == null) {
            synchronized (AdSdk.class) {
                if (instance == null) {
                    instance = new AdSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the server for the ad config, then builds and initialises one BaseAd per configured
     * network. No result is reported; the state is left in isInit and hasAd.
     */
    public void adInit(final Application application) {
        WSLog.i(TAG, "adInit");
        Map<String, String> p = new HashMap<>();
        // ElrevanSDK's init bean must be set before adInit runs; it is read here with no null
        // check.
        p.put("appId", ElrevanSDK.getInitBean().getApp_id());
        p.put("appKey", ElrevanSDK.getInitBean().getApp_secret());
        p.put("channelId", ElrevanSDK.getInitBean().getChannelId());
        // The context is the Application, so no loading dialog (the flag hides it).
        GameSDKApiNetManager.getInstance().requestPost(application, HttpCode.requestGetAd, true, AdBean.class, p,
                new SubscriberListener<GameSDKBaseResponse<AdBean>>() {
                    @Override
                    public void onNext(GameSDKBaseResponse<AdBean> response) {
                        // A null response, a failed status or missing data all count as failure;
                        // isInit and hasAd then stay false.
                        if (response != null && response.isOk() && response.getData() != null) {
                            initAds(application, response.getData());
                        } else {
                            WSLog.i(TAG, "adInit>>>广告获取失败>>>" + (response == null ? "" : response.getMessage()));
                            adInitFail(response == null ? "" : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        WSLog.i(TAG, "adInit>>>onError>>>" + e.getMessage());
                        adInitFail(e.getMessage());
                    }
                });
    }

    private void initAds(Application application, AdBean adBean) {
        positions = adBean.position;
        // Each successful config replaces the positions and the splash interval with the server's
        // values.
        splashOutTime = adBean.getTimeInterval();
        if (adBean.getConfig() != null) {
            for (AdConfig adConfig : adBean.getConfig()) {
                BaseAd baseAd = AdSdkNet.getBaseAd(adConfig);
                if (baseAd == null) {
                    // The server names a network whose SDK this app does not carry.
                    WSLog.i(TAG, "adInit>>>没有该广告商>>>serviceId=" + adConfig.getServiceId());
                    continue;
                }
                // A network built after an activity already exists would miss its onCreate, so it
                // gets the last activity here.
                baseAd.init(application, adConfig);
                if (mActivity != null) {
                    baseAd.onCreate(mActivity);
                }
                // Only networks this app carries are kept, so lookups and lifecycle calls see
                // nothing else.
                baseAds.add(baseAd);
            }
        }
        hasAd = !baseAds.isEmpty();
        // isInit turns true on any successful fetch, even when no network matched and hasAd is
        // false.
        isInit = true;
        WSLog.i(TAG, "adInit>>>isInit=true>>>hasAd=" + hasAd);
        // Without an activity, preloading waits for the next onCreate, which preloads once isInit
        // is true.
        if (mActivity != null) {
            preloadRewardVideo(mActivity);
        }
        if (splashAdListener != null) {
            // The pending request is copied and cleared before the dialog opens, so it is shown
            // once and its activity is not kept.
            Activity activity = splashActivity;
            String posId = splashPosId;
            ElreVanAdListener.SplashAdListener listener = splashAdListener;
            clearSplashData();
            new ElreVanSpashDialog(activity, posId, listener);
        }
    }

    private void adInitFail(String msg) {
        adInitFailed = true;
        if (splashAdListener != null) {
            // The waiting listener is cleared and then told AdGetFail, with the server message
            // appended, exactly once.
            ElreVanAdListener.SplashAdListener listener = splashAdListener;
            clearSplashData();
            listener.onError(ResultCode.AdGetFail.getCode(), ResultCode.AdGetFail.getMsg() + ":" + msg);
        }
    }

    /**
     * Keeps a splash asked for before the config arrived; it is shown once init finishes.
     */
    public void setSplashData(Activity activity, String posId, ElreVanAdListener.SplashAdListener listener) {
        // The listener is called without a null check here, so it must not be null.
        if (adInitFailed) {
            listener.onError(ResultCode.AdGetFail.getCode(), ResultCode.AdGetFail.getMsg());
            return;
        }
        // Only one pending splash is held; a later call replaces the earlier activity, position
        // and listener.
        splashActivity = activity;
        splashPosId = posId;
        splashAdListener = listener;
    }

    private void clearSplashData() {
        splashActivity = null;
        splashPosId = null;
        splashAdListener = null;
    }

    /**
     * The position's type from the server config (1 reward video, 2 splash), or 0 when the
     * config has no such position.
     */
    private int getPositionType(String posId) {
        // A null id or a config not yet fetched gives 0, which matches no type, so no network is
        // picked.
        if (positions != null && posId != null) {
            for (AdBean.Position position : positions) {
                if (posId.equals(position.getPositionId())) {
                    return position.getType();
                }
            }
        }
        return 0;
    }

    /**
     * The network that serves this position now: for a splash position the first network with a
     * splash code; for a reward video position the first loaded network, else the first with a
     * reward code. Null when the position or a fitting network is missing.
     */
    public BaseAd getNowShowAdvertisers(String posId) {
        int type = getPositionType(posId);
        BaseAd first = null;
        // Networks are tried in the server config's order, so an earlier network wins when several
        // fit.
        for (BaseAd baseAd : baseAds) {
            if (type == BaseAd.splashAdType) {
                if (baseAd.splashPosId != null) {
                    return baseAd;
                }
            } else if (type == BaseAd.rewardVideoAdType) {
                // Every kept BaseAd must have a rewardVideoBean, since it is read here without a
                // check.
                if (baseAd.rewardVideoBean.getCodeId() != null) {
                    if (baseAd.rewardVideoAdIsLoad) {
                        return baseAd;
                    }
                    if (first == null) {
                        first = baseAd;
                    }
                }
            }
        }
        return first;
    }

    private BaseAd getRewardVideoAd(String posId) {
        // Without this check a splash position would hand the splash network to reward video
        // calls.
        if (getPositionType(posId) != BaseAd.rewardVideoAdType) {
            return null;
        }
        return getNowShowAdvertisers(posId);
    }

    /**
     * Whether the position has a loaded reward video. When its network has none and is not
     * loading, a load is started.
     */
    public boolean isReady(Activity activity, String pos) {
        BaseAd baseAd = getRewardVideoAd(pos);
        if (baseAd == null) {
            WSLog.i(TAG, "isReady>>>广告位id错误>>>" + pos);
            return false;
        }
        // No second load starts while one is running; the returned value does not wait for a load
        // started here.
        if (!baseAd.rewardVideoAdIsLoad && !baseAd.rewardVideoAdIsLoadIng) {
            loadRewardVideo(activity, baseAd);
        }
        return baseAd.rewardVideoAdIsLoad;
    }

    /**
     * Shows the position's reward video for the game's user id (uid) and ext string. With nothing
     * loaded the callback gets AdGetFail and a load is started.
     */
    public void showAd(Activity activity, String posId, String uid, String ext, ElreVanCallBack callBack) {
        WSLog.i(TAG, "showAd>>>posId=" + posId + ">>>uid=" + uid + ">>>ext=" + ext);
        wsUserId = uid;
        wsPassBack = ext;
        wsAdvertiseId = posId;
        BaseAd baseAd = getRewardVideoAd(posId);
        if (baseAd != null && baseAd.rewardVideoAdIsLoad) {
            // The loaded ad is used up by this show; the network's next load marks it loaded again.
            baseAd.rewardVideoAdIsLoad = false;
            baseAd.showRewardVideo(activity, callBack);
        } else {
            WSLog.i(TAG, "showAd>>>广告还未加载好");
            WSCallBackUtil.callBack(callBack, ResultCode.AdGetFail);
            // The failure is reported first; a new load starts only when none is running.
            if (baseAd != null && !baseAd.rewardVideoAdIsLoadIng) {
                loadRewardVideo(activity, baseAd);
            }
        }
    }

    /**
     * Asks the server whether the user of the last shown ad (wsUserId) has paid to remove ads.
     */
    public void isPay(Activity activity, String pos, ElreVanCallBack callBack) {
        WSLog.i(TAG, "isPay>>>" + pos);
        AdSdkNet.adIsPay(activity, wsUserId, callBack);
    }

    private void loadRewardVideo(final Activity activity, final BaseAd baseAd) {
        // The load always runs on the activity's UI thread, whichever thread called isReady or
        // showAd.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseAd.loadRewardVideoAd(activity, baseAd.rewardVideoBean, null);
            }
        });
    }

    /**
     * Loads the reward video of every network that loads at init and has neither loaded nor
     * started loading; the others load from their own SDK's init answer.
     */
    private void preloadRewardVideo(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            if (baseAd.isInitLoadRewardVideoAd && baseAd.rewardVideoBean.getCodeId() != null
                    && !baseAd.rewardVideoAdIsLoad && !baseAd.rewardVideoAdIsLoadIng) {
                // Unlike loadRewardVideo, this loads on the calling thread.
                baseAd.loadRewardVideoAd(activity, baseAd.rewardVideoBean, null);
            }
        }
    }

    /**
     * The network that shows the splash again on return from the background.
     */
    private BaseAd getSplashAdvertiser() {
        // Picks the same network as the splash branch of getNowShowAdvertisers: the first with a
        // splash position.
        for (BaseAd baseAd : baseAds) {
            if (baseAd.splashPosId != null) {
                return baseAd;
            }
        }
        return null;
    }

    public void onCreate(Activity activity) {
        // Kept so networks created later in initAds can be given this activity.
        mActivity = activity;
        // Before initAds baseAds is empty, so this and the other lifecycle loops do nothing until
        // the config arrives.
        for (BaseAd baseAd : baseAds) {
            baseAd.onCreate(activity);
        }
        if (isInit) {
            preloadRewardVideo(activity);
        }
    }

    /**
     * Only the splash network gets onStart: BaseAd.onStart opens a splash dialog on the network it
     * runs on, and a network without a splash would leave that dialog up.
     */
    public void onStart(Activity activity) {
        BaseAd splashAd = getSplashAdvertiser();
        if (splashAd != null) {
            splashAd.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onDestroy(activity);
        }
    }

    public void onBackPressed(Activity activity) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onBackPressed(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (BaseAd baseAd : baseAds) {
            baseAd.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
