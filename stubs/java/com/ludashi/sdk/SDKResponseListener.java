// Stand-in for the Ludashi game SDK listener: every answer comes as a Response subclass.
package com.ludashi.sdk;

public interface SDKResponseListener {
    void onResponse(Response response);
}
