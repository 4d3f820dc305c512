// Stand-in for the Samsung notice SDK quit callback: result code (2 = exit confirmed, 1 = cancelled) and description.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeQuitCallback {
    void noticeQuitCallBack(int resultCode, String desc);
}
