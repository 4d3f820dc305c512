package com.yy.knife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /**
     * Tried in order for a script's class name. The final empty prefix takes the name as fully
     * qualified, so a short name found in an earlier package wins.
     */
    private static final String[] PACKAGES = {"com.yy.ogkit.", "com.yy.common.", "com.yy.ui.", ""};

    /** The activities on screen, the front one first (each above the one that started it), and each screen's start request. */
    private static final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Each pushed screen's start request, so its result can go to the screen below it when it
     * finishes.
     */
    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    /**
     * One controller per service class. A later start reuses the created service and only sends
     * another start command.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Start ids count up from 1, shared by all services.
     */
    private static int startId;

    @Test
    public void run() throws Exception {
        SdkBackend.start();
        // The game activity is the bottom screen; runStarted never pops it.
        screens.push(Robolectric.buildActivity(AppActivity.class).setup().get());
        settle();
        String script = System.getProperty("script");
        // Without a script, the run ends once start-up has settled.
        if (script == null || script.isEmpty()) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines starting with '#' are skipped.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("GAME> " + line);
            Object result = call(line);
            // Void methods and null results print nothing.
            if (result != null) {
                System.out.println("RETURN> " + result);
            }
            settle();
        }
    }

    /**
     * Runs the main looper, its clock moving on as time passes, and the screens and services the app
     * starts, until no new JS line has come back for 1.5 s (at least 3.5 s, so that the SDK's own
     * delays complete; at most 20 s).
     */
    static void settle() throws InterruptedException {
        int seen = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = start;
        // Example: a last JS line at 2 s ends the wait at 3.5 s (the minimum), a last line at 3 s
        // ends it at 4.5 s, and a line every second runs it to the 20 s cap.
        while (last < start + 20000 && (last - quietSince < 1500 || last - start < 3500)) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            // The looper clock moves by the real time that passed, so delayed posts come due as
            // they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            runStarted();
            int evaluated = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
            if (evaluated != seen) {
                seen = evaluated;
                quietSince = now;
            }
        }
    }

    /**
     * As Android does: creates each service the app started and gives it the start command, runs each
     * activity it started whose class is in the build (other apps' intents are left), and hands the
     * result a finished screen set to the activity that started it for that result.
     */
    static void runStarted() {
        Intent intent;
        // Implicit intents, and explicit ones for classes not in the build, are taken off the
        // queue and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = inBuild(intent);
            if (type != null && Service.class.isAssignableFrom(type)) {
                if (!services.containsKey(type)) {
                    services.put(type, Robolectric.buildService(type.asSubclass(Service.class), intent).create());
                }
                services.get(type).withIntent(intent).startCommand(0, ++startId);
            }
        }
        ShadowActivity.IntentForResult started;
        // peek() is read again on each pass, so a screen pushed here has its own started
        // activities run in the same loop.
        while ((started = shadowOf(screens.peek()).getNextStartedActivityForResult()) != null) {
            Class<?> type = inBuild(started.intent);
            if (type != null && Activity.class.isAssignableFrom(type)) {
                Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), started.intent).setup().get();
                screens.push(screen);
                requests.put(screen, started);
            }
        }
        // The bottom screen is never popped, even while finishing.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            Activity screen = screens.pop();
            // A negative requestCode marks a start that wanted no result.
            if (requests.get(screen).requestCode >= 0) {
                shadowOf(screens.peek()).receiveResult(requests.get(screen).intent, shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
            }
        }
    }

    /** The class an explicit intent names, when it is in the build. */
    private static Class<?> inBuild(Intent intent) {
        try {
            // An intent with no component gives null.
            return intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Calls a public static method with String, int, float or boolean arguments ("..." quotes one with spaces). */
    static Object call(String line) throws Exception {
        List<String> words = new ArrayList<>();
        // A quoted word loses its quotes and may be empty. There is no escape for a quote inside
        // it.
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        // The first word must be Class.method. The last dot splits it, so "a.B.m" looks up class
        // "a.B".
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
        // Overloads are told apart only by name and argument count; the first public static match
        // is called.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(target.substring(dot + 1)) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == words.size()) {
                Object[] args = new Object[words.size()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    String w = words.get(i);
                    // Any other parameter type gets the raw String. A malformed number throws
                    // NumberFormatException, and Boolean.valueOf gives false for anything but
                    // "true" in any case.
                    args[i] = types[i] == int.class ? Integer.valueOf(w) : types[i] == float.class ? Float.valueOf(w)
                            : types[i] == boolean.class ? Boolean.valueOf(w) : w;
                }
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(target + " with " + words.size() + " arguments");
    }
}
