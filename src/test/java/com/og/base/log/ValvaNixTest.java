/*
 * Checks the on-screen log overlay that ValvaNix attaches to a layout. The test moves through it
 * in one fixed sequence: open it from its icon, switch between its two tabs, search, clear, close,
 * and finally check the back key. Log lines from writeLog1 and writeLog2 go to separate tabs, and
 * each line is stored with a trailing \r\n.
 */
package com.og.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.knife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValvaNixTest {

    /**
     * Delivers a raw down/up touch pair at (0,0), 50 ms apart, through dispatchTouchEvent. This
     * runs the icon's touch handling rather than only a click listener.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overlayShowsTabsClearsSearchesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        ValvaNix logger = ValvaNix.getInstance();
        logger.initLogger(activity, content, true);
        // Calling initLogger twice on the same content must leave exactly one child view in it.
        logger.initLogger(activity, content, true);
        assertEquals("a second init attaches no second overlay", 1, content.getChildCount());

        ValvaNix.writeLog1("config line", false);
        ValvaNix.writeLog2("login ok", false);
        ValvaNix.writeLog2("pay ok", false);

        View icon = activity.findViewById(R.id.log_imageview);
        tap(icon);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.log_textview).getVisibility());
        // Opening the overlay shows the writeLog1 tab first.
        assertEquals("config line\r\n", text(activity, R.id.log_textview));

        activity.findViewById(R.id.log_btn_log2).performClick();
        assertEquals("login ok\r\npay ok\r\n", text(activity, R.id.log_textview));
        // While the second tab is showing, its button reads "clear log" and the first button reads
        // "config".
        assertEquals("清除log", text(activity, R.id.log_btn_log2));
        assertEquals("配置", text(activity, R.id.log_btn_log1));

        ((EditText) activity.findViewById(R.id.valvanix_editbox)).setText("ok");
        activity.findViewById(R.id.log_btn_search).performClick();
        // The search result arrives as a toast, so the main looper has to run before it can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // "login ok" and "pay ok" both contain "ok", and "config line" does not, so the count
        // reads 2.
        assertEquals("      找到(2)个      ", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.log_btn_log2).performClick();
        // Pressing the button of the tab already shown empties that tab; the first tab keeps its
        // line.
        assertEquals("a second click clears the tab", "", text(activity, R.id.log_textview));
        activity.findViewById(R.id.log_btn_log1).performClick();
        assertEquals("config line\r\n", text(activity, R.id.log_textview));

        activity.findViewById(R.id.log_btn_close).performClick();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.log_textview).getVisibility());
        // onKeyBack returns false while the overlay is closed, and true once a tap has opened it
        // again.
        assertFalse("back with the overlay closed reports nothing shown", logger.onKeyBack(activity));
        tap(icon);
        assertTrue(logger.onKeyBack(activity));
    }
}
