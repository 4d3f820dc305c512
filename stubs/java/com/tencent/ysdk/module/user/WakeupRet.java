// Stand-in for YSDK's wake-up result: flag, message and platform of a launch from a platform app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg;
    public int platform;
}
