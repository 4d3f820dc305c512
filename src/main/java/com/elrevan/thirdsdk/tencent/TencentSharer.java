/*
 * Shares a bitmap with a title and text through the Tencent YSDK share API, either to the WeChat
 * timeline or to a WeChat friend, and reports the outcome to a ShareListener. The constructor
 * stores the listener and entry, registers one share callback, and then starts the share chosen by
 * the destination. The callback reads both fields, so they must be set before any result arrives.
 */
package com.elrevan.thirdsdk.tencent;

import android.app.Activity;

import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.elrevan.share.ShareDestination;
import com.elrevan.share.ShareEntry;
import com.elrevan.share.ShareListener;

public class TencentSharer {
    ShareListener listener;
    ShareEntry entry;

    /**
     * Registers the share callback; the constructor calls it before sharing.
     */
    private void listener() {
        // Success passes the entry to onShareSuccess. Error and cancel both report with the same
        // message, but error uses code 3 and cancel uses code 1.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {

            public void onSuccess(ShareRet ret) {
                listener.onShareSuccess(entry);
            }

            public void onError(ShareRet ret) {
                listener.onShareFail(3, "用户取消分享", entry);
            }

            public void onCancel(ShareRet ret) {
                listener.onShareFail(1, "用户取消分享", entry);
            }


        });

    }

    public TencentSharer(Activity activity, ShareDestination shareDestination, ShareEntry shareEntry, ShareListener shareListener) {
        this.listener = shareListener;
        this.entry = shareEntry;
        // The fields are assigned first because the registered callback dereferences listener and
        // entry when it fires.
        listener();
        // The switch has no default, so any other destination registers the callback but starts no
        // share.
        switch (shareDestination) {
            case SHARE_DEST_FRIEND_GROUP:
                ShareApi.getInstance().shareToWXTimeline(shareEntry.getBitmap(), shareEntry.getTitle(), shareEntry.getContent(), "SHARE_DEST_FRIEND_GROUP");
                break;
            case SHARE_DEST_WEIXIN:
                ShareApi.getInstance().shareToWXFriend(shareEntry.getBitmap(), shareEntry.getTitle(), shareEntry.getContent(), "SHARE_DEST_WEIXIN");
                break;
        }
    }


}
