// Stand-in for the TongBuTui SDK listener OnLoginFinishedListener: login finished with a success flag and the user.
package com.tongbu.sdk.listener;

import com.tongbu.sdk.bean.TbUser;

public interface OnLoginFinishedListener {
    void onLoginFinished(boolean success, TbUser user);
}
