// Stand-in for the UC (Ali) game SDK: init succeeds; login answers a sid made from the game id and a counter; logout/exit confirm; pay answers the user-exit (cancel) event unless a test set nextPayPaid. Results go to the registered receivers' @Subscribe methods.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {

    /** Set by a test to make the next pay answer paid; used once. */
    public static boolean nextPayPaid;

    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private boolean inited;
    private int gameId;
    private int loginCount;
    private String sid;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    /**
     * Unlike the real SDK, init never fails here: nothing is contacted, and only a null activity
     * stops it from marking the SDK ready and firing the init-success event.
     */
    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        Object gameParams = params == null ? null : params.get("gameParams");
        if (gameParams instanceof ParamInfo) {
            gameId = ((ParamInfo) gameParams).getGameId();
        }
        inited = true;
        fire(1);
    }

    /**
     * No login screen is shown, unlike the real SDK; each call issues a new sid at once, even when
     * a player is already signed in.
     */
    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        sid = "uc-" + gameId + "-" + (++loginCount);
        fire(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (sid == null) {
            fire(14, "not logged in");
        } else {
            sid = null;
            fire(13);
        }
    }

    /**
     * The real SDK shows its exit dialog first; here the exit is confirmed at once.
     */
    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        fire(15, "exit");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Object cpOrderId = params.get("cpOrderId") != null ? params.get("cpOrderId") : params.get("cp_order_id");
        OrderInfo orderInfo = new OrderInfo(String.valueOf(cpOrderId));
        boolean paid = nextPayPaid;
        nextPayPaid = false;
        if (paid) {
            Bundle bundle = new Bundle();
            bundle.putString("response", "{\"cpOrderId\":\"" + cpOrderId + "\"}");
            fire(7, orderInfo, bundle);
        } else {
            fire(8, orderInfo, "Pay Canceled by user");
        }
    }

    /**
     * Only the activity and init checks run; params are ignored, so no role data is reported as
     * the real SDK would.
     */
    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        if (!inited) {
            throw new AliNotInitException("UCGameSdk not initialised");
        }
    }

    /** Calls, on the main looper, every @Subscribe(event) method of every receiver with the args that fit its parameters. */
    private void fire(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
                    deliver(receiver, event, args);
                }
            }
        });
    }

    private static void deliver(SDKEventReceiver receiver, int event, Object[] args) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe subscribe = m.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                Class<?>[] types = m.getParameterTypes();
                Object[] call = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    for (Object arg : args) {
                        if (types[i].isInstance(arg)) {
                            call[i] = arg;
                            break;
                        }
                    }
                }
                try {
                    m.setAccessible(true);
                    m.invoke(receiver, call);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
