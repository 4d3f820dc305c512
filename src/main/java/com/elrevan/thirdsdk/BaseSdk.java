/*
 * Defines the common base that each channel integration extends: abstract onCreate, login, logout
 * and exit calls, plus default hooks for activity and application lifecycle events, ads and keys
 * that an integration can override. Listener registration stores callbacks in static fields shared
 * by every instance. The login and pay listeners are wrapped, so a successful login also fetches
 * tip data and each pay result removes the order that pay recorded. The base also runs an
 * anti-addiction countdown: setAntiTime stores a duration and callback,
 * startAntiAddictionCountTime starts it, onStop saves the remaining milliseconds and onStart
 * resumes from them.
 */
package com.elrevan.thirdsdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alravia.ElreVanSdkUtil;
import com.alravia.CameraPicker;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.login.hepler.WSQQLoginHelper;
import com.elrevan.thirdsdk.utils.AntiCountTimeUtils;
import com.elrevan.tip.TipNet;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSOrderUtils;

public abstract class BaseSdk {
    /**
     * Anti-addiction countdown; null until startAntiTime runs and reset to null when a countdown
     * finishes, and onStart and onStop test it before touching it.
     */
    AntiCountTimeUtils antiCountTimeUtils;
    /**
     * Receives SUCCESS when the countdown ends; only setAntiTime sets it, and without it
     * startAntiTime creates no countdown.
     */
    public ElreVanCallBack antiCountElreVanCallBack;
    private Activity mActivity;
    public static final String TAG = "elreVanSdk";
    /**
     * onRequestPermissionsResult writes the two REQ_ codes and the PICK_FROM_FILE and
     * PICK_FROM_CAMERA codes as literals, so a change here must be repeated there to keep them
     * matching.
     */
    public static final int REQ_WRITE_EXTERNAL_STORAGE = 11011;
    public static final int REQ_PERM_CAMERA = 11013;
    public static final int PICK_FROM_CAMERA = 100991;
    public static final int CROP_FROM_PICK = 100992;
    public static final int PICK_FROM_FILE = 100993;
    public static final int AdTencent = 100994;

    /**
     * 角色数据上报,有些渠道需要上报游戏角色信息
     *
     * @param activity
     */
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
    }

    /**
     * sdk初始化
     *
     * @param activity
     */
    public abstract void onCreate(Activity activity);

    /**
     * 登录
     *
     * @param activity
     */
    public abstract void login(Activity activity);

    /**
     * 登出
     *
     * @param activity
     */
    public abstract void logout(Activity activity);

    /**
     * 第三方如有退出处理传递给渠道
     *
     * @param activity
     */
    public abstract void exit(Activity activity);

    private Activity payActivity;

    /**
     * Records the order id through WSOrderUtils so selectCompensate can later find it. It keeps
     * the activity and id for the wrapped pay listener, which removes that order once a result
     * arrives. Any exception is printed and swallowed.
     */
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        try {
            payActivity = activity;
            orderId = wsThirdPayRequset.getOrderId();
            WSOrderUtils.addOrder(activity, wsThirdPayRequset.getOrderId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload keeps only the activity and records no order, so orderId keeps whatever value
     * it had before.
     */
    public void pay(Activity activity, WSPayBeanRequest wsPayBeanRequest) {
        payActivity = activity;
    }

    /**
     * These callbacks are static, so every BaseSdk instance shares them and each add method
     * replaces the one registered before it.
     */
    public static ElreVanCallBack elreVanInitCallBack;
    public static ElreVanCallBack elreVanLoginCallBack;
    public static ElreVanCallBack elreVanLogoutCallBack;
    public static ElreVanCallBack elreVanExitCallBack;
    public static ElreVanCallBack elreVanPayCallBack;
    public static ElreVanCallBack elreVanAntiAddictionCallBack;
    public String orderId;

    public void addLogoutListener(ElreVanCallBack listener) {
        elreVanLogoutCallBack = listener;
    }

    public void addLoginListener(final ElreVanCallBack listener) {
        // The caller's listener runs first. Only for code 200 is the weuser_id entry of the result
        // data read and passed with ElrevanSDK.mActivity to TipNet. Any exception there is printed
        // and does not undo the listener call that already ran.
        elreVanLoginCallBack = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                listener.onFinshed(elreVanResult);
                try {
                    if (elreVanResult.code == 200) {
                        //登录成功启动tip信息
                        TipNet.getInstance().getTip(ElrevanSDK.mActivity, elreVanResult.getData().get("weuser_id").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 注册渠道退出监听
     *
     * @param listener
     */
    public void addExitListener(ElreVanCallBack listener) {
        elreVanExitCallBack = listener;
    }

    public void addPayListener(final ElreVanCallBack listener) {
        // Removal runs after the caller's listener for every result code, success or failure,
        // using the activity and order id saved by pay.
        elreVanPayCallBack = new ElreVanCallBack() {
            @Override
            public void onFinshed(ElreVanResult elreVanResult) {
                listener.onFinshed(elreVanResult);
                try {
                    WSOrderUtils.removeOrder(payActivity, orderId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    public void initApplication(Application application) {

    }

    public void attachAppBaseContext(Application application, Context base) {

    }

    public void onAppTerminate(Application application) {

    }

    public void addAntiAddictionCallBack(ElreVanCallBack elreVanCallBack) {
        elreVanAntiAddictionCallBack = elreVanCallBack;
    }

    /**
     * Forwards each result to both helpers in turn. Class.forName throws instead of returning
     * null, so the null test passes whenever the class loads. A class that cannot be loaded is
     * skipped silently and does not stop the second forward.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            if (Class.forName("com.alravia.ElreVanSdkUtil") != null) {
                ElreVanSdkUtil.onActivityResult(activity, requestCode, resultCode, data);
            }
        } catch (ClassNotFoundException e) {
        }
        try {
            if (Class.forName("com.elrevan.login.hepler.WSQQLoginHelper") != null) {
                WSQQLoginHelper.onActivityResult(requestCode, resultCode, data);
            }
        } catch (ClassNotFoundException e) {
        }
    }

    public void onStart(Activity activity) {
        // Resumes a countdown paused by onStop, where lastTime holds the remaining milliseconds
        // that startAntiTime uses unconverted. For example, stopping with 250000 ms left starts a
        // new 250000 ms countdown. A finished countdown sets antiCountTimeUtils to null, so it is
        // not restarted.
        if (antiCountElreVanCallBack != null && antiCountTimeUtils != null) {
            startAntiTime(lastTime);
        }
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onStop(Activity activity) {
        // Saves the remaining time and cancels the countdown, but keeps the reference so onStart
        // can restart it.
        if (antiCountElreVanCallBack != null && antiCountTimeUtils != null) {
            stopAntiTime(false);
        }
    }

    public void onRestart(Activity activity) {

    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Relaunches the matching picker after a permission request, passing the token and
        // callback held in CameraPicker's static fields; only the first permission name is
        // compared.
        if (requestCode == 11011) {//选择本地图库
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CameraPicker.pickFromGallery(activity, 100993, CameraPicker.token, CameraPicker.callback, true);
            }
        } else if (requestCode == 11013) {//开启摄像头
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
                CameraPicker.takePhoto(activity, 100991, CameraPicker.token, CameraPicker.callback, true);
            }
        }
    }

    public void onDestroy(Activity activity) {

    }


    /**
     * 设置防沉迷
     */
    public void antiAddiction(Activity activity, ElreVanCallBack elreVanCallBack) {
        // A channel without its own anti-addiction answers at once with NoHasAntiAddiction and
        // also stores the callback in the shared static field. When hasAntiAddiction is true, this
        // base method does nothing.
        if (!hasAntiAddiction) {//对于没实现防沉迷的渠道，直接回调
            this.elreVanAntiAddictionCallBack = elreVanCallBack;
            ElreVanResult result = new ElreVanResult();
            result.code = ResultCode.NoHasAntiAddiction.getCode();
            result.msg = ResultCode.NoHasAntiAddiction.getMsg();
            elreVanCallBack.onFinshed(result);
        }
    }

    public void selectCompensate(Activity activity, ElreVanCallBack callBack) {
        try {
            // Reads a single stored order id. An empty or null id reports code -1 without
            // querying. If an exception is thrown, it is printed and the callback is never called.
            String orderId = WSOrderUtils.getOrder(activity);
            if (!TextUtils.isEmpty(orderId)) {
                ThirdSdk.selectOrderList(activity, orderId, callBack);
            } else {
                ElreVanResult elreVanResult = new ElreVanResult();
                elreVanResult.code = -1;
                elreVanResult.msg = "没有需要补单的订单";
                callBack.onFinshed(elreVanResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切到后台时保存的剩余计时（毫秒）
    long lastTime;

    /**
     * 启动防沉迷计时
     *
     * @param countTime 分钟
     */
    public void startAntiAddictionCountTime(int countTime) {
        // Clearing lastTime marks a fresh start, so startAntiTime converts the argument from
        // minutes: for example, 10 becomes 10 * 60 * 1000 = 600000 ms.
        lastTime = 0;
        startAntiTime(countTime);
    }

    private void startAntiTime(long countTime) {
        WSLog.i(TAG, "startAntiTime>>" + countTime);
        // The argument means minutes when lastTime is 0 and remaining milliseconds otherwise.
        if (antiCountElreVanCallBack != null) {
            //第一次计时按分钟换算成毫秒，继续计时时直接使用剩余毫秒数
            if (lastTime == 0) {
                countTime = countTime * 60 * 1000;
            }
            WSLog.i(TAG, "startAntiAddictionCountTime>>start》》countTime" + countTime);
            // Ticks every 1000 ms. On finish it reports SUCCESS and then clears the timer and
            // lastTime, so onStart and onStop leave it alone until a new start.
            antiCountTimeUtils = new AntiCountTimeUtils(countTime, 1000, new ElreVanCallBack() {
                @Override
                public void onFinshed(ElreVanResult elreVanResult) {
                    WSLog.i(TAG, "startAntiAddictionCountTime>>end");
                    WSCallBackUtil.callBack(antiCountElreVanCallBack, ResultCode.SUCCESS);
                    antiCountTimeUtils = null;
                    lastTime = 0;
                }
            });
            antiCountTimeUtils.start();
        }
    }

    /**
     * Minutes accepted by setAntiTime. This class only stores and returns the value; the countdown
     * length comes from the argument to startAntiAddictionCountTime.
     */
    public int antiCountTime;

    public int getAntiCountTime() {
        return antiCountTime;
    }

    public ElreVanCallBack getAntiCountElreVanCallBack() {
        return antiCountElreVanCallBack;
    }

    /**
     * 设置防沉迷计时时长（5~30分钟）及计时结束回调
     *
     * @param time
     */
    public void setAntiTime(int time, ElreVanCallBack elreVanCallBack) {
        WSLog.i(TAG, "setAntiTime>>time:" + time);
        // Accepts 5 to 30 minutes inclusive. For example, 4 or 31 reports ERROR to the given
        // callback and leaves the earlier time and callback in place. A valid time does not start
        // counting.
        if (time >= 5 && time <= 30) {
            this.antiCountTime = time;
            this.antiCountElreVanCallBack = elreVanCallBack;
        } else {
            WSCallBackUtil.callBack(elreVanCallBack, ResultCode.ERROR, "时间需要大于5分钟小于1小时");
        }
    }

    /**
     * 停止防沉迷
     */
    public void stopAntiTime(boolean destory) {
        try {
            // With destory true, the countdown is cancelled without saving. Otherwise the
            // remaining milliseconds go into lastTime first, so onStart can resume from them. In
            // both cases antiCountTimeUtils stays non-null.
            if (destory) {
                if (antiCountTimeUtils != null) {
                    antiCountTimeUtils.setIsBack(false);
                    antiCountTimeUtils.cancel();
                }
            } else {
                if (antiCountTimeUtils != null) {
                    lastTime = antiCountTimeUtils.getLastTime();
                    antiCountTimeUtils.setIsBack(false);
                    antiCountTimeUtils.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While false, antiAddiction replies at once with NoHasAntiAddiction; an integration that sets
     * it true must handle antiAddiction itself.
     */
    public boolean hasAntiAddiction = false;
    public boolean isAdult = true;
    /**
     * These ad hooks are empty here and never invoke the callback; an integration that shows ads
     * overrides them.
     */
    public void AdBannerShow(Activity activity,String unitId,ViewGroup viewGroup, ElreVanCallBack elreVanCallBack){
    }
    public void AdIntersititialShow(Activity activity,String unitId,ElreVanCallBack elreVanCallBack){
    }
    public void AdSplashShow(Activity activity,String unitId,ViewGroup viewGroup,ElreVanCallBack elreVanCallBack){
    }
    public void AdVideoShow(Activity activity,String unitId,ElreVanCallBack elreVanCallBack){
    }

    public boolean onKeyDown(Activity activity,int keyCode, KeyEvent event) {
        return false;
    }

    public void onTrimMemory(Application application, int level) {

    }

    public void onLowMemory(Application application) {

    }

    public void onLowMemory(Context context) {

    }

    public boolean onBackPressed(Activity activity) {
        return false;
    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }
}
