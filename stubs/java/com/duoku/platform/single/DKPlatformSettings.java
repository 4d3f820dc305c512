// Stand-in for the Baidu single-player (DuoKu) SDK's settings: the SDK mode given to init.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode { SDK_PAY }
}
