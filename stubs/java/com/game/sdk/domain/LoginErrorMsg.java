// Stand-in for the Huosdk login error: code (-2 = cancelled) and message.
package com.game.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
