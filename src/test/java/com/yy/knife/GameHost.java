package com.yy.knife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import sdkbackend.BackendState;
import sdkbackend.SdkBackend;

/**
 * What the tests need of the host: the backend stand-in, the game started as Robolectric starts it,
 * and the JS lines the game gets back. Tests use it with
 * {@code @Config(application = ChannelApplication.class)}.
 */
public final class GameHost {

    /**
     * Index into getEvaluated() where awaitJs starts looking. Each match moves it past that line,
     * so two waits for the same text need two lines.
     */
    private static int mark;

    private GameHost() {
    }

    /**
     * Tests read and seed the backend's state through this. An IOException from starting it
     * becomes an IllegalStateException.
     */
    public static BackendState backend() {
        try {
            return SdkBackend.start().state;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the game activity (the Application is already up) and lets start-up settle. */
    public static AppActivity startGame() {
        // The backend is started before the activity, so that start-up's calls get answers.
        backend();
        AppActivity activity = org.robolectric.Robolectric.buildActivity(AppActivity.class).setup().get();
        pump(500);
        // Lines sent during start-up are skipped by later awaitJs calls.
        markJs();
        return activity;
    }

    /**
     * The channel the next Application starts on (with {@code @LazyApplication(LazyLoad.ON)}, set it
     * before the test first touches the app).
     */
    public static void useChannel(String channel) {
        ChannelApplication.channel = channel;
    }

    /** Runs the main looper (and lets other threads answer) for about the given time. */
    public static void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Lines sent to JS from now on are the ones awaitJs looks at. */
    public static void markJs() {
        mark = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
    }

    /** The first JS line since the mark that contains the text; waits up to 10 s for it. */
    public static String awaitJs(String text) {
        // This is 10 s of real time, about 500 polls at 20 ms each.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> lines = Cocos2dxJavascriptJavaBridge.getEvaluated();
            // Math.min keeps the start inside the list when the list is shorter than the mark.
            for (int i = Math.min(mark, lines.size()); i < lines.size(); i++) {
                if (lines.get(i).contains(text)) {
                    mark = i + 1;
                    return lines.get(i);
                }
            }
            sleep();
        }
        throw new AssertionError("no JS line with " + text + " after " + Cocos2dxJavascriptJavaBridge.getEvaluated());
    }

    /** A JS line with its URL-encoded arguments decoded. */
    public static String decoded(String line) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(line, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is set again rather than lost. The callers' loops still run to
            // their deadlines.
            Thread.currentThread().interrupt();
        }
    }
}
