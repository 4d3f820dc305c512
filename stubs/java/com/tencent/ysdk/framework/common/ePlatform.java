// Stand-in for YSDK's login platforms: WeChat, QQ and guest.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    WX, QQ, Guest
}
