// Stand-in for the AppChina (YingYongHui) user SDK's login error: a code and a message.
package com.appchina.usersdk.model;

public class ErrorMsg {
    public int status;
    public String message;

    public ErrorMsg(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
