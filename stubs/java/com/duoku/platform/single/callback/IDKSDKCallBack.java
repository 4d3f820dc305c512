// Stand-in for the Baidu single-player (DuoKu) SDK's callback: every answer is a JSON string.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String paramString);
}
