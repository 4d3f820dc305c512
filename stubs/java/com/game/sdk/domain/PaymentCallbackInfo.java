// Stand-in for the Huosdk payment success info: its message.
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public String msg;
}
