/*
 * Forwards an Rx stream to a SubscriberListener and drives a progress dialog through
 * ProgressDialogHandler messages. On start it notifies the listener and then asks for the dialog
 * unless hideLoading is set. On completion or error it notifies the listener and then asks for
 * dismissal, while onNext only forwards the item. The handler is given this object as its cancel
 * listener, so a user cancel reaches onCancelProgress, which unsubscribes.
 */
package com.elrevan.init.common.net.subscribers;

import android.content.Context;

import com.elrevan.init.common.net.progress.ProgressCancelListener;
import com.elrevan.init.common.net.progress.ProgressDialogHandler;

public class ProgressSubscriber<T> extends BaseProgressSubscriber<T> implements ProgressCancelListener {

    private SubscriberListener mSubscriberListener;

    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;
    private boolean hideLoading = false;

    /**
     * Leaves the listener and handler null, so every callback does nothing; such an instance can
     * still build configured ones through initProgressSubscriber.
     */
    public ProgressSubscriber() {
    }

    public ProgressSubscriber(Context context, SubscriberListener<T> mSubscriberListener) {
        super();
        this.mSubscriberListener = mSubscriberListener;
        this.context = context;
        // A failure creating the handler is swallowed and leaves it null, which turns showing and
        // dismissing into no-ops.
        try {
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        } catch (Exception e) {

        }
    }

    public ProgressSubscriber(Context context, boolean hideLoading, SubscriberListener<T> mSubscriberListener) {
        this(context, mSubscriberListener);
        // Set after the handler is built; it is read only when the dialog would be shown, and
        // dismissal is still sent when it is true.
        this.hideLoading = hideLoading;
    }

    @Override
    public ProgressSubscriber iniData(Context context, boolean hideLoading, SubscriberListener<T> lisenter) {
        return new ProgressSubscriber<>(context, hideLoading, lisenter);
    }

    private void showProgressDialog() {

        if (mProgressDialogHandler != null && !hideLoading) {
            // 1: show the progress dialog
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (mProgressDialogHandler != null) {
                // 2: dismiss the progress dialog
                mProgressDialogHandler.obtainMessage(2).sendToTarget();
                // Clearing the handler means the dismiss message goes out at most once, even if
                // both completion and error paths reach here.
                mProgressDialogHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMyStart() {
        if (mSubscriberListener != null) {
            mSubscriberListener.onStart();
        }

        showProgressDialog();
    }

    @Override
    public void onMyCompleted() {
        if (mSubscriberListener != null) {
            mSubscriberListener.onCompleted();
        }
        dismissProgressDialog();

    }

    @Override
    public void onMyError(Throwable e) {
        if (mSubscriberListener != null) {
            mSubscriberListener.onError(e);
        }
        dismissProgressDialog();

    }

    @Override
    public void onMyNext(T t) {
        if (mSubscriberListener != null) {

            mSubscriberListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
