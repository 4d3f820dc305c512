/*
 * Runs the floating button that opens the log panel: dragging moves the button, and a release
 * close to where the press began counts as a tap. On press it stores the button's left and top on
 * the shared logger and sets mMode to 1. Each move then re-centres the button under the finger
 * through its RelativeLayout margins. On release after a tap it widens the log scroll view, shows
 * the tab, clear and search controls, resets every erase flag, shows the selected tab's log and
 * hides the floating button.
 */
package valvanix;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.og.base.log.ValvaNix;

public class LogFloatTouchListener implements View.OnTouchListener {
    final ValvaNix logger;
    private final ImageView floatButton;
    private final Activity activity;
    private final Button configBtn;
    private final Button sdkBtn;
    private final Button propsBtn;
    private final Button shopBtn;
    private final Button logicBtn;
    private final Button otherBtn;
    private final Button clearBtn;
    private final Button searchBtn;
    private final TextView logText;

    public LogFloatTouchListener(ValvaNix logger, ImageView floatButton, Activity activity,
        Button configBtn, Button sdkBtn, Button changerBtn, Button shopBtn, Button logicBtn,
        Button otherBtn, Button clearBtn, Button searchBtn, TextView logText) {
        super();
        this.logger = logger;
        this.floatButton = floatButton;
        this.activity = activity;
        this.configBtn = configBtn;
        this.sdkBtn = sdkBtn;
        this.propsBtn = changerBtn;
        this.shopBtn = shopBtn;
        this.logicBtn = logicBtn;
        this.otherBtn = otherBtn;
        this.clearBtn = clearBtn;
        this.searchBtn = searchBtn;
        this.logText = logText;
    }

    public boolean onTouch(View v, MotionEvent event) {

        ImageView btn = (ImageView)v;
        // ACTION_MASK strips the pointer-index bits, so extra fingers arrive as the POINTER cases,
        // which do nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                logger.x = btn.getLeft();
                logger.y = btn.getTop();
                // mMode 1 marks an active drag. MOVE events reposition the button only while it is
                // set, and UP clears it.
                logger.mMode = 1;

                break;

            case MotionEvent.ACTION_MOVE:

                if (logger.mMode == 1) {

                    // Raw coordinates are measured from the screen. Subtracting half the measured
                    // width and height puts the button's centre under the finger.
                    RelativeLayout.LayoutParams lp =
                        (android.widget.RelativeLayout.LayoutParams)floatButton.getLayoutParams();
                    // 取控件当前的布局参数
                    lp.leftMargin = (int)event.getRawX() - btn.getMeasuredWidth() / 2;
                    // 设置控件距离屏幕的左边界的距离
                    lp.topMargin = (int)event.getRawY() - btn.getMeasuredHeight() / 2;
                    // 设置控件距离屏幕的上边界的距离
                    v.setLayoutParams(lp);
                }
                break;

            case MotionEvent.ACTION_UP:

                // Tap test, for example with a 100 px wide button: pressed at left 50 and released
                // at left 130, the 80 px shift is within 100, so the panel opens. A 150 px drag
                // does not open it.
                if (Math.abs(logger.x - btn.getLeft()) <= btn.getMeasuredWidth() &&
                    Math.abs(logger.y - btn.getTop()) <= btn.getMeasuredHeight()) {

                    // The view is found by the resource name log_scrollview, so the layout must
                    // define an id with that name.
                    ScrollView scrollView =
                        (ScrollView)activity.findViewById(ResourceIdResolver.getInstance(activity).getId(
                            "log_scrollview"));

                    RelativeLayout.LayoutParams layoutParams =
                        (android.widget.RelativeLayout.LayoutParams)scrollView.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    scrollView.setLayoutParams(layoutParams);

                    configBtn.setText("配置");
                    configBtn.setVisibility(View.VISIBLE);

                    sdkBtn.setText("sdk");
                    sdkBtn.setVisibility(View.VISIBLE);

                    propsBtn.setText("道具");
                    propsBtn.setVisibility(View.VISIBLE);

                    shopBtn.setText("商城&礼包");
                    shopBtn.setVisibility(View.VISIBLE);

                    logicBtn.setText("逻辑");
                    logicBtn.setVisibility(View.VISIBLE);

                    otherBtn.setText("其他");
                    otherBtn.setVisibility(View.VISIBLE);

                    clearBtn.setVisibility(View.VISIBLE);

                    logger.mTxtSearch.setVisibility(View.VISIBLE);
                    searchBtn.setVisibility(View.VISIBLE);

                    // Clearing every erase flag makes the next tab tap show that tab's log instead
                    // of wiping it.
                    for (int i = 0; i < ValvaNix.mErase.length; i++) {
                        ValvaNix.mErase[i] = false;
                    }

                    logger.mTxtSearch.setText("");
                    // mCurrBtn holds the tab chosen last, so the panel reopens on that tab.
                    logText.setText(ValvaNix.mLog[ValvaNix.mCurrBtn]);
                    logText.setVisibility(View.VISIBLE);

                    floatButton.setVisibility(View.GONE);

                }
                // Reset on every release, whether or not the panel opened.
                logger.mMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;

        }
        // Returning true consumes the gesture, so this view goes on receiving the MOVE and UP
        // events that follow the DOWN.
        return true;
    }

}
