// Stand-in for the ewan (YiWan) super SDK's pay listener: paid, cancelled or failed.
package cn.ewan.supersdk.open;

public interface SuperPayListener {
    void onComplete();

    void onCancel();

    void onFail(String msg);
}
