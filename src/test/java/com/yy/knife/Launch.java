package com.yy.knife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdkbackend.SdkBackend;

/**
 * The host: starts the backend stand-in, lets Robolectric start the app and its game activity, then
 * plays a game script — one JS-bridge call per line, "Class.method arg ...", as the game's
 * jsb.reflection.callStaticMethod makes them — and prints what comes back to JS. Not a test: run it
 * with README's start command (-Dscript=file, -Dchannel=id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApplication.class)
public class Launch {

    private static final String[] PACKAGES = {"com.yy.ogkit.", "com.yy.common.", "com.yy.ui.", ""};

    @Test
    public void run() throws Exception {
        SdkBackend.start();
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        String script = System.getProperty("script");
        if (script == null || script.isEmpty()) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("GAME> " + line);
            Object result = call(line);
            if (result != null) {
                System.out.println("RETURN> " + result);
            }
            settle();
        }
    }

    /** Runs the main looper until no new JS line has come back for 1.5 s (at most 20 s). */
    static void settle() throws InterruptedException {
        int seen = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            int now = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Calls a public static method with String, int, float or boolean arguments ("..." quotes one with spaces). */
    static Object call(String line) throws Exception {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        String target = words.remove(0);
        int dot = target.lastIndexOf('.');
        Class<?> cls = null;
        for (String pkg : PACKAGES) {
            try {
                cls = Class.forName(pkg + target.substring(0, dot));
                break;
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        if (cls == null) {
            throw new ClassNotFoundException(target.substring(0, dot));
        }
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(target.substring(dot + 1)) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == words.size()) {
                Object[] args = new Object[words.size()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    String w = words.get(i);
                    args[i] = types[i] == int.class ? Integer.valueOf(w) : types[i] == float.class ? Float.valueOf(w)
                            : types[i] == boolean.class ? Boolean.valueOf(w) : w;
                }
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(target + " with " + words.size() + " arguments");
    }
}
