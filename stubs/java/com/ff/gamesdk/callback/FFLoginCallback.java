// Stand-in for the QiQiLe (FF) SDK callback FFLoginCallback: the login result: status 0 with the user map, or an error status and message.
package com.ff.gamesdk.callback;

import java.util.Map;

public interface FFLoginCallback {
    void callback(int statusCode, String msg, Map data);
}
