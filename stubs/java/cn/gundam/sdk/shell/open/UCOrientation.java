// Stand-in for the UC game SDK's orientation setting: landscape or portrait.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
