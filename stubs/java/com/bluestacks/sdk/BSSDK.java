// Stand-in for the BlueStacks game SDK entry point: init, login (an account made from the app's package and a counter), logout, exit and pay (unpaid unless a test set nextPayPaid), each answered as an event to the registered receivers.
package com.bluestacks.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bluestacks.sdk.even.SDKEventReceiver;
import com.bluestacks.sdk.even.Subscribe;
import com.bluestacks.sdk.exception.BSLackActivityException;
import com.bluestacks.sdk.exception.BSNotInitException;
import com.bluestacks.sdk.openbean.BaseResponse;
import com.bluestacks.sdk.openbean.CheckTokenEntity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BSSDK {

    /** A test sets this to make the next pay answer "paid"; it is cleared by that pay. */
    public static boolean nextPayPaid;

    private static final BSSDK INSTANCE = new BSSDK();
    private static int accountCounter;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private String appKey;
    private boolean loggedIn;

    public static BSSDK getInstance() {
        return INSTANCE;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void init(Activity activity) {
        appKey = activity.getPackageName();
        post(1, "初始化成功");
    }

    /**
     * No sign-in page opens, whereas the BlueStacks SDK has the player sign in.
     */
    public void login(Activity activity, Object extra) {
        if (appKey == null) {
            post(5, "SDK未初始化");
            return;
        }
        int n = ++accountCounter;
        CheckTokenEntity entity = new CheckTokenEntity();
        entity.bs_guid = "bs_" + appKey + "_" + n;
        entity.bs_uname = "bsuser" + n;
        entity.bs_token = "bstoken_" + appKey + "_" + n + "_" + System.currentTimeMillis();
        loggedIn = true;
        post(4, new BaseResponse<>(entity));
    }

    public void logout(Activity activity, Object extra) throws BSLackActivityException, BSNotInitException {
        if (activity == null) {
            throw new BSLackActivityException("activity is null");
        }
        if (appKey == null) {
            throw new BSNotInitException("sdk not init");
        }
        loggedIn = false;
        post(13, null);
    }

    public void exit(Activity activity, Object extra) {
        post(15, "确认退出");
    }

    /**
     * No payment page opens, so no player pays or cancels here, unlike the BlueStacks SDK. Event 7
     * is followed at once by 10 or 9.
     */
    public void pay(Activity activity, HashMap<String, String> params) {
        String orderNo = params.get("cp_order_no");
        if (!loggedIn) {
            post(8, "未登录");
            return;
        }
        post(7, orderNo);
        if (nextPayPaid) {
            nextPayPaid = false;
            post(10, orderNo);
        } else {
            post(9, "用户取消支付");
        }
    }

    private void post(final int event, final Object arg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                    deliver(receiver, event, arg);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object arg) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s == null || s.event() != event) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    if (m.getParameterTypes().length == 0) {
                        m.invoke(receiver);
                    } else {
                        m.invoke(receiver, arg);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
