// Stand-in for the Baidu game SDK's result callback: a result code, its text and the call's data.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
