// Stand-in for Baidu Mobads' landing-page AppActivity: only its action bar theme setting (no page is opened here).
package com.baidu.mobads;

public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }
}
