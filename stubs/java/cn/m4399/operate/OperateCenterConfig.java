// Stand-in for the 4399 game SDK configuration and its builder (game key, debug, orientation, float logo style and position).
package cn.m4399.operate;

import android.app.Activity;

public class OperateCenterConfig {

    public enum PopLogoStyle {
        POPLOGOSTYLE_ONE
    }

    public enum PopWinPosition {
        POS_LEFT
    }

    String gameKey;
    boolean debugEnabled;
    int orientation;
    boolean supportExcess;
    PopLogoStyle popLogoStyle;
    PopWinPosition popWinPosition;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Activity activity) {
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            config.supportExcess = supportExcess;
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle style) {
            config.popLogoStyle = style;
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition position) {
            config.popWinPosition = position;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
