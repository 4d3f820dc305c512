// Stand-in for the Mofang game SDK pay parameters.
package com.mofang.sdk.game.logic.bean;

public class PayParam {
    public int amount;
    public String commodity;
    public String callbackUrl;
}
