// Stand-in for the ewan (YiWan) super SDK's init listener: success or failure.
package cn.ewan.supersdk.open;

public interface SuperInitListener {
    void onSuccess();

    void onFail(String msg);
}
