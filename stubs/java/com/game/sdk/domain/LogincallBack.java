// Stand-in for the Huosdk login result: the member id and its login token.
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}
