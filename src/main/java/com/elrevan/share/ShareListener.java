package com.elrevan.share;

import android.app.Activity;

/**
 * Fail codes: 1 is cancel, with the sharer name as info; 2 is not installed; 3 is failure, with
 * the error text, which may be empty.
 */
public interface ShareListener {
    /**
     * code 1 用户取消<br>
     * code 2 未安装应用<br>
     * code 3 分享失败
     * @param failInfo
     *              code 1: 分享者名称<br>
     *              code 2: 提示信息<br>
     *              code 3: 错误信息<br>
     * @param info
     * */
    void onShareFail(int code, String failInfo, ShareEntry info);
    void onShareSuccess(ShareEntry info);
    void onStartShare(Activity activity, ShareEntry info);
}
