// Stand-in for the QiQiLe (FF) SDK callback FFCallback: the account-switch notice: status 0 with the new user map.
package com.ff.gamesdk.callback;

import java.util.Map;

public interface FFCallback {
    void callback(int statusCode, String msg, Map data);
}
