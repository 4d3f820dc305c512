/*
 * Shares a link or a single photo to Facebook through a ShareDialog and reports the outcome to a
 * callback the caller supplies. onCreate builds the dialog for an activity and registers
 * shareCallback on a CallbackManager. share records the caller's callback and picks the content
 * type. The dialog's result returns through onActivityResult, which forwards to the
 * CallbackManager so shareCallback runs. onCreate must be called before share or onActivityResult,
 * since both depend on the objects it creates.
 */
package com.elrevan.thirdsdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;
import com.elrevan.share.ShareEntry;

public class FaceBookShare {


    static final String TAG = "FaceBookLogin";
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    /**
     * Holds the callback of the most recent share call; each call overwrites it, so a later result
     * goes to whichever caller shared last.
     */
    ElreVanCallBack mYouYuanCallBack;
    static FaceBookShare faceBookShare;

    public static FaceBookShare getInstance() {
        if (faceBookShare == null) {
            faceBookShare = new FaceBookShare();
        }
        return faceBookShare;
    }

    public void onCreate(Activity activity) {

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(
                callbackManager,
                shareCallback);
    }

    /**
     * Only SHARE_WEBPAGE and SHARE_IMGAGE produce a dialog; any other type returns without showing
     * anything and without invoking the callback.
     */
    public void share(ShareEntry entry, ElreVanCallBack mYouYuanCallBack) {
        this.mYouYuanCallBack = mYouYuanCallBack;
        switch (entry.getShareType()) {
            case SHARE_WEBPAGE:
                shareUrl(entry);
                break;
            case SHARE_IMGAGE:
                sharePhoto(entry);
                break;
            default:
                break;
        }
    }

    /**
     * 分享链接
     */
    public void shareUrl(ShareEntry entry) {
        // Only the URL from the entry is placed in the content; no title or description is set.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(entry.getShareWebUrl())).build();

        shareDialog.show(content);
    }

    /**
     * 分享图片
     */
    public void sharePhoto(ShareEntry entry) {


        // The photo content holds exactly one bitmap, taken from the entry.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(entry.getBitmap())
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        shareDialog.show(content);
    }


    /**
     * Success, cancel and error all reach the caller's callback; cancel and error report code -1.
     */
    private FacebookCallback<Sharer.Result> shareCallback
            = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Log.i(TAG, "Success!");
            ElreVanResult mElreVanResult = new ElreVanResult();
            mElreVanResult.code = 200;
            mElreVanResult.msg = "Success";
            mYouYuanCallBack.onFinshed(mElreVanResult);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "Canceled");
            ElreVanResult mElreVanResult = new ElreVanResult();
            mElreVanResult.code = -1;
            mElreVanResult.msg = "Canceled";
            mYouYuanCallBack.onFinshed(mElreVanResult);
        }

        @Override
        public void onError(FacebookException error) {
            Log.i(TAG, String.format("Error: %s", error.toString()));
            ElreVanResult mElreVanResult = new ElreVanResult();
            mElreVanResult.code = -1;
            // Unlike cancel, the message here is the exception text rather than a fixed string.
            mElreVanResult.msg = error.toString();
            mYouYuanCallBack.onFinshed(mElreVanResult);
        }
    };


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the activity result is what drives shareCallback; without it the caller's
        // callback is never invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
