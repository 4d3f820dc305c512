/*
 * Base for platform sharers: it holds the current ShareEntry and ShareListener and turns platform
 * outcomes into listener callbacks. share stores both, checks the app is installed, then runs the
 * subclass's doShare. Most outcome hooks post a message to a main-looper Handler, which calls the
 * listener with a failure code and then releases the entry. onShareSuccess calls the listener
 * directly instead. One instance tracks one share at a time, because a new share overwrites the
 * stored entry and listener.
 */
package com.elrevan.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 分享
 */
public abstract class Sharer {

    private static final byte MSG_SHARE_NO_RESULT = 0;
    private static final byte MSG_SHARE_SUCCESS = 100;
    private static final byte MSG_SHARE_FAIL = 101;
    private static final byte MSG_SHARE_CANCEL = 102;
    private static final byte MSG_NOT_INSTALL = 103;
    private static final byte MSG_NOT_SUPPORT = 104;

    private String mSharerName;
    private ShareListener mListener;
    private Context mContext;
    private Handler mHandler;
    private ShareEntry mShareEntry;

    Sharer(Context context) {
        mContext = context.getApplicationContext();
        mSharerName = getShareAppName();
        // The Handler is bound to the main looper, so listener callbacks from the posting hooks
        // run on the UI thread whatever thread reported the result.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHARE_SUCCESS:
                        if (mListener != null) {
                            mListener.onShareSuccess(mShareEntry);
                        }
                        break;
                    case MSG_SHARE_FAIL:
                        if (mListener != null) {
                            mListener.onShareFail(3, (String) msg.obj, mShareEntry);
                        }
                        break;
                    case MSG_SHARE_CANCEL:
                        if (mListener != null) {
                            mListener.onShareFail(1, mSharerName, mShareEntry);
                        }
                        break;
                    case MSG_NOT_INSTALL:
                        if (mListener != null) {
                            mListener.onShareFail(2, "未安装微信", mShareEntry);
                        }
                        break;
                    case MSG_SHARE_NO_RESULT:
                        break;
                    case MSG_NOT_SUPPORT:
                        break;
                }
                // Runs for every message, including no-result and not-supported, which call no
                // listener. After the first result the entry is null, so any later callback gets a
                // null entry.
                releaseShareEntry();
            }
        };
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Unlike the other hooks this one is not posted. It calls the listener on the caller's thread
     * and releases the entry at once.
     */
    void onShareSuccess() {
        if (mListener != null) {
            mListener.onShareSuccess(mShareEntry);
        }
        releaseShareEntry();
    }

    void onShareCancel() {
        mHandler.sendEmptyMessage(MSG_SHARE_CANCEL);
    }

    void onShareFail(String msg) {
        Message.obtain(mHandler, MSG_SHARE_FAIL, msg).sendToTarget();
    }

    void onShareNoResult() {
        mHandler.sendEmptyMessage(MSG_SHARE_NO_RESULT);
    }

    void onShareNotInstalled() {
        mHandler.sendEmptyMessage(MSG_NOT_INSTALL);
    }

    void onShareNotSupport() {
        mHandler.sendEmptyMessage(MSG_NOT_SUPPORT);
    }

    /**
     * Exceptions from doShare are caught and printed, so a failure while building the request
     * reaches no listener unless the subclass reports it first.
     */
    public final void share(final Activity activity, final ShareDestination dest, final ShareEntry shareEntry, final ShareListener listener) {
        try {
            mShareEntry = shareEntry;
            mListener = listener;
            // The not-installed path posts code 2 to the listener and also shows its own toast,
            // then returns before onStartShare, so a listener in that case gets no start callback.
            if (!isAppInstalled()) {
                onShareNotInstalled();

                Toast.makeText(activity, "您未安装微信客户端，请安装后分享", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onStartShare(activity, mShareEntry);
            }
            // With a listener, a helper thread posts doShare to the front of the main queue, so
            // the request is built on the main thread ahead of messages already waiting. Without a
            // listener it runs at once on the calling thread.
            if (mListener != null) {
                new Thread() {
                    @Override
                    public void run() {
                        mHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    shareIt(activity, dest, shareEntry, listener);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }.start();
            } else {
                try {
                    shareIt(activity, dest, shareEntry, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareIt(Activity activity, ShareDestination dest, ShareEntry shareEntry, ShareListener listener) {
        doShare(activity, dest, shareEntry, listener);
    }

    /**
     * Clearing mShareEntry makes release happen at most once per share even when several results
     * arrive.
     */
    private void releaseShareEntry() {
        if (mShareEntry != null) {
            mShareEntry.releaseResource();
            mShareEntry = null;
        }
    }

    /**
     * Removing all callbacks and messages also drops a doShare that was posted but has not yet
     * run.
     */
    void releaseResource() {
        releaseShareEntry();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void destory() {
        releaseResource();
    }

    /**
     * 装换分享信息的格式
     * @param shareEntry
     */
    abstract void modifyShareEntryIfNeed(ShareEntry shareEntry);

    /**
     * @return 是否需要走登录流程
     */
    abstract boolean needLogin();

    /**
     * 分享内容的ICON能不能用web url 地址替换
     * @return
     */
    protected abstract boolean canIconUseImageOnServer();

    protected abstract String getShareAppName();

    protected abstract boolean isAppInstalled();

    abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    abstract void doShare(Activity activity, ShareDestination dest, ShareEntry shareEntry, ShareListener listener);
}
