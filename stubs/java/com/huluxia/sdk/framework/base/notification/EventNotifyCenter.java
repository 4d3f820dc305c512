// Stand-in for the HuLuXia SDK event bus: handlers register per event type; an event is delivered on the main thread to every method marked with its message number, with the event's arguments.
package com.huluxia.sdk.framework.base.notification;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventNotifyCenter {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    private static final List<Object[]> handlers = new ArrayList<>();

    public static synchronized void add(Class<?> type, CallbackHandler handler) {
        handlers.add(new Object[]{type, handler});
    }

    public static synchronized void remove(CallbackHandler handler) {
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i)[1] == handler) {
                handlers.remove(i);
            }
        }
    }

    public static void notifyEvent(final Class<?> type, final int message, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Object[]> copy;
                synchronized (EventNotifyCenter.class) {
                    copy = new ArrayList<>(handlers);
                }
                for (Object[] entry : copy) {
                    if (entry[0] != type) {
                        continue;
                    }
                    for (Method m : entry[1].getClass().getMethods()) {
                        MessageHandler mh = m.getAnnotation(MessageHandler.class);
                        if (mh != null && mh.message() == message) {
                            try {
                                m.setAccessible(true);
                                m.invoke(entry[1], args);
                            } catch (Exception e) {
                                Log.e("EventNotifyCenter", "handler of " + message + " failed", e);
                            }
                        }
                    }
                }
            }
        });
    }
}
