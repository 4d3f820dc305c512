/*
 * Tracks a minor's daily play time with one main-thread Handler loop. Counting starts only once
 * both startTiming and setLoggedIn(true) have happened, and check then reschedules itself at most
 * a minute apart. Each check folds the open segment into a per-user, per-day total in
 * SharedPreferences, works out what is left, and either arms the next check or stops and raises
 * the blocking dialog. pauseTiming and logout close the segment through stop, so elapsed time is
 * saved before counting ends.
 */
package com.elrevan.addiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 防沉迷计时（自有登录渠道）。
 * <p>
 * 登录的是实名认证过的未成年账号时（setLoggedIn(true)），累计该账号当天在前台的游戏时长
 * （startTiming 开始、pauseTiming 暂停），按账号和日期存在本地，重启游戏不会清零。
 * 规则：工作日每天最多1.5小时，周六周日每天最多3小时；每日22时至次日8时不提供游戏服务。
 * 时长用完或到了禁玩时段，弹出不能取消的提示框，玩家确认后以 AntiAddictionNoDo 回调游戏强制下线
 * （游戏没有设置回调时直接结束当前Activity）；之后每次回到前台都会再次提示。
 * 游戏用 setAntiLeadingListener 设了提前提醒时，按剩余时长启动 BaseSdk 的提醒倒计时
 * （剩余时长减去提前的分钟数），每次登录启动一次。
 * 所有方法都在主线程调用。
 */
public class d {

    private static final String TAG = "elreVanSdk";
    private static final String SP_NAME = "ws_anti_addiction";

    /** 工作日每天可玩时长（毫秒） */
    private static final long WORKDAY_LIMIT = 90 * 60 * 1000L;
    /** 周末每天可玩时长（毫秒） */
    private static final long HOLIDAY_LIMIT = 3 * 60 * 60 * 1000L;
    /** 禁玩时段：22点至次日8点 */
    private static final int NIGHT_START_HOUR = 22;
    private static final int NIGHT_END_HOUR = 8;
    /** 计时中每分钟记一次时长 */
    private static final long CHECK_INTERVAL = 60 * 1000L;

    private static d instance;

    /**
     * Posting on the main looper keeps every check on the UI thread, where the dialog is built.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ElreVanCallBack callBack;
    private Activity activity;
    /** 当前登录的是未成年账号 */
    private boolean loggedIn;
    /** 游戏在前台 */
    private boolean timing;
    /** 本段计时的起点（SystemClock.elapsedRealtime），0 表示没有在计时 */
    private long countFrom;
    /** 本次登录已启动过提前提醒倒计时 */
    private boolean tipStarted;
    private AlertDialog offlineDialog;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    public static d getInstance() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /**
     * 强制下线时通知游戏的回调
     */
    public void setCallBack(ElreVanCallBack callBack) {
        this.callBack = callBack;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 游戏回到前台
     */
    public void startTiming() {
        // The flag is kept even with no minor logged in, so a later setLoggedIn(true) knows the
        // game is already in front and starts counting at once.
        timing = true;
        if (loggedIn) {
            begin();
        }
    }

    /**
     * 游戏退到后台或退出：记下本段时长并停止计时
     */
    public void pauseTiming() {
        timing = false;
        stop();
    }

    /**
     * true：登录了未成年账号，开始管控；false：注销，停止管控
     */
    public void setLoggedIn(boolean loggedIn) {
        WSLog.i(TAG, "AntiAddiction setLoggedIn>>" + loggedIn);
        if (loggedIn) {
            this.loggedIn = true;
            if (timing) {
                begin();
            }
        } else {
            // The open segment is saved before loggedIn is cleared, and tipStarted is reset so the
            // next login gets its own reminder countdown.
            stop();
            this.loggedIn = false;
            tipStarted = false;
        }
    }

    private void begin() {
        // Zero means no open segment; a repeated startTiming or login while counting keeps the
        // existing start instead of dropping time already run.
        if (countFrom == 0) {
            countFrom = SystemClock.elapsedRealtime();
        }
        check();
    }

    private void stop() {
        // Cancelling first means no queued check can run after the pause; saving before zeroing
        // records the last slice.
        handler.removeCallbacks(checkRunnable);
        if (countFrom != 0) {
            save();
            countFrom = 0;
        }
    }

    /**
     * 记下到现在为止的时长，时长用完或到了禁玩时段就提示下线，否则到下次记账时再查
     */
    private void check() {
        // Removing the pending run first keeps a single check chain when begin calls check while
        // one is already queued.
        handler.removeCallbacks(checkRunnable);
        // save also moves countFrom to now, so the next check adds only the slice after this one.
        long used = save();
        Calendar now = Calendar.getInstance();
        boolean night = isNight(now);
        long left = night ? 0 : leftMillis(now, used);
        WSLog.i(TAG, "AntiAddiction check>>used:" + used + " left:" + left);
        // Example: a Tuesday at 21:00 with 80 minutes used gives min(90 - 80, 60) = 10 minutes
        // left; at 21:58 with 20 used it gives min(70, 2) = 2 minutes.
        if (left <= 0) {
            stop();
            showOffline(night);
            return;
        }
        startTip(left);
        // With 40 seconds left the next check fires in 40 seconds rather than a minute, so the
        // cut-off lands on time.
        handler.postDelayed(checkRunnable, Math.min(left, CHECK_INTERVAL));
    }

    private static boolean isNight(Calendar now) {
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Hours 22, 23 and 0 to 7 count as night; 8:00 is already open.
        return hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR;
    }

    /**
     * 今天还能玩多久：当天剩余时长与距22点的时间取小
     */
    private static long leftMillis(Calendar now, long used) {
        int day = now.get(Calendar.DAY_OF_WEEK);
        long limit = (day == Calendar.SATURDAY || day == Calendar.SUNDAY) ? HOLIDAY_LIMIT : WORKDAY_LIMIT;
        Calendar night = (Calendar) now.clone();
        night.set(Calendar.HOUR_OF_DAY, NIGHT_START_HOUR);
        night.set(Calendar.MINUTE, 0);
        night.set(Calendar.SECOND, 0);
        night.set(Calendar.MILLISECOND, 0);
        // check calls this only outside night hours, so the second term is positive; limit minus
        // used goes negative once the day's time is exceeded, which check treats as none left.
        return Math.min(limit - used, night.getTimeInMillis() - now.getTimeInMillis());
    }

    /**
     * 把本段时长加进该账号当天的累计（换了一天从0算起），返回当天累计的毫秒数
     */
    private long save() {
        Context context = context();
        // Without any activity nothing is read or stored and 0 is returned, so check sees the
        // whole day's allowance.
        if (context == null) {
            return 0;
        }
        // The total is keyed by the user id stored under OnlyLogin, so each account on one device
        // keeps its own time.
        String uid = WSSharedPreferencesHelper.getInstance(context, "OnlyLogin", Context.MODE_PRIVATE).get("weuser_id", "");
        WSSharedPreferencesHelper helper = WSSharedPreferencesHelper.getInstance(context, SP_NAME, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // A stored date other than today restarts the total at 0, and the slice since the last
        // save is then counted toward the new day.
        long used = today.equals(helper.get("date_" + uid, "")) ? helper.get("time_" + uid, 0L) : 0L;
        if (countFrom != 0) {
            long tick = SystemClock.elapsedRealtime();
            used += tick - countFrom;
            countFrom = tick;
        }
        helper.put("date_" + uid, today);
        helper.put("time_" + uid, used);
        return used;
    }

    /**
     * 游戏设置了提前提醒时，按剩余时长启动 BaseSdk 的提醒倒计时；剩余不足提前量时立即提醒
     */
    private void startTip(long left) {
        if (tipStarted) {
            return;
        }
        BaseSdk base = ThirdBaseInit.getBase();
        // Returning before setting tipStarted lets a later check start the countdown if the game
        // sets its listener after login.
        if (base == null || base.getAntiCountElreVanCallBack() == null) {
            return;
        }
        tipStarted = true;
        // Example: 25 minutes left with a 5-minute lead gives 20; 3 minutes left gives -2, clamped
        // to 0 so the reminder comes at once.
        int minutes = (int) (left / 60000) - base.getAntiCountTime();
        base.startAntiAddictionCountTime(Math.max(0, minutes));
    }

    private void showOffline(boolean night) {
        String msg = night ? "根据国家防沉迷规定，每日22时至次日8时不能为未成年人提供游戏服务，请注意休息。"
                : "根据国家防沉迷规定，您今日的游戏时长已用完，请注意休息。";
        WSLog.i(TAG, "AntiAddiction>>" + msg);
        // Each return to the front runs check again; this keeps a second dialog from stacking on
        // one still showing.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        Activity act = activity != null ? activity : ElrevanSDK.mActivity;
        // With no usable activity the dialog is skipped and the game is sent offline at once.
        if (act == null || act.isFinishing()) {
            offline();
            return;
        }
        offlineDialog = new AlertDialog.Builder(act)
                .setTitle("防沉迷提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        offline();
                    }
                })
                .create();
        offlineDialog.show();
    }

    /**
     * 通知游戏强制下线；游戏没有设置回调时直接结束当前Activity
     */
    private void offline() {
        if (callBack != null) {
            WSCallBackUtil.callBack(callBack, ResultCode.AntiAddictionNoDo);
        } else {
            Activity act = activity != null ? activity : ElrevanSDK.mActivity;
            if (act != null) {
                act.finish();
            }
        }
    }

    private Context context() {
        if (activity != null) {
            return activity;
        }
        return ElrevanSDK.mActivity;
    }
}
