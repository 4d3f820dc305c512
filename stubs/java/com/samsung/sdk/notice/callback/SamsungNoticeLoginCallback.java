// Stand-in for the Samsung notice SDK login-notice callback: result code and description.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeLoginCallback {
    void noticeLoginCallBack(int resultCode, String desc);
}
