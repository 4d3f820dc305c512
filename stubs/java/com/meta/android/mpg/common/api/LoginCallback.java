// Stand-in for the 233 (Meta) game SDK login callback.
package com.meta.android.mpg.common.api;

import com.meta.android.mpg.common.EventResult;

public interface LoginCallback {
    void loginSuccess(String uid, String session, String channelId, String params);

    void loginFail(EventResult result);
}
