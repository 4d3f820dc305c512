// Stand-in for the Snowfish (YJ) role-report listener.
package com.snowfish.ganga.usercenter;

public interface YJSubmitRoleListener {
    void submitFail(String msg);

    void submitSuccess();
}
