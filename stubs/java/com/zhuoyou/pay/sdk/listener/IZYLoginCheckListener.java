// Stand-in for the ZhuoYi SDK's login check listener: a state and the check's content.
package com.zhuoyou.pay.sdk.listener;

public interface IZYLoginCheckListener {
    void checkResult(String state, String content);
}
