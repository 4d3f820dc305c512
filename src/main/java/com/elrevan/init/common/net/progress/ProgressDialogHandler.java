/*
 * Shows and hides a loading dialog in response to Handler messages, so callers post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG instead of touching the dialog directly. The
 * dialog is created on the first show and thrown away on dismiss, so a show after a dismiss builds
 * a fresh one. When cancelable, cancelling the dialog is forwarded to the ProgressCancelListener.
 * The implicit super constructor binds the handler to the constructing thread's Looper, so
 * messages are handled on that thread.
 */
package com.elrevan.init.common.net.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.elrevan.init.common.utils.NetLoadingDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private ProgressCancelListener mProgressCancelListener;

    private NetLoadingDialog pd;

    private boolean cancelable;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    /**
     * Does nothing while a dialog already exists, so repeated show messages do not stack dialogs;
     * any exception is printed and swallowed.
     */
    private void initProgressDialog(){
        try{
            if (pd == null) {
                pd = new NetLoadingDialog(context);
                pd.setCancelable(cancelable);
                // The cancel listener is attached only to cancelable dialogs, so a non-cancelable
                // dialog never notifies the listener.
                if (cancelable) {
                    pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (mProgressCancelListener != null) {
                                mProgressCancelListener.onCancelProgress();
                            }
                        }
                    });
                }
                if (!pd.isShowing()) {
                    pd.startAnim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            try {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                pd.stopAnim();
                // Clearing the reference lets the next show message create a new dialog.
                pd = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

}
